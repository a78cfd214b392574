/*
 * Binds NewAllCoursesActivity's views with ButterKnife. The constructor looks up each id under the
 * source view and casts it into the activity's fields, and it routes taps on the title and the
 * message icon to onViewClicked. unbind reverses this, after the base binding has handled the
 * superclass's views in super.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class NewAllCoursesActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private NewAllCoursesActivity target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View tvTitleClickTarget;

  private View ivMessageClickTarget;

  @UiThread
  public NewAllCoursesActivity_ViewBinding(NewAllCoursesActivity target) {
    // With no root given, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAllCoursesActivity_ViewBinding(final NewAllCoursesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.cate_viewpager, "field 'mViewPager'", ViewPager.class);
    // Throws if the id is absent; the quoted text names the field and method in that error.
    View view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickTarget = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hideDark = Utils.findRequiredView(source, R.id.hide_dark_view, "field 'hideDark'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.rvChioce = Utils.findRequiredViewAsType(source, R.id.rv_chioce, "field 'rvChioce'", RecyclerView.class);
    target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
    // The message icon has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAllCoursesActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvTitle = null;
    target.hideDark = null;
    target.container = null;
    target.topBar = null;
    target.rvChioce = null;
    target.ivUpDown = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // callbacks.
    tvTitleClickTarget.setOnClickListener(null);
    tvTitleClickTarget = null;
    ivMessageClickTarget.setOnClickListener(null);
    ivMessageClickTarget = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
