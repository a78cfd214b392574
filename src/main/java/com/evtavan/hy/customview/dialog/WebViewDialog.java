/*
 * Shows a web page in a dialog whose height follows the page's content. onCreate calls init, which
 * inflates a layout with or without a close icon, adds native_type, token and channelId query
 * parameters to the URL, and loads it through AgentWeb with a JavaScript bridge named
 * "native_interface". When the page finishes loading, a delayed main-thread task resizes the
 * window to the content height and reveals the content. Page scripts call the bridge to close the
 * dialog, open chat sessions, course details, login or other pages, and read login info. The
 * isOnlyClose value sent on close then decides whether dismissHandle passes the close URL to the
 * listener.
 */
package com.evtavan.hy.customview.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.NewYunYingUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.netease.nim.uikit.api.NimUIKit;
import com.renlerio.common.config.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDialog extends Dialog {
    private static final String TAG                = "WebViewDialogUtils";
    public static final  String URL                = "url";
    public static final  String TITLE              = "title";
    private AgentWeb            mAgentWeb;
    private Handler             handler;
    private ImageView           mIVexit;
    private Activity            mActivity;
    private String              mUrl;
    private FrameLayout         mWebContent;
    private boolean             mShowClose         = false;
    /**
     * Extra window height in pixels, added whenever the close icon is shown, both in onCreate and
     * when the window is resized after page load.
     */
    private int                 closeBtMarginHegiht = 0;
    private View                mMainView;
    private String              mCloseUrl;
    private String              mOnclick;
    /**
     * Set from the page's "isOnlyClose" field by JsCallCloseWebAlert and read by dismissHandle;
     * stays null until the page sends a close call.
     */
    private String              mIsOnlyClose;
    private String              mMarginValue;
    /**
     * Written in onPageStarted and read in getLoginInfo, which WebView calls on its own background
     * thread rather than the UI thread, so the field is volatile.
     */
    private volatile String     mPageUrl;
    private NewYunYingUtil.OnButtomClickListener mClickListener;
    /**
     * The leading space keeps this tag apart from the end of the existing user agent string it is
     * appended to.
     */
    private static final String WEBTAG             = " tzkt_android";

    public WebViewDialog(@NonNull Context context, final Activity activity, String url, boolean show,
                         NewYunYingUtil.OnButtomClickListener clickListener, String closeUrl, String onclick) {
        super(context);
        mCloseUrl = null;
        mOnclick = null;
        this.mActivity = activity;
        this.mUrl = url;
        this.mShowClose = show;
        this.mClickListener = clickListener;
        this.mCloseUrl = closeUrl;
        this.mOnclick = onclick;
        // getDimension returns pixels as a float, and each value is truncated on its own before
        // the two are added.
        closeBtMarginHegiht = (int) mActivity.getResources().getDimension(R.dimen.dp30) + (int) mActivity.getResources().getDimension(R.dimen.dp66);
    }

    // Hides the login token when a url is written to the log
    private static String maskToken(String url) {
        // Replaces each token value up to the next '&', so "h/p?token=abc&x=1" is logged as
        // "h/p?token=***&x=1"; a null url gives null.
        return url == null ? null : url.replaceAll("token=[^&]*", "token=***");
    }

    /**
     * Calls onCloseClick only when a close URL was given and the page either never sent a close
     * call (null) or sent isOnlyClose "1". A close call without that key stores "" from optString,
     * so the listener is then not called.
     */
    public void dismissHandle() {
        if (!TextUtils.isEmpty(mCloseUrl) && (mIsOnlyClose == null || "1".equals(mIsOnlyClose))) {
            if (mClickListener != null) {
                mClickListener.onCloseClick(mCloseUrl);
            }
        }
    }

    /**
     * Builds mMainView and starts loading, so it has to run before setContentView in onCreate.
     */
    public void init() {
        if (mShowClose) {
            mMainView = getLayoutInflater().inflate(R.layout.dialog_web_detail, null);
            mIVexit = mMainView.findViewById(R.id.iv_exit);
            // The close icon starts hidden and is made visible by the resize task in
            // onPageFinished.
            mIVexit.setVisibility(View.GONE);
            mIVexit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mMainView = getLayoutInflater().inflate(R.layout.dialog_web_detail1, null);
        }
        mWebContent = mMainView.findViewById(R.id.web_content);
        // INVISIBLE rather than GONE, so the web view still gets laid out while the page loads. It
        // is shown only once the window has been resized.
        mWebContent.setVisibility(View.INVISIBLE);

        // Puts the stored token into the cookie store for Constant.authUrl before any page is
        // loaded.
        AgentWebConfig.syncCookie(Constant.authUrl, "token="+ SPUtils.getToken());
        if (mUrl.indexOf("http") == -1){
            mUrl = "https://" + mUrl;
        }
        if (mUrl.indexOf("?") == -1){
            if (SPUtils.getIsLogin()){
                mUrl = mUrl + "?" + "native_type=2" + "&token=" + SPUtils.getToken();
            } else {
                mUrl = mUrl + "?" + "native_type=2";
            }
        } else {
            // 已经有？了
            if (mUrl.indexOf("native_type") == -1){
                mUrl = mUrl + "&" + "native_type=2";
            }
            if (SPUtils.getIsLogin()){
                if (mUrl.indexOf("token") == -1){
                    mUrl = mUrl + "&" + "token=" + SPUtils.getToken();
                }
            }
        }
        // After the step above the URL always contains a '?', so channelId can always be joined
        // with '&'.
        String channel = SPUtils.getChannel();
        if (!TextUtils.isEmpty(channel)){
            if (mUrl.indexOf("channelId") == -1) {
                mUrl = mUrl + "&" + "channelId=" + channel;
            }
        }

        // A main-thread handler, used both by the resize after page load and by bridge calls that
        // must touch views or navigation.
        handler = new Handler(Looper.getMainLooper());

        // The page is placed in mWebContent with wrap-content height, the bridge object is exposed
        // to scripts as native_interface, and go starts loading the adjusted mUrl.
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(mWebContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .closeIndicator()
                .setWebChromeClient(new MyWebChromeClient())
                .setWebViewClient(new MyWebViewClient())
                .addJavascriptInterface("native_interface", new JSInterface())
                .createAgentWeb()
                .ready()
                .go(mUrl);
        Log.d("AgentWeb", maskToken(mUrl));
        // Network images stay blocked during the first load and are unblocked in onPageFinished.
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("searchBoxJavaBridge_");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibilityTraversal");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibility");
        // This is a static WebView setting, so it applies to every WebView in the process and not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setSavePassword(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setAllowFileAccessFromFileURLs(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setAllowUniversalAccessFromFileURLs(false);
        String userAgentString = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(userAgentString + WEBTAG);

        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from API 21, hence the version check.
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Sets a first window height of dp300, plus the close-icon margin when that icon is shown;
     * onPageFinished later replaces this height with one based on the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("WebViewDialogUtils", "### onCreate");
        init();
        setContentView(mMainView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (mShowClose) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) getContext().getResources().getDimension(R.dimen.dp300) + closeBtMarginHegiht;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) getContext().getResources().getDimension(R.dimen.dp300);
        }
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Dialog has no such lifecycle callback, so this runs only when the owner calls it; it hands
     * the destroy to AgentWeb's web lifecycle.
     */
    public void onDestroy() {
        if (null != mAgentWeb) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.d("WebViewDialogUtils", "#### onPageFinished url =" + maskToken(url));
            // Image loading is re-enabled only while the host activity is not finishing.
            if (!mActivity.isFinishing() && mAgentWeb != null) {
                mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);
            }
            // The heights are read 100 ms after the finish callback, on the main thread through
            // handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = view.getMeasuredHeight();
                    int height2 = view.getContentHeight();
                    int height3 = mWebContent.getMeasuredHeight();
                    System.out.println("############ height =" + height + "  height2 =" + height2 + "  height3 =" + height3);
                    // If the content height is under 100, the window keeps its onCreate size and
                    // the content stays invisible.
                    if (height2 < 100)
                        return;
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    if (mShowClose) {
                        mIVexit.setVisibility(View.VISIBLE);
                        // getContentHeight is in CSS pixels, so it goes through dip2px as a dp
                        // value; the close-icon margin, already in pixels, is added after the
                        // conversion.
                        layoutParams.height = DensityUtil.dip2px(getContext(), height2) + closeBtMarginHegiht;
                    } else {
                        layoutParams.height = DensityUtil.dip2px(getContext(), height2);
                    }
                    getWindow().setAttributes(layoutParams);
                    mWebContent.setVisibility(View.VISIBLE);
                }
            }, 100);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.d("WebViewDialogUtils", "#### onPageStarted url =" + maskToken(url));
            // Keeps the URL of the page now loading, which getLoginInfo compares with mUrl.
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(view, sslErrorHandler, sslError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The host of the adjusted mUrl is what the request is checked against; when
            // NetUtil.openOtherHostInBrowser returns true, the WebView does not load the request.
            if (NetUtil.openOtherHostInBrowser(mActivity, request, Uri.parse(mUrl).getHost())) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }


    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.d("WebViewDialogUtils", " onJsAlert message =" + message);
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
            LogUtil.d("WebViewDialogUtils", " onReceivedTitle title =" + title);
        }

        // For Android >=5.0
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }

    }

    /**
     * Each method is callable from page scripts as native_interface.<name>. WebView runs them off
     * the UI thread, which is why back navigation and the tab switch are posted to handler.
     */
    private class JSInterface {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallClickWebAlert(final String js) {
            // The js argument is ignored; the listener receives the onclick value given to the
            // constructor, and only when both that value and the listener are set.
            if (!TextUtils.isEmpty(mOnclick) && mClickListener != null){
                mClickListener.onClickClick(mOnclick);
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallCloseWebAlert(final String js) {
            try {
                LogUtil.d("WebViewDialogUtils", "### JsCallCloseWebAlert js =" + js);
                // If the argument is not valid JSON, the exception is only printed and the dialog
                // stays open.
                JSONObject param = new JSONObject(js);
                mIsOnlyClose = param.optString("isOnlyClose");
                dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallGoBack(final String js) {
            LogUtil.d("", "JavascriptInterface JsCallGoBack");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mAgentWeb.back();
                }
            });
        }


        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallJoinGroup(final String js) {
            try {
                LogUtil.d("WebViewDialogUtils", "### JsCallJoinGroup js =" + js);
                JSONObject param = new JSONObject(js);
                String sessionId = param.optString("sessionId");
                if (!TextUtils.isEmpty(sessionId) && mActivity != null) {
                    // Opens the team chat for the session id. If the host is MainActivity,
                    // selectFour is then called one second later on the main thread.
                    NimUIKit.startTeamSession(mActivity, sessionId);
                    if (mActivity instanceof MainActivity){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) mActivity).selectFour();
                            }
                        }, 1000);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallJoinP2P(final String js) {
            try {
                LogUtil.d("WebViewDialogUtils", "### JsCallJoinGroup js =" + js);
                JSONObject param = new JSONObject(js);
                String account = param.optString("account");
                if (!TextUtils.isEmpty(account) && mActivity != null) {
                    // The same flow as JsCallJoinGroup, but with a one-to-one chat opened for the
                    // "account" field.
                    NimUIKit.startP2PSession(mActivity, account);
                    if (mActivity instanceof MainActivity){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) mActivity).selectFour();
                            }
                        }, 1000);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallOpenUrl(final String js) {
            String url = "";
            try {
                LogUtil.d("WebViewDialogUtils", "### JsCallOpenUrl js =" + js);
                JSONObject param = new JSONObject(js);
                url = param.optString("url");
                if (!TextUtils.isEmpty(url) && mActivity != null) {
                    // Only values starting with "http", which also covers "https", open
                    // WebViewActivity; anything else is ignored.
                    if (url.startsWith("http")){
                        WebViewActivity.start(mActivity, url, "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallToDetail(final String js) {
            try {
                JSONObject param = new JSONObject(js);
                String courseId = param.optString("courseId");
                // courseId is "" when the key is missing, and that value is still passed on.
                CourseInfoActivity.start(mActivity, courseId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallToLogin(final String js) {
            LogUtil.d("", "JavascriptInterface nativeLogin");
            // Request code 2001, so the login result comes back through the host activity's
            // onActivityResult.
            LoginMainActivity.startForResult(mActivity, 2001);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String getLoginInfo() {
            LogUtil.d("", "JavascriptInterface getLoginInfo");
            // Returns "" unless NetUtil.isSameOrigin reports that mUrl and the page now loaded
            // share an origin.
            if (!NetUtil.isSameOrigin(mUrl, mPageUrl)) {
                return "";
            }
            JSONObject result = new JSONObject();
            String ret = "";
            try {
                result.put("nick", SPUtils.getNick());
                result.put("icon", SPUtils.getIcon());
                result.put("token", SPUtils.getToken());
                // The result is a JSON string with nick, icon, token, a fixed terminalType "2",
                // the app version name and the Android id; if a put fails, "" is returned.
                result.put("terminalType", "2");
                result.put("clientVersion", SystemUtil.getVersionName());
                result.put("imei", NetUtil.getAndroidId());
                ret = result.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the length is logged, so the token never appears in the log.
            LogUtil.d("", "JavascriptInterface getLoginInfo ret length =" + ret.length());
            return ret;
        }
    }

}
