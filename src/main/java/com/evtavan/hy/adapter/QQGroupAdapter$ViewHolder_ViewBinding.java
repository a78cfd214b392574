/*
 * Fills the QQ group row holder's button and text fields from the row view, and unbind clears them
 * again. findRequiredViewAsType throws if a view is missing or has another type. Because target is
 * set to null on the first unbind, a second call throws IllegalStateException.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class QQGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QQGroupAdapter.ViewHolder target;

  @UiThread
  public QQGroupAdapter$ViewHolder_ViewBinding(QQGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.btCopy = Utils.findRequiredViewAsType(source, R.id.bt_copy, "field 'btCopy'", Button.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCopy = null;
    target.tvQq = null;
  }
}
