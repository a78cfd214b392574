/*
 * Requests one page of course chapters and reports it to a CourseChapterPageView with a page count
 * and a total. Three queryCourseChapterInfo overloads build the same request map, including the
 * stored token, and differ only in page size and the hasVideo filter. One takes the page size from
 * the caller, one fixes it at 20 and always asks for video, and one fixes it at 20 and switches to
 * the video filter when type is "1". All three handle the reply the same way: a network error, a
 * system error, the server message on other statuses, and an empty or paged result on success.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.adapter.ClassCateChapters;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.ClassChapterItemResponse;
import com.evtavan.hy.core.course.view.CourseChapterPageView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CourseChapterPagePresenter extends BasePresenter {

    CourseChapterPageView mCourseChapterPageView;

    public CourseChapterPagePresenter(Context ctx) {
        super(ctx);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mCourseChapterPageView = (CourseChapterPageView) view;
    }

    /**
     * pageIndex is final so the callback can test it. pageSize is also read in the callback, so
     * the page count matches the size that was requested.
     */
    public void queryCourseChapterInfo(String courseId, String classId, String type, final int pageIndex,int pageSize,String teachingMethod) {
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("courseId", courseId);
        map.put("classId", classId);
        // The token travels in the parameters, not a header, and is read at each call.
        map.put("token", SPUtils.getToken());

        map.put("type", type);
        // Sent as pageNo. The empty check below treats pageIndex 1 as the first page.
        map.put("pageNo", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("teachingMethod", teachingMethod);
        ApiHelper.getCourseChapterList(map, new EntityCallBack<ClassChapterItemResponse>
                (ClassChapterItemResponse.class) {
            @Override
            public void onNetworkError() {
                mCourseChapterPageView.netError();

            }

            @Override
            public void onError(Call call, Exception e, ClassChapterItemResponse response) {
                mCourseChapterPageView.systemError();

            }

            @Override
            public void onOtherStatus(String status, ClassChapterItemResponse response) {
                mCourseChapterPageView.getCourseChapterFailed(response.getMsg());
            }

            @Override
            public void onSuccess(ClassChapterItemResponse response) {
                ClassCateChapters data = response.getData();
                int totalCount = data.getTotalCount();
                // Empty is reported only for the first page. A zero total on a later page still
                // goes to getCourseChapterSuccess, with the page count for zero items.
                if (totalCount == 0 && pageIndex == 1) {
                    mCourseChapterPageView.emptyData();
                } else {
                    // The page count divides by the pageSize that was sent, rounding up. Example:
                    // totalCount 25 with pageSize 10 gives all = 3.
                    int all = SystemUtil.countPage(totalCount, pageSize);
                    mCourseChapterPageView.getCourseChapterSuccess(data, all, totalCount);
                }
            }
        });
    }

    /**
     * This overload fixes pageSize at 20 and always adds hasVideo "1"; type is sent unchanged.
     */
    public void queryCourseChapterInfo(String courseId, String classId, String type, final int pageIndex, String teachingMethod, boolean df) {
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("courseId", courseId);
        map.put("classId", classId);
        map.put("token", SPUtils.getToken());

        map.put("type", type);
        map.put("pageNo", "" + pageIndex);
        map.put("pageSize", "20" );
        map.put("teachingMethod", teachingMethod);
        map.put("hasVideo", "1");
        ApiHelper.getCourseChapterList(map, new EntityCallBack<ClassChapterItemResponse>
                (ClassChapterItemResponse.class) {
            @Override
            public void onNetworkError() {
                mCourseChapterPageView.netError();

            }

            @Override
            public void onError(Call call, Exception e, ClassChapterItemResponse response) {
                mCourseChapterPageView.systemError();

            }

            @Override
            public void onOtherStatus(String status, ClassChapterItemResponse response) {
                mCourseChapterPageView.getCourseChapterFailed(response.getMsg());
            }

            @Override
            public void onSuccess(ClassChapterItemResponse response) {
                ClassCateChapters data = response.getData();
                int totalCount = data.getTotalCount();
                if (totalCount == 0 && pageIndex == 1) {
                    mCourseChapterPageView.emptyData();
                } else {
                    // The 20 here matches the fixed pageSize sent above. Changing one without the
                    // other would give a wrong page count.
                    int all = SystemUtil.countPage(totalCount, 20);
                    mCourseChapterPageView.getCourseChapterSuccess(data, all, totalCount);
                }
            }
        });
    }


    public void queryCourseChapterInfo(String courseId, String classId, String type, final int pageIndex,String teachingMethod) {

        Map<String, String> map = new HashMap<String, String>(16);
        // Type "1" is rewritten before it is put into the map further down, so this step must stay
        // ahead of that put. Example: type "1" sends type 3 with hasVideo 1, while type "2" is
        // sent as 2 with no hasVideo.
        if ("1".equals(type)){
            map.put("hasVideo", "1");
            type = "3";
        }

        map.put("courseId", courseId);
        map.put("classId", classId);
        map.put("token", SPUtils.getToken());
        map.put("type", type);
        map.put("pageNo", "" + pageIndex);
        map.put("pageSize", "20" );
        map.put("teachingMethod", teachingMethod);
        ApiHelper.getCourseChapterList(map, new EntityCallBack<ClassChapterItemResponse>
                (ClassChapterItemResponse.class) {
            @Override
            public void onNetworkError() {
                mCourseChapterPageView.netError();

            }

            @Override
            public void onError(Call call, Exception e, ClassChapterItemResponse response) {
                mCourseChapterPageView.systemError();

            }

            @Override
            public void onOtherStatus(String status, ClassChapterItemResponse response) {
                mCourseChapterPageView.getCourseChapterFailed(response.getMsg());
            }

            @Override
            public void onSuccess(ClassChapterItemResponse response) {
                ClassCateChapters data = response.getData();
                int totalCount = data.getTotalCount();
                if (totalCount == 0 && pageIndex == 1) {
                    mCourseChapterPageView.emptyData();
                } else {
                    // The 20 matches the fixed pageSize in this overload's request.
                    int all = SystemUtil.countPage(totalCount, 20);
                    mCourseChapterPageView.getCourseChapterSuccess(data, all, totalCount);
                }
            }
        });
    }
}
