/*
 * Reports a daily share of a course on a given channel and tells an EverydayShareView whether the
 * server accepted it. attachView must be called before everydayShare, because the callbacks use
 * the stored view. Success carries no payload. Failures pass a fixed network or request-error
 * message, or the server's msg for other statuses.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.core.mine.view.EverydayShareView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EverydaySharePresenter extends BasePresenter {

    EverydayShareView everydayShareView;

    public EverydaySharePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        everydayShareView = (EverydayShareView) view;
    }


    /**
     * 每日分享
     */
    public void everydayShare(String courseId, String channel) {
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId", courseId);
        map.put("channel", channel);
        ApiHelper.everydayShare(map, new EntityCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onNetworkError() {
                everydayShareView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse pEntityResponse) {
                everydayShareView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String errorCode, BaseResponse pEntityResponse) {
                everydayShareView.Failed(pEntityResponse.getMsg());
            }

            @Override
            public void onSuccess(BaseResponse pEntityResponse) {
                // The response body is ignored; reaching onSuccess is enough to count the share as
                // done.
                everydayShareView.Success();
            }
        });
    }


}
