/*
 * Binds the five views of a RecyclerViewDialogRightAdapter.RightViewHolder: the header layout, its
 * title, the selection icon, the trailing hide text and the NoScrollGridView of child categories.
 * Each field comes from an optional, type-checked lookup under the item view, so a missing id
 * leaves it null. unbind drops the target reference first and then clears every field, so a
 * repeated call throws.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.NoScrollGridView;

public class RecyclerViewDialogRightAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewDialogRightAdapter.RightViewHolder target;

  @UiThread
  public RecyclerViewDialogRightAdapter$RightViewHolder_ViewBinding(
      RecyclerViewDialogRightAdapter.RightViewHolder target, View source) {
    this.target = target;

    // The header layout found here is the view that RecyclerViewDialogRightAdapter.convert gives
    // the header click listener.
    target.llayout_second_head = Utils.findOptionalViewAsType(source, R.id.llayout_second_head, "field 'llayout_second_head'", LinearLayout.class);
    target.tv_second_title = Utils.findOptionalViewAsType(source, R.id.tv_second_title, "field 'tv_second_title'", TextView.class);
    target.gv_class = Utils.findOptionalViewAsType(source, R.id.gv_class, "field 'gv_class'", NoScrollGridView.class);
    target.tv_hide = Utils.findOptionalViewAsType(source, R.id.tv_hide, "field 'tv_hide'", TextView.class);
    target.iv_choise = Utils.findOptionalViewAsType(source, R.id.iv_choise, "field 'iv_choise'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewDialogRightAdapter.RightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields means a second unbind fails at the check above
    // instead of clearing again.
    this.target = null;

    target.llayout_second_head = null;
    target.tv_second_title = null;
    target.gv_class = null;
    target.tv_hide = null;
    target.iv_choise = null;
  }
}
