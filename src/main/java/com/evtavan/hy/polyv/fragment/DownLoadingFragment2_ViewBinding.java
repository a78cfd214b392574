/*
 * Connects DownLoadingFragment2 to its inflated layout in the ButterKnife style. The constructor
 * looks up each required view by id in source and stores it in the fragment's field. Debounced
 * click listeners on five of those views call the fragment's start, wait, delete, set-all and
 * check-all handlers. Those five views are also kept here so unbind can detach their listeners
 * after the fragment fields are nulled. The binding can be released once: unbind clears target
 * first, so a second call throws.
 */
package com.evtavan.hy.polyv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class DownLoadingFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there treats a null value as an already released
   * binding.
   */
  private DownLoadingFragment2 target;

  /**
   * This and the four View fields below are held only so unbind can remove their click listeners;
   * the fragment's own fields are cleared separately.
   */
  private View tvStartDownloadView;

  private View tvWaitDownloadView;

  private View tvDeleteDownloadView;

  private View llayoutSetAllView;

  private View tvCheckAllView;

  @UiThread
  public DownLoadingFragment2_ViewBinding(final DownLoadingFragment2 target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the fragment field,
    // then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from source or the view has another type.
    target.expandContainer = Utils.findRequiredViewAsType(source, R.id.expand_container, "field 'expandContainer'", LinearLayout.class);
    target.downloading_empty = Utils.findRequiredViewAsType(source, R.id.downloading_empty, "field 'downloading_empty'", LinearLayout.class);
    target.llayout_bottom = Utils.findRequiredViewAsType(source, R.id.llayout_bottom, "field 'llayout_bottom'", LinearLayout.class);
    // Looked up untyped first so the same reference serves both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_start_download, "field 'tv_start_download' and method 'startDownload'");
    target.tv_start_download = Utils.castView(view, R.id.tv_start_download, "field 'tv_start_download'", TextView.class);
    tvStartDownloadView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid taps reach startDownload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_download, "field 'tv_wait_download' and method 'waitDownload'");
    target.tv_wait_download = Utils.castView(view, R.id.tv_wait_download, "field 'tv_wait_download'", TextView.class);
    tvWaitDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_download, "field 'tv_delete_download' and method 'deleteDownload'");
    target.tv_delete_download = Utils.castView(view, R.id.tv_delete_download, "field 'tv_delete_download'", TextView.class);
    tvDeleteDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDownload();
      }
    });
    // A LinearLayout is the click target here, and its clicks route to OnSetAllClick.
    view = Utils.findRequiredView(source, R.id.llayout_set_all, "field 'llayout_set_all' and method 'OnSetAllClick'");
    target.llayout_set_all = Utils.castView(view, R.id.llayout_set_all, "field 'llayout_set_all'", LinearLayout.class);
    llayoutSetAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSetAllClick();
      }
    });
    target.iv_set_icon = Utils.findRequiredViewAsType(source, R.id.iv_set_icon, "field 'iv_set_icon'", ImageView.class);
    target.tv_set_all = Utils.findRequiredViewAsType(source, R.id.tv_set_all, "field 'tv_set_all'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tv_check_all' and method 'onClickCheck'");
    target.tv_check_all = Utils.castView(view, R.id.tv_check_all, "field 'tv_check_all'", TextView.class);
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheck();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadingFragment2 target = this.target;
    // A repeated call stops here before it touches views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandContainer = null;
    target.downloading_empty = null;
    target.llayout_bottom = null;
    target.tv_start_download = null;
    target.tv_wait_download = null;
    target.tv_delete_download = null;
    target.llayout_set_all = null;
    target.iv_set_icon = null;
    target.tv_set_all = null;
    target.tv_check_all = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // fragment.
    tvStartDownloadView.setOnClickListener(null);
    tvStartDownloadView = null;
    tvWaitDownloadView.setOnClickListener(null);
    tvWaitDownloadView = null;
    tvDeleteDownloadView.setOnClickListener(null);
    tvDeleteDownloadView = null;
    llayoutSetAllView.setOnClickListener(null);
    llayoutSetAllView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
  }
}
