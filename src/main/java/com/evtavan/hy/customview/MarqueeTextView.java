package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One line of text scrolling from right to left at the given speed (px per frame), repeating.
 */
public class MarqueeTextView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private float mSpeed = 2f;
    private float mX = Float.NaN;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        mX = Float.NaN;
        invalidate();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /** Size in px. */
    public void setTextSize(float size) {
        mPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextSpeed(float speed) {
        mSpeed = speed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int h = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText.isEmpty() || getVisibility() != VISIBLE) return;
        float textWidth = mPaint.measureText(mText);
        if (mX < -textWidth || Float.isNaN(mX)) mX = getWidth();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(mText, mX, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mPaint);
        mX -= mSpeed;
        postInvalidateOnAnimation();
    }
}
