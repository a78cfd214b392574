/*
 * Wires a RecyclerViewClassifyRightAdapter.RightViewHolder to the views of its row and later
 * releases them. The constructor looks up eight views by id in the source view, among them the
 * NoScrollGridView that lists subcategories, and stores each in the holder's public field. unbind
 * nulls the same fields and may run only once per binding.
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

public class RecyclerViewClassifyRightAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewClassifyRightAdapter.RightViewHolder target;

  @UiThread
  public RecyclerViewClassifyRightAdapter$RightViewHolder_ViewBinding(RecyclerViewClassifyRightAdapter.RightViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is optional: a view absent from the layout leaves its field null. The adapter's
    // convert logic dereferences these fields without checks, so it relies on the layout
    // containing every id.
    target.llayout_header = Utils.findOptionalViewAsType(source, R.id.llayout_header, "field 'llayout_header'", LinearLayout.class);
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivInterestIcon = Utils.findOptionalViewAsType(source, R.id.interest_icon, "field 'ivInterestIcon'", ImageView.class);
    target.llayout_second_head = Utils.findOptionalViewAsType(source, R.id.llayout_second_head, "field 'llayout_second_head'", LinearLayout.class);
    target.tv_second_title = Utils.findOptionalViewAsType(source, R.id.tv_second_title, "field 'tv_second_title'", TextView.class);
    target.check_all_text = Utils.findOptionalViewAsType(source, R.id.check_all_text, "field 'check_all_text'", TextView.class);
    target.gv_class = Utils.findOptionalViewAsType(source, R.id.gv_class, "field 'gv_class'", NoScrollGridView.class);
    target.tv_hide = Utils.findOptionalViewAsType(source, R.id.tv_hide, "field 'tv_hide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewClassifyRightAdapter.RightViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated call finds null and throws instead of
    // acting on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references means the holder no longer keeps its views reachable after
    // unbinding.
    target.llayout_header = null;
    target.tv_title = null;
    target.ivInterestIcon = null;
    target.llayout_second_head = null;
    target.tv_second_title = null;
    target.check_all_text = null;
    target.gv_class = null;
    target.tv_hide = null;
  }
}
