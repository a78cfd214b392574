/*
 * Sends the student, teacher, course and class ids with the saved token to setOneTeacherSource and
 * reports to a JsonView set by attachView, which must run first. Network errors, request errors
 * and other statuses all call the same failed method, so the view cannot tell them apart. A
 * success passes the raw JSON response on.
 */
package com.evtavan.hy.core.usercourse.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.resource.view.JsonView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class UserTeacherPresenter extends BasePresenter {

     /**
      * Null until attachView runs; attachView throws ClassCastException if the view is not a
      * JsonView.
      */
     JsonView mJsonView;

    public UserTeacherPresenter(Context mContext) {
        super(mContext);
    }

    public void attachView(BaseView view) {
        super.attachView(view);
        mJsonView = (JsonView) view;
    }

    public void setTeacherInfo(String studentId,String teacherId,String courseId,String classId) {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("teacherId", teacherId);
        params.put("courseId", courseId);
        params.put("classId", classId);
        params.put("token", SPUtils.getToken());
        ApiHelper.setOneTeacherSource(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mJsonView.failed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject reponse) {
                mJsonView.failed();
            }

            @Override
            public void onOtherStatus(String status, JSONObject reponse) {
                mJsonView.failed();
            }

            @Override
            public void onSuccess(JSONObject reponse) {
                mJsonView.success(reponse);
            }
        });
    }

}
