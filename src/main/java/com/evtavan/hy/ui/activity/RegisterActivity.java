/*
 * Runs the phone-number sign-up screen. It collects an area code and phone number, an SMS or voice
 * verification code, a nickname and a password, along with an agreement toggle, and repaints the
 * register button whenever those inputs change validity. Code requests go through LoginProvider.
 * When its error callback reports certain codes, an image captcha is revealed, and its id
 * (mUniqueId) is sent with later code requests. Registering posts the form to Constant.phoneRegist
 * and stores the returned token and user fields. It then asks ImLiveLoginProvider for IM info, and
 * that callback marks the user logged in and closes every activity except MainActivity.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseImmersiveActivity;
import com.evtavan.hy.connector.ImLiveLoginProvider;
import com.evtavan.hy.connector.LoginProvider;
import com.evtavan.hy.customview.CountDownTimerView2;
import com.evtavan.hy.customview.EditEnum;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.ImgCodeView2;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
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

/**
 * Implements InputConformListener so that the code, password and nickname fields can trigger a
 * button recheck, and OnImLiveLoginListener so that it receives the post-registration IM
 * callbacks.
 */
public class RegisterActivity extends BaseImmersiveActivity implements ExpandEdittext2.InputConformListener,
        ImLiveLoginProvider.OnImLiveLoginListener {


    /**
     * The four ExpandEdittext2 fields report their own validity through getConform(). The phone
     * field also carries the area code in its title.
     */
    @BindView(R.id.edit_phone)
    public ExpandEdittext2 editPhone;
    @BindView(R.id.edit_code)
    public ExpandEdittext2 editCode;
    @BindView(R.id.edit_password)
    public ExpandEdittext2 editPassword;
    @BindView(R.id.btn_register)
    public Button btnRegister;
    @BindView(R.id.msg_text)
    public TextView msg_text;
    @BindView(R.id.tv_agree)
    public TextView tv_agree;
    @BindView(R.id.btn_code)
    public TextView btn_code;
    @BindView(R.id.change_code)
    public TextView change_code;
    @BindView(R.id.voice_note_layout)
    public LinearLayout voice_note_layout;
    @BindView(R.id.change_code_layout)
    public LinearLayout change_code_layout;
    @BindView(R.id.get_voice_code)
    public TextView get_voice_code;
    @BindView(R.id.icon_sms)
    public ImageView icon_sms;
    @BindView(R.id.edit_nickname)
    public ExpandEdittext2 editNickname;
    @BindView(R.id.img_code_view)
    public ImgCodeView2 mImgCodeView;
    /**
     * Made visible in init. Nothing else in this class touches it.
     */
    @BindView(R.id.rl_is_register)
    RelativeLayout rlIsRegister;
    /**
     * True means SMS mode and false means voice mode. The btn_code handler passes !isSmsCode as
     * the voice flag when requesting a code.
     */
    private boolean isSmsCode = true;
    /**
     * Drives the label on btn_code. A new instance replaces this one after each successful code
     * request, and it is cancelled in onDestroy.
     */
    private CountDownTimerView2 mCountDownTimerView;
    /**
     * Starts as true, is flipped by tv_agree, and is checked both by conformInternal and by the
     * register validation.
     */
    private boolean agreeXieYi = true;
    private Drawable agreeDrawable;
    private Drawable disAgreeDrawable;
    /**
     * Reused as the analytics payload for every failed registration. It is cleared before each
     * fill so that keys from an earlier failure do not carry over.
     */
    private HashMap umnegReportMap = new HashMap();
    private ImLiveLoginProvider mImLiveLoginProvider;
    /**
     * Created once in init and attached to every countdown timer this class builds.
     */
    private NormalOnTickCallBack onTickCallBack;
    LoginProvider loginProvider = new LoginProvider();
    /**
     * Set only when an image code decodes successfully. It is null until then and is sent with
     * each code request next to the typed image code.
     */
    public String mUniqueId;

    /**
     * Registers the two LoginProvider callbacks: one for the result of a code request and one for
     * the result of fetching an image captcha.
     */
    private void initListener() {
        loginProvider.setOnGetAuthcodeListener(new LoginProvider.onGetAuthcodeListener() {
            @Override
            public void onError(String errCode, String msg) {
                // For V1027, stops any running countdown, resets btn_code through
                // setStatusEnabled(true) and onFinish(), and reveals the image-code view. For
                // V1028, makes sure the view is shown and explains how to refresh it.
                if ("V1027".equals(errCode)) {
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.cancel();
                        mCountDownTimerView.setStatusEnabled(true);
                        mCountDownTimerView.onFinish();
                    }
                    mImgCodeView.setLocalVisible();
                } else if ("V1028".equals(errCode)) {
                    if (!mImgCodeView.isVisible()) {
                        mImgCodeView.setLocalVisible();
                    }
                    UIUtils.showToast("图形验证码错误,您可以点击图形验证码更新");
                } else {
                    UIUtils.showToast("获取失败:" + msg);
                }
                // After any failure with the image-code view showing, a new captcha is fetched so
                // the user retries against a fresh image.
                if (mImgCodeView.isVisible()) {
                    loginProvider.getImgCode(RegisterActivity.this);
                }
            }

            @Override
            public void onSucceed(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    UIUtils.showToast(msg, Toast.LENGTH_LONG);
                } else {
                    UIUtils.showToast("获取成功");
                }
                // The old timer is cancelled before it is replaced, so two timers never drive
                // btn_code at once.
                if (mCountDownTimerView != null) {
                    mCountDownTimerView.cancel();
                }

                // Counts down 60 000 ms in 1 000 ms steps, which gives 60 ticks, and is linked to
                // both btn_code and the image-code view.
                mCountDownTimerView = new CountDownTimerView2(btn_code, 60 * 1000L, 1 * 1000L,mImgCodeView);
                mCountDownTimerView.setOnTickCallBack(onTickCallBack);
                mCountDownTimerView.start();
                UIUtils.showToast("获取成功");
                // Moves focus to the verification code input so the user can type the code they
                // received.
                editCode.editContainer.requestFocus();
            }
        });

        loginProvider.setOnGetImgCodeListener(new LoginProvider.onGetImgCodeListener() {
            @Override
            public void onError(String errCode, String msg) {
                // A failed image fetch only closes the progress dialog. The previous image and
                // mUniqueId stay in place.
                progressDialog.dismiss();
            }

            @Override
            public void onSucceed(String data, String uniqueId) {
                // The data arrives as a base64 image. If decoding returns null, neither the image
                // nor mUniqueId changes, so the two always stay paired.
                Bitmap bitmap = Utils.getImgFromBase64String(data);
                if (bitmap != null) {
                    mImgCodeView.setImgBitMap(bitmap);
                    mUniqueId = uniqueId;
                }
            }
        });
    }

    private void finishImmediately() {//直接关闭页面，无动画
        finish();
        overridePendingTransition(R.anim.anim_no, R.anim.anim_no);//设置没有动画时长
    }

    /**
     * One handler serves six views. The phone text is read once, before the switch, and only some
     * branches use it.
     */
    @OnClick({R.id.get_voice_code, R.id.btn_code, R.id.change_code, R.id.btn_register, R.id.tv_xieyi, R.id.tv_agree})
    public void onclick(View view) {
        String phoneNum = editPhone.getText();
        switch (view.getId()) {
            case R.id.btn_code:
                if (TextUtils.isEmpty(phoneNum)) {
                    MyToast.show(this, "手机号不能为空");
                } else if ("+86".equals(editPhone.getTitle())) {//区号是中国
                    if (StringUtil.checkPhone(phoneNum)) {
                        CountUtils.addCount(mContext, CountEnum.C1016);
                        // The phone is sent in area-code form from getAreaPhone. The literal 4 and
                        // the "phoneregistertime" key are passed unchanged.
                        loginProvider.getAuthCodeOrVoiceCode(!isSmsCode, UIUtils.getAreaPhone(editPhone.getTitle(), phoneNum), 4, "phoneregistertime", mImgCodeView.getInputImgCode(), mUniqueId);
                    } else {
                        MyToast.show(this, "请输入正确的手机号码");
                    }
                } else {//区号非中国
                    CountUtils.addCount(mContext, CountEnum.C1016);
                    loginProvider.getAuthCodeOrVoiceCode(!isSmsCode, UIUtils.getAreaPhone(editPhone.getTitle(), phoneNum), 4, "phoneregistertime", mImgCodeView.getInputImgCode(), mUniqueId);
                }
                break;
            case R.id.btn_register:
                // Checks run in this order: phone empty, +86 format, code, nickname length,
                // password, agreement. The first check that fails shows its message and stops. For
                // example, a one-character nickname is rejected here even when the code is valid.
                if (TextUtils.isEmpty(editPhone.getText())) {
                    MyToast.show(this, "手机号码不能为空");
                    return;
                } else if ("+86".equals(editPhone.getTitle())) {//区号是中国
                    if (!StringUtil.checkPhone(editPhone.getText())) {
                        MyToast.show(this, "请输入正确的手机号码");
                        return;
                    }
                }
                boolean conform_1 = editCode.getConform();
                boolean conform_2 = editPassword.getConform();
                if (conform_1 == false) {
                    MyToast.show(mContext, "验证码长度需为4位");
                } else if (editNickname.getText().length() < 2 || editNickname.getText().length() > 15) {
                    MyToast.show(mContext, "昵称长度2-15个字，可以是汉字、字母或数字");
                } else if (conform_2 == false) {
                    MyToast.show(mContext, "密码长度需为6到15位");
                } else if (agreeXieYi == false) {
                    MyToast.show(mContext, "请您先勾选协议");
                } else {
                    // The dialog opened here is closed by register's callbacks or by the IM info
                    // callbacks.
                    progressDialog.show();
                    CountUtils.addCount(mContext, CountEnum.C1017);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard using the window token of whichever view currently
                    // has focus.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    register();
                }
                break;
            case R.id.tv_xieyi:
                SecurityProtocolActivity.start(this, 1);
                break;
            case R.id.change_code:
                // Flips between SMS and voice mode without making a request.
                changeAuthCodeUi(!isSmsCode);
                break;
            case R.id.get_voice_code:
                // With an empty phone number, the only effects are the message and restoring
                // btn_code's text colour.
                if (TextUtils.isEmpty(phoneNum)) {
                    MyToast.show(this, "手机号不能为空");
                    btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
                } else if ("+86".equals(editPhone.getTitle())) {//区号是中国
                    if (StringUtil.checkPhone(phoneNum)) {
                        // Hides the voice prompt and shows the mode switch, then changes the UI to
                        // voice mode.
                        get_voice_code.setVisibility(View.GONE);
                        msg_text.setVisibility(View.GONE);
                        change_code.setVisibility(View.VISIBLE);
                        change_code_layout.setVisibility(View.VISIBLE);
                        changeAuthCodeUi(false);
                        // With the captcha visible, no voice code is requested. A new image is
                        // loaded, the input cleared and the countdown reset, so the user has to
                        // press btn_code after typing the new image code.
                        if (mImgCodeView.isVisible()) {
                            loginProvider.getImgCode(RegisterActivity.this);
                            mImgCodeView.clearInput();
                            if (mCountDownTimerView != null) {
                                mCountDownTimerView.cancel();
                                mCountDownTimerView.setStatusEnabled(true);
                                mCountDownTimerView.onFinish();
                            }
                        } else {
                            // The first argument is true, so this requests a voice code no matter
                            // what isSmsCode held before the switch.
                            loginProvider.getAuthCodeOrVoiceCode(true, UIUtils.getAreaPhone(editPhone.getTitle(), phoneNum), 4, "phoneregistertime", mImgCodeView.getInputImgCode(), mUniqueId);
                        }
                    } else {
                        MyToast.show(this, "请输入正确的手机号码");
                        btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
                    }
                } else {//区号是非中国
                    // Same steps as the +86 branch, minus the phone format check.
                    get_voice_code.setVisibility(View.GONE);
                    msg_text.setVisibility(View.GONE);
                    change_code.setVisibility(View.VISIBLE);
                    change_code_layout.setVisibility(View.VISIBLE);
                    changeAuthCodeUi(false);
                    if (mImgCodeView.isVisible()) {
                        loginProvider.getImgCode(RegisterActivity.this);
                        mImgCodeView.clearInput();
                        if (mCountDownTimerView != null) {
                            mCountDownTimerView.cancel();
                            mCountDownTimerView.setStatusEnabled(true);
                            mCountDownTimerView.onFinish();
                        }
                    } else {
                        loginProvider.getAuthCodeOrVoiceCode(true, UIUtils.getAreaPhone(editPhone.getTitle(), phoneNum), 4, "phoneregistertime", mImgCodeView.getInputImgCode(), mUniqueId);
                    }
                }
                break;
            case R.id.tv_agree:
                // Flips the agreement flag, swaps the left icon to match, and recomputes the
                // button background.
                if (agreeXieYi == true) {
                    agreeXieYi = false;
                    tv_agree.setCompoundDrawables(disAgreeDrawable, null, null, null);
                    conformInternal();
                } else {
                    agreeXieYi = true;
                    tv_agree.setCompoundDrawables(agreeDrawable, null, null, null);
                    conformInternal();
                }
                break;
        }
    }

    /**
     * The is argument is true for SMS mode. The tag on btn_code mirrors the mode, 1 for SMS and 2
     * for voice. The button text is swapped only when it shows the other mode's idle label, so a
     * countdown label already on the button is left as it is.
     */
    private void changeAuthCodeUi(boolean is) {
        isSmsCode = is;
        if (is) {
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

    @Override
    public void isConform(boolean isTrue) {
        conformInternal();
    }

    /**
     * Uses the enabled background only when the phone, code, nickname and password all conform and
     * the agreement is checked. It changes nothing but the background; onclick still runs its own
     * checks.
     */
    private void conformInternal() {
        boolean conform_1 = editPhone.getConform();
        boolean conform_2 = editCode.getConform();
        boolean conform_3 = editNickname.getConform();
        boolean conform_4 = editPassword.getConform();
        if (agreeXieYi == true && conform_1 == true && conform_2 == true && conform_3 == true && conform_4 == true) {
            btnRegister.setBackgroundResource(R.drawable.bg_login_regist_able);
        } else {
            btnRegister.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }

    /**
     * Opens this screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void init() {
        setTitle("注册");
        // The timer is created here but not started. Only a successful code request starts one.
        onTickCallBack = new NormalOnTickCallBack(voice_note_layout, btn_code);
        mCountDownTimerView = new CountDownTimerView2(btn_code, 60 * 1000L, 1 * 1000L,mImgCodeView);
        mCountDownTimerView.setOnTickCallBack(onTickCallBack);
        // INVISIBLE rather than GONE, so the prompt row keeps its space until the tick callback
        // shows it.
        voice_note_layout.setVisibility(View.INVISIBLE);
        // Defaults to +86. Choosing an area in SelectAreaActivity replaces the title through
        // onActivityResult.
        editPhone.setTitle("+86");
        editPhone.setInputModule(EditEnum.PHONE);
        // Phone validity also enables or disables btn_code through the timer before the register
        // button is rechecked.
        editPhone.setInputConformListener(new ExpandEdittext2.InputConformListener() {
            @Override
            public void isConform(boolean isTrue) {
                if (isTrue) {
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.setStatusEnabled(true);
                    }
                } else {
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.setStatusEnabled(false);
                    }
                }
                conformInternal();
            }
        });
        editPhone.setHint("请输入手机号");
        editCode.setInputModule(EditEnum.SMS_CODE);
        editCode.setInputConformListener(this);
        editCode.setHint("请输入验证码");
        editPassword.setInputModule(EditEnum.PASSWORD);
        editPassword.setInputConformListener(this);
        editPassword.setHint("请输入新密码（设置6~15位）");

        editNickname.setInputModule(EditEnum.OTHER);
        editNickname.setHint("输入一个昵称");
        editNickname.setInputConformListener(this);

        // setCompoundDrawables draws each drawable within its own bounds, so both icons are given
        // bounds equal to their minimum size here. Without this they would not appear.
        agreeDrawable = getResources().getDrawable(R.mipmap.icon_register_seletor_selected);
        agreeDrawable.setBounds(0, 0, agreeDrawable.getMinimumWidth(), agreeDrawable.getMinimumHeight());
        disAgreeDrawable = getResources().getDrawable(R.mipmap.icon_register_seletor_blank);
        disAgreeDrawable.setBounds(0, 0, disAgreeDrawable.getMinimumWidth(), disAgreeDrawable.getMinimumHeight());
        // Only the two getImInfo callbacks below do any work for this provider.
        mImLiveLoginProvider = new ImLiveLoginProvider(true);
        mImLiveLoginProvider.setOnImLiveLoginListener(this);
        editPhone.setOnTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 86 must match the check in onActivityResult.
                startActivityForResult(new Intent(mContext, SelectAreaActivity.class), 86);
            }
        });
        initListener();
        rlIsRegister.setVisibility(View.VISIBLE);
        CountUtils.addAppCount(mContext, AppCountEnum.C10083);
        // Hidden until a code request fails with V1027 or V1028.
        mImgCodeView.setVisibility(View.GONE);
        // The image-code view is given the same LoginProvider whose listeners initListener
        // registers.
        mImgCodeView.setLoginProvider(loginProvider);

        // The close icon also posts LOGINCLOSE. The tv_login link closes only this screen, without
        // animation.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishBothLogin();
            }
        });

        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishImmediately();
            }
        });

    }

    /**
     * 关闭本页面，并发送事件通知登录页面一起关闭
     */
    private void finishBothLogin(){
        // Posted before finish() so that subscribers are notified while this activity still
        // exists.
        EventBus.getDefault().post(new MessageEvent("", EventConstant.LOGINCLOSE));
        finish();
    }

    /**
     * Builds the registration form and posts it. Success continues in the IM info callbacks, and
     * every failure path dismisses the progress dialog here.
     */
    private void register() {
        Map<String, String> map = new HashMap<String, String>();
        // The device's host IP and Android id are sent as intranetIp and imei.
        String intranetIp = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        // The phone value uses the same getAreaPhone form as the code requests.
        map.put("phone", UIUtils.getAreaPhone(editPhone.getTitle(), editPhone.getText()));
        // Only the halfMd5AndBase64 form of the password goes into the request.
        map.put("password", StringUtil.halfMd5AndBase64(editPassword.getText()));
        map.put("code", editCode.getText());
        map.put("nickname", editNickname.getText());
        map.put("imei", imei);
        map.put("intranetIp", intranetIp);
        map.put("clientVersion", SystemUtil.getVersionName());
        OkHttpUtils
                .post()
                .url(Constant.phoneRegist)
                .headers(ApiBase.getAccountHeader())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        // An UnknownHostException gets a network message and is not reported to
                        // LogManager. Other exceptions are reported with the form map. Analytics
                        // records msg "网络异常" in both cases.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showToast("获取数据失败!");
                            LogManager.reportSystemError(map, e, Constant.phoneRegist);
                        }
                        umnegReportMap.clear();
                        umnegReportMap.put("status", "失败");
                        umnegReportMap.put("msg", "网络异常");
                        CountUtils.addAppCount(mContext, AppCountEnum.C10084, umnegReportMap);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonMain = new JSONObject(response);
                            // The string "0" in status means success. All stored SharedPreferences
                            // values are cleared before the new token is written, so no values
                            // from an earlier account remain.
                            if ("0".equals(jsonMain.optString("status"))) {
                                SPUtils.clear(UIUtils.getContext());
                                // If data is missing, optJSONObject returns null and the call
                                // throws, which sends the flow into the catch block below.
                                String token = jsonMain.optJSONObject("data").optString("token");
                                SPUtils.put(UIUtils.getContext(), "token", token);

                                JSONObject userJson = jsonMain.optJSONObject("data").optJSONObject("user");
                                // The user object is optional. When it is absent, only the token
                                // is stored.
                                if (userJson != null) {
                                    SPUtils.put(UIUtils.getContext(), "nick", userJson.optString("nickname"));
                                    SPUtils.put(UIUtils.getContext(), "icon", userJson.optString("headImg"));
                                    SPUtils.put(UIUtils.getContext(), "uid", userJson.optString("uid"));
                                }
                                //开始im登录
                                mImLiveLoginProvider.getImInfo(RegisterActivity.this, false);
                                // The progress dialog is left open here and closed by
                                // onGetImInfoSuccess or onGetImInfoFail.
                                CountUtils.addAppCount(mContext, AppCountEnum.C10084, "status", "成功");
                            } else {
                                // A non-zero status shows the server's msg and reports both that
                                // msg and the raw response.
                                progressDialog.dismiss();
                                UIUtils.showToast(jsonMain.optString("msg"));
                                LogManager.reportExceptionError(map, response, null, Constant.phoneRegist);
                                umnegReportMap.clear();
                                umnegReportMap.put("status", "失败");
                                umnegReportMap.put("msg", jsonMain.optString("msg"));
                                CountUtils.addAppCount(mContext, AppCountEnum.C10084, umnegReportMap);
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is reported together with
                            // the raw response and counted as a parse failure.
                            progressDialog.dismiss();
                            LogManager.reportExceptionError(map, response, e, Constant.phoneRegist);
                            UIUtils.showSystemErorrToast();
                            umnegReportMap.clear();
                            umnegReportMap.put("status", "失败");
                            umnegReportMap.put("msg", "解析失败");
                            CountUtils.addAppCount(mContext, AppCountEnum.C10084, umnegReportMap);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The area picker answers with result code 10 and the chosen area in the natianal extra.
        // Any other result leaves the area code as it was.
        if (requestCode == 86 && resultCode == 10) {
            editPhone.setTitle(data.getStringExtra("natianal"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen, without animation, and posts no LOGINCLOSE.
        finishImmediately();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and releases the image-code view before the activity is destroyed.
        if (mCountDownTimerView != null) {
            mCountDownTimerView.cancel();
        }
        mImgCodeView.destroy();
        Utils.outOfcomplex();
        super.onDestroy();
    }

    @Override
    public void onGetSignSuccess(String signature) {

    }

    @Override
    public void onGetSignFail() {

    }

    @Override
    public void onLoginImSuccess() {

    }

    @Override
    public void onLoginImFail(int errorCode) {

    }

    @Override
    public void onGetImInfoSuccess() {
        // Marks the user logged in and signs the analytics profile in with the phone text, without
        // its area code. It then posts a sticky LOGIN event so later subscribers still receive it,
        // and clears every activity except MainActivity.
        SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        MobclickAgent.onProfileSignIn(editPhone.getText());
        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));
        ActivityManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
        progressDialog.dismiss();
        finish();
    }

    @Override
    public void onGetImInfoFail(String errorCode, String error) {
        // Takes the same steps as onGetImInfoSuccess, so registration finishes whether or not the
        // IM info fetch succeeds.
        SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        MobclickAgent.onProfileSignIn(editPhone.getText());
        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));
        ActivityManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
        progressDialog.dismiss();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
