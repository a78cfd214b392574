/*
 * Connects LoginPhoneActivity's fields to its layout and routes its events. Three views get
 * debounced click handlers that all call the activity's single onClick, which tells them apart by
 * view id. The checkbox gets a checked-change listener that calls onCheckedChanged. unbind nulls
 * the fields, detaches every listener and may run only once.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ExpandEdittext2;

public class LoginPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginPhoneActivity target;

  /**
   * These four retained views exist only so unbind can remove their listeners.
   */
  private View btnCodeView;

  private View btnCodeDebugView;

  private View tvXieyiView;

  private View checkboxView;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of touching a released activity.
    this.target = null;

    target.editPhone = null;
    target.btn_code = null;
    target.btnCodeDebug = null;
    target.mBtXieYi = null;
    target.mCheckBox = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnCodeDebugView.setOnClickListener(null);
    btnCodeDebugView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
    // The checkbox is held as a plain View, so its checked-change listener is removed through the
    // same CompoundButton cast used to attach it.
    checkboxView = null;

    super.unbind();
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ExpandEdittext2.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets onClick switch on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_debug, "field 'btnCodeDebug' and method 'onClick'");
    target.btnCodeDebug = Utils.castView(view, R.id.btn_code_debug, "field 'btnCodeDebug'", TextView.class);
    btnCodeDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'mBtXieYi' and method 'onClick'");
    target.mBtXieYi = Utils.castView(view, R.id.tv_xieyi, "field 'mBtXieYi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Checked changes are not debounced like clicks, so every toggle reaches onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckBox' and method 'onCheckedChanged'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    checkboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }
}
