/*
 * Binds the fragment's grid, status scroll view and error frame to the views with ids rv, sv_error
 * and fl_error_content in the source view. unbind nulls all three fields, and a second unbind
 * throws IllegalStateException because target is cleared on the first call.
 */
package com.evtavan.hy.ui.fragment.video_package_fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class VideoPackageRecommendFragment_ViewBinding implements Unbinder {
  private VideoPackageRecommendFragment target;

  @UiThread
  public VideoPackageRecommendFragment_ViewBinding(VideoPackageRecommendFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the layout lacks that id or holds a different view type there, so the
    // layout must contain all three views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_error, "field 'mScrollView'", NestedScrollView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_error_content, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPackageRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind call fails the check
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.mScrollView = null;
    target.mFrameLayout = null;
  }
}
