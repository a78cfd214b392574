/*
 * Attaches the four row views of a SelectAccountAdapter holder and later detaches them. The
 * constructor looks up each view by id in the row layout and stores it in the matching holder
 * field. unbind drops the holder and all four references, and it may run only once per binding.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class SelectAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAccountAdapter.ViewHolder target;

  @UiThread
  public SelectAccountAdapter$ViewHolder_ViewBinding(SelectAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails at once if the id is absent or the view has another type. The quoted field
    // name is the label used in that error.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAccountAdapter.ViewHolder target = this.target;
    // The holder is read and cleared before the fields are nulled. A second unbind then finds null
    // and throws, instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
