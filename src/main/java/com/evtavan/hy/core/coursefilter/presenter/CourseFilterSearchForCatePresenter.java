/*
 * Loads one page of category search results for a CourseFilterSearchView. attachView stores the
 * view. getCourseFilterList adds pageNo and pageSize to the search parameters and calls the
 * search-list endpoint. The callback sends each outcome to one view method: a zero total becomes
 * emptyData, and otherwise the result list is passed with a page count derived from the total and
 * pageSize.
 */
package com.evtavan.hy.core.coursefilter.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.response.CourseFilterSearchForCateResponse;
import com.evtavan.hy.core.coursefilter.view.CourseFilterSearchView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SystemUtil;

import java.util.Map;

import okhttp3.Call;

public class CourseFilterSearchForCatePresenter extends BasePresenter {
    /**
     * Set only by attachView. Every callback below uses it, so the view must be attached before a
     * response arrives.
     */
    CourseFilterSearchView mCourseFilterSearchView;

    public CourseFilterSearchForCatePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mCourseFilterSearchView = (CourseFilterSearchView) view;
    }

    public void getCourseFilterList(final int pageNo, final int pageSize, CourseFilterSearchParams params) {
        Map<String, String> mMap = params.getRequestParams();
        // This endpoint takes the page number under the key pageNo, not pageIndex.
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
                mCourseFilterSearchView.getCourseSearchListFaild(searchResponse.getMsg());
            }

            @Override
            public void onSuccess(CourseFilterSearchForCateResponse searchResponse) {
                int totalDataItem = searchResponse.getData().getTotal();
                if (totalDataItem == 0) {
                    mCourseFilterSearchView.emptyData();
                    return;
                }
                // pageSize is the caller's argument, declared final so this anonymous callback can
                // read it; it must be nonzero.
                int totalPageCount = SystemUtil.countPage(totalDataItem, pageSize);
                mCourseFilterSearchView.getCourseSearchListSuccess(searchResponse.getData().getData(), totalPageCount, totalDataItem);
            }
        });
    }
}
