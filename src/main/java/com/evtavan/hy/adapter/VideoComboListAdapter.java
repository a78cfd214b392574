/*
 * Lists course packages, each with its title and a price text such as "¥99" built from
 * getCoursePrice(). The price view is then made invisible on every bind, so the price never shows,
 * but the view still takes up its space.
 */
package com.evtavan.hy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.CourseSureDetailsBean;

import java.util.List;

public class VideoComboListAdapter extends BaseQuickAdapter<CourseSureDetailsBean.CoursePackageListBean, BaseViewHolder> {
    public VideoComboListAdapter(List<CourseSureDetailsBean.CoursePackageListBean> data) {
        super(R.layout.item_pay_combo_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSureDetailsBean.CoursePackageListBean item) {
        helper.setText(R.id.tv_pay_title, item.getCourseTitle());
        helper.setText(R.id.tv_money, "¥" + item.getCoursePrice());
        helper.setVisible(R.id.tv_money, false);
    }
}
