/*
 * Sets a new password for a phone account: start passes phone, country name and code and expects a
 * result, init reads them back, and the OK click checks the length before next posts to
 * Constant.updatePassword. On status "0" it clears stored preferences, posts a sticky LOGOUT
 * event, returns RESULT_OK and finishes, so the caller can go on to logging in with the new
 * password. The OK button's background follows the field's conform state, reported through
 * isConform.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.EditEnum;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/*
 *@描述         设置新密码
 */

public class SetNewPswActivity extends BaseActivity implements ExpandEdittext2.InputConformListener {

    /**
     * Scratch map for failure analytics, cleared before each fill so an earlier attempt's values
     * never carry over.
     */
    private HashMap umnegReportMap = new HashMap();
    private String mPhone;
    /**
     * Country name from the "title" extra, combined with mPhone by UIUtils.getAreaPhone when the
     * request is built.
     */
    private String mPhoneTitle;
    private String mCode;

    @BindView(R.id.edit_psd)
    ExpandEdittext2 mExpandEdittext2;
    @BindView(R.id.btn_ok)
    AppCompatButton okBtn;

    /**
     * Shows the progress dialog itself, and both callbacks dismiss it: onError does so first, and
     * onResponse does so before parsing. Every outcome, including a parse failure, therefore
     * closes it.
     */
    private void next(String psd) {
        progressDialog.show();
        final Map params = new HashMap();
        String imei = NetUtil.getAndroidId();
        String version = SystemUtil.getVersionName();
        String hostIp = NetUtil.getHostIp();
        params.put("imei", imei);
        params.put("clientVersion", version);
        params.put("intranetIp", hostIp);
        // phone is sent as the area-combined value from UIUtils.getAreaPhone, not the bare mPhone.
        params.put("phone", UIUtils.getAreaPhone(mPhoneTitle, mPhone));
        // The password goes through StringUtil.halfMd5AndBase64 before sending; the typed text is
        // not put in params.
        params.put("password", StringUtil.halfMd5AndBase64(psd));
        params.put("code", mCode);
        OkHttpUtils.post()
                .url(Constant.updatePassword)
                .headers(ApiBase.getAccountHeader())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        //接口出错
                        if (e instanceof UnknownHostException) {
                            // Reached only for UnknownHostException; other errors show a server
                            // toast and are reported through LogManager, and both cases record the
                            // same failure event.
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showToast("服务器异常!");
                            LogManager.reportSystemError(params, e, Constant.updatePassword);
                        }
                        umnegReportMap.clear();
                        umnegReportMap.put("status", "失败");
                        umnegReportMap.put("msg", "网络异常");
                        CountUtils.addAppCount(mContext, AppCountEnum.C10080, umnegReportMap);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject rootJson = new JSONObject(response);
                            String status = rootJson.optString("status");
                            switch (status) {
                                case "0":
                                    // Clears all stored preferences, ending the current session;
                                    // LOGOUT is then posted sticky, so subscribers that register
                                    // later still receive it.
                                    SPUtils.clear(UIUtils.getContext());
                                    CountUtils.addCount(mContext, CountEnum.C1019);
                                    UIUtils.showToast("密码修改成功,请用新密码登录");
                                    EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGOUT));// 发广播
                                    // getCurrentFocus returns null when no view holds focus, so
                                    // the keyboard is hidden only when one does.
                                    View focus = getCurrentFocus();
                                    if (focus != null)
                                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    CountUtils.addAppCount(mContext, AppCountEnum.C10080,"status","成功");
                                    // RESULT_OK reaches the caller's onActivityResult under the
                                    // requestCode given to start.
                                    setResult(RESULT_OK);
                                    finish();
                                    break;
                                // Any other status, including an absent one that optString returns
                                // as "", shows the server msg and leaves the screen open for
                                // another try.
                                default:
                                    UIUtils.showToast(rootJson.optString("msg"));
                                    LogManager.reportDataError(params, response, Constant.updatePassword);
                                    umnegReportMap.clear();
                                    umnegReportMap.put("status", "失败");
                                    umnegReportMap.put("msg", rootJson.optString("msg"));
                                    CountUtils.addAppCount(mContext, AppCountEnum.C10080, umnegReportMap);
                                    break;
                            }
                        } catch (Exception e) {
                            LogManager.reportExceptionError(params, response, e, Constant.updatePassword);
                            UIUtils.showSystemErorrToast();
                            umnegReportMap.clear();
                            umnegReportMap.put("status", "失败");
                            umnegReportMap.put("msg", "解析异常");
                            CountUtils.addAppCount(mContext, AppCountEnum.C10080, umnegReportMap);
                        }
                    }
                });
    }

    /**
     * Launches for a result; countryName is stored under the "title" key that init reads back into
     * mPhoneTitle.
     */
    public static void start(Activity activity, String phone, String countryName, String code, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        intent.putExtra("title", countryName);
        intent.putExtra("code", code);
        intent.setClass(activity, SetNewPswActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_new_psw;
    }

    @Override
    public void init() {
        mExpandEdittext2.setHint("请设置6-15位密码");
        mExpandEdittext2.setInputModule(EditEnum.OTHER);
        mExpandEdittext2.setInputConformListener(this);

        mPhone = getIntent().getStringExtra("phone");
        mPhoneTitle = getIntent().getStringExtra("title");
        mCode = getIntent().getStringExtra("code");
        LogUtil.d("#### phone =" + mPhone + "  title =" + mPhoneTitle + "   mCode =" + mCode);
    }

    @Override
    public void isConform(boolean conform) {
        if (mExpandEdittext2.getConform()) {
            okBtn.setBackgroundResource(R.drawable.bg_login_regist_able);
        } else {
            okBtn.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes true to UIUtils.showOrHideSoftKeyBoard on every resume, so the call repeats after
        // returning from another screen such as the protocol page.
        UIUtils.showOrHideSoftKeyBoard(this, mExpandEdittext2.editContainer, true);

    }

    @OnClick({R.id.btn_ok, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                String psw = mExpandEdittext2.getText();
                // Accepts 6 to 15 characters inclusive: 5 or 16 characters show the toast, while 6
                // and 15 go on to next. Empty or null text fails isEmpty first.
                if (TextUtils.isEmpty(psw) || psw.length() < 6 || psw.length() > 15) {
                    ToastUtils.showShort("请设置6-15位新密码");
                } else {
                    next(psw);
                }
                break;
            case R.id.tv_xieyi:
                // Opens SecurityProtocolActivity with argument 1, the same call the registration
                // screen makes.
                SecurityProtocolActivity.start(this,1);
                break;
        }
    }
}
