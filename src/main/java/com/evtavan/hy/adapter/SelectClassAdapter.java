/*
 * Shows the sessions of a class as rows. Each row has the period number with the "期" suffix, the
 * teacher's name, and a start–end date range in yyyy.MM.dd form made by DateUtils.stampToDate. The
 * adapter keeps its own reference to the list and a context for colour lookups.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.util.DateUtils;
import com.renlerio.common.domain.ClassBean;
import com.renlerio.common.domain.Course;

import java.util.List;

public class SelectClassAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {
    List<ClassBean> list;
    Context context;

    public SelectClassAdapter(List<ClassBean> list, Context context) {
        super(R.layout.item_select_class_live, list);
        this.list = list;
        this.context = context;
    }

    /**
     * Type code "5310" shows the course price with a yen sign on a red background. Every other
     * code shows "免费" (free) on a green background.
     */
    private void checkProce(Course course, BaseViewHolder helper) {
        TextView tv_price = helper.getView(R.id.tv_price);
        if (course.getTypeDicFk().equals("5310")) {
            tv_price.setText("¥" + course.getPrice());
            tv_price.setBackgroundColor(context.getResources().getColor(R.color.number_red));
        } else {
            tv_price.setText("免费");
            tv_price.setBackgroundColor(context.getResources().getColor(R.color.green_normal));
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, ClassBean item) {
        helper.setText(R.id.tv_class_count, item.getPeriod() + "期");
        helper.setText(R.id.tv_class_teacher, item.getTeacherName());
        // The range is shown only when both start and end are non-empty. Otherwise the text is
        // cleared, so a recycled row does not keep old dates.
        if(!TextUtils.isEmpty(item.getStartDate())&&!TextUtils.isEmpty(item.getEndDate())){
            helper.setText(R.id.tv_class_time, DateUtils.stampToDate(item.getStartDate(),"yyyy.MM.dd")+" - "+DateUtils.stampToDate(item.getEndDate(),"yyyy.MM.dd"));
        } else {
            helper.setText(R.id.tv_class_time, "");
        }
    }
}
