/*
 * Vertical-by-default linear layout manager whose smoothScrollToPosition builds a fresh scroller
 * on each call. That scroller brings the target item to the top edge at a fixed, quick pace. It is
 * a non-static inner class so it can ask the enclosing manager for the direction toward the
 * target.
 */
package com.evtavan.hy.area;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scroll snaps the target item to the start of the list.
 * Instant scrolling via scrollToPosition is ignored.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

  /**
   * Defaults to a vertical, non-reversed list.
   */
  public LinearLayoutManagerWithSmoothScroller(Context context) {
    super(context, VERTICAL, false);
  }

  public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  @Override
  public void scrollToPosition(int position) {
  }

  private class TopSnappedSmoothScroller extends LinearSmoothScroller {
    private static final float SPEED = 2F;// 这里的值越大，速度越小

    public TopSnappedSmoothScroller(Context context) {
      super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
      // SNAP_TO_START aligns the target's top with the list's top rather than stopping as soon as
      // the item becomes visible; the horizontal preference is left unchanged.
      return SNAP_TO_START;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      // Milliseconds per pixel is SPEED divided by densityDpi. At 480 dpi that is 2/480 ≈ 0.0042
      // ms, so a 1000 px scroll lasts about 5 ms, far quicker than the library default of
      // 25/densityDpi.
      return SPEED / displayMetrics.densityDpi;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
      // The direction comes from the enclosing manager, which compares the target position with
      // its first child's position.
      return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
    }
  }
}
