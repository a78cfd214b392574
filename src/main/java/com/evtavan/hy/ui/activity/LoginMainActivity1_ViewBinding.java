/*
 * Connects LoginMainActivity1 to its layout. The constructor finds the tab strip, the pager and
 * the back image in the given root view and stores them in the activity's fields. It also attaches
 * debounced click handlers that call onBackCLick and onNext. unbind reverses all of this and may
 * run only once per binding.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.renlerio.common.view.tablayout.SlidingTabLayout;

public class LoginMainActivity1_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is null once unbound.
   */
  private LoginMainActivity1 target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View ivBackView;

  private View tvRegisterView;

  @UiThread
  public LoginMainActivity1_ViewBinding(LoginMainActivity1 target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    LoginMainActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call to unbind reaches the exception above.
    this.target = null;

    target.tabsLogin = null;
    target.pagerLogin = null;
    target.iv_back = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;

    super.unbind();
  }

  @UiThread
  public LoginMainActivity1_ViewBinding(final LoginMainActivity1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabsLogin = Utils.findRequiredViewAsType(source, R.id.tabs_login, "field 'tabsLogin'", SlidingTabLayout.class);
    target.pagerLogin = Utils.findRequiredViewAsType(source, R.id.pager_login, "field 'pagerLogin'", ViewPager.class);
    // One lookup serves both the field and the click handler; the message names both uses in the
    // error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackCLick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onNext'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }
}
