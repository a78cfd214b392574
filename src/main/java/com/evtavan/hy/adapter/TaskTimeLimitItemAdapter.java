/*
 * Binds the rows of the time-limited section that TaskCenterAdapter builds, where each item is a
 * TaskTimeAreaChildInfoItem wrapping one TaskListBean. Type 1 rows draw a study-time progress bar
 * whose marks come from the task's study stages, with the total and current progress capped as
 * described below. They also show the title, the time window and a button to the study tab. Type 3
 * rows fill a WeekSignView with seven sign flags and, when sign stages exist, seven daily awards.
 * Both types hide the bottom divider on the last row.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.TaskTimeAreaChildInfoItem;
import com.evtavan.hy.api.module.TaskTimeAreaInfo;
import com.evtavan.hy.customview.MyLevelView;
import com.evtavan.hy.customview.WeekSignView;
import com.evtavan.hy.domain.MultipleItem;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class TaskTimeLimitItemAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    // item types: 1 study-time task, 3 weekly sign-in task
    public TaskTimeLimitItemAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(1, R.layout.item_score_study_long);
        addItemType(3, R.layout.item_week_sign);
        addItemType(6, R.layout.item_score_new);
    }
    public CallBack mCallBack;
    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface CallBack {
        void onYuYueClick(String yuyueId,String taskId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // The cast happens before the type switch, so every item in this adapter must be a
        // TaskTimeAreaChildInfoItem.
        TaskTimeAreaInfo.TaskListBean taskListBean = ((TaskTimeAreaChildInfoItem)item).getTaskListBean();
        switch (helper.getItemViewType()){
            case 1:
                MyLevelView mylevlview = helper.getView(R.id.mylevlview);
                TextView tvStudyLong = helper.getView(R.id.tv_study_long);
                List<MyLevelView.LevelTextBean> levelTextBeans = new ArrayList<>();
                // totalTime ends as the largest stage time, or 0 when there are no stages, unless
                // the task's own maximum replaces it below. E.g. stages at 30, 60 and 120 give 120.
                int totalTime = 0;
                List<TaskTimeAreaInfo.TaskListBean.StudyStageBean> studyStageBeans = taskListBean.getStudyStage();
                for (TaskTimeAreaInfo.TaskListBean.StudyStageBean item1: studyStageBeans){
                    if (item1.getTime() > totalTime){
                        totalTime = item1.getTime();
                    }
                    // Each stage becomes a level mark labelled with its points. For example,
                    // integral 10 at time 30 gives the label "10积分", with 30 passed as both
                    // numeric arguments.
                    levelTextBeans.add(new MyLevelView.LevelTextBean(item1.getIntegral() +"积分",item1.getTime(),item1.getTime()));
                }
                // A positive maxStudyTime takes precedence over the largest stage, e.g. stages up
                // to 120 with a maximum of 90 give a total of 90. A value of zero or less keeps
                // the stage value.
                if (taskListBean.getMaxStudyTime() >0){
                    totalTime = taskListBean.getMaxStudyTime();
                    mylevlview.setTotalProgress(taskListBean.getMaxStudyTime());
                }else {
                    mylevlview.setTotalProgress(totalTime);
                }
                mylevlview.setData(levelTextBeans);
                ((TextView) helper.getView(R.id.tv_live_name)).setText(taskListBean.getTaskTitle());
                TextView tvDate = helper.getView(R.id.tv_limit_time);
                if (!TextUtils.isEmpty(taskListBean.getStartTime()) && !TextUtils.isEmpty(taskListBean.getEndTime())){
                    tvDate.setVisibility(View.VISIBLE);
                    // The time window shows only when both stamps are non-empty. The start is
                    // formatted as yyyy.MM.dd HH:mm and the end as MM.dd HH:mm, without the year.
                    tvDate.setText(String.format("持续时间: %s - %s",DateUtils.stampToDate(taskListBean.getStartTime(), "yyyy.MM.dd HH:mm"),DateUtils.stampToDate(taskListBean.getEndTime(), "MM.dd HH:mm")));
                } else {
                    tvDate.setVisibility(View.GONE);
                }
                // The bar's current progress is capped at the total set above, while the text
                // still shows the real minutes. E.g. 150 studied with stages up to 120 and no
                // maximum draws 120 and shows "150分钟".
                if (taskListBean.getStudyTime() > totalTime){
                    mylevlview.setCurrentProgress(totalTime);
                }else {
                    mylevlview.setCurrentProgress(taskListBean.getStudyTime());
                }

                tvStudyLong.setText(taskListBean.getStudyTime() + "分钟");
                TextView buyBt = helper.getView(R.id.buy_bt);
                // The button always opens the study tab through Utils.toMainStudy, whatever the
                // current progress.
                buyBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.toMainStudy(mContext);
                    }
                });
                View motionBottomView = helper.getView(R.id.v_divider);
                int pos = helper.getAdapterPosition();
                // Only the last row hides its divider; the position is compared with mData.size()
                // at bind time.
                if (pos == mData.size() -1){
                    motionBottomView.setVisibility(View.GONE);
                }else {
                    motionBottomView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                initCenterItem(helper,taskListBean);
                break;
        }

    }

    /**
     * Binds a weekly sign-in row in this order: divider, signed-day count, time window, then the
     * sign flags and awards passed to WeekSignView.setDatas.
     */
    private void initCenterItem(BaseViewHolder helper, final TaskTimeAreaInfo.TaskListBean taskListBean) {
        WeekSignView weekSignView = helper.getView(R.id.v_week_sign);
        View motionBottomView = helper.getView(R.id.v_divider);
        int pos = helper.getAdapterPosition();
        if (pos == mData.size() -1){
            motionBottomView.setVisibility(View.GONE);
        }else {
            motionBottomView.setVisibility(View.VISIBLE);
        }
        TextView tvDate = helper.getView(R.id.tv_limit_time);
        TextView tvSign = helper.getView(R.id.tv_signed);
        // An empty signDays shows "0"; any other text is shown as it is.
        tvSign.setText(TextUtils.isEmpty(taskListBean.getSignDays())?"0":taskListBean.getSignDays());
        if (!TextUtils.isEmpty(taskListBean.getStartTime()) && !TextUtils.isEmpty(taskListBean.getEndTime())){
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(String.format("持续时间: %s - %s",DateUtils.stampToDate(taskListBean.getStartTime(), "yyyy.MM.dd HH:mm"),DateUtils.stampToDate(taskListBean.getEndTime(), "MM.dd HH:mm")));

        } else {
            tvDate.setVisibility(View.GONE);
        }
        List<Integer> signs =  taskListBean.getSigns();
        // signAwards stays null when the task has no sign stages, and setDatas then receives null
        // for the awards.
        List<Integer> signAwards = null;
        // award for each of the 7 days, taken from the first stage whose time matches the day
        if (taskListBean.getSignStage() != null && taskListBean.getSignStage().size() >0){
            signAwards = new ArrayList<>();
            for (int i = 0 ; i < 7; i++){
                int score = 0;
                for (TaskTimeAreaInfo.TaskListBean.SignStageBean item: taskListBean.getSignStage()){
                    // Stage times and integrals are parsed with Utils.getIntFromString. A day with
                    // no matching stage, or a match with an empty integral, gets 0. For example,
                    // stages at "1" worth "5" and at "7" worth "20" give 5,0,0,0,0,0,20.
                    if (i+1 == Utils.getIntFromString(item.getTime())){
                        score = TextUtils.isEmpty(item.getIntegral()) ? 0 : Utils.getIntFromString(item.getIntegral());
                        break;
                    }
                }
                signAwards.add(score);
            }
        }
        // A signs list shorter than seven is padded with zeros by adding to the list getSigns
        // returned, e.g. three flags become three flags plus four zeros. Longer lists are passed
        // on unchanged.
        if (signs.size() < 7){
            for (int i = signs.size(); i < 7; i++){
                signs.add(0);
            }
        }
        weekSignView.setDatas(signs,signAwards);
    }
}
