/*
 * Holds one course's exchange record as plain fields with a getter and setter each, so values
 * change only through setters and nothing is computed, parsed or checked here. The amounts
 * (exchangeIntegral, money, payMoney, needPayMoney) are kept as strings, so any arithmetic or
 * comparison on them must parse them first.
 */
package com.evtavan.hy.api.module;

public class CourseIntegralInfo extends BaseModel {
    private String id;
    private boolean isJiFenDirectCourse;
    private String taskType;
    private String exchangeIntegral;
    private String money;
    /**
     * An int rather than a boolean; the class gives no meaning to particular values, and it reads
     * 0 until setCanExchange is called.
     */
    private int canExchange;
    private String payMoney;
    private String needPayMoney;
    /**
     * Starts false explicitly and stays false until setState(true) is called, so a fresh instance
     * reports isState() as false.
     */
    private boolean state = false;

    public int getCanExchange() {
        return canExchange;
    }

    public String getExchangeIntegral() {
        return exchangeIntegral;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getNeedPayMoney() {
        return needPayMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getTaskType() {
        return taskType;
    }

    public boolean isJiFenDirectCourse() {
        return isJiFenDirectCourse;
    }

    public boolean isState() {
        return state;
    }

    public void setCanExchange(int canExchange) {
        this.canExchange = canExchange;
    }

    public void setExchangeIntegral(String exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJiFenDirectCourse(boolean jiFenDirectCourse) {
        isJiFenDirectCourse = jiFenDirectCourse;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNeedPayMoney(String needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
