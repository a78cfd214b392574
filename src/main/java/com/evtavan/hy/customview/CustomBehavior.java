/*
 * Extends the app bar's coordinator behaviour so that any fling of the bar is stopped as soon as a
 * new nested pre-scroll arrives. A non-touch nested scroll is also ended once the bar is back at
 * offset zero. The constructor taking layout attributes installs its own OverScroller into the
 * parent's fling machinery, while the no-argument constructor does not, which leaves mScroller
 * null.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {

    private OverScroller mScroller;

    public CustomBehavior() {
    }

    /**
     * Puts a scroller held here into the private field of the class three levels above this one,
     * so the parent flings with it and onNestedPreScroll can abort that fling. A reflection
     * failure is ignored.
     */
    private void getParentScroller(Context context) {
        if (mScroller != null)
            return;

        mScroller = new OverScroller(context);
        /*
         * 通过反射替换父类中的私有mScroller对象
         * */
        try {
            // The depth is counted from the runtime class, so subclassing this behaviour changes
            // which class is searched for the field.
            Field field = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            field.setAccessible(true);
            field.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        if (mScroller != null && mScroller.computeScrollOffset())
            //在监听到滑动时检查mScroller是否有正在滚动,有的话停止它
            mScroller.abortAnimation();
        //当type处于非拖动状态并且scroller已经滚回顶部,我们主动停止掉本次滑动
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        // The parent's own pre-scroll handling still runs after any abort or stop above.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
