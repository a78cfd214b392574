/*
 * Lets a signed-in user bind a phone number: they enter the number, ask for an SMS or voice code
 * (sometimes after solving an image captcha), type the 4-character code, and the pair is posted to
 * the bind endpoint. init() wires the two input fields, the 60-second countdown on the code button
 * and, through initListener(), the LoginProvider callbacks. click() routes every button to
 * validation and then either a code request through loginProvider or commit(). State shared across
 * these paths includes isSmsCode, mUniqueId, the progress dialog and mCountDownTimerView, which is
 * replaced after each successful code request. commit()'s response opens an account chooser, shows
 * a success dialog, logs out or shows the server message.
 */
package com.evtavan.hy.ui.activity;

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

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseImmersiveActivity;
import com.evtavan.hy.connector.LoginProvider;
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

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseImmersiveActivity implements
        ExpandEdittext2.InputConformListener {

    /**
     * Intent extra keys, written by start() and read back in init().
     */
    private static final String TOKEN = "token";
    private static final String ISTHRIDFIRST = "isThridFirst";
    /**
     * Chooses the channel for btn_code requests, which send !isSmsCode, so true here asks for an
     * SMS code; changeAuthCodeUi() is the only writer.
     */
    private boolean isSmsCode = true;//默认是短信
    @BindView(R.id.edit_phone)
    public ExpandEdittext2 editPhone;
    @BindView(R.id.edit_code)
    public ExpandEdittext2 editCode;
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
    @BindView(R.id.img_code_view)
    public ImgCodeView2 mImgCodeView;
    @BindView(R.id.tv_notice_info)
    public TextView tvNoticeInfo;
    /**
     * Overwritten in init() with the "token" extra, which is null when the caller did not supply
     * one.
     */
    private String token = TOKEN;
    /**
     * A fresh instance is built after every successful code request, so each one restarts the full
     * countdown.
     */
    private CountDownTimerView2 mCountDownTimerView;
    private NormalOnTickCallBack onTickCallBack;

    private boolean isThridFirst;

    /**
     * 输入正确性改变
     *
     * @param isConform
     */
    @Override
    public void isConform(boolean isConform) {
        // Only editCode reports here; editPhone has its own listener in init(). Both paths end in
        // conformInternal().
        conformInternal();
    }

    /**
     * Set only when a captcha image decodes. It is sent with every code request together with the
     * typed captcha text.
     */
    private String mUniqueId;//保存图片id
    /**
     * Written when btn_code or get_voice_code is clicked; the btn_login branch uses its own local
     * variable instead.
     */
    private String phone;

    /**
     * @param fromContext
     */
    public static void start(Context fromContext, String token, boolean oldUser,
                             boolean isThridFirst2) {
        // The "oldUser" extra is placed in the intent here, but init() reads only the token and
        // "isThridFirst" extras.
        Intent intent = new Intent();
        intent.putExtra(TOKEN, token);
        intent.putExtra(OLDUSER, oldUser);
        intent.putExtra(ISTHRIDFIRST, isThridFirst2);
        intent.setClass(fromContext, BindPhoneActivity.class);
        fromContext.startActivity(intent);
    }


    @Override
    public void init() {
        // One callback is shared by the initial countdown and every replacement made in onSucceed,
        // so tick handling stays tied to voice_note_layout and btn_code.
        onTickCallBack = new NormalOnTickCallBack(voice_note_layout, btn_code);
        token = getIntent().getStringExtra(TOKEN);
        isThridFirst = getIntent().getBooleanExtra(ISTHRIDFIRST, false);
        tvNoticeInfo.setVisibility(View.VISIBLE);
        // 60 * 1000 ms at 1000 ms per tick gives 60 ticks. The image-code view is passed to the
        // countdown as well.
        mCountDownTimerView = new CountDownTimerView2(btn_code, 60 * 1000, 1000, mImgCodeView);
        mCountDownTimerView.setOnTickCallBack(onTickCallBack);
        // INVISIBLE hides the voice hint but keeps its space in the layout.
        voice_note_layout.setVisibility(View.INVISIBLE);
        editPhone.setTitle("+86");
        editPhone.setInputModule(EditEnum.PHONE);
        editPhone.setHint("请输入手机号");

        editPhone.setInputConformListener(new ExpandEdittext2.InputConformListener() {
            @Override
            public void isConform(boolean isConfornItem) {
                // Whether the code button is enabled follows the validity of the phone field
                // alone. The login button's look still needs both fields, so conformInternal()
                // runs either way.
                if (isConfornItem) {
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
        editCode.setInputModule(EditEnum.SMS_CODE);
        editCode.setInputConformListener(this);
        editCode.setHint("请输入验证码");
        editPhone.setOnTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0x56 is 86, the request code that onActivityResult checks.
                startActivityForResult(new Intent(mContext,
                                SelectAreaActivity.class),
                        0x56);
            }
        });
        // Must run before any click can start a request, because the provider callbacks that
        // dismiss progressDialog are attached here.
        initListener();
        setTitle("修改绑定手机号");
        btnLogin.setText("完成");
        // Stays hidden until an authcode error with code V1027 or V1028 reveals it.
        mImgCodeView.setVisibility(View.GONE);
        mImgCodeView.setLoginProvider(loginProvider);
    }



    /**
     * Only the background changes and the button stays clickable, so click() checks both fields
     * again itself.
     */
    private void conformInternal() {
        boolean isConformPhone = editPhone.getConform();
        boolean isConformCode = editCode.getConform();
        if (isConformPhone && isConformCode) {
            btnLogin.setBackgroundResource(R.drawable.bg_login_regist_able);
        } else {
            btnLogin.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }

    /**
     * The tag is 1 for SMS and 2 for voice. A label is swapped only when it still shows the other
     * mode's idle prompt; any other text is left as is.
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

    @Override
    protected void onDestroy() {
        // Stops the countdown before the views are released.
        if (mCountDownTimerView != null) {
            mCountDownTimerView.cancel();
        }
        mImgCodeView.destroy();
        Utils.outOfcomplex();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_new;
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 86 matches 0x56. The "natianal" extra becomes the phone field's title, which feeds
        // getAreaPhone() and the "+86" format check in click().
        if (requestCode == 86 && resultCode == 10) {
            editPhone.setTitle(data.getStringExtra("natianal"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One provider handles both verification-code and captcha-image requests; the listeners set in
     * initListener() receive its results.
     */
    LoginProvider loginProvider = new LoginProvider();
    private static final String OLDUSER = "oldUser";

    private void initListener() {
        loginProvider.setOnGetAuthcodeListener(new LoginProvider.onGetAuthcodeListener() {

            @Override
            public void onError(String response, String msg) {
                // V1027 cancels the countdown, re-enables the button and runs onFinish() at once,
                // then shows the captcha. V1028 shows the captcha if it is hidden and asks the
                // user to refresh it. Any other code shows the server message.
                if ("V1027".equals(response)) {
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.cancel();
                        mCountDownTimerView.setStatusEnabled(true);
                        mCountDownTimerView.onFinish();
                    }
                    mImgCodeView.setLocalVisible();
                } else if ("V1028".equals(response)) {
                    if (!mImgCodeView.isVisible()) {
                        mImgCodeView.setLocalVisible();
                    }
                    UIUtils.showToast("图形验证码错误,您可以点击图形验证码更新");
                } else {
                    UIUtils.showToast("获取失败:" + msg);
                }
                // Closes the dialog shown by the btn_code branch of click().
                progressDialog.dismiss();
                // Each error while the captcha is visible fetches a new image; its result resets
                // mUniqueId in the image-code listener below.
                if (mImgCodeView.isVisible()) {
                    loginProvider.getImgCode(BindPhoneActivity.this);
                }
            }

            @Override
            public void onSucceed(String data) {
                // A non-empty server message is shown as a long toast; otherwise a generic success
                // toast appears.
                if (!TextUtils.isEmpty(data)) {
                    UIUtils.showToast(data, Toast.LENGTH_LONG);
                } else {
                    UIUtils.showToast("获取成功");
                }
                // The old countdown is cancelled before it is replaced, so only one runs at a
                // time.
                if (mCountDownTimerView != null) {
                    mCountDownTimerView.cancel();
                }
                mCountDownTimerView = new CountDownTimerView2(
                        btn_code, 60000, 1000, mImgCodeView);
                mCountDownTimerView.setOnTickCallBack(onTickCallBack);
                mCountDownTimerView.start();
                progressDialog.dismiss();
                // Moves focus to the code field so the user can type the code they received.
                editCode.editContainer.requestFocus();
            }
        });

        loginProvider.setOnGetImgCodeListener(new LoginProvider.onGetImgCodeListener() {

            @Override
            public void onError(String response, String msg) {
                progressDialog.dismiss();
            }

            @Override
            public void onSucceed(String base64Img, String uniqueId) {
                // If decoding returns null, both the shown image and mUniqueId keep their previous
                // values.
                Bitmap bitmap = Utils.getImgFromBase64String(base64Img);
                if (bitmap != null) {
                    mImgCodeView.setImgBitMap(bitmap);
                    mUniqueId = uniqueId;
                }
            }

        });
    }

    /**
     * @param phone    手机号码
     * @param autoCode 验证码
     */
    private void commit(final String phone, String autoCode) {
        // Stores the time of this bind attempt under "phonelogintime" before the request is sent.
        long curTime = System.currentTimeMillis();
        SPUtils.putLong(UIUtils.getContext(), "phonelogintime", curTime);
        Map<String, String> params = new HashMap<String, String>();
        String intranetIp = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();
        params.put("imei", imei);
        params.put("clientVersion", clientVersion);
        params.put("intranetIp", intranetIp);
        // The area title and the typed number are combined by getAreaPhone(), the same way as for
        // code requests.
        params.put("phone", UIUtils.getAreaPhone(editPhone.getTitle(), phone));
        params.put("code", autoCode);
        params.put("channel", SPUtils.getChannel());
        LogUtil.d("token present =" + !TextUtils.isEmpty(SPUtils.getToken()));
        // The same params map is passed to every LogManager report below, so a report carries the
        // request that failed.
        OkHttpUtils.post()//
                .url(Constant.bingPhone)
                .params(params)
                .headers(ApiBase.getLogoutHeader())
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An unknown host gets a network toast and no report; any other failure is
                        // reported with the request params.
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
                        // Dismissed first, so every branch, including a parse failure, closes the
                        // dialog.
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            // Status "0" means success. If the data object is missing, the
                            // optBoolean call throws and the catch block handles it.
                            if ("0".equals(status)) {
                                JSONObject data = json.optJSONObject("data");
                                boolean showAccountList = data.optBoolean("showAccountList");
                                String oldUser = data.optString("account");
                                // When showAccountList is set, ChoiceAccountActivity is opened
                                // with request code 1003 and the returned account. Otherwise a
                                // success dialog naming the nick and phone is shown.
                                if (showAccountList) {
                                    ChoiceAccountActivity.start(BindPhoneActivity.this, phone, oldUser, 1003);
                                } else {
                                    CountUtils.addCount(mContext, CountEnum.C1021);
                                    //设置alert对话框的view
                                    View view = LayoutInflater.from(BindPhoneActivity.this).inflate(R.layout.bind_dialog, null);
                                    //获取alert对话框对象
                                    AlertDialog dialog = new AlertDialog.Builder(BindPhoneActivity.this)
                                            .setView(view)
                                            .setCancelable(true)
                                            .create();
                                    TextView tvOne = view.findViewById(R.id.tv_bind_one);
                                    // Html.fromHtml renders the font tags, so the nick and the
                                    // phone number appear in blue.
                                    tvOne.setText(Html.fromHtml("<font color='blue'>" + SPUtils.getNick() + "</font>" + "账号" + "与" + "<font color='blue'>" + phone + "</font>" + "账号已经绑定成功"));
                                    Button btnSubmit = view.findViewById(R.id.bt_login_submit);
                                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only this button closes the activity. The dialog is
                                            // cancelable, so Back dismisses it and leaves the
                                            // activity open.
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                                    dialog.show();
                                }
                            } else {
                                // Status "6101" logs the user out with no toast and no report. Any
                                // other non-zero status is reported and its "msg" is shown.
                                if ("6101".equals(status)) {
                                    SystemHelp.logout(mContext);
                                } else {
                                    LogManager.reportDataError(params, response, Constant.bingPhone);
                                    UIUtils.showToast(json.optString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or building the result lands here, is
                            // reported and shows the generic JSON error string.
                            LogManager.reportExceptionError(params, response, e, Constant.bingPhone);
                            UIUtils.showToast(UIUtils.getResourcesString(R.string.error_json));
                        }
                    }
                });
    }

    @OnClick({R.id.btn_login, R.id.get_voice_code, R.id.change_code, R.id.btn_code, R.id.tv_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // Example: with title "+86", "13812345678" passes (11 characters, leading 1) and
                // "2381234567" fails. With any other title, any non-empty text passes.
                phone = editPhone.getText();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.show(this, "手机号不能为空");
                    return;
                } else if ("+86".equals(editPhone.getTitle())
                        && !(phone.length() == 11 && phone.startsWith("1"))) {
                    MyToast.show(this, "请输入正确的手机号码");
                    return;
                }
                // The dialog is dismissed in one of the authcode listener's callbacks.
                progressDialog.show();
                CountUtils.addCount(mContext, CountEnum.C1020);
                // In SMS mode the first argument is false. The typed captcha and mUniqueId are
                // sent even while the captcha view is hidden.
                loginProvider.getAuthCodeOrVoiceCode((!isSmsCode), UIUtils.getAreaPhone(editPhone.getTitle(), phone), 3, "3", mImgCodeView.getInputImgCode(), mUniqueId);
                break;
            case R.id.btn_login: {//完成
                // This local variable shadows the phone field, so a commit leaves the field
                // unchanged.
                String phone = editPhone.getText();
                String authCode = editCode.getText();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.show(this, "手机号不能为空");
                    return;
                } else if ("+86".equals(editPhone.getTitle())
                        && !(phone.length() == 11 && phone.startsWith("1"))) {
                    MyToast.show(this, "请输入正确的手机号码");
                    return;
                } else if (editCode.getText().length() != 4) {
                    MyToast.show(this, "验证码位数为4位");
                    return;
                }
                progressDialog.show();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // progressDialog is dismissed in commit()'s callbacks.
                commit(phone, authCode);
                break;
            }
            case R.id.get_voice_code:
                phone = editPhone.getText();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.show(this, "手机号不能为空");
                    // A failed check also recolours btn_code with text_bg.
                    btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
                    return;
                } else if ("+86".equals(editPhone.getTitle())
                        && !(phone.length() == 11 && phone.startsWith("1"))) {
                    MyToast.show(this, "请输入正确的手机号码");
                    btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
                    return;
                }
                // Switches the screen to voice mode. The toggle row becomes visible so the user
                // can switch back.
                get_voice_code.setVisibility(View.GONE);
                msg_text.setVisibility(View.GONE);
                change_code.setVisibility(View.VISIBLE);
                change_code_layout.setVisibility(View.VISIBLE);
                changeAuthCodeUi(false);
                // With the captcha showing, no code is requested. A fresh image is fetched, the
                // captcha input is cleared and the countdown is reset, so the user must press
                // btn_code again, which now asks for a voice code.
                if (mImgCodeView.isVisible()) {
                    loginProvider.getImgCode(this);
                    mImgCodeView.clearInput();
                    if (mCountDownTimerView != null) {
                        mCountDownTimerView.cancel();
                        mCountDownTimerView.setStatusEnabled(true);
                        mCountDownTimerView.onFinish();
                    }
                } else {
                    // With the captcha hidden, a voice code is requested at once (first argument
                    // true). progressDialog is not shown on this path.
                    loginProvider.getAuthCodeOrVoiceCode(true, UIUtils.getAreaPhone(editPhone.getTitle(), phone), 3, "3", mImgCodeView.getInputImgCode(), mUniqueId);
                }
                break;
            case R.id.change_code:
                // Flips between SMS and voice and updates the labels and icon.
                changeAuthCodeUi(!isSmsCode);
                break;
            case R.id.tv_next:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Closes the screen without binding.
                finish();
                break;
            default:
                break;
        }
    }
}
