package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.renlerio.common.config.Constant;

/**
 * The student's teachers page (the web page under i/teacher) in the app's web screen.
 */
public class WebViewForTeacherManagerActivity extends WebViewActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, WebViewForTeacherManagerActivity.class)
                .putExtra(URL, Constant.webUnbind + "i/teacher").putExtra(TITLE, "我的老师").putExtra(GOBACK, true));
    }
}
