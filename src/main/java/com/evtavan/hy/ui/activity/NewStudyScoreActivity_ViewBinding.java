/*
 * Binds the score screen's views from a root view onto NewStudyScoreActivity fields and sends
 * clicks on six views to the activity's single onViewClicked method. It builds on the bindings
 * made by the BaseStatus2Activity binding, which run first through the super call. The constructor
 * stores each clickable view in its own field, and unbind uses those fields to detach the
 * listeners and then nulls every activity field it set, so the two methods must be changed
 * together when a view is added or removed.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NewStudyScoreActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * Bound activity; the first unbind sets it to null, which makes any later unbind throw.
   */
  private NewStudyScoreActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the five click-view fields
   * below.
   */
  private View ivBackClickView;

  private View tvMyScoreClickView;

  private View tvNextClickView;

  private View tvGetScoreClickView;

  private View ivMyScoreClickView;

  private View tvScoreClickView;

  @UiThread
  public NewStudyScoreActivity_ViewBinding(NewStudyScoreActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewStudyScoreActivity_ViewBinding(final NewStudyScoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable it
    // posts to the main thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so that argument is the
        // only way for the activity to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_score, "field 'tvMyScore' and method 'onViewClicked'");
    target.tvMyScore = Utils.castView(view, R.id.tv_my_score, "field 'tvMyScore'", BrandMiddleTextView.class);
    tvMyScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // tv_get_score, iv_my_score and tv_score get a listener but no activity field; only the stored
    // click view refers to them.
    view = Utils.findRequiredView(source, R.id.tv_get_score, "method 'onViewClicked'");
    tvGetScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_score, "method 'onViewClicked'");
    ivMyScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "method 'onViewClicked'");
    tvScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before anything else, so a repeated unbind fails
    // fast instead of running twice.
    NewStudyScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeDownView = null;
    target.toolbar = null;
    target.myRecyclerView = null;
    target.collapsing = null;
    target.appbar = null;
    target.llTopBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMyScore = null;
    target.tvNext = null;
    target.vDivider = null;

    // Removing the listeners releases the anonymous listener objects, which capture the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvMyScoreClickView.setOnClickListener(null);
    tvMyScoreClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvGetScoreClickView.setOnClickListener(null);
    tvGetScoreClickView = null;
    ivMyScoreClickView.setOnClickListener(null);
    ivMyScoreClickView = null;
    tvScoreClickView.setOnClickListener(null);
    tvScoreClickView = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
