/*
 * Looks up HomeRecommendActivity's title, next-button text, recycler, load-more text and scroll
 * view under a root view and stores them in the activity's fields. It also routes taps on tv_next
 * and iv_back to the activity's onViewClicked. The constructor does every lookup before returning,
 * and unbind reverses it: it clears the activity's fields, detaches both click listeners and then
 * lets the base binding clean up.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.SmartScrollView;

public class HomeRecommendActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * Held so unbind can null the activity's fields; set to null by unbind, which marks the binding
   * as cleared.
   */
  private HomeRecommendActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvNextView;

  private View ivBackView;

  @UiThread
  public HomeRecommendActivity_ViewBinding(HomeRecommendActivity target) {
    // With no explicit root, all views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    HomeRecommendActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNext = null;
    target.mRecyclerView = null;
    target.loadMoreDesc = null;
    target.mScrollView = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }

  @UiThread
  public HomeRecommendActivity_ViewBinding(final HomeRecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the tvNext field and the click method, and the description names both
    // in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.loadMoreDesc = Utils.findRequiredViewAsType(source, R.id.load_more_desc, "field 'loadMoreDesc'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", SmartScrollView.class);
    // iv_back has no field, only the click method, so only the local view reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
