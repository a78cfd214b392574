/*
 * Binds the courses in a combo with cover, title, enrolment count and price.
 */
package com.evtavan.hy.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.renlerio.common.domain.CoursesBean;

import java.util.List;

public class CourseComboAdapter extends BaseQuickAdapter<CoursesBean, BaseViewHolder> {
    public CourseComboAdapter(List<CoursesBean> data) {
        super(R.layout.item_rv_combo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursesBean item) {
        PicassoHelp.initDefaultImage(item.getCover(), (ImageView) helper.getView(R.id.iv_img));
        // String.valueOf turns a null title into the text "null" rather than passing null.
        helper.setText(R.id.tv_head, String.valueOf(item.getTitle()));
        // When applyNumNewType is 1 the count gets "人报名"; otherwise the raw applyNumNew text is
        // shown.
        helper.setText(R.id.tv_count, 1 == item.getApplyNumNewType() ? (item.getApplyNumNew() + "人报名") : item.getApplyNumNew());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
    }
}
