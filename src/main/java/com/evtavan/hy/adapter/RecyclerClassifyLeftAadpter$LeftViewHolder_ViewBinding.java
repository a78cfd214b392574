/*
 * Attaches four views of a LeftViewHolder from its item view by id and clears them again on
 * unbind. Each lookup is optional, so a missing id leaves its field null instead of failing.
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

public class RecyclerClassifyLeftAadpter$LeftViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; it is null afterwards.
   */
  private RecyclerClassifyLeftAadpter.LeftViewHolder target;

  @UiThread
  public RecyclerClassifyLeftAadpter$LeftViewHolder_ViewBinding(
      RecyclerClassifyLeftAadpter.LeftViewHolder target, View source) {
    this.target = target;

    target.tv_classify_line = Utils.findOptionalViewAsType(source, R.id.tv_classify_line, "field 'tv_classify_line'", ImageView.class);
    target.ivCateIcon = Utils.findOptionalViewAsType(source, R.id.iv_cate_icon, "field 'ivCateIcon'", ImageView.class);
    target.tv_classify_name = Utils.findOptionalViewAsType(source, R.id.tv_classify_name, "field 'tv_classify_name'", TextView.class);
    target.llayout_left = Utils.findOptionalViewAsType(source, R.id.llayout_left, "field 'llayout_left'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerClassifyLeftAadpter.LeftViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_classify_line = null;
    target.ivCateIcon = null;
    target.tv_classify_name = null;
    target.llayout_left = null;
  }
}
