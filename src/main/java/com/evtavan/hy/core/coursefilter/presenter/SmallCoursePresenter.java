/*
 * Loads paged course lists from three ApiHelper endpoints and reports them to a SmallCourseView.
 * attachView stores the view. Each of the three methods builds the same parameter map: paging
 * values, the caller's filter category and filter, plus the locally stored interest ids from
 * TempData. The methods differ only in which ApiHelper call they make and share identical callback
 * handling. A change to how results reach the view therefore has to be made in three places.
 */
package com.evtavan.hy.core.coursefilter.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.SmallCourseResponse;
import com.evtavan.hy.core.coursefilter.view.SmallCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.TempData;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SmallCoursePresenter extends BasePresenter {
    /**
     * Set only in attachView and used by all three callbacks, so it must be set before any
     * response arrives.
     */
    SmallCourseView smallCourseView;

    public SmallCoursePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The attached view must implement SmallCourseView or the cast throws ClassCastException.
        smallCourseView = (SmallCourseView) view;
    }

    /**
     * Builds a new map on each call, so no parameters carry over between requests.
     */
    public void getSmallCourseList(final int pageIndex, final int pageSize, String filterCateId, String filter) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("pageIndex", pageIndex + "");
        mMap.put("pageSize", pageSize + "");
        // localCateId is read from TempData at request time, so it reflects the interest ids
        // stored when the call is made, not when the presenter was created.
        mMap.put("localCateId", TempData.getLocalInterestIds());
        mMap.put("filterCateId", filterCateId);
        mMap.put("filter", filter);
        ApiHelper.getSmallCourseList(mMap, new EntityCallBack<SmallCourseResponse>(SmallCourseResponse.class) {

            @Override
            public void onNetworkError() {
                smallCourseView.netError();
            }

            @Override
            public void onError(Call call, Exception e, SmallCourseResponse searchResponse) {
                smallCourseView.systemError();
            }

            @Override
            public void onOtherStatus(String failedCode, SmallCourseResponse searchResponse) {
                // Only the server message is forwarded; failedCode is not passed to the view.
                smallCourseView.getCourseSearchListFaild(searchResponse.getMsg());
            }

            @Override
            public void onSuccess(SmallCourseResponse searchResponse) {
                int totalDataItem = searchResponse.getData().getTotalCount();
                // A zero total goes to emptyData and returns, so countPage below never receives
                // zero items.
                if (totalDataItem == 0) {
                    smallCourseView.emptyData();
                    return;
                }
                // For example, 12 items at pageSize 5 gives 3 pages. pageSize must be
                // nonzero or the division throws.
                int totalPageCount = SystemUtil.countPage(totalDataItem, pageSize);
                smallCourseView.getCourseSearchListSuccess(searchResponse.getData().getCourseList(), totalPageCount, totalDataItem);
            }
        });
    }

    /**
     * Uses the same parameters and callback as getSmallCourseList; only the endpoint differs.
     * Results reach the same view methods, so from the callback alone the view cannot tell which
     * list it received.
     */
    public void getOneCourseList(final int pageIndex, final int pageSize, String filterCateId, String filter) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("pageIndex", pageIndex + "");
        mMap.put("pageSize", pageSize + "");
        mMap.put("localCateId", TempData.getLocalInterestIds());
        mMap.put("filterCateId", filterCateId);
        mMap.put("filter", filter);
        ApiHelper.getOneCourseList(mMap, new EntityCallBack<SmallCourseResponse>(SmallCourseResponse.class) {

            @Override
            public void onNetworkError() {
                smallCourseView.netError();
            }

            @Override
            public void onError(Call call, Exception e, SmallCourseResponse searchResponse) {
                smallCourseView.systemError();
            }

            @Override
            public void onOtherStatus(String failedCode, SmallCourseResponse searchResponse) {
                smallCourseView.getCourseSearchListFaild(searchResponse.getMsg());
            }

            @Override
            public void onSuccess(SmallCourseResponse searchResponse) {
                int totalDataItem = searchResponse.getData().getTotalCount();
                if (totalDataItem == 0) {
                    smallCourseView.emptyData();
                    return;
                }
                int totalPageCount = SystemUtil.countPage(totalDataItem, pageSize);
                smallCourseView.getCourseSearchListSuccess(searchResponse.getData().getCourseList(), totalPageCount, totalDataItem);
            }
        });
    }

    /**
     * A third variant with identical parameters and handling that calls the study-course endpoint.
     */
    public void getStudyCourseList(final int pageIndex, final int pageSize, String filterCateId, String filter) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("pageIndex", pageIndex + "");
        mMap.put("pageSize", pageSize + "");
        mMap.put("localCateId", TempData.getLocalInterestIds());
        mMap.put("filterCateId", filterCateId);
        mMap.put("filter", filter);
        ApiHelper.getStudyCourseList(mMap, new EntityCallBack<SmallCourseResponse>(SmallCourseResponse.class) {

            @Override
            public void onNetworkError() {
                smallCourseView.netError();
            }

            @Override
            public void onError(Call call, Exception e, SmallCourseResponse searchResponse) {
                smallCourseView.systemError();
            }

            @Override
            public void onOtherStatus(String failedCode, SmallCourseResponse searchResponse) {
                smallCourseView.getCourseSearchListFaild(searchResponse.getMsg());
            }

            @Override
            public void onSuccess(SmallCourseResponse searchResponse) {
                // The total comes from getTotalCount and the list from getCourseList, the same
                // fields the other two methods read.
                int totalDataItem = searchResponse.getData().getTotalCount();
                if (totalDataItem == 0) {
                    smallCourseView.emptyData();
                    return;
                }
                int totalPageCount = SystemUtil.countPage(totalDataItem, pageSize);
                smallCourseView.getCourseSearchListSuccess(searchResponse.getData().getCourseList(), totalPageCount, totalDataItem);
            }
        });
    }
}
