/*
 * Binds the required tv_next view and routes its debounced clicks to onHeadNextClick; unbind
 * detaches that listener and drops the references.
 */
package com.evtavan.hy.polyv.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class DownloadCenterActivity2_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private DownloadCenterActivity2 target;

  private View tvNext;

  @UiThread
  public DownloadCenterActivity2_ViewBinding(DownloadCenterActivity2 target) {
    // Binds against the window's decor view, so the id is looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    DownloadCenterActivity2 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvNext.setOnClickListener(null);
    this.tvNext = null;

    super.unbind();
  }

  @UiThread
  public DownloadCenterActivity2_ViewBinding(final DownloadCenterActivity2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onHeadNextClick'");
    tvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadNextClick();
      }
    });
  }
}
