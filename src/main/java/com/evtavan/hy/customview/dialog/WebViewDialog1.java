/*
 * Shows a dialog whose WebView renders a supplied HTML string and lets that page call into native
 * screens through a JavaScript bridge. onCreate runs init, which builds the request url, wires the
 * two clients and the "native_interface" bridge, sets WebView options and loads the html, and then
 * sizes the window. onPageStarted records the current page url, which getLoginInfo checks before
 * handing out login data. onPageFinished reads a size attribute from the page once, then after 100
 * ms resizes the window to the page's content height. Dismissing the dialog tears down the
 * WebView.
 */
package com.evtavan.hy.customview.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.annotation.NonNull;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.renlerio.common.config.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDialog1 extends Dialog {

    private static final String TAG = "WebViewDialogUtils";

    private AgentWeb mAgentWeb;
    private WebView mWebView;
    private Activity mActivity;
    private Handler handler;
    /**
     * Holds the page's webviewSize attribute; stays null until the page returns a value other than
     * "null", so the lookup repeats on each finished load until then.
     */
    private String mMarginValue;
    private View mMainView;
    private FrameLayout mWebContent;
    public static final String URL = "url";
    public static final String TITLE = "title";
    private WebSettings mSettings;

    private String mUrl;
    /**
     * Written on the UI thread in onPageStarted and read by getLoginInfo, which the WebView calls
     * on its own bridge thread, hence volatile.
     */
    private volatile String mPageUrl;
    private String mTotalHtml;
    private static final String WEBTAG = " tzkt_android";

    /**
     * Only stores its arguments; the WebView and url are built later, when onCreate calls init.
     * The activity is used to start other screens and to check whether it is finishing.
     */
    public WebViewDialog1(@NonNull Context context, Activity activity, String url, String totalHtml) {
        super(context);
        mActivity = activity;
        mUrl = url;
        mTotalHtml = totalHtml;
    }

    // True for a page with the scheme and host of the app's own server; not for the dialog's own
    // html, which is loaded with no base url and so may pull in plain-http scripts
    private boolean isTrustedPage() {
        return NetUtil.isSameOrigin(Constant.webUnbind, mPageUrl);
    }

    @SuppressLint("JavascriptInterface")
    public void init() {

        mMainView = getLayoutInflater().inflate(R.layout.dialog_web_detail2, null);

        mWebView = mMainView.findViewById(R.id.webview);

        mWebContent = mMainView.findViewById(R.id.web_content);

        // Sets the token cookie for the auth host before any load, so requests to that host carry
        // it.
        AgentWebConfig.syncCookie(Constant.authUrl, "token=" + SPUtils.getToken());

        if (mUrl.indexOf("http") == -1) {
            mUrl = "https://" + mUrl;
        }
        if (mUrl.indexOf("?") == -1) {
            if (SPUtils.getIsLogin()) {
                mUrl = mUrl + "?native_type=2&token=" + SPUtils.getToken();
            } else {
                mUrl = mUrl + "?native_type=2";
            }
        } else {
            if (mUrl.indexOf("native_type") == -1) {
                mUrl = mUrl + "&native_type=2";
            }
            if (SPUtils.getIsLogin()) {
                if (mUrl.indexOf("token") == -1) {
                    mUrl = mUrl + "&token=" + SPUtils.getToken();
                }
            }
        }
        // Appended with "&" because the steps above always leave a query in place, e.g. channel c1
        // gives "...&token=T&channelId=c1".
        String channelId = SPUtils.getChannel();
        if (!TextUtils.isEmpty(channelId)) {
            if (mUrl.indexOf("channelId") == -1) {
                mUrl = mUrl + "&channelId=" + channelId;
            }
        }

        // Bound to the main looper so bridge callbacks and the delayed resize can reach the
        // WebView and window from the UI thread.
        handler = new Handler(Looper.getMainLooper());

        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        // Page scripts reach the JSInterface methods through the global object native_interface.
        mWebView.addJavascriptInterface(new JSInterface(), "native_interface");

        mSettings = mWebView.getSettings();

        mSettings.setJavaScriptEnabled(true);
        // Drops bridge objects that some older WebView builds inject by default, so
        // native_interface is the only one left.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");
        WebView.setWebContentsDebuggingEnabled(false);
        mSettings.setSavePassword(false);
        mSettings.setAllowFileAccessFromFileURLs(false);
        mSettings.setAllowUniversalAccessFromFileURLs(false);

        String ua = mSettings.getUserAgentString();
        // Appends a marker to the default user agent so page scripts can tell they run inside the
        // app.
        mSettings.setUserAgentString(ua + WEBTAG);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // A null base url means the page's url never shares the server's origin, so getLoginInfo
        // returns an empty string for this content.
        mWebView.loadDataWithBaseURL(null, mTotalHtml, "text/html", "utf-8", null);

        Log.d("AgentWeb", mTotalHtml);

        // Ties teardown to dismissal, so the WebView is destroyed whenever the dialog closes.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                onDestroy();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.d(TAG, "### onCreate");

        init();

        this.setContentView(mMainView);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();

        // getDimension already returns pixels, so this is the starting height; onPageFinished
        // replaces it with the content height.
        int height = (int) this.getContext().getResources().getDimension(R.dimen.dp300);

        lp.height = height;

        this.getWindow().setAttributes(lp);

        // Transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Called from the dismiss listener. Releases the AgentWeb lifecycle if one is set, then
     * destroys the WebView.
     */
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * The WebView calls these methods on a background thread, not the UI thread, so any work on
     * the WebView is posted through handler.
     */
    private class JSInterface {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallGoBack(String info) {
            LogUtil.d("", "JavascriptInterface JsCallGoBack");
            // canGoBack and goBack must run on the UI thread, so the check happens inside the
            // posted task.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallToDetail(String info) {
            // Expects JSON like {"courseId":"12"}; a missing key yields an empty id, and malformed
            // JSON is only printed, so no screen opens.
            try {
                JSONObject jsonObject = new JSONObject(info);
                String id = jsonObject.optString("courseId");
                CourseInfoActivity.start(mActivity, id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallToLogin(String info) {
            LogUtil.d("", "JavascriptInterface nativeLogin");
            // Request code 2001 delivers the login result to mActivity's onActivityResult.
            LoginMainActivity.startForResult(mActivity, 2001);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String getLoginInfo() {
            LogUtil.d("", "JavascriptInterface getLoginInfo");
            // Any page from another scheme or host, or the locally loaded html, gets an empty
            // string instead of the token.
            if (!isTrustedPage()) {
                return "";
            }
            String ret = "";
            JSONObject loginJson = new JSONObject();
            try {
                loginJson.put("nick", SPUtils.getNick());
                loginJson.put("icon", SPUtils.getIcon());
                loginJson.put("token", SPUtils.getToken());
                // terminalType "2" matches the native_type=2 added to the url in init; the imei
                // key carries the Android ID.
                loginJson.put("terminalType", "2");
                loginJson.put("clientVersion", SystemUtil.getVersionName());
                loginJson.put("imei", NetUtil.getAndroidId());
                ret = loginJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }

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
            LogUtil.d(TAG, " onReceivedTitle title =" + title);

        }

        /**
         * Returning true takes over the chooser request without opening any picker.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

            return true;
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

            LogUtil.d(TAG, "#### onPageFinished url =" + url);

            // Images are unblocked only while the activity is alive and an AgentWeb instance is
            // set.
            if (!mActivity.isFinishing()) {
                if (mAgentWeb != null) {
                    mSettings.setBlockNetworkImage(false);
                }
            }

            // The script's last expression is returned as a JSON-encoded string; a missing element
            // or attribute comes back as "null", which is ignored.
            if (TextUtils.isEmpty(mMarginValue)) {
                mWebView.evaluateJavascript("var main = document.getElementById('main');main.getAttribute('webviewSize')",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String res) {
                                System.out.println("###########  value =" + res);
                                if (!TextUtils.isEmpty(res)) {
                                    if (!"null".equals(res)) {
                                        mMarginValue = res;
                                    }
                                }
                            }
                        });
            }
            // The 100 ms delay gives layout time to report the content height. getContentHeight is
            // in CSS pixels, so it is converted: 250 becomes 750 px at density 3. Under 100 the
            // window keeps its current height.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = view.getMeasuredHeight();
                    int height2 = view.getContentHeight();
                    int height3 = mWebContent.getMeasuredHeight();
                    System.out.println("############ height =" + height + "  height2 =" + height2 + "  height3 =" + height3);
                    if (height2 < 100) {
                        return;
                    }

                    WindowManager.LayoutParams lp = WebViewDialog1.this.getWindow().getAttributes();
                    lp.height = DensityUtil.dip2px(WebViewDialog1.this.getContext(), height2);

                    WebViewDialog1.this.getWindow().setAttributes(lp);
                }
            }, 100);

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

            LogUtil.d(TAG, "#### onPageStarted url =" + url);
            // Saved before the page loads so the bridge's origin check sees the page now loading.
            mPageUrl = url;

            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

}
