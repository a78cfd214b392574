/*
 * Finds LoginCodeActivity's views by id and assigns them to its public fields, and routes clicks
 * on the four clickable views to target.onClick through debouncing listeners. unbind reverses this
 * by clearing the fields and detaching the listeners.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.CodeInputView;

public class LoginCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginCodeActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View btnCodeClickView;

  private View ivBackClickView;

  private View getVoiceCodeClickView;

  private View changeCodeClickView;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
    btnCodeClickView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one is
    // handled, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.code_desc = Utils.findRequiredViewAsType(source, R.id.code_desc, "field 'code_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mErrorMsg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'mErrorMsg'", TextView.class);
    target.mCodeInputView = Utils.findRequiredViewAsType(source, R.id.code_input_view, "field 'mCodeInputView'", CodeInputView.class);
    view = Utils.findRequiredView(source, R.id.get_voice_code, "field 'get_voice_code' and method 'onClick'");
    target.get_voice_code = Utils.castView(view, R.id.get_voice_code, "field 'get_voice_code'", TextView.class);
    getVoiceCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_code, "field 'change_code' and method 'onClick'");
    target.change_code = Utils.castView(view, R.id.change_code, "field 'change_code'", TextView.class);
    changeCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. The listeners are
   * removed because each one holds a reference to the activity.
   */
  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_code = null;
    target.code_desc = null;
    target.iv_back = null;
    target.mTitle = null;
    target.mErrorMsg = null;
    target.mCodeInputView = null;
    target.get_voice_code = null;
    target.change_code = null;

    btnCodeClickView.setOnClickListener(null);
    btnCodeClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    getVoiceCodeClickView.setOnClickListener(null);
    getVoiceCodeClickView = null;
    changeCodeClickView.setOnClickListener(null);
    changeCodeClickView = null;

    // The superclass clears its own bindings only after this class's bindings are cleared.
    super.unbind();
  }
}
