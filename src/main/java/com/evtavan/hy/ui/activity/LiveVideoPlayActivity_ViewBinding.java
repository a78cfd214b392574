/*
 * Binds LiveVideoPlayActivity's views and sends clicks on back, share, the download-video icon and
 * the play icon to onViewClicked. Back and share get both a field and a listener. The
 * download-video and play icons get only a listener and have no field on the activity. unbind
 * clears the eleven fields, removes the four listeners through the stored views, and then lets the
 * base binding unbind.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class LiveVideoPlayActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private LiveVideoPlayActivity target;

  /**
   * Kept only for removing listeners in unbind; for two of these views this is the only reference
   * held.
   */
  private View ivBackView;
  private View ivShareView;
  private View ivDownVideoView;
  private View ivPlayView;

  @UiThread
  public LiveVideoPlayActivity_ViewBinding(LiveVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoPlayActivity_ViewBinding(final LiveVideoPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvChapterList = Utils.findRequiredViewAsType(source, R.id.rv_chapter_list, "field 'rvChapterList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.titleHide = Utils.findRequiredViewAsType(source, R.id.rl_title_hide, "field 'titleHide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tabContent = Utils.findRequiredViewAsType(source, R.id.rl_tab_content, "field 'tabContent'", RelativeLayout.class);
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
    target.rlPlayContent = Utils.findRequiredViewAsType(source, R.id.rl_play_content, "field 'rlPlayContent'", RelativeLayout.class);
    target.tvVideoMessage = Utils.findRequiredViewAsType(source, R.id.tv_video_message, "field 'tvVideoMessage'", TextView.class);
    target.llStartContent = Utils.findRequiredViewAsType(source, R.id.ll_start_content, "field 'llStartContent'", LinearLayout.class);
    // Only the click handler needs this view, so it is found without a cast and never assigned to
    // the activity; the error text names just the method.
    view = Utils.findRequiredView(source, R.id.iv_down_video, "method 'onViewClicked'");
    ivDownVideoView = view;
    // Same debounced routing as the other clickable views: a rapid repeat click is dropped before
    // it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapterList = null;
    target.swipeLayout = null;
    target.titleHide = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivCover = null;
    target.tabContent = null;
    target.fragmentContent = null;
    target.rlPlayContent = null;
    target.tvVideoMessage = null;
    target.llStartContent = null;

    // All four stored views are needed here, since two of them are not reachable through any
    // activity field.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivDownVideoView.setOnClickListener(null);
    ivDownVideoView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;

    super.unbind();
  }
}
