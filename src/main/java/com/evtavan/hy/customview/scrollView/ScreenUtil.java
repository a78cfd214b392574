package com.evtavan.hy.customview.scrollView;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class ScreenUtil {
    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
