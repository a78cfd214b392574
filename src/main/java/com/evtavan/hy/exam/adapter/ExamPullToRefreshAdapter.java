/*
 * Binds each Exam to an item_exam row in a list adapter. A flag set once in the constructor picks
 * one of two row variants. Rows for finished exams show a graded or ungraded status text, and
 * other rows show or hide a new-exam marker icon. Title, class name and the start-to-end time line
 * are filled the same way in both variants.
 */
package com.evtavan.hy.exam.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.util.DateUtils;
import com.renlerio.common.domain.Exam;

import java.util.List;

public class ExamPullToRefreshAdapter extends BaseQuickAdapter<Exam, BaseViewHolder> {

    private boolean isfinish =false;

    public ExamPullToRefreshAdapter(List<Exam> data,boolean isfinish) {
        super(R.layout.item_exam, data);
        this.isfinish = isfinish;
    }

    @Override
    protected void convert(BaseViewHolder helper, Exam item) {
        helper.setText(R.id.tv_title, item.getPaperName());
        // Each mode writes only one of tv_status and iv_status, and the other view is left
        // untouched.
        if(isfinish){
            helper.setText(R.id.tv_status,getStatus(item.getCheckStatus()));
        }else{
            // An isNew of "0" shows the icon. Any other value, including null, hides it, because
            // the literal is the receiver of equals.
            if("0".equals(item.getIsNew())){
                helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.iv_status).setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_class, "班级 ："+item.getCourseName());
        helper.setText(R.id.tv_time,"时间 ："+ DateUtils.stampToDate(item.getStartTime())+"至"+DateUtils.stampToDate(item.getEndTime()));
    }
    /**
     * Only a status of "0" gives the ungraded label. A null or any other code gives the graded
     * one.
     */
    private String getStatus(String status){
        if("0".equals(status)){
            return "未批阅";
        }else {
            return "已批阅";
        }
    }
}
