/*
 * Records a study event by posting the token, courseId and classId. The reply is not passed to any
 * view, because each callback body is empty, so callers get no confirmation.
 */
package com.evtavan.hy.core.userstudy.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserStudyRecordPresenter extends BasePresenter {
    public UserStudyRecordPresenter(Context context) {
        super(context);
    }

    /**
     * Only delegates to the base class; this presenter keeps no typed view reference.
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
    }

    public void addStudyRecord(String courseId, String classId){
        Map<String,String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("courseId",courseId);
        // courseId and classId are sent as given, with no empty check.
        params.put("classId",classId);

        ApiHelper.userAddStudyRecord(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse response) {
            }

            @Override
            public void onOtherStatus(String status, BaseResponse response) {
            }

            @Override
            public void onSuccess(BaseResponse response) {

            }
        });
    }
}
