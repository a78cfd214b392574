/*
 * Finishes phone registration: it takes a phone and code from the launching intent, collects a
 * password, and posts them to Constant.phoneRegist. A status of "0" stores the returned token and
 * user fields in shared preferences and asks mImLiveLoginProvider for IM info. Either IM info
 * callback then marks the user logged in, posts a sticky LOGIN event, closes every activity except
 * MainActivity and finishes. init must run before any click, since it creates the provider and the
 * drawables those paths use. progressDialog is shown on the complete click; on success it stays up
 * until an IM info callback dismisses it, and every failure path dismisses it directly.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.connector.ImLiveLoginProvider;
import com.evtavan.hy.connector.LoginProvider;
import com.evtavan.hy.customview.EditEnum;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/*
 *@描述         设置登陆密码
 */

public class SetLoginPsdActivity extends BaseActivity implements ImLiveLoginProvider.OnImLiveLoginListener {


    LoginProvider loginProvider = new LoginProvider();
    /**
     * Scratch map for failure analytics that is reused across attempts; each failure path clears
     * it before filling status and msg, so values from an earlier attempt never reach a later
     * event.
     */
    private HashMap umnegReportMap = new HashMap();
    @BindView(R.id.edit_password)
    public ExpandEdittext2 editPassword;
    @BindView(R.id.btn_complete)
    public Button btnComplete;
    @BindView(R.id.rl_is_register)
    RelativeLayout rlIsRegister;
    @BindView(R.id.tv_agree)
    public TextView tv_agree;
    private String mPhone;
    private String mCode;
    private ImLiveLoginProvider mImLiveLoginProvider;
    private Drawable agreeDrawable;
    private Drawable disAgreeDrawable;
    /**
     * Starts true, matching the enabled complete button; the tv_agree click flips it and keeps the
     * button's enabled state equal to it.
     */
    private boolean agreeXieYi=true;

