/*
 * Extends ScrollView so that each scroll-position change is passed on to one optional listener,
 * along with this view and the new and old offsets.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableCourseScrollView extends ScrollView {


    /**
     * A null listener means scroll changes are only handled by ScrollView itself.
     */
    private ScrollViewListener scrollViewListener = null;

    public interface ScrollViewListener {
        void onScrollChanged(ObservableCourseScrollView scrollView, int x, int y, int oldx, int oldy);

    }

    public ObservableCourseScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableCourseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableCourseScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call runs first so the view's own scroll handling is done before the listener
        // runs.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // Passing this lets one listener tell apart several scroll views that share it.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }

    }

    /**
     * Only one listener is held. A new call replaces the old one, and null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
