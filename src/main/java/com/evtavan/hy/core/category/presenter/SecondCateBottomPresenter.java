/*
 * Sends the two course queries for the lower part of the second-level category page and passes
 * each outcome to the attached SecondCateBottomView. Both methods build a string map of cateId,
 * pageSize, pageIndex and tabId and hand it to ApiHelper. Each of the four callback paths ends in
 * one success call or one fail call on the view. attachView must run before either query, because
 * every callback uses the view field that attachView sets.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QuerySecondCateCoursesResponse;
import com.evtavan.hy.core.category.view.SecondCateBottomView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 二级分类页面
 */
public class SecondCateBottomPresenter extends BasePresenter {

    /**
     * Set only in attachView and null until then, so a view must be attached before any response
     * arrives.
     */
    SecondCateBottomView secondCateBottomView;

    public SecondCateBottomPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // The cast throws ClassCastException if the given view does not implement
        // SecondCateBottomView.
        secondCateBottomView = (SecondCateBottomView) baseView;
    }

    /**
     * 课程-按分类获取课程列表
     */
    public void queryBottomCateCourses(String cateId, int pageSize, int pageIndex, int tabId,
                                       final boolean firstInitPage) {

        // Every value is sent as a string, and the ints are turned into text by concatenation; for
        // example, pageIndex 2 becomes "2".
        Map<String, String> map = new HashMap<>(16);
        map.put("cateId", cateId);
        map.put("pageSize", pageSize + "");
        map.put("pageIndex", pageIndex + "");
        map.put("tabId", tabId + "");
        LogUtil.d("### queryBottomCateCourses pageIndex =" + pageIndex);
        // firstInitPage is never sent to the server. The callback captures it and hands it back
        // unchanged, so the view can tell a first load from a later page.
        ApiHelper.queryBottomCateCourses(map, new EntityCallBack<QuerySecondCateCoursesResponse>(QuerySecondCateCoursesResponse.class) {
            @Override
            public void onNetworkError() {
                // A network error, an error and an unexpected status all lead to the same fail
                // call, so the view cannot tell them apart.
                secondCateBottomView.queryBottomCateCoursesFail(firstInitPage);
            }

            @Override
            public void onError(Call call, Exception e,
                                QuerySecondCateCoursesResponse querySecondCateCoursesResponse) {
                secondCateBottomView.queryBottomCateCoursesFail(firstInitPage);
            }

            @Override
            public void onOtherStatus(String code,
                                      QuerySecondCateCoursesResponse querySecondCateCoursesResponse) {
                secondCateBottomView.queryBottomCateCoursesFail(firstInitPage);
            }

            @Override
            public void onSuccess(QuerySecondCateCoursesResponse querySecondCateCoursesResponse) {
                // A success status with no body or no data is treated as a failure, so the success
                // method on the view only ever receives a non-null data object.
                if (querySecondCateCoursesResponse == null || querySecondCateCoursesResponse.getData() == null) {
                    secondCateBottomView.queryBottomCateCoursesFail(firstInitPage);
                } else {
                    secondCateBottomView.queryBottomCateCoursesSuccess(querySecondCateCoursesResponse.getData(), firstInitPage);
                }
            }
        });

    }

    /**
     * 课程-底部推荐标签
     */
    public void querySecondRecommend(String cateId, int pageSize, int pageIndex, int tabId) {

        Map<String, String> map = new HashMap<>(16);
        map.put("cateId", cateId);
        map.put("pageSize", pageSize + "");
        map.put("pageIndex", pageIndex + "");
        map.put("tabId", tabId + "");
        // Sends the same four parameters as queryBottomCateCourses to a different endpoint, and
        // reports back without a first-load flag.
        ApiHelper.querySecondRecommend(map, new EntityCallBack<QuerySecondCateCoursesResponse>(QuerySecondCateCoursesResponse.class) {
            @Override
            public void onNetworkError() {
                secondCateBottomView.queryBottomSimpleRecommendFail();
            }

            @Override
            public void onError(Call call, Exception e,
                                QuerySecondCateCoursesResponse querySecondCateCoursesResponse) {
                secondCateBottomView.queryBottomSimpleRecommendFail();
            }

            @Override
            public void onOtherStatus(String code,
                                      QuerySecondCateCoursesResponse querySecondCateCoursesResponse) {
                secondCateBottomView.queryBottomSimpleRecommendFail();
            }

            @Override
            public void onSuccess(QuerySecondCateCoursesResponse querySecondCateCoursesResponse) {
                if (querySecondCateCoursesResponse == null || querySecondCateCoursesResponse.getData() == null) {
                    secondCateBottomView.queryBottomSimpleRecommendFail();
                } else {
                    secondCateBottomView.queryBottomSimpleRecommendSuccess(querySecondCateCoursesResponse.getData());
                }
            }
        });

    }
}
