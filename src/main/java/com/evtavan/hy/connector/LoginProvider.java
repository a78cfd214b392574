/*
 * Requests SMS or voice verification codes and image captchas from the account server and passes
 * the results to caller-set listeners. getAuthCode is the SMS shortcut for getAuthCodeOrVoiceCode.
 * That method builds the device and phone parameters, sends a GET with the account headers and
 * reports through onGetAuthcodeListener. getImgCode goes through ApiHelper and reports to
 * onGetImgCodeListener. getCodeParamType turns a LoginCodeActivity business type into a numeric
 * request type.
 */
package com.evtavan.hy.connector;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.ImgCodeResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.ui.activity.LoginCodeActivity;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.manager.HintManager;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 登录  账号密码等信息过程
 */
public class LoginProvider {

    /**
     * Callbacks for getAuthCodeOrVoiceCode; onError gets "1" as callType for transport or parse
     * failures and the server status for a non-zero reply.
     */
    public interface onGetAuthcodeListener {
        /**
         * 成功获取验证码
         */
        public void onSucceed(String message);

        /**
         * 获取验证码失败
         */
        public void onError(String callType, String msg);
    }

    /**
     * Checked for null only on transport errors; the response path calls it directly, so it must
     * be set before the reply arrives.
     */
    public onGetAuthcodeListener mOnGetAuthcodeListener;

    public void setOnGetAuthcodeListener(onGetAuthcodeListener l) {
        this.mOnGetAuthcodeListener = l;
    }

    private HashMap<String, String> umnegReportMap= new HashMap<>();

    /**
     * 获取验证码
     *
     * @param phone
     * @param smsType registerType
     */
    public void getAuthCode(String phone, int smsType, String type, String imgCode, String requestId) {
        getAuthCodeOrVoiceCode(false, phone, smsType, type, imgCode, requestId);
    }


    /**
     * 获取验证码   语音验证码
     *
     * @param phone
     * @param smsType registerType
     */
    public void getAuthCodeOrVoiceCode(final boolean isVoiceCode, String phone, int smsType, String type, String imgCode, String requestId) {
        String requestUrl;
        // isVoiceCode only picks the endpoint and how onSucceed is filled; the parameters are the
        // same for both kinds.
        if (isVoiceCode) {
            requestUrl = Constant.voiceCode;
        } else {
            requestUrl = Constant.sendCode;
        }

        LogUtil.d("getAuthCodeOrVoiceCode","###getAuthCodeOrVoiceCode requestUrl ="+requestUrl);

        final Map<String, String> params = new HashMap<>();
        String localIpAddress = NetUtil.getHostIp();
        String obfuscatedId = NetUtil.getAndroidId();
        String version = SystemUtil.getVersionName();
        params.put("imei", obfuscatedId);
        params.put("clientVersion", version);
        params.put("intranetIp", localIpAddress);
        params.put("smsType", smsType + "");
        // Spaces are stripped from the phone number, so "123 456 789" is sent as "123456789"; a
        // null phone throws here before any request is made.
        phone = phone.replace(" ", "");
        params.put("phone", phone);
        // The image code and its request ID are sent only as a pair under imageCode and uniqueId;
        // if either is null or empty, neither is added.
        if(!TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(imgCode)) {
            params.put("imageCode", imgCode);
            params.put("uniqueId", requestId);
        }

        OkHttpUtils.get().url(requestUrl).headers(ApiBase.getAccountHeader()).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                String errorMessage;
                if (e instanceof UnknownHostException) {
                    errorMessage = HintManager.NETWORK_ERROR;
                } else {
                    errorMessage = HintManager.SYSTEM_ERROR;
                    LogManager.reportSystemError(params, e, Constant.sendCode);
                }
                // This toast shows whether or not a listener is set.
                UIUtils.showToast(errorMessage);
                if (mOnGetAuthcodeListener != null) {
                    mOnGetAuthcodeListener.onError("1", errorMessage);
                }
            }

