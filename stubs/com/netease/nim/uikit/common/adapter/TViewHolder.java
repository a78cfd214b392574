// Stand-in for NetEase NIM UIKit (not served by any registry): a ListView row holder.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected TAdapter adapter;
    protected int position;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    View getView(LayoutInflater inflater) {
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    protected <T extends View> T findView(int resId) {
        return view.findViewById(resId);
    }

    protected TAdapter getAdapter() {
        return adapter;
    }
}
