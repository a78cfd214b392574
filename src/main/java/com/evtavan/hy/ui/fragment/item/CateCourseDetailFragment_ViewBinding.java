/*
 * Binds the view fields of CateCourseDetailFragment on top of its base class's bindings: the
 * constructor first lets BaseStatus2Fragment_ViewBinding bind the inherited fields, then looks up
 * two lists, the app bar, a shadow view, a bottom StatusLayout and a TopTabClickView by id.
 * unbind() clears these six fields and then hands over to the base binding for its own.
 */
package com.evtavan.hy.ui.fragment.item;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.customview.TopTabClickView;
import com.google.android.material.appbar.AppBarLayout;

public class CateCourseDetailFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  private CateCourseDetailFragment target;

  @UiThread
  public CateCourseDetailFragment_ViewBinding(CateCourseDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_list, "field 'recommendRecyclerView'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // topBgShadow is looked up as a plain View, so no type is checked for it.
    target.topBgShadow = Utils.findRequiredView(source, R.id.top_bg_shadow, "field 'topBgShadow'");
    target.bottomLoading = Utils.findRequiredViewAsType(source, R.id.bottom_loading_layout, "field 'bottomLoading'", StatusLayout.class);
    target.topTabClickView = Utils.findRequiredViewAsType(source, R.id.top_tab_view, "field 'topTabClickView'", TopTabClickView.class);
  }

  @Override
  public void unbind() {
    CateCourseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.recommendRecyclerView = null;
    target.appbar = null;
    target.topBgShadow = null;
    target.bottomLoading = null;
    target.topTabClickView = null;

    // Calling the base unbind() last releases the inherited fields as well; leaving it out would
    // keep them referenced.
    super.unbind();
  }
}
