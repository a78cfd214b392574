/*
 * Binds DownloadedFragment to its layout on top of the base-class binding. The constructor calls
 * super first so the inherited views get bound. It then fills the list, empty view, delete bar,
 * check row, icon and check-all fields. Clicks on the delete and check-all labels go to
 * deleteLocalVideos and onClickCheck through debounced listeners. unbind releases this class's
 * fields and listeners before handing over to the base unbind.
 */
package com.evtavan.hy.polyv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;
import com.evtavan.hy.polyv.widget.DownloadListView;

public class DownloadedFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  /**
   * Non-null until unbind; the null check there relies on it.
   */
  private DownloadedFragment target;

  private View tvDeleteDownloadView;

  private View tvCheckAllView;

  @UiThread
  public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.download_listview = Utils.findRequiredViewAsType(source, R.id.download_listview, "field 'download_listview'", DownloadListView.class);
    target.downloaded_empty = Utils.findRequiredViewAsType(source, R.id.downloaded_empty, "field 'downloaded_empty'", LinearLayout.class);
    target.llayout_delete_download = Utils.findRequiredViewAsType(source, R.id.llayout_delete_download, "field 'llayout_delete_download'", LinearLayout.class);
    // The description names both the field and the method, and it appears in the exception if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_delete_download, "field 'tv_delete_download' and method 'deleteLocalVideos'");
    target.tv_delete_download = Utils.castView(view, R.id.tv_delete_download, "field 'tv_delete_download'", TextView.class);
    tvDeleteDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteLocalVideos();
      }
    });
    target.llayout_check = Utils.findRequiredViewAsType(source, R.id.llayout_check, "field 'llayout_check'", LinearLayout.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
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
  public void unbind() {
    DownloadedFragment target = this.target;
    // The check runs before any clearing, so a repeated call throws before it reaches
    // super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_listview = null;
    target.downloaded_empty = null;
    target.llayout_delete_download = null;
    target.tv_delete_download = null;
    target.llayout_check = null;
    target.iv_check = null;
    target.tv_check_all = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    tvDeleteDownloadView.setOnClickListener(null);
    tvDeleteDownloadView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;

    // Called last, so the base binding is released only after this class's own fields and
    // listeners are cleared.
    super.unbind();
  }
}
