/*
 * Butter Knife view binding for `CourseClassifyActivity`. The constructor looks up the top bar,
 * category view, search hint and marquee by id and stores them in the activity's fields. It also
 * routes clicks on `ll_search` and `iv_back` to `onViewClicked` through debouncing listeners.
 * `unbind` clears those fields and listeners, and then the base class bindings.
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
import com.evtavan.hy.customview.CourseClassifyView;
import com.sunfusheng.marqueeview.MarqueeView;

public class CourseClassifyActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private CourseClassifyActivity target;

  private View llSearchView;

  private View ivBackView;

  @UiThread
  public CourseClassifyActivity_ViewBinding(CourseClassifyActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseClassifyActivity_ViewBinding(final CourseClassifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so the activity's fields are never left null after binding.
    target.mainTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mainTopBar'", LinearLayout.class);
    target.course_cv = Utils.findRequiredViewAsType(source, R.id.course_cv, "field 'course_cv'", CourseClassifyView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.search_hint, "field 'searchHint'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CourseClassifyActivity target = this.target;
    // Calling `unbind` a second time fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopBar = null;
    target.course_cv = null;
    target.searchHint = null;
    target.marqueeView = null;

    // Detaching the listeners stops the retained views from holding a reference to the finished
    // activity.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
