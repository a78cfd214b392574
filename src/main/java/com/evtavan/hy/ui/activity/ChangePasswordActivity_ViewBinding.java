/*
 * Binds ChangePasswordActivity's two ExpandEdittext2 fields and its cancel text through
 * ButterKnife after the base binding has run. The cancel and next views both send clicks to
 * onViewClicked, and unbind clears the fields and detaches both listeners.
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

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePasswordActivity target;

  /**
   * Both view references exist only so unbind can remove their click listeners.
   */
  private View viewTvCancle;

  private View viewTvNext;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both fields are required, so a layout without either id fails here.
    target.edit_old = Utils.findRequiredViewAsType(source, R.id.edit_old, "field 'edit_old'", ExpandEdittext2.class);
    target.edit_new = Utils.findRequiredViewAsType(source, R.id.edit_new, "field 'edit_new'", ExpandEdittext2.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_next gets no field of its own; the activity reaches it as tvNext from its base class, and
    // this binding only attaches the click handler.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind twice throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_old = null;
    target.edit_new = null;
    target.tvCancle = null;

    // Listeners are detached before the base unbind so that neither anonymous listener keeps the
    // activity reachable.
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
