/*
 * Binds task rows for a points screen. View type 1 shows a study-time progress bar with one marker
 * per study stage, and view type 6 shows a single task with its points, title, icon and action
 * button. convert reads the holder's view type and either fills the progress row itself or hands
 * off to initNormalItem. Both paths cast the item to TaskListInfoItem and read its TaskListBean,
 * so every item must be of that class. Click handlers open other screens by task type, or post a
 * sticky sign-in event on EventBus.
 */
package com.evtavan.hy.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.DailyTaskInfo;
import com.evtavan.hy.api.module.TaskListInfoItem;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.MyLevelView;
import com.evtavan.hy.domain.MultipleItem;
import com.evtavan.hy.ui.activity.InterestGuideSelectActivity;
import com.evtavan.hy.ui.activity.JingPinCourseListActivity;
import com.evtavan.hy.ui.activity.SetPhoneCodeActivity;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScoreStoreItemAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    /**
     * Listener of the CallBack type, assigned through setmCallBack; null until set.
     */
    public CallBack mCallBack;

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Registers the two view types: items of type 1 inflate the study-time layout and items of
     * type 6 inflate the normal task layout.
     */
    public ScoreStoreItemAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(1, R.layout.item_score_study_long);
        addItemType(6, R.layout.item_study_new);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultipleItem item) {

        // Dispatches on the view types registered in the constructor; any other type has no case
        // and binds nothing.
        switch (helper.getItemViewType()) {
            case 6:
                initNormalItem(helper, item);
                break;
            case 1:
                final TaskListInfoItem res = (TaskListInfoItem) item;
                final DailyTaskInfo.TaskListBean taskListBean = res.getTaskListBean();
                MyLevelView myLevelView = helper.getView(R.id.mylevlview);
                TextView textView = helper.getView(R.id.tv_study_long);
                View v_divider = helper.getView(R.id.v_divider);
                // The divider is hidden only for the last row of mData and shown again otherwise,
                // because the holder may be reused from another position.
                if (helper.getAdapterPosition() == mData.size() - 1) {
                    v_divider.setVisibility(View.GONE);
                } else {
                    v_divider.setVisibility(View.VISIBLE);
                }
                List<DailyTaskInfo.TaskListBean.StudyStageBean> studyStage = taskListBean.getStudyStage();
                List<MyLevelView.LevelTextBean> levelTextBeans = new ArrayList<>();
                // maxTime ends as the largest stage time; with an empty stage list it stays 0.
                int maxTime = 0;
                for (DailyTaskInfo.TaskListBean.StudyStageBean s :
                        studyStage) {
                    if (s.getTime() > maxTime) {
                        maxTime = s.getTime();
                    }
                    // One marker per stage, labelled with its points followed by the 积分 suffix and
                    // placed at the stage time, which is passed for both time arguments.
                    MyLevelView.LevelTextBean levelTextBean = new MyLevelView.LevelTextBean(s.getIntegral() + "积分", s.getTime(), s.getTime());
                    levelTextBeans.add(levelTextBean);
                }
                // A positive getMaxStudyTime overrides the largest stage time, both as the bar's
                // total and as the cap used below. Example: stages at 10, 30 and 60 with maximum 0
                // give a total of 60; the same stages with maximum 90 give 90.
                if (taskListBean.getMaxStudyTime() > 0) {
                    maxTime = taskListBean.getMaxStudyTime();
                    myLevelView.setTotalProgress(taskListBean.getMaxStudyTime());
                } else {
                    myLevelView.setTotalProgress(maxTime);
                }
                myLevelView.setData(levelTextBeans);
                // Progress is capped at the total set above. Example: study time 75 with stages
                // up to 60 and no maximum draws 60.
                if (taskListBean.getStudyTime() > maxTime) {
                    myLevelView.setCurrentProgress(maxTime);
                } else {
                    myLevelView.setCurrentProgress(taskListBean.getStudyTime());
                }
                // The label shows the raw study time in minutes, not capped, so it can be larger
                // than the drawn progress.
                textView.setText(taskListBean.getStudyTime() + "分钟");
                TextView btn = helper.getView(R.id.buy_bt);
                // This button always leads to the main study screen, whatever the task state.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.toMainStudy(mContext);
                    }
                });
                break;
        }
    }

    /**
     * Binds one task row. Every bind resets the divider, button text and enabled state, icon and
     * click listener, because the holder may still carry values from a different task.
     */
    private void initNormalItem(BaseViewHolder helper, MultipleItem multipleItem) {
        final TaskListInfoItem res = (TaskListInfoItem) multipleItem;
        final DailyTaskInfo.TaskListBean taskBean = res.getTaskListBean();
        View v_divider = helper.getView(R.id.v_divider);
        if (helper.getAdapterPosition() == mData.size() - 1) {
            v_divider.setVisibility(View.GONE);
        } else {
            v_divider.setVisibility(View.VISIBLE);
        }

        // Completed tasks get a disabled button, so the click listener set below does not fire for
        // them; types 4 and 6 later replace this text but keep the enabled state.
        TextView btn = helper.getView(R.id.tv_score_btn);
        if(taskBean.isStatus()) {
            btn.setText("已完成");
            btn.setEnabled(false);
        }else{
            btn.setText("去完成");
            btn.setEnabled(true);
        }

        ImageView src = helper.getView(R.id.iv_score_icon);
        // Cleared first so that types which set no icon do not keep the icon of the task this
        // holder last showed.
        src.setImageDrawable(null);
        BrandMiddleTextView textView = helper.getView(R.id.tv_get_score);
        // Empty points show as +0; otherwise the raw string gets a plus prefix, e.g. "15" becomes
        // "+15".
        textView.setText(String.format("+%s", TextUtils.isEmpty(taskBean.getIntegral()) ? "0" : taskBean.getIntegral()));
        TextView taskTitle = helper.getView(R.id.tv_task_title);
        // Without a task type the title is cleared and the click listener is removed.
        if (TextUtils.isEmpty(taskBean.getTaskType())) {
            taskTitle.setText("");
            btn.setOnClickListener(null);
            return;
        }
        //任务类型
        switch (taskBean.getTaskType()) {
            case "7":
                taskTitle.setText("课程兑换");
                break;
            case "9":
                taskTitle.setText("手动发放");
                break;
            case "1":
                taskTitle.setText("新手引导");
                src.setImageResource(R.mipmap.icon_score_splash);
                break;
            case "5":
                taskTitle.setText("学习时长任务");
                break;
            case "2":
                taskTitle.setText("完成手机号绑定");
                src.setImageResource(R.mipmap.icon_score_phone);
                break;
            case "6":
                src.setImageResource(R.mipmap.icon_score_share);
                taskTitle.setText("分享任务");
                if (taskBean.isStatus()) {
                    btn.setText("已分享");
                } else {
                    btn.setText("点击分享");
                }
                break;
            case "10":
                taskTitle.setText("手动抵扣");
                break;
            case "8":
                taskTitle.setText("课程抵扣");
                break;
            case "3":
                taskTitle.setText("初次购买精品小课");
                src.setImageResource(R.mipmap.icon_score_buy);
                break;
            case "4":
                taskTitle.setText("签到");
                if (taskBean.isStatus()) {
                    btn.setText("已签到");
                } else {
                    btn.setText("点击签到");
                }
                // Only types 1, 2, 3, 4 and 6 set an icon; other types show none.
                src.setImageResource(R.mipmap.icon_score_sign);
                break;
            default:
                // Any unknown type shows its raw type code as the title.
                taskTitle.setText(taskBean.getTaskType());
                break;

        }
        // This new listener replaces the one from the holder's previous binding and reads the task
        // type again when clicked. Types 7, 8, 9, 10 and unknown types fall to default and do
        // nothing.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (taskBean.getTaskType()) {
                    case "1":
                        InterestGuideSelectActivity.start(mContext, "1");
                        //引导任务
                        break;
                    case "5":
                        //学习任务
                        Utils.toMainStudy(mContext);
                        break;
                    case "2":
                        //完成手机绑定
                        Intent intent = new Intent();
                        intent.putExtra("busType", 1003);
                        intent.setClass(mContext, SetPhoneCodeActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "6":
                        //分享
                        Utils.toMainLive(mContext);
                        break;
                    case "3":
                        //初次购买精品小课
                        JingPinCourseListActivity.start(mContext);
                        break;
                    case "4":
                        //签到
                        if(!UIUtils.isFastClick(800)){
                            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.QIAN_DAO_CLICK));
                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }


    /**
     * Callback type held in mCallBack, taking a course id and a course title.
     */
    public interface CallBack {
        void onYuYueClick(String courseId, String courseTitle);
    }
}
