/*
 * Finds the four optional header views by id in the fragment's view and assigns them to its
 * fields, leaving any missing one null. unbind() clears them once; the target is nulled first, so
 * a second call throws.
 */
package com.evtavan.hy.player.chatroom.new_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class P2PDialogFragment_ViewBinding implements Unbinder {
  private P2PDialogFragment target;

  @UiThread
  public P2PDialogFragment_ViewBinding(P2PDialogFragment target, View source) {
    this.target = target;

    target.toLivingBt = Utils.findOptionalViewAsType(source, R.id.in_living2, "field 'toLivingBt'", ImageView.class);
    target.toListBt = Utils.findOptionalViewAsType(source, R.id.img_back, "field 'toListBt'", ImageView.class);
    target.iv_role_tag = Utils.findOptionalViewAsType(source, R.id.iv_role_tag, "field 'iv_role_tag'", ImageView.class);
    target.nickName = Utils.findOptionalViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    P2PDialogFragment target = this.target;
    // Guards against unbinding twice; the first call drops the target before clearing the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toLivingBt = null;
    target.toListBt = null;
    target.iv_role_tag = null;
    target.nickName = null;
  }
}
