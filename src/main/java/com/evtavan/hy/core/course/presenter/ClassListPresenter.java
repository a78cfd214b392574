/*
 * Loads the class list for a course and forwards the result to an attached ClassListView. The
 * request sends the course id and the stored token. Network failures, generic errors and other
 * server statuses map to netError, systemError and getClassListFailed with the server message, and
 * a success passes on the response data. attachView must run first because the callbacks use the
 * field it sets.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.ClassListResponse;
import com.evtavan.hy.core.course.view.ClassListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ClassListPresenter extends BasePresenter {
    /**
     * Holds the attached view cast to ClassListView. Despite its name, it is the only view this
     * presenter calls.
     */
    ClassListView mQueryCateView;
    public ClassListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mQueryCateView = (ClassListView) view;
    }

    public void getClassList(String courseId){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId",courseId);
        map.put("token", SPUtils.getToken());
        ApiHelper.getClassList(map, new EntityCallBack<ClassListResponse>(ClassListResponse.class) {

            @Override
            public void onNetworkError() {
                mQueryCateView.netError();
            }

            @Override
            public void onError(Call call, Exception e, ClassListResponse response) {
                mQueryCateView.systemError();
            }

            @Override
            public void onOtherStatus(String status, ClassListResponse response) {
                mQueryCateView.getClassListFailed(response.getMsg());
            }

            @Override
            public void onSuccess(ClassListResponse response) {
                mQueryCateView.getClassListSuccess(response.getData());
            }
        });
    }
}
