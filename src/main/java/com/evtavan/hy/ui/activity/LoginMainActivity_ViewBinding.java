/*
 * Connects LoginMainActivity's back image and four login entries from its layout to the activity's
 * fields. Only the back image gets a debounced click handler, which calls onBackCLick. unbind
 * detaches that handler, nulls the fields and then lets the base binding clean up; it throws if
 * called twice.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class LoginMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginMainActivity target;

  /**
   * Only the back image has a listener, so it is the only view the binding keeps.
   */
  private View ivBackView;

  @UiThread
  public LoginMainActivity_ViewBinding(LoginMainActivity target) {
    // The window's decor view is the lookup root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    LoginMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes a repeated unbind fail at once instead of working on a released
    // activity.
    this.target = null;

    target.iv_back = null;
    target.mWXLoginBt = null;
    target.mPhoneLoginBt = null;
    target.mAccountLoginBt = null;
    target.mQqLoginBt = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }

  @UiThread
  public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackCLick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackCLick();
      }
    });
    // Each of these four lookups fails with the quoted field name if the id is missing or the view
    // has another type.
    target.mWXLoginBt = Utils.findRequiredViewAsType(source, R.id.bt_weixin, "field 'mWXLoginBt'", TextView.class);
    target.mPhoneLoginBt = Utils.findRequiredViewAsType(source, R.id.btn_login_phone, "field 'mPhoneLoginBt'", TextView.class);
    target.mAccountLoginBt = Utils.findRequiredViewAsType(source, R.id.account_login, "field 'mAccountLoginBt'", LinearLayout.class);
    target.mQqLoginBt = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'mQqLoginBt'", LinearLayout.class);
  }
}
