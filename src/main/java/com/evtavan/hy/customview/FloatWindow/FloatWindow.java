package com.evtavan.hy.customview.FloatWindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of floating windows by tag: with(ctx) builds one, get(tag) finds it, destroy(tag)
 * removes it from the screen and the registry.
 */
public class FloatWindow {
    public static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindowImpl> sWindows = new HashMap<>();

    private FloatWindow() {
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static IFloatWindowImpl get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindowImpl get(String tag) {
        return sWindows.get(tag == null ? DEFAULT_TAG : tag);
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    public static void destroy(String tag) {
        IFloatWindowImpl window = sWindows.remove(tag == null ? DEFAULT_TAG : tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static class Builder {
        final Context context;
        View view;
        String tag = DEFAULT_TAG;
        int width = -2;
        int height = -2;
        int x;
        int y;
        boolean desktopShow;
        int moveType;
        long duration;
        TimeInterpolator interpolator;
        PermissionListener permissionListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** screenType 0 = fraction of the screen width, 1 = of the screen height. */
        public Builder setWidth(int screenType, float ratio) {
            this.width = size(screenType, ratio);
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            this.height = size(screenType, ratio);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            this.x = size(screenType, ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            this.y = size(screenType, ratio);
            return this;
        }

        public Builder setDesktopShow(boolean show) {
            this.desktopShow = show;
            return this;
        }

        /** 0 fixed, 1 free drag, 2 drag and slide back to the nearer side. */
        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        private int size(int screenType, float ratio) {
            android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return (int) ((screenType == 0 ? dm.widthPixels : dm.heightPixels) * ratio);
        }

        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            if (sWindows.containsKey(tag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            sWindows.put(tag, new IFloatWindowImpl(this));
        }
    }
}
