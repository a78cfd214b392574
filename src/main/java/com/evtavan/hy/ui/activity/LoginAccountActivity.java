/*
 * Signs a user in with account and password, with input checks, an image-code retry path and a
 * chain of steps after login. A login tap goes to LoginAccountPresenter, which answers through the
 * loginView callbacks. On success the token and profile go into preferences. The flow then either
 * opens phone binding (request 1003) or, outside the "-dev" environment, asks LoginHelper for the
 * IM login, whose callbacks close the screen with RESULT_OK. Error codes V1027 and V1028 fetch an
 * image through LoginProvider into ImageCodeDialog; finishing that input retries the login with
 * the code and the image's unique id. Leaving phone binding logs the user out, both on the server
 * and locally.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.AccountUser;
import com.evtavan.hy.api.module.AccountUserNew;
import com.evtavan.hy.base.BaseImmersiveActivity;
import com.evtavan.hy.connector.LoginProvider;
import com.evtavan.hy.core.account.presenter.LoginAccountPresenter;
import com.evtavan.hy.core.account.view.LoginView;
import com.evtavan.hy.customview.CodeInputView;
import com.evtavan.hy.customview.EditEnum;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.dialog.ImageCodeDialog;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.LoginHelper;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.ixlelor.core.FqlPaySDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.renlerio.common.config.AppConfig;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Serves as input listener for both edit fields, callback for the image-code dialog and callback
 * for LoginHelper; of the LoginHelper callbacks only the two IM account results do anything here.
 */
public class LoginAccountActivity extends BaseImmersiveActivity implements ExpandEdittext2.InputConformListener, CodeInputView.CallBack, LoginHelper.CallBack {

