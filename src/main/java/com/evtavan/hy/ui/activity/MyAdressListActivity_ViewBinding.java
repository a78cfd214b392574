/*
 * Connects MyAdressListActivity's RecyclerView and add button to their views in the layout and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * search root. Each lookup fails with an exception if the id is missing or has a different view
 * type.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class MyAdressListActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private MyAdressListActivity target;

  @UiThread
  public MyAdressListActivity_ViewBinding(MyAdressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdressListActivity_ViewBinding(MyAdressListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mList'", RecyclerView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAdressListActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before super.unbind() so that the base class clears its own bindings
    // last.
    target.mList = null;
    target.btAdd = null;

    super.unbind();
  }
}
