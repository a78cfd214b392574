/*
 * ViewPager subclass that adds no behavior: both constructors pass straight through, and onMeasure
 * only delegates to the stock ViewPager measurement.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
