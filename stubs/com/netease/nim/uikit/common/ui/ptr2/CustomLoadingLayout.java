// Stand-in for NetEase NIM UIKit (not served by any registry): footer of the pull layout: a text that follows the pull state.
package com.netease.nim.uikit.common.ui.ptr2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CustomLoadingLayout extends FrameLayout {
    private final TextView label;

    public CustomLoadingLayout(Context context) {
        this(context, null);
    }

    public CustomLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        reset();
    }

    public int getContentSize() {
        return Math.max(label.getLayoutParams().height, 1);
    }

    public void onPull(float scale) {
        label.setText(scale >= 1f ? "松开加载更多" : "上拉加载更多");
    }

    public void refreshing() {
        label.setText("正在加载...");
    }

    public void reset() {
        label.setText("上拉加载更多");
    }
}
