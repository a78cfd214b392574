/*
 * Shows a list of categories. The one flagged by isClick is drawn in cate_blue at 16sp with fake
 * bold, and every other one in cate_black at 14sp with normal weight.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.renlerio.common.domain.Category;

import java.util.List;

public class MyCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    private int index;
    private Context context;
    private List<Category> list;

    public MyCategoryAdapter(List<Category> data, int index, Context context) {
        super(R.layout.root_category, data);
        this.index = index;
    }

    /**
     * Stores the index and redraws every row; the highlight itself comes from each item's isClick
     * flag.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    /**
     * Both branches set color, size and bold, so a recycled row never keeps the style of the
     * category it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, Category item) {

        TextPaint tp = ((TextView) helper.getView(R.id.tv_name)).getPaint();
        if (item.isClick()) {
            helper.setTextColor(R.id.tv_name, LiveApplication.getApplication().getResources().getColor(R.color.cate_blue));
            ((TextView) helper.getView(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tp.setFakeBoldText(true);
        } else {
            helper.setTextColor(R.id.tv_name, LiveApplication.getApplication().getResources().getColor(R.color.cate_black));
            ((TextView) helper.getView(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tp.setFakeBoldText(false);
        }
        helper.setText(R.id.tv_name, item.getName());
    }

}
