/*
 * Binds the activity's views after inflation. The constructor looks up the two storage views by id
 * and stores them in the activity's fields. It also attaches a debounced click listener to tv_next
 * that calls onHeadNextClick, and unbind undoes both.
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

public class DownloadingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadingActivity target;

  private View tvNextView;

  @UiThread
  public DownloadingActivity_ViewBinding(DownloadingActivity target) {
    // With no root view given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadingActivity_ViewBinding(final DownloadingActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws an exception naming the field if the id is absent or the view has
    // another type.
    target.llayout_memory = Utils.findRequiredViewAsType(source, R.id.llayout_memory, "field 'llayout_memory'", LinearLayout.class);
    target.tv_memory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tv_memory'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onHeadNextClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadingActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_memory = null;
    target.tv_memory = null;

    // Removing the listener drops its reference to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
