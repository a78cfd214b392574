/*
 * Fetches chat credentials and a live-streaming sign from the app server and logs into the NetEase
 * IM SDK, reporting each outcome through one OnImLiveLoginListener. getImInfo requests the IM
 * account and token and stores them in shared preferences. When asked, it then calls IMLogin,
 * which reads them back and hands them to the SDK's AuthService. getSign logs out of the Tencent
 * iLive session and then posts for a login signature. The listener is called without null checks,
 * so setOnImLiveLoginListener must run before any request starts.
 */
package com.evtavan.hy.connector;

import android.content.Context;

import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.FriendDataCache;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.renlerio.common.manager.HintManager;
import com.renlerio.common.config.AppConfig;
import com.renlerio.common.config.Constant;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ImLiveLoginProvider {

    /**
     * Callbacks for the three requests: the ImInfo methods answer getImInfo, the Sign methods
     * answer getSign, and the LoginIm methods answer IMLogin; they come from the request callbacks
     * or, in the dev environment, directly from getImInfo.
     */
    public interface OnImLiveLoginListener {
        public void onGetImInfoSuccess();

        public void onGetSignSuccess(String loginInfo);

        public void onGetSignFail();

        public void onGetImInfoFail(String code, String msg);

        public void onLoginImSuccess();

        /**
         * Receives the SDK failure code, or -1 when the login ended in an exception.
         */
        public void onLoginImFail(int code);
    }

    /**
     * Fixed at construction; read by the error paths of getImInfo and the unknown-host path of
     * getSign, while getSign's system-error toast shows regardless.
     */
    private boolean showErrorToast = false; // 是否显示报错时候的toast

    public ImLiveLoginProvider(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    /**
     * Shared scratch map for the C10077 count report; each failure path clears it before filling
     * status and msg, so a report never carries entries left from an earlier one.
     */
    private HashMap<String, String> umnegReportMap= new HashMap<>();

    public OnImLiveLoginListener mOnImLiveLoginListener;

    public void setOnImLiveLoginListener(OnImLiveLoginListener l) {
        this.mOnImLiveLoginListener = l;
    }

    /**
     * IM登录
     */
    public void IMLogin(final Context mContext) {
        // The account and token are read from "im_username" and "im_password", which getImInfo
        // stores just before it calls this method, so the credential write must stay ahead of the call.
        String account = SPUtils.get(mContext, "im_username", "").toString();
        String token = SPUtils.get(mContext, "im_password", "").toString();
        LoginInfo info = new LoginInfo(account, token);
        // The SDK answers later through one of these three methods; IMLogin returns once the
        // request is handed to the SDK.
        RequestCallback callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                NimUIKit.setAccount(param.getAccount());
                SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
                // Both caches are cleared before being rebuilt, so entries built for a previous
                // account are not kept.
                FriendDataCache.getInstance().clear();
                NimUserInfoCache.getInstance().clear();
                FriendDataCache.getInstance().buildCache();
                NimUserInfoCache.getInstance().buildCache();
                CountUtils.addAppCount(mContext, AppCountEnum.C10077, "status", "成功");
                mOnImLiveLoginListener.onLoginImSuccess();
            }

            @Override
            public void onFailed(int code) {
                // Code 415 and the SDK timeout code skip the error log, but like every other code
                // they are still counted and passed to the listener.
                if(code != 415 && code != ResponseCode.RES_ETIMEOUT) {
                    LogManager.reportError("连接聊天服务器失败,请联系管理员 i=" + code, "IMLogin onFailed ");
                }
                umnegReportMap.clear();
                umnegReportMap.put("status","失败");
                umnegReportMap.put("msg","错误码 code =" +code);
                CountUtils.addAppCount(mContext, AppCountEnum.C10077, umnegReportMap);

                SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
                mOnImLiveLoginListener.onLoginImFail(code);
            }

            @Override
            public void onException(Throwable exception) {
                umnegReportMap.clear();
                umnegReportMap.put("status","失败");
                umnegReportMap.put("msg",exception.getMessage());
                CountUtils.addAppCount(mContext, AppCountEnum.C10077, umnegReportMap);
                LogManager.reportError(exception.getMessage(), "IMLogin onException");
                mOnImLiveLoginListener.onLoginImFail(-1);
            }
        };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * 获取IM信息
     *
     */
    public void getImInfo(final Context context, final boolean loginIm) {
        // params is final because the error callbacks below attach it to their reports.
        final Map<String, String> params = new HashMap<>();
        String localIpAddress = NetUtil.getHostIp();
        String obfuscatedId = NetUtil.getAndroidId();
        String version = SystemUtil.getVersionName();
        params.put("imei", obfuscatedId);
        params.put("clientVersion", version);
        params.put("intranetIp", localIpAddress);

        // In the dev environment no request is made: the listener hears success at once, but no
        // credentials are stored and IMLogin is not called even when loginIm is true.
        if (AppConfig.evn.equals("-dev")) {
            mOnImLiveLoginListener.onGetImInfoSuccess();
            LogUtil.d("### pre skip  getImInfo");
            return;
        }
        OkHttpUtils.get().url(Constant.getImInfo).params(params)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String errorMessage;
                        // An unknown host is treated as a plain network problem and not reported;
                        // any other exception is reported with the request parameters.
                        if (e instanceof UnknownHostException) {
                            errorMessage = HintManager.NETWORK_ERROR;
                        } else {
                            errorMessage = "登录失败,请重试 r!";
                            LogManager.reportSystemError(params, e, Constant.getImInfo);
                        }
                        if (showErrorToast) {
                            UIUtils.showToast(errorMessage);
                        }
                        // In the test environment a transport failure is still passed on as
                        // success, so the flow continues without fresh credentials.
                        if (AppConfig.evn.equals("-test")) {
                            mOnImLiveLoginListener.onGetImInfoSuccess();
                        } else {
                            mOnImLiveLoginListener.onGetImInfoFail("1", errorMessage);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            // Status 0 stores the account under two keys plus the token, then
                            // starts the IM login when loginIm is set; onGetImInfoSuccess fires
                            // right after, before the SDK has answered IMLogin. A status 0 reply
                            // without a data object makes getJSONObject throw, so the catch below
                            // reports failure instead.
                            if ("0".equals(status)) {
                                JSONObject data = object.getJSONObject("data");
                                SPUtils.put(UIUtils.getContext(), "im_username", data.optString("account"));
                                SPUtils.put(UIUtils.getContext(), "user_acount", data.optString("account"));
                                SPUtils.put(UIUtils.getContext(), "im_password", data.optString("yxToken"));
                                if (loginIm)
                                    IMLogin(context);
                                mOnImLiveLoginListener.onGetImInfoSuccess();
                            } else if (!"6101".equals(status)) {
                                if (!loginIm) {
                                    mOnImLiveLoginListener.onGetImInfoSuccess();
                                } else {
                                    mOnImLiveLoginListener.onGetImInfoFail("1", "登录失败,请重试 s!");
                                    if (showErrorToast) {
                                        UIUtils.showToast("登录失败,请重试 s!");
                                    }
                                    LogManager.reportDataError(params, response, Constant.getImInfo);
                                }
                                // The error upload runs for every status that reaches this branch,
                                // whatever loginIm is.
                                if (!"6101".equals(status)) {
                                    LiveErrorUpload.ImLoginInfoError(status,object.optString("traceId"),object.optString("msg"),context);
                                }
                            }
                        } catch (Exception e) {
                            // Reached by a body that is not JSON, a status 0 reply without data,
                            // or an exception thrown from a listener callback inside the try.
                            mOnImLiveLoginListener.onGetImInfoFail("1", "登录失败,请重试 e!");
                            LogManager.reportExceptionError(params, response, e, Constant.getImInfo);
                            if (showErrorToast) {
                                UIUtils.showToast("登录失败,请重试 e!");
                            }
                        }
                    }

                });
    }

    /**
     * 获取签名信息
     */
    public void getSign(final Context context) {
        // The earlier iLive session is logged out first; its result is ignored and the sign
        // request goes out without waiting for it.
        if (ILiveLoginManager.getInstance() != null) {
            ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {

                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });
        }

        // The sign request sends no parameters of its own, only the normal headers.
        final Map<String, String> params = new HashMap<>();
        OkHttpUtils.post()
                .headers(ApiBase.getNormalHeader())
                .url(Constant.getSign)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof UnknownHostException) {
                    if (showErrorToast) {
                        UIUtils.showToast("网络错误");
                    }
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.getSign);
                }
                mOnImLiveLoginListener.onGetSignFail();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    JSONObject data = object.optJSONObject("data");
                    // A status 0 reply without a data object leaves data null, so optString throws
                    // and the catch below reports failure instead of success.
                    if ("0".equals(status)) {
                        String loginSign = data.optString("loginSign");
                        mOnImLiveLoginListener.onGetSignSuccess(loginSign);
                    } else {
                        mOnImLiveLoginListener.onGetSignFail();
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportExceptionError(params, response, e, Constant.getSign);
                    mOnImLiveLoginListener.onGetSignFail();
                }
            }
        });
    }
}
