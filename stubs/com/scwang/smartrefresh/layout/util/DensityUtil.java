// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): dp/px conversion using the system display metrics.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * density);
    }

    public static float px2dp(int pxValue) {
        return pxValue / density;
    }

    public int dip2px(float dpValue) {
        return dp2px(dpValue);
    }
}
