package com.evtavan.hy.util.danmu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends bullet-comments across the registered containers: each entry becomes a rounded label
 * that slides from the right edge to beyond the left edge, on one of three rows in turn.
 */
public class DanMuHelper {
    private final Context mContext;
    private final List<WeakReference<View>> mContainers = new ArrayList<>();
    private int mRow;

    public DanMuHelper(Context context) {
        mContext = context;
    }

    public void add(View danMuContainer) {
        mContainers.add(new WeakReference<>(danMuContainer));
    }

    public void release() {
        mContainers.clear();
    }

    public void addDanMu(DanmakuEntity entity) {
        if (entity == null) return;
        for (WeakReference<View> ref : mContainers) {
            View v = ref.get();
            if (v instanceof ViewGroup) show((ViewGroup) v, entity);
        }
    }

    private void show(final ViewGroup parent, DanmakuEntity entity) {
        float d = mContext.getResources().getDisplayMetrics().density;
        final TextView tv = new TextView(mContext);
        String name = entity.getName();
        tv.setText(TextUtils.isEmpty(name) ? entity.getText() : name + " " + entity.getText());
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(13);
        tv.setSingleLine();
        tv.setPadding((int) (10 * d), (int) (3 * d), (int) (10 * d), (int) (3 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(12 * d);
        tv.setBackground(bg);
        parent.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int width = parent.getWidth() > 0 ? parent.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
        tv.setTranslationY((mRow++ % 3) * 32 * d);
        tv.setTranslationX(width);
        tv.animate().translationX(-width).setDuration(8000).setInterpolator(new LinearInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        parent.removeView(tv);
                    }
                }).start();
    }
}
