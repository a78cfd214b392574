/*
 * Binds the tab strip and the more-link TextView into the activity's fields and routes debounced
 * tv_next clicks to onHeadNextClick. unbind nulls those fields, detaches the click listener and
 * throws if called a second time.
 */
package com.evtavan.hy.polyv.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.polyv.widget.PagerSlidingTabStrip;

public class DownloadedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadedActivity target;

  private View tvNext;

  @UiThread
  public DownloadedActivity_ViewBinding(DownloadedActivity target) {
    // Binds against the window's decor view, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    DownloadedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields set in the constructor so the activity no longer holds these views.
    target.tabsDownload = null;
    target.tv_downloadore_more = null;

    tvNext.setOnClickListener(null);
    this.tvNext = null;

    super.unbind();
  }

  @UiThread
  public DownloadedActivity_ViewBinding(final DownloadedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type.
    target.tabsDownload = Utils.findRequiredViewAsType(source, R.id.tabs_download, "field 'tabsDownload'", PagerSlidingTabStrip.class);
    target.tv_downloadore_more = Utils.findRequiredViewAsType(source, R.id.tv_downloadore_more, "field 'tv_downloadore_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onHeadNextClick'");
    tvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadNextClick();
      }
    });
  }
}
