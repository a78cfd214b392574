/*
 * Loads one page of material packages for the stored token and reports it with a page count
 * derived from the total item count. Network errors, request errors and failed statuses each have
 * their own view method. Success is split into an empty first page or the data with its page
 * count. The view must be attached before getMaterialPackageList runs.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.StudyDataListResponse;
import com.evtavan.hy.core.mine.view.StudyDataListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StudyDataListPresenter extends BasePresenter {
    StudyDataListView studyDataListView;

    public StudyDataListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        studyDataListView = (StudyDataListView) v;
    }

    /**
     * The paging arguments are final so the callback can read them. pageSize is used as a divisor
     * and must be positive.
     */
    public void getMaterialPackageList(final int pageIndex, final int pageSize){
        Map<String, String> map = new HashMap<>(16);
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("token", SPUtils.getToken());
        ApiHelper.getMaterialPackageList(map, new EntityCallBack<StudyDataListResponse>(StudyDataListResponse.class) {
            @Override
            public void onNetworkError() {
                studyDataListView.netError();
            }

            @Override
            public void onError(Call call, Exception e, StudyDataListResponse response) {
                studyDataListView.systemError();
            }

            @Override
            public void onOtherStatus(String statusCode, StudyDataListResponse response) {
                // A non-success status hands the server's message to the view.
                studyDataListView.GetStudyFailed(response.getMsg());
            }

            @Override
            public void onSuccess(StudyDataListResponse response) {
                int totalItem = response.getData().getTotalItem();
                // Empty is reported only for page 1. Zero items on a later page still reaches
                // GetStudySuccess, with 0 pages.
                if (totalItem == 0 && pageIndex == 1) {
                    studyDataListView.emptyData();
                } else {
                    // The quotient is rounded up when a remainder exists, e.g. 35 items at 15 per
                    // page gives d 2 and m 5, so 3 pages.
                    int d = totalItem / pageSize;
                    int m = totalItem % pageSize;
                    int totalPage = m != 0 ? d + 1 : d;
                    studyDataListView.GetStudySuccess(response.getData(),totalPage);
                }
            }
        });
    }
}
