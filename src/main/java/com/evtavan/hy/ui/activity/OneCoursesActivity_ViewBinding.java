package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

/**
 * Binds the views of OneCoursesActivity into its fields and sends three clicks to
 * onViewClicked(View). unbind() reverses every step and can run only once.
 */
public class OneCoursesActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private OneCoursesActivity target;

  private View messageClickView;
  private View onClickView;
  private View showPopClickView;

  @UiThread
  public OneCoursesActivity_ViewBinding(OneCoursesActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneCoursesActivity_ViewBinding(final OneCoursesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_course_type = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tv_course_type'", TextView.class);
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
    // Bound as a plain View, so no type is checked for this id.
    target.hideDark = Utils.findRequiredView(source, R.id.hide_dark_view, "field 'hideDark'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
    target.ivOn = Utils.findRequiredViewAsType(source, R.id.iv_on, "field 'ivOn'", ImageView.class);
    View view;
    // These three views get no field on the activity. They are kept here only so unbind() can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    messageClickView = view;
    // A debouncing listener lets rapid repeated taps through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, which must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_on, "method 'onViewClicked'");
    onClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_pop, "method 'onViewClicked'");
    showPopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneCoursesActivity target = this.target;
    // A second unbind() throws. The target is cleared before anything else, and that is what marks
    // the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.tv_course_type = null;
    target.llTopTitle = null;
    target.hideDark = null;
    target.container = null;
    target.topBar = null;
    target.ivUpDown = null;
    target.ivOn = null;

    // Removing the listeners drops their hold on the activity.
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    onClickView.setOnClickListener(null);
    onClickView = null;
    showPopClickView.setOnClickListener(null);
    showPopClickView = null;
    // The base binding is released last.
    super.unbind();
  }
}
