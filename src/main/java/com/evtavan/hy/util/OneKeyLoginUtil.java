/*
 * Runs a phone-number one-key login on top of the YJYZ client and then finishes the app's own
 * login. showOneKeyLogin checks a saved pre-login flag and calls preLogin only when that flag is
 * unset. setOnekeyLoginConfig then builds a bottom-dialog UiConfig, registers custom title and
 * body views, and opens the auth page through oneKeyLogin. The token YJYZ returns goes to the
 * server in requestOneKetLogin, which saves the user fields and, outside "-dev", fetches IM
 * credentials with getImInfo. Both IM handlers end in LoginSuccessHandlerFinal. The single shared
 * instance keeps the progress dialog, referrer page id and listener across these asynchronous
 * callbacks, so a new showOneKeyLogin call replaces the dialog and referrer for any flow still
 * running.
 */
package com.evtavan.hy.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.response.OneKeyLoginReponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.ui.activity.LoginMainActivity;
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
import com.veldevia.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;
import com.veldevia.proxy.yjyz.entity.UiConfig;
import com.veldevia.proxy.yjyz.entity.UiConfigBuilder;
import com.veldevia.proxy.yjyz.exception.YJYZException;
import com.renlerio.common.manager.HintManager;
import com.renlerio.common.config.AppConfig;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OneKeyLoginUtil {
    /**
     * Created in showOneKeyLogin and shown in setOnekeyLoginConfig. It is dismissed by each YJYZ
     * callback and by LoginSuccessHandlerFinal, which then sets it to null so later dismiss guards
     * skip it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Reloaded from config storage on every showOneKeyLogin call. It is passed as the referrer to
     * each tracking event fired from the auth page callbacks.
     */
    private String mReferrerPageId;
    /**
     * Because the util is a singleton, only one listener is held at a time, and a new setter call
     * replaces it. Every use checks it for null first.
     */
    public OneKeyLoginListen mOneKeyLoginListene;

    public void setOneKeyLoginListener(OneKeyLoginListen oneKeyLoginListener) {
        mOneKeyLoginListene = oneKeyLoginListener;
    }

    //单例模式
    private static volatile OneKeyLoginUtil oneKeyLoginUtil = null;
    private OneKeyLoginUtil() {
    }
    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
     * The volatile field makes sure other threads only see a fully constructed instance.
     */
    public static OneKeyLoginUtil getInstance() {
        if (oneKeyLoginUtil == null) {
            synchronized (OneKeyLoginUtil.class) {
                if (oneKeyLoginUtil == null) {
                    oneKeyLoginUtil = new OneKeyLoginUtil();
                }
            }
        }
        return oneKeyLoginUtil;
    }

    /**
     * @param activity                          上下文
     * @param mToActivityName                   登录成功后跳转的Activity(不需要时传null)
     * @param mToIntent                         登录成功后跳转的Intent
     * @param mWebViewParams                    登录成功后保存的WebView参数
     * @param mLivingCourseId                   登录成功后，进入该直播课程的直播间（若不需要，直接传null）
     **/

    public void LoginSuccessHandlerFinal(final Activity activity, String mLivingCourseId, String mToActivityName, final Intent mToIntent, String mWebViewParams){
        // The login flag is written first, so it is already set even if a later navigation step
        // throws and is swallowed.
        SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        deduceUserActivity("");
        // The guard keeps dismiss away from a finishing activity and from a dialog already cleared
        // to null by an earlier success.
        if (activity != null && !activity.isFinishing() && mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Navigation only happens when a target class name is given. A caller's Intent is reused
        // with its class overwritten, so its extras reach the target. A null activity or an
        // unknown class name throws inside the try and is swallowed, so the alias and event steps
        // below still run.
        if(!TextUtils.isEmpty(mToActivityName)) {
            try {
                if(mToIntent != null) {
                    mToIntent.setClassName(activity, mToActivityName);
                    activity.startActivity(mToIntent);//简单页面跳转

                } else {
                    Intent toIntent = new Intent();
                    toIntent.setClassName(activity, mToActivityName);
                    activity.startActivity(toIntent);//简单页面跳转
                }
            } catch (Exception e) {
            }
        }

        // Saved only when non-empty, so an empty value leaves any previously stored parameters in
        // place.
        if(!TextUtils.isEmpty(mWebViewParams)) {
            SPUtils.saveString("webview_login_prams", mWebViewParams);
        }
        //设置极光推送别名
        initAlias(activity);
        // Cleared after use, so the dismiss guards in this class see null until showOneKeyLogin
        // creates a new dialog.
        mProgressDialog = null;
        // With a live course id the flow goes to the live room. The auth page finish, the sticky
        // LOGIN event and the success listener are all skipped in that case.
        if(!TextUtils.isEmpty(mLivingCourseId)) {
            ToLivingUtils util = new ToLivingUtils(activity);
            util.toLivingRoom(mLivingCourseId, "");
        } else {
            YJYZ.finishAuthActivity();

            //发送登录成功广播，通知需要更新UI的界面刷新
            MessageEvent messageEvent = new MessageEvent(null, EventConstant.LOGIN);
            // A sticky post is still delivered to subscribers that register after this point, such
            // as screens created by the navigation above.
            EventBus.getDefault().postSticky(messageEvent);
            if(mOneKeyLoginListene != null) {
                mOneKeyLoginListene.oneKeyloginSuccess();
            }
        }
    }

    /**
     * 自定义布局
     */
    @SuppressLint("ResourceType")
    public void customizedDialogView(final Activity mActivity, final String mLivingCourseId, final String mToActivityName, final Intent mToIntent, final String mWebViewParams) {
        // Title views are placed in the auth page's title area and body views in its body area by
        // the addTitleViews and addBodyViews calls below.
        List<View> dialogTitleViews = new ArrayList<>();
        List<View> viewList = new ArrayList<>();
        //加载顶部自定义布局
        View titleView = LayoutInflater.from(mActivity).inflate(R.layout.layout_one_key_login_top, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleView.setLayoutParams(layoutParams);
        //创建关闭按钮
        ImageView close = new ImageView(mActivity);
        // Ids 1 and 2 are the keys the click listener below compares on. Changing either id means
        // changing the matching branch too.
        close.setId(1);
        close.setScaleType(ImageView.ScaleType.FIT_XY);
        close.setPadding(3, 3, 3, 3);
        Drawable drawableClose = mActivity.getResources().getDrawable(R.drawable.one_key_delete);
        // The 65 by 65 size is in raw pixels, while the right margin below is converted from dp.
        // The button's physical size therefore varies with screen density.
        RelativeLayout.LayoutParams closelayoutParams = new RelativeLayout.LayoutParams(65, 65);
        closelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closelayoutParams.topMargin = 0;
        closelayoutParams.rightMargin = DensityUtil.dip2px(mActivity, 19f);
        close.setLayoutParams(closelayoutParams);
        close.setImageDrawable(drawableClose);

        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.other_login_arrow);
        TextView other_way_login = new TextView(mActivity);
        other_way_login.setText("使用其它方式登录");
        other_way_login.setId(2);
        other_way_login.setTextSize(12);
        other_way_login.setTextColor(mActivity.getResources().getColor(R.color.gray_545c6a));
        other_way_login.setTypeface(Typeface.DEFAULT_BOLD);
        other_way_login.setGravity(Gravity.CENTER);
        // A compound drawable added with setCompoundDrawables draws only with bounds set. Here
        // they are 5 by 8 dp, placed to the right of the text.
        drawable.setBounds(0, 0, DensityUtil.dip2px(mActivity, 5f), DensityUtil.dip2px(mActivity, 8f));
        other_way_login.setCompoundDrawables(null, null, drawable, null);
        other_way_login.setCompoundDrawablePadding(10);
        RelativeLayout.LayoutParams otherWay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherWay.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // This top margin is measured inside the auth page body, which is where this view is added
        // below.
        otherWay.topMargin = DensityUtil.dip2px(mActivity, 157f);
        other_way_login.setLayoutParams(otherWay);

        //添加标题栏
        dialogTitleViews.add(titleView);
        //添加关闭按钮
        dialogTitleViews.add(close);
        viewList.add(other_way_login);
        //添加视图布局 ，设置 button的点击事件
        YJYZ.addCustomView().defaultImpl()

                //设置标题栏控件
                .addTitleViews(dialogTitleViews)
                //添加body控件
                .addBodyViews(viewList)
                //添加点击的监听
                .add(new CustomViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        //根据addCustomView时设置的id处理点击事件
                        if (v.getId() == 1) {
                            // Close button: the click is tracked, the auth page is finished and
                            // the listener gets oneKeyLoginCancel. Nothing else is navigated to.
                            TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "LoginMainActivity", "A-15-E0004", null, mReferrerPageId, true);
                            YJYZ.finishAuthActivity();
                            if (mOneKeyLoginListene != null)
                                mOneKeyLoginListene.oneKeyLoginCancel();
                        }
                        if (v.getId() == 2) {

                            // The auth page is finished first. LoginMainActivity is started 400 ms
                            // later through a Handler on the click thread's looper.
                            YJYZ.finishAuthActivity();

                            new Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            // With no target the plain login page opens. Otherwise
                                            // the target name and Intent are handed on, so that
                                            // login path can still reach them.
                                            if (StringUtil.isEmpty(mToActivityName)) {
                                                LoginMainActivity.start(mActivity);
                                            } else {
                                                LoginMainActivity.startAndTo(mActivity, mToActivityName, mToIntent);
                                            }
                                        }
                                    },
                                    400);

                        }
                    }
                });
    }

    /**
     * The argument is sent as the "command" parameter; LoginSuccessHandlerFinal passes an empty
     * string. Every callback is empty, so the outcome never affects the login flow.
     */
    public void deduceUserActivity(String imei){
        Map<String, String> params = new HashMap<>();
        params.put("command",imei);
        ApiHelper.deduceUserActivity(params, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onOtherStatus(String s, JSONObject response) {

            }
        });
    }


    /**
     *
     * @param activity                           上下文
     * @param mLivingCourseId                    登录成功后，进入该直播课程的直播间
     * @param mToActivityName                    登录成功后跳转的Activity(不需要时传null)
     * @param mToIntent                          登录成功后跳转的Intent
     * @param mWebViewParams                     登录成功后保存的WebView参数
     */
    public void getImInfo(Context context, final boolean loginIm, final Activity activity, final String mLivingCourseId, final String mToActivityName, final Intent mToIntent, final String mWebViewParams) {
        // context is only used for the error upload on non-success statuses. activity and the
        // navigation arguments are passed through unchanged to the final handler.
        final Map<String, String> param = new HashMap<>();
        // The variable named imei holds the host IP and is sent as "intranetIp". The "imei"
        // parameter carries the Android id instead.
        String imei = NetUtil.getHostIp();
        String androidId = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();
        param.put("imei", androidId);
        param.put("clientVersion", clientVersion);
        param.put("intranetIp", imei);
        // In the "-dev" environment no request is made and the flow continues as if IM info had
        // loaded.
        if(AppConfig.evn.equals("-dev")) {
            onGetImInfoSuccess(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
            LogUtil.d("### pre skip  getImInfo");
            return;
        }
        OkHttpUtils.get().
                url(Constant.getImInfo).
                params(param).
                headers(ApiBase.getNormalHeader()).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                    // An UnknownHostException maps to the network hint. Any other error is
                    // reported together with the request parameters before the generic message is
                    // chosen.
                    String content ;
                if (e instanceof UnknownHostException) {
                    content = HintManager.NETWORK_ERROR;
                } else {
                    LogManager.reportSystemError(param, e, Constant.getImInfo);
                     content = "登录失败,请重试 r!";
                }
                // In the "-test" environment a request error is treated as success.
                if(AppConfig.evn.equals("-test")) {
                    onGetImInfoSuccess(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
                }else {
                    onGetImInfoFail(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams ,"1",content);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    String status = responseJson.optString("status");
                    // Status "0" stores the account under two keys and yxToken as the IM password,
                    // then continues. A missing "data" object throws into the catch below.
                    if ("0".equals(status)) {
                        JSONObject data = responseJson.getJSONObject("data");
                        SPUtils.put(UIUtils.getContext(), "im_username", data.optString("account"));
                        SPUtils.put(UIUtils.getContext(), "user_acount", data.optString("account"));
                        SPUtils.put(UIUtils.getContext(), "im_password", data.optString("yxToken"));
                        onGetImInfoSuccess(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
                    } else if(!"6101".equals(status)) {
                        if (!loginIm) {
                            onGetImInfoSuccess(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
                        } else {
                            onGetImInfoFail(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams,"1" ,"登录失败,请重试 s!");
                            LogManager.reportDataError(param, response, Constant.getImInfo);
                        }
                        if(!"6101".equals(status)) {
                            // The status, traceId and msg fields from the response are uploaded
                            // for statuses other than "0" and "6101".
                            LiveErrorUpload.ImLoginInfoError(status, responseJson.optString("traceId"), responseJson.optString("msg"), context);
                        }
                    }
                } catch (Exception e) {
                    // An unparsable body ends here. The exception and raw response are reported
                    // alongside the parameters.
                    onGetImInfoFail(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams ,"1","登录失败,请重试 e!");
                    LogManager.reportExceptionError(param, response, e, Constant.getImInfo);
                }
            }
        });
    }

    /**
     * The alias prefix comes from substrings of Constant.webUnbind, checked in order. The first
     * match wins: a value containing both "dev" and "pre" gets "dev_". Values containing "fat"
     * also get "dev_", and no match uses the bare account. The sequence number is always 0.
     */
    public void initAlias(Activity activity) {
        if(Constant.webUnbind.contains("dev")) {
            JPushInterface.setAlias(activity, 0, "dev_" + SPUtils.getAccount());
        }else if(Constant.webUnbind.contains("test")) {
            JPushInterface.setAlias(activity, 0, "test_" + SPUtils.getAccount());
        }else if(Constant.webUnbind.contains("fat")) {
            JPushInterface.setAlias(activity, 0, "dev_" + SPUtils.getAccount());
        }else if(Constant.webUnbind.contains("pre")) {
            JPushInterface.setAlias(activity, 0, "pre_" + SPUtils.getAccount());
        }else {
            JPushInterface.setAlias(activity, 0, SPUtils.getAccount());
        }
    }

    /**
     * The flow continues through the same final handler as the success case, so a failed IM info
     * request still completes the login.
     */
    public void onGetImInfoFail(final Activity activity, String mLivingCourseId, String mToActivityName, final Intent mToIntent,
                                String mWebViewParams,String low,String msg){
        LoginSuccessHandlerFinal(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
    }

    /**
     * No extra work beyond the shared final handler; navigation and notification happen there.
     */
    public void onGetImInfoSuccess(final Activity activity, String mLivingCourseId, String mToActivityName, final Intent mToIntent,
                                   String mWebViewParams){
        LoginSuccessHandlerFinal(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
    }
    /**
     * The auth page is set to close by itself. The three callbacks are registered inside register,
     * so YJYZ can call whichever one applies to the outcome.
     */
    public void oneKeyLogin(UiConfig uiConfig, final Activity mActivity, final String mLivingCourseId, final String mToActivityName, final Intent mToIntent, final String mWebViewParams) {
        YJYZ.login().defaultImpl()
                .setUiConfig(uiConfig, null)
                .autoDismissAuthActivity(true)
                .openAuth(new LoginResultCallback() {
                    @Override
                    public void register(LoginCallCallback loginCallCallback) {
                        // On success the progress dialog is dismissed. The result's tag, seqId and
                        // operator are then sent to the server as oneKeyToken, opToken and
                        // operator.
                        loginCallCallback.onComplete(new CompleteCallback<YJYZResult>() {
                            @Override
                            public void handle(YJYZResult yjyzResult) {
                                if (mActivity != null && !mActivity.isFinishing() && mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                requestOneKetLogin(yjyzResult.getTag(),yjyzResult.getSeqId(),yjyzResult.getOperator(),mActivity,mLivingCourseId,mToActivityName,mToIntent,mWebViewParams);
                            }
                        });

                        //获取token失败的回调
                        loginCallCallback.onError(new ErrorCallback() {
                            @Override
                            public void handle(YJYZException e) {
                                // On a token failure the error code is tracked, and
                                // showOneKeyLoginError shows a toast and opens the full login
                                // page.
                                if (mActivity != null && !mActivity.isFinishing() && mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                Map<String, Object> map = new HashMap<>();
                                map.put(EventParameter.ERRORCODE, e.getCode());
                                TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "LoginMainActivity", "A-15-E0003", map, mReferrerPageId, true);
                                showOneKeyLoginError(e.getCode(), mActivity);
                            }
                        });
                        // Each auth page event dismisses the progress dialog. Only event 1
                        // (tracked as a BANNER event) and event 3 (tracked as a click) are
                        // tracked; other values do nothing more.
                        loginCallCallback.authActivityOtherCallback(new AuthActivityOtherCallback() {
                            @Override
                            public void handle(int i) {
                                if (mActivity != null && !mActivity.isFinishing() && mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                if (i == 1) {

                                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.BANNER, "OneKeyLoginView", "", null, mReferrerPageId, true);
                                } else if (i == 3) {
                                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "LoginMainActivity", "A-15-E0001", null, mReferrerPageId, true);
                                }

                            }
                        });
                    }
                });
    }

    /**
     * 得到 UIconfig dialog设置
     */
    public UiConfig setDilogUiConfig(Activity mActivity) {
        // Only a density of exactly 2.5 gets the taller dialog. For example, density 2.5 gives
        // height 445, and density 3.0 or 2.0 gives 410.
        int height = 0;
        float density = DensityUtil.getDensity(mActivity);
        if (density == 2.5f) {
            height = 445;
        } else {
            height = 410;
        }

        Drawable drawLogin = mActivity.getResources().getDrawable(R.drawable.yjyz_demo_shape_rectangle);
        Drawable drawableBg = mActivity.getResources().getDrawable(R.drawable.yjyz_demo_dialog_background2);
        // The checkbox is hidden and defaults to checked, so the login button works without an
        // extra tap. The built-in switch-account button is hidden because customizedDialogView
        // adds its own other-way link.
        UiConfig config = new UiConfigBuilder()
                //背景
                .setBackgroundImgDrawable(drawableBg)
                //隐藏返回图标
                .setNavReturnImgDrawableHidden(true)
                //隐藏logo
                .setLogoHidden(true)
                //登录按钮的背景样式
                .setLoginBtnImgDrawable(drawLogin)
                //checkbox默认是否选中
                .setCheckboxHidden(true)
                .setCheckboxDefaultState(true)
                //弹窗样式，底部对齐
                .setDialogTheme(true)
                .setDialogAlignBottom(true)
                .setPhoneTopMargin(16)
                .setPhoneSize(24)
                .setPhoneColor(mActivity.getResources().getColor(R.color.cateTextColor))
                .setPhoneBold(true)
                .setSloganTopMargin(51)
                .setSloganTextSize(12)
                .setSloganTextColor(mActivity.getResources().getColor(R.color.youhui_hui))
                .setLoginBtnTopMargin(95)
                .setLoginBtnText("本机号码一键登录")
                .setLoginBtnWidth(280)
                .setLoginBtnLeftMargin(59)
                .setLoginBtnRightMargin(59)
                .setLoginBtnTextSize(16)
                .setLoginBtnTextBold(true)
                //隐藏其他方式登录按钮
                .setSwitchAccHidden(true)
                //登录协议
                .setPrivacyTextStart("登录即同意")
                .setPrivacyTextEnd("并授权畅快说获取本机号码")
                .setPrivacyCmccText("《移动统一认证服务条款》")
                .setPrivacyCuccText("《联通统一认证服务条款》")
                .setPrivacyCtccText("《电信统一认证服务条款》")
                .setPrivacyPageTitleTextColor(mActivity.getResources().getColor(R.color.blue_code))
                .setPrivacyColor(mActivity.getResources().getColor(R.color.blue_code))
                .setPrivacyBaseTextColor(mActivity.getResources().getColor(R.color.youhui_hui))
                .setPrivacyTextSize(10)
                .setPrivacyTopMargin(200)
                .setPrivacyLeftMargin(58)
                .setPrivacyRightMargin(58)
                .setPrivacyGravityLeft(false)
                .setStartActivityAnim(R.anim.push_bottom_in, -1)
                .setFinishActivityAnim(-1, R.anim.push_bottom_out)
                //状态栏颜色 true 状态栏透明  false 白色
                .setStatusBarTransparent(true)
                .setDialogHeight(height)
                .build();

        return config;
    }

    /**
     * 显示一键登录
     * @param activity                           上下文
     * @param mLivingCourseId                    登录成功后，进入该直播课程的直播间
     * @param mToActivityName                    登录成功后跳转的Activity(不需要时传null)
     * @param mToIntent                          登录成功后跳转的Intent
     * @param mWebViewParams                     登录成功后保存的WebView参数
     */
    public void showOneKeyLogin(final Activity activity, final String mLivingCourseId, final String mToActivityName, final Intent mToIntent, final String mWebViewParams){
        // Nothing happens for a null or finishing activity. In that case the dialog, referrer and
        // pre-login check are all skipped.
        if(activity != null && !activity.isFinishing()) {
            mReferrerPageId = SPUtils.getConfigString(LocalDataParameter.REFERRER_PAGE_ID, "");
            //初始化dialog
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setMessage("正在加载...");
            mProgressDialog.setCanceledOnTouchOutside(false);
            // The flag is persisted across launches. preLogin sets it to true on success and false
            // on error, so a device that failed once retries pre-login on the next call.
            boolean isPreSuccess = SPUtils.getConfigBoolean("pre_one_key_login_result", false);
            if(!isPreSuccess) {
                preLogin(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);//预登陆
            }else {
                setOnekeyLoginConfig(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
            }
        }
    }

    /**
     * Pre-login has an 8000 ms timeout and the cache disabled. It runs before the progress dialog
     * is shown, so neither callback needs to dismiss it.
     */
    public void preLogin(final Activity activity, final String mLivingCourseId, final String mToActivityName, final Intent mToIntent, final String mWebViewParams){
        //预取号
        YJYZ.preLogin().defaultImpl()
                .closeCache(true)
                .setDebug(true)
                .setTimeOut(8000)
                .disableOperator(false, false, false)
                .getToken(new ResultCallback<Void>() {
                    @Override
                    public void register(Callback<Void> callback) {
                        callback.onComplete(new CompleteCallback<Void>() {
                            @Override
                            public void handle(Void aVoid) {
                                // The success flag is saved before moving on, so later
                                // showOneKeyLogin calls go straight to setOnekeyLoginConfig.
                                SPUtils.saveConfigBoolean("pre_one_key_login_result", true);
                                setOnekeyLoginConfig(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
                            }
                        });
                        callback.onError(new ErrorCallback() {
                            @Override
                            public void handle(YJYZException e) {
                                // On failure the flag is cleared and the full login page opens.
                                // The caller's target, Intent and live course id are not passed
                                // along.
                                SPUtils.saveConfigBoolean("pre_one_key_login_result", false);
                                LoginMainActivity.start(activity);
                            }
                        });
                    }
                });
    }

    /**
     * When YJYZ reports no support, the full login page opens. Otherwise the order is: show the
     * dialog, build the config, register custom views, then open auth. The YJYZ callbacks in
     * oneKeyLogin dismiss the dialog.
     */
    public void setOnekeyLoginConfig(final Activity activity, final String mLivingCourseId, final String mToActivityName, final Intent mToIntent, final String mWebViewParams){
        //自定义登录页面
        if (YJYZ.isSupportLogin()) {
            //设置自定义布局 及 点击事件处理
            if (activity != null && !activity.isFinishing() && mProgressDialog != null) {
                mProgressDialog.show();
            }
            UiConfig uiConfig = setDilogUiConfig(activity);
            customizedDialogView(activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
            oneKeyLogin(uiConfig, activity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
        } else {
            LoginMainActivity.start(activity);
        }
    }


    /**
     *
     * @param typeCode      请求返回错误typeCode
     * @param mActivity
     */
    public void showOneKeyLoginError(int typeCode, Activity mActivity){
        // Error codes fall into three groups, each with its own toast; unlisted codes get the
        // third message. For example, 1108 shows the network-check toast. Every path then opens
        // the full login page.
        if (4119303 == typeCode || 5119303 == typeCode || 5119511 == typeCode || 5119546 == typeCode
                || 990606 == typeCode || 990202 == typeCode) {
            ToastUtils.showShort("登录失败，请稍后再试！");
        } else if (990001 == typeCode || 990601 == typeCode || 1108 == typeCode) {
            ToastUtils.showShort("请检查您的网络后重新尝试登录！");
        } else {
            ToastUtils.showShort("登录失败，请您尝试其他方式进行登录！");
        }
        LoginMainActivity.start(mActivity);
    }

    /**
     * Upload type is 2 for a new registration and 3 otherwise. If the first pushMitit call throws,
     * it is retried once with 3. For example, a new user whose upload fails is sent again as type
     * 3.
     */
    public void pushInfo(boolean isNewRegister, Activity activity) {
        int uploadType;
        try {
            if (isNewRegister) {
                uploadType = 2;//注册
                Utils.pushMitit(activity, uploadType);
            } else {
                uploadType = 3;//登录
                Utils.pushMitit(activity, uploadType);
            }
        } catch (Exception e) {
            Utils.pushMitit(activity, 3);//登录
            e.printStackTrace();
        }
    }

    /**
     * This is called from the YJYZ success callback after the progress dialog has been dismissed.
     * None of the failure paths below navigate anywhere or close the auth page here.
     */
    public void requestOneKetLogin(String oneKeyToken, String opToken, String operator, final Activity mActivity, final String mLivingCourseId, final String mToActivityName, final Intent mToIntent, final String mWebViewParams){
        Map<String, String> params = new HashMap<>();
        params.put("oneKeyToken", oneKeyToken);
        params.put("opToken", opToken);
        params.put("operator", operator);
        ApiHelper.oneKeyLogin(params, new EntityCallBack<OneKeyLoginReponse>(OneKeyLoginReponse.class) {
            @Override
            public void onSuccess(OneKeyLoginReponse oneKeyLoginReponse) {
                // Success needs data and user to be non-null. Otherwise the method returns
                // silently, with no toast and no navigation.
                if (oneKeyLoginReponse != null && oneKeyLoginReponse.getData() != null && oneKeyLoginReponse.getData().getUser() != null) {
                    //保存用户信息
                    SPUtils.put(UIUtils.getContext(), "token", oneKeyLoginReponse.getData().getToken());
                    SPUtils.put(UIUtils.getContext(), "nick", oneKeyLoginReponse.getData().getUser().getNickname());
                    SPUtils.put(UIUtils.getContext(),"icon", oneKeyLoginReponse.getData().getUser().getHeadImg());
                    SPUtils.put(UIUtils.getContext(),"uid",oneKeyLoginReponse.getData().getUser().getUid());
                    // pushInfo runs after the user fields are saved and before the IM step.
                    pushInfo(oneKeyLoginReponse.getData().getUser().isNewRegister(), mActivity);
                    //不获取用户 IM信息
                    if(AppConfig.evn.equals("-dev")) {
                        LoginSuccessHandlerFinal(mActivity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
                    }else {
                        getImInfo(mActivity, false, mActivity, mLivingCourseId, mToActivityName, mToIntent, mWebViewParams);
                    }
                }
            }

            @Override
            public void onNetworkError() {
                ToastUtils.showShort("网络异常");
            }

            @Override
            public void onOtherStatus(String s, OneKeyLoginReponse oneKeyLoginReponse) {
                // The server message is shown only when the body could be parsed into a response
                // object.
                if (oneKeyLoginReponse != null) {
                    ToastUtils.showShort(oneKeyLoginReponse.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, OneKeyLoginReponse oneKeyLoginReponse) {
                ToastUtils.showShort("请求数据失败");
            }
        });
    }

    /**
     * oneKeyloginSuccess fires only on the non-live branch of LoginSuccessHandlerFinal.
     * oneKeyLoginCancel fires only from the custom close button.
     */
    public interface OneKeyLoginListen{
        void oneKeyloginSuccess();
        void oneKeyLoginCancel();
    }

}
