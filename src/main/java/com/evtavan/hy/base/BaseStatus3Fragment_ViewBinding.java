/*
 * Finds the optional StatusScrollLayout under the fragment's root view, assigns it to
 * BaseStatus3Fragment, and nulls the field again on unbind.
 */
package com.evtavan.hy.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.StatusScrollLayout;

public class BaseStatus3Fragment_ViewBinding implements Unbinder {
  private BaseStatus3Fragment target;

  @UiThread
  public BaseStatus3Fragment_ViewBinding(BaseStatus3Fragment target, View source) {
    this.target = target;

    // A missing view yields null instead of an exception.
    target.statusLayout = Utils.findOptionalViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStatus3Fragment target = this.target;
    // Dropping target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusLayout = null;
  }
}
