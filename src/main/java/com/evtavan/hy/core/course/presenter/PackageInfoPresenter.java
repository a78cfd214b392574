/*
 * Loads a recommended course package by its id and gives the package part of the response to the
 * attached view, which attachView must set first. A network failure calls netError and an
 * exception calls systemError. A non-success status calls Failed with the server message, and
 * success calls Success with the coursePackage object taken from the response data.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.PackageInfoResponse;
import com.evtavan.hy.core.course.view.PackageInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PackageInfoPresenter extends BasePresenter {
    PackageInfoView packageInfoView;

    public PackageInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        packageInfoView = (PackageInfoView) baseView;
    }

    public void getRecommendPackage(String packageId) {
        Map<String, String> params = new HashMap<>(16);
        params.put("packageId", packageId);
        ApiHelper.getRecommendPackage(params,new EntityCallBack<PackageInfoResponse>(PackageInfoResponse.class) {
            @Override
            public void onNetworkError() {
                packageInfoView.netError();
            }

            @Override
            public void onError(Call call, Exception e, PackageInfoResponse mode) {
                packageInfoView.systemError();
            }

            @Override
            public void onOtherStatus(String code, PackageInfoResponse mode) {
                // Only the server message is forwarded; the status code is dropped.
                packageInfoView.Failed(mode.getMsg());

            }

            @Override
            public void onSuccess(PackageInfoResponse mode) {
                // Only the coursePackage inside data is passed on; the rest of the response data
                // is not used.
                packageInfoView.Success(mode.getData().getCoursePackage());
            }
        });
    }
}
