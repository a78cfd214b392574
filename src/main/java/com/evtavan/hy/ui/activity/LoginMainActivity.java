/*
 * Runs the app's login screen, which offers WeChat, QQ, account-password and phone login, and
 * tries the YJYZ one-tap phone login first when it can. At launch, init wires the buttons and,
 * unless a stored flag says prefetch already succeeded, asks YJYZ to prefetch the number. Every
 * successful route sets mFrom and meets in LoginSuccessHandlerFinal: directly from the YJYZ token
 * exchange, from the WeChat/QQ helper callbacks, from the IM-info callbacks of LoginHelper, or
 * from onActivityResult when a sub-login page returns RESULT_OK. LoginSuccessHandlerFinal stores
 * the login state, opens MainActivity and posts a sticky LOGIN event, then finishes or opens a
 * live room.
 */
package com.evtavan.hy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.OneKeyLoginReponse;
import com.evtavan.hy.base.BaseImmersiveActivity;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.LoginHelper;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ToLivingUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.WxQqLoginHelper;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.veldevia.proxy.yjyz.YJYZ;
import com.veldevia.proxy.yjyz.YJYZResult;
import com.veldevia.proxy.yjyz.callback.CustomViewClickListener;
import com.veldevia.proxy.yjyz.callback.LoginResultCallback;
import com.veldevia.proxy.yjyz.callback.ResultCallback;
import com.veldevia.proxy.yjyz.callback.oauthactivityeventcallback.AuthActivityOtherCallback;
import com.veldevia.proxy.yjyz.callback.resultcallback.Callback;
import com.veldevia.proxy.yjyz.callback.resultcallback.CompleteCallback;
import com.veldevia.proxy.yjyz.callback.resultcallback.ErrorCallback;
import com.veldevia.proxy.yjyz.callback.verifyresultcallback.CancelCallback;
import com.veldevia.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;
import com.veldevia.proxy.yjyz.entity.UiConfig;
import com.veldevia.proxy.yjyz.entity.UiConfigBuilder;
import com.veldevia.proxy.yjyz.exception.YJYZException;
import com.renlerio.common.config.AppConfig;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginMainActivity extends BaseImmersiveActivity implements View.OnClickListener, WxQqLoginHelper.CallBack, LoginHelper.CallBack {

    /**
     * Request codes for the sub-login pages. onActivityResult matches them only together with
     * RESULT_OK, so any other result falls through to the share SDK branch.
     */
    public static final int SET_REQUEST_CODE_PHONE = 100;
    public static final int PHONE_CODE_LOGIN_CODE = 101;
    public static final int PHONE_ACOUNT_LOGIN_CODE = 102;
    public static final int REQ_CODE_WEBVIEW = 2001;

    private static final String TAG = "LoginMainActivity";
    /**
     * Together with 0x56, this request code is kept out of the UMShareAPI forwarding in
     * onActivityResult.
     */
    private static final int REQUESTCODE = 0x0001;

    @BindView(R.id.bt_weixin)
    TextView mWXLoginBt;
    @BindView(R.id.qq_login)
    LinearLayout mQqLoginBt;
    @BindView(R.id.account_login)
    LinearLayout mAccountLoginBt;
    @BindView(R.id.btn_login_phone)
    TextView mPhoneLoginBt;

    /**
     * Extra keys shared with the static start helpers. TO_ACTIVITY_LIVE carries the course id that
     * startLive sets and init reads into courseId.
     */
    public static String TO_ACTIVITY_KEY = "to_activity_key";
    public static String TO_ACTIVITY_LIVE = "to_activity_id";
    /**
     * Filled in init from the extras that startAndTo writes.
     */
    private String TO_ACTIVITY_NAME;
    public static String TO_INTENT_KEY = "to_intent_key";
    private Intent toIntent;
    private DisplayMetrics dm;
    private HashMap<String, String> umnegReportMap = new HashMap<>();
    private long lastClickExsitTime = 0;

    /**
     * Set when the WeChat or QQ button is tapped. The phone-binding result in onActivityResult
     * reads it to pick the statistics channel.
     */
    private SHARE_MEDIA myPlatform;
    private String courseId;
    private WxQqLoginHelper mWxQqLoginHelper;
    private LoginHelper mLoginHelper;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Filled only by the startForResult overload that takes webViewParams. A successful login
     * saves it to preferences under "webview_login_prams".
     */
    private String mWebViewParams;
    /**
     * Stays 0 until a login route sets it, and 0 matches no case in LoginSuccessHandlerFinal's
     * switch, so no success count is recorded.
     */
    private int mFrom; //1.手机号登录  2.手机凭证登录 3.QQ登录 4.微信登录
    private String mReferrerPageId;
    /**
     * Set true from the stored prefetch flag in init, or when preLogin completes. While false, the
     * phone button goes straight to the SMS code page.
     */
    private boolean mIsPreLogin = false; // 是否预取号
    private boolean mIsSupportLogin = false; // 是否支持一键登录
    /**
     * Built by setDilogUiConfig on each one-tap attempt, then passed to YJYZ.login in oneKeyLogin.
     * It must be built before that call.
     */
    private UiConfig mUiConfig;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_main1;
    }

    @Override
    public void init() {
        // The extras here are absent on plain start() and startForResult launches, so these fields
        // stay null there.
        if (getIntent() != null) {
            TO_ACTIVITY_NAME = getIntent().getStringExtra(TO_ACTIVITY_KEY);
            LogUtil.d(TAG, " TO_ACTIVITY_NAME =" + TO_ACTIVITY_NAME);
            toIntent = getIntent().getParcelableExtra(TO_INTENT_KEY);
            if (toIntent != null) {
                LogUtil.d(TAG, " TO_INTENT_KEY is not null");
            }
            mWebViewParams = getIntent().getStringExtra("webViewParams");
        }
        // Non-empty only when launched through startLive; it decides the post-login destination in
        // LoginSuccessHandlerFinal.
        courseId = getIntent().getStringExtra(TO_ACTIVITY_LIVE);

        // The dialog must not be dismissed by the user while a login request is in flight;
        // hindProgressDialog closes it in code.
        progressDialog.setCancelable(false);
        UIUtils.destroyFloatWindow();
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
        // Both helpers report back through this activity's CallBack implementations, which route
        // success into LoginSuccessHandlerFinal.
        mLoginHelper = new LoginHelper(this, this);

        mWxQqLoginHelper = new WxQqLoginHelper(this, 1, progressDialog, this);
        mPhoneLoginBt.setOnClickListener(this);
        mAccountLoginBt.setOnClickListener(this);
        mWXLoginBt.setOnClickListener(this);
        mQqLoginBt.setOnClickListener(this);

        // The prefetch result is cached across launches: once a prefetch has succeeded, later
        // launches skip preLogin and trust the flag. A prefetch error writes false, so the next
        // launch tries again.
        if (!SPUtils.getConfigBoolean("pre_one_key_login_result", false)) {
            // 预取号
            preLogin();
        } else {
            mIsPreLogin = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result counts only if the page returns RESULT_OK. A cancelled page with one of these
        // codes falls into the else branch instead.
        if (requestCode == SET_REQUEST_CODE_PHONE && resultCode == RESULT_OK) {
            //QQ登录跳转手机号页面，绑定手机 回调
            mFrom = myPlatform == SHARE_MEDIA.QQ ? 3 : 4;
            LoginSuccessHandlerFinal();
        } else if (requestCode == PHONE_CODE_LOGIN_CODE && resultCode == RESULT_OK) {
            //手机凭证登录回调
            mFrom = 2;
            LoginSuccessHandlerFinal();
        } else if (requestCode == PHONE_ACOUNT_LOGIN_CODE && resultCode == RESULT_OK) {
            //账号密码登录回调
            mFrom = 1;
            LoginSuccessHandlerFinal();
        } else {
            // Results without data, and the two excluded request codes, are dropped. Everything
            // else goes to UMShareAPI so the WeChat/QQ authorization can complete.
            if (data != null && requestCode != REQUESTCODE && requestCode != 0x56) {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onBackCLick() {
        hideSoftKeyBoard();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_login:
                LoginAccountActivity.startForResult(this, PHONE_ACOUNT_LOGIN_CODE);
                break;
            case R.id.bt_weixin:
                myPlatform = SHARE_MEDIA.WEIXIN;
                mWxQqLoginHelper.onWeixinClick();
                break;
            case R.id.btn_login_phone:
                // Without a successful prefetch, one-tap login is not attempted at all.
                if(!mIsPreLogin) {
                    LoginPhoneActivity.startForResult(this, PHONE_CODE_LOGIN_CODE);
                    return;
                }
                // 判断是否支持一键登录
                mIsSupportLogin = YJYZ.isSupportLogin();
                if (mIsSupportLogin) {
                    // 唤起一键登录授权页
                    progressDialog.show();
                    // 设置UIConfig
                    setDilogUiConfig();
                    // 设置自定义View
                    customizedDialogView();
                    // 一键登录
                    oneKeyLogin();
                } else {
                    // 转跳普通登录页面
                    LoginPhoneActivity.startForResult(this, PHONE_CODE_LOGIN_CODE);
                }
                break;
            case R.id.qq_login:
                myPlatform = SHARE_MEDIA.QQ;
                mWxQqLoginHelper.onQQClick();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 取消EventBus的注册
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only the LOGIN event this activity
        // posts.
        EventBus.getDefault().removeAllStickyEvents();
        if (mWxQqLoginHelper != null) {
            mWxQqLoginHelper.onDestroy();
        }
        Utils.outOfcomplex();
        super.onDestroy();
    }

    /**
     * 消息接收者（接收消息，会在主线程）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFinish(MessageEvent msgEvent) {
        // The isFinishing check stops a second finish() if the activity is already closing, for
        // example just after a successful login.
        if (msgEvent.type == EventConstant.LOGINCLOSE && !isFinishing()) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "LoginMainActivity", true);//页面浏览
        // Re-read on every resume, so the tracking calls in the one-tap flow use the latest
        // referrer page id.
        mReferrerPageId = SPUtils.getConfigString(LocalDataParameter.REFERRER_PAGE_ID, "");
    }

    private void showOneKeyLoginError(int code) {
        changeLoginEnable(true);
        // Error codes in this first list get a "try again later" message, those in the second list
        // a "check the network" message, and any other code a "use another method" message.
        if (4119303 == code || 5119303 == code || 5119511 == code || 5119546 == code || 990606 == code || 990202 == code) {
            ToastUtils.showShort("登录失败，请稍后再试！");
        } else if (990001 == code || 990601 == code || 1108 == code) {
            ToastUtils.showShort("请检查您的网络后重新尝试登录！");
        } else {
            ToastUtils.showShort("登录失败，请您尝试其他方式进行登录！");
        }
        // Whatever the error, the user is sent on to the SMS code page as a fallback.
        LoginPhoneActivity.startForResult(this, PHONE_CODE_LOGIN_CODE);
    }

    public void LoginSuccessHandler(int code) {

    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginMainActivity.class);
        // CLEAR_TOP reuses an existing login screen in the task instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // SystemHelp.logout passes the application context, which needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startAndTo(Context context, String toActivityName, Intent toIntent) {
        Intent intent = new Intent();
        intent.setClass(context, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The target intent is attached only along with a non-empty activity name; a name-less
        // call drops toIntent.
        if (!TextUtils.isEmpty(toActivityName)) {
            intent.putExtra(TO_ACTIVITY_KEY, toActivityName);
            if (toIntent != null) {
                intent.putExtra(TO_INTENT_KEY, toIntent);
            }
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int code) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, code);
    }

    public static void startForResult(Activity activity, String webViewParams, int code) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("webViewParams", webViewParams);
        activity.startActivityForResult(intent, code);
    }

    // 直播跳转
    public static void startLive(Activity context, String id) {
        // Unlike the other launchers, this sets no CLEAR_TOP flag.
        Intent intent = new Intent();
        intent.setClass(context, LoginMainActivity.class);
        intent.putExtra(TO_ACTIVITY_LIVE, id);
        context.startActivity(intent);
    }

    public void LoginSuccessHandlerFinal() {
        // Shared end point for every login route. The preferences flag is written before
        // MainActivity starts, so the new screen already sees the user as logged in.
        SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        commadUtils.commadInfoPresenter.deduceUserActivity("");
        // Set before finishing so a caller that used startForResult gets RESULT_OK even on the
        // live-room path, where this activity is not finished here.
        setResult(RESULT_OK);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // A newly registered user, whose interests are not set yet, picks them over the home tab.
        intent.putExtra(MainActivity.GUIDE_KEY, !SPUtils.getConfigBoolean("has_set_intrest", true));
        startActivity(intent);

        // Saved for later pickup by whatever web page asked for the login; an empty value leaves
        // the stored one untouched.
        if (!TextUtils.isEmpty(mWebViewParams)) {
            SPUtils.saveString("webview_login_prams", mWebViewParams);
            LogUtil.d(TAG, "## mWebViewParams =" + mWebViewParams);
        }

        // Posted sticky, so subscribers that register after this moment still receive the LOGIN
        // event.
        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));
        // Maps mFrom to a success counter: 1 for account, 2 for SMS code, 3 for QQ, 4 for WeChat.
        // The one-tap path via LoginHelper leaves mFrom unchanged, so it records whatever value an
        // earlier route set, or nothing if none did.
        switch (mFrom) {
            case 1:
                CountUtils.addAppCount(mContext, AppCountEnum.C10076, "status", "成功");
                break;
            case 2:
                CountUtils.addAppCount(mContext, AppCountEnum.C10079, "status", "成功");
                break;
            case 3:
                CountUtils.addAppCount(mContext, AppCountEnum.C10082, "status", "成功");
                break;
            case 4:
                CountUtils.addAppCount(mContext, AppCountEnum.C10081, "status", "成功");
                break;
        }


        initAlias();
        hindProgressDialog();
        // With a course id the user goes on to the live room, and this activity stays open.
        // Otherwise it closes.
        if (!TextUtils.isEmpty(courseId)) {
            new ToLivingUtils(this).toLivingRoom(courseId, "");
        } else {
            finish();
        }

    }

    private void pushInfo(boolean isNew) {
        try {
            // A new registration reports 2 and a returning user 3. If the first call throws, it
            // retries once with 3.
            if (isNew) {
                Utils.pushMitit(this, 2);
            } else {
                Utils.pushMitit(this, 3);
            }
        } catch (Exception e) {
            Utils.pushMitit(this, 3);
            e.printStackTrace();
        }
    }

    private void initAlias() {
        // The push alias prefix comes from the first substring found in Constant.webUnbind,
        // checked in this order. For example, an account "42" with a value containing "test" gets
        // the alias "test_42". A value that matches none of the substrings uses the bare account.
        if (Constant.webUnbind.contains("dev")) {
            JPushInterface.setAlias(mContext, 0, "dev_" + SPUtils.getAccount());
        } else if (Constant.webUnbind.contains("test")) {
            JPushInterface.setAlias(mContext, 0, "test_" + SPUtils.getAccount());
        } else if (Constant.webUnbind.contains("fat")) {
            JPushInterface.setAlias(mContext, 0, "dev_" + SPUtils.getAccount());
        } else if (Constant.webUnbind.contains("pre")) {
            JPushInterface.setAlias(mContext, 0, "pre_" + SPUtils.getAccount());
        } else {
            JPushInterface.setAlias(mContext, 0, SPUtils.getAccount());
        }
    }

    @Override
    public void onLoginSuccess(boolean isWXLogin, boolean younidUserStatus) {
        // Called by WxQqLoginHelper: WeChat gives mFrom 4 and QQ gives 3, the same mapping
        // onActivityResult uses.
        mFrom = isWXLogin ? 4 : 3;
        LoginSuccessHandlerFinal();
    }

    @Override
    public void onLoginFail(boolean isLogin, String errCode, String errMsg) {
        // The progress dialog is dismissed directly here, without the isFinishing guard that
        // hindProgressDialog applies.
        progressDialog.dismiss();
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void getImAccountInfoSuccess() {
        // LoginHelper's IM info lookup runs after the one-tap token exchange. Success and failure
        // both complete the login, so an IM failure does not block the user.
        LoginSuccessHandlerFinal();
    }

    @Override
    public void getImAccountInfoFail(String errorCode, String errorMessage) {
        LoginSuccessHandlerFinal();
    }

    @Override
    public void bindPhoneFail(String errorCode, String errorMessage) {

    }

    @Override
    public void bindPhoneShortCutFail(String errorCode, String errorMessage) {

    }

    @Override
    public void bindPhoneShortCutSuccess(JSONObject object) {

    }

    @Override
    public void bindPhoneSuccess(JSONObject object) {

    }

    @Override
    public void phoneCodeFail(String errorCode, String errorMessage) {

    }

    @Override
    public void phoneCodeLoginFail(String errorCode, String errorMessage) {

    }

    @Override
    public void phoneCodeLoginSuccess() {

    }

    @Override
    public void phoneCodeSuccess(JSONObject object, String phone) {

    }

    // 自定义弹窗样式
    private void setDilogUiConfig() {
        // Builds the appearance of the one-tap auth dialog. Margins and sizes are the numbers
        // given to the builder, and the dialog is 331 wide by 380 high. The privacy text changes
        // with the carrier that the SDK detects.
        mUiConfig = new UiConfigBuilder()
                .setBackgroundImgDrawable(getResources().getDrawable(R.drawable.yjyz_demo_dialog_background)) // 窗口背景图片
                .setNavHidden(true) // 是否隐藏导航栏
                .setNavReturnImgDrawableRightMargin(10) // 导航栏返回按钮图片距离右边的距离，用于重新定义位置
                .setLogoImgDrawable(getResources().getDrawable(R.drawable.one_key_login_logo)) // logo图片
                .setLoginBtnImgDrawable(getResources().getDrawable(R.drawable.yjyz_demo_shape_rectangle)) // 一键登录按钮
                .setCheckboxImgDrawable(getResources().getDrawable(R.drawable.checkbox_for_addpending)) // 复选框图片
                .setDialogTheme(true) //是否设置窗口主题
                .setLogoHidden(false) // 是否隐藏logo
                .setLogoHeight(100) // logo 高度
                .setLogoWidth(100) // logo 宽度
                .setLogoTopMargin(34) // logo距顶部位置
                .setPhoneTopMargin(150) // 手机号顶部距离
                .setPhoneSize(20) // 手机号文本大小
                .setPhoneColor(getResources().getColor(R.color.cateTextColor)) // 手机号文本颜色
                .setPhoneBold(true) // 手机号文本是否是粗体
                .setSloganTopMargin(177) // 标语距顶部级距离
                .setSloganTextSize(12) // 标语文本大小
                .setSloganTextColor(getResources().getColor(R.color.youhui_hui)) // 标语文本颜色
                .setLoginBtnTopMargin(210) // 一键登录按钮距离顶部距离
                .setLoginBtnWidth(280) //一键登录按钮宽
                .setLoginBtnLeftMargin(59) // 一键登录按钮距离左边距离
                .setLoginBtnRightMargin(59) // 一键登录按钮距离右边距离
                .setLoginBtnTextSize(16) // 一键登录按钮文本大小
                .setLoginBtnTextBold(true) //一键登录按钮文本是否为粗体
                .setSwitchAccHidden(true) //隐藏切换按钮页面
                .setPrivacyTextStart("登录即同意") // 协议文本开头
                .setPrivacyTextEnd("并授权畅快说获取本机号码")//协议文本结尾
                .setPrivacyCmccText("《移动统一认证服务条款》")
                .setPrivacyCuccText("《联通统一认证服务条款》")
                .setPrivacyCtccText("《电信统一认证服务条款》")
                .setPrivacyPageTitleTextColor(getResources().getColor(R.color.blue_code)) //协议标题颜色
                .setPrivacyColor(getResources().getColor(R.color.blue_code)) //协议颜色
                .setPrivacyBaseTextColor(getResources().getColor(R.color.youhui_hui)) // 协议文本颜色
                .setPrivacyTextSize(10) // 协议文本大小
                .setPrivacyTopMargin(330) // 协议距顶部距离
                .setPrivacyLeftMargin(58) // 协议距离左边距离
                .setPrivacyRightMargin(58) // 协议距离右边距离
                .setPrivacyGravityLeft(false)// 协议文本是否靠左
                .setDialogWidth(331) // dialog 宽
                .setDialogHeight(380) // dialog 高
                .build();
    }

    // 创建自定义view
    @SuppressLint("ResourceType")
    private void customizedDialogView() {
        List<View> viewList = new ArrayList<>();
        ImageView closeView = new ImageView(LoginMainActivity.this);
        // Fixed ids 1 and 2 let the click listener below tell the two views apart. Literal ids are
        // what the ResourceType lint suppression allows.
        closeView.setId(1);
        closeView.setScaleType(ImageView.ScaleType.FIT_XY);
        closeView.setPadding(3, 3, 3, 3);
        closeView.setImageDrawable(getResources().getDrawable(R.drawable.one_key_login_delete));
        // The 35 by 35 size is passed in raw pixels, while the margins below are converted from dp
        // with dip2px.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(35, 35);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams1.topMargin = DensityUtil.dip2px(LoginMainActivity.this, 19);
        layoutParams1.rightMargin = DensityUtil.dip2px(LoginMainActivity.this, 19);
        closeView.setLayoutParams(layoutParams1);

        Drawable drawable = getResources().getDrawable(R.drawable.other_login_arrow);
        TextView textView = new TextView(LoginMainActivity.this);
        textView.setText("使用其它手机号登录");
        textView.setId(2);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.cateTextColor));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER);
        // 设置文本右侧小箭头
        drawable.setBounds(0, 0, DensityUtil.dip2px(LoginMainActivity.this, 5), DensityUtil.dip2px(LoginMainActivity.this, 8));
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(10);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin of 270 dp puts this link between the login button and the privacy text of
        // the dialog.
        layoutParams.topMargin = DensityUtil.dip2px(LoginMainActivity.this, 270);
        textView.setLayoutParams(layoutParams);

        viewList.add(closeView);
        viewList.add(textView);

        // Registers the close icon and the "other number" link as extra body views on the auth
        // page. One listener handles clicks on both.
        YJYZ.addCustomView()
                .defaultImpl()
                .addBodyViews(viewList)
                .add(new CustomViewClickListener() {// 添加点击事件
                    @Override
                    public void onClick(View view) {
                        // The close icon only records the event and closes the auth page. The text
                        // link first opens the SMS code page, then closes the auth page.
                        if (view.getId() == 1) { // 关闭页面
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "LoginMainActivity", "A-15-E0004", null, mReferrerPageId, true);//关闭登录
                            YJYZ.finishAuthActivity();
                        } else if (view.getId() == 2) {
                            LoginPhoneActivity.startForResult(LoginMainActivity.this, PHONE_CODE_LOGIN_CODE);
                            YJYZ.finishAuthActivity();
                        }
                        // Runs for any click on a custom view, so the progress dialog shown by
                        // onClick is dismissed whichever view was tapped.
                        changeLoginEnable(true);
                        hindProgressDialog();
                    }
                });
    }

    private void preLogin() {
        // 取号： 使用SDK默认UI实现
        YJYZ.preLogin()
                .defaultImpl()
                .closeCache(true)
                .setDebug(true)
                .setTimeOut(8000)
                .disableOperator(false, false, false) // true- 不获取  false-获取
                .getToken(new ResultCallback<Void>() {
                    @Override
                    public void register(Callback<Void> callback) {
                        callback.onComplete(new CompleteCallback<Void>() {
                            @Override
                            public void handle(Void value) {
                                // Marks the prefetch as done both for this instance and in
                                // preferences, so init skips preLogin on later launches.
                                mIsPreLogin = true;
                                SPUtils.saveConfigBoolean("pre_one_key_login_result", true);
                            }
                        });
                        callback.onError(new ErrorCallback() {
                            @Override
                            public void handle(YJYZException e) {
                                // Clearing the stored flag makes the next launch prefetch again.
                                // Until a prefetch succeeds, the phone button uses the SMS code
                                // page.
                                mIsPreLogin = false;
                                SPUtils.saveConfigBoolean("pre_one_key_login_result", false);
                            }
                        });
                    }
                });
    }

    private void oneKeyLogin() {
        // 登录 使用SDK默认UI实现
        changeLoginEnable(false);
        YJYZ.login()
                .defaultImpl()
                .setUiConfig(mUiConfig, null)// 设置自定义弹窗
                .autoDismissAuthActivity(true)  // 自动关闭授权页面
                .openAuth(new LoginResultCallback() {
                    @Override
                    public void register(LoginCallCallback callback) {
                        callback.onComplete(new CompleteCallback<YJYZResult>() {
                            @Override
                            public void handle(YJYZResult value) {
                                // The SDK result's tag, seqId and operator are sent to the server
                                // as oneKeyToken, opToken and operator in requestOneKetLogin.
                                requestOneKetLogin(value.getTag(), value.getSeqId(), value.getOperator());
                            }
                        });
                        callback.onError(new ErrorCallback() {
                            @Override
                            public void handle(YJYZException e) {
                                // On an auth error the dialog is closed, the code is tracked, and
                                // showOneKeyLoginError picks the message and opens the SMS code
                                // page.
                                hindProgressDialog();
                                Log.d(TAG, "e.getCode():" + e.getCode());
                                Map<String, Object> objectMap = new HashMap<>();
                                objectMap.put(EventParameter.ERRORCODE, e.getCode());
                                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "LoginMainActivity", "A-15-E0003", objectMap, mReferrerPageId, true);//登录异常
                                showOneKeyLoginError(e.getCode());
                            }
                        }); //  返回错误回调函数。可以根据返回值判断错误类型
                        callback.authActivityOtherCallback(new AuthActivityOtherCallback() {
                            @Override
                            public void handle(int type) {
                                Log.d(TAG, "authActivityOtherCallback+type:" + type);
                                // Only event types 1 and 3 are tracked. Any other type is just
                                // logged.
                                if (type == 1) { // 授权页显示
                                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "OneKeyLoginView", "", null, mReferrerPageId, true);//登录显示
                                } else if (type == 3) { // 授权页登录按钮点击
                                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "LoginMainActivity", "A-15-E0001", null, mReferrerPageId, true);//登录点击
                                }
                            }
                        }); // 返回其它回调参数，可以根据type的值进行判断处理
                        // If the user backs out of the auth page, the progress dialog is closed
                        // and no fallback page is opened.
                        callback.onCancel(new CancelCallback() {
                            @Override
                            public void handle() {
                                hindProgressDialog();
                                changeLoginEnable(true);
                            }

                        }); // 返回取消回调函数
                    }
                });
    }

    private void requestOneKetLogin(String token, String opToken, String operator) {
        Map<String, String> map = new HashMap<>();
        // Exchanges the carrier tokens for an app session. Whichever of the four callbacks fires,
        // the progress dialog ends up dismissed, either directly or through
        // LoginSuccessHandlerFinal.
        map.put("oneKeyToken", token);
        map.put("opToken", opToken);
        map.put("operator", operator);
        ApiHelper.oneKeyLogin(map, new EntityCallBack<OneKeyLoginReponse>(OneKeyLoginReponse.class) {
            @Override
            public void onOtherStatus(String othercode, OneKeyLoginReponse reponse) {
                // A non-success status shows the server's own message. A null response is not
                // shown.
                hindProgressDialog();
                if (null != reponse) {
                    ToastUtils.showShort(reponse.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, OneKeyLoginReponse reponse) {
                hindProgressDialog();
                ToastUtils.showShort("请求数据失败");
            }

            @Override
            public void onSuccess(OneKeyLoginReponse result) {
                // A login counts only if the response, its data and its user are all non-null. Any
                // missing piece is treated as a failed request.
                if (null != result && null != result.getData() && null != result.getData().getUser()) {
                    SPUtils.put(UIUtils.getContext(), "token", result.getData().getToken());
                    SPUtils.put(UIUtils.getContext(), "nick", result.getData().getUser().getNickname());
                    SPUtils.put(UIUtils.getContext(), "icon", result.getData().getUser().getHeadImg());
                    SPUtils.put(UIUtils.getContext(), "uid", result.getData().getUser().getUid());
                    // Token and profile are saved before the next step, which relies on the stored
                    // session.
                    pushInfo(result.getData().getUser().isNewRegister());
                    // In the "-dev" environment the IM info lookup is skipped and login completes
                    // at once. Elsewhere completion waits for the LoginHelper callbacks.
                    if (AppConfig.evn.equals("-dev")) {
                        LoginSuccessHandlerFinal();
                    } else {
                        mLoginHelper.getImLoginInfo(false);
                    }
                } else {
                    hindProgressDialog();
                    ToastUtils.showShort("请求数据失败");
                }

            }

            @Override
            public void onNetworkError() {
                hindProgressDialog();
                ToastUtils.showShort("网络异常");
            }
        });
    }

    private void hindProgressDialog() {
        // Dismissing a dialog on a finishing activity can fail, so the dismiss is skipped once the
        // activity is finishing.
        if (!this.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void changeLoginEnable(boolean canCancel) {

    }

}
