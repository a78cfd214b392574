package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text at the given size (px), centred vertically on the line, in the line's color.
 */
public class VerticalCenterSpan extends ReplacementSpan {
    private final float fontSizePx;
    private final Context mContext;

    public VerticalCenterSpan(Context context, float fontSizePx) {
        this.mContext = context;
        this.fontSizePx = fontSizePx;
    }

    private TextPaint paintFor(Paint src) {
        TextPaint p = new TextPaint(src);
        p.setTextSize(fontSizePx);
        p.setAntiAlias(true);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paintFor(paint).measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = paintFor(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        canvas.drawText(text, start, end, x, y - ((y + fm.descent + y + fm.ascent) / 2 - (bottom + top) / 2), p);
    }
}
