/*
 * Looks up the optional status_layout under the fragment's root view, stores it in
 * BaseStatus2Fragment, and clears that field on unbind.
 */
package com.evtavan.hy.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.StatusLayout;

public class BaseStatus2Fragment_ViewBinding implements Unbinder {
  private BaseStatus2Fragment target;

  @UiThread
  public BaseStatus2Fragment_ViewBinding(BaseStatus2Fragment target, View source) {
    this.target = target;

    // A missing view leaves the field null rather than throwing.
    target.statusLayout = Utils.findOptionalViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStatus2Fragment target = this.target;
    // Unbinding twice throws because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusLayout = null;
  }
}
