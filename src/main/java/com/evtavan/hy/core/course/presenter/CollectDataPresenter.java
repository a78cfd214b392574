/*
 * Uploads a JSON payload to the collect-data endpoint and retries once after a failure.
 * collectData posts the string with the shared normal headers. A transport error, a status other
 * than "0", or a reply that does not parse as a JSON object each call againCollect. againCollect
 * waits 2000 ms and posts the same body to the same URL, this time with the presenter's own header
 * map. The retry only logs its outcome and never schedules another, so each collectData call sends
 * the body at most twice. The attached view hears onSuccess or onFail only from the first attempt,
 * and only if attachView has run.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.core.course.view.CollectDatasView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class CollectDataPresenter extends BasePresenter {

    /**
     * Set by attachView and null until then; the response handler checks it before notifying the
     * view.
     */
    CollectDatasView mCollectDatasView;

    /**
     * Headers used only by the delayed retry. The map is filled once in the constructor, so a
     * token stored later is not picked up; the first attempt uses ApiBase.getNormalHeader()
     * instead.
     */
    private Map<String, String> tempHead = new HashMap<>();

    public CollectDataPresenter(Context ctx) {
        super(ctx);
        tempHead.put("terminalType", "2");
        // The token header is added only when a non-empty token is stored at construction time;
        // otherwise the retry sends just terminalType "2".
        if (!TextUtils.isEmpty(SPUtils.getToken())) {
            tempHead.put("token",SPUtils.getToken());
        }
    }

    /**
     * 延迟两秒后重新上报一次
     * @param json
     * @param url
     */
    private void againCollect(final String json,final String url){
        try {
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none. The catch below then only prints the trace, and no retry is scheduled.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    OkHttpUtils.postString()
                            .url(url)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(json)
                            .headers(tempHead)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                    // A failed retry is logged and dropped; no further attempt
                                    // follows.
                                    LogUtil.e("collectData onError ="+e.getMessage());

                                }
                                @Override
                                public void onResponse(String response, int id) {
                                    try {


                                        LogUtil.d("collectData onResponse  ="+response);
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }
                                }

                            });
                }
            }, 2000);





        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mCollectDatasView = (CollectDatasView) view;
    }

    public void collectData(String json) {
        // Final so the callbacks can hand the same URL to againCollect.
        final String url =  Constant.collectData;
        LogUtil.d("collectData json ="+json);
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure triggers the single delayed retry with the unchanged
                        // body.
                        againCollect(json,url);
                        LogUtil.e("collectData onError ="+e.getMessage());

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString gives an empty string when status is missing, so a reply
                            // without a status counts as a failure and is retried.
                            final String status = jsonObject.optString("status");
                            LogUtil.d("collectData onResponse  ="+response);
                            if("0".equals(status)){
                                // With no attached view, a "0" status is just ignored; no retry
                                // follows because the upload succeeded.
                                if(mCollectDatasView!=null) {
                                    mCollectDatasView.onSuccess();
                                    LogUtil.d("collectData json = SUCCESSCODE");
                                }

                            }else {

                                if(mCollectDatasView!=null) {
                                    // The view is told of the failure before the retry is
                                    // scheduled, so it may see onFail even when the retry later
                                    // succeeds.
                                    mCollectDatasView.onFail(status,jsonObject.optString("msg"));
                                }
                                againCollect(json,url);
                            }
                        } catch (Exception e) {
                            LogUtil.d("collectData json ="+e.getMessage());
                            // A body that is not a JSON object lands here and is retried like any
                            // other failure. So does an exception thrown by the view callbacks
                            // above, even after a "0" status.
                            againCollect(json,url);
                            e.printStackTrace();
                        }
                    }
                });
    }

}
