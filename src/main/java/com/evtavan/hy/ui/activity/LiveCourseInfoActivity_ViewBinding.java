/*
 * Binds LiveCourseInfoActivity's views from a layout root. Clicks on the call row, the bottom
 * button, the down icon and the share icon all go to onViewClicked, which gets the clicked view to
 * tell them apart. The other fields are only looked up. The clickable views are also kept here, so
 * that unbind can detach their listeners after it clears the activity's fields. The base binding
 * unbinds last.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.tablayout.TabLayout;

public class LiveCourseInfoActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * Held until unbind, which treats null here as a sign that bindings were already cleared.
   */
  private LiveCourseInfoActivity target;

  /**
   * Kept only so unbind can remove the click listeners after the activity's fields are nulled.
   */
  private View llCallView;
  private View tvBottomButtonView;
  private View ivDownView;
  private View ivShareView;

  @UiThread
  public LiveCourseInfoActivity_ViewBinding(LiveCourseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCourseInfoActivity_ViewBinding(final LiveCourseInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports what depended on
    // it.
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallView = view;
    // The debouncing listener drops a second click that comes before it re-enables itself after a
    // handled one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    // The cast checks that the view found is a LongPressView and throws otherwise.
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", LongPressView.class);
    tvBottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one step.
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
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
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", Toolbar.class);
    target.rvChapterList = Utils.findRequiredViewAsType(source, R.id.rv_chapter_list, "field 'rvChapterList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.outMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'outMagicIndicator'", TabLayout.class);
    target.ivYy = Utils.findRequiredViewAsType(source, R.id.iv_yy, "field 'ivYy'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCourseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCall = null;
    target.tvBottomButton = null;
    target.llBottomButton = null;
    target.llBottom = null;
    target.ivDown = null;
    target.ivShare = null;
    target.topBar = null;
    target.rvChapterList = null;
    target.swipeLayout = null;
    target.outMagicIndicator = null;
    target.ivYy = null;
    target.ivBack = null;
    target.tvTitle = null;

    // The listeners are removed through the stored views, because the activity's fields are
    // already null here.
    llCallView.setOnClickListener(null);
    llCallView = null;
    tvBottomButtonView.setOnClickListener(null);
    tvBottomButtonView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    super.unbind();
  }
}
