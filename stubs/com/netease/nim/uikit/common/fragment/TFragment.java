// Stand-in for NetEase NIM UIKit (not served by any registry): base fragment of the kit's panels.
package com.netease.nim.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class TFragment extends Fragment {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private boolean destroyed;
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    protected final Handler getHandler() {
        return HANDLER;
    }

    protected final void postRunnable(final Runnable runnable) {
        HANDLER.post(() -> {
            if (isAdded() && !destroyed) runnable.run();
        });
    }

    protected final void postDelayed(final Runnable runnable, long delay) {
        HANDLER.postDelayed(() -> {
            if (isAdded() && !destroyed) runnable.run();
        }, delay);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(resId);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    protected boolean isDestroyed() {
        return destroyed;
    }
}
