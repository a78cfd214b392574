/*
 * Shows third-level filter categories as text cells from the all_cate_tv layout; a category whose
 * isClick() is true is drawn bold and in the selected state, any other plain and unselected.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.Category;

import java.util.List;

/**
 * 三级筛选条件
 */
public class ThirdCourseCateAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public ThirdCourseCateAdapter(Context mContext, List<Category> listCate) {
        super(R.layout.all_cate_tv, listCate);
        // The context is stored in the base adapter's mContext field.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        TextView textView = helper.getView(R.id.tv_cate);
        // Both branches set typeface and selected state, because a recycled cell keeps the state
        // of the category it showed before.
        if (item.isClick()) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setSelected(true);
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setSelected(false);
        }
        textView.setText(item.getName());
    }
}
