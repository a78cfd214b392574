/*
 * Lists the courses of a paid combo with their titles; the price text is built but the price view
 * is hidden.
 */
package com.evtavan.hy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.CourseDetailsBean;

import java.util.List;

public class ComboListAdapter extends BaseQuickAdapter<CourseDetailsBean, BaseViewHolder> {
    public ComboListAdapter(List<CourseDetailsBean> data) {
        super(R.layout.item_pay_combo_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailsBean item) {
        helper.setText(R.id.tv_pay_title, item.getTitle());
        helper.setText(R.id.tv_money, "¥" + item.getPrice());
        // Hiding runs after the text is set, so the row never shows the price.
        helper.setVisible(R.id.tv_money, false);
    }
}
