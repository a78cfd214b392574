/*
 * Binds strings to item_study_new rows, each showing the same daily sign-in title and button text
 * regardless of its item string.
 */
package com.evtavan.hy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;

import java.util.List;

public class StudyScoreDayItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The list size alone decides how many identical rows appear.
     */
    public StudyScoreDayItemAdapter(List<String> data) {
        super(R.layout.item_study_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_score_btn = helper.getView(R.id.tv_score_btn);
        tv_score_btn.setText("点击签到");
        TextView tv_get_score = helper.getView(R.id.tv_get_score);
        TextView tv_task_title = helper.getView(R.id.tv_task_title);
        tv_task_title.setText("每日签到");
        ImageView iv_score_icon = helper.getView(R.id.iv_score_icon);
    }

}
