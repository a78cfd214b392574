/*
 * Connects StudyDataInfoActivity's bound fields and its onViewClicked handler to views under a
 * root view, and unbind reverses each step.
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
import com.evtavan.hy.customview.PullToUPRefreshLayout;

public class StudyDataInfoActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private StudyDataInfoActivity target;

  private View tvNextView;
  private View ivBackView;

  @UiThread
  public StudyDataInfoActivity_ViewBinding(StudyDataInfoActivity target) {
    // The decor view covers the whole window, so lookups search the activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    StudyDataInfoActivity target = this.target;
    // Reading and clearing target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNext = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops the views' references back to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }

  @UiThread
  public StudyDataInfoActivity_ViewBinding(StudyDataInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type throws here, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the tvNext field and its click listener; the raw view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // Repeat clicks in quick succession are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mSwipeRefreshLayout'", PullToUPRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // iv_back is looked up only to attach the click handler; no field holds it.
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
