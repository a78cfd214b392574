/*
 * Looks up IMDialogActivity's pager and transparent layout in the source view and stores them in
 * its fields. Both lookups are optional, so a missing id leaves the field null instead of
 * throwing. unbind() nulls them and then calls the base unbind.
 */
package com.evtavan.hy.player.chatroom.new_ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class IMDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IMDialogActivity target;

  @UiThread
  public IMDialogActivity_ViewBinding(IMDialogActivity target) {
    // With no view given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMDialogActivity_ViewBinding(IMDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPager = Utils.findOptionalViewAsType(source, R.id.view_page, "field 'mPager'", ViewPager.class);
    target.trasLayout = Utils.findOptionalViewAsType(source, R.id.tras_layout, "field 'trasLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IMDialogActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.trasLayout = null;

    super.unbind();
  }
}
