/*
 * Drives a reset-password screen: the user enters a phone number, requests an SMS or voice
 * verification code, types the code and a new password, and submits them to the password-update
 * endpoint. click() checks the phone number and then hands code requests to LoginProvider. The
 * auth-code and image-code listeners registered in initListener() answer those requests by
 * updating the countdown button, the image-code view and mUniqueId. Input listeners on the three
 * fields all lead to conformInternal(), which only restyles the submit button, so click() checks
 * each field again itself. isSmsCode, mCountDownTimerView and mUniqueId are shared between the
 * click path and the async callbacks, and init() builds the timer and listeners those callbacks
 * rely on.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.connector.LoginProvider;
import com.evtavan.hy.customview.CountDownTimerView2;
import com.evtavan.hy.customview.EditEnum;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.ImgCodeView2;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements InputConformListener so editCode and editPassword can share one callback that
 * refreshes the submit button. editPhone gets its own anonymous listener because it also enables
 * or disables the countdown button.
 */
public class ForgetPassActivity extends BaseActivity implements ExpandEdittext2.InputConformListener{

    /**
     * ForgetPassActivity_ViewBinding assigns each bound field directly through target, so these
     * fields must stay reachable from that class.
     */
    @BindView(R.id.edit_phone)
    public ExpandEdittext2 editPhone;
    @BindView(R.id.edit_code)
    public ExpandEdittext2 editCode;
    @BindView(R.id.edit_password)
    public ExpandEdittext2 editPassword;
    @BindView(R.id.img_code_view)
    public ImgCodeView2 mImgCodeView;
    @BindView(R.id.btn_login)
    public Button btnLogin;

    @BindView(R.id.voice_note_layout)
    public LinearLayout voice_note_layout;
    @BindView(R.id.get_voice_code)
    public TextView get_voice_code;
    @BindView(R.id.change_code)
    public TextView change_code;

    @BindView(R.id.msg_text)
    public TextView msg_text;
    @BindView(R.id.change_code_layout)
    public LinearLayout change_code_layout;
    @BindView(R.id.icon_sms)
    public ImageView icon_sms;

    @BindView(R.id.btn_code)
    public TextView btn_code;
    @BindView(R.id.llayout_more)
    public LinearLayout llayoutMore;
    @BindView(R.id.llayout_top)
    public LinearLayout llayoutTop;
    /**
     * Tick handler built once in init over voice_note_layout and btn_code. It is reattached to
     * every replacement countdown made in onSucceed, so ticks keep driving the same views.
     */
    private NormalOnTickCallBack onTickCallBack;

    /**
     * Countdown on btn_code: 1000 * 60 = 60000 ms total at 1000 ms steps, which gives 60 ticks.
     * After each successful request it is replaced with a new instance rather than restarted.
     */
    private CountDownTimerView2 mCountDownTimerView;
    /**
     * Id paired with the image code currently shown. It is sent with every code request and stays
     * null until an image decodes successfully.
     */
    private String mUniqueId;
    /**
     * True selects SMS for the next btn_code request, and the value is passed negated to
     * getAuthCodeOrVoiceCode. It is only ever changed through changeAuthCodeUi.
     */
    private boolean isSmsCode = true;

    private String account;

    /**
     * Analytics map reused by every failure branch in next(). Each branch clears it before putting
     * status and msg, so keys from an earlier attempt never reach the next report.
     */
    private  HashMap umnegReportMap= new HashMap();
    /**
     * One provider instance, handed to mImgCodeView in init, with its result listeners registered
     * in initListener.
     */
    LoginProvider loginProvider = new LoginProvider();

