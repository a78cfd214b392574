/*
 * Connects SetLoginPsdActivity to its layout: the constructor looks up each required view in
 * source, stores it in the activity's fields, and attaches click listeners that route
 * btn_complete, tv_agree and tv_xieyi to onclick. unbind reverses this by nulling the fields and
 * listeners, and it throws if called a second time.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ExpandEdittext2;

public class SetLoginPsdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetLoginPsdActivity target;

  private View btnCompleteView;
  private View tvAgreeView;
  private View tvXieyiView;

  @UiThread
  public SetLoginPsdActivity_ViewBinding(SetLoginPsdActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPsdActivity_ViewBinding(final SetLoginPsdActivity target, View source) {
    // The superclass binds the base activity's views first; unbind calls super last, mirroring
    // that order.
    super(target, source);

    this.target = target;

    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ExpandEdittext2.class);
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a renamed id surfaces at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onclick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, limiting
    // duplicate registration submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlIsRegister = Utils.findRequiredViewAsType(source, R.id.rl_is_register, "field 'rlIsRegister'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onclick'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_xieyi has no field; only its view is kept so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onclick'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetLoginPsdActivity target = this.target;
    // target is nulled on the first unbind, so this check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword = null;
    target.btnComplete = null;
    target.rlIsRegister = null;
    target.tv_agree = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;

    super.unbind();
  }
}
