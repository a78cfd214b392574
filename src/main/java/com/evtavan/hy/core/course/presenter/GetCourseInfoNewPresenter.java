/*
 * Loads a course's base info and then, in a second request, its evaluation score, which is rounded
 * into the course bean before the view sees it. The requests are chained: queryCourseEvalution
 * runs only from the first request's success callback. Each successful base query ends in exactly
 * one queryCourseBaseInfoSuccess, whatever happens to the score request. Failures of the first
 * request go instead to queryCourseBaseInfoFailed or otherMessage. attachView must run before any
 * query.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryCourseBaseResponse;
import com.evtavan.hy.api.response.QueryCourseEvalutionResponse;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoNewView;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GetCourseInfoNewPresenter extends BasePresenter {
    /**
     * Set by attachView; both chained requests report through it.
     */
    QueryCourseBaseInfoNewView mQueryCourseBaseInfoView;

    public GetCourseInfoNewPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mQueryCourseBaseInfoView = (QueryCourseBaseInfoNewView) baseView;
    }

    /**
     * isRefresh is not sent to the server; it is carried through both requests and handed back to
     * the view unchanged.
     */
    public void queryCourseInfoNew(String coursesId, boolean isRefresh, String inviteLinkId, String originalType) {
        Map<String, String> params = new HashMap<String, String>(16);
        // The token is added only when logged in, so the same query also serves signed-out users.
        if (SPUtils.getIsLogin()) {
            params.put("token", SPUtils.getToken());
        }
        params.put("courseId", coursesId);
        // inviteLinkId and originalType are sent as a pair, and only when inviteLinkId is
        // non-empty; otherwise originalType is ignored.
        if (!TextUtils.isEmpty(inviteLinkId)) {
            params.put("inviteLinkId", inviteLinkId);
            params.put("originalType", originalType);
        }
        ApiHelper.getCourseBaseInfoNew(params, new EntityCallBack<QueryCourseBaseResponse>(QueryCourseBaseResponse.class) {
            @Override
            public void onNetworkError() {
                mQueryCourseBaseInfoView.queryCourseBaseInfoFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryCourseBaseResponse mode) {
                mQueryCourseBaseInfoView.queryCourseBaseInfoFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String code, QueryCourseBaseResponse mode) {
                // Unlike the failure callbacks above, this passes both the server code and its
                // message.
                mQueryCourseBaseInfoView.otherMessage(code, mode.getMsg());
            }

            @Override
            public void onSuccess(QueryCourseBaseResponse mode) {
                CourseBean courseBaseInfo = mode.getData();
                // The view is not notified here; it waits until the score lookup finishes.
                queryCourseEvalution(coursesId, courseBaseInfo, isRefresh);
            }
        });
    }

    /**
     * Adds the rounded evaluation score to courseBaseInfo, then reports it as success on every
     * path.
     */
    private void queryCourseEvalution(String coursesId, CourseBean courseBaseInfo, boolean isRefresh) {
        // A null bean skips the score request and is still reported as success, so the view must
        // handle a null course.
        if (courseBaseInfo == null) {
            mQueryCourseBaseInfoView.queryCourseBaseInfoSuccess(courseBaseInfo, isRefresh);
            return;
        }
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("courseId", coursesId);
        ApiHelper.getCourseEvalution(params, new EntityCallBack<QueryCourseEvalutionResponse>(QueryCourseEvalutionResponse.class) {
            // The three failure paths below still report success, with the bean's score left as
            // the base query returned it.
            @Override
            public void onNetworkError() {
                mQueryCourseBaseInfoView.queryCourseBaseInfoSuccess(courseBaseInfo, isRefresh);
            }

            @Override
            public void onError(Call call, Exception e, QueryCourseEvalutionResponse mode) {
                mQueryCourseBaseInfoView.queryCourseBaseInfoSuccess(courseBaseInfo, isRefresh);
            }

            @Override
            public void onOtherStatus(String code, QueryCourseEvalutionResponse mode) {
                mQueryCourseBaseInfoView.queryCourseBaseInfoSuccess(courseBaseInfo, isRefresh);
            }

            @Override
            public void onSuccess(QueryCourseEvalutionResponse mode) {
                if (mode != null) {
                    QueryCourseEvalutionResponse.CourseEvalutionBean data = mode.getData();
                    if (data != null) {
                        float score = data.getScore();
                        // The BigDecimal is built from the float's printed digits, so rounding
                        // follows what the float displays: 4.25f becomes "4.25" and rounds half-up
                        // to 4.3, and 3.84f gives 3.8.
                        BigDecimal scoreDecimal = new BigDecimal(String.valueOf(score));
                        float finalScore = scoreDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        courseBaseInfo.setScore(finalScore);
                    }
                }
                // Reached even when the response or its data is null, in which case the bean goes
                // out with its score unchanged.
                mQueryCourseBaseInfoView.queryCourseBaseInfoSuccess(courseBaseInfo, isRefresh);
            }
        });
    }
}
