/*
 * Carries one course's exchange and payment data as mutable properties: money amounts as strings,
 * an int canExchange, a task type and two boolean flags. Every accessor only reads or writes its
 * field, without checks.
 */
package com.netease.nim.uikit.common.bean;

import com.evtavan.hy.api.module.BaseModel;

public class CourseIntegralInfo extends BaseModel {
    private String id;
    /**
     * The money values here are strings, so "99.00" and "99" compare unequal as text unless a
     * caller parses them.
     */
    private String needPayMoney;
    private String payMoney;
    private String exchangeIntegral;
    /**
     * A primitive int, so it is 0 when never assigned.
     */
    private int canExchange;
    private String taskType;
    /**
     * The field keeps its is- prefix, while its accessors are isJiFenDirectCourse and
     * setJiFenDirectCourse. Mapping by field name yields isJiFenDirectCourse, but mapping by
     * accessor name yields jiFenDirectCourse.
     */
    private boolean isJiFenDirectCourse;
    private String money;
    /**
     * Explicitly false, which matches Java's default for a boolean field.
     */
    private boolean state = false;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(String needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getExchangeIntegral() {
        return exchangeIntegral;
    }

    public void setExchangeIntegral(String exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }

    public int getCanExchange() {
        return canExchange;
    }

    public void setCanExchange(int canExchange) {
        this.canExchange = canExchange;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public boolean isJiFenDirectCourse() {
        return isJiFenDirectCourse;
    }

    public void setJiFenDirectCourse(boolean jiFenDirectCourse) {
        isJiFenDirectCourse = jiFenDirectCourse;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
