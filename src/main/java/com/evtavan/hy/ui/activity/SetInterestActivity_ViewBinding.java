/*
 * Connects SetInterestActivity's two bound view fields and its close button to views found by id
 * under a root view, and undoes that on unbind. The one-argument constructor uses the window's
 * decor view as root. The lookups are required, so a missing id or wrong view type fails at bind
 * time. Taps on the close view reach onViewClicked through ButterKnife's debouncing listener.
 * unbind nulls the fields and the listener and throws if it is called a second time.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class SetInterestActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private SetInterestActivity target;

  private View ivInterentCloseView;

  @UiThread
  public SetInterestActivity_ViewBinding(SetInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetInterestActivity_ViewBinding(SetInterestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.llRv = Utils.findRequiredViewAsType(source, R.id.ll_rv, "field 'llRv'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_interent_close, "method 'onViewClicked'");
    ivInterentCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetInterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseCount = null;
    target.llRv = null;

    ivInterentCloseView.setOnClickListener(null);
    ivInterentCloseView = null;

    super.unbind();
  }
}
