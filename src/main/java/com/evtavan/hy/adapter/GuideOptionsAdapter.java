/*
 * Renders each answer option as a text row whose selected state follows the item's select flag, so
 * selector drawables in the layout can mark chosen answers once the row is rebound.
 */
package com.evtavan.hy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.domain.AnswerListData;

public class GuideOptionsAdapter extends BaseQuickAdapter<AnswerListData, BaseViewHolder> {
    public GuideOptionsAdapter() {
        super(R.layout.layout_guide_options_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerListData item) {
        helper.setText(R.id.tv_option,item.getName());
        helper.getView(R.id.tv_option).setSelected(item.isSelect());
    }
}
