/*
 * Binds AssignmentActivity's views: it finds the pager and the segment control under the given
 * root, writes them into the activity's fields, and routes back-icon clicks to onClick through a
 * debouncing listener. unbind clears these references and the listener, and may run only once per
 * binding.
 */
package com.evtavan.hy.exam.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.segmentcontrol.SegmentControl;

public class AssignmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AssignmentActivity target;

  private View ivBackView;

  @UiThread
  public AssignmentActivity_ViewBinding(AssignmentActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignmentActivity_ViewBinding(final AssignmentActivity target, View view) {
    super(target, view);
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type.
    target.mPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mSegmentControl = Utils.findRequiredViewAsType(view, R.id.segment_contro, "field 'mSegmentControl'", SegmentControl.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
    // The back-icon view is kept here so that unbind can detach its listener.
    ivBackView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssignmentActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mSegmentControl = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The parent's bindings are cleared after this class's own.
    super.unbind();
  }
}
