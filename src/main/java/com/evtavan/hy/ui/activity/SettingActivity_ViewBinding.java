/*
 * Binds SettingActivity to its layout. After the base binding runs, it looks up each annotated
 * view in source, casts it into the matching field, and sets a debouncing click listener on the
 * nine clickable rows, each forwarding to click. Each clickable view is kept in a field so unbind
 * can remove its listener. unbind then nulls the activity fields and the target, and may run only
 * once.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; unbind checks it to detect a second call.
   */
  private SettingActivity target;

  private View logoutView;
  private View rlCacheView;
  private View rlLevelView;
  private View rlDownloadPathView;
  private View rlExpiredVodView;
  private View newVersionLayoutView;
  private View aboutLayoutView;
  private View pushSetLayoutView;
  private View accountLayoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // Base bindings run first, and super.unbind runs last, mirroring that order.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so the layout and the fields must stay in step.
    target.sbTz = Utils.findRequiredViewAsType(source, R.id.sb_tz, "field 'sbTz'", SwitchButton.class);
    target.sbHt = Utils.findRequiredViewAsType(source, R.id.sb_ht, "field 'sbHt'", SwitchButton.class);
    target.sbXf = Utils.findRequiredViewAsType(source, R.id.sb_xf, "field 'sbXf'", SwitchButton.class);
    target.sbWifiPlay = Utils.findRequiredViewAsType(source, R.id.sb_wifi_play, "field 'sbWifiPlay'", SwitchButton.class);
    target.sbWl = Utils.findRequiredViewAsType(source, R.id.sb_wl, "field 'sbWl'", SwitchButton.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.expiredVodSize = Utils.findRequiredViewAsType(source, R.id.tv_expired_vod_size, "field 'expiredVodSize'", TextView.class);
    target.tvQxd = Utils.findRequiredViewAsType(source, R.id.tv_qxd, "field 'tvQxd'", TextView.class);
    // The logout view is both a field and a click target, so it is looked up once, cast for
    // btLogout and given the listener.
    view = Utils.findRequiredView(source, R.id.logout, "field 'btLogout' and method 'click'");
    target.btLogout = Utils.castView(view, R.id.logout, "field 'btLogout'", TextView.class);
    logoutView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been posted, so a
    // fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'click'");
    rlCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "method 'click'");
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_download_path, "method 'click'");
    rlDownloadPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expired_vod, "method 'click'");
    rlExpiredVodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_version_layout, "method 'click'");
    newVersionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "method 'click'");
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_set_layout, "method 'click'");
    pushSetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_layout, "method 'click'");
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbTz = null;
    target.sbHt = null;
    target.sbXf = null;
    target.sbWifiPlay = null;
    target.sbWl = null;
    target.tvCache = null;
    target.expiredVodSize = null;
    target.tvQxd = null;
    target.btLogout = null;
    target.tvVersion = null;

    // Listeners are removed so the views stop holding references to this binding and its target.
    logoutView.setOnClickListener(null);
    logoutView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
    rlDownloadPathView.setOnClickListener(null);
    rlDownloadPathView = null;
    rlExpiredVodView.setOnClickListener(null);
    rlExpiredVodView = null;
    newVersionLayoutView.setOnClickListener(null);
    newVersionLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    pushSetLayoutView.setOnClickListener(null);
    pushSetLayoutView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;

    super.unbind();
  }
}
