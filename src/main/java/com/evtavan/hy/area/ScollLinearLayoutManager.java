/*
 * Linear layout manager whose smooth scrolls run at a tunable pace held in MILLISECONDS_PER_INCH.
 * setSpeedSlow changes that value, and each smoothScrollToPosition call builds a new scroller that
 * reads it, so a change applies to scrolls started afterwards.
 */
package com.evtavan.hy.area;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Divided by the screen density to give milliseconds per pixel; with the default 1f at density
     * 3, a 1000 px scroll takes about 334 ms.
     */
    private float MILLISECONDS_PER_INCH = 1f;
    private Context contxt;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        this.contxt = context;
    }

    /**
     * Adds a density-scaled base to size: at density 3 and size 2 the value becomes 0.9 + 2 = 2.9,
     * about 0.97 ms per pixel. Relies on the context passed to the constructor.
     */
    public void setSpeedSlow(float size) {
        // MILLISECONDS_PER_INCH 的值越大，滑动越慢，越小，越快
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f + size;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller
                (recyclerView.getContext()) {
            //返回滑过1px时经历的时间(ms)。
            //返回值越大，滑动越慢
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScollLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
