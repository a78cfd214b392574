/*
 * Binds the four optional views of a CateDetailPageAdapter.ViewHolder from the item's root view,
 * and clears them again on unbind. The constructor fills the fields. unbind then nulls its stored
 * target first, so a second call throws instead of repeating.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.youth.banner.Banner;

public class CateDetailPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CateDetailPageAdapter.ViewHolder target;

  @UiThread
  public CateDetailPageAdapter$ViewHolder_ViewBinding(CateDetailPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each optional lookup yields null when the inflated layout lacks that id, which is how one
    // holder class serves layouts that contain only some of these views.
    target.topBanner = Utils.findOptionalViewAsType(source, R.id.banner, "field 'topBanner'", Banner.class);
    target.bannerIndicate = Utils.findOptionalViewAsType(source, R.id.ll_banner_tag, "field 'bannerIndicate'", LinearLayout.class);
    // This lookup has no type check or field description; like the optional lookups, it leaves
    // null when the id is missing.
    target.bannerParent = source.findViewById(R.id.ll_banner_content);
    target.jiaoNangLayout = Utils.findOptionalViewAsType(source, R.id.ll_advertisement, "field 'jiaoNangLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateDetailPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBanner = null;
    target.bannerIndicate = null;
    target.bannerParent = null;
    target.jiaoNangLayout = null;
  }
}
