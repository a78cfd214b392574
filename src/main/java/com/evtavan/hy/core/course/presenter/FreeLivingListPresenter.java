/*
 * Loads a page of free live courses, filtered by the locally saved interest ids, and reports it to
 * a FreeLivingListView. Paging values come from the caller, and id and oldUuid are sent as given.
 * Success passes the data straight to the view with no empty check, and a null response is
 * reported as a system error.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.FreeLivingListResponse;
import com.evtavan.hy.core.course.view.FreeLivingListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.TempData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FreeLivingListPresenter extends BasePresenter {

    FreeLivingListView freeLivingListView;

    public FreeLivingListPresenter(Context ctx) {
        super(ctx);
    }


    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException if the view does not implement FreeLivingListView.
        // The callbacks use this field without a null check.
        freeLivingListView = (FreeLivingListView) view;

    }

    public void getLivingCourseList(final int pageIndex, int pageSize,String id,String oldUuid){
        Map<String,String> map = new HashMap<String,String>(16);
        map.put("pageIndex", ""+pageIndex);
        map.put("pageSize",""+pageSize);
        // The category filter is read from TempData at call time, so a change of interests affects
        // only later requests.
        map.put("localCateId", TempData.getLocalInterestIds());

        map.put("id", id);
        map.put("oldUuid", oldUuid);
        ApiHelper.getFreeLivingList(map, new EntityCallBack<FreeLivingListResponse>(FreeLivingListResponse.class) {

            @Override
            public void onNetworkError() {
                freeLivingListView.netError();

            }

            @Override
            public void onError(Call call, Exception e, FreeLivingListResponse response) {
                freeLivingListView.systemError();

            }

            @Override
            public void onOtherStatus(String status, FreeLivingListResponse response) {
                freeLivingListView.getLivingListFailed(response.getMsg());

            }

            @Override
            public void onSuccess(FreeLivingListResponse response) {
                // A null response falls back to systemError, the same signal as a request error,
                // so the view has no separate case for it.
                if (response != null) {
                    freeLivingListView.getLivingListSuccess(response.getData());
                } else {
                    freeLivingListView.systemError();
                }
            }
        });

    }
}
