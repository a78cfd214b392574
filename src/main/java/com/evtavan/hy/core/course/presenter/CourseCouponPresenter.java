/*
 * Claims a single coupon for a course and package and reports the result to a CoureCouponView
 * through Failed or Success.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.CourseCouponResponse;
import com.evtavan.hy.core.course.view.CoureCouponView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 领取课程优惠券
 */

public class CourseCouponPresenter extends BasePresenter {

	CoureCouponView coureCouponView;
	public CourseCouponPresenter(Context ctx) {
		super(ctx);
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		coureCouponView = (CoureCouponView) view;
	}

	public void getSingleCoupon(String courseId,String  packageId ){
		Map<String,String> map = new HashMap<String,String>(16);
		map.put("courseId",courseId);
		map.put("packageId",packageId);
		ApiHelper.singleCoupon(map, new EntityCallBack<CourseCouponResponse>(CourseCouponResponse.class) {

			@Override
			public void onNetworkError() {
				// Network failure sends an empty status with the text "onNetworkError", while
				// onError sends both empty. The view can tell the two apart only by the message.
				coureCouponView.Failed("","onNetworkError");

			}

			@Override
			public void onError(Call call, Exception e, CourseCouponResponse response) {
				coureCouponView.Failed("","");

			}

			@Override
			public void onOtherStatus(String status, CourseCouponResponse response) {
				// Only this path gives the view the server's own status and msg.
				coureCouponView.Failed(status,response.getMsg());

			}

			@Override
			public void onSuccess(CourseCouponResponse response) {
				coureCouponView.Success(response.getData());

			}
		});
	}

}
