/*
 * Wires SetNickActivity's views and clicks. The constructor looks up each required view in source,
 * assigns the activity's fields, and sends taps on the submit text and the clear icon to
 * onViewClicked. unbind reverses all of it.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class SetNickActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetNickActivity target;

  private View tvAnsPutView;

  private View ivClearNickView;

  @UiThread
  public SetNickActivity_ViewBinding(SetNickActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNickActivity_ViewBinding(final SetNickActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvAnsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ans_title, "field 'tvAnsTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, and uses the description text
    // in its message.
    view = Utils.findRequiredView(source, R.id.tv_ans_put, "field 'tvAnsPut' and method 'onViewClicked'");
    target.tvAnsPut = Utils.castView(view, R.id.tv_ans_put, "field 'tvAnsPut'", TextView.class);
    tvAnsPutView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a rapid
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPutNick = Utils.findRequiredViewAsType(source, R.id.et_put_nick, "field 'etPutNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_nick, "field 'ivClearNick' and method 'onViewClicked'");
    target.ivClearNick = Utils.castView(view, R.id.iv_clear_nick, "field 'ivClearNick'", ImageView.class);
    ivClearNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetNickActivity target = this.target;
    // A second unbind throws instead of running again, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnsTitle = null;
    target.tvAnsPut = null;
    target.etPutNick = null;
    target.ivClearNick = null;

    tvAnsPutView.setOnClickListener(null);
    tvAnsPutView = null;
    ivClearNickView.setOnClickListener(null);
    ivClearNickView = null;

    super.unbind();
  }
}
