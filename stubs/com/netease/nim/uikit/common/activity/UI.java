// Stand-in for NetEase NIM UIKit (not served by any registry): base activity of the kit's screens (AppCompatActivity).
package com.netease.nim.uikit.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class UI extends AppCompatActivity {
    public static String SECOND_ACTIVITY = "";
    private static Handler handler;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    public boolean isDestroyedCompatible() {
        return destroyed || isFinishing();
    }
}
