/*
 * Binds the one name TextView of a RecyclerViewDialogLeftAdapter.LeftViewHolder with an optional,
 * type-checked lookup. It clears the field on unbind, and a second unbind throws because the
 * target is already null.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class RecyclerViewDialogLeftAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewDialogLeftAdapter.LeftViewHolder target;

  @UiThread
  public RecyclerViewDialogLeftAdapter$LeftViewHolder_ViewBinding(
      RecyclerViewDialogLeftAdapter.LeftViewHolder target, View source) {
    this.target = target;

    target.tv_classify_name = Utils.findOptionalViewAsType(source, R.id.tv_classify_name, "field 'tv_classify_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewDialogLeftAdapter.LeftViewHolder target = this.target;
    // The target is nulled before the field, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_classify_name = null;
  }
}
