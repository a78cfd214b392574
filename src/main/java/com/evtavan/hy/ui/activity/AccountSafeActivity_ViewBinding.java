/*
 * Binds AccountSafeActivity's views and click handlers to its layout. The constructor looks up
 * each id, assigns the activity's public view fields, and wires five views to the activity's
 * click(View). unbind() undoes this, clearing the fields and removing the listeners. The five
 * clickable views are kept in fields only so that unbind() can detach their listeners.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class AccountSafeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private AccountSafeActivity target;

  private View btCopyClick;
  private View rlChangeClick;
  private View phoneLayoutClick;
  private View passwordLayoutClick;
  private View unregistLayoutClick;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type, and the message names the field.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_copy, "field 'btCopy' and method 'click'");
    target.btCopy = Utils.castView(view, R.id.bt_copy, "field 'btCopy'", TextView.class);
    btCopyClick = view;
    // A debouncing listener drops further clicks on debounced views until the first click has been
    // handled, so a fast double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvChangePswd = Utils.findRequiredViewAsType(source, R.id.tv_change_pswd, "field 'tvChangePswd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change, "field 'rlChange' and method 'click'");
    target.rlChange = Utils.castView(view, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    rlChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These three views get a listener but no field, so the activity cannot reach them directly.
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'click'");
    phoneLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_layout, "method 'click'");
    passwordLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregist_layout, "method 'click'");
    unregistLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvPhone = null;
    target.btCopy = null;
    target.tvChangePswd = null;
    target.rlChange = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    btCopyClick.setOnClickListener(null);
    btCopyClick = null;
    rlChangeClick.setOnClickListener(null);
    rlChangeClick = null;
    phoneLayoutClick.setOnClickListener(null);
    phoneLayoutClick = null;
    passwordLayoutClick.setOnClickListener(null);
    passwordLayoutClick = null;
    unregistLayoutClick.setOnClickListener(null);
    unregistLayoutClick = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
