/*
 * Loads two things for a school activity screen: the user's usable coupons and a floating
 * advertisement layer. Each is reported through its own pair of success and failure methods on a
 * SchoolActivityView. A failure carries a status code and a message. A local failure sends "-1"
 * with a network-error or system-error text, and a non-success response that includes a message
 * sends the server's own status and message instead. attachView casts and stores the view and must
 * run before either request.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.FloatingLayerResponse;
import com.evtavan.hy.api.response.MyCouponInfosResponse;
import com.evtavan.hy.core.main.view.SchoolActivityView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SchoolActivityPresenter extends BasePresenter {

    SchoolActivityView schoolActivityView;

    public SchoolActivityPresenter(Context context) {
        super(context);
    }


    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        schoolActivityView = (SchoolActivityView) view;
    }

    //获取可用优惠碼
    public void checkMyCoupons(){
        // The only parameter is a fixed assignUrl, so every call sends the same request.
        Map<String, String> map = new HashMap<>();
        map.put("assignUrl","activity/schoolOpens");
        ApiHelper.checkMyCoupons(map, new EntityCallBack<MyCouponInfosResponse>(MyCouponInfosResponse.class) {
            @Override
            public void onNetworkError() {
                // "-1" marks a failure decided on the client. The text here means network error,
                // and in onError it means system error.
                schoolActivityView.checkMyCouponsFailed("-1","网络异常");
            }

            @Override
            public void onError(Call call, Exception e, MyCouponInfosResponse response) {
                schoolActivityView.checkMyCouponsFailed("-1","系统异常");
            }

            @Override
            public void onOtherStatus(String s, MyCouponInfosResponse response) {
                // The server's status and message are passed on only when a response exists and
                // its message is non-empty. Otherwise the code falls back to "-1" with the
                // system-error text, so the view always gets a non-empty message.
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    schoolActivityView.checkMyCouponsFailed(response.getStatus(),response.getMsg());
                }else{
                    schoolActivityView.checkMyCouponsFailed("-1","系统异常");
                }
            }

            @Override
            public void onSuccess(MyCouponInfosResponse response) {
                schoolActivityView.checkMyCouponsSuccess(response.getData());
            }
        });
    }

    //获取浮层活动广告
    public void getFloatAdvertiseInfo(String activityType, String courseType, String cateId){
        // The three arguments go into the map unchanged as the activityType, courseType and cateId
        // parameters.
        Map<String, String> map = new HashMap<>();
        map.put("activityType",activityType);
        map.put("courseType",courseType);
        map.put("cateId",cateId);
        ApiHelper.getFloatAdvertiseInfo(map, new EntityCallBack<FloatingLayerResponse>(FloatingLayerResponse.class) {
            @Override
            public void onNetworkError() {
                schoolActivityView.getFloatAdvertiseInfoFailed("-1","网络异常");
            }

            @Override
            public void onError(Call call, Exception e, FloatingLayerResponse response) {
                schoolActivityView.getFloatAdvertiseInfoFailed("-1","系统异常");
            }

            @Override
            public void onOtherStatus(String s, FloatingLayerResponse response) {
                // Uses the same fallback rule as checkMyCoupons: the server's status and message
                // when a message is present, otherwise "-1" with the system-error text.
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    schoolActivityView.getFloatAdvertiseInfoFailed(response.getStatus(),response.getMsg());
                }else{
                    schoolActivityView.getFloatAdvertiseInfoFailed("-1","系统异常");
                }
            }

            @Override
            public void onSuccess(FloatingLayerResponse response) {
                // Only the data part of the response reaches the view.
                schoolActivityView.getFloatAdvertiseInfoSuccess(response.getData());
            }
        });
    }
}
