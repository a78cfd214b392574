package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class TaskListInfoItem extends MultipleItem {
    private DailyTaskInfo.TaskListBean taskListBean;

    public TaskListInfoItem(int itemType, DailyTaskInfo.TaskListBean taskListBean) {
        super(itemType);
        this.taskListBean = taskListBean;
    }

    public DailyTaskInfo.TaskListBean getTaskListBean() {
        return taskListBean;
    }

    public void setTaskListBean(DailyTaskInfo.TaskListBean taskListBean) {
        this.taskListBean = taskListBean;
    }

}
