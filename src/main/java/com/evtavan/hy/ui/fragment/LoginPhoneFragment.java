/*
 * A login screen that signs a user in with a phone number and a one-time SMS or voice code.
 * Tapping the code button validates the number and first asks CheckPhoneRigestPresenter whether it
 * is registered. The presenter's onSuccess records that answer in mIsRigested and asks
 * LoginProvider for the code. The provider's listeners then start a 60-second countdown on the
 * button, or reveal and refresh the image captcha when the server demands one. The login button
 * either calls phoneLogin for registered numbers or hands phone and code to SetLoginPsdActivity.
 * mPhone, mIsRigested, isSmsCode and mUniqueId carry state between these callbacks.
 */
package com.evtavan.hy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.connector.LoginProvider;
import com.evtavan.hy.core.account.presenter.CheckPhoneRigestPresenter;
import com.evtavan.hy.core.account.view.PhoneIsRigestView;
import com.evtavan.hy.customview.CountDownTimerView2;
import com.evtavan.hy.customview.EditEnum;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.ImgCodeView2;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.ui.activity.ForgetPassActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.SelectAccountActivity;
import com.evtavan.hy.ui.activity.SelectAreaActivity;
import com.evtavan.hy.ui.activity.SetLoginPsdActivity;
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

//手机登录
public class LoginPhoneFragment extends BaseFragment implements ExpandEdittext2.InputConformListener, PhoneIsRigestView {
    /**
     * Request code used when SelectAccountActivity is opened for a status "1010" login response.
     */
    private static final int REQUESTCODE = 1;
    /**
     * Intent extra key under which the response's data object is passed to SelectAccountActivity
     * as a JSON string.
     */
    private static final String DATA = "data";
    @BindView(R.id.edit_phone)
    public ExpandEdittext2 editPhone;
    @BindView(R.id.edit_code)
    public ExpandEdittext2 editCode;
    @BindView(R.id.btn_code)
    public TextView btn_code;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.get_voice_code)
    public TextView get_voice_code;
    @BindView(R.id.voice_note_layout)
    public LinearLayout voice_note_layout;
    /**
     * Channel for the next code request; true means SMS. onSuccess passes the negation as the
     * first argument of getAuthCodeOrVoiceCode.
     */
    private boolean isSmsCode =true;
    @BindView(R.id.change_code)
    public TextView change_code;
    @BindView(R.id.icon_sms)
    public ImageView icon_sms;
    @BindView(R.id.change_code_layout)
    public LinearLayout change_code_layout;
    @BindView(R.id.msg_text)
    public TextView msg_text;
    @BindView(R.id.img_code_view)
    public ImgCodeView2 mImgCodeView;
    /**
     * Code typed by the user, captured only when the login button passes validation.
     */
    private String mCode;
    /**
     * Phone number without the area prefix; it is joined with editPhone's title through
     * UIUtils.getAreaPhone each time it is sent.
     */
    private String mPhone;
    /**
     * Id returned with the latest captcha image and sent back with every code request. It stays
     * null until an image has been decoded.
     */
    private String mUniqueId;
    /**
     * Reused statistics payload for failed logins; it is cleared before each report so keys from
     * an earlier failure never leak in.
     */
    private HashMap umnegReportMap = new HashMap();
    LoginProvider loginProvider = new LoginProvider();
    private CheckPhoneRigestPresenter mCheckPhoneRigestPresenter;
    /**
     * Defaults to true until the presenter answers. It picks the login path in onClick and the 1
     * or 4 argument of the code request.
     */
    private boolean mIsRigested = true;

    public LoginPhoneFragment() {
    }

    /**
     * Switches the UI between SMS and voice mode and tags btn_code with 1 or 2. The button text is
     * replaced only while it shows the other mode's default prompt, so countdown text is left
     * alone. For example, switching to SMS relabels "获取语音验证码" but not a ticking "59s".
     */
    private void changeAuthCodeUi(boolean isSmsCode) {

        this.isSmsCode = isSmsCode;

        if (isSmsCode) {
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

    /**
     * Only the login button's background reflects validity; clicks are still checked again in
     * onClick. When the captcha is visible, it must also conform for the enabled look.
     */
    private void conformInternal() {
        boolean conform = this.editPhone.getConform();
        boolean codeConform = this.editCode.getConform();
        if (mImgCodeView.isVisible()) {
            if (conform && codeConform && mImgCodeView.getConform()) {
                btnLogin.setBackgroundResource(R.drawable.bg_login_regist_able);
            } else {
                btnLogin.setBackgroundResource(R.drawable.bg_login_regist_disable);
            }

        } else {
            if (conform && codeConform) {
                btnLogin.setBackgroundResource(R.drawable.bg_login_regist_able);
            } else {
                btnLogin.setBackgroundResource(R.drawable.bg_login_regist_disable);
            }

        }
    }

    /**
     * Wires the two LoginProvider callbacks. Both dismiss progressDialog, which onClick or the
     * presenter path showed earlier.
     */
    private void initListener() {
        loginProvider.setOnGetAuthcodeListener(new LoginProvider.onGetAuthcodeListener() {
            @Override
            public void onError(String statusCode, String msg) {
                progressDialog.dismiss();
                // V1027 means a captcha is required. The running countdown is cancelled and
                // onFinish is called by hand so the button returns to its idle, enabled state
                // before the captcha appears.
                if ("V1027".equals(statusCode)) {
                    //需要图形验证码
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.cancel();
                        mCountDownTimerView.setStatusEnabled(true);
                        mCountDownTimerView.onFinish();
                    }
                    mImgCodeView.setLocalVisible();
                } else if ("V1028".equals(statusCode)) {
                    // V1028 is a wrong captcha; the view is shown if still hidden, and the user is
                    // told to tap it for a new image.
                    if (!mImgCodeView.isVisible()) {
                        mImgCodeView.setLocalVisible();
                    }
                    UIUtils.showToast("图形验证码错误,您可以点击图形验证码更新");
                } else {
                    UIUtils.showToast("获取失败:" + msg);
                }
                // Any error while the captcha is visible fetches a new image, so the user never
                // retries against the rejected one.
                if (mImgCodeView.isVisible()) {
                    loginProvider.getImgCode(getContext());
                }
            }

            @Override
            public void onSucceed(String phoneHeader) {
                // A non-empty message from the server is shown long in place of the generic
                // success text.
                if (!TextUtils.isEmpty(phoneHeader)) {
                    UIUtils.showToast(phoneHeader, Toast.LENGTH_LONG);
                } else {
                    UIUtils.showToast("获取成功");
                }
                // The old timer is cancelled before a new one is built so two timers never write
                // to the same button. 60000 ms with a 1000 ms tick gives 60 updates.
                if (mCountDownTimerView != null) {
                    mCountDownTimerView.cancel();
                }
                mCountDownTimerView = new CountDownTimerView2(btn_code, 60000, 1000, mImgCodeView);
                mCountDownTimerView.setOnTickCallBack(onTickCallBack);
                mCountDownTimerView.start();
                // Moves focus to the code field so the user can type the code as soon as it
                // arrives.
                editCode.editContainer.requestFocus();
                progressDialog.dismiss();
            }
        });
        loginProvider.setOnGetImgCodeListener(new LoginProvider.onGetImgCodeListener() {
            @Override
            public void onError(String statusCode, String msg) {
                progressDialog.dismiss();
            }

            @Override
            public void onSucceed(String imagebase64,String mUniqueId) {
                progressDialog.dismiss();
                // mUniqueId is replaced only when the base64 image decodes; on failure the
                // previous id and image are kept.
                Bitmap imgFromBase64String = Utils.getImgFromBase64String(imagebase64);
                if (imgFromBase64String != null) {
                    mImgCodeView.setImgBitMap(imgFromBase64String);
                    LoginPhoneFragment.this.mUniqueId=mUniqueId;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tick callback must exist before any CountDownTimerView2 is given it. A timer is
        // created here, not yet started, so the phone listener can enable or disable the code
        // button before any code is sent.
        onTickCallBack = new NormalOnTickCallBack(voice_note_layout, btn_code);
        mCheckPhoneRigestPresenter = new CheckPhoneRigestPresenter(getContext());
        mCheckPhoneRigestPresenter.attachView(this);
        mCountDownTimerView = new CountDownTimerView2(btn_code, 60000, 1000, mImgCodeView);
        mCountDownTimerView.setOnTickCallBack(onTickCallBack);

        voice_note_layout.setVisibility(View.INVISIBLE);
        editPhone.setTitle("+86");
        editPhone.setInputModule(EditEnum.PHONE);
        editPhone.setInputConformListener(new ExpandEdittext2.InputConformListener() {
            @Override
            public void isConform(boolean isConform) {
                // Phone validity drives whether the code button is enabled, then the login button
                // look is recomputed.
                if (isConform) {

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
        // A saved phone of the form "area-number" is split back into title and text;
        // "+852-12345678" becomes title "+852" and text "12345678". The -1 limit keeps a trailing
        // empty part, so "+86-" still yields split[1] as "" instead of failing on a missing
        // element.
        if (!TextUtils.isEmpty(SPUtils.getPhone())) {
            if (SPUtils.getPhone().indexOf("-") != -1) {
                String[] split = SPUtils.getPhone().split("-", -1);
                editPhone.setTitle(split[0]);
                editPhone.setText(split[1]);
            } else {

                editPhone.setText(SPUtils.getPhone());
            }

        }
        editCode.setInputModule(EditEnum.SMS_CODE);
        editCode.setInputConformListener(this);
        editCode.setHint("请输入验证码");
        editPhone.setOnTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SelectAreaActivity.class);
                // Request code 86 is the one onActivityResult matches to read the chosen area
                // code.
                startActivityForResult(intent, 86);
            }
        });
        CountUtils.addCount(mContext, CountEnum.C1010);

        initListener();

        // The captcha stays hidden until the server answers V1027 or V1028.
        mImgCodeView.setVisibility(View.GONE);

        // Gives the captcha view the same provider whose image listener was set in initListener,
        // so images it fetches land in onSucceed above.
        mImgCodeView.setLoginProvider(loginProvider);
        view.findViewById(R.id.iv_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext();
            }
        });
        view.findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext();
            }
        });
    }

    @Override
    public void isConform(boolean boo) {
        conformInternal();
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_login_phone;
    }

    @OnClick({R.id.btn_code, R.id.btn_login, R.id.tv_forget_password, R.id.get_voice_code, R.id.change_code})
    public void onClick(View v) {
        switch (v.getId()) {
            //请求验证码
            case R.id.btn_code:
                String phone = editPhone.getText();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.show(getActivity(), "手机号码不能为空");
                    return;
                }
                // The strict format check applies only to the +86 area; other areas only need a
                // non-empty number.
                if ("+86".equals(editPhone.getTitle()) && !StringUtil.checkPhone(phone)) {
                    MyToast.show(getActivity(), "请输入正确的手机号码");
                    return;
                }
                mPhone = phone;
                progressDialog.show();
                // No code is requested here; the request is sent from onSuccess once the presenter
                // reports registration, or is abandoned through onFail.
                mCheckPhoneRigestPresenter.checkPone(UIUtils.getAreaPhone(editPhone.getTitle(), mPhone));

                break;
            case R.id.tv_forget_password:
                ForgetPassActivity.start(mContext);
                break;
            case R.id.change_code:
                changeAuthCodeUi(!isSmsCode);
                break;
            case R.id.get_voice_code:
                {
                // Same validation as the code button; on failure the code button text is also
                // recoloured.
                String voiceCodePhone = editPhone.getText();
                    if (TextUtils.isEmpty(voiceCodePhone)) {
                        MyToast.show(getActivity(), "手机号码不能为空");
                        btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
                        return;
                    }
                    if ("+86".equals(editPhone.getTitle()) && !StringUtil.checkPhone(voiceCodePhone)) {
                        MyToast.show(getActivity(), "请输入正确的手机号码");
                        btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
                        return;
                    }
                    mPhone = voiceCodePhone;
                    // The voice-code prompt is hidden and the SMS/voice toggle shown, and the UI
                    // is forced into voice mode.
                    get_voice_code.setVisibility(View.GONE);
                    msg_text.setVisibility(View.GONE);
                    change_code.setVisibility(View.VISIBLE);
                    change_code_layout.setVisibility(View.VISIBLE);
                    changeAuthCodeUi(false);

                    // With the captcha visible, this tap only reloads the image, clears its input
                    // and resets the countdown; no code is requested.
                    if (mImgCodeView.isVisible()) {
                        loginProvider.getImgCode(getContext());
                        mImgCodeView.clearInput();
                        if (mCountDownTimerView != null) {
                            mCountDownTimerView.cancel();
                            mCountDownTimerView.setStatusEnabled(true);
                            mCountDownTimerView.onFinish();
                        }
                    } else {

                        // Requests a voice code directly, without asking the presenter, so
                        // mIsRigested keeps its last value (true if never checked).
                        loginProvider.getAuthCodeOrVoiceCode(true, UIUtils.getAreaPhone(editPhone.getTitle(), mPhone), mIsRigested ? 1 : 4, "phonelogintime", mImgCodeView.getInputImgCode(),mUniqueId);


                 }

            }
                break;
          case R.id.btn_login:


              String loginPhone = editPhone.getText();
            if (TextUtils.isEmpty(loginPhone)) {
                MyToast.show(getActivity(), "手机号码不能为空");
                return;
            }
            if ("+86".equals(editPhone.getTitle()) && !StringUtil.checkPhone(loginPhone)) {
                MyToast.show(getActivity(), "请输入正确的手机号码");
                return;
            }
            // Rejects the login when the code field does not conform; the toast describes the
            // required length as 4 digits.
            if (!editCode.getConform()) {

                UIUtils.showToast("验证码长度需为4位");
                return;
            }

            // Only checks that some captcha text was entered; its correctness is decided by the
            // server.
            if (mImgCodeView.isVisible() && TextUtils.isEmpty(mImgCodeView.getInputImgCode())){
                UIUtils.showToast("图形验证码输入错误");
                return;
            }

            mCode = editCode.getText();
            mPhone = loginPhone;

            // Hides the soft keyboard from whichever view holds focus; nothing is done when no
            // view has focus.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // 关闭软键盘
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // A registered number logs in now. Otherwise phone and code go to SetLoginPsdActivity
            // and no login request is sent here.
            if (mIsRigested) {
                progressDialog.show();
                phoneLogin(mPhone, mCode);
            } else {
                Intent intent = new Intent(getActivity(), SetLoginPsdActivity.class);
                intent.putExtra("phone", mPhone);
                intent.putExtra("code", mCode);
                startActivity(intent);
            }
            break;
           default:
                break;
        }
    }

    /**
     * Sends the login as a GET with device id, app version, local IP, full area-prefixed phone,
     * code and channel. It reports outcomes to statistics and LogManager.
     */
    private void phoneLogin(final String phone, String code) {
        // Initial capacity 16 holds the six parameters without resizing.
        Map<String, String> params = new HashMap<>(16);
        String hostIp = NetUtil.getHostIp();
        params.put("imei", NetUtil.getAndroidId());
        params.put("clientVersion", SystemUtil.getVersionName());
        params.put("intranetIp", hostIp);
        params.put("phone",UIUtils.getAreaPhone(editPhone.getTitle(),phone));
        params.put("code", code);
        params.put("channel", SPUtils.getChannel());
        OkHttpUtils.get()
                .url(Constant.phoneLogin)
                .params(params)
                .headers(ApiBase.getAccountHeader())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        // A DNS failure is shown as a network problem and not reported; any other
                        // error is logged with the request parameters.
                        if (e instanceof UnknownHostException) {

                            UIUtils.showToast("网络异常");

                        } else {

                            UIUtils.showToast("获取数据失败!");
                            LogManager.reportSystemError(params, e, Constant.phoneLogin);
                        }
                        // Every transport failure is counted with the same fixed "network error"
                        // message, whatever the cause.
                        umnegReportMap.clear();
                        umnegReportMap.put("status", "失败");
                        umnegReportMap.put("msg", "网络异常");
                        CountUtils.addAppCount(mContext, AppCountEnum.C10079, umnegReportMap);


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            // Status "0" is success: the token and, if present, nickname, avatar
                            // and uid are stored, and the activity is told with argument 2. A
                            // missing data object throws and lands in the catch block below.
                            if ("0".equals(status)) {
                                String token = object.optJSONObject("data").optString("token");

                                SPUtils.put(UIUtils.getContext(), "token", token);
                                JSONObject user = object.optJSONObject("data").optJSONObject("user");
                                // Without a user object, profile fields and pushInfo are skipped
                                // but the login still completes.
                                if (user != null) {
                                    SPUtils.put(UIUtils.getContext(), "nick", user.optString("nickname"));
                                    SPUtils.put(UIUtils.getContext(), "icon", user.optString("headImg"));
                                    SPUtils.put(UIUtils.getContext(), "uid", user.optString("uid"));
                                    pushInfo(user);
                                }
                                CountUtils.addCount(mContext, CountEnum.C1011);
                                progressDialog.dismiss();
                                ((LoginMainActivity) getActivity()).LoginSuccessHandler(2);
                            }else if("1010".equals(status)){
                                progressDialog.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(mContext, SelectAccountActivity.class);
                                intent.putExtra(DATA, object.optJSONObject("data").toString());
                                startActivityForResult(intent, REQUESTCODE);
                            }
                            else {
                                // Any other status shows the server's msg and records it in the
                                // failure statistics.
                                progressDialog.dismiss();
                                UIUtils.showToast(object.optString("msg"));
                                umnegReportMap.clear();
                                umnegReportMap.put("status", "失败");
                                umnegReportMap.put("msg", object.optString("msg"));
                                CountUtils.addAppCount(mContext, AppCountEnum.C10079, umnegReportMap);
                            }
                        } catch (Exception e) {
                            // Catches JSON errors, a null data object and a failed cast of the
                            // activity, reporting the raw response with the parameters.
                            progressDialog.dismiss();
                            LogManager.reportExceptionError(params, response, e, Constant.phoneLogin);
                            UIUtils.showSystemErorrToast();
                            umnegReportMap.clear();
                            umnegReportMap.put("status", "失败");
                            umnegReportMap.put("msg", "解析异常");
                            CountUtils.addAppCount(mContext, AppCountEnum.C10079, umnegReportMap);
                        }

                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the area picker's result is handled: request 86, result code 10, with the area in
        // extra "natianal".
        if (data != null && requestCode == 86 && resultCode == 10) {
            editPhone.setTitle(data.getStringExtra("natianal"));
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so it stops ticking against a destroyed view; the captcha view is
        // released before the superclass teardown.
        if (mCountDownTimerView != null) {
            mCountDownTimerView.cancel();
        }
        mImgCodeView.destroy();
        super.onDestroy();
    }

    /**
     * Calls Utils.pushMitit with 2 for a new registration and 3 otherwise. optBoolean gives false
     * when the key is missing, and any exception also falls back to 3.
     */
    private void pushInfo(JSONObject user) {
        try {
            boolean newRegister = user.optBoolean("newRegister");
            if (newRegister) {
                Utils.pushMitit(getActivity(), 2);
            } else {
                Utils.pushMitit(getActivity(), 3);

            }
        } catch (Exception e) {
            Utils.pushMitit(getActivity(), 3);
            e.printStackTrace();
        }


    }

    @Override
    public void onFail(String errorMessage) {
        progressDialog.dismiss();
        ToastUtils.showShort(errorMessage);
    }

    @Override
    public void onSuccess(boolean isRegisted) {
        mIsRigested = isRegisted;
        CountUtils.addCount(mContext, CountEnum.C1012);
        loginProvider.getAuthCodeOrVoiceCode(!isSmsCode, UIUtils.getAreaPhone(editPhone.getTitle(), mPhone), mIsRigested ? 1 : 4, "phonelogintime", mImgCodeView.getInputImgCode(),mUniqueId);
    }

    /**
     * Created in onViewCreated and shared by every countdown timer so ticks update
     * voice_note_layout and btn_code.
     */
    private NormalOnTickCallBack onTickCallBack;
    /**
     * Replaced on each successful code request. It may have been cancelled or finished by a
     * captcha error, so callers null-check it before use.
     */
    private CountDownTimerView2 mCountDownTimerView;
}
