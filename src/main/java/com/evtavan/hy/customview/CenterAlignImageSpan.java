/*
 * An image span that draws its drawable centred vertically on the line's text, between ascent and
 * descent, instead of on the baseline.
 */
package com.evtavan.hy.customview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignImageSpan extends  ImageSpan{

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    public CenterAlignImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
       Drawable b=getDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The middle of the text is (2y + descent + ascent) / 2, minus half the drawable height.
        // With y=100, ascent=-40, descent=10 and a 30px drawable, the middle is 85, giving
        // 85-15=70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
