/*
 * Response model with two integral totals, expenditure and income, each an int that defaults to 0.
 * The class stores them separately and computes no balance from them.
 */
package com.evtavan.hy.api.module;

public class IntegralUserDetailCount extends BaseModel {

    /**totalExpenditure : 0
     * totalIncome : 30
     */

    private int totalExpenditure;
    private int totalIncome;

    public int getTotalExpenditure() {
        return totalExpenditure;
    }

    public int getTotalIncome() {
        return totalIncome;
    }

    public void setTotalExpenditure(int totalExpenditure) {
        this.totalExpenditure = totalExpenditure;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }
}
