/*
 * Lists course time slots, showing each slot's time text and marking the row container as selected
 * from the item's flag.
 */
package com.evtavan.hy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.domain.InviteCourseTimeData;

public class GuideOptionsTimeAdapter extends BaseQuickAdapter<InviteCourseTimeData.CourseTimeData, BaseViewHolder> {
    public GuideOptionsTimeAdapter() {
        super(R.layout.layout_guide_options_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteCourseTimeData.CourseTimeData item) {
        helper.setText(R.id.tv_option, item.getStringTime());
        helper.getView(R.id.container).setSelected(item.isSelect());
        // The arrow is hidden only on the row whose text equals the literal "看看明天". getStringTime
        // must not return null here, or equals throws.
        helper.setGone(R.id.iv_arrow, item.getStringTime().equals("看看明天"));
    }
}
