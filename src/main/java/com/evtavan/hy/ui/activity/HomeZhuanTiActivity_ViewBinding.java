/*
 * Looks up HomeZhuanTiActivity's title, next text, load-more text, poster, scroll view and
 * recycler under a root view and assigns them to the activity's fields. Taps on tv_next and
 * iv_back go to the activity's onViewClicked. unbind clears those fields and both click listeners
 * before handing off to the base binding.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.SmartScrollView;

public class HomeZhuanTiActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected and rejected.
   */
  private HomeZhuanTiActivity target;

  /**
   * Kept so unbind can remove the listener from tv_next.
   */
  private View tvNextView;

  private View ivBackView;

  @UiThread
  public HomeZhuanTiActivity_ViewBinding(HomeZhuanTiActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    HomeZhuanTiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind throw even if the cleanup below fails.
    this.target = null;

    target.tvTitle = null;
    target.tvNext = null;
    target.loadMoreDesc = null;
    target.ivPost = null;
    target.mScrollView = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops their captured reference to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding is released only after this class has cleared its own fields.
    super.unbind();
  }

  @UiThread
  public HomeZhuanTiActivity_ViewBinding(final HomeZhuanTiActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The same view backs the tvNext field and the click method, and the cast on the next line
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadMoreDesc = Utils.findRequiredViewAsType(source, R.id.load_more_desc, "field 'loadMoreDesc'", TextView.class);
    target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPost'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", SmartScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // iv_back is bound only for its click method, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
