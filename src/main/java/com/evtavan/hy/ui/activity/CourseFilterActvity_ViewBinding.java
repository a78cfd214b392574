/*
 * Butter Knife view binding for `CourseFilterActvity`. The constructor looks up the filter text,
 * title, filter icon, recycler view and swipe layout by id and stores them in the activity's
 * fields. It also sends taps on the filter icon to `clickFilterIcon` through a debouncing
 * listener. `unbind` nulls those fields, removes the listener and then releases the base class
 * bindings.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class CourseFilterActvity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private CourseFilterActvity target;

  private View ivFilterView;

  @UiThread
  public CourseFilterActvity_ViewBinding(CourseFilterActvity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseFilterActvity_ViewBinding(final CourseFilterActvity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_filter_title = Utils.findRequiredViewAsType(source, R.id.tv_filter_title, "field 'tv_filter_title'", TextView.class);
    View view;
    // The filter icon is both a bound field and a click target. It is looked up once as a plain
    // view and then cast, and the same view keeps the listener.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'clickFilterIcon'");
    target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    ivFilterView = view;
    // Repeated taps are debounced, so `clickFilterIcon` runs once per tap burst. The dialog's own
    // `isShowing` check also guards against showing it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickFilterIcon();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseFilterActvity target = this.target;
    // A second `unbind` throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_filter = null;
    target.tv_filter_title = null;
    target.iv_filter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener keeps the icon from holding a reference to the activity after
    // unbinding.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;

    super.unbind();
  }
}
