/*
 * Binds the fragment's views by id onto its fields and wires the rl_downloaded view to
 * onDownloadingClick; unbind reverses this and may run only once.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;
import com.evtavan.hy.customview.RingProgressBar;

public class UserDownloadFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  private UserDownloadFragment target;

  private View rlDownloadedView;

  @UiThread
  public UserDownloadFragment_ViewBinding(final UserDownloadFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.courseList = Utils.findRequiredViewAsType(source, R.id.downloaded_course_list, "field 'courseList'", ListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.view_rpg, "field 'mProgressBar'", RingProgressBar.class);
    target.tv_downloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tv_downloading'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.rl_download = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rl_download'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_downloaded, "method 'onDownloadingClick'");
    rlDownloadedView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadingClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserDownloadFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.courseList = null;
    target.mProgressBar = null;
    target.tv_downloading = null;
    target.tv_surplus = null;
    target.ivDownload = null;
    target.rl_download = null;

    // Removing the listener drops the lambda's reference to the fragment.
    rlDownloadedView.setOnClickListener(null);
    rlDownloadedView = null;

    // Called last so the base binding can clear the fields it set.
    super.unbind();
  }
}
