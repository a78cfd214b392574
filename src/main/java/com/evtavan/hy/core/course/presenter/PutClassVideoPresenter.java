/*
 * Writes configuration entries to the server by posting a one-field JSON object straight through
 * OkHttpUtils, outside ApiHelper. Both methods use the same URL, body format and response
 * handling. putClassVideo builds the key from course and section ids, while putNode takes the key
 * from the caller and can keep failures silent. A "status" of "0" in the body counts as success.
 * Other statuses toast the server's msg, and transport errors go to netError or systemError. Here
 * the view field is null-checked before each use.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.core.course.view.PutClassVideoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class PutClassVideoPresenter extends BasePresenter {
    /**
     * May be null if attachView was never called; every callback checks it before use.
     */
    PutClassVideoView mPutClassVideoView;

    public PutClassVideoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mPutClassVideoView = (PutClassVideoView) baseView;
    }

    public void putClassVideo(String courseId, String sectionId, String node) {
        // For example, courseId "12" and sectionId "3" give the key "video_12_3". Node text a"b
        // then yields the body {"video_12_3": "a\"b"}, with a newline after the brace. Backslashes
        // are escaped before quotes, so the backslashes added for quotes are not doubled again.
        String configKey = "video_" + courseId + "_" + sectionId;
        // The token travels in the query string with terminalType=2, not in the JSON body.
        String configWrite = Constant.configWrite
                + "?terminalType=2&token="
                + SPUtils.getToken();
        // 转义反斜杠和双引号，保证生成合法的 JSON 字符串
        String json = "{\n\"" + configKey + "\": " + "\"" + node.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        OkHttpUtils.postString()
                .url(configWrite)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mPutClassVideoView != null) {
                            // Only UnknownHostException counts as a network error; every other
                            // exception, timeouts included, is reported as systemError.
                            if (e instanceof UnknownHostException) {
                                mPutClassVideoView.netError();
                            } else {
                                mPutClassVideoView.systemError();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // optString returns "" when status is absent, so a response without it
                            // takes the failure branch.
                            String code = object.optString("status");
                            if ("0".equals(code)) {
                                if (mPutClassVideoView != null) {
                                    mPutClassVideoView.getPutClassVideoSuccess();
                                }
                            } else {
                                // This toast is always shown, even when no view is attached.
                                UIUtils.showToast(object.optString("msg"));
                            }
                        } catch (Exception e) {
                            // A response body that is not JSON is only printed; the view gets no
                            // callback.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same write as putClassVideo, but with a caller-supplied key. needToast decides whether a
     * server-side failure is shown to the user.
     */
    public void putNode(String configKey, String node, boolean needToast) {
        String configWrite = Constant.configWrite
                + "?terminalType=2&token="
                + SPUtils.getToken();
        // 转义反斜杠和双引号，保证生成合法的 JSON 字符串
        String json = "{\n\"" + configKey + "\": " + "\"" + node.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        OkHttpUtils.postString()
                .url(configWrite)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mPutClassVideoView != null) {
                            if (e instanceof UnknownHostException) {
                                mPutClassVideoView.netError();
                            } else {
                                mPutClassVideoView.systemError();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.optString("status");
                            if ("0".equals(code)) {
                                if (mPutClassVideoView != null) {
                                    mPutClassVideoView.getPutClassVideoSuccess();
                                }
                            } else {
                                // With needToast false, a non-"0" status ends silently with no
                                // toast and no view callback.
                                if (needToast)
                                    UIUtils.showToast(object.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
