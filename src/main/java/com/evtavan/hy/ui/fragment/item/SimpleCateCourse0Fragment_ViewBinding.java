/*
 * Binds the fragment's rv field to the view with id R.id.rv, failing if it is absent, and clears
 * it on unbind before the base binding unbinds.
 */
package com.evtavan.hy.ui.fragment.item;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;

public class SimpleCateCourse0Fragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  private SimpleCateCourse0Fragment target;

  @UiThread
  public SimpleCateCourse0Fragment_ViewBinding(SimpleCateCourse0Fragment target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimpleCateCourse0Fragment target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
