/*
 * Fetches the recent sign-up courses for the home page and reports to the
 * HomeRecentSignUpCourseView stored by attachView. The onlyRefresh flag passed to
 * queryRecentSignUpCourses travels unchanged into both the success and failure calls, so the view
 * can tell which kind of load the answer belongs to. attachView must run before the callback
 * fires.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeRecentSignUpCourseResponse;
import com.evtavan.hy.core.main.view.HomeRecentSignUpCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeRecentSignUpCoursesPresenter extends BasePresenter {
    public HomeRecentSignUpCoursesPresenter(Context context) {
        super(context);
    }
    HomeRecentSignUpCourseView mHomeRecentSignUpCourseView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mHomeRecentSignUpCourseView = (HomeRecentSignUpCourseView) view;
    }
    /**
     * onlyRefresh is final so the anonymous callback can capture it. It does not change the
     * request, which is always sent with an empty parameter map.
     */
    public void queryRecentSignUpCourses(final boolean onlyRefresh) {
        Map<String, String> params = new HashMap<>();
        ApiHelper.queryRecentSignUpCourses(params, new EntityCallBack<HomeRecentSignUpCourseResponse>(HomeRecentSignUpCourseResponse.class) {
            @Override
            public void onNetworkError() {
                // The view receives the flag together with the failure kind: NETWORK_ERROR here,
                // and SYSTEM_ERROR for both onError and onOtherStatus.
                mHomeRecentSignUpCourseView.failed(onlyRefresh, ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeRecentSignUpCourseResponse response) {
                mHomeRecentSignUpCourseView.failed(onlyRefresh, ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String errCode, HomeRecentSignUpCourseResponse response) {
                mHomeRecentSignUpCourseView.failed(onlyRefresh, ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomeRecentSignUpCourseResponse response) {
                // getData() goes to the view along with the same flag and is not checked for null.
                mHomeRecentSignUpCourseView.success(onlyRefresh, response.getData());
            }
        });
    }
}
