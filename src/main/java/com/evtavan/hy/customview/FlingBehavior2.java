package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Aligns the fling direction with the last scroll direction and, for a RecyclerView
 * flinging towards its top, only reports the fling as consumed when the list is not near the top.
 * */
public final class FlingBehavior2 extends AppBarLayout.Behavior {
    /** Adapter position of the first visible child above which the list is no longer considered "near" the top. */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    /**
     * Direction of the last pre-scroll; true when dy was positive.
     */
    private boolean isPositive;

    public FlingBehavior2() {
        super();
    }

    public FlingBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        boolean flag = consumed;

        // Forces the velocity sign to match the last scroll direction; -800 after a scroll with dy
        // > 0 becomes 800.
        if((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)){
            velocityY = velocityY * -1;
        }

        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            // With a threshold of 3, the fling counts as consumed only when the first visible
            // child's adapter position is 4 or more.
            flag = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, flag);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        /**
         * 如果dy大于零，我们正在向上移动
         */
        isPositive = dy > 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

        isPositive = dy > 0;
    }
}
