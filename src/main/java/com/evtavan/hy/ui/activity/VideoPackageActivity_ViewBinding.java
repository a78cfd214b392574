/*
 * Resolves each layout id used by VideoPackageActivity into the matching activity field. Five
 * views (bottom button, back, get, share and the call layout) also get a debouncing listener that
 * forwards to the single onViewClicked, and these views are also kept in private fields. unbind
 * nulls every field the constructor set, detaches those five listeners, and then delegates to the
 * BaseStatus2Activity binding. Any field added to the constructor needs a matching null in unbind.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class VideoPackageActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private VideoPackageActivity target;

  private View tvBottomButtonView;

  private View ivBackView;

  private View tvGetView;

  private View ivShareView;

  private View llCallView;

  @UiThread
  public VideoPackageActivity_ViewBinding(VideoPackageActivity target) {
    // Uses the decor view as the search root, so views anywhere in the window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPackageActivity_ViewBinding(final VideoPackageActivity target, View source) {
    // The base binding runs first here and its unbind runs last, so setup and teardown happen in
    // mirror order.
    super(target, source);

    this.target = target;

    // Reused for each clickable id: findRequiredView fetches the view, castView checks its type
    // for the activity field, and the untyped reference is kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    // Binding fails at once if the layout's view is not a LongPressView, so changing the widget
    // type in the layout breaks the screen here.
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", LongPressView.class);
    // A private copy is needed because unbind nulls target.tvBottomButton before it detaches the
    // listeners.
    tvBottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are not clicked are only looked up and type-checked, with no listener.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", BrandMiddleTextView.class);
    target.tv_price_high = Utils.findRequiredViewAsType(source, R.id.tv_price_high, "field 'tv_price_high'", BrandMiddleTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPackageCount = Utils.findRequiredViewAsType(source, R.id.tv_package_count, "field 'tvPackageCount'", TextView.class);
    target.tvSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_save_price, "field 'tvSavePrice'", BrandMiddleTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.zheTag = Utils.findRequiredViewAsType(source, R.id.zhe_tag, "field 'zheTag'", TextView.class);
    target.moneyTag = Utils.findRequiredViewAsType(source, R.id.money_tag, "field 'moneyTag'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tv_juan_title = Utils.findRequiredViewAsType(source, R.id.tv_juan_title, "field 'tv_juan_title'", TextView.class);
    target.tv_juan_time = Utils.findRequiredViewAsType(source, R.id.tv_juan_time, "field 'tv_juan_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onViewClicked'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hongbaoLayout = Utils.findRequiredViewAsType(source, R.id.hongbao_layout, "field 'hongbaoLayout'", LinearLayout.class);
    target.ivHongbao = Utils.findRequiredViewAsType(source, R.id.iv_hongbao, "field 'ivHongbao'", ImageView.class);
    // Some field names differ from their ids: "tabs" goes to magicIndicator and
    // "top_magicIndicator" to getMagicIndicator, so renaming a layout id means updating the id
    // used here.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    target.getMagicIndicator = Utils.findRequiredViewAsType(source, R.id.top_magicIndicator, "field 'getMagicIndicator'", MagicIndicator.class);
    // "course_name" binds to tvName and "apply_count" to tvApply.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'tvName'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'tvApply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_cover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    // Bound as a plain View, so any widget type in the layout is accepted.
    target.tab_line = Utils.findRequiredView(source, R.id.tab_line, "field 'tab_line'");
    // ll_call gets a listener but no activity field, so the handler sees it only through the View
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPackageActivity target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here so the activity does not keep views
    // after unbinding; this list must stay in step with the constructor.
    target.tvBottomButton = null;
    target.tv_price = null;
    target.tv_price_high = null;
    target.toolbar = null;
    target.collapsing = null;
    target.appbar = null;
    target.ivBack = null;
    target.tvPackageCount = null;
    target.tvSavePrice = null;
    target.ivImg = null;
    target.topLayout = null;
    target.money = null;
    target.zheTag = null;
    target.moneyTag = null;
    target.desc = null;
    target.tv_juan_title = null;
    target.tv_juan_time = null;
    target.tv_get = null;
    target.hongbaoLayout = null;
    target.ivHongbao = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.swipeDownView = null;
    target.getMagicIndicator = null;
    target.tvName = null;
    target.tvApply = null;
    target.ivShare = null;
    target.rl_cover = null;
    target.tab_line = null;

    // Listeners are removed through the private copies, since the matching activity fields are
    // already null, and this drops each listener's reference to the activity.
    tvBottomButtonView.setOnClickListener(null);
    tvBottomButtonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;

    // The base class is cleared last, after this subclass's fields and listeners.
    super.unbind();
  }
}
