/*
 * Binds AllCourseFragment's annotated fields to views looked up in the source view, failing with
 * the given description if a required id is absent. The three tab views also get click listeners
 * that forward to OnTyleclick and suppress rapid repeat clicks. Those views are kept so unbind can
 * detach their listeners, clear the fragment's fields, and reject a second unbind.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;
import com.evtavan.hy.customview.PullToUPRefreshLayout;

public class AllCourseFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {

  private AllCourseFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvSelectOpenView;

  private View tvSelectVideoView;

  private View tvSelectVipView;

  @UiThread
  public AllCourseFragment_ViewBinding(AllCourseFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", PullToUPRefreshLayout.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_select_open, "field 'tv_select_open' and method 'OnTyleclick'");
    target.tv_select_open = Utils.castView(view, R.id.tv_select_open, "field 'tv_select_open'", TextView.class);
    tvSelectOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnTyleclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_video, "field 'tv_select_video' and method 'OnTyleclick'");
    target.tv_select_video = Utils.castView(view, R.id.tv_select_video, "field 'tv_select_video'", TextView.class);
    tvSelectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnTyleclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_vip, "field 'tv_select_vip' and method 'OnTyleclick'");
    target.tv_select_vip = Utils.castView(view, R.id.tv_select_vip, "field 'tv_select_vip'", TextView.class);
    tvSelectVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnTyleclick(clicked);
      }
    });
    target.llayoutTop = Utils.findRequiredViewAsType(source, R.id.llayout_top, "field 'llayoutTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllCourseFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tv_select_open = null;
    target.tv_select_video = null;
    target.tv_select_vip = null;
    target.llayoutTop = null;

    // Removing the listeners drops the references through which they reach the fragment.
    tvSelectOpenView.setOnClickListener(null);
    tvSelectOpenView = null;
    tvSelectVideoView.setOnClickListener(null);
    tvSelectVideoView = null;
    tvSelectVipView.setOnClickListener(null);
    tvSelectVipView = null;

    // Called last so the base binding clears its own bindings after this class's.
    super.unbind();
  }
}
