/*
 * Adapts an FQLSDKWebView to the WebViewContext contract. It runs JavaScript callbacks and page
 * loads on the activity's UI thread, and it requires the web view's context to be an Activity.
 */
package com.ixlelor.web.view;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ixlelor.web.base.LogUtils2;
import com.ixlelor.web.base.WebViewContext;

/**
 * 基于 FQLSDKWebView 的 WebViewContext 实现。
 */
public class FqlWebViewHost extends WebViewContext {
    protected final FQLSDKWebView webView;
    protected final Activity activity;

    public FqlWebViewHost(@NonNull FQLSDKWebView wv) {
        webView = wv;
        // Throws ClassCastException if the web view was created with a context that is not an
        // Activity.
        activity = (Activity) wv.getContext();
    }

    @Override
    public Context getContext() {
        return webView.getContext();
    }

    public FQLSDKWebView getWebView() {
        return webView;
    }

    @Override
    public void evaluate(@NonNull final Object value, final String callbackName) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value == null) {
                    return;
                }
                // The call is built from the raw value, so callback cb with value {"ok":1} runs
                // cb({"ok":1}). A plain string is inserted without quotes.
                webView.runJavascript(callbackName + "(" + String.valueOf(value) + ")", null);
            }
        });
    }

    @Override
    public boolean shouldIntercept(int scheme, String url) {
        // Returns true for every scheme and URL.
        return true;
    }

    @Override
    public void loadUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // Both the page load and the TYPE_CALL_H5 record happen inside the UI-thread
                    // task.
                    webView.loadPageUrl(url);
                } else {
                    LogUtils2.error("WebViewEvent----->loadUrl", "mActivity or mCustomWebView is null!");
                }
                /**
                 * 记录下客户端直接调用H5页面
                 */
                LogUtils2.record("TYPE_CALL_H5", "loadUrl-----> callbackUrl = " + url);
            }
        });
    }
}
