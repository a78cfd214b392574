/*
 * Adds BaseCoursesActivity's four optional list views on top of the base binding. The superclass
 * constructor binds the inherited views first, and unbind clears this class's fields before
 * chaining to the base unbind.
 */
package com.evtavan.hy.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class BaseCoursesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from the parent's private target, so each level checks and clears its own.
   */
  private BaseCoursesActivity target;

  @UiThread
  public BaseCoursesActivity_ViewBinding(BaseCoursesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCoursesActivity_ViewBinding(BaseCoursesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llRv = Utils.findOptionalViewAsType(source, R.id.ll_rv, "field 'llRv'", LinearLayout.class);
    target.tvHint = Utils.findOptionalViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseCoursesActivity target = this.target;
    // Throws on a second call before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRv = null;
    target.tvHint = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Required by the parent's @CallSuper; releases the inherited fields and the back-button
    // listener.
    super.unbind();
  }
}
