/*
 * Binds ScoreGetFragment's list view by id from the given root, failing when the view is missing
 * or of another type. unbind nulls that field and the base bindings, and throws if it is called
 * again after clearing.
 */
package com.evtavan.hy.ui.fragment.item;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;

public class ScoreGetFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  private ScoreGetFragment target;

  @UiThread
  public ScoreGetFragment_ViewBinding(ScoreGetFragment target, View source) {
    super(target, source);
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScoreGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;

    super.unbind();
  }
}
