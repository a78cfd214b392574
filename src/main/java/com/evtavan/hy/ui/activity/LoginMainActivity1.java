/*
 * Hosts the login screen: a two-page tab pager of login fragments, plus QQ and WeChat third-party
 * login. A QQ token arrives through authListener and a WeChat code through an EventBus
 * WX_LOGIN_CODE event; both go to shortcutLogin, which posts them to the server. A success, or an
 * OK result from the phone-binding screen, leads to LoginSuccessHandler, which either finishes at
 * once or waits for ImLiveLoginProvider's IM info callback before LoginSuccessHandlerFinal. init
 * must run before any of this, since it creates the provider and registers for events, and
 * onDestroy unregisters.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseImmersiveActivity;
import com.evtavan.hy.connector.ImLiveLoginProvider;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.ui.fragment.LoginAccountFragment;
import com.evtavan.hy.ui.fragment.LoginPhoneFragment;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.ToLivingUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.view.tablayout.SizeFlexibleSlidingTabStrip;
import com.renlerio.common.view.tablayout.SlidingTabLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description：登录第一页
 */
public class LoginMainActivity1 extends BaseImmersiveActivity implements ImLiveLoginProvider.OnImLiveLoginListener {
    private static final String TAG = "LoginMainActivity";
    /**
     * onActivityResult never forwards results with this request code to UMShareAPI.
     */
    private static final int REQUESTCODE=1;
    public static final int REQ_CODE_WEBVIEW = 2001;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tabs_login)
    SlidingTabLayout tabsLogin;
    @BindView(R.id.pager_login)
    ViewPager pagerLogin;
    public LoginAccountFragment loginAccountFragment;
    public LoginPhoneFragment loginPhoneFragment;
    private DisplayMetrics dm;
    private Map<String, String> myData;


    private SHARE_MEDIA myPlatform;
    private String phone;
    /**
     * Request code for the phone-binding screen; an OK result with it completes the third-party
     * login.
     */
    public static final int SET_REQUEST_CODE_PHONE = 100;
    /**
     * Class name read from the launch intent in init; LoginSuccessHandlerFinal starts that
     * activity after a successful login.
     */
    private String TO_ACTIVITY_NAME;
    public static String TO_ACTIVITY_KEY = "to_activity_key";
    public static String TO_ACTIVITY_LIVE = "to_activity_id";
    public static String TO_INTENT_KEY = "to_intent_key";
    private Intent toIntent;
    /**
     * Reused for every failure report, so it is cleared before each one and keys from an earlier
     * report cannot leak into the next.
     */
    private HashMap<String, String> umnegReportMap = new HashMap<>();
    /**
     * When set from the launch intent, a finished login opens the live room for this id instead of
     * closing the screen.
     */
    private String courseId;
    /**
     * Written by LoginSuccessHandler and read in LoginSuccessHandlerFinal to pick the statistics
     * event; only the values 1 to 4 record anything.
     */
    private int mFrom;//3 QQ 登录  4 微信登录
    private ImLiveLoginProvider mImLiveLoginProvider;

    LoginPagerAdapter loginPagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());

    /**
     * Any platform other than QQ or WeChat yields an empty string, which shortcutLogin treats as a
     * failed authorization.
     */
    private String getUrl(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.QQ) {
            return Constant.qqLogin;
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            return Constant.wechatLogin;
        }
        return "";
    }

    /**
     * Receives UMShareAPI authorization results; only the QQ branch starts a server login from
     * here.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Kept even when the map is null.
            myData = map;
            if (map != null) {
                if (share_media == SHARE_MEDIA.QQ) {
                    // QQ sends its access token to the server, then the cached QQ authorization is
                    // removed through deleteOauth.
                    shortcutLogin(map.get("accessToken"), share_media, false);
                    UMShareAPI.get(mContext).deleteOauth(LoginMainActivity1.this, SHARE_MEDIA.QQ, null);
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                }
            } else {
                // showFailedToast returns true only when it has already shown an install prompt,
                // so the generic message appears only otherwise.
                if (!showFailedToast(share_media)) {
                    UIUtils.showToast("授权失败,请稍后重试");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            progressDialog.dismiss();
            if (!showFailedToast(share_media)) {
                UIUtils.showToast("授权失败,请稍后重试");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            UIUtils.showToast("授权失败,请稍后重试");
            progressDialog.dismiss();
        }
    };

    /**
     * The push alias prefix follows the environment marker found in Constant.webUnbind, checked in
     * the order dev, test, pre; for example a value containing "test" with account "abc" sets the
     * alias "test_abc", and no marker means the bare account.
     */
    private void initAlias() {
        if (Constant.webUnbind.contains("dev")){
            JPushInterface.setAlias(mContext, 0, "dev_" + SPUtils.getAccount());
        } else if (Constant.webUnbind.contains("test")){
            JPushInterface.setAlias(mContext, 0, "test_" + SPUtils.getAccount());
        } else if (Constant.webUnbind.contains("pre")){
            JPushInterface.setAlias(mContext, 0, "pre_" + SPUtils.getAccount());
        } else {
            JPushInterface.setAlias(mContext, 0, SPUtils.getAccount());
        }
    }

    private void setTabsValue() {
        // Tab text uses a 17sp size with two colours, presumably for unselected and selected tabs;
        // the indicator is always cate_blue.
        tabsLogin.setTabStrip(new SizeFlexibleSlidingTabStrip(this, true,
                UIUtils.px2dip(getResources().getDimension(R.dimen.sp17)),
                ResourcesCompat.getColor(getResources(), R.color.youhui_hui, null),
                ResourcesCompat.getColor(getResources(), R.color.get_text, null)));
        tabsLogin.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ResourcesCompat.getColor(getResources(), R.color.cate_blue, null);
            }
        });
        dm = getResources().getDisplayMetrics();
        // With only two pages, a limit of 2 keeps both login fragments alive while switching tabs.
        pagerLogin.setOffscreenPageLimit(2);
        pagerLogin.setAdapter(loginPagerAdapter);
        pagerLogin.setCurrentItem(0);
        tabsLogin.setViewPager(pagerLogin);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_main;
    }

    /**
     * Skips everything when the activity is already finishing, so no dialog or request starts on a
     * closing screen.
     */
    private void shortcutLogin(final String accessToken, final SHARE_MEDIA platform, boolean isLogin) {
        if (isFinishing()) {
            return;
        }
        progressDialog.show();
        myPlatform = platform;
        // Every request carries the client version, device id, local IP and channel, whatever the
        // platform.
        final Map<String, String> params = new HashMap<>(16);
        String localIpAddress = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        params.put("clientVersion", SystemUtil.getVersionName());
        params.put("imei", imei);
        params.put("intranetIp", localIpAddress);
        params.put("channel", SPUtils.getChannel());
        try {
            // QQ sends its token as accessToken and WeChat as code; an empty token is only logged
            // and the request still goes out without that key.
            if (platform == SHARE_MEDIA.QQ) {
                if (!TextUtils.isEmpty(accessToken)) {
                    params.put("accessToken", accessToken);
                } else {
                    LogUtil.e("qq shortcutLogin  accessToken is null");
                }
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                if (!TextUtils.isEmpty(accessToken)) {
                    params.put("code", accessToken);
                } else {
                    LogUtil.e("WEIXIN shortcutLogin  code is null");
                }
            }
        } catch (Exception e) {
            LogManager.reportError(params, e, "获取第三方登录数据异常");
        }
        final String url = getUrl(platform);
        // An empty URL means an unsupported platform, so the user is told and no request is made.
        if (StringUtil.isNull(url)) {
            UIUtils.showToast("第三方登录授权失败,请重试");
            return;
        }
        OkHttpUtils.post().url(url).params(params).headers(ApiBase.getAccountHeader()).build().execute(new StringCallback() {

            // Transport failure: a DNS failure gets the network toast, anything else is reported
            // with the request parameters and URL.
            @Override
            public void onError(Call call, Exception e, int i) {
                progressDialog.dismiss();
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, url);
                }
                umnegReportMap.clear();
                umnegReportMap.put("status", "失败");
                umnegReportMap.put("msg", "网络异常");
                // The statistics event is chosen by platform: C10082 for QQ, C10081 for anything
                // else, matching the 3 and 4 codes used later.
                if (platform == SHARE_MEDIA.QQ) {
                    CountUtils.addAppCount(mContext, AppCountEnum.C10082, umnegReportMap);
                } else {
                    CountUtils.addAppCount(mContext, AppCountEnum.C10081, umnegReportMap);
                }
            }

            @Override
            public void onResponse(final String response, int i) {
                // The phone field and SPUtils.clear run before parsing, whatever the response
                // turns out to be.
                phone = null;
                SPUtils.clear(UIUtils.getContext());
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // Status "0" is success: token and user fields are stored, then the shared
                    // success path runs.
                    if ("0".equals(status)) {
                        if (platform == SHARE_MEDIA.QQ) {
                            CountUtils.addAppCount(mContext, AppCountEnum.C10082, "status","成功");
                        } else {
                            CountUtils.addAppCount(mContext, AppCountEnum.C10081, "status","成功");
                        }

                        // If the response has no data object, optJSONObject returns null and this
                        // line throws, which lands in the catch below as a JSON error.
                        String token = jsonObject.optJSONObject("data").optString("token");
                        SPUtils.put(UIUtils.getContext(), "token", token);
                        final JSONObject user = jsonObject.optJSONObject("data").optJSONObject("user");
                        if (user != null) {
                            SPUtils.put(UIUtils.getContext(), "nick", user.optString("nickname"));
                            SPUtils.put(UIUtils.getContext(), "icon", user.optString("headImg"));
                            SPUtils.put(UIUtils.getContext(), "uid", user.optString("uid"));
                        }
                        // myPlatform, set at the start of shortcutLogin, gives 3 for QQ and 4 for
                        // WeChat.
                        LoginSuccessHandler(myPlatform == SHARE_MEDIA.QQ ? 3 : 4);
                    } else if ("V1010".equals(status)) {
                        progressDialog.dismiss();
                        String ticket = jsonObject.optString("msg");
                        if (TextUtils.isEmpty(ticket)) {
                            LogUtil.e("shortcutLogin ticket is null");
                            UIUtils.showToast("获取用户信息失败");
                        } else {
                            Intent intent = new Intent(LoginMainActivity1.this, BindPhoneShotCutActivity.class);
                            intent.putExtra("ticket", ticket);
                            intent.putExtra("is_wx", !(platform == SHARE_MEDIA.QQ));
                            startActivityForResult(intent, SET_REQUEST_CODE_PHONE);
                        }
                    } else {
                        progressDialog.dismiss();
                        LogManager.reportDataError(params, response, url);
                        String msg = jsonObject.optString("msg");
                        UIUtils.showToast(msg);
                        umnegReportMap.clear();
                        umnegReportMap.put("status", "失败");
                        umnegReportMap.put("msg", msg);
                        if (platform == SHARE_MEDIA.QQ) {
                            CountUtils.addAppCount(mContext, AppCountEnum.C10082, umnegReportMap);
                        } else {
                            CountUtils.addAppCount(mContext, AppCountEnum.C10081, umnegReportMap);
                        }
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    LogManager.reportExceptionError(params, response, e, url);
                    UIUtils.showToast(UIUtils.getResourcesString(R.string.error_json));
                    umnegReportMap.clear();
                    umnegReportMap.put("status", "失败");
                    umnegReportMap.put("msg", UIUtils.getResourcesString(R.string.error_json));
                    if (platform == SHARE_MEDIA.QQ) {
                        CountUtils.addAppCount(mContext, AppCountEnum.C10082, umnegReportMap);
                    } else {
                        CountUtils.addAppCount(mContext, AppCountEnum.C10081, umnegReportMap);
                    }
                }
            }
        });
    }

    /**
     * Returns true only after showing an install prompt for a missing QQ or WeChat client; null or
     * an installed client returns false.
     */
    private boolean showFailedToast(SHARE_MEDIA share_media) {
        if (share_media == null) {
            return false;
        }
        if (share_media == SHARE_MEDIA.QQ) {
            if (!Utils.isQQClientAvailable(this)) {
                UIUtils.showToast("请先安装qq");
                return true;
            }
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            if (!Utils.isWeixinAvilible(this)) {
                UIUtils.showToast("请先安装微信");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Phone binding succeeded, so login completes using the platform remembered from
        // shortcutLogin.
        if (SET_REQUEST_CODE_PHONE == requestCode && resultCode == Activity.RESULT_OK) {
            LoginSuccessHandler(myPlatform == SHARE_MEDIA.QQ ? 3 : 4);
        } else if (data != null && requestCode != REQUESTCODE && requestCode != 86) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the login screen with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is
     * brought forward.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    /**
     * The follow-up intent is attached only when an activity name is given; without a name it is
     * ignored.
     */
    public static void startAndTo(Context context, String activityName, Intent intent) {
        Intent loginIntent = new Intent();
        loginIntent.setClass(context, LoginMainActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (!TextUtils.isEmpty(activityName)) {
            loginIntent.putExtra(TO_ACTIVITY_KEY, activityName);
            if (intent != null) {
                loginIntent.putExtra(TO_INTENT_KEY, intent);
            }
        }

        context.startActivity(loginIntent);
    }

    /**
     * Same as start but through startActivityForResult, so the caller receives the RESULT_OK set
     * on a successful login.
     */
    public static void startForResult(Activity Context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(Context, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Context.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the other starters this adds no CLEAR_TOP flag; the course id makes a successful
     * login end in the live room.
     */
    public static void startLive(Activity Context, String courseId) {
        Intent intent = new Intent();
        intent.setClass(Context, LoginMainActivity.class);
        intent.putExtra(TO_ACTIVITY_LIVE, courseId);
        Context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onBackCLick() {
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    /**
     * In a dev environment the IM lookup is skipped; otherwise completion waits for
     * onGetImInfoSuccess or onGetImInfoFail.
     */
    public void LoginSuccessHandler(int from){
        if (Constant.webUnbind.contains("dev")){//dev 环境不获取 IM 信息，直接完成登录
            mFrom=from;
            LoginSuccessHandlerFinal();
        } else {
            mFrom=from;
            mImLiveLoginProvider.getImInfo(this, false);
        }
    }

    /**
     * Marks the user logged in and sets RESULT_OK before any navigation, so callers waiting on a
     * result see success.
     */
    public void LoginSuccessHandlerFinal() {
        SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        setResult(RESULT_OK);
        if (!TextUtils.isEmpty(TO_ACTIVITY_NAME)) {
            try {
                if (toIntent != null) {
                    // The caller's intent keeps its extras and is only retargeted to the stored
                    // class name; a failed start is logged and the flow continues.
                    toIntent.setClassName(this, TO_ACTIVITY_NAME);
                    startActivity(toIntent);
                } else {
                    Intent intent = new Intent();
                    intent.setClassName(this, TO_ACTIVITY_NAME);
                    startActivity(intent);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "activity not find");
            }
        }

        // Posted sticky so subscribers that register after this point still receive the login
        // event.
        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));

        progressDialog.dismiss();
        // Records the success event for the login route: 3 and 4 are QQ and WeChat as set by
        // shortcutLogin; other values record nothing.
        switch (mFrom){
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
        // With a course id the screen is not finished here; the live-room helper takes over.
        if (!TextUtils.isEmpty(courseId)) {
            new ToLivingUtils(this).toLivingRoom(courseId, "");
        } else {
            finish();
        }
    }

    @OnClick(R.id.tv_register)
    public void onNext(){
        CountUtils.addCount(this, CountEnum.C1002);
        RegisterActivity.start(mContext);
        overridePendingTransition(R.anim.anim_no,R.anim.anim_no);
    }

    /**
     * Counts the taps, then asks UMShareAPI for WeChat authorization; the code later comes back as
     * a WX_LOGIN_CODE event.
     */
    public void onWeixinClick(){
        CountUtils.addCount(this, CountEnum.C1003);
        CountUtils.addCount(this, CountEnum.C1006);
        UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Counts the taps, then asks UMShareAPI for QQ authorization, answered through authListener.
     */
    public void onQQClick(){
        CountUtils.addCount(this, CountEnum.C1003);
        CountUtils.addCount(this, CountEnum.C1005);
        UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }
    /**
     * Sets up the tabs, reads the follow-up target and course id from the launch intent, then
     * creates the IM provider and registers for events.
     */
    @Override
    public void init() {
        setTabsValue();
        if (getIntent() != null) {
            TO_ACTIVITY_NAME = getIntent().getStringExtra(TO_ACTIVITY_KEY);
            LogUtil.d(TAG, " TO_ACTIVITY_NAME =" + TO_ACTIVITY_NAME);
            toIntent = getIntent().getParcelableExtra(TO_INTENT_KEY);
            if (toIntent != null) {
                LogUtil.d(TAG, " TO_INTENT_KEY is not null");
            }
        }
        courseId = getIntent().getStringExtra(TO_ACTIVITY_LIVE);

        UIUtils.destroyFloatWindow();
        // Must exist before LoginSuccessHandler runs outside the dev environment, since that path
        // calls getImInfo on it.
        mImLiveLoginProvider = new ImLiveLoginProvider(false);
        mImLiveLoginProvider.setOnImLiveLoginListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Clears every sticky event on the default bus, including a LOGIN event this activity posted.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        Utils.outOfcomplex();
        super.onDestroy();
    }

    /**
     * Receives the WeChat authorization code on the main thread and starts the server login with
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWXCode(MessageEvent messageEvent) {
        if (messageEvent.type == EventConstant.WX_LOGIN_CODE) {
            LogUtil.d("WX_LOGIN_CODE code =" + messageEvent.message);
            this.shortcutLogin(messageEvent.message, SHARE_MEDIA.WEIXIN, false);
        }
    }

    /**
     * Lets other screens close this one through a LOGINCLOSE event; a screen already finishing is
     * left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFinish(MessageEvent messageEvent) {
        if (messageEvent.type == EventConstant.LOGINCLOSE) {
            if(isFinishing()){
                return;
            }
            finish();
        }
    }

    /**
     * Only the IM info callbacks act in this activity; the sign and IM login callbacks do nothing
     * here.
     */
    @Override
    public void onGetSignSuccess(String sign) {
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

    /**
     * The IM lookup started by LoginSuccessHandler has succeeded, so login is finalised.
     */
    @Override
    public void onGetImInfoSuccess() {//获取 IM 信息成功
        LoginSuccessHandlerFinal();
    }

    /**
     * The token saved earlier stays, but is_login is not set and the screen stays open with the
     * error shown.
     */
    @Override
    public void onGetImInfoFail(String errorCode, String errorInfo) {//获取 IM 信息失败
        progressDialog.dismiss();
        ToastUtils.showShort(errorInfo);
    }

    /**
     * Two pages, account login and phone code login; the titles array fixes the page count.
     */
    private class LoginPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles = {"账号登录", "手机验证码登录" };

        public LoginPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Fragments are created lazily and cached in the activity's public fields so the same
         * instances are returned later; positions other than 0 and 1 return null.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (loginAccountFragment == null) {
                        loginAccountFragment = new LoginAccountFragment();
                    }
                    return loginAccountFragment;
                case 1:
                    if (loginPhoneFragment == null) {
                        loginPhoneFragment = new LoginPhoneFragment();
                    }
                    return loginPhoneFragment;

            }

            return null;
        }


        @Override
        public CharSequence getPageTitle(int position) {

            return titles[position];

        }

    }


}
