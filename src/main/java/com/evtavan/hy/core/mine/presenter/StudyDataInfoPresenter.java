/*
 * Loads one page of a material package's contents, works out the total number of pages from the
 * item count, and reports to the view. A different view method covers each outcome: network error,
 * system error, failed status, empty first page or success. attachView must run before the request
 * so the callbacks have a view.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.StudyDataInfoResponse;
import com.evtavan.hy.core.mine.view.StudyDataInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StudyDataInfoPresenter extends BasePresenter {
    StudyDataInfoView studyDataInfoView;

    public StudyDataInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        studyDataInfoView = (StudyDataInfoView) v;
    }

    /**
     * pageIndex and pageSize are final for capture in the callback. pageSize is the divisor for
     * the page count, so it must be above zero.
     */
    public void getMaterialPackageDetailById(String materialPackageId, final int pageIndex, final int pageSize){
        Map<String, String> map = new HashMap<>(16);
        map.put("materialPackageId", materialPackageId);
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("token", SPUtils.getToken());
        ApiHelper.getMaterialPackageDetailById(map, new EntityCallBack<StudyDataInfoResponse>(StudyDataInfoResponse.class) {
            @Override
            public void onNetworkError() {
                studyDataInfoView.netError();
            }

            @Override
            public void onError(Call call, Exception e, StudyDataInfoResponse response) {
                // Request errors become a generic system-error call with no message.
                studyDataInfoView.systemError();
            }

            @Override
            public void onOtherStatus(String statusCode, StudyDataInfoResponse response) {
                studyDataInfoView.GetStudyFailed(response.getMsg());
            }

            @Override
            public void onSuccess(StudyDataInfoResponse response) {
                int totalItem = response.getData().getTotalItem();
                // Only an empty first page counts as empty. A later page with zero items takes the
                // success path with totalPage 0.
                if (totalItem == 0 && pageIndex == 1) {
                    studyDataInfoView.emptyData();
                } else {
                    // Ceiling division, e.g. 23 items at 10 per page gives d 2 and m 3, so 3
                    // pages, while 20 items gives exactly 2.
                    int d = totalItem / pageSize;
                    int m = totalItem % pageSize;
                    int totalPage = m != 0 ? d + 1 : d;
                    studyDataInfoView.GetStudySuccess(response.getData(),totalPage);
                }
            }
        });
    }
}
