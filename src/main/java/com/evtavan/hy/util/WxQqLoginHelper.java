/*
 * Runs QQ and WeChat sign-in for a login screen. A click handler asks the social SDK for platform
 * authorization, the returned credential is posted to that platform's server endpoint, and the
 * result goes back to the owner through CallBack. QQ passes its access token straight to
 * shortcutLogin from authListener. WeChat's code arrives later as a WX_LOGIN_CODE event on
 * EventBus, so the helper registers on the bus in its constructor and again on each WeChat click.
 * When the server reports success, the token and user fields are saved to preferences and
 * analytics events are sent. Outside the dev environment, the IM provider then fetches IM info
 * before onLoginSuccess fires. The owner must call onDestroy to leave the bus and drop the
 * callback.
 */
package com.evtavan.hy.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.connector.ImLiveLoginProvider;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.ui.activity.LoginCodeActivity;
import com.evtavan.hy.ui.activity.SetPhoneCodeActivity;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.config.AppConfig;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WxQqLoginHelper implements ImLiveLoginProvider.OnImLiveLoginListener {
    private CallBack mCallBack;
    /**
     * A value of 2 selects invite mode in shortcutLogin. That mode sends the invite fields and
     * unregisters from the bus.
     */
    private int mLoginType;
    private Activity mContext;
    /**
     * Set by the most recent click handler. It is passed back in every callback so the owner can
     * tell which platform the result belongs to.
     */
    private boolean isWx;
    /**
     * Owned by the caller. It is shown when a request starts and dismissed on the failure and
     * phone-binding paths.
     */
    private ProgressDialog progressDialog;
    private String inviteLinkId;
    /**
     * Besides being sent in invite mode, it decides isFinish for success callbacks: isFinish is
     * true when it is empty or "0", and false for any other value such as "1".
     */
    private String gatherType;
    /**
     * A shared attribute map for failure analytics. It is cleared before each failure report so
     * fields from an earlier report do not remain.
     */
    private HashMap<String, String> umnegReportMap = new HashMap<>();
    private ImLiveLoginProvider mImLiveLoginProvider;
    /**
     * Receives the SDK's authorization results for both platforms. Only QQ starts a server login
     * from here.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                if (platform == SHARE_MEDIA.QQ) {
                    // The QQ access token goes straight to the server login. The stored QQ
                    // authorization is then deleted.
                    shortcutLogin(data.get("accessToken"), platform);
                    UMShareAPI.get(mContext).deleteOauth(mContext, SHARE_MEDIA.QQ, null);
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    // 微信登录由 WX_LOGIN_CODE 事件继续处理
                }
            } else {
                // A null data map counts as a failure. An install prompt is shown when the
                // platform app is missing; otherwise the generic failure toast is shown.
                if (showFailedToast(platform) == false) {
                    UIUtils.showToast("授权失败,请稍后重试");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dialogDismiss();
            if (showFailedToast(platform) == false) {
                UIUtils.showToast("授权失败,请稍后重试");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            UIUtils.showToast("授权失败,请稍后重试");
            dialogDismiss();
        }
    };

    /**
     * Registering on EventBus here lets a WX_LOGIN_CODE event reach onReceiveWXCode. onDestroy
     * undoes this registration.
     */
    public WxQqLoginHelper(Activity activity, int mLoginType, ProgressDialog progressDialog, CallBack mCallBack) {
        this.mContext = activity;
        this.mCallBack = mCallBack;
        this.progressDialog = progressDialog;
        this.mLoginType = mLoginType;
        mImLiveLoginProvider = new ImLiveLoginProvider(false);
        mImLiveLoginProvider.setOnImLiveLoginListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onGetSignSuccess(String sign) {

    }

    @Override
    public void onGetSignFail() {

    }

    @Override
    public void onLoginImSuccess() {

    }

    @Override
    public void onLoginImFail(int errCode) {

    }

    /**
     * Reached after getImInfo in non-dev builds. isFinish follows the gatherType rule: it is true
     * when gatherType is empty or "0".
     */
    @Override
    public void onGetImInfoSuccess() {
        if (mCallBack != null) {
            mCallBack.onLoginSuccess(isWx, TextUtils.isEmpty(gatherType) || "0".equals(gatherType));
        }
    }

    @Override
    public void onGetImInfoFail(String code, String msg) {
        if (mCallBack != null) {
            mCallBack.onLoginFail(isWx, code, msg);
        }
    }

    /**
     * Any exception thrown while dismissing the dialog is ignored, so the login paths that call
     * this continue.
     */
    private void dialogDismiss() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns true only after it has shown an install prompt, so callers show the generic toast
     * for other failures. A null platform, or a platform other than QQ or WeChat, returns false.
     */
    private boolean showFailedToast(SHARE_MEDIA platform) {
        if (platform == null) {
            return false;
        }
        if (platform == SHARE_MEDIA.QQ) {
            if (!Utils.isQQClientAvailable(mContext)) {
                UIUtils.showToast("请先安装qq");
                return true;
            }
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            if (!Utils.isWeixinAvilible(mContext)) {
                UIUtils.showToast("请先安装微信");
                return true;
            }
        }
        return false;
    }

    /**
     * This removes every sticky event on the default bus, not only events this helper used.
     * Clearing mCallBack stops later responses from reaching the owner.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        mCallBack = null;
    }

    /**
     * isFinish on success is true when gatherType is empty or "0". Failures carry the server
     * status, or "-1" for network and parse errors.
     */
    public interface CallBack {
        void onLoginSuccess(boolean isWeiXin, boolean isFinish);

        void onLoginFail(boolean isWeiXin, String code, String msg);
    }

    /**
     * qq微信快捷登录
     */
    private void shortcutLogin(String code, SHARE_MEDIA platform) {
        // A finishing Activity gets no request and no callback.
        if (mContext.isFinishing()) {
            return;
        }
        progressDialog.show();
        final Map<String, String> params = new HashMap<>(16);
        String ip = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        params.put("clientVersion", SystemUtil.getVersionName());
        params.put("imei", imei);
        params.put("intranetIp", ip);
        params.put("channel", SPUtils.getChannel());
        //扣令进入
        if (mLoginType == 2) {
            // Both values come from setKouLingParams. They stay null if it was never called.
            params.put("inviteLinkId", inviteLinkId);
            params.put("gatherType", gatherType);
            // In invite mode the helper stops listening to the bus, so later WX_LOGIN_CODE events
            // no longer start a login until WeChat login is tapped again.
            EventBus.getDefault().unregister(WxQqLoginHelper.this);
        }
        try {
            // An empty credential is only logged. The request is still sent, just without that
            // field.
            if (platform == SHARE_MEDIA.QQ) {
                if (!TextUtils.isEmpty(code)) {
                    params.put("accessToken", code);
                } else {
                    LogUtil.e("qq shortcutLogin  accessToken is null");
                }
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                if (!TextUtils.isEmpty(code)) {
                    params.put("code", code);
                } else {
                    LogUtil.e("WEIXIN shortcutLogin  code is null");
                }
            }
        } catch (Exception e) {
            LogManager.reportError(params, e, "获取第三方登录数据异常");
        }

        // getUrl returns an empty string for any platform other than QQ or WeChat.
        final String url = getUrl(platform);
        OkHttpUtils.post().url(url).params(params).headers(ApiBase.getAccountHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialogDismiss();
                String errMsg;
                // An unknown host is treated as a network problem and is not sent as a system
                // error report. Any other exception is reported with the request params and url.
                if (e instanceof UnknownHostException) {
                    errMsg = "网络异常";
                } else {
                    LogManager.reportSystemError(params, e, url);
                    errMsg = "系统异常";
                }
                umnegReportMap.clear();
                umnegReportMap.put("status", "失败");
                umnegReportMap.put("msg", "网络异常");
                // Failure analytics use C10082 for QQ and C10081 for every other platform. Each
                // later branch uses the same split.
                if (platform == SHARE_MEDIA.QQ) {
                    CountUtils.addAppCount(mContext, AppCountEnum.C10082, umnegReportMap);
                } else {
                    CountUtils.addAppCount(mContext, AppCountEnum.C10081, umnegReportMap);
                }
                if (mCallBack != null) {
                    mCallBack.onLoginFail(isWx, "-1", errMsg);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Stored preferences are cleared on every response before it is parsed. This
                // happens even when the response turns out to be a failure or cannot be parsed.
                SPUtils.clear(UIUtils.getContext());
                try {
                    final JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    LogUtil.d("shortcutLogin status =" + status);
                    // A status of "0" means success. "V1010" with a message opens
                    // SetPhoneCodeActivity (PHONE_BIND_SHORT_CUT_CODE, passing true for WeChat); without a
                    // message it is reported as failure. Any other status is a failure carrying
                    // the server msg.
                    if ("0".equals(status)) {
                        if (platform == SHARE_MEDIA.QQ) {
                            CountUtils.addAppCount(mContext, AppCountEnum.C10082, "status", "成功");
                        } else {
                            CountUtils.addAppCount(mContext, AppCountEnum.C10081, "status", "成功");
                        }
                        // If the data object is missing, this line throws. The exception lands in
                        // the catch block below, which reports a JSON error.
                        String token = object.optJSONObject("data").optString("token");
                        SPUtils.put(UIUtils.getContext(), "token", token);
                        JSONObject userInfo = object.optJSONObject("data").optJSONObject("user");
                        if (userInfo != null) {
                            SPUtils.put(UIUtils.getContext(), "nick", userInfo.optString("nickname"));
                            SPUtils.put(UIUtils.getContext(), "icon", userInfo.optString("headImg"));
                            SPUtils.put(UIUtils.getContext(), "uid", userInfo.optString("uid"));
                            pushInfo(userInfo);
                        }

                        Map<String, Object> eventAttrs = new HashMap<>();
                        // register is false when user is absent, so the event is then recorded as
                        // a login.
                        boolean register = userInfo != null && userInfo.optBoolean("newRegister");
                        eventAttrs.put(EventParameter.EVENT_NAME, register ? "注册" : "登录");
                        eventAttrs.put(EventParameter.TYPE, platform == SHARE_MEDIA.QQ ? "QQ" : "微信");
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "LoginMainActivity", "A-15-E0002", eventAttrs, false);
                        // Outside the "-dev" environment, success waits for getImInfo, which
                        // answers through onGetImInfoSuccess or onGetImInfoFail. In dev the
                        // callback fires at once with the same isFinish rule, for example true
                        // when gatherType is "0".
                        if (!AppConfig.evn.equals("-dev")) {
                            mImLiveLoginProvider.getImInfo(mContext, false);
                        } else {
                            if (mCallBack != null) {
                                mCallBack.onLoginSuccess(isWx, !(!TextUtils.isEmpty(gatherType) && !"0".equals(gatherType)));
                            }
                        }

                    } else if ("V1010".equals(status)) {
                        dialogDismiss();
                        String msg = object.optString("msg");
                        if (TextUtils.isEmpty(msg)) {
                            if (mCallBack != null) {
                                mCallBack.onLoginFail(isWx, status, "获取用户信息失败");
                            }
                        } else {
                            // Passes 100 as the request code and true for WeChat. The server msg
                            // is passed to the phone-binding screen.
                            SetPhoneCodeActivity.startForResultShortCut(mContext, LoginCodeActivity.PHONE_BIND_SHORT_CUT_CODE, 100, (platform == SHARE_MEDIA.QQ ? false : true), msg);
                        }
                    } else {
                        dialogDismiss();
                        LogManager.reportDataError(params, response, url);
                        umnegReportMap.clear();
                        umnegReportMap.put("status", "失败");
                        umnegReportMap.put("msg", object.optString("msg"));
                        if (platform == SHARE_MEDIA.QQ) {
                            CountUtils.addAppCount(mContext, AppCountEnum.C10082, umnegReportMap);
                        } else {
                            CountUtils.addAppCount(mContext, AppCountEnum.C10081, umnegReportMap);
                        }
                        if (mCallBack != null) {
                            mCallBack.onLoginFail(isWx, status, object.optString("msg"));
                        }
                    }
                } catch (Exception e) {
                    dialogDismiss();
                    LogManager.reportExceptionError(params, response, e, url);
                    umnegReportMap.clear();
                    umnegReportMap.put("status", "失败");
                    umnegReportMap.put("msg", UIUtils.getResourcesString(R.string.error_json));
                    if (platform == SHARE_MEDIA.QQ) {
                        CountUtils.addAppCount(mContext, AppCountEnum.C10082, umnegReportMap);
                    } else {
                        CountUtils.addAppCount(mContext, AppCountEnum.C10081, umnegReportMap);
                    }
                    if (mCallBack != null) {
                        mCallBack.onLoginFail(isWx, "-1", UIUtils.getResourcesString(R.string.error_json));
                    }
                }
            }
        });
    }

    /**
     * 根据是否新注册调用 pushMitit
     */
    private void pushInfo(JSONObject jsonObject) {
        // newRegister set to true passes 2. A false or absent value passes 3, and so does any
        // exception.
        try {
            boolean bretam = jsonObject.optBoolean("newRegister");
            if (bretam) {
                Utils.pushMitit(mContext, 2);
            } else {
                Utils.pushMitit(mContext, 3);
            }
        } catch (Exception e) {
            Utils.pushMitit(mContext, 3);
            e.printStackTrace();
        }
    }

    /**
     * Returns the endpoint for QQ or WeChat, and an empty string for any other platform.
     */
    private String getUrl(SHARE_MEDIA platform) {
        String url = "";
        if (platform == SHARE_MEDIA.QQ) {
            url = Constant.qqLogin;
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            url = Constant.wechatLogin;
        }
        return url;
    }

    public void onQQClick() {
        // Repeated fast clicks are dropped. The QQ path does not need the bus because its token
        // arrives through authListener.
        if (UIUtils.isFastClick()) {
            return;
        }
        isWx = false;
        CountUtils.addCount(mContext, CountEnum.C1003);
        CountUtils.addCount(mContext, CountEnum.C1005);
        Map<String, Object> map = new HashMap<>();
        map.put(EventParameter.EVENT_NAME, "登录");
        map.put(EventParameter.TYPE, "QQ");
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "LoginMainActivity", "A-15-E0002", map, false);
        UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.QQ, authListener);
    }

    public void onWeixinClick() {
        if (UIUtils.isFastClick()) {
            return;
        }
        isWx = true;
        // Registers again because invite-mode logins unregister in shortcutLogin. The isRegistered
        // check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CountUtils.addCount(mContext, CountEnum.C1003);
        CountUtils.addCount(mContext, CountEnum.C1006);
        Map<String, Object> map = new HashMap<>();
        map.put(EventParameter.EVENT_NAME, "登录");
        map.put(EventParameter.TYPE, "微信");
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "LoginMainActivity", "A-15-E0002", map, false);
        UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * The values are read when shortcutLogin builds its params, so this must be called before the
     * login request starts.
     */
    public void setKouLingParams(String inviteLinkId, String gatherType) {
        this.inviteLinkId = inviteLinkId;
        this.gatherType = gatherType;
    }

    /**
     * Delivered on the main thread. For WX_LOGIN_CODE events, message carries the WeChat code;
     * events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWXCode(MessageEvent messageEvent) {
        if (messageEvent.type == EventConstant.WX_LOGIN_CODE) {
            LogUtil.d("WX_LOGIN_CODE received");
            shortcutLogin(messageEvent.message, SHARE_MEDIA.WEIXIN);
        }
    }
}
