package com.renlerio.common.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tab titles: the selected title takes the selected colour (and is bold when asked), the
 * others the normal colour; the selected tab is underlined in the colorizer's colour.
 */
public class SizeFlexibleSlidingTabStrip extends LinearLayout {
    private final boolean mBoldSelected;
    private final int mTextSizeDp;
    private final int mNormalColor;
    private final int mSelectedColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private SlidingTabLayout.TabColorizer mColorizer;
    private int mSelected;

    public SizeFlexibleSlidingTabStrip(Context context, boolean boldSelected, int textSizeDp, int normalColor, int selectedColor) {
        super(context);
        mBoldSelected = boldSelected;
        mTextSizeDp = textSizeDp;
        mNormalColor = normalColor;
        mSelectedColor = selectedColor;
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    void setColorizer(SlidingTabLayout.TabColorizer colorizer) {
        mColorizer = colorizer;
        invalidate();
    }

    TextView addTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeDp > 0 ? mTextSizeDp : 16);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad / 2, pad, pad / 2);
        tab.setGravity(android.view.Gravity.CENTER);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tab;
    }

    void select(int position) {
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == position;
            tab.setTextColor(on ? mSelectedColor : mNormalColor);
            tab.getPaint().setFakeBoldText(on && mBoldSelected);
            tab.invalidate();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(mSelected);
        if (tab == null) {
            return;
        }
        mPaint.setColor(mColorizer != null ? mColorizer.getIndicatorColor(mSelected) : mSelectedColor);
        int w = tab.getWidth() / 4;
        canvas.drawRect(tab.getLeft() + w, getHeight() - mIndicatorHeight, tab.getRight() - w, getHeight(), mPaint);
    }
}
