/*
 * Binds the notification settings screen's views onto NotificationCheckActivity fields and sends
 * clicks on five text views to its onclick method. It builds on the bindings made by the
 * BaseActivity binding, which run first through the super call. The five SwitchButtons and the
 * bottom layout are bound as fields only, so this binding gives the switches no listener. Each
 * clickable view is kept in its own field so that unbind can detach its listener, and unbind also
 * nulls every activity field set here.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class NotificationCheckActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The first unbind sets this to null, which makes any later unbind throw.
   */
  private NotificationCheckActivity target;

  private View switchViewClickView;

  private View switchViewFirstClickView;

  private View switchViewSecondClickView;

  private View switchViewThirdClickView;

  private View switchViewFourClickView;

  @UiThread
  public NotificationCheckActivity_ViewBinding(NotificationCheckActivity target) {
    // Looks views up in the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationCheckActivity_ViewBinding(final NotificationCheckActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.sb_tz, "field 'mSwitchButton'", SwitchButton.class);
    target.mSwitchButtonFirst = Utils.findRequiredViewAsType(source, R.id.sb_p2p, "field 'mSwitchButtonFirst'", SwitchButton.class);
    target.mSwitchButtonSecond = Utils.findRequiredViewAsType(source, R.id.sb_vip_notification, "field 'mSwitchButtonSecond'", SwitchButton.class);
    target.mSwitchButtonThird = Utils.findRequiredViewAsType(source, R.id.sb_public_notification, "field 'mSwitchButtonThird'", SwitchButton.class);
    target.mSwitchButtonFour = Utils.findRequiredViewAsType(source, R.id.sb_action_notification, "field 'mSwitchButtonFour'", SwitchButton.class);
    // Looked up once and used both as mSwitchView and as the click target, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.swicth_view, "field 'mSwitchView' and method 'onclick'");
    target.mSwitchView = Utils.castView(view, R.id.swicth_view, "field 'mSwitchView'", TextView.class);
    switchViewClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs; the activity's own fast-click check applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows share onclick, which branches on the clicked view's id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swicth_view_first, "field 'mSwitchViewFirst' and method 'onclick'");
    target.mSwitchViewFirst = Utils.castView(view, R.id.swicth_view_first, "field 'mSwitchViewFirst'", TextView.class);
    switchViewFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swicth_view_second, "field 'mSwitchViewSecond' and method 'onclick'");
    target.mSwitchViewSecond = Utils.castView(view, R.id.swicth_view_second, "field 'mSwitchViewSecond'", TextView.class);
    switchViewSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swicth_view_third, "field 'mSwitchViewThird' and method 'onclick'");
    target.mSwitchViewThird = Utils.castView(view, R.id.swicth_view_third, "field 'mSwitchViewThird'", TextView.class);
    switchViewThirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swicth_view_four, "field 'mSwitchViewFour' and method 'onclick'");
    target.mSwitchViewFour = Utils.castView(view, R.id.swicth_view_four, "field 'mSwitchViewFour'", TextView.class);
    switchViewFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'mBottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationCheckActivity target = this.target;
    // A second call fails here because the field is cleared just below, before any other step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchButton = null;
    target.mSwitchButtonFirst = null;
    target.mSwitchButtonSecond = null;
    target.mSwitchButtonThird = null;
    target.mSwitchButtonFour = null;
    target.mSwitchView = null;
    target.mSwitchViewFirst = null;
    target.mSwitchViewSecond = null;
    target.mSwitchViewThird = null;
    target.mSwitchViewFour = null;
    target.mBottomLayout = null;

    // Removing the listeners releases the anonymous listener objects, which keep a reference to
    // the activity.
    switchViewClickView.setOnClickListener(null);
    switchViewClickView = null;
    switchViewFirstClickView.setOnClickListener(null);
    switchViewFirstClickView = null;
    switchViewSecondClickView.setOnClickListener(null);
    switchViewSecondClickView = null;
    switchViewThirdClickView.setOnClickListener(null);
    switchViewThirdClickView = null;
    switchViewFourClickView.setOnClickListener(null);
    switchViewFourClickView = null;

    // Parent bindings are released after this class's own fields.
    super.unbind();
  }
}
