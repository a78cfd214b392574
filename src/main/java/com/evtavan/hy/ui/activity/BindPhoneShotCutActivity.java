/*
 * Binds a phone number to an account identified by an intent ticket, using a verification code
 * sent by SMS or by voice. Tapping the code button first asks CheckPhoneRigestPresenter whether
 * the number is registered. Its onSuccess records the answer, shows the extra input area for
 * unregistered numbers, and requests the code through LoginProvider. That provider's listeners
 * either start a 60-second countdown or bring up an image captcha on certain errors. The finish
 * button checks the input, and commit posts everything to the bingPhoneWX or bingPhoneQQ URL,
 * chosen by the is_wx extra. A success reply stores the returned token and shows a dialog whose
 * button closes the screen with RESULT_OK.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseImmersiveActivity;
import com.evtavan.hy.connector.LoginProvider;
import com.evtavan.hy.core.account.presenter.CheckPhoneRigestPresenter;
import com.evtavan.hy.core.account.view.PhoneIsRigestView;
import com.evtavan.hy.customview.CountDownTimerView2;
import com.evtavan.hy.customview.EditEnum;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.ImgCodeView2;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.NormalOnTickCallBack;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class BindPhoneShotCutActivity extends BaseImmersiveActivity implements ExpandEdittext2.InputConformListener, PhoneIsRigestView {
    /**
     * Intent extra keys read in init. is_wx defaults to true, so a caller that omits it posts to
     * the bingPhoneWX URL.
     */
    public static final String IS_WX = "is_wx";
    public static final String TICKET_KET = "ticket";

    /**
     * Extra key for isThridFirst, which is false when the caller does not supply it.
     */
    private static final String ISTHRIDFIRST = "isThridFirst";
    @BindView(R.id.tv_notice_info)
    public TextView tvNoticeInfo;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.edit_phone)
    public ExpandEdittext2 editPhone;
    @BindView(R.id.edit_code)
    public ExpandEdittext2 editCode;
    @BindView(R.id.edit_password)
    public ExpandEdittext2 editPassword;
    @BindView(R.id.change_code)
    public TextView change_code;
    @BindView(R.id.change_code_layout)
    public LinearLayout change_code_layout;
    @BindView(R.id.get_voice_code)
    public TextView get_voice_code;
    @BindView(R.id.voice_note_layout)
    public LinearLayout voice_note_layout;
    @BindView(R.id.btn_code)
    public TextView btn_code;
    @BindView(R.id.icon_sms)
    public ImageView icon_sms;
    @BindView(R.id.msg_text)
    public TextView msg_text;
    private boolean isThridFirst = false;
    /**
     * Shared by the first countdown and by every countdown recreated after a successful code
     * request, so all of them report ticks to the same views.
     */
    private NormalOnTickCallBack onTickCallBack;
    private CheckPhoneRigestPresenter mCheckPhoneRigestPresenter;

    private CountDownTimerView2 mCountDownTimerView;
    @BindView(R.id.img_code_view)
    public ImgCodeView2 mImgCodeView;

    /**
     * Ticket from the launching intent, sent unchanged as the ticket parameter in commit.
     */
    private String mTicket;
    /**
     * Id returned with the last decoded image captcha. It is passed with the typed captcha on each
     * code request and is null until a captcha has been fetched.
     */
    private String mUniqueId;

    /**
     * Current code channel: true for SMS, false for voice. It is toggled by change_code and forced
     * to false by the voice-code link.
     */
    private boolean isSmsCode = true;
    /**
     * Starts as true, so no password is checked or sent until the registration check in onSuccess
     * reports an unregistered number.
     */
    private boolean mIsRigested = true;

    /**
     * Switches the code UI between channels and tags btn_code with 1 or 2. The button text is
     * replaced only when it equals the other channel's idle label, so any other text on it is left
     * untouched.
     */
    private void changeAuthCodeUi(boolean isSms) {
        isSmsCode = isSms;
        if (isSms) {
            btn_code.setTag(1);
            change_code.setText("语音验证");
            if ("获取语音验证码".equals(btn_code.getText().toString())) {
                btn_code.setText("获取短信验证码");
            }
            icon_sms.setImageResource(R.mipmap.icon_sms_send);
        } else {
            btn_code.setTag(2);
            change_code.setText("短信验证");
            if ("获取短信验证码".equals(btn_code.getText().toString())) {
                btn_code.setText("获取语音验证码");
            }
            icon_sms.setImageResource(R.mipmap.icon_voice_send);
        }
    }

    private boolean isWX = true;

    @Override
    public void init() {
        onTickCallBack = new NormalOnTickCallBack(voice_note_layout, btn_code);
        mTicket = getIntent().getStringExtra(TICKET_KET);
        isWX = getIntent().getBooleanExtra(IS_WX, true);
        isThridFirst = getIntent().getBooleanExtra(ISTHRIDFIRST, false);
        mCheckPhoneRigestPresenter = new CheckPhoneRigestPresenter(this);
        mCheckPhoneRigestPresenter.attachView(this);
        tvNoticeInfo.setVisibility(View.VISIBLE);
        // 60000 ms in total with 1000 ms ticks gives a 60-tick countdown on btn_code. The image
        // captcha view is handed to the timer as well.
        mCountDownTimerView = new CountDownTimerView2(btn_code, 60000, 1000, mImgCodeView);
        mCountDownTimerView.setOnTickCallBack(onTickCallBack);
        voice_note_layout.setVisibility(View.INVISIBLE);
        editPhone.setTitle("+86");
        editPhone.setInputModule(EditEnum.PHONE);
        editPhone.setHint("请输入手机号");
        // Phone validity enables or disables the code button and then recolors the finish button.
        // The code field reports through this activity's own isConform instead.
        editPhone.setInputConformListener(new ExpandEdittext2.InputConformListener() {
            @Override
            public void isConform(boolean isConform) {
                if (isConform) {
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.setStatusEnabled(true);
                    }
                } else {
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.setStatusEnabled(false);
                    }
                }
                confirmInternal();
            }
        });
        editPassword.setInputModule(EditEnum.PASSWORD);
        editPassword.setHint("请设置6-15位密码");
        editCode.setInputModule(EditEnum.SMS_CODE);
        editCode.setInputConformListener(this);
        editCode.setHint("请输入验证码");
        // Tapping the area prefix opens the area picker with request code 86. onActivityResult
        // only applies the picked value when the result code is 10.
        editPhone.setOnTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectAreaActivity.class);
                startActivityForResult(intent, 86);
            }
        });
        initListener();
        setTitle("绑定手机");
        btnLogin.setText("完成");
        // The captcha stays hidden until a code request fails with V1027 or V1028.
        mImgCodeView.setVisibility(View.GONE);
        mImgCodeView.setLoginProvider(loginProvider);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_shotcut;
    }

    @Override
    public void isConform(boolean conform) {
        confirmInternal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 86 && resultCode == 10) {
            editPhone.setTitle(data.getStringExtra("natianal"));
        }
    }

    LoginProvider loginProvider = new LoginProvider();


    /**
     * Uses the able background only when both phone and code report conform. It changes nothing
     * else, so click still runs its own checks even when the button looks disabled.
     */
    private void confirmInternal() {
        boolean phone = editPhone.getConform();
        boolean code = editCode.getConform();
        if (phone && code) {
            btnLogin.setBackgroundResource(R.drawable.bg_login_regist_able);
        } else {
            btnLogin.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }


    /**
     * Records the request time under phonelogintime, then posts the device id, version, intranet
     * IP, ticket, area-prefixed phone and code with the account headers. The password, hashed by
     * halfMd5AndBase64, is added only when the registration check found the number unregistered.
     */
    private void commit(final String mPhone, String code) {
        SPUtils.putLong(UIUtils.getContext(), "phonelogintime", System.currentTimeMillis());
        final Map<String, String> params = new HashMap<>();
        String intranetIp = NetUtil.getHostIp();
        String msg = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();
        params.put("imei", msg);
        params.put("clientVersion", clientVersion);
        params.put("intranetIp", intranetIp);
        if (!mIsRigested) {
            params.put("password", StringUtil.halfMd5AndBase64(editPassword.getText()));
        }
        params.put("ticket", mTicket);

        // The typed number is combined with the current area title by UIUtils.getAreaPhone, so a
        // prefix picked in the area screen is part of what is sent.
        params.put("phone", UIUtils.getAreaPhone(editPhone.getTitle(), mPhone));
        params.put("code", code);
        String URL;
        if (isWX) {
            URL = Constant.bingPhoneWX;
        } else {
            URL = Constant.bingPhoneQQ;
            LogUtil.d("IS_QQ IS_QQ");
        }
        OkHttpUtils.post().url(URL).params(params).headers(ApiBase.getAccountHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An unknown host only shows a network message; other errors are also reported
                // with the request params. Both paths dismiss the progress dialog opened by the
                // finish click.
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                } else {
                    UIUtils.showToast("获取数据失败!");
                    LogManager.reportSystemError(params, e, Constant.bingPhone);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    // Status 0 is success, 6101 logs the user out, and any other status is
                    // reported and its msg shown. A body that is not JSON, or a success without a
                    // data object, throws and lands in the catch.
                    if ("0".equals(status)) {
                        JSONObject data = object.optJSONObject("data");
                        String token = data.optString("token");
                        CountUtils.addCount(mContext, CountEnum.C1021);
                        // The token is stored before the dialog appears. Because the dialog is
                        // cancelable, the token is kept even if the user dismisses it without
                        // tapping its button.
                        SPUtils.put(UIUtils.getContext(), "token", token);
                        final View view = LayoutInflater.from(BindPhoneShotCutActivity.this).inflate(R.layout.bind_dialog, null);
                        final AlertDialog dialog = new AlertDialog.Builder(BindPhoneShotCutActivity.this).setView(view).setCancelable(true).create();

                        TextView tv_bind_one = view.findViewById(R.id.tv_bind_one);
                        tv_bind_one.setText(Html.fromHtml("<font color='blue'>" + SPUtils.getNick() + "</font>账号与<font color='blue'>" + mPhone + "</font>账号已经绑定成功"));

                        Button bt_login_submit = view.findViewById(R.id.bt_login_submit);
                        // Only this button sets RESULT_OK and finishes. Cancelling the dialog
                        // leaves the activity open.
                        bt_login_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                BindPhoneShotCutActivity.this.setResult(Activity.RESULT_OK);
                                BindPhoneShotCutActivity.this.finish();
                            }
                        });
                        dialog.show();
                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        LogManager.reportDataError(params, response, Constant.bingPhone);
                        UIUtils.showToast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(params, response, e, Constant.bingPhone);
                    UIUtils.showToast(UIUtils.getResourcesString(R.string.error_json));
                }
            }
        });
    }

    /**
     * Wires the LoginProvider callbacks; init calls this before any code or captcha request can be
     * made. Both listeners dismiss the progress dialog when a request fails.
     */
    private void initListener() {
        loginProvider.setOnGetImgCodeListener(new LoginProvider.onGetImgCodeListener() {
            @Override
            public void onError(String result, String message) {
                progressDialog.dismiss();
            }

            @Override
            public void onSucceed(String result, String units) {
                // A captcha that fails to decode leaves the previous image and mUniqueId in place.
                Bitmap bitmap = Utils.getImgFromBase64String(result);
                if (bitmap != null) {
                    mImgCodeView.setImgBitMap(bitmap);
                    mUniqueId = units;
                }
            }
        });
        loginProvider.setOnGetAuthcodeListener(new LoginProvider.onGetAuthcodeListener() {
            @Override
            public void onError(String result, String message) {
                // V1027 stops the countdown, re-enables the button and shows the captcha. V1028
                // shows the captcha if hidden and reports a wrong captcha. Whenever the captcha is
                // visible afterwards, a fresh one is fetched, so the next request pairs a new
                // image with its id.
                if ("V1027".equals(result)) {
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.cancel();
                        mCountDownTimerView.setStatusEnabled(true);
                        mCountDownTimerView.onFinish();
                    }
                    mImgCodeView.setLocalVisible();
                } else if ("V1028".equals(result)) {
                    if (!mImgCodeView.isVisible()) {
                        mImgCodeView.setLocalVisible();
                    }
                    UIUtils.showToast("图形验证码错误,您可以点击图形验证码更新");
                } else {
                    UIUtils.showToast("获取失败:" + message);
                }
                if (mImgCodeView.isVisible()) {
                    loginProvider.getImgCode(BindPhoneShotCutActivity.this);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onSucceed(String code) {
                // A non-empty string from the server is shown as a long toast; otherwise a generic
                // success toast appears.
                if (!TextUtils.isEmpty(code)) {
                    UIUtils.showToast(code, Toast.LENGTH_LONG);
                } else {
                    UIUtils.showToast("获取成功");
                }
                if (mCountDownTimerView != null) {
                    mCountDownTimerView.cancel();
                }
                // A new timer is built for each success because the old one was just cancelled. It
                // reuses the shared tick callback and the same 60-second settings as init.
                mCountDownTimerView = new CountDownTimerView2(btn_code, 60000, 1000, mImgCodeView);
                mCountDownTimerView.setOnTickCallBack(onTickCallBack);
                mCountDownTimerView.start();
                progressDialog.dismiss();
                editCode.editContainer.requestFocus();
            }
        });


    }

    /**
     * Each phone branch runs the same checks: the number must not be empty and, under +86, must
     * have exactly 11 digits starting with 1. For example, 13912345678 passes, while 23912345678
     * fails the prefix check.
     */
    @OnClick({R.id.btn_login, R.id.change_code, R.id.get_voice_code, R.id.btn_code})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login: {
                String phone = editPhone.getText();
                String code = editCode.getText();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.show(BindPhoneShotCutActivity.this, "手机号不能为空");
                    return;
                }
                if ("+86".equals(editPhone.getTitle())) {
                    if (phone.length() != 11 || !phone.startsWith("1")) {
                        MyToast.show(BindPhoneShotCutActivity.this, "请输入正确的手机号码");
                        return;
                    }
                }
                // The code must be exactly 4 characters. The password minimum of 6 applies only
                // when the number was found unregistered.
                if (editCode.getText().length() != 4) {
                    MyToast.show(BindPhoneShotCutActivity.this, "验证码位数为4位");
                    return;
                }
                if (!mIsRigested) {
                    if (editPassword.getText().length() < 6) {
                        MyToast.show(BindPhoneShotCutActivity.this, "密码长度不能少于6位");
                        return;
                    }
                }
                // The dialog is dismissed in commit's onError or onResponse.
                progressDialog.show();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                commit(phone, code);
                break;
            }
            case R.id.change_code:
                changeAuthCodeUi(!isSmsCode);
                break;
            // The voice link skips the registration check and switches the UI to voice mode first.
            // If the captcha is showing, it is refreshed and the countdown reset instead of
            // requesting a code, so the user must tap again with the new image.
            case R.id.get_voice_code:
                // No local phone is in scope here, so this assigns the field declared below the
                // method.
                phone = editPhone.getText();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.show(BindPhoneShotCutActivity.this, "手机号不能为空");
                    btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
                    return;
                }
                if ("+86".equals(editPhone.getTitle())) {
                    if (phone.length() != 11 || !phone.startsWith("1")) {
                        MyToast.show(BindPhoneShotCutActivity.this, "请输入正确的手机号码");
                        btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
                        return;
                    }
                }
                get_voice_code.setVisibility(View.GONE);
                msg_text.setVisibility(View.GONE);
                change_code.setVisibility(View.VISIBLE);
                change_code_layout.setVisibility(View.VISIBLE);
                changeAuthCodeUi(false);
                if (mImgCodeView.isVisible()) {
                    loginProvider.getImgCode(this);
                    mImgCodeView.clearInput();
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.cancel();
                        mCountDownTimerView.setStatusEnabled(true);
                        mCountDownTimerView.onFinish();
                    }
                } else {
                    loginProvider.getAuthCodeOrVoiceCode(true, UIUtils.getAreaPhone(editPhone.getTitle(), phone), 5, "5", mImgCodeView.getInputImgCode(), mUniqueId);
                }
                break;
            case R.id.btn_code:
                // Sets the field that onSuccess reads when the registration check returns, so it
                // must be assigned before checkPone is called.
                phone = editPhone.getText();
                if (TextUtils.isEmpty(this.phone)) {
                    MyToast.show(BindPhoneShotCutActivity.this, "手机号不能为空");
                    return;
                }
                if ("+86".equals(editPhone.getTitle())) {
                    if (this.phone.length() != 11 || !this.phone.startsWith("1")) {
                        MyToast.show(BindPhoneShotCutActivity.this, "请输入正确的手机号码");
                        return;
                    }
                }
                // The progress dialog stays up through the registration check and the code request
                // that follows. It is dismissed by onFail or by the auth code listener.
                progressDialog.show();
                mCheckPhoneRigestPresenter.checkPone(UIUtils.getAreaPhone(editPhone.getTitle(), this.phone));
                break;
            default:
                break;
        }
    }

    /**
     * Last phone text taken by a code click. It is kept for the code request made later in
     * onSuccess.
     */
    private String phone;

    @Override
    protected void onDestroy() {
        if (mCountDownTimerView != null) {
            mCountDownTimerView.cancel();
        }
        mImgCodeView.destroy();
        Utils.outOfcomplex();
        super.onDestroy();
    }

    @Override
    public void onSuccess(boolean isRigested) {
        mIsRigested = isRigested;
        if (!isRigested) {
           findViewById(R.id.llayout_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.llayout_more).setVisibility(View.GONE);
        }
        CountUtils.addCount(mContext, CountEnum.C1020);
        loginProvider.getAuthCodeOrVoiceCode(!isSmsCode, UIUtils.getAreaPhone(editPhone.getTitle(), phone), 5, "5", mImgCodeView.getInputImgCode(), mUniqueId);
    }
    @Override
    public void onFail(String err) {
        progressDialog.dismiss();
        ToastUtils.showShort(err);
    }
}
