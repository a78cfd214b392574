/*
 * Wires UserStudyFragment to its layout using ButterKnife. The constructor looks up the pager and
 * the tab row in the inflated view by id and assigns them to the fragment's fields. unbind clears
 * those fields again and can run only once per binding.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.CanScrollViewPager;
import com.evtavan.hy.customview.TopTabClickView;

public class UserStudyFragment_ViewBinding implements Unbinder {
  private UserStudyFragment target;

  @UiThread
  public UserStudyFragment_ViewBinding(UserStudyFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted field name goes into
    // that error message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_user, "field 'viewpager'", CanScrollViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.top_tab_view, "field 'magicIndicator'", TopTabClickView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStudyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.magicIndicator = null;
  }
}