    /**
     * Launches the screen with no extras, so the phone field starts empty with the +86 prefix that
     * init sets.
     */
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ForgetPassActivity.class);
        context.startActivity(intent);
    }
    /**
     * One handler for all five bound buttons, dispatched by view id, with the phone text read once
     * up front. For +86 numbers the two code buttons require exactly 11 characters starting with
     * 1: a 1 followed by ten digits passes, while ten digits, or a number starting with 2, fails.
     * Submit uses StringUtil.checkPhone instead. Other prefixes skip format checks and only need a
     * non-empty number.
     */
    @OnClick({R.id.iv_back, R.id.btn_login, R.id.get_voice_code, R.id.change_code, R.id.btn_code})
    public void click(View view){

        String text = editPhone.getText();
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_code:
                if (TextUtils.isEmpty(editPhone.getText())){
                    MyToast.show(this,"手机号码不能为空");
                    return;
                }
                if ("+86".equals(editPhone.getTitle())){
                    if (text.length()!=11 || !text.startsWith("1")){
                        MyToast.show(this,"请输入正确的手机号码");
                        return;
                    }
                }
                // Passing !isSmsCode makes the flag true only in voice mode. The typed image code
                // and mUniqueId are sent even while the image view is hidden.
                loginProvider.getAuthCodeOrVoiceCode(!isSmsCode,
                        UIUtils.getAreaPhone(editPhone.getTitle(), text),2,"phoneforgettime",mImgCodeView.getInputImgCode(),mUniqueId);
                break;
            case R.id.change_code://点击切换验证码
                changeAuthCodeUi(!isSmsCode);
                break;
            case R.id.get_voice_code:
                if (TextUtils.isEmpty(editPhone.getText())){
                    MyToast.show(this,"手机号码不能为空");
                    btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(),R.color.text_bg));
                    return;
                }
                if ("+86".equals(editPhone.getTitle())){
                    if (text.length()!=11 || !text.startsWith("1")){
                        MyToast.show(this,"请输入正确的手机号码");
                        btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(),R.color.text_bg));
                        return;
                    }
                }
                // Swaps the voice prompt for the mode toggle, then forces voice mode before
                // anything is requested.
                get_voice_code.setVisibility(View.GONE);
                msg_text.setVisibility(View.GONE);
                change_code.setVisibility(View.VISIBLE);
                change_code_layout.setVisibility(View.VISIBLE);
                changeAuthCodeUi(false);
                // When an image code is showing, no request is sent. Instead a fresh image is
                // fetched, the input is cleared, and the countdown is cancelled, re-enabled and
                // finished.
                if (mImgCodeView.isVisible()){
                    loginProvider.getImgCode(this);
                    mImgCodeView.clearInput();
                    if (mCountDownTimerView != null){
                        mCountDownTimerView.cancel();
                        mCountDownTimerView.setStatusEnabled(true);
                        mCountDownTimerView.onFinish();
                    };
                }else{
                    // With no image code showing, a voice code is requested right away; the first
                    // argument is true.
                    loginProvider.getAuthCodeOrVoiceCode(true,UIUtils.getAreaPhone(editPhone.getTitle(), text),2,"phoneforgettime",mImgCodeView.getInputImgCode(),mUniqueId);
                }
                break;
            case R.id.btn_login://完成
                if (TextUtils.isEmpty(editPhone.getText())){
                    MyToast.show(this,"手机号码不能为空");
                    return;
                }
                if ("+86".equals(editPhone.getTitle())){
                    if (!StringUtil.checkPhone(editPhone.getText())){
                        MyToast.show(this,"请输入正确的手机号码");
                        return;
                    }
                }
                // The code is checked before the password, so when both are invalid only the code
                // toast appears.
                boolean smsCodeConform = editCode.getConform();
                boolean conform = editPassword.getConform();
                if (!(smsCodeConform)){
                    MyToast.show(this,"验证码位数需为4位");
                    return;
                }
                if (!(conform)){
                    MyToast.show(this,"密码长度需为6到15位");
                    return;
                }
                next();
                break;
        }
    }
    /**
     * Sets isSmsCode and matches the toggle label, btn_code's tag (1 for SMS, 2 for voice) and the
     * icon to it. btn_code's text is swapped only while it shows exactly the other mode's request
     * label, so any other text on it is left unchanged.
     */
    private void changeAuthCodeUi(boolean sms){
        isSmsCode = sms;
        if (sms){
            btn_code.setTag(1);
            change_code.setText("语音验证");
            if ("获取语音验证码".equals(btn_code.getText().toString())){
                btn_code.setText("获取短信验证码");
            }
            icon_sms.setImageResource(R.mipmap.icon_sms_send);
        }else{
            btn_code.setTag(2);
            change_code.setText("短信验证");
            if ("获取短信验证码".equals(btn_code.getText().toString())){
                btn_code.setText("获取语音验证码");
            }
            icon_sms.setImageResource(R.mipmap.icon_voice_send);
        }
    }
    /**
     * Only switches btnLogin's background and never disables it, so taps still reach click(),
     * which repeats the checks.
     */
    private void conformInternal() {
        boolean phoneConform = editPhone.getConform();
        boolean smsCodeConform = editCode.getConform();
        boolean conform = editPassword.getConform();
        if ( phoneConform && smsCodeConform && conform){
            btnLogin.setBackgroundResource(R.drawable.bg_login_regist_able);
        }else{
            btnLogin.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }

    @Override
    public void init() {

        onTickCallBack = new NormalOnTickCallBack(voice_note_layout,btn_code);
        // Built here with a null image view and not started; start() is only called after a code
        // is sent successfully.
        mCountDownTimerView = new CountDownTimerView2(btn_code, 1000 * 60, 1000, null);
        mCountDownTimerView.setOnTickCallBack(onTickCallBack);
        voice_note_layout.setVisibility(View.INVISIBLE);
        editPhone.setTitle("+86");
        editPhone.setInputModule(EditEnum.PHONE);
        // A conforming phone enables the countdown button and a non-conforming one disables it;
        // then the submit style is refreshed.
        editPhone.setInputConformListener(new ExpandEdittext2.InputConformListener() {
            @Override
            public void isConform(boolean isConform) {
                if (isConform){
                    if (mCountDownTimerView != null)
                        mCountDownTimerView.setStatusEnabled(true);
                }else {
                    if (mCountDownTimerView != null)
                        mCountDownTimerView.setStatusEnabled(false);
                }
                conformInternal();
            }
        });
        editCode.setInputModule(EditEnum.SMS_CODE);
        editCode.setInputConformListener(this);
        editCode.setHint("请输入验证码");
        editPassword.setInputModule(EditEnum.PASSWORD);
        editPassword.setEnabled(false);
        editPassword.setInputConformListener(this);
        editPassword.setHint("请设置6-15位密码");
        // Tapping the prefix opens SelectAreaActivity with request code 86, and onActivityResult
        // reads the chosen prefix back.
        editPhone.setOnTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(ForgetPassActivity.this, SelectAreaActivity.class);
                startActivityForResult(intent,86);
            }
        });
        initListener();
        CountUtils.addCount(mContext, CountEnum.C1018);
        setTitle("忘记密码");
        llayoutTop.setVisibility(View.VISIBLE);
        llayoutMore.setVisibility(View.VISIBLE);
        btnLogin.setText("重置密码");
        // Hidden until an error code in the auth-code listener reveals it.
        mImgCodeView.setVisibility(View.GONE);
        mImgCodeView.setLoginProvider(loginProvider);
    }
    private void initListener() {
        loginProvider.setOnGetAuthcodeListener(new LoginProvider.onGetAuthcodeListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // V1027 resets the countdown and reveals the image-code view. V1028 reveals it if
                // hidden and shows an image-code error toast. Any other code shows the server
                // message.
                if ("V1027".equals(errorCode)) {
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.cancel();;
                        mCountDownTimerView.setStatusEnabled(true);
                        mCountDownTimerView.onFinish();
                    }
                    mImgCodeView.setLocalVisible();
                }else if ("V1028".equals(errorCode)){
                    if ( !mImgCodeView.isVisible() ){
                        mImgCodeView.setLocalVisible();
                    }
                    UIUtils.showToast("图形验证码错误,您可以点击图形验证码更新");
                }else{
                    UIUtils.showToast("获取失败:" + errorMsg);
                }
                // Whenever the image view is visible after an error, a new image is fetched, which
                // also replaces mUniqueId on success.
                if(mImgCodeView.isVisible()){
                    loginProvider.getImgCode(ForgetPassActivity.this);
                }
            }

            @Override
            public void onSucceed(String msg) {
                if(!TextUtils.isEmpty(msg))
                    UIUtils.showToast(msg,Toast.LENGTH_LONG);
                else
                    UIUtils.showToast("获取成功");
                if (mCountDownTimerView!= null){
                    mCountDownTimerView.cancel();
                }
                // The countdown is rebuilt, now with mImgCodeView, instead of restarting the old
                // one. The shared tick callback must be set before start() so the first tick is
                // handled.
                mCountDownTimerView = new CountDownTimerView2(btn_code, 1000 * 60, 1000,mImgCodeView);
                mCountDownTimerView.setOnTickCallBack(onTickCallBack);
                mCountDownTimerView.start();
                editCode.editContainer.requestFocus();
            }
        });
        loginProvider.setOnGetImgCodeListener(new LoginProvider.onGetImgCodeListener() {
            @Override
            public void onError(String errorCode,String errorMsg) {
                // Only hides the progress dialog; the old image and mUniqueId stay in place.
                progressDialog.dismiss();
            }

            @Override
            public void onSucceed(String data, String uniqueId) {
                Bitmap bitMap = Utils.getImgFromBase64String(data);
                // mUniqueId changes only when the payload decodes, so a bad payload keeps the old
                // id paired with the old image.
                if (bitMap != null) {
                    mImgCodeView.setImgBitMap(bitMap);
                    mUniqueId = uniqueId;
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void isConform(boolean isConform) {
        conformInternal();
    }

    /**
     * Only result code 10 for request 86 updates the prefix. Choosing anything other than +86
     * turns off the local format checks in click().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode ==86){
            if (resultCode == 10){
                String natianal = data.getStringExtra("natianal");
                editPhone.setTitle(natianal);
            }
        }
    }


    /**
     * Posts the reset with device info, the prefixed phone, the transformed password and the code.
     * progressDialog is shown first and dismissed on every callback path.
     */
    private void next() {
        progressDialog.show();
        final Map<String, String> params = new HashMap<>();
        String hostIp = NetUtil.getHostIp();
        String androidId = NetUtil.getAndroidId();
        String versionName = SystemUtil.getVersionName();
        params.put("imei", androidId);
        params.put("clientVersion", versionName);
        params.put("intranetIp", hostIp);
        params.put("phone", UIUtils.getAreaPhone(editPhone.getTitle(), editPhone.getText()));
        // The typed password is sent only after StringUtil.halfMd5AndBase64 transforms it.
        params.put("password", StringUtil.halfMd5AndBase64(editPassword.getText()));
        params.put("code", editCode.getText());
        // Error reports below receive this copy, so the password key never goes into them.
        final Map<String, String> reportParams = withoutPassword(params);
        OkHttpUtils.post().
                url(Constant.updatePassword)
                .headers(ApiBase.getAccountHeader())
                .params(params).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                // An UnknownHostException only gets a network toast; any other exception is also
                // reported with the request params.
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                } else {
                    UIUtils.showToast("服务器异常!");
                    LogManager.reportSystemError(reportParams,e, Constant.updatePassword);
                }
                umnegReportMap.clear();
                umnegReportMap.put("status", "失败");
                umnegReportMap.put("msg", "网络异常");
                CountUtils.addAppCount( mContext, AppCountEnum.C10080, umnegReportMap);
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status "0" means success. Stored preferences are cleared, and a sticky
                    // LOGOUT event is posted so subscribers that register later still receive it.
                    // Then the keyboard is hidden and the screen closes.
                    if ("0".equals(jsonObject.optString("status"))) {
                        SPUtils.clear(UIUtils.getContext());
                        CountUtils.addCount(mContext, CountEnum.C1019);
                        UIUtils.showToast("密码修改成功,请用新密码登录");
                        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGOUT));
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focus = getCurrentFocus();
                        if (focus != null)
                            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        CountUtils.addAppCount( mContext, AppCountEnum.C10080, "status", "成功");

                        finish();
                    } else {
                        UIUtils.showToast(jsonObject.optString("msg"));
                        LogManager.reportDataError(reportParams,response,Constant.updatePassword);
                        umnegReportMap.clear();
                        umnegReportMap.put("status", "失败");
                        umnegReportMap.put("msg", jsonObject.optString("msg"));
                        CountUtils.addAppCount( mContext, AppCountEnum.C10080, umnegReportMap);
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(reportParams,response,e,Constant.updatePassword);
                    UIUtils.showSystemErorrToast();
                    umnegReportMap.clear();
                    umnegReportMap.put("status", "失败");
                    umnegReportMap.put("msg", "解析异常");
                    CountUtils.addAppCount( mContext, AppCountEnum.C10080, umnegReportMap);
                }
            }
        });
    }

    /**
     * Works on a shallow HashMap copy, so the request params keep their password. For example,
     * {phone, password, code} yields {phone, code}.
     */
    private static Map<String, String> withoutPassword(Map<String, String> params) {
        Map<String, String> copy = new HashMap<>(params);
        copy.remove("password");
        return copy;
    }

    /**
     * Cancels any running countdown before the views go away, then releases the image-code view.
     */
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
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