            @Override
            public void onResponse(String response, int id) {

                // For every smsType other than 2 and 3, all stored preferences are cleared on any
                // reply, before the status is read, so an error status still clears them.
                if (smsType != 2 && smsType != 3) {
                    SPUtils.clear(UIUtils.getContext());
                }
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    if ("0".equals(status)) {
                        // Only the voice path passes a message: the data's notice text, or null
                        // when the reply has no data object; the SMS path passes null.
                        if (isVoiceCode) {
                            String message = null;
                            JSONObject data = object.optJSONObject("data");
                            if (data != null) {
                                message = data.optString("notice");
                            }
                            mOnGetAuthcodeListener.onSucceed(message);
                        } else {
                            mOnGetAuthcodeListener.onSucceed(null);
                        }
                    } else {
                        // A non-zero status passes the server's status and msg to the listener and
                        // files a data report.
                        mOnGetAuthcodeListener.onError(status, object.optString("msg"));
                        LogManager.reportDataError(params, response, Constant.sendCode);
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(params, response, e, Constant.sendCode);
                    mOnGetAuthcodeListener.onError("1", HintManager.SYSTEM_ERROR);
                }
            }
        });
    }

    private static LoginProvider instance = null;

    public interface onGetImgCodeListener {
        /**
         * 成功获取验证码图片
         */
        public void onSucceed(String path, String uniqueIdStr);

        /**
         * 获取验证码图片失败
         */
        public void onError(String callType, String msg);
    }

    /**
     * 图片验证码的回调
     */
    public onGetImgCodeListener mOnGetImgCodeListener;

    public void setOnGetImgCodeListener(onGetImgCodeListener l) {
        this.mOnGetImgCodeListener = l;
    }

    /**
     * 获取图片验证码
     */
    public void getImgCode(final Context context) {
        Map<String, String> params = new HashMap<>();
        String localIpAddress = NetUtil.getHostIp();
        String obfuscatedId = NetUtil.getAndroidId();
        String version = SystemUtil.getVersionName();
        params.put("imei", obfuscatedId);
        params.put("clientVersion", version);
        params.put("intranetIp", localIpAddress);
        // ApiHelper delivers the result through one of the four callbacks below; the listener
        // hears from onOtherStatus and onError only when it is set and a parsed response is
        // present.
        ApiHelper.getImgCode(params, new EntityCallBack<ImgCodeResponse>(ImgCodeResponse.class) {
            @Override
            public void onSuccess(ImgCodeResponse imgCodeResponse) {
                LogUtil.d("getImgCode success!");
                // A success reply without data reaches no listener method; otherwise the Base64
                // image is passed on with its unique ID.
                if (imgCodeResponse.getData() != null) {
                    if (mOnGetImgCodeListener != null) {
                        mOnGetImgCodeListener.onSucceed(imgCodeResponse.getData().getBase64Image(), imgCodeResponse.getData().getUniqueId());
                    }
                }
            }

            @Override
            public void onOtherStatus(String status, ImgCodeResponse imgCodeResponse) {
                if (mOnGetImgCodeListener != null) {
                    if (imgCodeResponse != null) {
                        mOnGetImgCodeListener.onError(imgCodeResponse.getStatus(), imgCodeResponse.getMsg());
                    }
                } else {
                    LogUtil.e("getImgCode onOtherStatus");
                }
            }

            @Override
            public void onError(Call call, Exception e, ImgCodeResponse imgCodeResponse) {
                // With a listener set but no parsed response, nothing happens. The network toast
                // shows only when no listener is set and the host was unknown.
                if (mOnGetImgCodeListener != null) {
                    if (imgCodeResponse != null) {
                        mOnGetImgCodeListener.onError(imgCodeResponse.getStatus(), imgCodeResponse.getMsg());
                    }
                } else {
                    if (e instanceof UnknownHostException) {
                        UIUtils.showToast("网络错误");
                    }
                }
            }

            @Override
            public void onNetworkError() {
                // This toast shows whether or not a listener is set, and the listener is not told.
                UIUtils.showToast("网络错误");
            }
        });
    }

    /**
     * 获取输入验证码请求类型
     *
     * @param busType
     * @return
     */
    public int getCodeParamType(int busType) {
        // Maps the business type to the request type: 1003 gives 3, 1004 gives 2, 1005 gives 5,
        // and any other type gives 1.
        int codeParamType = 1;
        switch (busType) {
            case LoginCodeActivity.PHONE_BIND_CODE:
                codeParamType = 3;
                break;
            case LoginCodeActivity.PHONE_FORGET_SWD_CODE:
                codeParamType = 2;
                break;
            // This case has no break and falls into default, which only breaks, so 5 is still
            // returned.
            case LoginCodeActivity.PHONE_BIND_SHORT_CUT_CODE:
                codeParamType = 5;
            default:
                break;
        }
        return codeParamType;
    }

}
