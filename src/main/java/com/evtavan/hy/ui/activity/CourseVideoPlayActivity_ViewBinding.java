/*
 * Connects CourseVideoPlayActivity's layout views to its fields and sends clicks on the back,
 * share and play views to its single onViewClicked method, using ButterKnife's helpers. The
 * constructor lets the base binding resolve its own views first, then finds each view here from
 * one root view. unbind undoes this in the reverse order: it nulls the activity's fields, detaches
 * the three click listeners, then lets the base class clear its part. A binding can be unbound
 * once; a second unbind throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class CourseVideoPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CourseVideoPlayActivity target;

  /**
   * The clickable views are kept in their own fields because the play view has no matching
   * activity field, and unbind needs all three to remove their listeners.
   */
  private View ivBackView;

  private View ivShareView;

  private View ivPlayView;

  @UiThread
  public CourseVideoPlayActivity_ViewBinding(CourseVideoPlayActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's
    // content; the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVideoPlayActivity_ViewBinding(final CourseVideoPlayActivity target, View source) {
    // The base binding runs first, so its fields are filled before this activity's fields are.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is missing or holds another view class. A bad layout therefore fails at bind time rather
    // than later as a null field.
    target.titleHide = Utils.findRequiredViewAsType(source, R.id.rl_title_hide, "field 'titleHide'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click binding, and the description names both so an
    // error points at each use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the last one, so a fast double tap reaches onViewClicked once. The activity
    // tells the three views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabContent = Utils.findRequiredViewAsType(source, R.id.rl_tab_content, "field 'tabContent'", RelativeLayout.class);
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
    target.rlPlayContent = Utils.findRequiredViewAsType(source, R.id.rl_play_content, "field 'rlPlayContent'", RelativeLayout.class);
    target.tvVideoMessage = Utils.findRequiredViewAsType(source, R.id.tv_video_message, "field 'tvVideoMessage'", TextView.class);
    target.llStartContent = Utils.findRequiredViewAsType(source, R.id.ll_start_content, "field 'llStartContent'", LinearLayout.class);
    // The play view gets only a click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseVideoPlayActivity target = this.target;
    // target is nulled right after this check, so any later call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleHide = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tabContent = null;
    target.fragmentContent = null;
    target.rlPlayContent = null;
    target.tvVideoMessage = null;
    target.llStartContent = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;

    // The base class clears its fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
