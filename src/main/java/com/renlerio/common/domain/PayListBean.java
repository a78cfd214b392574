/*
 * Serializable data holder for a pay list entry: four separate period id strings, a selection flag
 * with a type id, and an attached OrderPayHuaBeiInfo. Each is exposed only through plain getters
 * and setters with no validation, so every field stays null or false until it is set.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class PayListBean implements Serializable {

    /**
     * Each of the four period ids is stored independently, and setting one never clears or changes
     * the others.
     */
    private String myChoicePreiodId;
    private String myChoiceMinshengPreiodId;
    private String myRongYiPreiodId;
    private String myYiKeFenPreiodId;

    private boolean selectType;
    private String typeId;


    public String getMyChoiceMinshengPreiodId() {
        return myChoiceMinshengPreiodId;
    }

    public void setMyChoiceMinshengPreiodId(String myChoiceMinshengPreiodId) {
        this.myChoiceMinshengPreiodId = myChoiceMinshengPreiodId;
    }

    public String getMyChoicePreiodId() {
        return myChoicePreiodId;
    }

    public void setMyChoicePreiodId(String myChoicePreiodId) {
        this.myChoicePreiodId = myChoicePreiodId;
    }

    public String getMyRongYiPreiodId() {
        return myRongYiPreiodId;
    }

    public void setMyRongYiPreiodId(String myRongYiPreiodId) {
        this.myRongYiPreiodId = myRongYiPreiodId;
    }

    public String getMyYiKeFenPreiodId() {
        return myYiKeFenPreiodId;
    }

    public void setMyYiKeFenPreiodId(String myYiKeFenPreiodId) {
        this.myYiKeFenPreiodId = myYiKeFenPreiodId;
    }


    public boolean isSelectType() {
        return selectType;
    }

    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }


    public OrderPayHuaBeiInfo getPayHuaBeiBean() {
        return mPayHuaBeiBean;
    }

    public void setPayHuaBeiBean(OrderPayHuaBeiInfo mPayHuaBeiBean) {
        this.mPayHuaBeiBean = mPayHuaBeiBean;
    }

    /**
     * Serializing this bean also serializes this object, so a non-null value must be Serializable
     * or writing fails.
     */
    private OrderPayHuaBeiInfo mPayHuaBeiBean;
}
