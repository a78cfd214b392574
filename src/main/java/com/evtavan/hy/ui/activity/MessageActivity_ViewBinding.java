/*
 * Binds MessageActivity's pager, add button, unread counter and segment control, and sends clicks
 * on the add and back buttons to its click method, after the base class has bound its own views.
 * unbind clears these fields and listeners, then hands over to the base unbind.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.segmentcontrol.SegmentControl;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  private View ivAddView;

  private View ivBackView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    // Base bindings run first, so the base class's views are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // The add button serves as both a field and a click target; the back button gets only a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'click'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'tvUnreadCount'", TextView.class);
    target.mSegmentControl = Utils.findRequiredViewAsType(source, R.id.segment_contro, "field 'mSegmentControl'", SegmentControl.class);
    // The back button has no activity field, so ivBackView is the only reference unbind can use to
    // detach its listener.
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
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second call fail here instead of acting on already-cleared
    // fields.
    this.target = null;

    target.mPager = null;
    target.ivAdd = null;
    target.tvUnreadCount = null;
    target.mSegmentControl = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Base unbind runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
