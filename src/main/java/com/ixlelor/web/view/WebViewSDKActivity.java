package com.ixlelor.web.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.web.base.LogUtils2;
import com.ixlelor.web.base.WebActionBase;
import com.ixlelor.web.base.cookie.CookieManager;

/**
 * The SDK's H5 page (cashier and its sub pages): a title bar the page can drive through the JS
 * bridge, a progress line and the FQLSDKWebView. When the last SDK page closes the pay result is
 * delivered through FqlPaySDK.finishPay().
 */
public class WebViewSDKActivity extends Activity {
    public static final String EXTRA_URL = "url";
    private final SparseArray<WebActionBase> pendingActions = new SparseArray<>();
    private FQLSDKWebView webView;
    private FqlWebViewHost host;
    private LinearLayout titleBar;
    private TextView backView;
    private TextView closeView;
    private TextView titleView;
    private TextView rightView;
    private ProgressBar progressBar;
    private ProgressBar loadingView;
    private boolean fixedTitle;
    private String returnCallback;
    private String rightCallback;

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebViewSDKActivity.class).putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        FqlPaySDK.applyStartAnim(this);
        setContentView(buildLayout());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
                if (!TextUtils.isEmpty(cookie)) {
                    CookieManager.getInstance().addCookiesFromString(WebViewSDKActivity.this, url, cookie);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils2.webError(request.isForMainFrame(), error.getErrorCode(), request.getUrl() + " " + error.getDescription());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!fixedTitle && title != null) {
                    titleView.setText(title);
                }
            }
        });
        host = new FqlWebViewHost(webView);
        webView.loadPageUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    private View buildLayout() {
        float d = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(FqlPaySDK.getTitleColor());
        backView = titleButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        closeView = titleButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        closeView.setVisibility(View.GONE);
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        rightView = titleButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(rightCallback)) {
                    host.evaluate("", rightCallback);
                }
            }
        });
        rightView.setVisibility(View.INVISIBLE);
        titleBar.addView(backView);
        titleBar.addView(closeView);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(rightView);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * d)));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * d)));
        FrameLayout content = new FrameLayout(this);
        webView = new FQLSDKWebView(this);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(this);
        content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private TextView titleButton(String text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(listener);
        return view;
    }

    public FQLSDKWebView getWebView() {
        return webView;
    }

    public void setTitleText(String title) {
        fixedTitle = !TextUtils.isEmpty(title);
        titleView.setText(title);
    }

    public void setTitleBackground(int color) {
        titleBar.setBackgroundColor(color);
    }

    public void setTitleVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCloseVisible(boolean visible) {
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** While set, the back key calls this JS function instead of going back. */
    public void setReturnCallback(String callbackName) {
        returnCallback = callbackName;
    }

    public void setRightButton(boolean visible, String text, String callbackName) {
        rightView.setText(text);
        rightView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rightCallback = callbackName;
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /** Goes back in the page history, or closes the page. */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /** Starts an activity whose result goes to action.onActivityResult. */
    public void startForResult(WebActionBase action, Intent intent) {
        pendingActions.put(action.getId(), action);
        startActivityForResult(intent, action.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WebActionBase action = pendingActions.get(requestCode);
        if (action != null) {
            pendingActions.remove(requestCode);
            action.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(returnCallback)) {
            host.evaluate("", returnCallback);
        } else {
            goBack();
        }
    }

    @Override
    public void finish() {
        super.finish();
        FqlPaySDK.applyFinishAnim(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        webView.destroy();
        super.onDestroy();
        if (ActivityStack.isEmpty() && !isChangingConfigurations()) {
            FqlPaySDK.finishPay();
        }
    }
}
