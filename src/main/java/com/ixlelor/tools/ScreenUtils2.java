/*
 * Static helpers for display geometry. They give screen width and height in pixels from the
 * default display's metrics, a width*height text, and dp and px conversion by the display density.
 * They also detect an on-screen navigation bar and its height, either from framework resources or
 * by comparing display sizes. Each call reads fresh values from the given context and keeps no
 * state.
 */
package com.ixlelor.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class ScreenUtils2 {

    private ScreenUtils2() {
        /** cannot be instantiated **/
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static String getScreenSize(Context context) {
        // Joins the two sizes with an asterisk, so 1080 wide and 1920 high gives 1080*1920; width
        // and height come from two separate metric lookups.
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        //noinspection ConstantConditions
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adds 0.5 and returns the float as it is; at density 2.75, 10dp gives 27.5 + 0.5 = 28.0.
        return valueInDp * metrics.density + 0.5f;

    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number:
        // 100px at density 3.0 gives 33.33 + 0.5, which casts to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    //虚拟键高度
    public static int getNavigationBarHeight(Context context) {

        Resources resources = context.getResources();
        // Looks up framework resources by name, where an identifier of 0 means the resource is
        // absent; a height is returned only when the flag resource exists and is true, and 0
        // otherwise.
        int rid = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        if (rid > 0 && resources.getBoolean(rid)) {
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * 是否有底部导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        boolean hasSoftwareKeys = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();

            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // From API 17 the real display height includes the system bars while getSize leaves
            // them out, so any vertical difference counts as a software key bar.
            hasSoftwareKeys = realSize.y != size.y;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Before API 17, a device with neither a hardware menu key nor a hardware back key is
            // taken to have software keys.
            hasSoftwareKeys = !hasMenuKey && !hasBackKey;
        }

        return hasSoftwareKeys;
    }

}
