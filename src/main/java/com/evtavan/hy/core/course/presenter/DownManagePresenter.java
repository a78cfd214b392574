/*
 * Loads the download list for a course and class, one page of 100 at a time, and reports it to a
 * DownManageView. initDownMessage sends the stored token, the page index, a fixed page size of 100
 * and the caller's hasVideo filter. On success, a first page with a zero total becomes emptyData,
 * and anything else goes to downManageSuccess with a page count.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.adapter.DownMessageItem;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.DownMessageItemResponse;
import com.evtavan.hy.core.course.view.DownManageView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class DownManagePresenter extends BasePresenter {

    DownManageView mDownManageView;

    public DownManagePresenter(Context ctx) {
        super(ctx);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mDownManageView = (DownManageView) view;
    }

    public void initDownMessage(String courseId, String classId, final int pageIndex,  String hasVideo) {
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("courseId", courseId);
        map.put("classId", classId);
        map.put("token", SPUtils.getToken());
        // This endpoint takes the key pageIndex, not the pageNo used by the chapter page requests.
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "100" );

        // Passed through unchanged, so the caller decides the video filter.
        map.put("hasVideo", hasVideo);
        ApiHelper.getDownMessageList(map, new EntityCallBack<DownMessageItemResponse>
                (DownMessageItemResponse.class) {
             @Override
            public void onNetworkError() {
                mDownManageView.netError();
            }

            @Override
            public void onError(Call call, Exception e, DownMessageItemResponse response) {
                mDownManageView.systemError();
            }

            @Override
            public void onOtherStatus(String status, DownMessageItemResponse response) {
                // Only the server message is forwarded; the status is dropped.
                mDownManageView.downManageFailed(response.getMsg());
            }

            @Override
            public void onSuccess(DownMessageItemResponse response) {
                DownMessageItem data = response.getData();
                int totalCount = data.getTotalCount();
                // A zero total on a page after the first still reaches downManageSuccess, with a
                // page count of at least 1.
                if (totalCount == 0 && pageIndex == 1) {
                    mDownManageView.emptyData();
                } else {
                    // The page count matches the pageSize of 100, and is at least 1. Example:
                    // totalCount 250 gives all = 3.
                    int all = Math.max(1, SystemUtil.countPage(totalCount, 100));
                    mDownManageView.downManageSuccess(data, all);
                }
            }
        });
    }
}
