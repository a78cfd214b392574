/*
 * Loads several kinds of configuration and forwards each result to an attached
 * NewModelGetDataView: a list of pages, action settings fetched by URL or by scene code, and
 * dialog details identified by chain and node ids. attachView must run first because every
 * callback uses the view field. Apart from the page list, each request is skipped silently when
 * the user is not logged in, and the view then gets no callback. Failures arrive as a code and
 * message pair, except for the image-dialog request.
 */
package com.evtavan.hy.core.userstudy.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.NewModeGetRequestingPagesResponse;
import com.evtavan.hy.api.response.NewModelActionDataResponse;
import com.evtavan.hy.api.response.NewModelDialogDetailResponse;
import com.evtavan.hy.api.response.NewYunYINImgDialogDetailResponse;
import com.evtavan.hy.core.userstudy.view.NewModelGetDataView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class NewModelDataPresenter extends BasePresenter {
    /**
     * Set by attachView; it is null until then, and every callback dereferences it.
     */
    private NewModelGetDataView newModelGetDataView;

    public NewModelDataPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        newModelGetDataView = (NewModelGetDataView) view;
    }


    /**
     * Sends an empty parameter map and, unlike the other requests, does not check the login flag
     * first.
     */
    public void getNewModelReqestingPages() {
        Map<String, String> params = new HashMap<>();
        ApiHelper.getNewModelReqestingPages(params, new EntityCallBack<NewModeGetRequestingPagesResponse>(NewModeGetRequestingPagesResponse.class) {

            @Override
            public void onNetworkError() {
                // Failure codes used across this class: -2 for a network error and also for any
                // other server status, and -1 for a request error. The message text differs
                // between the two -2 cases.
                newModelGetDataView.onGetPagesFail("-2", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, NewModeGetRequestingPagesResponse response) {
                newModelGetDataView.onGetPagesFail("-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, NewModeGetRequestingPagesResponse response) {
                newModelGetDataView.onGetPagesFail("-2", "系统异常");
            }

            @Override
            public void onSuccess(NewModeGetRequestingPagesResponse response) {
                // The whole response object is passed on, not just its data.
                newModelGetDataView.onGetPagesSuccess(response);
            }
        });
    }

    /**
     * 已登录时按 url 获取行为配置数据
     *
     * @param url 配置接口地址
     */
    public void newModelGetActionSetting(String url) {
        LogUtil.d("newModelGetActionSetting", "newModelGetActionSetting url =" + url);
        // An empty or null URL returns without a request and without notifying the view.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //判断用户是否登录了
        if (!SPUtils.getIsLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The URL is passed as given with an empty parameter map. The result shares the
        // onGetActionData callbacks with the scene-code overload, so the view cannot tell which
        // call produced it.
        ApiHelper.newModelGetActionSetting(url, params, new EntityCallBack<NewModelActionDataResponse>(NewModelActionDataResponse.class) {

            @Override
            public void onNetworkError() {
                newModelGetDataView.onGetActionDataFail("-2", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, NewModelActionDataResponse response) {
                newModelGetDataView.onGetActionDataFail("-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, NewModelActionDataResponse response) {
                newModelGetDataView.onGetActionDataFail("-2", "系统异常");
            }

            @Override
            public void onSuccess(NewModelActionDataResponse response) {
                newModelGetDataView.onGetActionDataSuccess(response.getData());
            }
        });
    }


    /**
     * contentBean is not sent to the server. It is final so the success callback can hand it back
     * unchanged with the detail, pairing each reply with the item that asked for it.
     */
    public void newModelGetDialogDetail(String chainId, String nodeId, final NewModelActionDataResponse.ContentBean contentBean) {
        if (!SPUtils.getIsLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // chainId and nodeId are put in as given, even when empty, unlike the optional handling in
        // the scene-code overload.
        params.put("chainId", chainId);
        params.put("nodeId", nodeId);
        ApiHelper.newModelGetDialogDetail(params, new EntityCallBack<NewModelDialogDetailResponse>(NewModelDialogDetailResponse.class) {

            @Override
            public void onNetworkError() {
                newModelGetDataView.onGetDialogDetailFail("-2", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, NewModelDialogDetailResponse response) {
                newModelGetDataView.onGetDialogDetailFail("-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, NewModelDialogDetailResponse response) {
                newModelGetDataView.onGetDialogDetailFail("-2", "系统异常");
            }

            @Override
            public void onSuccess(NewModelDialogDetailResponse response) {
                newModelGetDataView.onGetDialogDetailSuccess(response, contentBean);
            }
        });
    }

    /**
     * Uses the same login check, parameters and contentBean pass-through as
     * newModelGetDialogDetail, but calls the image-dialog endpoint.
     */
    public void newModelGetDialogSimpleImgDetail(String chainId, String nodeId, final NewModelActionDataResponse.ContentBean contentBean) {
        if (!SPUtils.getIsLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("chainId", chainId);
        params.put("nodeId", nodeId);
        ApiHelper.newModelGetDialogSimpleImgDetail(params, new EntityCallBack<NewYunYINImgDialogDetailResponse>(NewYunYINImgDialogDetailResponse.class) {

            // Network, request and status failures are ignored here, so the view only hears back
            // on success.
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(Call call, Exception e, NewYunYINImgDialogDetailResponse response) {

            }

            @Override
            public void onOtherStatus(String status, NewYunYINImgDialogDetailResponse response) {

            }

            @Override
            public void onSuccess(NewYunYINImgDialogDetailResponse response) {
                newModelGetDataView.onGetDialogImgSimpleDetailSuccess(response, contentBean);
            }
        });
    }

    /**
     * Builds the query from a scene code instead of a URL. triggerType is always 1, and chainId
     * and nodeId are added only when non-empty. For example, sceneCode "A", chainId "c1" and
     * nodeId "" send sceneCode=A, triggerType=1 and chainId=c1.
     */
    public void newModelGetActionSetting(String sceneCode, String chainId, String nodeId) {
        if (!SPUtils.getIsLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sceneCode", sceneCode);
        params.put("triggerType", "1");
        if (!TextUtils.isEmpty(chainId)) {
            params.put("chainId", chainId);
        }
        if (!TextUtils.isEmpty(nodeId)) {
            params.put("nodeId", nodeId);
        }
        ApiHelper.newModelGetActionSetting(params, new EntityCallBack<NewModelActionDataResponse>(NewModelActionDataResponse.class) {

            @Override
            public void onNetworkError() {
                newModelGetDataView.onGetActionDataFail("-2", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, NewModelActionDataResponse response) {
                newModelGetDataView.onGetActionDataFail("-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, NewModelActionDataResponse response) {
                newModelGetDataView.onGetActionDataFail("-2", "系统异常");
            }

            @Override
            public void onSuccess(NewModelActionDataResponse response) {
                newModelGetDataView.onGetActionDataSuccess(response.getData());
            }
        });
    }

}
