/*
 * Drives two kinds of course search. Category search results go to the CourseFilterSearchView
 * captured by attachView. Name search and recommendation results go to a
 * CourseFilterRecommendSearchView supplied through setRecommendSearchView; without it, those two
 * methods return without sending a request. Each method builds a parameter map, calls its
 * ApiHelper endpoint, and its callback ends in one view method. Recommend-view failures carry a
 * code plus a message: -1 for network failures, and -2 for system errors or a missing response.
 */
package com.evtavan.hy.core.coursefilter.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.response.CourseFilterSearchForCateResponse;
import com.evtavan.hy.api.response.CourseFilterSearchResponse;
import com.evtavan.hy.core.coursefilter.view.CourseFilterRecommendSearchView;
import com.evtavan.hy.core.coursefilter.view.CourseFilterSearchView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CourseFilterSearchPresenter extends BasePresenter {
    CourseFilterSearchView mCourseFilterSearchView;
    /**
     * attachView does not set this. It stays null until setRecommendSearchView is called, and both
     * recommend-view methods check it before building a request.
     */
    CourseFilterRecommendSearchView mRecommendSearchView;

    public CourseFilterSearchPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // Only the category-search view comes from attachView. The attached view must implement
        // CourseFilterSearchView or the cast throws.
        mCourseFilterSearchView = (CourseFilterSearchView) view;
    }
    public void setRecommendSearchView(CourseFilterRecommendSearchView recommendSearchView){
        mRecommendSearchView=recommendSearchView;
    }

    public void getCourseFilterList(final int pageNo, final int pageSize, CourseFilterSearchParams params) {
        Map<String, String> mMap = params.getRequestParams();
        mMap.put("pageNo", pageNo + "");
        mMap.put("pageSize", pageSize + "");
        ApiHelper.getCourseFilterSearchList(mMap, new EntityCallBack<CourseFilterSearchForCateResponse>(CourseFilterSearchForCateResponse.class) {

            @Override
            public void onNetworkError() {
                mCourseFilterSearchView.netError();
            }

            @Override
            public void onError(Call call, Exception e, CourseFilterSearchForCateResponse searchResponse) {
                mCourseFilterSearchView.systemError();
            }

            @Override
            public void onOtherStatus(String failedCode, CourseFilterSearchForCateResponse searchResponse) {
                // failedCode is dropped here; only the server message reaches the view.
                mCourseFilterSearchView.getCourseSearchListFaild(searchResponse.getMsg());
            }

            @Override
            public void onSuccess(CourseFilterSearchForCateResponse searchResponse) {
                int totalDataItem = searchResponse.getData().getTotal();
                if (totalDataItem == 0) {
                    mCourseFilterSearchView.emptyData();
                    return;
                }
                int totalPageCount = SystemUtil.countPage(totalDataItem, pageSize);
                mCourseFilterSearchView.getCourseSearchListSuccess(searchResponse.getData().getData(), totalPageCount, totalDataItem);
            }
        });
    }

    /**
     * Searches courses by name within a tab. It builds a fresh map instead of reusing a params
     * object, so only these four keys are sent.
     */
    public void getSearchByNameList(final int pageNo, final int pageSize, String tabId, String courseName){
        // Returns silently when no recommend view is set, so nothing is requested and no callback
        // fires.
        if(mRecommendSearchView==null){
            return;
        }
        Map<String, String> mMap = new HashMap<>();
        mMap.put("pageNo", pageNo + "");
        mMap.put("pageSize", pageSize + "");
        mMap.put("tabId", tabId);
        mMap.put("courseName", courseName);

        ApiHelper.getSearchByNameList(mMap, new EntityCallBack<CourseFilterSearchResponse>(CourseFilterSearchResponse.class) {
            @Override
            public void onNetworkError() {
                // Network failures are reported with code -1 and a fixed network-error message,
                // not anything from the server.
                mRecommendSearchView.getCourseSearchListFaild("-1","网络错误");
            }

            @Override
            public void onError(Call call, Exception e, CourseFilterSearchResponse searchResponse) {
                mRecommendSearchView.getCourseSearchListFaild("-2","系统异常");
            }

            @Override
            public void onOtherStatus(String failedCode, CourseFilterSearchResponse searchResponse) {
                // A null response falls back to the same -2 code and message as onError, so the
                // view receives a code and a message in both branches.
                if(searchResponse!=null){
                    mRecommendSearchView.getCourseSearchListFaild(failedCode,searchResponse.getMsg());
                }else{
                    mRecommendSearchView.getCourseSearchListFaild("-2","系统异常");
                }
            }

            @Override
            public void onSuccess(CourseFilterSearchResponse searchResponse) {
                // Data is checked for null first, so getTotalItem is never called on a null
                // object; null data counts as zero items.
                int totalDataItem = searchResponse.getData() == null ? 0 : searchResponse.getData().getTotalItem();
                // Four cases count as empty: zero total, null data, null results, or an empty
                // result list. A response with a nonzero total but no results is still treated as
                // empty.
                if (totalDataItem == 0||searchResponse.getData()==null||searchResponse.getData().getResults()==null||searchResponse.getData().getResults().size()==0) {
                    mRecommendSearchView.courseSearchEmptyData();
                    return;
                }
                // For example, 31 items at pageSize 15 gives 3 pages. pageSize must be
                // nonzero.
                int totalPageCount = SystemUtil.countPage(totalDataItem, pageSize);
                mRecommendSearchView.getCourseSearchListSuccess(searchResponse.getData().getResults(), totalPageCount, totalDataItem);
            }
        });

    }

    /**
     * Fetches recommended courses for a tab. The parameter is named pageNo but is sent under the
     * key pageIndex for this endpoint.
     */
    public void getSearchRecommendList(final int pageNo, final int pageSize, String tabId){
        if(mRecommendSearchView==null){
            return;
        }
        Map<String, String> mMap = new HashMap<>();
        mMap.put("pageIndex", pageNo + "");
        mMap.put("pageSize", pageSize + "");
        mMap.put("tabId", tabId);
        ApiHelper.getSearchRecommendList(mMap, new EntityCallBack<CourseFilterSearchResponse>(CourseFilterSearchResponse.class) {

            @Override
            public void onNetworkError() {
                mRecommendSearchView.getCourseSearchRecommendListFaild("-1","网络错误");
            }

            @Override
            public void onError(Call call, Exception e, CourseFilterSearchResponse searchResponse) {
                mRecommendSearchView.getCourseSearchRecommendListFaild("-2","系统异常");
            }

            @Override
            public void onOtherStatus(String failedCode, CourseFilterSearchResponse searchResponse) {
                if(searchResponse!=null){
                    mRecommendSearchView.getCourseSearchRecommendListFaild(failedCode,searchResponse.getMsg());
                }else{
                    mRecommendSearchView.getCourseSearchRecommendListFaild("-2","系统异常");
                }
            }

            @Override
            public void onSuccess(CourseFilterSearchResponse searchResponse) {
                // Uses the same null-safe total and four-way empty check as the name search, but
                // emptiness goes to courseSearchRecommendEmptyData.
                int totalDataItem = searchResponse.getData() == null ? 0 : searchResponse.getData().getTotalItem();
                if (totalDataItem == 0||searchResponse.getData()==null||searchResponse.getData().getResults()==null||searchResponse.getData().getResults().size()==0) {
                    mRecommendSearchView.courseSearchRecommendEmptyData();
                    return;
                }
                int totalPageCount = SystemUtil.countPage(totalDataItem, pageSize);
                mRecommendSearchView.getCourseSearchRecommendListSuccess(searchResponse.getData().getResults(), totalPageCount, totalDataItem);
            }
        });
    }
}
