/*
 * Requests category page detail for one cateId through ApiHelper and forwards the outcome to the
 * attached QueryCatePageDetailView. Each of the four callback paths ends in one view call: success
 * with a non-null response passes its data, and every other path reports failure with a code and
 * message. attachView must run first, because the callbacks use the field it sets.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeCateDetailResponse;
import com.evtavan.hy.core.category.view.QueryCatePageDetailView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CatePageDetailPresenter extends BasePresenter {

	QueryCatePageDetailView catePageDetailView;

	public CatePageDetailPresenter(Context context) {
		super(context);
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		catePageDetailView = (QueryCatePageDetailView) view;
	}

	/**
	 * Failure codes as passed: 3 for a network error, 1 with the server's message for a non-null
	 * response of another status, and 2 for errors or a null response.
	 */
	public void getCatePageDetail(String cateId) {
		Map<String, String> map = new HashMap<>(16);
		map.put("cateId", cateId);
		ApiHelper.getCatePageDetail(map,
				new EntityCallBack<HomeCateDetailResponse>(HomeCateDetailResponse.class) {

					@Override
					public void onNetworkError() {
						catePageDetailView.queryCatePageDetailFailed(3, "网络请求失败");
					}

					@Override
					public void onError(Call call, Exception e, HomeCateDetailResponse response) {
						catePageDetailView.queryCatePageDetailFailed(2, "系统错误");
					}

					@Override
					public void onOtherStatus(String id, HomeCateDetailResponse response) {
						if (response != null) {
							catePageDetailView.queryCatePageDetailFailed(1, response.getMsg());
						} else {
							catePageDetailView.queryCatePageDetailFailed(2, "系统错误");
						}
					}

					@Override
					public void onSuccess(HomeCateDetailResponse response) {
						if (response != null) {
							catePageDetailView.queryCatePageDetailSuccess(response.getData());
						} else {
							catePageDetailView.queryCatePageDetailFailed(2, "系统错误");
						}
					}
				});
	}
}
