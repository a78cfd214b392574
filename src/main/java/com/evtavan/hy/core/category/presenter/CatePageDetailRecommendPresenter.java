/*
 * Fetches the bottom recommendation block of a category page for one cateId through ApiHelper and
 * reports it to the attached QueryCatePageDetailView. Only a non-null successful response reaches
 * queryCatePageDetailBottomRecommendSuccess; network errors, other errors, other statuses and null
 * responses all go to the failed callback with a code and message. attachView must be called
 * before this request, since the callbacks read the view field it sets.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeCateDetailRecommendResponse;
import com.evtavan.hy.core.category.view.QueryCatePageDetailView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CatePageDetailRecommendPresenter extends BasePresenter {

	QueryCatePageDetailView catePageDetailView;

	public CatePageDetailRecommendPresenter(Context context) {
		super(context);
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		catePageDetailView = (QueryCatePageDetailView) view;
	}

	public void getCatePageDetailRecommend(String cateId) {
		// The 16 only sets the map's initial capacity; the map holds just the cateId key.
		Map<String, String> map = new HashMap<>(16);
		map.put("cateId", cateId);
		ApiHelper.getCatePageRecommend(map,
				new EntityCallBack<HomeCateDetailRecommendResponse>(HomeCateDetailRecommendResponse.class) {

					// Codes as passed below: 3 on network error, 2 on error or null response, 1
					// with the server message for another status.
					@Override
					public void onNetworkError() {
						catePageDetailView.queryCatePageDetailBottomRecommendFailed(3, "网络请求失败");
					}

					@Override
					public void onError(Call call, Exception e, HomeCateDetailRecommendResponse response) {
						catePageDetailView.queryCatePageDetailBottomRecommendFailed(2, "系统错误");
					}

					@Override
					public void onOtherStatus(String id, HomeCateDetailRecommendResponse response) {
						if (response != null) {
							catePageDetailView.queryCatePageDetailBottomRecommendFailed(1, response.getMsg());
						} else {
							catePageDetailView.queryCatePageDetailBottomRecommendFailed(2, "系统错误");
						}
					}

					@Override
					public void onSuccess(HomeCateDetailRecommendResponse response) {
						if (response != null) {
							catePageDetailView.queryCatePageDetailBottomRecommendSuccess(response.getData());
						} else {
							catePageDetailView.queryCatePageDetailBottomRecommendFailed(2, "系统错误");
						}
					}
				});
	}
}
