/*
 * Binds the views of the downloaded-videos fragment's layout to its fields and wires two click
 * handlers, in the way ButterKnife bindings do. The constructor finds each required view in the
 * source view and casts it to the field's type. It also keeps the two clickable views so unbind
 * can detach their listeners. unbind may run only once: it clears the fragment's fields, removes
 * the listeners and then lets the base binding clear its own.
 */
package com.evtavan.hy.polyv.old;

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

public class FragmentOldDownloaded_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  /**
   * Held only until unbind, which sets it to null so a second unbind call can be detected.
   */
  private FragmentOldDownloaded target;

  private View deleteDownloadView;

  private View checkView;

  @UiThread
  public FragmentOldDownloaded_ViewBinding(FragmentOldDownloaded target, View source) {
    // The base binding fills the fields the parent fragment class declares before this class binds
    // its own.
    super(target, source);

    this.target = target;

    target.download_listview = Utils.findRequiredViewAsType(source, R.id.download_listview, "field 'download_listview'", DownloadListView.class);
    target.downloaded_empty = Utils.findRequiredViewAsType(source, R.id.downloaded_empty, "field 'downloaded_empty'", LinearLayout.class);
    target.llayout_delete_download = Utils.findRequiredViewAsType(source, R.id.llayout_delete_download, "field 'llayout_delete_download'", LinearLayout.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.tv_delete_download, "field 'tv_delete_download' and method 'deleteLocalVideos'");
    target.tv_delete_download = Utils.castView(view, R.id.tv_delete_download, "field 'tv_delete_download'", TextView.class);
    deleteDownloadView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs deleteLocalVideos only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteLocalVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_check, "field 'llayout_check' and method 'onClickCheck'");
    target.llayout_check = Utils.castView(view, R.id.llayout_check, "field 'llayout_check'", LinearLayout.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheck();
      }
    });
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentOldDownloaded target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_listview = null;
    target.downloaded_empty = null;
    target.llayout_delete_download = null;
    target.tv_delete_download = null;
    target.llayout_check = null;
    target.iv_check = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so these
    // views no longer hold on to it.
    deleteDownloadView.setOnClickListener(null);
    deleteDownloadView = null;
    checkView.setOnClickListener(null);
    checkView = null;

    super.unbind();
  }
}