    /**
     * Sends phone, code, device id, local IP, app version and the password after it passes through
     * StringUtil.halfMd5AndBase64; the typed password itself is never put in params. Results
     * arrive asynchronously in the callback below.
     */
    private void register() {

        final Map params = new HashMap();
        String hostIp = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        params.put("phone", mPhone);
        params.put("code", mCode);
        params.put("password", StringUtil.halfMd5AndBase64(editPassword.getText()));
        params.put("imei", imei);
        params.put("intranetIp", hostIp);
        params.put("clientVersion", SystemUtil.getVersionName());
        OkHttpUtils.post()
                .url(Constant.phoneRegist)
                .headers(ApiBase.getAccountHeader())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        // An UnknownHostException only gets a toast, while every other error is
                        // also reported with the request params; both cases record the same
                        // failure event.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showToast("获取数据失败!");
                            LogManager.reportSystemError(params, e, Constant.phoneRegist);
                        }
                        umnegReportMap.clear();
                        umnegReportMap.put("status", "失败");
                        umnegReportMap.put("msg", "网络异常");
                        CountUtils.addAppCount(mContext, AppCountEnum.C10084, umnegReportMap);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Wipes all stored preferences on every response, success or not, before
                        // parsing, so the token and user fields written below replace whatever
                        // session was stored.
                        SPUtils.clear(UIUtils.getContext());
                        try {
                            JSONObject rootJson = new JSONObject(response);
                            String status = rootJson.optString("status");
                            switch (status) {
                                case "0":
                                    // optJSONObject returns null when "data" is missing, so this
                                    // chained call throws and the catch block handles it as a
                                    // parse failure.
                                    String token = rootJson.optJSONObject("data").optString("token");
                                    SPUtils.put(UIUtils.getContext(), "token", token);
                                    JSONObject user = rootJson.optJSONObject("data").optJSONObject("user");
                                    // The token is kept even when no user object came back;
                                    // nickname, head image and uid are then simply not written.
                                    if (user != null) {
                                        SPUtils.put(UIUtils.getContext(), "nick", user.optString("nickname"));
                                        SPUtils.put(UIUtils.getContext(), "icon", user.optString("headImg"));
                                        SPUtils.put(UIUtils.getContext(), "uid", user.optString("uid"));
                                    }
                                    // The progress dialog is left showing here; onGetImInfoSuccess
                                    // or onGetImInfoFail dismisses it and finishes the screen.
                                    mImLiveLoginProvider.getImInfo(SetLoginPsdActivity.this, false);
                                    CountUtils.addAppCount(mContext, AppCountEnum.C10084, "status", "成功");
                                    break;
                                // Any status other than "0", including an absent one that
                                // optString returns as "", shows the server's msg and records a
                                // failure.
                                default:
                                    progressDialog.dismiss();
                                    UIUtils.showToast(rootJson.optString("msg"));
                                    LogManager.reportExceptionError(params, response, null, Constant.phoneRegist);
                                    umnegReportMap.clear();
                                    umnegReportMap.put("status", "失败");
                                    umnegReportMap.put("msg", rootJson.optString("msg"));
                                    CountUtils.addAppCount(mContext, AppCountEnum.C10084, umnegReportMap);
                                    break;
                            }

                        } catch (Exception e) {
                            progressDialog.dismiss();
                            LogManager.reportExceptionError(params, response, e, Constant.phoneRegist);
                            UIUtils.showSystemErorrToast();
                            umnegReportMap.clear();
                            umnegReportMap.put("status", "失败");
                            umnegReportMap.put("msg", "解析失败");
                            CountUtils.addAppCount(mContext, AppCountEnum.C10084, umnegReportMap);
                        }

                    }
                });
    }

    /**
     * Adds no extras; init reads phone and code from the intent, so both are null when this method
     * does the launching.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SetLoginPsdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_login_psd;
    }

    @Override
    public void init() {

        setTitle("设置密码");
        mCode = getIntent().getStringExtra("code");
        mPhone = getIntent().getStringExtra("phone");

        editPassword.setTitle("密码");
        editPassword.setInputModule(EditEnum.PASSWORD);
        editPassword.setHint("请设置6-15位密码");
        agreeDrawable = getResources().getDrawable(R.mipmap.xieyi_checked);
        // setCompoundDrawables draws with the bounds already set on the drawable, so both icons
        // get their minimum size here before any toggle uses them.
        agreeDrawable.setBounds(0, 0, agreeDrawable.getMinimumWidth(), agreeDrawable.getMinimumHeight());
        disAgreeDrawable = getResources().getDrawable(R.mipmap.xieyi_unchecked);
        disAgreeDrawable.setBounds(0, 0, disAgreeDrawable.getMinimumWidth(), disAgreeDrawable.getMinimumHeight());
        // The listener must be this activity, because register relies on its IM info callbacks to
        // finish the flow.
        mImLiveLoginProvider = new ImLiveLoginProvider(true);
        mImLiveLoginProvider.setOnImLiveLoginListener(this);

        rlIsRegister.setVisibility(View.VISIBLE);
        CountUtils.addAppCount(mContext, AppCountEnum.C10083);
    }

    /**
     * Left empty; this screen reacts only to the IM info results.
     */
    @Override
    public void onLoginImFail(int responseCode) {

    }

    @Override
    public void onLoginImSuccess() {

    }

    @Override
    public void onGetSignSuccess(String sign) {

    }

    @Override
    public void onGetSignFail() {

    }

    @Override
    public void onGetImInfoSuccess() {
        SPUtils.setBoolean(UIUtils.getContext(),"is_login",true);
        MobclickAgent.onProfileSignIn(mPhone);

        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));
        ActivityManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
        progressDialog.dismiss();
        finish();

    }

    /**
     * Same steps as the success case: registration has already succeeded, so an IM info failure
     * still completes login instead of keeping the user on this screen.
     */
    @Override
    public void onGetImInfoFail(String code, String msg) {
        SPUtils.setBoolean(UIUtils.getContext(),"is_login",true);
        MobclickAgent.onProfileSignIn(mPhone);

        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));
        ActivityManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
        progressDialog.dismiss();
        finish();
    }

    @OnClick({R.id.btn_complete, R.id.tv_xieyi,R.id.tv_agree})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // Only a minimum length is enforced here: a 5-character entry shows the toast and
                // returns before the dialog, analytics or request.
                if (editPassword.getText().length() < 6) {
                    MyToast.show(mContext, "请设置正确的密码");
                    return;
                }
                progressDialog.show();
                CountUtils.addCount(mContext, CountEnum.C1017);

                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                register();

                break;
            case R.id.tv_xieyi:
                SecurityProtocolActivity.start(this,1);
                break;
            case R.id.tv_agree:

                // Toggle example: from the initial true, one tap sets false, shows the unchecked
                // icon and disables complete; a second tap restores all three.
                if(agreeXieYi){
                    agreeXieYi=false;
                    tv_agree.setCompoundDrawables(disAgreeDrawable,null,null,null);
                    btnComplete.setEnabled(false);
                }else{
                    agreeXieYi=true;
                    tv_agree.setCompoundDrawables(agreeDrawable,null,null,null);
                    btnComplete.setEnabled(true);
                }

                break;
        }
    }
}
