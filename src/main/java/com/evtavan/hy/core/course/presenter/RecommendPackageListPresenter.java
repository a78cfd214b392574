/*
 * Loads the items of a recommended package by package id and tells the view whether there is a
 * list to show. Success splits two ways: Success gets a non-empty list, and emptyData covers a
 * null or empty list. Network failure goes to netError, exceptions go to systemError, and other
 * statuses go to Failed with the body's message. attachView must be called first.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.RecommendPackageList;
import com.evtavan.hy.api.response.RecommendPackageListResponse;
import com.evtavan.hy.core.course.view.RecommendPackageListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RecommendPackageListPresenter extends BasePresenter {
    RecommendPackageListView recommendPackageListView;

    public RecommendPackageListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        recommendPackageListView = (RecommendPackageListView) baseView;
    }

    public void listPackageInfoByPackageId(String packageId){
        Map<String, String> map = new HashMap<>(16);
        // packageId is the only request parameter.
        map.put("packageId",packageId);
        ApiHelper.listPackageInfoByPackageId(map,
                new EntityCallBack<RecommendPackageListResponse>(RecommendPackageListResponse.class) {
                    @Override
                    public void onNetworkError() {
                        recommendPackageListView.netError();
                    }

                    @Override
                    public void onError(Call call, Exception e, RecommendPackageListResponse recommendPackageListResponse) {
                        recommendPackageListView.systemError();
                    }

                    @Override
                    public void onOtherStatus(String msg, RecommendPackageListResponse recommendPackageListResponse) {
                        // Uses the message from the response body, not the msg argument, so this
                        // reads the response object directly.
                        recommendPackageListView.Failed(recommendPackageListResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(RecommendPackageListResponse recommendPackageListResponse) {
                        // The list sits inside the data object, and the checks below cover the
                        // list only.
                        List<RecommendPackageList.ListBean> list=recommendPackageListResponse.getData().getList();
                        // A null list and a zero-size list both lead to emptyData, so Success
                        // never receives an empty list.
                        if (list!=null&&list.size()>0){
                            recommendPackageListView.Success(list);
                        }
                        else {
                            recommendPackageListView.emptyData();
                        }
                    }
                });
    }
}
