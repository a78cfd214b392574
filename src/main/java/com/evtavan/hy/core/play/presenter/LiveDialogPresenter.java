/*
 * Fetches content for dialogs shown when leaving a live view and hands it to the attached
 * LivingBackDialogiView. getDialogAction asks ApiHelper.getDialogAction for a close action with
 * sceneCode "14" and passes the reply to getLivingDialogSuccess. When eventId is "16", it then
 * calls getDetainCoursePopup with the chainId and nodeId from the returned chain action.
 * getDetainCoursePopup passes its result to getLivingCourseSuccess. Errors and non-success
 * statuses are ignored in both requests, and the view is null-checked before each call.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.LiveChainActionResponse;
import com.evtavan.hy.api.response.LiveDetailCoursePopupReponse;
import com.evtavan.hy.core.play.view.LivingBackDialogiView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LiveDialogPresenter extends BasePresenter {

    LivingBackDialogiView mBackDialogiView;


    public LiveDialogPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mBackDialogiView = (LivingBackDialogiView) view;
    }


    /**
     * Also called from getDialogAction's success handler with ids the server returned, so the
     * arguments may come from a caller or from that reply.
     */
    public void getDetainCoursePopup(String chainId, String nodeId) {
        Map<String, String> map = new HashMap<>(16);
        map.put("chainId", chainId);
        map.put("nodeId", nodeId);
        ApiHelper.getDetainCoursePopup(map, new EntityCallBack<LiveDetailCoursePopupReponse>(LiveDetailCoursePopupReponse.class) {

            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(Call call, Exception e, LiveDetailCoursePopupReponse response) {

            }

            @Override
            public void onOtherStatus(String code, LiveDetailCoursePopupReponse response) {

            }

            @Override
            public void onSuccess(LiveDetailCoursePopupReponse response) {
                if (response.getData() != null && mBackDialogiView != null) {
                    mBackDialogiView.getLivingCourseSuccess(response.getData());
                }
            }
        });
    }

    /**
     * 获取系统关闭弹窗动作
     */
    public void getDialogAction(final String eventId, String courseId, String chainId, String nodeId, String triggerType) {
        // eventId is final because the success callback reads it again to decide whether to chain.
        final Map<String, String> map = new HashMap<>(16);
        map.put("sceneCode", "14");
        map.put("eventId", eventId);
        //关闭原因 转换 type
        map.put("triggerType", TextUtils.isEmpty(triggerType) ? "11" : triggerType);
        // courseId is sent only for eventId "16"; every other event sends an empty string.
        map.put("courseId", "16".equals(eventId) ? courseId : "");
        map.put("chainId", chainId);
        map.put("nodeId", nodeId);
        ApiHelper.getDialogAction(map, new EntityCallBack<LiveChainActionResponse>(LiveChainActionResponse.class) {

            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(Call call, Exception e, LiveChainActionResponse response) {
            }

            @Override
            public void onOtherStatus(String code, LiveChainActionResponse response) {
            }

            @Override
            public void onSuccess(LiveChainActionResponse response) {
                // Without data, neither the view callback nor the chained popup request happens.
                if (response.getData() != null) {
                    if (mBackDialogiView != null) {
                        mBackDialogiView.getLivingDialogSuccess(response.getData());
                    }
                    if ("16".equals(eventId)){
                        // The chained request uses the chainId and nodeId from the reply, not the
                        // ones passed into getDialogAction.
                        getDetainCoursePopup(response.getData().getChainAction().getChainId(),response.getData().getChainAction().getNodeId());
                    }
                }
            }


        });

    }
}
