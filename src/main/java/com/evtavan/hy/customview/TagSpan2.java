/*
 * Draws its text as a tag like TagSpan, but the box is an outlined rounded rectangle in the
 * miaosha_red color instead of a fill. mDip2px is 1dp here, so the box's right edge is pulled in
 * by 4dp and the text shifted left by 2dp. As in TagSpan, getSize must set mSize before draw uses
 * it, and the line's paint is modified while drawing.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;
import com.evtavan.hy.util.DensityUtil;

public class TagSpan2 extends ReplacementSpan {
    private Context mContext;
    private int mSize;
    private int mColor;
    private int mTextSizePx;
    private int mRadiusPx;
    private int mRightMarginPx;
    private int mDip1px, mDip2px;

    /**
     * @param context
     * @param color    文本颜色
     * @param textSize 文本字体大小
     * @param radius   矩形四个角的弧度
     * @param rightMar 右边距
     */
    public TagSpan2(Context context, int color, int textSize, int radius, int rightMar) {
        this.mContext = context;
        this.mColor = color;
        mTextSizePx = textSize;
        mRadiusPx = radius;
        mRightMarginPx = rightMar;

        // With 1dp, the right inset becomes 4 × 1dp and the text shift 2 × 1dp.
        mDip2px = DensityUtil.dip2px(context, 1);
        mDip1px = DensityUtil.dip2px(mContext, 0.6f);
    }

    /**
     * 绘制矩形
     *
     * @param canvas
     * @param x
     * @param y
     * @param paint
     */
    private void drawTagRect(Canvas canvas, float x, int y, Paint paint) {
        paint.setColor(ContextCompat.getColor(mContext, R.color.miaosha_red));
        paint.setAntiAlias(true);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The scaled stroke plus one pixel pushes the left edge in; with a stroke width of 0 the
        // left edge sits at x + 1.
        float strokeWidth = (paint.getStrokeWidth() * 1.2f);
        RectF rect = new RectF(x + strokeWidth+1, y + fontMetricsInt.ascent
                + mDip1px, x + mSize + strokeWidth - mRightMarginPx - mDip2px * 4,
                y + fontMetricsInt.descent - mDip1px);
        // STROKE draws only the outline, and this style stays on the shared paint afterwards.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, mRadiusPx, mRadiusPx, paint);
    }

    /**
     * 文字
     *
     * @param canvas
     * @param text
     * @param start
     * @param end
     * @param y
     * @param paint
     */
    private void drawTagText(Canvas canvas, CharSequence text, int start,
                             int end, int y, Paint paint) {
        paint.setTextSize(mTextSizePx);
        paint.setColor(mColor);//标签文字颜色
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        // Resets the style that drawTagRect left at STROKE, so the glyphs are filled rather than
        // outlined.
        paint.setStyle(Paint.Style.FILL);
        //计算居中位置
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Example: text at 60px with margin 20 gives mSize 80 and i = 30; if mDip2px is 2, the
        // text centers at 26, near the middle of a box from 1 to 80 - 20 - 8 = 52 when the stroke
        // width is 0.
        int i = (mSize - mRightMarginPx) / 2;
        int y1 = fontMetricsInt.descent + (y - fontMetricsInt.descent - fontMetricsInt.ascent) / 2;
        canvas.drawText(text.subSequence(start, end).toString(), i - mDip2px * 2, (y1+mDip1px), paint);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        drawTagRect(canvas, x, y, paint);
        canvas.save();
        // Only the text is shifted; the box above was drawn at absolute x.
        canvas.translate(x, 0);
        drawTagText(canvas, text, start, end, y, paint);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Overwritten on every measurement; draw reads whatever the last getSize call stored.
        mSize = (int) paint.measureText(text, start, end) + mRightMarginPx;
        return mSize;
    }

}
