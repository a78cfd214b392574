// Stand-in for NetEase NIM UIKit (not served by any registry): screen size and dp conversion.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    static {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        density = dm.density;
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }
}
