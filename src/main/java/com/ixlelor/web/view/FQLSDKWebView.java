package com.ixlelor.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixlelor.web.base.cookie.CookieManager;

import java.util.HashMap;
import java.util.Map;

/** The cashier WebView: JS on, the bridge installed as "FQL_JSBridge", SDK cookies sent with each page load. */
public class FQLSDKWebView extends WebView {
    public static final String BRIDGE_NAME = "FQL_JSBridge";

    public FQLSDKWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public FQLSDKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        addJavascriptInterface(new JsBridgeApi(new FqlWebViewHost(this)), BRIDGE_NAME);
    }

    public void loadPageUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        String cookie = CookieManager.getInstance().buildCookieHeader(getContext()).toString();
        if (!cookie.isEmpty()) {
            headers.put("Cookie", cookie);
        }
        loadUrl(url, headers);
    }

    public void runJavascript(String script, ValueCallback<String> callback) {
        evaluateJavascript(script, callback);
    }
}
