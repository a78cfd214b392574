/*
 * Fetches the learning tasks of one course by id, type and teaching method, and hands the task
 * list to the view. It also hands back the caller's identifiers. The request carries no token.
 * attachView must run first, since each callback uses the stored view.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.LearnTaskInfoResponse;
import com.evtavan.hy.core.mine.view.LearnTaskInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LearnTaskInfoPresenter extends BasePresenter {
    LearnTaskInfoView learnTaskInfoView;

    public LearnTaskInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        learnTaskInfoView = (LearnTaskInfoView) v;
    }

    /**
     * The parameters are final so the anonymous callback can capture them. classId is never sent
     * and is only passed through to the view.
     */
    public void getLearnTaskInfo(final String courseId, final String courseType, final String teachingMethod, final String classId){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId", courseId);
        map.put("courseType", courseType);
        map.put("teachingMethod", teachingMethod);
        ApiHelper.getLearnTaskInfo(map, new EntityCallBack<LearnTaskInfoResponse>(LearnTaskInfoResponse.class) {
            @Override
            public void onNetworkError() {
                learnTaskInfoView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, LearnTaskInfoResponse response) {
                learnTaskInfoView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String statusCode, LearnTaskInfoResponse response) {
                // A non-success status shows the server's message.
                learnTaskInfoView.Failed(response.getMsg());
            }

            @Override
            public void onSuccess(LearnTaskInfoResponse response) {
                // Only the list inside data is forwarded, together with the four caller values, so
                // the view can tie the tasks to the course it asked about.
                learnTaskInfoView.Success(response.getData().getList(),courseId,classId,courseType, teachingMethod);
            }
        });
    }
}
