/*
 * Connects ForgetPassActivity's layout to its fields. The constructor looks up each required view
 * by id under the source view, casts it and assigns it to the activity. The five clickable views
 * each get a debouncing listener that forwards to target.click(), which switches on the view id.
 * unbind() nulls the activity fields, detaches those listeners and then calls the base unbind.
 * Construct it after the content view is set, and call unbind at most once.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.ImgCodeView2;

 public class ForgetPassActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value is how a second unbind is detected.
   */
  private ForgetPassActivity target;

  /**
   * Held only so unbind can detach their listeners. iv_back has no activity field, so ivBackView
   * is its only reference here.
   */
  private View btnLoginView;
  private View getVoiceCodeView;
  private View changeCodeView;
  private View btnCodeView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be inflated or
   * every required lookup fails.
   */
  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    // The base binding binds its own views before this subclass binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is another type; the quoted
    // text names the field in that error.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ExpandEdittext2.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", ExpandEdittext2.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ExpandEdittext2.class);
    target.mImgCodeView = Utils.findRequiredViewAsType(source, R.id.img_code_view, "field 'mImgCodeView'", ImgCodeView2.class);
    // Views that are both fields and click targets are found once, cast separately, and remembered
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.voice_note_layout = Utils.findRequiredViewAsType(source, R.id.voice_note_layout, "field 'voice_note_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.get_voice_code, "field 'get_voice_code' and method 'click'");
    target.get_voice_code = Utils.castView(view, R.id.get_voice_code, "field 'get_voice_code'", TextView.class);
    getVoiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_code, "field 'change_code' and method 'click'");
    target.change_code = Utils.castView(view, R.id.change_code, "field 'change_code'", TextView.class);
    changeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.msg_text = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg_text'", TextView.class);
    target.change_code_layout = Utils.findRequiredViewAsType(source, R.id.change_code_layout, "field 'change_code_layout'", LinearLayout.class);
    target.icon_sms = Utils.findRequiredViewAsType(source, R.id.icon_sms, "field 'icon_sms'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'click'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llayoutMore = Utils.findRequiredViewAsType(source, R.id.llayout_more, "field 'llayoutMore'", LinearLayout.class);
    target.llayoutTop = Utils.findRequiredViewAsType(source, R.id.llayout_top, "field 'llayoutTop'", LinearLayout.class);
    // iv_back is bound only for its click, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A second call throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.editPassword = null;
    target.mImgCodeView = null;
    target.btnLogin = null;
    target.voice_note_layout = null;
    target.get_voice_code = null;
    target.change_code = null;
    target.msg_text = null;
    target.change_code_layout = null;
    target.icon_sms = null;
    target.btn_code = null;
    target.llayoutMore = null;
    target.llayoutTop = null;

    // Removing the listeners drops their captured reference to target, which lets the activity be
    // released.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    getVoiceCodeView.setOnClickListener(null);
    getVoiceCodeView = null;
    changeCodeView.setOnClickListener(null);
    changeCodeView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
