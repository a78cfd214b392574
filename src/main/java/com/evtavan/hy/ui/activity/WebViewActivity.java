/*
 * Hosts a web page inside an AgentWeb-managed WebView and connects it to native features: login,
 * navigation to app screens, sharing, logout and photo upload. init reads the launch extras,
 * rewrites the url with native_type, token and channel query parameters, syncs cookies, tunes
 * WebView settings and loads the page. Pages call back through the JSInterface object registered
 * as native_interface; those calls arrive off the main thread, so UI work is posted to a
 * main-looper Handler. The activity pushes data back by loading javascript: urls that call page
 * functions such as CallJsLogin, CallJsAppInfo and CallJsNeedStay. The start overloads,
 * onActivityResult and the lifecycle callbacks decide when the page is reopened, reported to
 * analytics or closed.
 */
package com.evtavan.hy.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.util.ActivityUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.ixlelor.core.FqlPaySDK;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout comes from getLayoutId; llRootView receives the WebView that AgentWeb creates in init,
 * and llHeaderView is hidden when IS_NEED_HIND_TITLE is true.
 */
public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    /**
     * Intent extra keys read in init; the start overloads write them, so a renamed key must change
     * in both places.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String REPORT_TITLE = "report_title";
    public static final String TITLE_CHANGEABLE = "title_changeable";
    public static final String IS_NEED_HIND_TITLE = "isNeedHindTitle";
    /**
     * Request code that onActivityResult checks only in its non-OK branch: if the user is logged
     * in by then, the page is reopened from its original url.
     */
    public static final int COURSE_INFO_CODE_WEBVIEW = 10001;
    public static final String GOBACK = "go_Back";

    @BindView(R.id.ll_root_view)
    public LinearLayout llRootView;

    @BindView(R.id.iv_finish)
    public ImageView ivFinish;

    @BindView(R.id.header_group)
    public LinearLayout llHeaderView;

    private AgentWeb mAgentWeb;
    private String mUrl;
    /**
     * Written by onPageStarted on the main thread and read by isTrustedPage from JavaScript
     * interface calls, which WebView runs on its own background thread; volatile makes the latest
     * page url visible to that thread.
     */
    private volatile String mPageUrl;
    private String mTitle;
    private String mReprotTitle;
    /**
     * Created in init on the main looper; JSInterface methods post through it because they are not
     * called on the UI thread.
     */
    private Handler handler;
    /**
     * When false, onPageFinished leaves the title given at launch in place instead of using the
     * page's own title.
     */
    private boolean mTitleChangeable = true;
    private boolean mIsNeedHindTitle = false;

    /**
     * Set by JsCallAppPage from the callBackRefresh flag; onResume then reopens this page once and
     * clears it.
     */
    private boolean mCallBackRefresh = false;
    /**
     * Set by the page through JsCallNeedStay; when true and there is no history left, back asks
     * the page through CallJsNeedStay instead of closing.
     */
    private boolean mShouldStay = false;
    /**
     * The extras written by the four-argument start overload are read back in init under these
     * same constants, so the key text only has to match itself.
     */
    private static final String TZKT_ORDERID = " tzkt_orderId";
    private static final String TZKT_PERIODID = " tzkt_periodId";

    private String orderId;

    private String periodId;

    /**
     * Appended to the default user agent in init, so pages can tell they run inside this app.
     */
    private static final String WEBTAG = " tzkt_android";
    private boolean mGoBack;
    /**
     * Share config from JsCallSystemShare; read by the no-argument showShareDialog when the
     * header's next button is tapped, and null until the page sends one.
     */
    private JSONObject mJsShareJson;

    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending file-chooser callback from onShowFileChooser; it must receive exactly one value
     * (results or null) and is cleared after that.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * File uri a camera app writes into through EXTRA_OUTPUT; it is reported when the chooser
     * result carries no data of its own.
     */
    private Uri imageUri;
    /**
     * Request code for the chooser started in take and matched again in onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1007;


    /**
     * Builds the JSON sent to the page's CallJsAppInfo: client type "2", app version and the
     * system and per-category notification switches from Utils; on a JSONException it returns ""
     * instead of partial JSON.
     */
    private String getNotifeConfig() {
        JSONObject object = new JSONObject();
        String ret = "";
        try {
            object.put("native_type", "2");
            object.put("notify_status", Utils.isNotiEnabled(WebViewActivity.this));
            object.put("version", SystemUtil.getVersionName());
            object.put("notiyf_chat_status", Utils.isPravateMsgOpen());
            object.put("notify_vip_status", Utils.isVipCoursePMOpen());
            object.put("notify_open_status", Utils.isFreeCoursePMOpen());
            object.put("notify_activity_status", Utils.isActivityPMOpen());
            ret = object.toString();
        } catch (JSONException e) {
        }
        return ret;

    }

    // True when the page shown (the opened url until another page starts) is one of the app's own
    private boolean isTrustedPage() {
        // The origin check runs against Constant.webUnbind through NetUtil, so every interface
        // method guarded by it stops working for pages served from another origin.
        return NetUtil.isSameOrigin(Constant.webUnbind, mPageUrl != null ? mPageUrl : mUrl);
    }

    /**
     * Chrome client: the three JS dialog hooks only defer to the default behavior (onJsAlert also
     * logs), titles update the close button, and file inputs are routed to take.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.d(TAG, " onJsAlert message =" + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The close button is shown only once the WebView has history, because on the first
            // page the back button already closes the activity.
            ivFinish.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
            LogUtil.d(TAG, " onReceivedTitle title =" + title);
        }

        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A new chooser request replaces any unanswered one; the old callback is first
            // completed with null so that earlier request is finished.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            mUploadCallbackAboveL = filePathCallback;
            // take starts the chooser activity; the answer comes back through onActivityResult and
            // onActivityResultAboveL.
            take();

            // Returning true tells the WebView the app will deliver the files through
            // filePathCallback.
            return true;
        }

    }

    /**
     * WebView client: tracks the current page url, sets titles and unblocks images after load, and
     * lets NetUtil take over navigations.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.d(TAG, "#### onPageFinished url =" + url);
            String title = view.getTitle();
            // The isEmpty check on the literal is always true, so only mTitleChangeable and a
            // non-empty page title decide whether the title is replaced; one specific page title
            // is swapped for the default title used in init.
            if (mTitleChangeable && !TextUtils.isEmpty(title) && !TextUtils.isEmpty("畅快说")) {
                if (title.equals("示例书院")) {
                    title = "畅快说";
                }
                setTitle(title);
                LogUtil.d(TAG, "#### onPageFinished title =" + title);
            }
            // Images were blocked in init so text renders first; they are unblocked after each
            // finished page unless the activity is closing.
            if (!isFinishing()) {
                if (mAgentWeb != null) {
                    mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.d(TAG, "#### onPageStarted url =" + url);
            // Recorded before super so isTrustedPage judges JavaScript calls by the page now
            // loading, not the url first opened.
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Deferring to the default handler leaves SSL errors to the standard WebViewClient
            // behavior, which cancels the load.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The host passed is from mUrl as rewritten in init; when the NetUtil helper returns
            // true the navigation is consumed here and the WebView does not load it.
            if (NetUtil.openOtherHostInBrowser(WebViewActivity.this, request, Uri.parse(mUrl).getHost())) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);

        }

    }

    /**
     * Registered as native_interface; every public method is reachable from page script and runs
     * on the WebView's background thread, so anything touching views goes through handler.
     */
    private class JSInterface {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String getLoginInfo() {
            LogUtil.d("", "JavascriptInterface getLoginInfo");
            // Pages failing the origin check get an empty string instead of the login JSON.
            if (!isTrustedPage()) {
                return "";
            }
            // The result carries nick, icon, token, terminal type "2", app version and the Android
            // id under the key imei.
            JSONObject object = new JSONObject();
            String ret;
            try {
                object.put("nick", SPUtils.getNick());
                object.put("icon", SPUtils.getIcon());
                object.put("token", SPUtils.getToken());
                object.put("terminalType", "2");
                object.put("clientVersion", SystemUtil.getVersionName());
                object.put("imei", NetUtil.getAndroidId());
                ret = object.toString();

            } catch (JSONException e) {
                e.printStackTrace();
                ret = "";
            }
            // the result carries the login token, so only its length is logged
            LogUtil.d("", "JavascriptInterface getLoginInfo ret length =" + ret.length());
            return ret;
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallToLogin(String json) {
            LogUtil.d("", "JavascriptInterface nativeLogin");
            // Opens login for result with request code 2001; onActivityResult then passes the new
            // token to the page through CallJsLogin.
            LoginMainActivity.startForResult(WebViewActivity.this, 2001);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallToDetail(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String courseId = jsonObject.optString("courseId");
                Map<String, Object> params = new HashMap<>();
                // A missing courseId is reported as "0.00" to analytics only; CourseInfoActivity
                // still receives the empty string optString returned.
                params.put(EventParameter.COURSE_ID, StringUtil.isEmpty(courseId) ? "0.00" : courseId);
                //数据上传
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "", params, true, "", "", "", mUrl);
                CourseInfoActivity.start(mContext, courseId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallAppPage(String json) {
            // Only pages passing isTrustedPage can open arbitrary activities by class name; others
            // are ignored silently.
            if (!isTrustedPage()) {
                return;
            }
            try {
                LogUtil.d("JsCallAppPage json =" + json);
                JSONObject object = new JSONObject(json);
                String className = object.getString("className");
                String params = object.optString("params");
                // optBoolean gives false when the key is absent, so each call resets the refresh
                // request unless the page asks for it again.
                mCallBackRefresh = object.optBoolean("callBackRefresh");
                // Malformed JSON or a missing className throws from getString and is caught below,
                // so nothing opens.
                ActivityUtils.toActivity(WebViewActivity.this, className, params);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallAndroidActivity(String json) {
            // Same guard as JsCallAppPage; this variant passes jsonSet rather than params to
            // ActivityUtils.
            if (!isTrustedPage()) {
                return;
            }
            try {
                JSONObject object = new JSONObject(json);
                String className = object.getString("className");
                String jsonSet = object.optString("jsonSet");
                ActivityUtils.toActivity(WebViewActivity.this, className, jsonSet);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallCloseWebPage(String json) {
            // finish may be called from the background thread; it does not touch views directly.
            finish();
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallOpenRemind(String json) {
            Utils.gotoNotificationSetting(WebViewActivity.this);
        }


        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallToCateCourse(String json) {
            try {
                JSONObject object = new JSONObject(json);
                String cateId = object.optString("cateId");
                String cateName = object.optString("cateName");
                String courseType = object.optString("courseType");
                LogUtil.d("#### JsCallToCateCourse cateId =" + cateId + "  cateName =" + cateName + "  courseType =" + courseType);
                CourseFilterSearchParams courseFilterSearchParams = new CourseFilterSearchParams();
                // A cateId of "0" is sent as an empty category, which the filter receives in place
                // of a specific category id.
                if ("0".equals(cateId)) {
                    courseFilterSearchParams.setCateId("");
                } else {
                    courseFilterSearchParams.setCateId(cateId);
                }
                courseFilterSearchParams.setCourseType(courseType);
                NewAllCoursesActivity.start(mContext, courseFilterSearchParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallSystemShare(String json) {
            LogUtil.d("", "JsCallSystemShare params =" + json + "   threadid =" + Thread.currentThread().getId());
            try {
                // The config is stored before the post, so by the time the header button reads
                // "分享" the click handler can find it.
                mJsShareJson = new JSONObject(json);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // setTvNext changes a view, so it runs on the main thread via handler.
                        setTvNext("分享");
                    }
                });
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallToLoginOut(String json) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("", "JavascriptInterface JsCallToLoginOut");
                    // succeed clears login state and finishes; it is posted to the main thread
                    // like the other UI-affecting calls.
                    succeed();
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallShare(String json) {
            LogUtil.d("", "JavascriptInterface JsCallShare config =" + json);
            // Shares to all platforms; JsCallShareWeChat uses the same parser with only the WeChat
            // entries shown.
            share(json, false);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallPeoplePayback(String json) {
            try {
                // Posted as a sticky event so a subscriber registering after this activity
                // finishes still receives the payment result json.
                EventBus.getDefault().postSticky(new MessageEvent(json, EventConstant.MINSHENG_PAY));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallProblemFeedback(String json) {
            LogUtil.d("", "JavascriptInterface JsCallProblemFeedback");
            FeedBackActivity.start(WebViewActivity.this);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallToRefundSignSuccess(String json) {
            // Shows the success screen and closes this page, so back from it does not return here.
            RefundSuccessActivity.start(mContext);
            finish();
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallShareWeChat(String json) {
            share(json, true);
        }


        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallGoBack(String json) {
            LogUtil.d("", "JavascriptInterface JsCallGoBack");
            // mAgentWeb.back must run on the UI thread; when it returns false, the page closes.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mAgentWeb.back()) {
                        finish();
                    }
                }
            });

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallSystemTitle(String json) {
            LogUtil.d("##", "JsCallSystemTitle json =" + json);
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    String title = object.optString("title");
                    if (title.equals("示例书院")) {
                        title = "畅快说";
                    }
                    // A final copy is needed because the Runnable captures the value; title was
                    // reassigned above and cannot be captured.
                    final String shownTitle = title;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            WebViewActivity.this.setTitle(shownTitle);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallNeedStay(String json) {
            try {
                JSONObject object = new JSONObject(json);
                // getBoolean throws when shouldStay is missing or not a boolean, and the catch
                // leaves the previous value unchanged.
                mShouldStay = object.getBoolean("shouldStay");
            } catch (JSONException e) {
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallAppInfo(String json) {
            LogUtil.d("##", "JsCallAppInfo");
            if (mAgentWeb != null) {
                String notifeconfig = getNotifeConfig();
                // The JSON is placed inside a single-quoted JavaScript string, so the page's
                // CallJsAppInfo receives it as a string to parse.
                mAgentWeb.getUrlLoader().loadUrl("javascript:CallJsAppInfo('" + notifeconfig + "')");
            }
        }

    }



    /**
     * Parses the page's share config with fastjson and opens one of two dialogs on the main
     * thread: an image share when isGraphic is true, otherwise a link share from title, summary,
     * pic, url and eventId.
     */
    private void share(String config, boolean isOnlyWeichat) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(config);
            Boolean isGraphic = jsonObject.getBoolean("isGraphic");
            // getBoolean yields null when isGraphic is absent; null and false both choose the link
            // share.
            if (isGraphic != null && isGraphic) {
                String text = jsonObject.getString("text");
                String encodedImage = jsonObject.getString("encodedImage");
                // The Base64 image is decoded here, on the calling thread, before the post; a null
                // bitmap makes the image dialog return without showing.
                final Bitmap bitmap = Utils.getImgFromBase64String(encodedImage);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showShareDialog(text, bitmap, isOnlyWeichat);
                    }
                });
            } else {
                String title = jsonObject.getString("title");
                String summary = jsonObject.getString("summary");
                String pic = jsonObject.getString("pic");
                String url = jsonObject.getString("url");
                String shareParamsCode = jsonObject.getString("eventId");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showShareDialog(title, summary, pic, url, shareParamsCode, isOnlyWeichat);
                    }
                });
            }
        } catch (Exception ex) {
            // A config that fails to parse is only logged, so the page gets no feedback and no
            // dialog appears.
            ex.printStackTrace();
        }
    }

    //region 分享
    private void showShareDialog(String title, String summary, String pic, String url, String shareParamsCode, boolean isOnlyWeichat) {
        // Link-share dialog: the platform buttons are bound by initShare, which sends the same
        // UMWeb to whichever platform is tapped.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.getWindow().setWindowAnimations(R.style.formButtomAnimation);//弹出动画进入和退出方式
        dialog.setContentView(contentView);
        dialog.show();

        View xl = contentView.findViewById(R.id.view_share_xl);
        View qzone = contentView.findViewById(R.id.share_qqzone);
        View qq = contentView.findViewById(R.id.view_share_qq);

        // In WeChat-only mode the Weibo, Qzone and QQ entries are hidden, leaving the two WeChat
        // entries and cancel.
        xl.setVisibility(isOnlyWeichat ? View.GONE : View.VISIBLE);
        qzone.setVisibility(isOnlyWeichat ? View.GONE : View.VISIBLE);
        qq.setVisibility(isOnlyWeichat ? View.GONE : View.VISIBLE);

        UMWeb media = new UMWeb(url);
        // The same title swap as onPageFinished applies to shared titles.
        media.setTitle(title.equals("示例书院") ? "畅快说" : title);
        // A missing pic falls back to the launcher icon as thumbnail; otherwise the path goes
        // through Utils.getImgUrl.
        if (!TextUtils.isEmpty(pic)) {
            media.setThumb(new UMImage(mContext, Utils.getImgUrl(pic)));
        } else {
            media.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
        }
        media.setDescription(summary);

        initShare(contentView, dialog, media, shareParamsCode);
    }

    /**
     * Binds one click listener to all six dialog entries; the clicked view id picks the share
     * platform, and a null media object leaves the dialog with no handlers.
     */
    private void initShare(View contentView, final Dialog mDialog, final BaseMediaObject object, final String shareParamsCode) {
        if (object == null) {
            return;
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only link shares (UMWeb) set an event code, so image shares and cancel never
                // reach the upload below.
                String eventCode = "";
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        if (object instanceof UMWeb) {
                            new ShareAction(WebViewActivity.this)
                                    .withMedia((UMWeb) object)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(ShareUtils.umShareListener)
                                    .share();
                            eventCode = "wechat";
                        } else if (object instanceof UMImage) {
                            new ShareAction(WebViewActivity.this)
                                    .withMedia((UMImage) object)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(ShareUtils.umShareListener)
                                    .share();
                        }
                        break;
                    case R.id.view_share_weixinfriend:
                        if (object instanceof UMWeb) {
                            new ShareAction(WebViewActivity.this)
                                    .withMedia((UMWeb) object)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(ShareUtils.umShareListener)
                                    .share();
                            eventCode = "wechat_timeline";
                        } else if (object instanceof UMImage) {
                            new ShareAction(WebViewActivity.this)
                                    .withMedia((UMImage) object)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(ShareUtils.umShareListener)
                                    .share();
                        }
                        break;
                    case R.id.view_share_qq:
                        if (object instanceof UMWeb) {
                            new ShareAction(WebViewActivity.this)
                                    .withMedia((UMWeb) object)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(ShareUtils.umShareListener)
                                    .share();
                            eventCode = "qq";
                        } else if (object instanceof UMImage) {
                            new ShareAction(WebViewActivity.this)
                                    .withMedia((UMImage) object)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(ShareUtils.umShareListener)
                                    .share();
                        }
                        break;
                    case R.id.share_qqzone:
                        if (object instanceof UMWeb) {
                            new ShareAction(WebViewActivity.this)
                                    .withMedia((UMWeb) object)
                                    .setPlatform(SHARE_MEDIA.QZONE)
                                    .setCallback(ShareUtils.umShareListener)
                                    .share();
                            eventCode = "qzone";
                        } else if (object instanceof UMImage) {
                            new ShareAction(WebViewActivity.this)
                                    .withMedia((UMImage) object)
                                    .setPlatform(SHARE_MEDIA.QZONE)
                                    .setCallback(ShareUtils.umShareListener)
                                    .share();
                        }
                        break;
                    case R.id.view_share_xl:
                        if (object instanceof UMWeb) {
                            new ShareAction(WebViewActivity.this)
                                    .withMedia((UMWeb) object)
                                    .setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(ShareUtils.umShareListener)
                                    .share();
                            eventCode = "weibo";
                        } else if (object instanceof UMImage) {
                            new ShareAction(WebViewActivity.this)
                                    .withMedia((UMImage) object)
                                    .setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(ShareUtils.umShareListener)
                                    .share();
                        }
                        break;
                    case R.id.share_cancel_btn:

                        break;
                }
                // A share is reported only with both a platform code and a page-supplied eventId;
                // the no-argument and image dialogs pass "", so they never report.
                if (!TextUtils.isEmpty(eventCode) && !TextUtils.isEmpty(shareParamsCode)) {
                    String shareInfo = DataReportNew.getUpLoadDataInfo(shareParamsCode, eventCode, "", WebViewActivity.this);
                    DataReportNew.getInstance().uploadDatasNew(shareInfo, true);
                }
                // Every tap, cancel included, closes the dialog after the share has been started.
                mDialog.dismiss();
            }
        };
        ViewGroup tv_share_weixin = (ViewGroup) contentView.findViewById(R.id.view_share_weixin);
        ViewGroup view_share_weixinfriend = (ViewGroup) contentView.findViewById(R.id.view_share_weixinfriend);
        ViewGroup view_share_qq = (ViewGroup) contentView.findViewById(R.id.view_share_qq);
        ViewGroup view_share_xl = (ViewGroup) contentView.findViewById(R.id.view_share_xl);
        ViewGroup share_qqzone = (ViewGroup) contentView.findViewById(R.id.share_qqzone);
        View view_share_concel = contentView.findViewById(R.id.share_cancel_btn);
        tv_share_weixin.setOnClickListener(listener);
        view_share_weixinfriend.setOnClickListener(listener);
        view_share_qq.setOnClickListener(listener);
        share_qqzone.setOnClickListener(listener);
        view_share_concel.setOnClickListener(listener);
        view_share_xl.setOnClickListener(listener);
        // Removes the decor padding and sets full width with bottom gravity so the dialog sits as
        // a sheet at the bottom.
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Opens a page with url and title only; the other flags keep their defaults in init (title
     * changeable, header shown).
     */
    public static void start(Context context, String url, String title) {
        Intent starter = new Intent();
        starter.setClass(context, WebViewActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);

        context.startActivity(starter);
    }

    /**
     * Logs out of NIM, clears SharedPreferences, ends the analytics profile, clears FqlPay user
     * data, then posts a sticky LOGOUT event before finishing.
     */
    private void succeed() {
        try {
            NIMClient.getService(AuthService.class).logout();
            SPUtils.clear(mContext);
            MobclickAgent.onProfileSignOff();
            FqlPaySDK.clearUserData();
            // Sticky, so screens created after this one finishes still see the logout.
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGOUT));
            finish();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        NIMClient.getService(AuthService.class).logout();
        SPUtils.clear(mContext);
        MobclickAgent.onProfileSignOff();
        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGOUT));
        FqlPaySDK.clearUserData();
        finish();
    }

    /**
     * Builds a chooser whose main option is any app that returns an image through
     * ACTION_GET_CONTENT, with each camera app listed as an extra option.
     */
    private void take() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // A timestamped name gives each capture its own file, e.g. IMG_<millis>.jpg under
        // Pictures/MyApp.
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One explicit intent per camera app, each told to write into imageUri, so the result can
        // be read from that file when the camera returns no data.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setComponent(null);
        galleryIntent.setSelector(null);
        galleryIntent.setType("image/*");
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // EXTRA_INITIAL_INTENTS adds the camera intents to the chooser list next to the gallery
        // choice.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Turns the chooser result into the Uri array for mUploadCallbackAboveL. Example: a camera
     * that returns a null intent gives {imageUri}; a picker returning clip data with three items
     * gives three uris, but a non-null data string then replaces them with a single uri; a cancel
     * passes null, which reports no selection to the page.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Ignored unless it answers the chooser and a callback is waiting, because the callback
        // may be answered only once.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            // With RESULT_OK but neither clip data nor a data string, the camera file is assumed;
            // any other result code yields null.
            results = resultCode == RESULT_OK ? new Uri[]{imageUri} : null;
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Overrides the base class setup hook: reads extras, wires header buttons, rewrites the url,
     * syncs cookies, creates the AgentWeb view, applies WebView settings and reports the page
     * open.
     */
    @Override
    @JavascriptInterface
    public void init() {

        mUrl = getIntent().getStringExtra(URL);
        LogUtil.d(TAG, "#### mUrl =" + mUrl);
        // With no url there is nothing to load, so the activity closes and mAgentWeb stays null;
        // later callbacks that check for null rely on this.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        mTitle = getIntent().getStringExtra(TITLE);
        // An absent or empty title falls back to the default title literal.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "畅快说";
        }
        mReprotTitle = getIntent().getStringExtra(REPORT_TITLE);

        orderId = getIntent().getStringExtra(TZKT_ORDERID);

        periodId = getIntent().getStringExtra(TZKT_PERIODID);
        mIsNeedHindTitle = getIntent().getBooleanExtra(IS_NEED_HIND_TITLE, false);
        mTitleChangeable = getIntent().getBooleanExtra(TITLE_CHANGEABLE, true);
        mGoBack = getIntent().getBooleanExtra(GOBACK, true);
        llHeaderView.setVisibility(mIsNeedHindTitle ? View.GONE : View.VISIBLE);
        if (!StringUtil.isNull(mTitle)) {
            if (mTitle.equals("示例书院")) {
                mTitle = "畅快说";
            }
            setTitle(mTitle);
            LogUtil.d(TAG, "## title =" + mTitle);
        }

        // tvNext opens the share dialog built from mJsShareJson, which JsCallSystemShare fills.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });



        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as onBackPressed: go back in history, else ask the page through
                // CallJsNeedStay when it asked to stay, else close.
                if (!mAgentWeb.back()) {
                    if (mShouldStay) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("shouldstay", true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mAgentWeb.getUrlLoader().loadUrl("javascript:CallJsNeedStay('" + object.toString() + "')");
                    } else {
                        finish();
                    }
                }
            }

        });

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The token cookie is set for the auth url before the page loads, so the first request
        // already carries it.
        AgentWebConfig.syncCookie(Constant.authUrl, "token=" + SPUtils.getToken());

        // For order pages both ids go into a payInfo JSON cookie on the url as given, before the
        // https prefix is added below, and the back button is hidden.
        if (!TextUtils.isEmpty(periodId) && !TextUtils.isEmpty(orderId)) {
            Map<String, String> map = new HashMap<>();
            map.put("periodId", periodId);
            map.put("orderId", orderId);
            AgentWebConfig.syncCookie(mUrl, "payInfo=" + new JSONObject(map));
            iv_back.setVisibility(View.GONE);
        }

        if (mUrl.indexOf("http") == -1) {
            mUrl = "https://" + mUrl;
        }
        if (mUrl.indexOf("?") == -1) {
            if (SPUtils.getIsLogin()) {
                mUrl = mUrl + "?native_type=2" + "&token=" + SPUtils.getToken();
            } else {
                mUrl = mUrl + "?native_type=2";
            }
        } else {
            if (mUrl.indexOf("native_type") == -1) {
                mUrl = mUrl + "&native_type=2";
            }
            if (SPUtils.getIsLogin() && (mUrl.indexOf("token") == -1)) {
                mUrl = mUrl + "&token=" + SPUtils.getToken();
            }
        }

        // The channel is joined with "&", which works because every path above has already added a
        // "?".
        String channel = SPUtils.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            if (mUrl.indexOf("channelId") == -1) {
                mUrl = mUrl + "&channelId=" + channel;
            }
        }
        // Must exist before the WebView loads, since JavaScript calls may post through it as soon
        // as the page runs.
        handler = new Handler(Looper.getMainLooper());
        // The clients and native_interface are attached before go, so the first page load already
        // has them.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llRootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new MyWebChromeClient())
                .setWebViewClient(new MyWebViewClient())
                .addJavascriptInterface("native_interface", new JSInterface())
                .createAgentWeb()
                .ready()
                .go(mUrl);
        // the url may carry the login token, which is masked before logging
        Log.d("AgentWeb", mUrl.replaceAll("token=[^&]*", "token=***"));

        // Images stay blocked until onPageFinished clears this flag.
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);


        // Removes interfaces some older system WebViews register by default, so pages see fewer
        // native objects.
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("searchBoxJavaBridge_");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibilityTraversal");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibility");

        // Static setting: it turns off remote debugging for every WebView in the process, not only
        // this one.
        WebView.setWebContentsDebuggingEnabled(false);

        mAgentWeb.getAgentWebSettings().getWebSettings().setSavePassword(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setAllowFileAccessFromFileURLs(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setAllowUniversalAccessFromFileURLs(false);
        String oldAgent = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        // The tag is appended to the existing agent so server detection based on the system agent
        // keeps working.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(oldAgent+WEBTAG);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Mixed content mode exists only from API 21; compatibility mode lets https pages load
        // some http resources.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Reports the opened url, after rewriting, under event code T10081.
        String actionH5 = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10081.getValue(), mUrl, null, mContext);
        DataReportNew.getInstance().uploadDatasNew(actionH5, true);
    }

    /**
     * Handles three flows: login result (2001), returns from course info or request code 272 that
     * reopen the page, and the file chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (RESULT_OK == resultCode) {
            // After a successful login the new token is passed to the page instead of reloading
            // it.
            if (requestCode == 2001) {
                if (SPUtils.getIsLogin()) {
                    mAgentWeb.getUrlLoader().loadUrl("javascript:CallJsLogin('" + SPUtils.getToken() + "')");
                }
            }
        } else {
            // Reopening from the raw url extra makes init rebuild the query with the current
            // token; only url and title carry over.
            if (requestCode == COURSE_INFO_CODE_WEBVIEW) {
                if (SPUtils.getIsLogin()) {
                    start(this, getIntent().getStringExtra(URL), mTitle);
                    finish();
                }
            }
        }

        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            // Computed for the single-uri callback path; the array path reads the intent again
            // itself.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback from onShowFileChooser takes priority; mUploadMessage is checked
            // only when it is null.
            if (mUploadCallbackAboveL != null) { //高版本 使用的是这个方法来获取图片
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                Log.e("result", result + "");
                if (result == null) {
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;
                    Log.e("imageUri", imageUri + "");
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }

        // Checked after the other branches, so a 272 result reopens the page from its original url
        // whatever the result code.
        if (272 == requestCode) {
            start(this, getIntent().getStringExtra(URL), mTitle);
            finish();
        }
    }

    /**
     * When mAgentWeb is null (init returned early) back is swallowed; otherwise history first,
     * then the page's stay request, then finish.
     */
    @Override
    public void onBackPressed() {
        if (mAgentWeb != null) {
            if (!mAgentWeb.back()) {
                if (mShouldStay) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("shouldstay", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mAgentWeb.getUrlLoader().loadUrl("javascript:CallJsNeedStay('" + object.toString() + "')");
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Lets AgentWeb release its WebView after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mAgentWeb) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // AgentWeb gets the key first and returns true when it handled it, such as going back in
        // page history.
        if (mAgentWeb.handleKeyEvent(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Known titles end a screen with their own fixed id and name; the report-title check covers
     * only the feedback page, so any other page, including one tracked separately on resume, falls
     * to the generic branch, which also saves mUrl as the referrer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if ("我的合同".equals(mTitle)) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "WebViewActivity", false, "34", "我的合同");
        } else if ("我的卡包".equals(mTitle)) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "WebViewActivity", false, "44", "我的卡包");
        } else if ("我的班主任".equals(mTitle)) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "WebViewActivity", false, "38", "我的班主任");
        } else if ("入学手册".equals(mTitle)) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "WebViewActivity", false, "39", "入学手册");
        } else if ("问题反馈".equals(mReprotTitle)) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "WebViewActivity", false, "40", "问题反馈");
        } else {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "web", "", new HashMap<>(), false, "", "", "webview浏览", "", mUrl);
            SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID, mUrl);
        }
    }

    /**
     * Mirrors onPause with one extra report-title case, then handles a pending refresh and pushes
     * app info to the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("我的合同".equals(mTitle)) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "WebViewActivity", false, "34", "我的合同");
        } else if ("我的卡包".equals(mTitle)) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "WebViewActivity", false, "44", "我的卡包");
        } else if ("我的班主任".equals(mTitle)) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "WebViewActivity", false, "38", "我的班主任");
        } else if ("入学手册".equals(mTitle)) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "WebViewActivity", false, "39", "入学手册");
        } else if ("问题反馈".equals(mReprotTitle)) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "WebViewActivity", false, "40", "问题反馈");
        } else if("积分介绍".equals(mReprotTitle)){
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "WebViewActivity", false, "49", "积分介绍");
        }
        else {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "web", "", new HashMap<>(), false, "", "", "webview浏览", "", mUrl);
        }
        // Set by JsCallAppPage before leaving; on return the page is started again from its
        // original url and this instance closes.
        if (mCallBackRefresh) {
            start(this, getIntent().getStringExtra(URL), mTitle);
            finish();
        }
        mCallBackRefresh = false;
        // Every resume resends notification settings, so the page sees switches changed in system
        // settings while it was in the background.
        if (mAgentWeb != null) {
            String notifeconfig = getNotifeConfig();
            mAgentWeb.getUrlLoader().loadUrl("javascript:CallJsAppInfo('" + notifeconfig + "')");
        }
    }

    /**
     * Like the two-argument start but lets the caller stop page titles from replacing the given
     * one.
     */
    public static void start(Context context, String url, String title, boolean isTitleChangeable) {
        Intent starter = new Intent();
        starter.setClass(context, WebViewActivity.class);
        starter.putExtra(WebViewActivity.URL, url);
        starter.putExtra(WebViewActivity.TITLE, title);
        starter.putExtra(WebViewActivity.TITLE_CHANGEABLE, isTitleChangeable);
        context.startActivity(starter);
    }

    /**
     * Carries order and period ids; init turns them into the payInfo cookie and hides back only
     * when both are non-empty.
     */
    public static void start(Context context, String url, String tzkt_orderId, String tzkt_periodId) {
        Intent starter = new Intent();
        starter.setClass(context, WebViewActivity.class);
        starter.putExtra(WebViewActivity.URL, url);
        starter.putExtra(WebViewActivity.TZKT_ORDERID, tzkt_orderId);
        starter.putExtra(WebViewActivity.TZKT_PERIODID, tzkt_periodId);
        context.startActivity(starter);
    }

    /**
     * Started for result with request code 1020 so the caller learns when this page closes; GOBACK
     * is stored in mGoBack.
     */
    public static void start(Activity context, String url, boolean isgoBack) {
        Intent starter = new Intent();
        starter.setClass(context, WebViewActivity.class);
        starter.putExtra(WebViewActivity.URL, url);
        starter.putExtra(WebViewActivity.GOBACK, isgoBack);
        context.startActivityForResult(starter, 1020);
    }



    /**
     * Image-share dialog: without a decoded bitmap nothing is shown, and the text argument is not
     * used in the dialog.
     */
    private void showShareDialog(String text, Bitmap bitmap, boolean isOnlyWeichat) {
        if (bitmap == null) {
            LogUtil.d(TAG, "##### bitmap is null");
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(contentView);
        dialog.show();

        View xl = contentView.findViewById(R.id.view_share_xl);
        View qzone = contentView.findViewById(R.id.share_qqzone);
        View qq = contentView.findViewById(R.id.view_share_qq);

        xl.setVisibility(isOnlyWeichat ? View.GONE : View.VISIBLE);
        qzone.setVisibility(isOnlyWeichat ? View.GONE : View.VISIBLE);
        qq.setVisibility(isOnlyWeichat ? View.GONE : View.VISIBLE);

        UMImage media = new UMImage(this, bitmap);
        // The empty event id means image shares are never reported by initShare.
        initShare(contentView, dialog, media, "");
    }

    //endregion
    private void showShareDialog() {
        // When no share config has arrived, mJsShareJson is null, the call throws, and the share
        // button is hidden.
        try {
            showShareDialog(mJsShareJson.optString("title"), mJsShareJson.optString("summary"), mJsShareJson.optString("pic"), mJsShareJson.optString("url"), "", false);
        } catch (Exception e) {
            tvNext.setVisibility(View.GONE);
        }
    }


    /**
     * Layout that holds ll_root_view, header_group and iv_finish bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }
}
