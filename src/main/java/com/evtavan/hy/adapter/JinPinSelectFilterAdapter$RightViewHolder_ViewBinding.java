/*
 * ButterKnife binding for JinPinSelectFilterAdapter.RightViewHolder. The constructor finds four
 * views in the row and assigns them to the holder's fields. Each lookup is optional, so a missing
 * id leaves that field null instead of failing. unbind nulls those fields once.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.NoScrollGridView;

public class JinPinSelectFilterAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private JinPinSelectFilterAdapter.RightViewHolder target;

  @UiThread
  public JinPinSelectFilterAdapter$RightViewHolder_ViewBinding(JinPinSelectFilterAdapter.RightViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the found view is not of the
    // expected type.
    target.tv_parent_cate = Utils.findOptionalViewAsType(source, R.id.tv_parent_cate_name, "field 'tv_parent_cate'", TextView.class);
    target.parentCateLayout = Utils.findOptionalViewAsType(source, R.id.parent_cate_layout, "field 'parentCateLayout'", LinearLayout.class);
    target.gv_class = Utils.findOptionalViewAsType(source, R.id.gv_class, "field 'gv_class'", NoScrollGridView.class);
    target.tv_hide = Utils.findOptionalViewAsType(source, R.id.tv_hide, "field 'tv_hide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JinPinSelectFilterAdapter.RightViewHolder target = this.target;
    // target is cleared just below, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_parent_cate = null;
    target.parentCateLayout = null;
    target.gv_class = null;
    target.tv_hide = null;
  }
}
