/*
 * Connects FirstPushOpenActivity to its layout by finding the skip and open-notice views and
 * storing them in the activity's fields. It routes clicks on both views to onViewClicked. The
 * views are also kept here so that unbind can detach their listeners and clear the activity's
 * fields.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class FirstPushOpenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FirstPushOpenActivity target;

  private View skipTvView;

  private View tvOpenNoticeView;

  @UiThread
  public FirstPushOpenActivity_ViewBinding(FirstPushOpenActivity target) {
    // With only the activity given, the window's decor view becomes the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstPushOpenActivity_ViewBinding(final FirstPushOpenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so both views must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'btSkip' and method 'onViewClicked'");
    target.btSkip = Utils.castView(view, R.id.skip_tv, "field 'btSkip'", TextView.class);
    skipTvView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_notice, "field 'btOpenNotice' and method 'onViewClicked'");
    target.btOpenNotice = Utils.castView(view, R.id.tv_open_notice, "field 'btOpenNotice'", TextView.class);
    tvOpenNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstPushOpenActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSkip = null;
    target.btOpenNotice = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    skipTvView.setOnClickListener(null);
    skipTvView = null;
    tvOpenNoticeView.setOnClickListener(null);
    tvOpenNoticeView = null;

    super.unbind();
  }
}
