/*
 * Binds the optional status_layout view into BaseStatus2Activity after the parent binding has run,
 * and on unbind clears that field before handing cleanup to the parent.
 */
package com.evtavan.hy.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.StatusLayout;

public class BaseStatus2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseStatus2Activity target;

  @UiThread
  public BaseStatus2Activity_ViewBinding(BaseStatus2Activity target) {
    // The window's decor view is the lookup root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseStatus2Activity_ViewBinding(BaseStatus2Activity target, View source) {
    super(target, source);

    this.target = target;

    // An optional lookup: a missing view leaves the field null instead of throwing.
    target.statusLayout = Utils.findOptionalViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    BaseStatus2Activity target = this.target;
    // A second unbind fails fast because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusLayout = null;

    super.unbind();
  }
}
