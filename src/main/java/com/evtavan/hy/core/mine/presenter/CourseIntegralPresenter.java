/*
 * Requests the scoring rules for a course, optionally narrowed to one task, and passes the
 * response data or a failure message to a CourseIntegralView. attachView must run before
 * courseIntegral, because each callback writes through the stored view. Network errors and request
 * errors map to fixed messages, while other statuses forward the server's msg.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.CourseIntegralInfoResponse;
import com.evtavan.hy.core.mine.view.CourseIntegralView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CourseIntegralPresenter extends BasePresenter {

    CourseIntegralView courseIntegralView;

    public CourseIntegralPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        courseIntegralView = (CourseIntegralView) view;
    }


    /**
     * 课程积分规则
     */
    public void courseIntegral(String courseId, String taskId) {
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId", courseId);
        // taskId is left out of the request when it is null or empty, so only courseId is sent.
        // courseId is put even when it is null.
        if (!TextUtils.isEmpty(taskId)) {
            map.put("taskId", taskId);
        }
        ApiHelper.courseIntegral(map, new EntityCallBack<CourseIntegralInfoResponse>(CourseIntegralInfoResponse.class) {
            @Override
            public void onNetworkError() {
                courseIntegralView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, CourseIntegralInfoResponse pEntityResponse) {
                courseIntegralView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String errorCode, CourseIntegralInfoResponse pEntityResponse) {
                courseIntegralView.Failed(pEntityResponse.getMsg());
            }

            @Override
            public void onSuccess(CourseIntegralInfoResponse pEntityResponse) {
                // Only the data part reaches the view; on success the response's msg is dropped.
                courseIntegralView.Success(pEntityResponse.getData());
            }
        });
    }


}
