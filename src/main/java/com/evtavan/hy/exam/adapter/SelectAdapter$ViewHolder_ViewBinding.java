/*
 * Connects a SelectAdapter.ViewHolder to its row view. The constructor looks up the code and
 * option TextViews by id and assigns them to the holder, and unbind nulls them.
 */
package com.evtavan.hy.exam.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class SelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAdapter.ViewHolder target;

  @UiThread
  public SelectAdapter$ViewHolder_ViewBinding(SelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws at once if the row lacks this id or it holds another view type, naming the quoted
    // field in the message.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvOption = null;
  }
}
