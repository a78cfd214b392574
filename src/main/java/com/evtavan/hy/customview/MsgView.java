package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Red round badge showing an unread count, with an optional white stroke.
 */
public class MsgView extends AppCompatTextView {
    private final GradientDrawable mBackground = new GradientDrawable();
    private int strokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        mBackground.setColor(0xFFFF4C4C);
        applyBackground();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        applyBackground();
    }

    private void applyBackground() {
        mBackground.setCornerRadius(1000);
        mBackground.setStroke(strokeWidth, Color.WHITE);
        setBackground(mBackground);
    }
}
