package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.evtavan.hy.R;

/**
 * Plays a live lesson in its web page: a full-size web view with JavaScript and media autoplay,
 * kept inside the app.
 */
public class ToWebLiveActivity extends com.evtavan.hy.base.BaseActivity {
    public static final String URL = "url";
    LinearLayout mLinearLayout;
    private WebView mWebView;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, ToWebLiveActivity.class).putExtra(URL, url));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_to_web_live;
    }

    @Override
    public void init() {
        mWebView = new WebView(this);
        WebSettings s = mWebView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setMediaPlaybackRequiresUserGesture(false);
        mWebView.setWebViewClient(new WebViewClient());
        mLinearLayout.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra(URL);
        if (url != null) mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) mWebView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mLinearLayout.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
