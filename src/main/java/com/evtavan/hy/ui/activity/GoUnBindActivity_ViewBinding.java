/*
 * Connects GoUnBindActivity to its layout. The constructor fills six view fields and routes clicks
 * on the skip text, the unbind button and the support line to the single onViewClicked handler,
 * which tells them apart by view id. unbind clears the fields and detaches the three listeners
 * before the base binding runs its own cleanup.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class GoUnBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoUnBindActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View tvNextView;

  private View btGoUnbindView;

  private View tvLineGirlView;

  @UiThread
  public GoUnBindActivity_ViewBinding(GoUnBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoUnBindActivity_ViewBinding(final GoUnBindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Each clickable view is looked up once as a plain View for the listener and then cast for the
    // typed field; the cast fails if the layout uses another view type.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // Debounced listeners drop repeated taps that arrive before the next frame, so a quick double
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_go_unbind, "field 'btGoUnbind' and method 'onViewClicked'");
    target.btGoUnbind = Utils.castView(view, R.id.bt_go_unbind, "field 'btGoUnbind'", Button.class);
    btGoUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_girl, "field 'tvLineGirl' and method 'onViewClicked'");
    target.tvLineGirl = Utils.castView(view, R.id.tv_line_girl, "field 'tvLineGirl'", TextView.class);
    tvLineGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoUnBindActivity target = this.target;
    // Calling unbind twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.tvContent = null;
    target.btGoUnbind = null;
    target.tvLineGirl = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    btGoUnbindView.setOnClickListener(null);
    btGoUnbindView = null;
    tvLineGirlView.setOnClickListener(null);
    tvLineGirlView = null;

    super.unbind();
  }
}
