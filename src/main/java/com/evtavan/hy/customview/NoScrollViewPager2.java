/*
 * Puts pages in a ViewPager whose touch paging is off, because scrollble starts false. Item
 * changes happen without animation. Its height is set to the tallest child, but never less than a
 * floor worked out from the screen height.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.scrollView.ScreenUtil;
import com.evtavan.hy.util.DensityUtil;

/**
 * 不可滑动的viewpager
 * 高度可自适应
 */

public class NoScrollViewPager2 extends ViewPager {

    private boolean scrollble = false;//是否可滚动 默认否

    private int fixedHeight = 0;

    public NoScrollViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the minimum height to the screen height minus 140dp. For example, a 1920 px screen
        // at 3x density gives 1920 - 420 = 1500 px.
        fixedHeight = ScreenUtil.getScreenHeightPx(context) - DensityUtil.dip2px(context,140);
    }

    public NoScrollViewPager2(Context context) {
        super(context);
        fixedHeight = ScreenUtil.getScreenHeightPx(context) - DensityUtil.dip2px(context,140);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here means the pager never takes a gesture away from its children.
        if (scrollble)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming every event while scrolling is off stops a swipe from reaching the paging
        // logic.
        if (scrollble)
            return super.onTouchEvent(ev);
        else
            return true;
    }


    /**
     * 传false，将去掉动画
     *
     * @param item
     */
    @Override
    public void setCurrentItem(int item) {
        // Every single-argument call becomes an instant jump, even if the caller expects a smooth
        // scroll.
        super.setCurrentItem(item, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height spec lets each child report its full natural height, not one
            // clipped by the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
// The tallest child only wins if it is taller than fixedHeight. Otherwise the floor is used.
if(height<fixedHeight){
    height=fixedHeight;
}

        LogUtil.d("NoScrollViewPager2", "xxxxxx  height ="+height);
        LogUtil.d("NoScrollViewPager2", "xxxxxx  getChildCount ="+getChildCount());

        // EXACTLY forces the base ViewPager to take the computed height, whatever the parent
        // offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
