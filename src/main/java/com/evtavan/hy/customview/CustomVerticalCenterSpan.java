/*
 * Replaces a run of text with the same characters redrawn in a fixed size, the divider color and
 * the default typeface, centred vertically in the line. getSize and draw build the same paint, so
 * the width reserved for the run matches what is drawn.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;

public class CustomVerticalCenterSpan extends ReplacementSpan {

    private int fontSizeSp;
    private Context mContext;

    public CustomVerticalCenterSpan(Context context, int fontSizeSp) {
        this.fontSizeSp = fontSizeSp;
        this.mContext = context;
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint textPaint = new TextPaint(srcPaint);
        // fontSizeSp is passed unscaled to setTextSize, which takes pixels.
        textPaint.setTextSize(fontSizeSp);
        textPaint.setColor(ContextCompat.getColor(mContext, R.color.divider));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence _text = text.subSequence(start, end);
        Paint p = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // The baseline lands about half of ascent plus descent below the line's centre; e.g. top
        // 0, bottom 60, y 45, ascent -20, descent 5 gives (45 + 30) / 2 = 37, then 37 - 30 = 7, so
        // the baseline is 45 - 7 = 38.
        canvas.drawText(_text.toString(),
                x,
                y - ((y + (fm.descent + y + fm.ascent)) / 2 - (bottom + top) / 2),
                p);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence _text = text.subSequence(start, end);
        Paint p = getCustomTextPaint(paint);
        // Returns the advance of the substring in the custom paint; fm is left unchanged.
        return (int) p.measureText(_text.toString());
    }
}
