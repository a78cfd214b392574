/*
 * Response model carrying a single integral count, stored as an int that stays 0 until set.
 */
package com.evtavan.hy.api.module;

public class IntegralCountInfo extends BaseModel {

    /**IntegralCount : 0
     */

    private int IntegralCount;

    public int getIntegralCount() {
        return IntegralCount;
    }

    public void setIntegralCount(int IntegralCount) {
        this.IntegralCount = IntegralCount;
    }
}
