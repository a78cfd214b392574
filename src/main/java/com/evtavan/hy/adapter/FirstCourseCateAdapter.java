/*
 * Renders category labels in a quick adapter, drawing the category whose click flag is set in bold
 * and in the selected view state.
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

public class FirstCourseCateAdapter extends BaseQuickAdapter<Category,BaseViewHolder> {
    public FirstCourseCateAdapter(Context mContext,List<Category> data) {
        super(R.layout.all_cate_tv,data);
        // The context is stored in the base adapter's field for use by its helpers.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        String text = item.getName();
        TextView tvScreenNameClick = helper.getView(R.id.tv_cate);

        // Both the typeface and the selected state are set on every bind, so recycled rows never
        // keep a previous highlight. The selected state lets any state-list drawables or colors on
        // the label react.
        if (item.isClick()) {
            tvScreenNameClick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvScreenNameClick.setSelected(true);
        } else {
            tvScreenNameClick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvScreenNameClick.setSelected(false);
        }
        tvScreenNameClick.setText(text);
    }

}
