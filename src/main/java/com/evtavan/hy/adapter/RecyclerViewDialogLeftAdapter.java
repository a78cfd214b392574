/*
 * Lists top-level Category entries as the left column of a classification dialog. Each row shows
 * the category name, highlighted according to the Category's own isClick flag. The adapter holds
 * no selection state, so changing the highlight means updating the flags and rebinding the rows.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.Category;

import java.util.List;

public class RecyclerViewDialogLeftAdapter extends BaseQuickAdapter<Category, RecyclerViewDialogLeftAdapter.LeftViewHolder> {



    public RecyclerViewDialogLeftAdapter(@Nullable List<Category> data) {
        super(R.layout.classify_dialog_left_item, data);
    }

    @Override
    protected void convert(LeftViewHolder helper, Category item) {
        helper.tv_classify_name.setText(item.getName());
        // A selected row gets blue2 text on white; every other row gets black_30 text on
        // divider_new. Both colours are set on every bind, so a recycled row never keeps the other
        // state.
        if (item.isClick()) {
            helper.tv_classify_name.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
            helper.tv_classify_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.tv_classify_name.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
            helper.tv_classify_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.divider_new));
        }
    }




    /**
     * Its single field is filled by ButterKnife.bind in the constructor through the generated
     * binding.
     */
    class LeftViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_classify_name)
        @Nullable
        public TextView tv_classify_name;


        public LeftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
