/*
 * A ReplacementSpan that draws its text range in icon_red at 12 dp inside a 1 dp red rounded
 * outline. getSize measures the text and stores the width in mWidth, and draw uses that width for
 * the frame's right edge, so draw depends on getSize having run first for the same range.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;
import com.evtavan.hy.util.DensityUtil;

public class LookFrameSpan extends ReplacementSpan {

    private final Context mContext;
    private int mWidth;
    private final Paint mPaint1;

    public LookFrameSpan(Context context) {
        super();
        mContext = context;
        mPaint1 = new Paint();
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint1.setStrokeWidth(DensityUtil.dip2px(context, 1));
        mPaint1.setColor(ContextCompat.getColor(context,R.color.icon_red));
        mPaint1.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The frame runs from x+1dp to x+mWidth+3dp and from top+6 px to bottom−1dp, with 5 px
        // corners. At density 2 with a 40 px text width, it spans x+2 to x+46, just inside the 48
        // px advance that getSize returns.
        canvas.drawRoundRect(
                new RectF(DensityUtil.dip2px(mContext,1)+x, top+6, mWidth + x+DensityUtil.dip2px(mContext,3),bottom-DensityUtil.dip2px(mContext,1)),5,5,mPaint1);
        // The supplied paint is recolored and resized so the text matches the frame. It is drawn
        // on baseline y, starting 4 dp in.
        paint.setColor(ContextCompat.getColor(mContext,R.color.icon_red));
        paint.setTextSize(DensityUtil.dip2px(mContext,12));
        canvas.drawText(text, start, end, x+DensityUtil.dip2px(mContext,4), y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width is measured at the 12 dp text size and includes the 4 dp text offset. fm is
        // left alone, so the line keeps the surrounding text's height.
        Paint measurePaint = new Paint(paint);
        measurePaint.setTextSize(DensityUtil.dip2px(mContext,12));
        // Rounded up so fractional text widths are not clipped. The value is stored for draw to
        // use.
        mWidth = (int) Math.ceil(measurePaint.measureText(text, start, end));
        return mWidth + DensityUtil.dip2px(mContext,4);

    }
}
