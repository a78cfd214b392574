/*
 * Wires the course grid row's six views into its holder and releases them again. The constructor
 * looks up each id under the inflated row and assigns the result to the matching holder field;
 * unbind nulls the same fields. Construction must come before unbind, and unbind works only once,
 * since a second call throws.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class CourseGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseGridAdapter.ViewHolder target;

  @UiThread
  public CourseGridAdapter$ViewHolder_ViewBinding(CourseGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view of another class, makes ButterKnife
    // throw with the quoted field description in the message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivLiveStatus = Utils.findRequiredViewAsType(source, R.id.iv_live_status, "field 'ivLiveStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails the null check above
    // instead of clearing again.
    this.target = null;

    target.iv = null;
    target.ivType = null;
    target.tv = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.ivLiveStatus = null;
  }
}
