/*
 * Serializable holder for one payment choice. It records whether a payment type is being selected,
 * the type id, period ids for several pay channels, an OrderPayHuaBeiInfo object and a coupon
 * channel entry taken from NewQuanSelectPayResponse's nested beans. Each field is set and read on
 * its own, and the class has no logic.
 */
package com.evtavan.hy.domain;

import com.evtavan.hy.api.response.NewQuanSelectPayResponse;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;

import java.io.Serializable;

public class PayListBean implements Serializable {

    /**
     * 是否是选择支付类型
     */
    private boolean selectType;
    /**
     * A free-form String with no validation; it is null until setTypeId is called.
     */
    private String typeId;

    private String myIxlelorPreiodId;
    private String myYiKeFenPreiodId;
    private String myChoicePreiodId;
    private String myChoiceMinshengPreiodId;
    /**
     * 荣易付期数id
     */
    private String myRongYiPreiodId;
    /**
     * Because the class is Serializable, writing a PayListBean with this field or
     * couponChannelInfo non-null requires those types to be Serializable as well; otherwise
     * serialization throws NotSerializableException.
     */
    private OrderPayHuaBeiInfo mPayHuaBeiBean;

    private NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean couponChannelInfo;

    public NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean getCouponChannelInfo() {
        return couponChannelInfo;
    }

    public void setCouponChannelInfo(NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean couponChannelInfo) {
        this.couponChannelInfo = couponChannelInfo;
    }

    public String getMyChoiceMinshengPreiodId() {
        return myChoiceMinshengPreiodId;
    }

    public void setMyChoiceMinshengPreiodId(String myChoiceMinshengPreiodId) {
        this.myChoiceMinshengPreiodId = myChoiceMinshengPreiodId;
    }

    public OrderPayHuaBeiInfo getPayHuaBeiBean() {
        return mPayHuaBeiBean;
    }

    public void setPayHuaBeiBean(OrderPayHuaBeiInfo payHuaBeiBean) {
        mPayHuaBeiBean = payHuaBeiBean;
    }


    public String getMyChoicePreiodId() {
        return myChoicePreiodId;
    }

    public void setMyChoicePreiodId(String myChoicePreiodId) {
        this.myChoicePreiodId = myChoicePreiodId;
    }


    public String getMyYiKeFenPreiodId() {
        return myYiKeFenPreiodId;
    }

    public void setMyYiKeFenPreiodId(String myYiKeFenPreiodId) {
        this.myYiKeFenPreiodId = myYiKeFenPreiodId;
    }

    public String getMyIxlelorPreiodId() {
        return myIxlelorPreiodId;
    }

    public void setMyIxlelorPreiodId(String myIxlelorPreiodId) {
        this.myIxlelorPreiodId = myIxlelorPreiodId;
    }

    public String getMyRongYiPreiodId() {
        return myRongYiPreiodId;
    }

    public void setMyRongYiPreiodId(String myRongYiPreiodId) {
        this.myRongYiPreiodId = myRongYiPreiodId;
    }


    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public boolean isSelectType() {
        return selectType;
    }

    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }
}
