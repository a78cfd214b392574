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

/**
 * Connects the layout views and click handlers to the activity's fields.
 */
public class StudyScoreActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private static final int[] CLICKS = {R.id.iv_back, R.id.tv_get_score, R.id.tv_score, R.id.iv_my_score, R.id.tv_my_score, R.id.tv_next};

  private StudyScoreActivity target;

  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public StudyScoreActivity_ViewBinding(StudyScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyScoreActivity_ViewBinding(final StudyScoreActivity target, View source) {
    super(target, source);
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", BrandMiddleTextView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", RelativeLayout.class);
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    StudyScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.appbar = null;
    target.myRecyclerView = null;
    target.swipeDownView = null;
    target.tvMyScore = null;
    target.collapsing = null;
    target.vDivider = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.ivBack = null;
    target.llTopBg = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    super.unbind();
  }
}
