/*
 * Connects SearchCourseNewActivity's fields and click handler to its layout. The constructor looks
 * up each bound field by id and fails if a view is missing or has the wrong type. It attaches a
 * debouncing listener to four views, and all four forward to onDelete. It keeps those four views
 * so that unbind can detach their listeners; unbind also nulls every field and may run only once.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.ui.SearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCourseNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private SearchCourseNewActivity target;

  /**
   * Held so that unbind can remove the click listener. Of the four click views, only iv_delete
   * also has a field on the activity.
   */
  private View ivDeleteView;

  private View layoutChangeView;

  private View ivChangeView;

  private View ivCloseView;

  @UiThread
  public SearchCourseNewActivity_ViewBinding(SearchCourseNewActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCourseNewActivity_ViewBinding(final SearchCourseNewActivity target, View source) {
    // The base class binds its own views before this class binds the screen's views.
    super(target, source);

    this.target = target;

    // The description string names the field in the exception thrown when the view is absent or of
    // another type.
    target.main_search_layout = Utils.findRequiredViewAsType(source, R.id.main_search_layout, "field 'main_search_layout'", SearchView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.tf_history = Utils.findRequiredViewAsType(source, R.id.tf_history, "field 'tf_history'", TagFlowLayout.class);
    target.tf_hot = Utils.findRequiredViewAsType(source, R.id.tf_hot, "field 'tf_hot'", TagFlowLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onDelete'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has
    // finished dispatching, so a quick double tap calls onDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
    target.rvXq = Utils.findRequiredViewAsType(source, R.id.rv_xq, "field 'rvXq'", RecyclerView.class);
    target.tvXqHint = Utils.findRequiredViewAsType(source, R.id.tv_xq_hint, "field 'tvXqHint'", TextView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.tvHomeHint = Utils.findRequiredViewAsType(source, R.id.tv_home_hint, "field 'tvHomeHint'", TextView.class);
    // layout_change, iv_change and iv_close have no fields; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.layout_change, "method 'onDelete'");
    layoutChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'onDelete'");
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onDelete'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCourseNewActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_search_layout = null;
    target.rl_search = null;
    target.tf_history = null;
    target.tf_hot = null;
    target.iv_delete = null;
    target.rvXq = null;
    target.tvXqHint = null;
    target.llHint = null;
    target.tvHomeHint = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    layoutChangeView.setOnClickListener(null);
    layoutChangeView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // The base class bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
