/*
 * Shows a verification-code entry screen used for four flows, chosen by the "busType" extra: code
 * login, phone binding, forgotten password, and phone binding after a shortcut login. init reads
 * the intent extras, starts a 60-second countdown on the request button and registers the
 * LoginProvider listeners that handle SMS, voice and image-code requests. When CodeInputView
 * reports a finished entry, intputFinish either re-requests an SMS or voice code carrying an image
 * code (type 1) or submits the typed code to the LoginHelper call for mBusType. The LoginHelper
 * callbacks below then finish with RESULT_OK, sometimes after fetching IM login info, or show the
 * error through onFail. The isSmsCode flag, mUniqueId and the current countdown are shared between
 * the click handlers and the provider callbacks.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.connector.LoginProvider;
import com.evtavan.hy.customview.CodeInputView;
import com.evtavan.hy.customview.CountDownTimerView2;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.dialog.ImageCodeDialog;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.LoginHelper;
import com.evtavan.hy.util.NormalOnTickCallBack2;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.renlerio.common.config.AppConfig;

import org.json.JSONObject;

/**
 * Implements three callback interfaces: the ExpandEdittext2 conform check, CodeInputView entry and
 * delete events, and LoginHelper request results.
 */
public class LoginCodeActivity extends BaseActivity implements ExpandEdittext2.InputConformListener, CodeInputView.CallBack, LoginHelper.CallBack {
    @BindView(R.id.btn_code)
    public TextView btn_code;
    @BindView(R.id.change_code)
    public TextView change_code;
    @BindView(R.id.code_desc)
    public TextView code_desc;
    @BindView(R.id.get_voice_code)
    public TextView get_voice_code;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.error_msg)
    public TextView mErrorMsg;
    @BindView(R.id.code_input_view)
    public CodeInputView mCodeInputView;
    private NormalOnTickCallBack2 onTickCallBack;
    private CountDownTimerView2 mCountDownTimerView;
    /**
     * True means SMS mode; requests pass !isSmsCode as the voice flag, so true asks for an SMS
     * code and false for a voice code.
     */
    private boolean isSmsCode = true;
    private String mPhone;
    private String mPhoneTitle;
    private String mPhoneNotice;
    /**
     * Defaults to -1 when the extra is absent; that value matches no branch in intputFinish, so a
     * finished code entry then submits nothing.
     */
    private int mBusType;//1002短信验证码登录  1003短信验证码绑定手机号  1004忘记密码  1005简捷登录绑定手机号
    /**
     * Derived from mBusType by LoginProvider.getCodeParamType in init and sent with every code
     * request and with phoneCodeIsRight.
     */
    private int mRequestCodeType;
    /**
     * Set only when an image code decodes successfully and starts as null, so a request made
     * before any image code loads sends null.
     */
    private String mUniqueId;//图形验证码相关
    private ImageCodeDialog mImageCodeDialog;
    private LoginHelper mLoginHelper;
    private String mTicket;// 简捷登录返回的ticket
    private boolean isWx;//简捷登录是否是微信登录
    /**
     * Passed on to bindPhone; it stays 0 when launched through startForResultShortCut, which never
     * puts this extra.
     */
    private int mIsFromHomepage;//是否从homeactivity绑定手机号时启动此activity
    /**
     * The same instance is handed to ImageCodeDialog in initDialog, so the listeners set in
     * initListener also handle its results.
     */
    LoginProvider loginProvider=new LoginProvider();
    /**
     * These values also serve as the request codes passed to startActivityForResult by both start
     * methods.
     */
    public static final int PHONE_CODE_LOGIN_CODE = 1002;
    public static final int PHONE_BIND_CODE = 1003;
    public static final int PHONE_FORGET_SWD_CODE = 1004;
    public static final int PHONE_BIND_SHORT_CUT_CODE = 1005;//简捷登录绑定手机号码

    private static final String DATA = "data";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    /**
     * Switches the labels between SMS and voice mode and stores the mode in isSmsCode; the
     * btn_code tag becomes 1 for SMS or 2 for voice. The button is relabelled only while it shows
     * the idle label of the other mode; any other text is left as it is.
     */
    private void changeAuthCodeUi(boolean isSmsCode) {
        this.isSmsCode = isSmsCode;
        if (isSmsCode) {
            btn_code.setTag(1);
            mTitle.setText("请输入短信验证码");
            code_desc.setVisibility(View.VISIBLE);
            code_desc.setText("短信已经发送至" + UIUtils.getPhoneSecret(mPhoneTitle, mPhone));
            change_code.setText("使用语音验证");
            if ("获取语音验证码".equals(btn_code.getText().toString())) {
                btn_code.setText("获取短信验证码");
            }
        } else {
            btn_code.setTag(2);
            mTitle.setText("请输入语音验证码");
            // Voice mode shows the notice saved by the last successful request; INVISIBLE hides it
            // but keeps its layout space.
            if (!TextUtils.isEmpty(mPhoneNotice)) {
                code_desc.setText(mPhoneNotice);
            } else {
                //没有语音提示文字时隐藏提示布局
                code_desc.setVisibility(View.INVISIBLE);
            }
            change_code.setText("使用短信验证");
            if ("获取短信验证码".equals(btn_code.getText().toString())) {
                btn_code.setText("获取语音验证码");
            }
        }
    }

    @Override
    public void init() {
        // The business type chooses the request type below, the submit call in intputFinish and
        // the back result.
        mBusType = getIntent().getIntExtra("busType", -1);
        mIsFromHomepage = getIntent().getIntExtra("isFromHomepage", 0);
        mRequestCodeType = loginProvider.getCodeParamType(mBusType);
        get_voice_code.setVisibility(View.GONE);
        change_code.setVisibility(View.GONE);
        onTickCallBack = new NormalOnTickCallBack2(get_voice_code, btn_code);
        mPhone = getIntent().getStringExtra("phone");
        mPhoneTitle = getIntent().getStringExtra("title");
        if (mBusType == PHONE_BIND_SHORT_CUT_CODE) {
            mTicket=getIntent().getStringExtra("ticket");
            // Read only in shortcut mode; if the extra is missing, isWx defaults to true.
            isWx=getIntent().getBooleanExtra("isWx",true);
        }
        LogUtil.d("#### phone ="+mPhone+"  title ="+mPhoneTitle+"  mBusType ="+mBusType+"  mRequestCodeType ="+mRequestCodeType+"  isWx ="+isWx);
        // 60000 ms in total with a 1000 ms tick, which gives 60 one-second ticks; it starts at
        // once when the screen opens.
        mCountDownTimerView = new CountDownTimerView2(btn_code, 60000, 1000, null);
        //设置倒计时按钮反馈文字
        mCountDownTimerView.setOnTickCallBack(onTickCallBack);
        mCountDownTimerView.start();
        mLoginHelper = new LoginHelper(this, this);
        // 清空错误信息
        mErrorMsg.setVisibility(View.INVISIBLE);
        code_desc.setVisibility(View.VISIBLE);
        code_desc.setText("短信已经发送至" + UIUtils.getPhoneSecret(mPhoneTitle, mPhone));
        // Registers this activity for intputFinish and onDelete from the code input view.
        mCodeInputView.setmCallBack(2, this);
        mCodeInputView.setActivity(LoginCodeActivity.this);
        CountUtils.addCount(mContext, CountEnum.C1010);
        initListener();
        initDialog();
    }

    /**
     * 获取短信或语音验证码、图形验证码的回调
     */
    private void initListener() {
        // Error codes V1027 and V1028 both fetch a new image code and open the image dialog with
        // the keyboard. V1027 first resets the countdown so the request button can be used again;
        // V1028 adds a toast. Any other code shows the server message in a toast.
        loginProvider.setOnGetAuthcodeListener(new LoginProvider.onGetAuthcodeListener() {
            @Override
            public void onError(String code, String msg) {
                progressDialog.dismiss();
                if ("V1027".equals(code)) {//需要验证图形验证码
                    //重置按钮状态
                    if (mCountDownTimerView != null) {
                        // cancel stops the ticks; setStatusEnabled(true) and onFinish then put the
                        // button back into its clickable state.
                        mCountDownTimerView.cancel();
                        mCountDownTimerView.setStatusEnabled(true);
                        mCountDownTimerView.onFinish();
                    }

                    loginProvider.getImgCode(LoginCodeActivity.this);
                    if (!mImageCodeDialog.isShowing()) {
                        mImageCodeDialog.show();
                        UIUtils.showOrHideSoftKeyBoard(LoginCodeActivity.this, mImageCodeDialog.getEditText(), true);
                    }
                } else if ("V1028".equals(code)) {//图形验证码错误
                    //重置图形验证码
                    loginProvider.getImgCode(LoginCodeActivity.this);
                    if (!mImageCodeDialog.isShowing()) {
                        mImageCodeDialog.show();
                        UIUtils.showOrHideSoftKeyBoard(LoginCodeActivity.this, mImageCodeDialog.getEditText(), true);
                    }
                    UIUtils.showToast("图形验证码错误");
                } else {
                    UIUtils.showToast("获取失败:" + msg);
                }
            }

            // A non-empty notice is shown and saved for later switches to voice mode; otherwise
            // the masked-phone SMS text is shown again.
            @Override
            public void onSucceed(String phoneNotice) {
                if (!TextUtils.isEmpty(phoneNotice)) {
                    code_desc.setVisibility(View.VISIBLE);
                    code_desc.setText(phoneNotice);
                    mPhoneNotice = phoneNotice;
                } else {
                    code_desc.setVisibility(View.VISIBLE);
                    code_desc.setText("短信已经发送至" + UIUtils.getPhoneSecret(mPhoneTitle, mPhone));
                }
                if (mCountDownTimerView != null) {
                    // The old timer is cancelled before it is replaced so that two timers do not
                    // both write to btn_code.
                    mCountDownTimerView.cancel();
                }
                //设置倒计时按钮反馈文字
                mCountDownTimerView = new CountDownTimerView2(btn_code, 60000, 1000, null);
                mCountDownTimerView.setOnTickCallBack(onTickCallBack);
                mCountDownTimerView.start();
                progressDialog.dismiss();
            }
        });
        loginProvider.setOnGetImgCodeListener(new LoginProvider.onGetImgCodeListener() {
            @Override
            public void onError(String code, String msg) {
                progressDialog.dismiss();
            }

            @Override
            public void onSucceed(String imgCodeBase64, String uniqueId) {
                progressDialog.dismiss();
                Bitmap img = Utils.getImgFromBase64String(imgCodeBase64);
                if (null != img) {
                    mImageCodeDialog.setImgBitMap(img);
                    mUniqueId = uniqueId;
                }
            }
        });
    }

    private void conformInternal() {

    }

    @Override
    public void isConform(boolean state) {
        conformInternal();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_code, R.id.change_code, R.id.get_voice_code, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                // Both bind flows report result code -100 to the caller on back; the other flows
                // finish without setting a result.
                if (mBusType == PHONE_BIND_CODE
                        || mBusType == PHONE_BIND_SHORT_CUT_CODE) {
                    setResult(-100);
                }
                finish();
                break;
            case R.id.btn_code://按钮点击事件
                // Requests a code in the current mode with no image code text, but with the unique
                // id of the last loaded image code, if any.
                loginProvider.getAuthCodeOrVoiceCode(!isSmsCode, UIUtils.getAreaPhone(mPhoneTitle, mPhone),mRequestCodeType, "phonelogintime", null,mUniqueId);
                mErrorMsg.setVisibility(View.INVISIBLE);
                //重置验证码输入框
                mCodeInputView.clear();
                break;
            case R.id.change_code: {
                changeAuthCodeUi(!isSmsCode);
                break;
            }
            // Hides this link, shows the mode switch, moves to voice mode and requests a voice
            // code without an image code or unique id.
            case R.id.get_voice_code:
                get_voice_code.setVisibility(View.GONE);
                get_voice_code.setTag(new Object());
                change_code.setVisibility(View.VISIBLE);
                changeAuthCodeUi(false);
                loginProvider.getAuthCodeOrVoiceCode(true, UIUtils.getAreaPhone(mPhoneTitle, mPhone), mRequestCodeType, "phonelogintime", null,null);
                mErrorMsg.setVisibility(View.INVISIBLE);
                //重置验证码输入框
                mCodeInputView.clear();
                break;
            default:
                break;
        }
    }

    /**
     * 验证码输入完成回调
     *
     * @param type 1为图形验证码输入完成
     * @param code 输入的验证码内容
     */
    @Override
    public void intputFinish(int type, String code) {
        LogUtil.d("##### intputFinish type ="+type);
        // The image dialog is dismissed for both entry types, including normal code entry.
        mImageCodeDialog.dismiss();
        // Type 1 re-sends the code request with the image code and its mUniqueId. Any other type
        // submits the typed code to the LoginHelper call for mBusType.
        if (type==1) {
            loginProvider.getAuthCodeOrVoiceCode(!isSmsCode, UIUtils.getAreaPhone(mPhoneTitle, mPhone), mRequestCodeType, "phonelogintime", code,mUniqueId);
            mErrorMsg.setVisibility(View.INVISIBLE);
            //重置验证码输入框
            mCodeInputView.clear();
        }else{
            LogUtil.d("#####   intputFinish");
            // Each branch reports back through one pair of success and fail callbacks below;
            // onFail handles every fail callback.
            if (mBusType == PHONE_CODE_LOGIN_CODE) {
                // 验证码登陆,调用登陆接口
                mLoginHelper.phoneLogin(mPhoneTitle, mPhone, code);
            } else if (mBusType == PHONE_BIND_CODE) {
                // 验证码绑定手机号,调用绑定接口
                mLoginHelper.bindPhone(mPhoneTitle, mPhone, code,mIsFromHomepage);
            } else if (mBusType == PHONE_FORGET_SWD_CODE) {
                // 忘记密码验证码
                mLoginHelper.phoneCodeIsRight(mPhoneTitle, mPhone, code, mRequestCodeType);
            }else if (mBusType == PHONE_BIND_SHORT_CUT_CODE) {
                // 简捷注册绑定手机号可能是微信的也可能是QQ
                LogUtil.d("#### intputFinish isWx ="+isWx);
                mLoginHelper.bindPhoneShortCut(isWx,mPhoneTitle, mPhone, mTicket, code);
            }
        }

    }

    /**
     * 启动当前Activity
     *
     * @param activity  启动当前Activity的activity
     * @param title
     * @param phone
     * @param busType   1002短信验证码登录  1003短信验证码绑定手机号 1004忘记密码验证码
     * @param isFromHomepage 是否从homeactivity绑定手机号时启动此activity
     *
     */
    public static void startForResult(Activity activity, String title, String phone, int busType ,int  isFromHomepage) {
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        intent.putExtra("title", title);
        intent.putExtra("busType", busType);
        intent.putExtra("isFromHomepage",isFromHomepage);
        intent.setClass(activity, LoginCodeActivity.class);
        activity.startActivityForResult(intent, busType);
    }

    private void initDialog() {
        mImageCodeDialog = new ImageCodeDialog(this, R.style.CustomDialog, this);
        mImageCodeDialog.setLoginProvider(loginProvider);
    }

    /**
     * 启动当前Activity
     *
     * @param activity  启动当前Activity的activity
     * @param title
     * @param phone
     * @param ticket    和账号绑定的手机号关联的ticket
     * @param isWx      是微信的还是QQ的简捷登录
     */
    public static void startForResultShortCut(Activity activity, String title, String phone, boolean isWx, String ticket, int busType) {
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        intent.putExtra("title", title);
        intent.putExtra("isWx", isWx);
        intent.putExtra("ticket", ticket);
        intent.putExtra("busType", busType);
        intent.setClass(activity, LoginCodeActivity.class);
        activity.startActivityForResult(intent, busType);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown before the activity goes away so that no more ticks reach
        // btn_code.
        if (null != mCountDownTimerView) {
            mCountDownTimerView.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDelete() {
        //输入一个则清空错误提示文字
        mErrorMsg.setVisibility(View.INVISIBLE);
    }

    /**
     * The two checks are independent. Request 1004 comes from SetNewPswActivity and is forwarded
     * only on RESULT_OK. Request 1003 is handled whatever the result code: shortcut mode fetches
     * IM login info, and any other mode finishes with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PHONE_FORGET_SWD_CODE) {
            // 忘记密码,回调到上一个页面
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == PHONE_BIND_CODE) {
            if (mBusType == PHONE_BIND_SHORT_CUT_CODE) {
                //获取im登录信息,进入app.
                mLoginHelper.getImLoginInfo(false);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void bindPhoneSuccess(JSONObject data) {
        progressDialog.dismiss();
        //绑定手机号成功,回调到上一个页面
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void bindPhoneFail(String code, String msg) {
        onFail( code, msg);
    }

    /**
     * Returns early if the activity is finishing. Otherwise it clears the input, shows V1004
     * (wrong code) and V1037 (expired code) inline, and toasts the message for any other code when
     * it is non-empty.
     */
    private void onFail(String code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (mCodeInputView != null) {
            mCodeInputView.clear();
        }
        progressDialog.dismiss();
        if ("V1004".equals(code)) {
            mErrorMsg.setVisibility(View.VISIBLE);
            mErrorMsg.setText("验证码错误,请重新输入");
        } else if ("V1037".equals(code)) {
            mErrorMsg.setVisibility(View.VISIBLE);
            mErrorMsg.setText("验证码已过期,请重新获取");
        } else {
            if(!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        }
    }

    /**
     * When AppConfig.evn is "-dev", the IM login step is skipped and the screen finishes at once
     * with RESULT_OK.
     */
    @Override
    public void phoneCodeLoginSuccess() {
        if(AppConfig.evn.equals("-dev"))
        {
            progressDialog.dismiss();
            //跳转进入app
            setResult(RESULT_OK);
            finish();
        }else {
            //获取im登录信息,进入app.
            mLoginHelper.getImLoginInfo(false);
        }

    }

    @Override
    public void phoneCodeLoginFail(String code, String msg) {
        onFail( code, msg);
    }
    /**
     * Starts SetNewPswActivity with request code 1004; its RESULT_OK is passed on to the caller in
     * onActivityResult.
     */
    @Override
    public void phoneCodeSuccess(JSONObject data, String uniqueId) {
        // 跳转设置新密码
        SetNewPswActivity.start(this, mPhone, mPhoneTitle, uniqueId, PHONE_FORGET_SWD_CODE);
    }

    @Override
    public void phoneCodeFail(String code, String msg) {
        onFail( code, msg);
    }

    /**
     * Success here does not finish the screen; that waits for getImAccountInfoSuccess.
     */
    @Override
    public void bindPhoneShortCutSuccess(JSONObject data) {
        //绑定手机号码成功,获取im聊天登陆信息
        mLoginHelper.getImLoginInfo(false);
    }

    @Override
    public void bindPhoneShortCutFail(String code, String msg) {
        onFail( code, msg);
    }

    /**
     * Same result handling as the iv_back click.
     */
    @Override
    public void onBackPressed() {
        if (mBusType == PHONE_BIND_CODE
                || mBusType == PHONE_BIND_SHORT_CUT_CODE) {
            setResult(-100);
        }
        finish();
    }

    /**
     * Stores the phone as title, dash, number; for example, title "86" and phone "12345" are saved
     * as "86-12345".
     */
    @Override
    public void getImAccountInfoSuccess() {
        //登陆即时通讯成功,跳转进入app.
        SPUtils.put(UIUtils.getContext(), "user_phone", mPhoneTitle + "-" + mPhone);
        progressDialog.dismiss();
        // 登陆成功
        setResult(RESULT_OK);
        finish();
    }

    /**
     * On failure the screen stays open and shows only the message as a long toast.
     */
    @Override
    public void getImAccountInfoFail(String code, String msg) {
        progressDialog.dismiss();
        ToastUtils.showLong( msg);
    }
}
