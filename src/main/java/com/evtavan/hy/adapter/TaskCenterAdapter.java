/*
 * Builds the task center screen as a list of sections, each a MultipleItem whose item type selects
 * both the layout and the binding branch. Each branch casts the item to the class that carries its
 * data, so type 1 must be a UserTaskNewItem, 3 a DailyTaskInfoItem, 6 a TaskTimeAreaInfoItem and 8
 * a MyTaskInfoItem. The three task sections fill a nested NoScrollRecyclerView with a fresh child
 * adapter on every bind: StudyScoreNewAdapter, ScoreStoreItemAdapter or TaskTimeLimitItemAdapter.
 * The type 8 section only writes three counters.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.DailyTaskInfo;
import com.evtavan.hy.api.module.DailyTaskInfoItem;
import com.evtavan.hy.api.module.MyTaskInfo;
import com.evtavan.hy.api.module.MyTaskInfoItem;
import com.evtavan.hy.api.module.TaskListInfoItem;
import com.evtavan.hy.api.module.TaskTimeAreaChildInfoItem;
import com.evtavan.hy.api.module.TaskTimeAreaInfo;
import com.evtavan.hy.api.module.TaskTimeAreaInfoItem;
import com.evtavan.hy.api.module.UserTaskNewInfo;
import com.evtavan.hy.api.module.UserTaskNewItem;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.domain.MultipleItem;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    // item types: 1 new-user tasks, 8 my task summary, 3 daily tasks, 6 time-limited tasks
    public TaskCenterAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(1, R.layout.item_score_bottom);
        addItemType(8, R.layout.item_task_center_info);
        addItemType(3, R.layout.item_score_new);
        // The daily and time-limited sections share item_score_new, so their titles are set at
        // bind time rather than in the layout.
        addItemType(6, R.layout.item_score_new);
    }

    public CallBack mCallBack;
    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface CallBack {
        void onYuYueClick(String yuyueId,String taskId);
    }

    private List<Banner> mBanners = new ArrayList<>();


    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // The holder's view type is the item type registered in the constructor for this item's
        // layout.
        switch (helper.getItemViewType()) {
            case 1:
                List<UserTaskNewInfo.TaskListBean> taskListBeans = ((UserTaskNewItem)item).getUserTaskNewInfo().getTaskList();
                NoScrollRecyclerView rvNewTask = helper.getView(R.id.rv_new_task);
                RelativeLayout rl_next = helper.getView(R.id.rl_next);
                // The header's rl_next is hidden in all three task sections.
                rl_next.setVisibility(View.GONE);
                // A new adapter and LinearLayoutManager are attached on every bind, replacing
                // whatever a recycled holder had.
                StudyScoreNewAdapter itemAdapter = new StudyScoreNewAdapter(taskListBeans);
                rvNewTask.setLayoutManager(new LinearLayoutManager(mContext));
                rvNewTask.setAdapter(itemAdapter);

                break;
            case 3:
                List<DailyTaskInfo.TaskListBean> taskListBeans1 = ((DailyTaskInfoItem)item).getDailyTaskInfo().getTaskList();
                NoScrollRecyclerView rvNewTask1 = helper.getView(R.id.rv_new_task);
                RelativeLayout rl_next1 = helper.getView(R.id.rl_next);
                ((TextView) helper.getView(R.id.tv_title)).setText("日常任务");
                rl_next1.setVisibility(View.GONE);
                List<MultipleItem>  taskList = new ArrayList<>();
                // Each daily task becomes a child item in the original order. Study-time tasks
                // ("5") get child type 1, and every other type gets child type 6.
                for (int i = 0 ; i < taskListBeans1.size(); i++){
                    TaskListInfoItem taskListInfoItem = null;
                    if ("5".equals(taskListBeans1.get(i).getTaskType())) {
                        taskListInfoItem = new TaskListInfoItem(1,taskListBeans1.get(i));
                    }else  {
                        taskListInfoItem = new TaskListInfoItem(6,taskListBeans1.get(i));
                    }
                    taskList.add(taskListInfoItem);
                }
                // The child list, with the types chosen above, is handed to ScoreStoreItemAdapter.
                ScoreStoreItemAdapter itemAdapter1 = new ScoreStoreItemAdapter(taskList);
                rvNewTask1.setLayoutManager(new LinearLayoutManager(mContext));
                rvNewTask1.setAdapter(itemAdapter1);

                break;
            case 6:
                initNormalItem(helper, item);
                break;

            case 8:
                // Three counters are written as plain numbers: tasks this week, total tasks, and
                // points earned this week.
                MyTaskInfo myTaskInfo = ((MyTaskInfoItem)item).getMyTaskInfo();
                ((BrandMiddleTextView)helper.getView(R.id.tv_task_count)).setText(String.valueOf(myTaskInfo.getTaskThisWeek()));
                ((BrandMiddleTextView)helper.getView(R.id.tv_all_task_count)).setText(String.valueOf(myTaskInfo.getTaskTotal()));
                ((BrandMiddleTextView)helper.getView(R.id.tv_score_count)).setText(String.valueOf(myTaskInfo.getIntegralThisWeek()));
                break;

        }
    }

    /**
     * Binds the time-limited section. Study-time tasks become child type 1 and sign-in tasks child
     * type 3, which match the layouts TaskTimeLimitItemAdapter registers for those types. Tasks of
     * any other type are dropped, so a list made only of such tasks leaves the nested list empty.
     */
    private void initNormalItem(BaseViewHolder helper,  MultipleItem item) {
        List<TaskTimeAreaInfo.TaskListBean> normalBeanList = ((TaskTimeAreaInfoItem)item).getTaskTimeAreaInfo().getTaskList();
        ((TextView) helper.getView(R.id.tv_title)).setText("限时任务");
        NoScrollRecyclerView rvNewTask1 = helper.getView(R.id.rv_new_task);
        RelativeLayout rl_next1 = helper.getView(R.id.rl_next);
        rl_next1.setVisibility(View.GONE);
        List<MultipleItem>  taskList = new ArrayList<>();
        // only study-time ("5") and sign-in ("4") tasks are shown here
        for (int i = 0 ; i < normalBeanList.size(); i++){
            if ("5".equals(normalBeanList.get(i).getTaskType())) {
                taskList.add(new TaskTimeAreaChildInfoItem(1,normalBeanList.get(i)));
            }else  if ("4".equals(normalBeanList.get(i).getTaskType())) {
                taskList.add(new TaskTimeAreaChildInfoItem(3,normalBeanList.get(i)));
            }
        }
        TaskTimeLimitItemAdapter itemAdapter1 = new TaskTimeLimitItemAdapter(taskList);
        rvNewTask1.setLayoutManager(new LinearLayoutManager(mContext));
        rvNewTask1.setAdapter(itemAdapter1);
    }
}
