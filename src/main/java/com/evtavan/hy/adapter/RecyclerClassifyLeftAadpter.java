/*
 * Fills the left-hand category list: each row shows the category name, a selection line, a
 * background and an icon. Selection comes from the item's isClick flag. Views come from
 * LeftViewHolder, whose fields are filled by ButterKnife when the holder is built.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.renlerio.common.domain.Category;

import java.util.List;

public class RecyclerClassifyLeftAadpter extends BaseQuickAdapter<Category, RecyclerClassifyLeftAadpter.LeftViewHolder> {


    public RecyclerClassifyLeftAadpter(@Nullable List<Category> data) {
        super(R.layout.classify_left_item, data);
    }

    @Override
    protected void convert(LeftViewHolder helper, Category item) {
        helper.tv_classify_name.setText(item.getName());
        // Selected rows show the line on a grey background; unselected rows hide it, use a white
        // background and set the name color.
        if (item.isClick()) {

            helper.tv_classify_line.setVisibility(View.VISIBLE);
            helper.llayout_left.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_f3f5f7));
        } else {
            helper.tv_classify_name.setTextColor(ContextCompat.getColor(mContext, R.color.get_text));
            helper.tv_classify_line.setVisibility(View.GONE);
            helper.llayout_left.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        // An empty icon URL falls back to the bundled interest icon instead of loading through
        // PicassoHelp.
        if (!TextUtils.isEmpty(item.getIcon())) {
            PicassoHelp.initDefaultImage(item.getIcon(), helper.ivCateIcon);
        } else {
            helper.ivCateIcon.setImageResource(R.mipmap.icon_my_interest_courses);
        }
    }

    /**
     * Fields are nullable because binding looks them up optionally.
     */
    class LeftViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_classify_line)
        @Nullable
        public ImageView tv_classify_line;    //左边分类选中的线
        @BindView(R.id.iv_cate_icon)
        @Nullable
        public ImageView ivCateIcon;   //左边分类图标
        @BindView(R.id.tv_classify_name)
        @Nullable
        public TextView tv_classify_name;     //左边分类名称
        @BindView(R.id.llayout_left)
        @Nullable
        public LinearLayout llayout_left;


        public LeftViewHolder(View view) {
            super(view);
            // Binding happens in the constructor, so the fields are ready before convert runs.
            ButterKnife.bind(this, view);
        }
    }
}
