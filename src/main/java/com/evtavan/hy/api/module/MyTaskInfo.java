/*
 * Holds four int counters for points and completed tasks, each starting at 0, extending BaseModel.
 */
package com.evtavan.hy.api.module;

/**
 * The counters are independent: no setter checks that weekly values stay at or below the totals,
 * or that any value is non-negative.
 */
public class MyTaskInfo extends BaseModel {

    //总共的积分
    private int integralCurrent;

    //本周的总积分
    private int integralThisWeek;

    //本周的任务完成次数
    private int taskThisWeek;

    //完成任务的总次数
    private int taskTotal;

    public int getIntegralCurrent() {
        return integralCurrent;
    }

    public int getIntegralThisWeek() {
        return integralThisWeek;
    }

    public int getTaskThisWeek() {
        return taskThisWeek;
    }

    public int getTaskTotal() {
        return taskTotal;
    }

    /**
     * Replaces the value outright; nothing is added to the previous total.
     */
    public void setIntegralCurrent(int integralCurrent) {
        this.integralCurrent = integralCurrent;
    }

    public void setIntegralThisWeek(int integralThisWeek) {
        this.integralThisWeek = integralThisWeek;
    }

    public void setTaskThisWeek(int taskThisWeek) {
        this.taskThisWeek = taskThisWeek;
    }

    public void setTaskTotal(int taskTotal) {
        this.taskTotal = taskTotal;
    }
}
