/*
 * Binds AdvanceOrderSureActivity's views to its layout, filling the activity's fields with views
 * found by id and routing taps on quans_layout, rl_show_combo, ll_advance_pay and tv_go_order to
 * onViewClicked(View). Every other view, ll_full_pay included, is bound as a field only and gets
 * no listener here. unbind() reverses the work: it nulls every bound field, detaches the four
 * listeners, then releases the base binding. The constructor must run after the activity's content
 * is set, because each lookup is required and throws when the id is absent or its view has a
 * different type.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.NoScrollRecyclerView;

public class AdvanceOrderSureActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * Cleared by unbind(); a null value means the bindings are gone.
   */
  private AdvanceOrderSureActivity target;

  /**
   * Kept only so that unbind() can remove the listeners from these four views.
   */
  private View quansLayoutClick;
  private View rlShowComboClick;
  private View llAdvancePayClick;
  private View tvGoOrderClick;

  @UiThread
  public AdvanceOrderSureActivity_ViewBinding(AdvanceOrderSureActivity target) {
    // Uses the window's decor view as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvanceOrderSureActivity_ViewBinding(final AdvanceOrderSureActivity target, View source) {
    // The base class binds its own views first, so its fields are set before this class's.
    super(target, source);

    this.target = target;

    // Throws IllegalStateException, naming the field, if the id is missing or the view is not an
    // ImageView.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the listener; castView then checks the type, and the
    // description names both uses so a failure reports each.
    view = Utils.findRequiredView(source, R.id.quans_layout, "field 'mQuanLayout' and method 'onViewClicked'");
    target.mQuanLayout = Utils.castView(view, R.id.quans_layout, "field 'mQuanLayout'", LinearLayout.class);
    quansLayoutClick = view;
    // The debouncing listener ignores further clicks on debounced views until the first has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field binding with no listener; taps on it are not routed anywhere by this class.
    target.mQuanLayoutDesc = Utils.findRequiredViewAsType(source, R.id.tv_quan_desc, "field 'mQuanLayoutDesc'", TextView.class);
    target.mQuanLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.tv_quan_desc_recommend, "field 'mQuanLayoutRecommend'", TextView.class);
    target.rvComboContent = Utils.findRequiredViewAsType(source, R.id.rv_combo_content, "field 'rvComboContent'", NoScrollRecyclerView.class);
    target.ivDownTag = Utils.findRequiredViewAsType(source, R.id.iv_down_tag, "field 'ivDownTag'", ImageView.class);
    target.tvComboCount = Utils.findRequiredViewAsType(source, R.id.tv_combo_count, "field 'tvComboCount'", TextView.class);
    target.llComboContent = Utils.findRequiredViewAsType(source, R.id.ll_combo_content, "field 'llComboContent'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    // Bound as a plain View without a type check, so any view type under this id is accepted.
    target.titleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'titleBottomLine'");
    target.headerGroup = Utils.findRequiredViewAsType(source, R.id.header_group, "field 'headerGroup'", LinearLayout.class);
    // Looked up as a CardView, so the layout must use that type for rl1 or binding throws.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rl_show_combo, "field 'rlShowCombo' and method 'onViewClicked'");
    target.rlShowCombo = Utils.castView(view, R.id.rl_show_combo, "field 'rlShowCombo'", RelativeLayout.class);
    rlShowComboClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdvanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_advance_money, "field 'tvAdvanceMoney'", TextView.class);
    target.ivAdvancePaySelect = Utils.findRequiredViewAsType(source, R.id.iv_advance_pay_select, "field 'ivAdvancePaySelect'", ImageView.class);
    // Taps on this layout go to onViewClicked, unlike ll_full_pay below, which gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_advance_pay, "field 'llAdvancePay' and method 'onViewClicked'");
    target.llAdvancePay = Utils.castView(view, R.id.ll_advance_pay, "field 'llAdvancePay'", LinearLayout.class);
    llAdvancePayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdvanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_advance_title, "field 'tvAdvanceTitle'", TextView.class);
    target.tvFullTitle = Utils.findRequiredViewAsType(source, R.id.tv_full_title, "field 'tvFullTitle'", TextView.class);
    target.tvFullPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_full_pay_money, "field 'tvFullPayMoney'", TextView.class);
    target.ivFullPaySelect = Utils.findRequiredViewAsType(source, R.id.iv_full_pay_select, "field 'ivFullPaySelect'", ImageView.class);
    // Only bound as a field here, so any reaction to taps on it has to be set up elsewhere.
    target.llFullPay = Utils.findRequiredViewAsType(source, R.id.ll_full_pay, "field 'llFullPay'", LinearLayout.class);
    target.tvComboNumnew = Utils.findRequiredViewAsType(source, R.id.tv_combo_numnew, "field 'tvComboNumnew'", BrandMiddleTextView.class);
    // The order button shares onViewClicked with the other three listeners, so the handler
    // receives the tapped view as p0.
    view = Utils.findRequiredView(source, R.id.tv_go_order, "field 'tvGoOrder' and method 'onViewClicked'");
    target.tvGoOrder = Utils.castView(view, R.id.tv_go_order, "field 'tvGoOrder'", TextView.class);
    tvGoOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvYuanJia is bound to the id tv_combo_numgo; renaming either one means changing
    // this line too.
    target.tvYuanJia = Utils.findRequiredViewAsType(source, R.id.tv_combo_numgo, "field 'tvYuanJia'", TextView.class);
    target.flGoOrder = Utils.findRequiredViewAsType(source, R.id.fl_go_order, "field 'flGoOrder'", RelativeLayout.class);
    target.rvPayRv = Utils.findRequiredViewAsType(source, R.id.rv_pay_rv, "field 'rvPayRv'", NoScrollRecyclerView.class);
    // Fields named with underscores are bound in the same way as the others.
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
    target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);
    target.tv_no_support_desc = Utils.findRequiredViewAsType(source, R.id.tv_no_support_desc, "field 'tv_no_support_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvanceOrderSureActivity target = this.target;
    // Calling unbind() a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views in the released layout.
    target.ivImg = null;
    target.tvPrice = null;
    target.tvHead = null;
    target.rlParent = null;
    target.mQuanLayout = null;
    target.mQuanLayoutDesc = null;
    target.mQuanLayoutRecommend = null;
    target.rvComboContent = null;
    target.ivDownTag = null;
    target.tvComboCount = null;
    target.llComboContent = null;
    target.ivSearch = null;
    target.topBar = null;
    target.titleBottomLine = null;
    target.headerGroup = null;
    target.rl1 = null;
    target.rlShowCombo = null;
    target.tvAdvanceMoney = null;
    target.ivAdvancePaySelect = null;
    target.llAdvancePay = null;
    target.tvAdvanceTitle = null;
    target.tvFullTitle = null;
    target.tvFullPayMoney = null;
    target.ivFullPaySelect = null;
    target.llFullPay = null;
    target.tvComboNumnew = null;
    target.tvGoOrder = null;
    target.tvYuanJia = null;
    target.flGoOrder = null;
    target.rvPayRv = null;
    target.tv_pay_tip = null;
    target.tv_now_price = null;
    target.tv_no_support_desc = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    quansLayoutClick.setOnClickListener(null);
    quansLayoutClick = null;
    rlShowComboClick.setOnClickListener(null);
    rlShowComboClick = null;
    llAdvancePayClick.setOnClickListener(null);
    llAdvancePayClick = null;
    tvGoOrderClick.setOnClickListener(null);
    tvGoOrderClick = null;

    // The base binding is released last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
