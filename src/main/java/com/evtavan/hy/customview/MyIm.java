/*
 * Image span that draws its drawable vertically centred in the line and reports font metrics sized
 * to the drawable, so an inline icon sits mid-line beside the text.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MyIm extends ImageSpan {
    public MyIm(Context context, int brushId) {
        super(context, brushId);
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centres the drawable between top and bottom: with top 0, bottom 60 and bounds ending at
        // 40, the drawable is drawn 10 px down.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Ascent and descent are set so their span equals the drawable height: for a 40 px
            // drawable and a 20 px font, top is 15 and bottom is 25, giving ascent -25 and descent
            // 15.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;

        }

        // The width reserved for the span is the right edge of the drawable's bounds.
        return rect.right;
    }
}
