/*
 * Connects SetNewPswActivity to its layout: the constructor finds btn_ok, edit_psd and tv_xieyi in
 * source, fills okBtn and mExpandEdittext2, and routes clicks on btn_ok and tv_xieyi to
 * onViewClicked through debouncing listeners. unbind nulls those fields and listeners and refuses
 * a second call.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ExpandEdittext2;

public class SetNewPswActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetNewPswActivity target;

  private View btnOkView;
  private View tvXieyiView;

  @UiThread
  public SetNewPswActivity_ViewBinding(SetNewPswActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPswActivity_ViewBinding(final SetNewPswActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing btn_ok id fails here, with a description that names both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.btn_ok, "field 'okBtn'", AppCompatButton.class);
    btnOkView = view;
    // Debouncing drops repeat clicks that come before it re-enables, limiting duplicate password
    // update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExpandEdittext2 = Utils.findRequiredViewAsType(source, R.id.edit_psd, "field 'mExpandEdittext2'", ExpandEdittext2.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPswActivity target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okBtn = null;
    target.mExpandEdittext2 = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;

    // Runs last, after this class's views are released, undoing the superclass bindings that the
    // constructor made first.
    super.unbind();
  }
}
