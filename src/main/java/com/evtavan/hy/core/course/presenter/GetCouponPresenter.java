/*
 * Claims a video coupon by its instance id and reports plain success or failure to the attached
 * view, which attachView must set first. A network failure and an exception both call Failed with
 * two empty strings. A server refusal always carries its status code and message, so the view can
 * tell a local failure from a rejected claim.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.core.course.view.GetCouponView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GetCouponPresenter extends BasePresenter {
    GetCouponView getCouponView;

    public GetCouponPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        getCouponView = (GetCouponView)baseView;
    }

    public void receiveVideoCoupon(String couponInstanceId) {
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("couponInstanceId", couponInstanceId);
        ApiHelper.receiveVideoCoupon(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onNetworkError() {
                getCouponView.Failed("", "");
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse mode) {
                getCouponView.Failed("", "");
            }

            @Override
            public void onOtherStatus(String code, BaseResponse mode) {
                // The server answered but refused the claim; code and message come from the
                // response.
                getCouponView.Failed(code, mode.getMsg());
            }

            @Override
            public void onSuccess(BaseResponse mode) {
                getCouponView.Success();
            }
        });
    }
}
