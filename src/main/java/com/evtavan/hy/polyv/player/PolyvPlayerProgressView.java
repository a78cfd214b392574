package com.evtavan.hy.polyv.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtavan.hy.polyv.utils.PolyvTimeUtils;

public class PolyvPlayerProgressView extends FrameLayout {
    private final TextView progressText;
    private int maxValue;

    public PolyvPlayerProgressView(Context context) {
        this(context, null);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        progressText.setBackgroundColor(0x99000000);
        progressText.setPadding(24, 12, 24, 12);
        addView(progressText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setViewMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void resetMaxValue() {
        maxValue = 0;
    }

    /**
     * Shows the seek target against the total; forward marks a swipe to the right. At the end of
     * the gesture the view hides.
     */
    public void setViewProgressValue(int position, int totalTime, boolean end, boolean forward) {
        if (end) {
            hide();
            return;
        }
        int total = totalTime > 0 ? totalTime : maxValue;
        position = Math.max(0, total > 0 ? Math.min(position, total) : position);
        progressText.setText((forward ? ">> " : "<< ") + PolyvTimeUtils.generateTime(position) + "/" + PolyvTimeUtils.generateTime(total));
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
