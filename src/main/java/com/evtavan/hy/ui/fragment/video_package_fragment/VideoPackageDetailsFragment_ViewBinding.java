/*
 * Binds the fragment's llConten field to the LinearLayout with id ll_conten inside the given root
 * view, and clears that field again on unbind so the fragment keeps no view reference afterwards.
 */
package com.evtavan.hy.ui.fragment.video_package_fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class VideoPackageDetailsFragment_ViewBinding implements Unbinder {
  private VideoPackageDetailsFragment target;

  @UiThread
  public VideoPackageDetailsFragment_ViewBinding(VideoPackageDetailsFragment target, View source) {
    this.target = target;

    target.llConten = Utils.findRequiredViewAsType(source, R.id.ll_conten, "field 'llConten'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPackageDetailsFragment target = this.target;
    // The first call nulls target, so a second unbind call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llConten = null;
  }
}
