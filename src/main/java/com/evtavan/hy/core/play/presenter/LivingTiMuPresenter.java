/*
 * Drives the in-class quiz of a live chapter for a LivingKeTangLianXiView. It checks whether the
 * chapter has questions, fetches the current question and past questions, and submits answers. The
 * current question takes two requests in order. getLivingIngTiMu fetches it, then getCountDown
 * fetches its countdown, stores it on the same bean and only then gives the bean to the view. The
 * courseId and classId from the constructor are shared by all methods for LiveErrorUpload reports
 * on non-success statuses. attachView must run before any reply arrives, since the callbacks use
 * the view field it sets.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.LivingTiMiItemBean;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.api.response.LivingTiMuInfoItemResponse;
import com.evtavan.hy.api.response.LivingTiMuListResponse;
import com.evtavan.hy.core.play.view.LivingKeTangLianXiView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LivingTiMuPresenter extends BasePresenter {
    /**
     * Assigned in attachView; callbacks call it without a null check.
     */
    LivingKeTangLianXiView mLivingKeTangLianXiView;
    String courseId;
    String classId;
    String chapterId;

    /**
     * Each request method takes its own chapterId argument, which hides the chapterId field inside
     * that method.
     */
    public LivingTiMuPresenter(Context tContext, String courseId, String classId, String chapterId) {
        super(tContext);
        this.courseId = courseId;
        this.classId = classId;
        this.chapterId = chapterId;
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mLivingKeTangLianXiView = (LivingKeTangLianXiView) view;
    }

    public void checkChaperHasTiMus(final String chapterId) {
        // terminalType is always sent as "2".
        Map<String, String> params = new HashMap<>(16);
        params.put("chapterId", chapterId);
        params.put("terminalType", "2");

        // Unlike the other requests, this one calls OkHttpUtils directly with ApiBase's normal
        // headers and parses the reply by hand as JSON.
        OkHttpUtils.get()
                .url(Constant.checkChaperHasTiMus)
                .params(params)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {
                    // A transport failure reaches neither the view nor LiveErrorUpload.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject mJSONObject = new JSONObject(response);

                            String status = mJSONObject.optString("status");
                            JSONObject dataJsonObject = mJSONObject.optJSONObject("data");

                            // The view is told only when status is "0" and a data object is
                            // present. optBoolean yields false when hasQuestion is missing, so the
                            // view then hears there are no questions.
                            if ("0".equals(status) && dataJsonObject != null) {
                                LogUtil.d("##### checkChaperHasTiMus =" + dataJsonObject);
                                boolean hasQuestion = dataJsonObject.optBoolean("hasQuestion");
                                mLivingKeTangLianXiView.checkHasTiMus(hasQuestion);
                            } else {
                                // Any other reply is reported to LiveErrorUpload with the reply's
                                // traceId and msg; the view gets no callback.
                                String traceId = mJSONObject.optString("traceId");
                                String msg = mJSONObject.optString("msg");
                                LiveErrorUpload.TZStuHasAnswer(status,courseId,classId,traceId,msg,mContext);

                            }
                        } catch (Exception e) {
                            // A malformed reply is only logged, and the view gets no callback.
                            LogUtil.e("### checkChaperHasTiMus =" + e.getMessage());
                        }
                    }
                });
    }

    public void getLivingIngTiMu(final String chapterId) {
        Map<String, String> params = new HashMap<>();
        params.put("chapterId", chapterId);
        // A successful reply does not reach the view directly; getCountDown finishes the job.
        ApiHelper.getLivingIngTiMu(params, new EntityCallBack<LivingTiMuInfoItemResponse>(LivingTiMuInfoItemResponse.class) {
            @Override
            public void onNetworkError() {
                mLivingKeTangLianXiView.getLivingIngTiMuFail("-1", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, LivingTiMuInfoItemResponse response) {
                mLivingKeTangLianXiView.getLivingIngTiMuFail("-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, LivingTiMuInfoItemResponse response) {
                // Status "6101" logs the user out and skips both the view and the error upload.
                if ("6101".equals(status)) {
                    //重新登录
                    SystemHelp.logout(mContext);
                } else {
                    // The view gets the server's own status and message, and the same failure is
                    // also uploaded.
                    mLivingKeTangLianXiView.getLivingIngTiMuFail(response.getStatus(), response.getMsg());
                    LiveErrorUpload.TZStuAnswerIng(status,courseId,classId,response.getTraceId(),response.getMsg(),mContext);
                }
            }

            @Override
            public void onSuccess(LivingTiMuInfoItemResponse response) {
                if (response.getData() != null) {
                    // Chains the second request, keyed by the question's id, with the bean that
                    // the countdown will be written into.
                    getCountDown(response.getData().getQuestionId(),response.getData());
                } else {
                    mLivingKeTangLianXiView.getLivingIngTiMuFail("-1", "系统异常");
                }
            }
        });
    }

    /**
     * Fetches the chapter's earlier questions; failures report "-1" for network errors and "-2"
     * otherwise.
     */
    public void getLivingHistoryTiMus(String chapterId) {
        Map<String, String> params = new HashMap<>();
        params.put("chapterId", chapterId);
        ApiHelper.getLivingHistoryTiMus(params, new EntityCallBack<LivingTiMuListResponse>(LivingTiMuListResponse.class) {
            @Override
            public void onNetworkError() {
                mLivingKeTangLianXiView.getLivingHistoryTiMusFailed("-1", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, LivingTiMuListResponse response) {
                mLivingKeTangLianXiView.getLivingHistoryTiMusFailed("-2", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, LivingTiMuListResponse response) {
                if ("6101".equals(status)) {
                    //重新登录
                    SystemHelp.logout(mContext);
                } else {
                    mLivingKeTangLianXiView.getLivingHistoryTiMusFailed("-2", response.getMsg());
                    LiveErrorUpload.TZStuHisAnswer(status,courseId,classId,response.getTraceId(),response.getMsg(),mContext);
                }
            }

            @Override
            public void onSuccess(LivingTiMuListResponse response) {
                if (response.getData() != null) {
                    // The view receives the list inside data, not the data object itself.
                    mLivingKeTangLianXiView.getLivingHistoryTiMusSuccess(response.getData().getList());
                } else {
                    mLivingKeTangLianXiView.getLivingHistoryTiMusFailed("-2", "系统异常");
                }
            }
        });
    }

    public void submitAnswer(String chapterId, String questionId, int answer) {
        Map<String, String> params = new HashMap<>();
        params.put("chapterId", chapterId);
        params.put("questionId", questionId);
        // The answer is sent as decimal text, so answer 2 becomes "2".
        params.put("studentAnswer", answer + "");
        ApiHelper.livingStudentAnswer(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onNetworkError() {
                // Network errors and exceptions are only logged, so the view never marks the
                // answer as submitted in these cases.
                LogUtil.d("### submitAnswer response onNetworkError =");
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse response) {
                if (response != null) {
                    LogUtil.d("### submitAnswer response status =" + response.getStatus());
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    // The view gets back the same questionId and answer that were sent, not values
                    // read from the reply.
                    mLivingKeTangLianXiView.submitAnswerSuccess(questionId, answer);
                    LogUtil.d("### submitAnswer response status =" + response.getStatus());
                }
            }

            @Override
            public void onOtherStatus(String status, BaseResponse baseResponse) {
                // Other statuses are logged and uploaded, but the view is not told. Unlike the
                // other requests, "6101" does not log out here.
                if (baseResponse != null) {
                    LogUtil.d("### submitAnswer response status =" + baseResponse.getStatus());
                    LiveErrorUpload.TZStuAnswer(status,courseId,classId,baseResponse.getTraceId(),baseResponse.getMsg(),mContext);
                }
            }
        });
    }


    /**
     * Writes the countdown into data, then hands the question to the view. If this call fails, the
     * view is told of the failure; if it has no data object, the view gets neither success nor failure.
     */
    public void getCountDown(final String questionId, final LivingTiMiItemBean data) {
        Map<String, String> params = new HashMap<>();
        params.put("questionId", questionId);
        ApiHelper.getCountDown(params, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null){
                    JSONObject dataJsonObject = response.optJSONObject("data");
                    if (dataJsonObject != null){

                        // The countdown is read and stored as a string, without parsing.
                        String countDown = dataJsonObject.optString("countDown");

                        // "-2" leaves the question unannounced
                        if ("-2".equals(countDown)){
                            return;
                        }
                        data.setCountDown(countDown);
                        mLivingKeTangLianXiView.getLivingIngTiMuSuccess(data);


                    }

                }


            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mLivingKeTangLianXiView.getLivingIngTiMuFail("-1", "系统异常");
            }

            @Override
            public void onNetworkError() {
                mLivingKeTangLianXiView.getLivingIngTiMuFail("-1", "网络错误");
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                // The server's status becomes the failure code, paired with a fixed message.
                mLivingKeTangLianXiView.getLivingIngTiMuFail(status, "系统异常");
            }
        });

    }

}
