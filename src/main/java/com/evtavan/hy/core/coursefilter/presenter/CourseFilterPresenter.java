/*
 * Requests one page of filtered courses and sends the outcome to a CourseFilterView. attachView
 * captures the view. getCourseFilterList then merges paging values into the caller's filter
 * parameters and sends them through ApiHelper. The callback picks one view method: network error,
 * system error, a server-reported failure with its message, empty data, or success with the course
 * list, page count and item total.
 */
package com.evtavan.hy.core.coursefilter.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.CourseFilterParams;
import com.evtavan.hy.api.response.CourseFilterResponse;
import com.evtavan.hy.core.coursefilter.view.CourseFilterView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SystemUtil;

import java.util.Map;

import okhttp3.Call;

public class CourseFilterPresenter extends BasePresenter {
    /**
     * Holds the attached view cast to CourseFilterView. It stays null until attachView runs, and
     * every callback dereferences it.
     */
    CourseFilterView courseFilterView;

    public CourseFilterPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        courseFilterView = (CourseFilterView) view;
    }

    public void getCourseFilterList(final int pageIndex, final int pageSize, CourseFilterParams params) {
        // The paging keys are written into the map the params object returns, so pageIndex and
        // pageSize overwrite any entries of the same name it already holds.
        Map<String, String> mMap = params.getRequestParams();
        mMap.put("pageIndex", pageIndex + "");
        mMap.put("pageSize", pageSize + "");
        ApiHelper.getCourseFilterList(mMap, new EntityCallBack<CourseFilterResponse>(CourseFilterResponse.class) {

            @Override
            public void onNetworkError() {
                courseFilterView.netError();
            }

            @Override
            public void onError(Call call, Exception e, CourseFilterResponse courseFilterResponse) {
                courseFilterView.systemError();
            }

            @Override
            public void onOtherStatus(String failedCode, CourseFilterResponse courseFilterResponse) {
                // For non-success statuses only the server message is forwarded; failedCode is not
                // passed to the view.
                courseFilterView.getCourseFilterListFaild(courseFilterResponse.getMsg());
            }

            @Override
            public void onSuccess(CourseFilterResponse courseFilterResponse) {
                int totalDataItem = courseFilterResponse.getData().getCount();
                if (totalDataItem == 0) {
                    courseFilterView.emptyData();
                    return;
                }
                // Ceiling division, e.g. 45 items at pageSize 10 gives 5 pages and 40 items gives 4.
                int totalPageCount = SystemUtil.countPage(totalDataItem, pageSize);
                courseFilterView.getCourseFilterListSuccess(courseFilterResponse.getData().getCourses(), totalPageCount, totalDataItem);
            }
        });
    }
}
