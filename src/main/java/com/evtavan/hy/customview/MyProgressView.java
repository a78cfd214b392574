package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal rounded bar filled to the progress (0..1000).
 */
public class MyProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private static final float MAX = 1000f;
    private float progress;

    public MyProgressView(Context context) {
        this(context, null);
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xFFEEF3FF);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mRect.right = getWidth() * progress / MAX;
        mPaint.setColor(0xFF558FFF);
        canvas.drawRoundRect(mRect, r, r, mPaint);
    }
}
