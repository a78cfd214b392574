/*
 * Sends phone-number login, phone-binding and SMS-code checks over OkHttpUtils and reports every
 * outcome to the single CallBack given at construction. Each request method puts the phone and
 * code into a parameter map, and most add device fields. It sends the map and parses the JSON
 * reply: status "0" is success, any other status becomes a Fail callback with the server's msg,
 * and a transport error or parse failure becomes a Fail callback with status "-1". Replies arrive
 * asynchronously, after the method has returned. The class also drives an ImLiveLoginProvider and
 * forwards only its IM-info results to the same CallBack.
 */
package com.evtavan.hy.util;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.connector.ImLiveLoginProvider;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.ui.activity.ChoiceAccountActivity;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginHelper implements ImLiveLoginProvider.OnImLiveLoginListener {

    /**
     * Receives every result. Only the IM-info forwarders at the end check it for null; the HTTP
     * callbacks call it directly, so it must be non-null by the time a reply arrives.
     */
    private CallBack mCallBack;
    /**
     * Used to start ChoiceAccountActivity, for CountUtils counters and analytics, and as the
     * context passed to the IM provider.
     */
    private BaseActivity mContext;
    private ImLiveLoginProvider mImLiveLoginProvider;

    public LoginHelper(BaseActivity context, CallBack callBack) {
        this.mCallBack = callBack;
        this.mContext = context;
        // Registering this helper as the listener routes getImInfo results back through
        // onGetImInfoSuccess and onGetImInfoFail below.
        mImLiveLoginProvider = new ImLiveLoginProvider(false);
        mImLiveLoginProvider.setOnImLiveLoginListener(this);
    }

    /**
     * 二维码快捷登陆手机验证接口
     * @param isWx
     * @param codeNumber
     * @param phoneNumber
     * @param ticket
     * @param code
     */
    public void bindPhoneShortCut(boolean isWx, String codeNumber, final String phoneNumber, final String ticket, String code) {
        // Stored before the request is sent, so "phonelogintime" is updated even when the request
        // later fails.
        SPUtils.putLong(UIUtils.getContext(), "phonelogintime", System.currentTimeMillis());
        final Map<String, String> params = new HashMap<>();
        // The host IP is sent as "intranetIp" and the Android ID as "imei"; the local names do not
        // match what they hold.
        String mac = NetUtil.getHostIp();
        String serialNumber = NetUtil.getAndroidId();
        String versionName = SystemUtil.getVersionName();


        params.put("imei", serialNumber);
        params.put("clientVersion", versionName);
        params.put("intranetIp", mac);

        params.put("ticket", ticket);
        // getAreaPhone merges the area code and the number into the single "phone" parameter.
        params.put("phone", UIUtils.getAreaPhone(codeNumber, phoneNumber));
        params.put("code", code);
        params.put("channel", SPUtils.getChannel());
        // isWx true posts to bingPhoneWX and false posts to bingPhoneQQ. Errors from both are
        // reported to LogManager under Constant.bingPhone.
        String bingPhone = Constant.bingPhoneWX;
        if(!isWx){
            bingPhone = Constant.bingPhoneQQ;
            LogUtil.d("IS_QQ IS_QQ");
        }
        OkHttpUtils.post()
                .url(bingPhone).params(params).headers(ApiBase.getAccountHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String msg;

                        // An UnknownHostException only produces a fixed message and is not
                        // reported. Any other exception is reported with the request params first,
                        // and both cases end in a "-1" failure.
                        if (e instanceof UnknownHostException) {
                            msg = "网络异常";
                        } else {
                            LogManager.reportSystemError(params, e, Constant.bingPhone);
                            msg = "获取数据失败!";
                        }
                        mCallBack.bindPhoneShortCutFail("-1", msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            final String status = jsonObject.optString("status");
                            if ("0".equals(status)) {

                                // If "data" or "data.user" is absent, optJSONObject returns null
                                // and the chained call throws. The catch below turns that into a
                                // "-1" failure with the error_json text.
                                String token = jsonObject.optJSONObject("data").optString("token");
                                boolean showAccountList = jsonObject.optJSONObject("data").optJSONObject("user").optBoolean("showAccountList");
                                String account = jsonObject.optJSONObject("data").optJSONObject("user").optString("account");

                                // The counter and the token are recorded before the branch, so
                                // they are saved whether or not account selection follows.
                                CountUtils.addCount(mContext, CountEnum.C1021);

                                SPUtils.put(UIUtils.getContext(), "token", token);

                                // With showAccountList true, ChoiceAccountActivity opens with
                                // request code 1003 and neither bindPhoneShortCut callback fires.
                                if (showAccountList) {
                                    ChoiceAccountActivity.start(mContext, phoneNumber, account, 1003);
                                } else {
                                    mCallBack.bindPhoneShortCutSuccess(jsonObject);
                                }

                            } else {
                                LogManager.reportDataError(params, response, Constant.bingPhone);
                                // optString yields an empty string when "msg" is missing, so the
                                // Fail callback never receives a null message.
                                mCallBack.bindPhoneShortCutFail(status, jsonObject.optString("msg"));
                            }

                        } catch (Exception e) {
                            LogManager.reportExceptionError(params, response, e, Constant.bingPhone);
                            mCallBack.bindPhoneShortCutFail("-1", UIUtils.getResourcesString(R.string.error_json));
                        }
                    }
                });
    }


    /**
     * Calls Utils.pushMitit with 2 when "newRegister" is true, and also clears "has_set_intrest".
     * Otherwise it calls it with 3. If anything throws, it falls back to 3. Only phoneLogin calls
     * it, and only when the reply contains a user object.
     */
    private void pushInfo(JSONObject user){
        try {
            if(user.optBoolean("newRegister")){
                //新注册的用户
                SPUtils.saveConfigBoolean("has_set_intrest", false);
                Utils.pushMitit(mContext,2);
            }else{
                //老用户
                Utils.pushMitit(mContext,3);
            }
        }catch (Exception e){
            Utils.pushMitit(mContext,3);
            e.printStackTrace();
        }
    }
    /**
     * 绑定微信手机
     * @param codeNumber
     * @param phoneNumber
     * @param smsCode
     */
    public void bindPhone(String codeNumber, final String phoneNumber, String smsCode, int loginType) {
        // Unlike bindPhoneShortCut, this posts to Constant.bingPhone with getLogoutHeader, sends
        // no ticket, and does not store a token on success.
        SPUtils.putLong(UIUtils.getContext(), "phonelogintime", System.currentTimeMillis());
        final Map<String, String> params = new HashMap<>();
        String mac = NetUtil.getHostIp();
        String serialNumber = NetUtil.getAndroidId();
        String versionName = SystemUtil.getVersionName();
        params.put("imei", serialNumber);
        params.put("clientVersion", versionName);
        params.put("intranetIp", mac);
        params.put("channel", SPUtils.getChannel());

        params.put("phone", UIUtils.getAreaPhone(codeNumber, phoneNumber));
        params.put("code", smsCode);
        OkHttpUtils.post().url(Constant.bingPhone).params(params).headers(ApiBase.getLogoutHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String msg;

                        if (e instanceof UnknownHostException) {
                            msg = "网络异常";
                        } else {
                            LogManager.reportSystemError(params, e, Constant.bingPhone);
                            msg = "获取数据失败!";
                        }
                        mCallBack.bindPhoneFail("-1", msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            final String status = jsonObject.optString("status");
                            if ("0".equals(status)) {
                                // showAccountList and account are read directly from "data" here,
                                // not from a nested "user". A missing "data" throws and ends as a
                                // "-1" failure.
                                JSONObject userObject = jsonObject.optJSONObject("data");
                                boolean showAccountList = userObject.optBoolean("showAccountList");
                                String account = userObject.optString("account");
                                // loginType 3 bypasses account selection. For example, with
                                // showAccountList true, loginType 2 opens ChoiceAccountActivity
                                // while loginType 3 calls bindPhoneSuccess.
                                if (showAccountList&&loginType!=3) {
                                    ChoiceAccountActivity.start(mContext, phoneNumber, account, 1003);
                                } else {
                                    mCallBack.bindPhoneSuccess(jsonObject);
                                }
                            } else {

                                LogManager.reportDataError(params, response, Constant.bingPhone);
                                mCallBack.bindPhoneFail(status, jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {

                            LogManager.reportExceptionError(params, response, e, Constant.bingPhone);
                            mCallBack.bindPhoneFail("-1", UIUtils.getResourcesString(R.string.error_json));
                        }
                    }
                });
    }

    /**
     * Shared by every phoneLogin outcome. Each path clears it before putting status and msg, so
     * entries from an earlier call are not sent with the C10079 count.
     */
    private HashMap umnegReportMap = new HashMap();

    /**
     * 手机号登录接口
     *
     * @param codeNumber
     * @param phoneNumber
     * @param smsCode
     */
    public void phoneLogin(String codeNumber, String phoneNumber, String smsCode) {
        // Unlike the bind methods, this sends a GET and does not update "phonelogintime".
        final Map<String, String> params = new HashMap<>(16);
        String mac = NetUtil.getHostIp();
        String serialNumber = NetUtil.getAndroidId();
        String versionName = SystemUtil.getVersionName();
        params.put("imei", serialNumber);
        params.put("clientVersion", versionName);
        params.put("intranetIp", mac);
        params.put("phone", UIUtils.getAreaPhone(codeNumber, phoneNumber));
        params.put("code", smsCode);
        params.put("channel", SPUtils.getChannel());
        OkHttpUtils.get().url(Constant.phoneLogin).params(params).headers(ApiBase.getAccountHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(int id) {
                        // Only delegates to the superclass; no extra work runs after the request.
                        super.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String msg;

                        if (e instanceof UnknownHostException) {
                            msg = "网络异常";
                        } else {
                            LogManager.reportSystemError(params, e, Constant.phoneLogin);
                            msg = "获取数据失败!";
                        }

                        // The analytics entry always carries the same fixed network msg here,
                        // while the callback message separates UnknownHostException from other
                        // failures.
                        umnegReportMap.clear();
                        umnegReportMap.put("status", "失败");
                        umnegReportMap.put("msg", "网络异常");
                        CountUtils.addAppCount(mContext, AppCountEnum.C10079, umnegReportMap);

                        mCallBack.phoneCodeLoginFail("-1", msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            final String status = jsonObject.optString("status");
                            if ("0".equals(status)) {
                                // The token is saved before the user object is checked. A missing
                                // user still counts as success but skips nick, icon, uid and
                                // pushInfo.
                                String token = jsonObject.optJSONObject("data").optString("token");
                                SPUtils.put(UIUtils.getContext(), "token", token);
                                JSONObject userJson = jsonObject.optJSONObject("data").optJSONObject("user");
                                if (userJson != null) {
                                    SPUtils.put(UIUtils.getContext(), "nick", userJson.optString("nickname"));
                                    SPUtils.put(UIUtils.getContext(), "icon", userJson.optString("headImg"));
                                    SPUtils.put(UIUtils.getContext(), "uid", userJson.optString("uid"));
                                    pushInfo(userJson);
                                }

                                CountUtils.addCount(mContext, CountEnum.C1011);
                                Map<String, Object> evet = new HashMap<>();
                                // optBoolean treats a missing or non-boolean "newRegister" as
                                // false, so such users are tracked as a login.
                                boolean isNewRegister = userJson != null && userJson.optBoolean("newRegister");
                                evet.put(EventParameter.EVENT_NAME,isNewRegister?"注册":"登录");
                                evet.put(EventParameter.TYPE,"手机号");

                                // Logged as a CLICK on "LoginCodeActivity" with id "A-15-E0002".
                                // The success callback carries no data, so the token and user
                                // fields reach the caller only through the SPUtils values stored
                                // above.
                                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,"LoginCodeActivity","A-15-E0002",evet,false);
                                mCallBack.phoneCodeLoginSuccess();
                            } else {
                                umnegReportMap.clear();
                                umnegReportMap.put("status", "失败");
                                // The server's own msg goes into the analytics entry, unlike the
                                // fixed text used for network and parse failures.
                                umnegReportMap.put("msg", jsonObject.optString("msg"));
                                CountUtils.addAppCount(mContext, AppCountEnum.C10079, umnegReportMap);

                                mCallBack.phoneCodeLoginFail(status, jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {
                            // A malformed reply or a missing "data" object lands here and is
                            // counted under C10079 as a parse failure.
                            LogManager.reportExceptionError(params, response, e, Constant.phoneLogin);
                            umnegReportMap.clear();
                            umnegReportMap.put("status", "失败");
                            umnegReportMap.put("msg", "解析异常");
                            CountUtils.addAppCount(mContext, AppCountEnum.C10079, umnegReportMap);

                            mCallBack.phoneCodeLoginFail("-1", UIUtils.getResourcesString(R.string.error_json));
                        }
                    }
                });
    }

    /**
     * 检测手机验证码是否正确
     *
     * @param codeNumber
     * @param phoneNumber
     * @param smsCode
     * @param smsType
     */
    public void phoneCodeIsRight(String codeNumber, final String phoneNumber, final String smsCode, int smsType) {
        // Only the phone, the code and the type are sent, with no device fields or channel.
        // smsType travels as decimal text, so 2 becomes "2".
        final Map<String, String> params = new HashMap<>(16);
        params.put("phone", UIUtils.getAreaPhone(codeNumber, phoneNumber));
        params.put("smsCode", smsCode);
        params.put("smsType", smsType + "");
        OkHttpUtils.get().url(Constant.phoneCodeRight).params(params).headers(ApiBase.getAccountHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String msg;
                        if (e instanceof UnknownHostException) {
                            msg = "网络异常";
                        } else {
                            LogManager.reportSystemError(params, e, Constant.phoneCodeRight);
                            msg = "获取数据失败!";
                        }
                        mCallBack.phoneCodeFail("-1", msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            if ("0".equals(status)) {
                                // The checked smsCode is handed back together with the reply.
                                mCallBack.phoneCodeSuccess(jsonObject, smsCode);
                            } else {
                                mCallBack.phoneCodeFail(status, jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {
                            // Unlike the other requests, parse failures and server rejections here
                            // are not reported to LogManager.
                            mCallBack.phoneCodeFail("-1", UIUtils.getResourcesString(R.string.error_json));
                        }
                    }
                });
    }

    /**
     * Each request method maps to one Success/Fail pair. Fail receives the server's status, or
     * "-1" for a local error, plus a message. The getImAccountInfo pair is driven by the IM
     * provider.
     */
    public interface CallBack {
        void getImAccountInfoSuccess();

        void getImAccountInfoFail(String status, String msg);


        void phoneCodeSuccess(JSONObject jsonObject, String smsCode);

        void phoneCodeFail(String status, String msg);

        void phoneCodeLoginSuccess();

        void phoneCodeLoginFail(String status, String msg);


        void bindPhoneFail(String status, String msg);

        void bindPhoneSuccess(JSONObject jsonObject);

        void bindPhoneShortCutSuccess(JSONObject jsonObject);
        void bindPhoneShortCutFail(String status, String msg);

    }

    /**
     * 获取IM登录参数
     */
    public void getImLoginInfo(boolean requestTime) {
        // The outcome arrives later through onGetImInfoSuccess or onGetImInfoFail.
        mImLiveLoginProvider.getImInfo(mContext, requestTime);
    }


    /**
     * The provider's login and signature events do nothing here; only the two IM-info results
     * below reach the CallBack.
     */
    @Override
    public void onLoginImSuccess() {

    }

    @Override
    public void onLoginImFail(int code) {

    }

    @Override
    public void onGetSignSuccess(String code) {

    }

    @Override
    public void onGetSignFail() {

    }

    @Override
    public void onGetImInfoFail(String status, String msg) {
        // Unlike the HTTP paths, these forwarders tolerate a null CallBack.
        if (mCallBack != null) {
            mCallBack.getImAccountInfoFail(status, msg);
        }
    }

    @Override
    public void onGetImInfoSuccess() {
        if (mCallBack != null) {
            mCallBack.getImAccountInfoSuccess();
        }
    }
}
