/*
 * Covers two results, coupons and floating advertise info, each with a success callback carrying
 * its data and a failure callback carrying status and message strings.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.FloatingLayerResponse;
import com.evtavan.hy.api.response.MyCouponInfosResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface SchoolActivityView extends BaseView{
    void checkMyCouponsSuccess(List<MyCouponInfosResponse.DataBean> data);
    void checkMyCouponsFailed(String status, String message);
    void getFloatAdvertiseInfoSuccess(FloatingLayerResponse.DataBean data);
    void getFloatAdvertiseInfoFailed(String status, String message);
}
