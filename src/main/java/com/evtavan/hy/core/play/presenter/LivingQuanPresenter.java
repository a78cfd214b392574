/*
 * Loads the in-progress question and the course goods list for a live room, and claims coupons,
 * passing each server result to a LivingQuanInfoiView. Each request builds a string map and hands
 * it to ApiHelper with a typed callback. That callback maps network errors, exceptions,
 * non-success statuses and empty data to one of the view's failure methods. In the first two
 * requests, status "6101" instead logs the user out through SystemHelp and the view is not told. A
 * coupon claim also records a tracking event before the request and shows toasts for each outcome.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.api.response.LivingQuanListResponse;
import com.evtavan.hy.api.response.LivingTiMuInfoItemResponse;
import com.evtavan.hy.core.play.view.LivingQuanInfoiView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.config.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LivingQuanPresenter extends BasePresenter {
    /**
     * Set only by attachView, so attachView must run before any request completes; every callback
     * below calls this field.
     */
    LivingQuanInfoiView mLivingQuanInfoiView;
    public LivingQuanPresenter(Context tContext) {
        super(tContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException when the attached view does not implement
        // LivingQuanInfoiView.
        mLivingQuanInfoiView= (LivingQuanInfoiView) view;
    }

    /**
     * Fetches the current question for the chapter; the view hears of it through the
     * getLivingIngQuan callbacks.
     */
    public void getLivingIngTiMu(final String chapterId) {
        Map<String, String> params = new HashMap<>();
        params.put("chapterId", chapterId);
        ApiHelper.getLivingIngTiMu(params, new EntityCallBack<LivingTiMuInfoItemResponse>(LivingTiMuInfoItemResponse.class) {
            @Override
            public void onNetworkError() {
                mLivingQuanInfoiView.getLivingIngQuanFail("-1", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, LivingTiMuInfoItemResponse response) {
                mLivingQuanInfoiView.getLivingIngQuanFail("-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, LivingTiMuInfoItemResponse response) {
                if ("6101".equals(status)) {
                    //重新登录
                    SystemHelp.logout(mContext);
                } else {
                    // Passes on the server's own status and message, whereas getCourseGoodsList
                    // reports its fixed code "-2" for the same case.
                    mLivingQuanInfoiView.getLivingIngQuanFail(response.getStatus(), response.getMsg());
                }
            }

            @Override
            public void onSuccess(LivingTiMuInfoItemResponse response) {
                // A successful reply with no data object counts as a failure, with code "-1".
                if (response.getData() != null) {
                    mLivingQuanInfoiView.getLivingIngQuanSuccess(response.getData());
                } else {
                    mLivingQuanInfoiView.getLivingIngQuanFail("-1", "系统异常");
                }
            }
        });
    }


    /**
     * Fetches the goods list for the room; network errors report "-1", and every other failure
     * reports "-2".
     */
    public void getCourseGoodsList(final String roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        // Appends "live" to Constant.wwwwUrl; courseReceiveCoupon builds the same value.
        params.put("assignUrl", Constant.wwwwUrl+"live");


        ApiHelper.getCourseGoodsList(params, new EntityCallBack<LivingQuanListResponse>(LivingQuanListResponse.class) {
            @Override
            public void onNetworkError() {
                mLivingQuanInfoiView.getLivingQuanFailed("-1", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, LivingQuanListResponse response) {
                mLivingQuanInfoiView.getLivingQuanFailed("-2", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, LivingQuanListResponse response) {
                if ("6101".equals(status)) {
                    //重新登录
                    SystemHelp.logout(mContext);
                } else {
                    mLivingQuanInfoiView.getLivingQuanFailed("-2", response.getMsg());
                }
            }

            @Override
            public void onSuccess(LivingQuanListResponse response) {
                if (response.getData() != null) {
                    mLivingQuanInfoiView.getLivingQuanSuccess(response.getData());
                } else {
                    mLivingQuanInfoiView.getLivingQuanFailed("-2", "系统异常");
                }
            }
        });
    }

    /**
     * 领取优惠劵
     * @param roomId
     * @param couponId
     */
    public void courseReceiveCoupon(final String roomId, final String couponId,String courseId,final String tag,String TrackCourseId) {

        // Both the courseId and tag parameters are captured by the callback and handed back to the
        // view unchanged, except where noted below.
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("couponId", couponId);
        // assignType is always "0" here.
        params.put("assignType", "0");
        params.put("assignUrl", Constant.wwwwUrl + "live");

        //领取优惠劵埋点
        Map<String, Object> properties = new HashMap<String, Object>();
        // Tracking takes TrackCourseId, while courseId is only returned to the view.
        properties.put("courseId", TrackCourseId);
        properties.put("couponId", couponId);
        // The click event is recorded before the request is sent, so it is reported even when the
        // claim then fails.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,"ChatRoomNewActivity","A-14-E0036",properties,true,"点击领取优惠券上报");



        ApiHelper.courseReceiveCoupon(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onNetworkError() {
                LogUtil.d("### submitAnswer response onNetworkError =");
                ToastUtils.showShort("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse response) {
                if (response != null) {
                    LogUtil.d("### submitAnswer response status =" + response.getStatus());
                }
                ToastUtils.showShort("系统异常");
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // The view is notified before the toast and regardless of whether response is
                // null.
                mLivingQuanInfoiView.submitQuanrSuccess(courseId,tag);
                ToastUtils.showShort("成功领取优惠劵!");
                if (response != null) {
                    LogUtil.d("### submitAnswer response status =" + response.getStatus());
                }
            }

            @Override
            public void onOtherStatus(String status, BaseResponse baseResponse) {
                // Status "L101" is handled like a success. "L102" passes the status itself as the
                // second argument, so the view receives "L102" instead of the tag. For "L103" and
                // any other status, the view is notified only when tag is not "item". For example,
                // tag "item" with "L103" shows the toast and nothing else.
                if ("L101".equals(status)) {
                    ToastUtils.showShort("已领取");
                    mLivingQuanInfoiView.submitQuanrSuccess(courseId,tag);
                }else if ("L102".equals(status)) {
                    ToastUtils.showShort("已领完");
                    mLivingQuanInfoiView.submitQuanrSuccess(courseId,status);
                }else if ("L103".equals(status)) {
                    ToastUtils.showShort("领取数量达到上限");
                    if (!"item".equals(tag)) {
                        mLivingQuanInfoiView.submitQuanrSuccess(courseId,tag);
                    }

                }else {
                    ToastUtils.showShort(baseResponse.getMsg());
                    if (!"item".equals(tag)) {
                        mLivingQuanInfoiView.submitQuanrSuccess(courseId,tag);
                    }
                }
                // Logging comes after the toast and view call, so it does not affect what the user
                // sees.
                if (baseResponse != null) {
                    LogUtil.d("### submitAnswer response status =" + baseResponse.getStatus());
                }
            }
        });
    }

}
