package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class TaskTimeAreaInfoItem extends MultipleItem {
    private TaskTimeAreaInfo taskTimeAreaInfo;

    public TaskTimeAreaInfoItem(int itemType, TaskTimeAreaInfo taskTimeAreaInfo) {
        super(itemType);
        this.taskTimeAreaInfo = taskTimeAreaInfo;
    }

    public TaskTimeAreaInfo getTaskTimeAreaInfo() {
        return taskTimeAreaInfo;
    }

    public void setTaskTimeAreaInfo(TaskTimeAreaInfo taskTimeAreaInfo) {
        this.taskTimeAreaInfo = taskTimeAreaInfo;
    }

}
