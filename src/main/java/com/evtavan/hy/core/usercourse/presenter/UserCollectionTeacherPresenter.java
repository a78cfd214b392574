/*
 * Sends a cancel-collection request for a teacher, with the saved token and a terminal type of 2,
 * and reports the outcome to the attached view. attachView has to run first so the callbacks have
 * a view to call. Network and request errors map to netError and systemError, and other statuses
 * pass on the server message. A success status calls collectionTeacherSuccess without reading the
 * response body.
 */
package com.evtavan.hy.core.usercourse.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.core.usercourse.view.UserCollectionTeacherView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserCollectionTeacherPresenter extends BasePresenter {

    UserCollectionTeacherView mUserCollectionTeacherView;

    public UserCollectionTeacherPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 绑定View
     */
    public void attachView(BaseView view) {
        super.attachView(view);
        mUserCollectionTeacherView = (UserCollectionTeacherView) view;
    }

    public void cancelCollection(String teacherId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("token", SPUtils.getToken());
        params.put("teacherId", teacherId);
        // terminalType is sent as the fixed string 2, the same value the live course calendar
        // request sends.
        params.put("terminalType", "2");
        ApiHelper.setCancelCollection(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onNetworkError() {
                mUserCollectionTeacherView.netError();
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse reponse) {
                mUserCollectionTeacherView.systemError();
            }

            @Override
            public void onOtherStatus(String status, BaseResponse reponse) {
                mUserCollectionTeacherView.collectionTeacherFaild(reponse.getMsg());
            }

            @Override
            public void onSuccess(BaseResponse reponse) {
                mUserCollectionTeacherView.collectionTeacherSuccess();
            }
        });
    }

}
