/*
 * Holds one promotion entry: a promotionId and an amount kept as text, and an int type, each with
 * a plain getter and setter. OrderInfoForId.ResultBean keeps a list of these.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

/** 
 * @描述 优惠信息
 */
public class PromotionDetail implements Serializable {

    /**
     * promotionId : 322
     * type : 2
     * amount : 0.28
     */

    private String promotionId;
    /**
     * Defaults to 0 when never set, and nothing here restricts its range.
     */
    private int type;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
