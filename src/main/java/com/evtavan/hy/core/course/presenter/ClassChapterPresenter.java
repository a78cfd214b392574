/*
 * Loads the chapters of one class within a course and forwards the result to an attached
 * ClassChapterView. The request sends the course id, class id and stored token. Network failures
 * call netError and generic errors call systemError. Any other server status passes only the
 * server's message to getClassChapterFailed, dropping the status code. attachView must run before
 * the response arrives, since every callback uses the field it sets.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.ClassChapterResponse;
import com.evtavan.hy.core.course.view.ClassChapterView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ClassChapterPresenter extends BasePresenter {
    ClassChapterView mClassChapterView;
    public ClassChapterPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mClassChapterView = (ClassChapterView) view;
    }

    /**
     * Both ids are put into the map as given. HashMap accepts null values, so a null id is not
     * rejected at this point.
     */
    public void getClassChapters(String courseId,String classId){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId",courseId);
        map.put("classId", classId);
        map.put("token", SPUtils.getToken());
        ApiHelper.getClassChapters(map, new EntityCallBack<ClassChapterResponse>(ClassChapterResponse.class) {
            @Override
            public void onNetworkError() {
                mClassChapterView.netError();
            }

            @Override
            public void onError(Call call, Exception e, ClassChapterResponse response) {
                mClassChapterView.systemError();
            }

            @Override
            public void onOtherStatus(String status, ClassChapterResponse response) {
                mClassChapterView.getClassChapterFailed(response.getMsg());
            }

            @Override
            public void onSuccess(ClassChapterResponse response) {
                mClassChapterView.getClassChapterSuccess(response.getData());
            }
        });
    }
}
