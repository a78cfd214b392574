package com.evtavan.hy.customview.scrollView;

import android.content.Context;
import android.view.View;

/**
 * Status bar helpers for screens drawn under a translucent status bar.
 */
public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Pushes the view's content below the status bar by adding its height to the top padding. */
    public static void setPadding(Context context, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
