/*
 * Looks up every view of the order-confirmation layout, stores each in a field of the activity,
 * and attaches debounced click listeners to eight of them, all forwarding to the activity's
 * onViewClicked. The base binding runs first in both directions: the constructor calls super
 * before its own lookups, and unbind() calls super.unbind() after clearing its own. The binding
 * holds the activity in target from construction until unbind(), which nulls every field it set,
 * detaches the listeners and may run only once. A view missing from the layout, or of the wrong
 * type, makes the constructor throw, so the layout and these IDs must change together.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.NoScrollRecyclerView;

/**
 * Binds the order-confirmation screen's views onto OrderSureActivity fields. The eight *Click fields
 * keep each clickable view so unbind() can remove its listener even after the activity's own
 * fields are nulled.
 */
public class OrderSureActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * Non-null from construction until unbind(); it also serves as the flag that makes a second
   * unbind() throw.
   */
  private OrderSureActivity target;

  private View rlShowComboClick;
  private View tvGoOrderClick;
  private View flGoOrderClick;
  private View mQuanLayoutClick;
  private View ivCheckHongbaoClick;
  private View jiFenPromiseClick;
  private View ivJifenDiKouCheckClick;
  private View jiFenCheckLayoutClick;

  @UiThread
  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup below throws IllegalStateException naming the missing
    // field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    // Base-class views are bound first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails fast: a missing ID or a view of another class throws,
    // with the quoted description in the message, and no later field is set.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivJifenDiKouCheck = Utils.findRequiredViewAsType(source, R.id.check_jifen, "field 'ivJifenDiKouCheck'", ImageView.class);
    // Unlike the later clickable views, this one and jiFenCheckLayout are found with
    // findRequiredViewAsType, so a lookup error names only the field, not onViewClicked; the
    // listener works the same way.
    ivJifenDiKouCheckClick = target.ivJifenDiKouCheck;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it by posting to the view, so a second tap on any of these eight views before
    // that post runs is dropped, not just a repeat tap on the same view.
    ivJifenDiKouCheckClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jiFenCheckLayout = Utils.findRequiredViewAsType(source, R.id.jifen_select_layout, "field 'jiFenCheckLayout'", LinearLayout.class);
    jiFenCheckLayoutClick = target.jiFenCheckLayout;
    jiFenCheckLayoutClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiFenDirect = Utils.findRequiredViewAsType(source, R.id.tv_jifen_xiaohao, "field 'tvJiFenDirect'", TextView.class);
    target.tvJiFenTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_jifen, "field 'tvJiFenTotal'", TextView.class);
    target.tvMoneyDikou = Utils.findRequiredViewAsType(source, R.id.tv_dikou_money, "field 'tvMoneyDikou'", TextView.class);
    target.jiFenShowLayout = Utils.findRequiredViewAsType(source, R.id.jifen_only_show_layout, "field 'jiFenShowLayout'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvComboNumgo = Utils.findRequiredViewAsType(source, R.id.tv_combo_numgo, "field 'tvComboNumgo'", TextView.class);
    target.tvComboNumsub = Utils.findRequiredViewAsType(source, R.id.tv_combo_numsub, "field 'tvComboNumsub'", TextView.class);
    target.tvComboNumnew = Utils.findRequiredViewAsType(source, R.id.tv_combo_numnew, "field 'tvComboNumnew'", BrandMiddleTextView.class);
    // All eight click handlers route to the same onViewClicked(View). That method must tell the
    // sources apart by view ID, so any new clickable view needs a case there too.
    view = Utils.findRequiredView(source, R.id.rl_show_combo, "field 'rlShowCombo' and method 'onViewClicked'");
    // castView only checks and casts the view already found, so the field and the listener share
    // one instance; a view under this ID that is not a RelativeLayout throws here.
    target.rlShowCombo = Utils.castView(view, R.id.rl_show_combo, "field 'rlShowCombo'", RelativeLayout.class);
    rlShowComboClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_order, "field 'tvGoOrder' and method 'onViewClicked'");
    target.tvGoOrder = Utils.castView(view, R.id.tv_go_order, "field 'tvGoOrder'", TextView.class);
    tvGoOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_go_order, "field 'flGoOrder' and method 'onViewClicked'");
    // flGoOrder and tvGoOrder both forward to onViewClicked, so which one was tapped is known only
    // from p0's ID.
    target.flGoOrder = Utils.castView(view, R.id.fl_go_order, "field 'flGoOrder'", RelativeLayout.class);
    flGoOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rvPayRv = Utils.findRequiredViewAsType(source, R.id.rv_pay_rv, "field 'rvPayRv'", NoScrollRecyclerView.class);
    target.headerGroup = Utils.findRequiredViewAsType(source, R.id.header_group, "field 'headerGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.quans_layout, "field 'mQuanLayout' and method 'onViewClicked'");
    target.mQuanLayout = Utils.castView(view, R.id.quans_layout, "field 'mQuanLayout'", LinearLayout.class);
    mQuanLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRemainningLayout = Utils.findRequiredViewAsType(source, R.id.remainning_layout, "field 'mRemainningLayout'", LinearLayout.class);
    target.mQuanLayoutDesc = Utils.findRequiredViewAsType(source, R.id.tv_quan_desc, "field 'mQuanLayoutDesc'", TextView.class);
    target.mQuanLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.tv_quan_desc_recommend, "field 'mQuanLayoutRecommend'", TextView.class);
    target.mRemainning = Utils.findRequiredViewAsType(source, R.id.tv_remaning, "field 'mRemainning'", TextView.class);
    target.rlOrigiView = Utils.findRequiredViewAsType(source, R.id.rl_origin_view, "field 'rlOrigiView'", RelativeLayout.class);
    target.rlQuanView = Utils.findRequiredViewAsType(source, R.id.rl_quan_view, "field 'rlQuanView'", RelativeLayout.class);
    // Kept as a plain View, so the only check is that the ID is present.
    target.quanView = Utils.findRequiredView(source, R.id.quan_view, "field 'quanView'");
    target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);
    target.rvComboContent = Utils.findRequiredViewAsType(source, R.id.rv_combo_content, "field 'rvComboContent'", NoScrollRecyclerView.class);
    target.ivDownTag = Utils.findRequiredViewAsType(source, R.id.iv_down_tag, "field 'ivDownTag'", ImageView.class);
    target.tvComboCount = Utils.findRequiredViewAsType(source, R.id.tv_combo_count, "field 'tvComboCount'", TextView.class);
    target.llComboContent = Utils.findRequiredViewAsType(source, R.id.ll_combo_content, "field 'llComboContent'", LinearLayout.class);
    target.rlHongbaoView = Utils.findRequiredViewAsType(source, R.id.rl_hongbao_view, "field 'rlHongbaoView'", RelativeLayout.class);
    target.tvRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_money, "field 'tvRedPacketMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_hongbao, "field 'ivCheckHongbao' and method 'onViewClicked'");
    target.ivCheckHongbao = Utils.castView(view, R.id.check_hongbao, "field 'ivCheckHongbao'", ImageView.class);
    ivCheckHongbaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
    target.tv_no_support_desc = Utils.findRequiredViewAsType(source, R.id.tv_no_support_desc, "field 'tv_no_support_desc'", TextView.class);
    // This view gets no activity field, only a listener; jiFenPromiseClick is its only reference
    // here, and unbind() is the only place that detaches it.
    view = Utils.findRequiredView(source, R.id.jifen_promise, "method 'onViewClicked'");
    jiFenPromiseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSureActivity target = this.target;
    // A second unbind() reaches this throw, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is nulled, so if a later step throws, a retry fails at the guard
    // above instead of running part of the teardown again.
    this.target = null;

    // Only the views this class bound are nulled here; base-class fields are left to
    // super.unbind() below.
    target.ivImg = null;
    target.ivJifenDiKouCheck = null;
    target.jiFenCheckLayout = null;
    target.tvJiFenDirect = null;
    target.tvJiFenTotal = null;
    target.tvMoneyDikou = null;
    target.jiFenShowLayout = null;
    target.tvPrice = null;
    target.tvHead = null;
    target.tvComboNumgo = null;
    target.tvComboNumsub = null;
    target.tvComboNumnew = null;
    target.rlShowCombo = null;
    target.tvGoOrder = null;
    target.flGoOrder = null;
    target.ivSearch = null;
    target.rvPayRv = null;
    target.headerGroup = null;
    target.mQuanLayout = null;
    target.mRemainningLayout = null;
    target.mQuanLayoutDesc = null;
    target.mQuanLayoutRecommend = null;
    target.mRemainning = null;
    target.rlOrigiView = null;
    target.rlQuanView = null;
    target.quanView = null;
    target.tv_now_price = null;
    target.rvComboContent = null;
    target.ivDownTag = null;
    target.tvComboCount = null;
    target.llComboContent = null;
    target.rlHongbaoView = null;
    target.tvRedPacketMoney = null;
    target.ivCheckHongbao = null;
    target.tv_pay_tip = null;
    target.tv_no_support_desc = null;

    // Each listener captured the final target from the constructor, so detaching it drops that
    // reference to the activity. Android leaves the view clickable after setOnClickListener(null),
    // so a tap then does nothing.
    rlShowComboClick.setOnClickListener(null);
    rlShowComboClick = null;
    tvGoOrderClick.setOnClickListener(null);
    tvGoOrderClick = null;
    flGoOrderClick.setOnClickListener(null);
    flGoOrderClick = null;
    mQuanLayoutClick.setOnClickListener(null);
    mQuanLayoutClick = null;
    ivCheckHongbaoClick.setOnClickListener(null);
    ivCheckHongbaoClick = null;
    jiFenPromiseClick.setOnClickListener(null);
    jiFenPromiseClick = null;
    ivJifenDiKouCheckClick.setOnClickListener(null);
    ivJifenDiKouCheckClick = null;
    jiFenCheckLayoutClick.setOnClickListener(null);
    jiFenCheckLayoutClick = null;

    // Runs last, mirroring the constructor, which bound the base views first.
    super.unbind();
  }
}
