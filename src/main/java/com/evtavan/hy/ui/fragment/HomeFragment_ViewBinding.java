/*
 * Looks up the home fragment's views in the inflated layout `source`, stores each one in a field
 * of the HomeFragment target, and wires click listeners for seven of them; unbind reverses all of
 * this. Every lookup is required, so a missing id or a view of the wrong class stops construction
 * with an exception whose text comes from the description string passed with it. The seven
 * clickable views are also kept in this object's own fields, because unbind must detach their
 * listeners after the target's fields have been nulled. Construction runs on the UI thread once
 * the layout exists, and unbind may run only once.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;
import com.evtavan.hy.customview.ClassicsHeader;
import com.evtavan.hy.customview.SmartRefreshLayout;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here is how a second
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * Holds the same view as target.viewDown so its listener can still be detached in unbind after
   * the target field is cleared; the other six View fields below do the same for their clickable
   * views.
   */
  private View llVideoView;

  private View msgLayoutView;

  private View ivClickCloseView;

  private View showHideIndicatorView;

  private View tvLookNowView;

  private View rlShowContentView;

  private View ivQiandaoView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // Hands the same target and layout to the parent binding before the home-specific views are
    // bound.
    super(target, source);

    this.target = target;

    View view;
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    // findRequiredView returns a plain View so it can be both cast into the typed field and kept
    // in llVideoView; the description, which names both the field and the method, appears in the
    // exception if ll_video is absent.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'viewDown' and method 'onclick'");
    // castView throws if ll_video is not a RelativeLayout, so the layout and this field's declared
    // type must change together.
    target.viewDown = Utils.castView(view, R.id.ll_video, "field 'viewDown'", RelativeLayout.class);
    llVideoView = view;
    // DebouncingOnClickListener drops a click that follows another debounced click before the main
    // thread has re-enabled them, so a double tap calls onclick once; the clicked view is passed
    // on because onclick also receives iv_click_close and rl_show_content.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // msg_layout, show_hide_indicator, tv_look_now and iv_qiandao are all routed to onViewClicked,
    // so that one handler receives clicks from four different views.
    view = Utils.findRequiredView(source, R.id.msg_layout, "field 'msgLayout' and method 'onViewClicked'");
    target.msgLayout = Utils.castView(view, R.id.msg_layout, "field 'msgLayout'", RelativeLayout.class);
    msgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click listener are looked up and cast in one call; they need no copy in this
    // class because unbind only has to null their target fields.
    target.flMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    target.llRightView = Utils.findRequiredViewAsType(source, R.id.ll_right_view, "field 'llRightView'", LinearLayout.class);
    target.iconHomeNsg = Utils.findRequiredViewAsType(source, R.id.icon_home_msg, "field 'iconHomeNsg'", ImageView.class);
    target.tv_home_hint = Utils.findRequiredViewAsType(source, R.id.tv_home_hint, "field 'tv_home_hint'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mMagicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_click_close, "field 'iv_click_close' and method 'onclick'");
    target.iv_click_close = Utils.castView(view, R.id.iv_click_close, "field 'iv_click_close'", ImageView.class);
    ivClickCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.floor = Utils.findRequiredViewAsType(source, R.id.secondfloor, "field 'floor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_hide_indicator, "field 'btIntrestSelect' and method 'onViewClicked'");
    target.btIntrestSelect = Utils.castView(view, R.id.show_hide_indicator, "field 'btIntrestSelect'", ImageView.class);
    showHideIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classics = Utils.findRequiredViewAsType(source, R.id.classics, "field 'classics'", ClassicsHeader.class);
    // header must be the SmartRefresh library's TwoLevelHeader, while refreshLayout on the next
    // line must be the app's own SmartRefreshLayout class.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TwoLevelHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mSimpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'mSimpleMarqueeView'", SimpleMarqueeView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titile_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.ivTzai = Utils.findRequiredViewAsType(source, R.id.iv_tzai, "field 'ivTzai'", ImageView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", TextView.class);
    target.rlEnteSchool = Utils.findRequiredViewAsType(source, R.id.rl_enter_school, "field 'rlEnteSchool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_now, "field 'tvLookNow' and method 'onViewClicked'");
    target.tvLookNow = Utils.castView(view, R.id.tv_look_now, "field 'tvLookNow'", TextView.class);
    tvLookNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.search_hint, "field 'searchHint'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.rl_show_content, "field 'rlShowContent' and method 'onclick'");
    target.rlShowContent = Utils.castView(view, R.id.rl_show_content, "field 'rlShowContent'", RelativeLayout.class);
    rlShowContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mCateLogLayout = Utils.findRequiredViewAsType(source, R.id.catelogs_layout, "field 'mCateLogLayout'", RelativeLayout.class);
    target.topAllLayout = Utils.findRequiredViewAsType(source, R.id.titile_top_layout, "field 'topAllLayout'", RelativeLayout.class);
    target.ivTopSearchBg = Utils.findRequiredViewAsType(source, R.id.iv_top_search_bg, "field 'ivTopSearchBg'", ImageView.class);
    target.ivCatelogsLayoutBg = Utils.findRequiredViewAsType(source, R.id.iv_catelogs_layout_bg, "field 'ivCatelogsLayoutBg'", ImageView.class);
    target.activityLogo = Utils.findRequiredViewAsType(source, R.id.activity_logo, "field 'activityLogo'", ImageView.class);
    target.closeActivityLogo = Utils.findRequiredViewAsType(source, R.id.close_bottom_advertise, "field 'closeActivityLogo'", ImageView.class);
    target.activityLogoLayout = Utils.findRequiredViewAsType(source, R.id.activity_logo_layout, "field 'activityLogoLayout'", LinearLayout.class);
    // msgLittlerTips and topBgShadow are stored as plain View, so no cast is done and any widget
    // type in the layout is accepted.
    target.msgLittlerTips = Utils.findRequiredView(source, R.id.v_message_tip, "field 'msgLittlerTips'");
    target.topBgShadow = Utils.findRequiredView(source, R.id.top_gray_line, "field 'topBgShadow'");
    view = Utils.findRequiredView(source, R.id.iv_qiandao, "field 'ivQiandao' and method 'onViewClicked'");
    target.ivQiandao = Utils.castView(view, R.id.iv_qiandao, "field 'ivQiandao'", ImageView.class);
    ivQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qiandaoLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'qiandaoLayout'", RelativeLayout.class);
    target.hongbaoLayout = Utils.findRequiredViewAsType(source, R.id.hongbao_layout, "field 'hongbaoLayout'", LinearLayout.class);
    target.ivHongbao = Utils.findRequiredViewAsType(source, R.id.iv_hongbao, "field 'ivHongbao'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the fragment once unbind returns.
    this.target = null;

    // Nulling every bound field makes the fragment drop its references to the view tree; any later
    // use of these fields gives a NullPointerException rather than touching old views.
    target.statusLayout = null;
    target.viewDown = null;
    target.msgLayout = null;
    target.flMessage = null;
    target.llRightView = null;
    target.iconHomeNsg = null;
    target.tv_home_hint = null;
    target.mMagicIndicator = null;
    target.iv_click_close = null;
    target.floor = null;
    target.btIntrestSelect = null;
    target.classics = null;
    target.header = null;
    target.refreshLayout = null;
    target.viewPager = null;
    target.mSimpleMarqueeView = null;
    target.mTitleLayout = null;
    target.ivTzai = null;
    target.bottomLine = null;
    target.rlEnteSchool = null;
    target.tvLookNow = null;
    target.searchHint = null;
    target.marqueeView = null;
    target.rlShowContent = null;
    target.mCateLogLayout = null;
    target.topAllLayout = null;
    target.ivTopSearchBg = null;
    target.ivCatelogsLayoutBg = null;
    target.activityLogo = null;
    target.closeActivityLogo = null;
    target.activityLogoLayout = null;
    target.msgLittlerTips = null;
    target.topBgShadow = null;
    target.ivQiandao = null;
    target.qiandaoLayout = null;
    target.hongbaoLayout = null;
    target.ivHongbao = null;

    // Each anonymous listener refers to the fragment, so it is removed from its view to keep any
    // still-living view from holding the fragment.
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    msgLayoutView.setOnClickListener(null);
    msgLayoutView = null;
    ivClickCloseView.setOnClickListener(null);
    ivClickCloseView = null;
    showHideIndicatorView.setOnClickListener(null);
    showHideIndicatorView = null;
    tvLookNowView.setOnClickListener(null);
    tvLookNowView = null;
    rlShowContentView.setOnClickListener(null);
    rlShowContentView = null;
    ivQiandaoView.setOnClickListener(null);
    ivQiandaoView = null;

    // The parent binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