    @BindView(R.id.edit_account)
    public ExpandEdittext2 editAccount;
    @BindView(R.id.edit_password)
    public ExpandEdittext2 editPassword;
    @BindView(R.id.tv_xieyi)
    TextView mBtXieYi;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.btn_login)
    public TextView btnLogin;
    /**
     * Token from the latest successful login, also written to preferences under "token".
     */
    private String token;
    /**
     * The same provider instance is handed to the image-code dialog in initDialog, so image
     * fetches from either side report to the listener set in initListener.
     */
    LoginProvider loginProvider = new LoginProvider();
    private LoginAccountPresenter loginAccountPresenter;
    private LoginHelper mLoginHelper;
    private ImageCodeDialog mImageCodeDialog;
    /**
     * Set only when a fetched image decodes; sent with every login attempt, so it is null before
     * any image code and otherwise keeps the last value.
     */
    private String mUniqueId;//图形验证码的标记码
    /**
     * Presenter callbacks, attached in init; every path here except the phone-binding branch
     * dismisses or hands off the progress dialog shown on the login tap.
     */
    LoginView loginView = new LoginView() {
        @Override
        public void loginSuccess(AccountUserNew accountUser) {

            CountUtils.addAppCount(LoginAccountActivity.this, AppCountEnum.C10076, "status", "成功");

            Map<String, Object> extInfo = new HashMap<>();
            if (accountUser != null && accountUser.getUser() != null) {
                // Event name depends on whether the account was just registered; with no user
                // object the key is left out and only the type is tracked.
                extInfo.put(EventParameter.EVENT_NAME, accountUser.getUser().getNewRegister() ? "注册" : "登录");
            }
            extInfo.put(EventParameter.TYPE, "账号");
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "LoginAccountActivity", "A-15-E0002", extInfo, false);
            token = accountUser.getToken();
            SPUtils.put(UIUtils.getContext(), "token", token);
            // Profile fields and the push call need a user object; the token above is stored
            // either way.
            if (accountUser.getUser() != null) {
                SPUtils.put(UIUtils.getContext(), "nick", accountUser.getUser().getNickname());
                SPUtils.put(UIUtils.getContext(), "icon", accountUser.getUser().getHeadImg());
                SPUtils.put(UIUtils.getContext(), "uid", accountUser.getUser().getUid());
                pushInfo(accountUser.getUser().getNewRegister());
            }
            // The binding screen reports back to onActivityResult with request code 1003; the
            // progress dialog stays up meanwhile.
            if (accountUser.getUser() != null && accountUser.getUser().isNeedBindPhone()) {
                //需要绑定手机号
                SetPhoneCodeActivity.bandPhoneStartForResult(LoginAccountActivity.this, LoginCodeActivity.PHONE_BIND_CODE, 1003, 4);
            } else {
                //不需要绑定手机号，直接进行下一步流程
                if (AppConfig.evn.equals("-dev")) {
                    progressDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    mLoginHelper.getImLoginInfo(false);
                }
            }
        }

        @Override
        public void loginFailed(String code, String msg) {
            // A late callback after finish returns early, so the dialogs and toasts are not
            // touched.
            if (isFinishing()) {
                return;
            }
            progressDialog.dismiss();
            CountUtils.addAppCount(LoginAccountActivity.this, AppCountEnum.C10076, "status", "失败");
            if (!TextUtils.isEmpty(code)) {
                // Requests a new image, which arrives in the onSucceed listener; the dialog is
                // shown only if hidden, so a repeat failure refreshes the image in place, and the
                // keyboard opens on its field.
                if ("V1027".equals(code)) {
                    Activity activity = LoginAccountActivity.this;
                    loginProvider.getImgCode(activity);
                    if (!mImageCodeDialog.isShowing()) {
                        mImageCodeDialog.show();
                        UIUtils.showOrHideSoftKeyBoard(activity, mImageCodeDialog.getEditText(), true);
                    }
                } else if ("V1028".equals(code)) {
                    Activity activity = LoginAccountActivity.this;
                    loginProvider.getImgCode(activity);
                    if (!mImageCodeDialog.isShowing()) {
                        mImageCodeDialog.show();
                        UIUtils.showOrHideSoftKeyBoard(activity, mImageCodeDialog.getEditText(), true);
                    }
                    UIUtils.showToast("图形验证码错误");
                } else {
                    UIUtils.showToast("获取失败:" + msg);
                }
            } else {
                UIUtils.showToast("获取失败:" + msg);
            }
        }

        @Override
        public void multiAccount(AccountUser accountUser) {
            // Only closes the progress dialog and logs; no screen change happens for multiple
            // accounts.
            dialogDismiss();
            LogUtil.e("登录多账号");
        }

    };

    private void dialogDismiss() {
        // Works when the dialog is null or already hidden, and swallows any error dismiss throws.
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_account;
    }

    private void initDialog() {
        // Passing this as the dialog callback routes its finished input to intputFinish.
        mImageCodeDialog = new ImageCodeDialog(this, R.style.CustomDialog, this);
        mImageCodeDialog.setLoginProvider(loginProvider);
    }

    private void initListener() {
        loginProvider.setOnGetImgCodeListener(new LoginProvider.onGetImgCodeListener() {


            @Override
            public void onSucceed(String img, String uniqueid) {
                // The image arrives Base64-encoded; if decoding gives null, neither the bitmap nor
                // mUniqueId changes.
                Bitmap bitMap = Utils.getImgFromBase64String(img);
                if (bitMap != null) {
                    mImageCodeDialog.setImgBitMap(bitMap);
                    mUniqueId = uniqueid;
                }
            }

            @Override
            public void onError(String code, String msg) {
                // A failed fetch only hides the progress dialog; the image dialog keeps its
                // current image.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void init() {
        // Listeners, helper, provider listener and dialog are all set up before the presenter is
        // attached, so callbacks never find them missing.
        editAccount.setInputModule(EditEnum.ACCOUNT);
        editAccount.setHint("请输入手机号或畅快说账号");
        // Prefills the last account stored under the key "user_acount", spelled as stored.
        if(!TextUtils.isEmpty(SPUtils.getString("user_acount"))){
            editAccount.setText(SPUtils.getString("user_acount"));
        }
        editPassword.setInputModule(EditEnum.ACCOUNT_PASSWORD);
        editPassword.setHint("请输入密码");
        editPassword.setInputConformListener(this);
        editAccount.setInputConformListener(this);
        mLoginHelper = new LoginHelper(this, this);
        initListener();
        setAgreementStye(mBtXieYi);
        initDialog();
        loginAccountPresenter = new LoginAccountPresenter(this);
        loginAccountPresenter.attachView(loginView);
    }


    @Override
    public void isConform(boolean conform) {
        boolean password = editPassword.getConform();
        boolean account = editAccount.getConform();
        if (account && password && mCheckBox.isChecked()) {
            btnLogin.setBackgroundResource(R.drawable.bg_login_regist_able);
        } else {
            btnLogin.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }

    /**
     * 跳转此界面
     */
    public static void startForResult(Activity mActivity, int requesetCode) {
        Intent intent = new Intent();
        intent.setClass(mActivity, LoginAccountActivity.class);
        mActivity.startActivityForResult(intent, requesetCode);
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void intputFinish(int type, String code) {
        // Called when image-code input completes; retries the login with the typed code while the
        // progress dialog from the first tap is still shown.
        mImageCodeDialog.dismiss();
        loginAccountPresenter.loginAccount(editAccount.getText(), editPassword.getText(), code, mUniqueId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reopens the keyboard on the account field on every resume.
        UIUtils.showOrHideSoftKeyBoard(this, this.editAccount.editContainer, true);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        // getCurrentFocus can return null; the exception is swallowed so validation still runs.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


        } catch (Exception e) {
        }
        boolean account = editAccount.getConform();
        boolean password = editPassword.getConform();
        // Checks run in order: account, password, agreement. The first failure toasts and returns
        // before the progress dialog shows. The length rules live in getConform.
        if (!account) {
            UIUtils.showToast("账号长度为大于等于6位");
            return;
        }
        if (!password) {
            UIUtils.showToast("密码长度为6到15位");
            return;
        }
        if (!mCheckBox.isChecked()) {
            ToastUtils.showShort("请先阅读并同意用户协议!");
            return;
        }
        progressDialog.show();

        // The first attempt sends no image code; mUniqueId may still hold one from an earlier
        // image.
        loginAccountPresenter.loginAccount(editAccount.getText(), editPassword.getText(), null, mUniqueId);
    }

    private void pushInfo(boolean isNewRegister) {
        try {
            // New registrations send 2, logins send 3; an exception falls back to 3.
            if (isNewRegister) {
                //登录注册按钮
                Utils.pushMitit(this, 2);
            } else {
                //登录登录按钮
                Utils.pushMitit(this, 3);
            }

        } catch (Exception e) {
            Utils.pushMitit(this, 3);
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        // Request 1004 returns a phone number through onActivityResult.
        SetPhoneCodeActivity.startForResult(this, LoginCodeActivity.PHONE_FORGET_SWD_CODE, 1004);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            String phone = "";
            // With no data the field is cleared to an empty string; data without the extra gives
            // null.
            if (data != null) {
                phone = data.getStringExtra("phone");
            }
            editAccount.setText(phone);
        }
        // Binding OK continues as if no binding were needed; any other result, such as backing
        // out, triggers logout.
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                if (AppConfig.evn.equals("-dev")) {
                    progressDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    //绑定手机号成功
                    mLoginHelper.getImLoginInfo(false);
                }
            } else {
                //绑定手机号停止注册，返回登录界面， 登出至登录
                logout();
            }

        }

    }

    /**
     * Offsets are hard-coded for this 19-character text. Span 7–14 covers the seven characters
     * after the seven-character lead and opens protocol page 1. Span 14–19 covers the separator
     * and last four characters and opens page 2. Changing the text needs new offsets.
     */
    private void setAgreementStye(TextView showTV) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("登录即代表同意畅快说用户协议、隐私政策");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文本的颜色
                ds.setColor(Color.parseColor("#303943"));
                // highLight  去掉点击后的阴影
                showTV.setHighlightColor(Color.parseColor("#00000000"));
            }

            @Override
            public void onClick(@NonNull View widget) {

                SecurityProtocolActivity.start(LoginAccountActivity.this, 1);

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SecurityProtocolActivity.start(LoginAccountActivity.this, 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文本的颜色
                ds.setColor(Color.parseColor("#303943"));
                // highLight  去掉点击后的阴影
                showTV.setHighlightColor(Color.parseColor("#00000000"));
            }
        };

        style.setSpan(clickableSpan, 7, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan2, 14, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showTV.setText(style);
        // Without LinkMovementMethod, taps on the ClickableSpans would not fire.
        showTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnCheckedChanged(R.id.checkbox)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes the state on, but isConform reads the checkbox itself.
        isConform(isChecked);
    }

    /**
     * 账号密码登录绑定手机号成功
     */
    @Override
    public void bindPhoneSuccess(JSONObject object) {

    }

    /**
     * 账号密码登录绑定手机号失败
     */
    @Override
    public void bindPhoneFail(String code, String msg) {

    }


    /**
     * 账号密码登录绑定手机号后，获取手机验证码失败
     */
    @Override
    public void phoneCodeFail(String code, String msg) {

    }

    /**
     * 账号密码登录绑定手机号后，获取手机验证码成功
     */
    @Override
    public void phoneCodeSuccess(JSONObject object, String token) {

    }

    /**
     * 验证码登录成功
     */
    @Override
    public void phoneCodeLoginSuccess() {

    }

    /**
     * 验证码登录失败
     */
    @Override
    public void phoneCodeLoginFail(String code, String msg) {

    }

    /**
     * 验证码绑定手机号成功
     */
    @Override
    public void bindPhoneShortCutSuccess(JSONObject object) {

    }

    /**
     * 验证码绑定手机号失败
     */
    @Override
    public void bindPhoneShortCutFail(String code, String msg) {

    }

    /**
     * 使用Im帐号登录云信服务器失败
     */
    @Override
    public void getImAccountInfoFail(String code, String msg) {
        // The screen stays open after an IM failure, so the user can try again.
        progressDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    /**
     * 使用Im帐号成功登录云信服务器
     */
    @Override
    public void getImAccountInfoSuccess() {
        progressDialog.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 需要退出登录
     */
    private void logout() {
        // The server call carries device id, app version and local IP, with headers from ApiBase.
        progressDialog.show();
        String imei = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();
        String intraIp = NetUtil.getHostIp();
        Map<String, String> mParams = new HashMap<>();
        mParams.put("imei", imei);
        mParams.put("clientVersion", clientVersion);
        mParams.put("intranetIp", intraIp);

        GetBuilder getBuilder = OkHttpUtils.get()
                .url(Constant.logout)
                .headers(ApiBase.getLogoutHeader());
        // Both outcomes run logoutSuccess, so local state is cleared even when the server cannot
        // be reached.
        getBuilder.params(mParams).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //服务器退出失败，本地强制退出
                logoutSuccess();
            }

            @Override
            public void onResponse(String response, int id) {
                //服务器退出成功，本地退出
                logoutSuccess();
            }
        });
    }

    /**
     * Logs out of the IM, live and payment SDKs, signs off analytics and clears stored
     * preferences. It sets RESULT_CANCELED but does not finish the activity.
     */
    private void logoutSuccess() {
        // 注销的时候设置帐号为离线
        NIMClient.getService(AuthService.class).logout();//断开通信
        SPUtils.clear(mContext);
        //IM logout
        ILiveLoginManager.getInstance().iLiveLogout(null);
        MobclickAgent.onProfileSignOff();

        // Sticky, so subscribers that register later still receive the logout event.
        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGOUT));
        progressDialog.dismiss();
        FqlPaySDK.clearUserData();
        setResult(RESULT_CANCELED);
    }
}
