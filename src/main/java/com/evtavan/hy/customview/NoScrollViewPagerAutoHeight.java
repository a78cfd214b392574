/*
 * Keeps a swipe-disabled ViewPager whose height follows one chosen page. Pages are registered by
 * position through setObjectForPosition. onMeasure measures the page stored for the current
 * position and fixes the pager to that height. resetHeight switches the current position and
 * pushes the stored height into the layout params, which starts a new layout pass.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evtavan.hy.customview.FloatWindow.LogUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 不可滑动的viewpager
 * 选中viewpager的高度自适应
 */

public class NoScrollViewPagerAutoHeight extends ViewPager {

    /**
     * Maps a page position to its view. Entries exist only for positions passed to
     * setObjectForPosition.
     */
    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<Integer, View>();
    /**
     * The page position whose view decides the height. It is changed only by resetHeight and
     * starts at 0.
     */
    private int current;
    /**
     * The last measured height is kept between passes. If no view is stored for current, the
     * previous value is reused, and it is 0 before the first hit.
     */
    private int height = 0;
    private boolean scrollble = false;//是否可滚动 默认否

    public NoScrollViewPagerAutoHeight(Context context) {
        super(context);
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    public NoScrollViewPagerAutoHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollble)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollble)
            return super.onTouchEvent(ev);
        else
            return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        LogUtil.d("NoScrollViewPagerAutoHeight", "xxxxxx  mChildrenViews.size() ="+mChildrenViews.size());
        LogUtil.d("NoScrollViewPagerAutoHeight", "xxxxxx  current ="+current);
        // Looks up the stored view for the current position by key.
        View child = mChildrenViews.get(current);
        // A missing view leaves height unchanged, so the pager keeps its last size.
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
            System.out.println("########  MiaoShaViewPageAdapter instantiateItem height =" + height);
        }
        // The pager is pinned to exactly the chosen page height, not the tallest page.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 重置高度
     *
     * @param current
     */
    public void resetHeight(int current) {
        // Stores the new position. The height written to the layout params comes from the latest
        // measure pass. setLayoutParams then requests a layout, in which onMeasure measures the
        // page for the new position.
        this.current = current;
        if (mChildrenViews.containsKey(current)) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                // With no params yet, the pager gets MATCH_PARENT width and the stored height.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else
                params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * 把每个页面的布局存入到HashMap中
     *
     * @param object - 要存入的page页面布局
     * @param position - 页面在viewpage中的位置，第一个页面位置为0
     */
    public void setObjectForPosition(View object, int position) {
        // Registering the same position again replaces the earlier view.
        mChildrenViews.put(position,object);
    }

}
