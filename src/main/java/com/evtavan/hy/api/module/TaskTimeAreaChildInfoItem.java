package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class TaskTimeAreaChildInfoItem extends MultipleItem {
    private TaskTimeAreaInfo.TaskListBean taskListBean;

    public TaskTimeAreaChildInfoItem(int itemType, TaskTimeAreaInfo.TaskListBean taskListBean) {
        super(itemType);
        this.taskListBean = taskListBean;
    }

    public TaskTimeAreaInfo.TaskListBean getTaskListBean() {
        return taskListBean;
    }

    public void setTaskListBean(TaskTimeAreaInfo.TaskListBean taskListBean) {
        this.taskListBean = taskListBean;
    }

}
