/*
 * Wires SetPhoneCodeActivity's views for ButterKnife. The constructor looks up each required view
 * by id and stores it in the activity's public fields. It also sends clicks on btn_code and
 * tv_cancle through debouncing listeners to the activity's onClick. unbind reverses all of this
 * and must run only once.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ExpandEdittext2;

public class SetPhoneCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetPhoneCodeActivity target;

  private View btnCodeView;

  private View tvCancleView;

  @UiThread
  public SetPhoneCodeActivity_ViewBinding(SetPhoneCodeActivity target) {
    // The window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPhoneCodeActivity_ViewBinding(SetPhoneCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or has the wrong
    // type.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ExpandEdittext2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
    // The view is kept here so unbind can detach its listener later.
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPhoneCodeActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.btn_code = null;
    target.mTitle = null;
    target.tvCancle = null;

    // Detaching the listeners drops the anonymous classes that hold the activity reference.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;

    super.unbind();
  }
}
