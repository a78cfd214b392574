/*
 * An image view that always measures as a square whose side is the width it is offered.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = getDefaultSize(0, widthMeasureSpec);
        int defaultHeight = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(defaultWidth, defaultHeight);
        int childWidthSize = getMeasuredWidth();
        // getDefaultSize gives the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED. That
        // width is then forced as an EXACTLY spec on both sides, so a 300 px width with any height
        // measures 300×300.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec; // 高度和宽度一样

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
