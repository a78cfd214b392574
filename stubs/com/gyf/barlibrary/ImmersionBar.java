// Stand-in for ImmersionBar 2.x (not served by any registry): status-bar colour, dark font, title-bar padding and window flags applied to the activity window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<String, int[]> TAG_PARAMS = new HashMap<>();
    private static final Set<View> PADDED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private Activity mActivity;
    private Window mWindow;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private float darkAlpha;
    private boolean fits;
    private boolean fullScreen;
    private boolean keyboardEnable;
    private View titleBarView;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) throw new IllegalArgumentException("Activity不能为null");
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.requireActivity());
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, @FloatRange(from = 0f, to = 1f) float statusAlpha) {
        darkFont = isDarkFont;
        darkAlpha = isDarkFont ? statusAlpha : 0f;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar titleBar(@IdRes int viewId) {
        return titleBar(mActivity.findViewById(viewId));
    }

    public ImmersionBar titleBar(View view) {
        titleBarView = view;
        return this;
    }

    public ImmersionBar addTag(String tag) {
        TAG_PARAMS.put(tag, new int[]{statusBarColor, darkFont ? 1 : 0, Float.floatToIntBits(darkAlpha), fits ? 1 : 0, fullScreen ? 1 : 0});
        return this;
    }

    public ImmersionBar getTag(String tag) {
        int[] p = TAG_PARAMS.get(tag);
        if (p != null) {
            statusBarColor = p[0];
            darkFont = p[1] == 1;
            darkAlpha = Float.intBitsToFloat(p[2]);
            fits = p[3] == 1;
            fullScreen = p[4] == 1;
        }
        return this;
    }

    public void init() {
        if (mWindow == null) return;
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            mWindow.setNavigationBarColor(Color.TRANSPARENT);
        }
        int color = statusBarColor;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont) {
            color = ColorUtils.blendARGB(statusBarColor, Color.BLACK, darkAlpha);
        }
        mWindow.setStatusBarColor(color);
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);
        ViewGroup content = mWindow.getDecorView().findViewById(android.R.id.content);
        if (content != null) content.setPadding(0, fits ? getStatusBarHeight(mActivity) : 0, 0, 0);
        if (keyboardEnable) mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (titleBarView != null) setTitleBar(mActivity, titleBarView);
    }

    public void destroy() {
        titleBarView = null;
        mWindow = null;
        mActivity = null;
    }

    public static void setTitleBar(Activity activity, final View view) {
        if (activity == null || view == null || PADDED.contains(view)) return;
        PADDED.add(view);
        final int statusBarHeight = getStatusBarHeight(activity);
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height >= 0) {
            lp.height += statusBarHeight;
        } else if (lp != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    lp.height = view.getHeight() + statusBarHeight;
                    view.setLayoutParams(lp);
                }
            });
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        if (lp != null) view.setLayoutParams(lp);
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
