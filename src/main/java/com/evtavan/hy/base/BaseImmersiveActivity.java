/*
 * Creates an ImmersionBar for the activity in onCreate, lets subclasses reshape its settings
 * through the overridable setImmersionBar hook, and destroys it in onDestroy.
 */
package com.evtavan.hy.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 通用沉浸式基类
 */
public abstract class BaseImmersiveActivity extends BaseActivity {

    /**
     * Set in onCreate and read back by subclasses through getImmersionBar.
     */
    private ImmersionBar mImmersionBar;

    protected ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    //设置状态栏黑字体
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this);
        // Runs after super.onCreate, so the base activity setup comes first; an override of
        // setImmersionBar must call init itself or its settings are never applied.
        setImmersionBar(mImmersionBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips destroy when onCreate never got as far as creating the bar.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    protected void setImmersionBar(@NonNull ImmersionBar immersionBar) {
        // Default settings: keyboardEnable keeps inputs clear of the soft keyboard,
        // fitsSystemWindows keeps content out from under the status bar, and dark status-bar text
        // suits light backgrounds.
        immersionBar.keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,0.2f)
                .init();
    }
}
