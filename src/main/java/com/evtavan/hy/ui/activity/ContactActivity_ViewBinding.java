/*
 * Binds ContactActivity's QQ and phone rows and their text views under a root view, and routes
 * clicks on both rows to the activity's click method. The one-argument constructor uses the
 * window's decor view as the root. unbind clears the four fields and the two listeners before
 * calling the parent's unbind, and a second call throws.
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

public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled at the start of unbind, which is how a repeated unbind is detected.
   */
  private ContactActivity target;

  /**
   * Held apart from the activity fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View rlQqView;

  private View rlPhoneView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlQq = null;
    target.rlPhone = null;
    target.tvQq = null;
    target.tvPhone = null;

    rlQqView.setOnClickListener(null);
    rlQqView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;

    super.unbind();
  }

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both rows forward to the same click method, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'click'");
    target.rlQq = Utils.castView(view, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364141, "field 'rlPhone' and method 'click'");
    target.rlPhone = Utils.castView(view, 2131364141, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The two text views are display-only, so they are bound without listeners.
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, 2131365038, "field 'tvPhone'", TextView.class);
  }
}
