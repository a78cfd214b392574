/*
 * Hosts an evaluation web page in an AgentWeb WebView and links it to native screens through a
 * JavaScript bridge named "native_interface". init builds the page URL with native_type, token and
 * an optional course id, then sets up the WebView and the close and back buttons. When the page
 * sends an answer, DoAnswerEvaluatingActivity opens with request code 3001, and its result is
 * serialized and passed back to the page through CallJsAppraisalSubmit. A temp-save answer that
 * arrives over EventBus reaches the page the same way. A login started from the page uses request
 * code 2001, and success reloads the page.
 */
package com.evtavan.hy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.EvaluationAnswer;
import com.evtavan.hy.api.module.EvaluationAnswerBean;
import com.evtavan.hy.api.module.HomeWorkAnswerBean;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.homework.presenter.FileManagerPresenter;
import com.evtavan.hy.core.homework.view.FileManagerView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.ActivityUtils;
import com.evtavan.hy.util.GsonUtil;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.OpenFileUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewForEvaluatingActivity extends BaseActivity implements FileManagerView {
    /**
     * Log tag passed to LogUtil; it differs from the class name, so logs appear under
     * "WebViewActivity".
     */
    private static final String TAG = "WebViewActivity";
    /**
     * Appended to the WebView's own user-agent string so pages can tell they run inside this app;
     * the leading space keeps it apart from the existing agent text.
     */
    private static final String WEBTAG = " tzkt_android";
    public static final String URL = "url";
    public static final String COURSEID = "courseId";
    public static final String TITLE = "title";
    public static final String GOBACK = "go_Back";
    /**
     * Main-looper handler, created in init, used by bridge callbacks that must touch the WebView
     * on the UI thread.
     */
    private Handler handler;
    @BindView(R.id.ll_root_view)
    public LinearLayout llRootView;
    @BindView(R.id.iv_finish)
    public ImageView ivFinish;
    private AgentWeb mAgentWeb;
    /**
     * Host of the final start URL, computed in init and used to decide which navigations stay
     * inside the WebView.
     */
    private String mHost;
    /**
     * Written by onPageStarted on the UI thread and read by bridge methods on the WebView's
     * JavaScript thread, hence volatile.
     */
    private volatile String mPageUrl;
    private FileManagerPresenter mFileManagerPresenter;
    /**
     * Read from the GOBACK extra, defaulting to true when the launcher didn't set it.
     */
    private boolean mGoBack;
    /**
     * Parsed reply from JsCallAppraisalReply, kept so the 3001 result can replace its answer list
     * and send the whole object back to the page.
     */
    private EvaluationAnswer evaluationAnswer;
    /**
     * Raw JSON of the latest answer reply; a later SAVA_ANSWER_RECALL event overwrites its
     * "answer" key and resubmits it.
     */
    private JSONObject mAnswerJson;

    /**
     * Opens the page with a title and no course id, so init adds no id parameter.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewForEvaluatingActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    public static void start(Context context, String url, String title, String courseId) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewForEvaluatingActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(COURSEID, courseId);
        context.startActivity(intent);
    }

    /**
     * Starts for a result with request code 1020, so the caller receives this activity's result in
     * its onActivityResult under that code.
     */
    public static void start(Activity activity, String url, boolean goBack) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewForEvaluatingActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(GOBACK, goBack);
        activity.startActivityForResult(intent, 1020);
    }

    @Override
    @JavascriptInterface
    public void init() {
        // Registered here and unregistered in onDestroy; onGetAnswer only receives events while
        // the activity exists.
        EventBus.getDefault().register(this);
        mGoBack = getIntent().getBooleanExtra(GOBACK, true);
        String url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);
        String courseId = getIntent().getStringExtra(COURSEID);
        // The presenter calls back into this activity through FileManagerView, for example
        // onDownloadSuccess after JsCallDownload starts a download.
        mFileManagerPresenter = new FileManagerPresenter(this);
        mFileManagerPresenter.attachView(this);
        mFileManagerPresenter.setmDirPrefix("evaluation/answer");
        // An empty or missing title falls back to the default title, and the sample-college title
        // is shown as the default title too.
        if (TextUtils.isEmpty(title)) {
            title = "畅快说";
        }
        if (!StringUtil.isNull(title)) {
            if (title.equals("示例学院")) {
                title = "畅快说";
            }
            setTitle(title);
        }
        if (url.indexOf("http") == -1) {
            url = "https://" + url;
        }

        // Sets the token cookie for Constant.authUrl before the first load, so the initial request
        // can already carry it.
        AgentWebConfig.syncCookie(Constant.authUrl, "token=" + SPUtils.getToken());
        // With no query string, for example "a/b" with course id 7 and token T, the result is
        // "a/b?native_type=2&token=T&id=7". Otherwise, for example "a/b?x=1", the missing
        // parameters are appended with "&". These checks test substrings anywhere in the URL, so a
        // URL that already contains "token" gets no second token.
        if (url.indexOf("?") == -1) {
            url = url + "?native_type=2&token=" + SPUtils.getToken();
            if (!TextUtils.isEmpty(courseId)) {
                url = url + "&id=" + courseId;
            }
        } else {
            if (url.indexOf("native_type") == -1) {
                url = url + "&native_type=2";
            }
            if (url.indexOf("token") == -1) {
                url = url + "&token=" + SPUtils.getToken();
            }
            if (!TextUtils.isEmpty(courseId)) {
                url = url + "&id=" + courseId;
            }
        }

        // Taken after the query parameters are added, so it reflects the URL that is actually
        // loaded.
        mHost = Uri.parse(url).getHost();
        handler = new Handler(Looper.getMainLooper());
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llRootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new MyWebChromeClient())
                .setWebViewClient(new MyWebViewClient())
                .addJavascriptInterface("native_interface", new JSInterface()) // android与js进行交互
                .createAgentWeb()
                .ready()
                .go(url);
        // Images are held back until onPageFinished clears this flag, so text can render before
        // network images load.
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(true);   //阻塞网络图片加载
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);                            //打开js
        String webview_version_name = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("" + webview_version_name + WEBTAG);
        // Removes the named built-in bridges that some WebView versions register by default,
        // leaving native_interface as the page's native entry point.
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("searchBoxJavaBridge_");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibilityTraversal");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibility");
        mAgentWeb.getAgentWebSettings().getWebSettings().setSavePassword(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setAllowFileAccessFromFileURLs(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setAllowUniversalAccessFromFileURLs(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                /*
                MIXED_CONTENT_ALWAYS_ALLOW: 允许从任何来源加载内容，即使起源是不安全的；
                MIXED_CONTENT_NEVER_ALLOW: 不允许Https加载Http的内容，即处于安全环境的 Android 不能加载非安全环境的内容，这是Android 5.0以上默认的方式；
                MIXED_CONTENT_COMPATIBILITY_MODE: 当涉及到混合式内容时，当前WebView 会尝试去兼容最新Web浏览器的风格。
                这是Android 5.0 以下默认的方式，无论是否兼容，这种方式似乎都允许加载。*/
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through the WebView history first and closes the activity only when
                // there is no history left.
                if (!mAgentWeb.back()) {
                    finish();
                }
            }
        });

        // The close button always finishes, even with history; onReceivedTitle shows it only when
        // the WebView can go back.
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // 2001 is the login started by nativeLogin; reloading lets the page pick up the new
            // login state.
            if (requestCode == 2001) {
                LogUtil.d(TAG, "onActivityResult");
                mAgentWeb.getUrlLoader().reload();
            } else if (requestCode == 3001) {
                try {
                   EvaluationAnswerBean answerBean = (EvaluationAnswerBean) data.getSerializableExtra("bean_extral");
                   List<EvaluationAnswerBean> list = new ArrayList<>(16);
                   list.add(answerBean);
                   evaluationAnswer.setQuestionAnswerList(list);
                   String json = new Gson().toJson(evaluationAnswer);
                   mAgentWeb.getUrlLoader().loadUrl("javascript:CallJsAppraisalSubmit(" + json + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, including any SAVA_ANSWER posted by
        // JsCallTempSave, so none is delivered after this screen is gone.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onUploadSuccess(List<String> fileInfo) {

    }

    @Override
    public void systemError(boolean showError, String msg) {

    }

    @Override
    public void netError(boolean showError, String msg) {

    }

    @Override
    public void getUploadTokenFail(String message) {

    }

    @Override
    public void onDownloadSuccess(String filePath) {
        // Called once the presenter finishes a download started by JsCallDownload; the file is
        // opened with OpenFileUtils.
        OpenFileUtils.openFile(this, filePath);
    }

    /**
     * EventBus
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAnswer(MessageEvent event) {
        if (!this.isFinishing()) {
            if (event.type == EventConstant.SAVA_ANSWER_RECALL) {
                System.out.println("SAVA_ANSWER_RECALL");
                if (mAnswerJson != null) {
                    try {
                        mAnswerJson.put("answer", event.message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String tempSaveStr = mAnswerJson.toString();
                    LogUtil.d("submitToJs", "  tempSaveStr =" + tempSaveStr);
                    mAgentWeb.getUrlLoader().loadUrl("javascript:CallJsAppraisalSubmit(" + tempSaveStr + ")");
                }
            }
        }
    }

    // True when the page shown is one of the app's own
    private boolean isTrustedPage() {
        // Compares the origin of the page currently loading, taken from onPageStarted, with
        // Constant.webUnbind. The bridge methods that open activities or return login data do
        // nothing unless this holds.
        return NetUtil.isSameOrigin(Constant.webUnbind, mPageUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb handles the key first, for example Back moving through page history; only
        // unhandled keys reach the default behaviour.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
            // Titles that start with "http" or equal the default title become the evaluation
            // title; the sample-college title is shown as the default title.
            if (!TextUtils.isEmpty(title) && title.startsWith("http") || title.equals("畅快说")) {
                title = "我的评测";
            }
            if (title.equals("示例学院")) {
                title = "畅快说";
            }
            setTitle(title);

            // The close button appears only when there is page history, because the back button
            // alone would otherwise need several presses to leave.
            ivFinish.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before the page loads, so bridge calls from the new page are checked
            // against its own URL.
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误时不继续加载页面
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!WebViewForEvaluatingActivity.this.isFinishing()) {
                if (mAgentWeb != null) {
                    // Releases the image block set in init once the page has loaded; this is
                    // skipped while finishing or before mAgentWeb is assigned.
                    mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);             //结束网络图片加载
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // NetUtil.openOtherHostInBrowser receives the start host; when it reports the request
            // as handled, the WebView does not load it itself.
            if (NetUtil.openOtherHostInBrowser(WebViewForEvaluatingActivity.this, request, mHost)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

    }

    /**
     * Its methods are called from the WebView's JavaScript thread, not the UI thread, and they
     * communicate with the activity through its fields and through activity starts.
     */
    private class JSInterface {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallHomeworkReply(String json) {
            LogUtil.d("", "JavascriptInterface JsCallHomeworkReply json =" + json);
            try {
                // Parses the same JSON twice: once as a bean for the answer screen and once as a
                // raw JSONObject kept for later temp-save resubmission. A parse failure shows the
                // system error toast, and nothing is launched.
                HomeWorkAnswerBean answerBean = GsonUtil.stringToBean(json, HomeWorkAnswerBean.class);
                mAnswerJson = new JSONObject(json);
                Intent intent = new Intent(WebViewForEvaluatingActivity.this, DoAnswerEvaluatingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean_extral", answerBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 3001);
            } catch (Exception e) {
                UIUtils.showSystemErorrToast();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallAppraisalReply(String json) {
            LogUtil.d("", "JavascriptInterface JsCallHomeworkReply json =" + json);
            try {
                // Only the first question answer is passed to the answer screen. With a null or
                // empty list, the bundle stays empty and the screen starts without "bean_extral".
                // The parsed object stays in evaluationAnswer for the 3001 result.
                evaluationAnswer = GsonUtil.stringToBean(json, EvaluationAnswer.class);
                mAnswerJson = new JSONObject(json);
                Intent intent = new Intent(WebViewForEvaluatingActivity.this, DoAnswerEvaluatingActivity.class);
                Bundle bundle = new Bundle();
                if (evaluationAnswer != null && evaluationAnswer.getQuestionAnswerList() != null && evaluationAnswer.getQuestionAnswerList().size() > 0){
                    bundle.putSerializable("bean_extral", evaluationAnswer.getQuestionAnswerList().get(0));
                }
                intent.putExtras(bundle);

                startActivityForResult(intent, 3001);
            } catch (Exception e) {
                UIUtils.showSystemErorrToast();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallTempSave(String json) {
            System.out.println("avascriptInterface JsCallTempSave");
            // Sticky, so a subscriber registered later still receives the save request. The answer
            // itself comes back as a SAVA_ANSWER_RECALL event handled by onGetAnswer.
            EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.SAVA_ANSWER));
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallAppPage(String json) {
            // Only pages on the Constant.webUnbind origin may open native screens. A missing
            // "className" or "params" key throws inside the try block, and the call then does
            // nothing.
            if (!isTrustedPage()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                String className = jsonObject.getString("className");
                String params = jsonObject.getString("params");
                ActivityUtils.toActivity(WebViewForEvaluatingActivity.this, className, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //获取登录数据
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String getLoginInfo() {
            LogUtil.d("", "JavascriptInterface getLoginInfo");
            // Pages on any other origin get an empty string. The result is a JSON object with the
            // nickname, icon, token, terminal type, version name and Android id; if building it
            // fails, the empty string is returned.
            if (!isTrustedPage()) {
                return "";
            }
            String ret = "";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nick", SPUtils.getNick());
                jsonObject.put("icon", SPUtils.getIcon());
                jsonObject.put("token", SPUtils.getToken());
                jsonObject.put("terminalType", "2");// 终端类型 2：安卓
                jsonObject.put("clientVersion", SystemUtil.getVersionName());// 客户端版本名称
                jsonObject.put("imei", NetUtil.getAndroidId());
                ret = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logs only the length, so the token itself is not written to the log.
            LogUtil.d("", "JavascriptInterface getLoginInfo ret length =" + ret.length());
            return ret;
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallCloseWebPage(String json) {
            finish();
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallAndroidActivity(String json) {
            // Same origin check and lookup as JsCallAppPage, but the parameters are read from the
            // "jsonSet" key.
            if (!isTrustedPage()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                String className = jsonObject.getString("className");
                String jsonSet = jsonObject.getString("jsonSet");
                ActivityUtils.toActivity(WebViewForEvaluatingActivity.this, className, jsonSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void JsCallGoBack(String json) {
            LogUtil.d("", "JavascriptInterface JsCallGoBack");
            // Posted to the main looper, because WebView history calls must run on the UI thread
            // and this method runs on the bridge thread.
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
        public void JsCallDownload(String json) {
            LogUtil.d("", "JavascriptInterface JsCallDownload");
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jrr = jsonObject.optJSONArray("list");
                // optInt makes a missing "currentIndex" default to 0, and only indices below the
                // list length are used.
                int currentIndex = jsonObject.optInt("currentIndex");
                if (jrr != null && currentIndex < jrr.length()) {
                    JSONObject j = jrr.optJSONObject(currentIndex);
                    String url = j.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        // The decision is made on the URL suffix alone. For example, "…/a.png"
                        // opens the image viewer with the whole list and index, while "…/a.pdf" is
                        // opened from a local copy when UIUtils finds one, and otherwise
                        // downloaded and opened in onDownloadSuccess.
                        boolean isImg = url.endsWith("jpg") || url.endsWith("gif") || url.endsWith("png") || url.endsWith("jpeg") || url.endsWith("bmp");
                        if (isImg) {
                            ShowImageActivity.start(WebViewForEvaluatingActivity.this, jrr.toString(), currentIndex);
                        } else {
                            String filePath = UIUtils.findFileByUrl(WebViewForEvaluatingActivity.this, url);
                            if (!TextUtils.isEmpty(filePath)) {
                                OpenFileUtils.openFile(WebViewForEvaluatingActivity.this, filePath);
                            } else {
                                mFileManagerPresenter.downloadFile(url);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void nativeLogin() {
            LogUtil.d("", "JavascriptInterface nativeLogin");
            // Uses request code 2001, so a successful login reloads the page in onActivityResult.
            LoginMainActivity.startForResult(WebViewForEvaluatingActivity.this, 2001);
        }
    }
}
