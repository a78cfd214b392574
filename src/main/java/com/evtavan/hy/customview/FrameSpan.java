package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text small inside a thin rounded frame of the text's color (a label before a title).
 */
public class FrameSpan extends ReplacementSpan {
    private final float density;
    private int mWidth;

    public FrameSpan(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        mWidth = (int) paint.measureText(text, start, end);
        return mWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(density);
        frame.setColor(paint.getColor());
        canvas.drawRoundRect(new RectF(x + density, top + density, x + mWidth - density * 3, bottom - density), 3 * density, 3 * density, frame);
        float size = paint.getTextSize();
        paint.setTextSize(size * 0.8f);
        canvas.drawText(text, start, end, x + density * 3, y - density, paint);
        paint.setTextSize(size);
    }
}
