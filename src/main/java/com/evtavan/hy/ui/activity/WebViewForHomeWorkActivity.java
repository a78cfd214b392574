package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Homework pages (lists, chapter homework, details) in the app's web screen.
 */
public class WebViewForHomeWorkActivity extends WebViewActivity {
    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebViewForHomeWorkActivity.class)
                .putExtra(URL, url).putExtra(TITLE, title));
    }

    /**
     * goBack: the back key first walks back through the pages visited inside the web view. Started
     * for result 1020, as WebViewActivity's form is, so the course page refreshes on return.
     */
    public static void start(Activity context, String url, boolean goBack) {
        context.startActivityForResult(new Intent(context, WebViewForHomeWorkActivity.class)
                .putExtra(URL, url).putExtra(GOBACK, goBack), 1020);
    }
}
