package com.evtavan.hy.ui.fragment.item;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;

public class SimpleCateCourse3Fragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {

  private SimpleCateCourse3Fragment target;

  @UiThread
  public SimpleCateCourse3Fragment_ViewBinding(SimpleCateCourse3Fragment target, View source) {
    super(target, source);
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimpleCateCourse3Fragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
