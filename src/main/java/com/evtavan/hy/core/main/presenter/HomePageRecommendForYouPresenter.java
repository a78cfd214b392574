/*
 * Requests the "recommend for you" course data for the home page and hands it to the
 * HomePageRecommendForYouView stored by attachView. The request takes no inputs. Its callback
 * reports either the data or a failure kind, so attachView must run before the response arrives.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QuerySecondCateCoursesResponse;
import com.evtavan.hy.core.main.view.HomePageRecommendForYouView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomePageRecommendForYouPresenter extends BasePresenter {
    public HomePageRecommendForYouPresenter(Context context) {
        super(context);
    }
    /**
     * The field is named homePageTopDatasView but holds a HomePageRecommendForYouView. It is set
     * only in attachView and is read by every callback branch.
     */
    HomePageRecommendForYouView homePageTopDatasView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        homePageTopDatasView = (HomePageRecommendForYouView) view;
    }
    public void homePageRecommendForYou() {
        // The parameter map is sent empty.
        Map<String, String> params = new HashMap<>();
        ApiHelper.homePageRecommendForYou(params, new EntityCallBack<QuerySecondCateCoursesResponse>(QuerySecondCateCoursesResponse.class) {
            @Override
            public void onNetworkError() {
                // A network failure maps to NETWORK_ERROR. onError and onOtherStatus, whatever
                // their error code or exception, both map to SYSTEM_ERROR.
                homePageTopDatasView.getRecommendForYouFail(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QuerySecondCateCoursesResponse response) {
                homePageTopDatasView.getRecommendForYouFail(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String errCode, QuerySecondCateCoursesResponse response) {
                homePageTopDatasView.getRecommendForYouFail(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QuerySecondCateCoursesResponse response) {
                // response.getData() is forwarded unchecked, so a missing data object arrives at
                // the view as null.
                homePageTopDatasView.getRecommendForYouSuccess(response.getData());
            }
        });
    }
}
