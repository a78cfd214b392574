/*
 * Binds the four view fields of HomeMiaoShaListActivity by id, failing when a view is missing or
 * of the wrong type. unbind clears them and then runs the base binding's unbind.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.scollTab.MagicIndicator;

public class HomeMiaoShaListActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private HomeMiaoShaListActivity target;

  @UiThread
  public HomeMiaoShaListActivity_ViewBinding(HomeMiaoShaListActivity target) {
    // With no root given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMiaoShaListActivity_ViewBinding(HomeMiaoShaListActivity target, View source) {
    // The base binding runs first, then this class fills its own fields.
    super(target, source);

    this.target = target;

    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.miaosha_viewpager, "field 'mViewPage'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.item_tabs, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mTtile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTtile'", TextView.class);
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeMiaoShaListActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPage = null;
    target.mMagicIndicator = null;
    target.mTtile = null;
    target.swipeDownView = null;

    super.unbind();
  }
}
