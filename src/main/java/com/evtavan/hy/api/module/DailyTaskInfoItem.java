/*
 * Pairs a DailyTaskInfo with an item type passed to the MultipleItem superclass; the
 * package-private field can be replaced through the setter or by code in the same package.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class DailyTaskInfoItem extends MultipleItem {

    DailyTaskInfo dailyTaskInfo;

    public DailyTaskInfoItem(int itemType, DailyTaskInfo dailyTaskInfo) {
        super(itemType);
        this.dailyTaskInfo = dailyTaskInfo;
    }

    public DailyTaskInfo getDailyTaskInfo() {
        return dailyTaskInfo;
    }

    public void setDailyTaskInfo(DailyTaskInfo dailyTaskInfo) {
        this.dailyTaskInfo = dailyTaskInfo;
    }

}
