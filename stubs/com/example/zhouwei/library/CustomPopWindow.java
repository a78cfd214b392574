// Stand-in for CustomPopwindow (not served by any registry): builder around a PopupWindow with optional background dimming.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow implements PopupWindow.OnDismissListener {
    private final Context mContext;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT, mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mIsFocusable = true, mIsOutside = true, mTouchable = true, mIsBackgroundDark;
    private boolean enableOutsideTouchDisMiss = true;
    private int mResLayoutId = -1, mAnimationStyle = -1;
    private float mBackgroundDarkValue = 0f;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dimBackground();
        if (mPopupWindow != null) mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground();
        if (mPopupWindow != null) mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1.0f;
            mWindow.setAttributes(params);
        }
    }

    private void dimBackground() {
        if (!mIsBackgroundDark || !(mContext instanceof Activity)) return;
        float alpha = mBackgroundDarkValue > 0 && mBackgroundDarkValue < 1 ? mBackgroundDarkValue : 0.7f;
        mWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = alpha;
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setAttributes(params);
    }

    private PopupWindow build() {
        if (mContentView == null) mContentView = LayoutInflater.from(mContext).inflate(mResLayoutId, null);
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != -1) mPopupWindow.setAnimationStyle(mAnimationStyle);
        mPopupWindow.setFocusable(mIsFocusable);
        mPopupWindow.setTouchable(mTouchable);
        if (enableOutsideTouchDisMiss) {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(mIsOutside);
        } else {
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(null);
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int x = (int) event.getX(), y = (int) event.getY();
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE
                            || (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= mWidth || y < 0 || y >= mHeight));
                }
            });
        }
        mPopupWindow.setOnDismissListener(this);
        return mPopupWindow;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mPop;

        public PopupWindowBuilder(Context context) {
            mPop = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mPop.mWidth = width;
            mPop.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mPop.mIsFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setView(int resLayoutId) {
            mPop.mResLayoutId = resLayoutId;
            mPop.mContentView = null;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mPop.mContentView = view;
            mPop.mResLayoutId = -1;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mPop.mIsOutside = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mPop.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            mPop.mTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener) {
            mPop.mOnDismissListener = onDissmissListener;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mPop.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mPop.mBackgroundDarkValue = darkValue;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean disMiss) {
            mPop.enableOutsideTouchDisMiss = disMiss;
            return this;
        }

        public CustomPopWindow create() {
            mPop.build();
            return mPop;
        }
    }
}
