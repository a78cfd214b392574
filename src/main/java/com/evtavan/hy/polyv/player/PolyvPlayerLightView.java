package com.evtavan.hy.polyv.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PolyvPlayerLightView extends FrameLayout {
    private final TextView valueView;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PolyvPlayerLightView(Context context) {
        this(context, null);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        valueView = new TextView(context);
        valueView.setTextColor(Color.WHITE);
        valueView.setBackgroundColor(0x99000000);
        valueView.setPadding(24, 12, 24, 12);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void hide() {
        removeCallbacks(hideTask);
        setVisibility(GONE);
    }

    public void setViewLightValue(int value, boolean end) {
        removeCallbacks(hideTask);
        valueView.setText("亮度 " + value + "%");
        setVisibility(VISIBLE);
        if (end) {
            postDelayed(hideTask, 300);
        }
    }
}
