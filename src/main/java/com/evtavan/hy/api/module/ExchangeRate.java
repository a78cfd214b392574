/*
 * Carries two int values, amount and amountRate, with getters and setters. Unset values read as 0,
 * and a fractional rate cannot be held.
 */
package com.evtavan.hy.api.module;

public class ExchangeRate extends BaseModel {

    /**
     * amount : 金额
     * amountRate : 积分转金额比例
     */

    private int amount;
    private int amountRate;

    public int getAmount() {
        return amount;
    }

    public int getAmountRate() {
        return amountRate;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAmountRate(int amountRate) {
        this.amountRate = amountRate;
    }
}
