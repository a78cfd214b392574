/*
 * Shows a row of category names in which the clicked entry is highlighted with a flag view and the
 * blue_code color. Any other entry is plain.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.Interent;

import java.util.List;

public class HomeInterentAdapter extends BaseQuickAdapter<Interent, BaseViewHolder> {

    /**
     * The context is stored in the base adapter's mContext so that convert can resolve color
     * resources.
     */
    public HomeInterentAdapter(Context mContext, List<Interent> data) {
        super(R.layout.item_home_interent, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Interent item) {
        helper.setText(R.id.tv_course_name, item.getCateName());
        View vFlag = helper.getView(R.id.v_flag);
        if (item.isClick()) {
            vFlag.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_course_name, mContext.getResources().getColor(R.color.blue_code));
        } else {
            vFlag.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_course_name, mContext.getResources().getColor(R.color.home_text_color));
        }
        // A hint entry never shows the flag, even when it is clicked. It still keeps the highlight
        // color set above.
        if(item.isHint()) {
            vFlag.setVisibility(View.GONE);
        }
    }
}
