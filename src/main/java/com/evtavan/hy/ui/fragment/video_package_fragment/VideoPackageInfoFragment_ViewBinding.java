/*
 * Binds rv_video_package to the RecyclerView with id rv_video_package in the source view. unbind
 * nulls that field and throws IllegalStateException if it is called again after the bindings were
 * cleared.
 */
package com.evtavan.hy.ui.fragment.video_package_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class VideoPackageInfoFragment_ViewBinding implements Unbinder {
  private VideoPackageInfoFragment target;

  @UiThread
  public VideoPackageInfoFragment_ViewBinding(VideoPackageInfoFragment target, View source) {
    this.target = target;

    // The lookup fails at bind time if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.rv_video_package = Utils.findRequiredViewAsType(source, R.id.rv_video_package, "field 'rv_video_package'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPackageInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_video_package = null;
  }
}
