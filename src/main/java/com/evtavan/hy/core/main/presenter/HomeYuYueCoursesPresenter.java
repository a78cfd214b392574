/*
 * Queries bookable courses, optionally filtered by a category id, and reports to the
 * HomeYuYueCourseView stored by attachView. The onlyRefresh flag passed in comes back unchanged
 * with every success or failure, so the view knows which load finished. attachView must run before
 * the callback fires.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeYuYueCourseResponse;
import com.evtavan.hy.core.main.view.HomeYuYueCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeYuYueCoursesPresenter extends BasePresenter {
    public HomeYuYueCoursesPresenter(Context context) {
        super(context);
    }
    HomeYuYueCourseView mHomeYuYueCourseView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mHomeYuYueCourseView = (HomeYuYueCourseView) view;
    }
    /**
     * onlyRefresh is final so the anonymous callback can capture it. cateId only shapes the
     * request parameters.
     */
    public void queryYuYueCourses(final boolean onlyRefresh, String cateId) {
        Map<String, String> params = new HashMap<>();
        // Unlike litterPageGetLitterCourses, which sends an empty string, a null or empty cateId
        // here leaves the cateId key out of the request entirely, which sends an empty map.
        if(!TextUtils.isEmpty(cateId)) {
            params.put("cateId", cateId+"");
        }
        ApiHelper.queryYuYueCourses(params, new EntityCallBack<HomeYuYueCourseResponse>(HomeYuYueCourseResponse.class) {
            @Override
            public void onNetworkError() {
                // Failures carry the flag plus a kind: NETWORK_ERROR for network failures, and
                // SYSTEM_ERROR for exceptions and other status codes.
                mHomeYuYueCourseView.failed(onlyRefresh, ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeYuYueCourseResponse response) {
                mHomeYuYueCourseView.failed(onlyRefresh, ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String errCode, HomeYuYueCourseResponse response) {
                mHomeYuYueCourseView.failed(onlyRefresh, ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomeYuYueCourseResponse response) {
                // Data is forwarded with the flag and is not checked for null.
                mHomeYuYueCourseView.success(onlyRefresh, response.getData());
            }
        });
    }
}
