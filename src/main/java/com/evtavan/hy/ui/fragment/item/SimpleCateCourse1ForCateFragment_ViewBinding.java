/*
 * Binds the fragment's rv field to the view with id rv when constructed and sets it back to null
 * on unbind, after letting the base binding handle its own views.
 */
package com.evtavan.hy.ui.fragment.item;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;

public class SimpleCateCourse1ForCateFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  private SimpleCateCourse1ForCateFragment target;

  @UiThread
  public SimpleCateCourse1ForCateFragment_ViewBinding(SimpleCateCourse1ForCateFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimpleCateCourse1ForCateFragment target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
