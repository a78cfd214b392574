/*
 * Binds views from the activity's layout into the activity's fields and routes their clicks to its
 * single onViewClicked handler, then releases them later. Construction looks up each required view
 * by id under a root view (the window's decor view by default), casts it to the field's type and
 * assigns it. Four views also get a debouncing click listener and are kept in fields of this
 * class. unbind is meant to run once after construction: it nulls every activity field set here,
 * detaches those four listeners, then lets the base binding release its own views.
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

public class SubmitOrderRemainningPayActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, which lets a second call be
   * detected and stops this binding from referencing the activity.
   */
  private SubmitOrderRemainningPayActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove the listeners. more_layout is
   * held only here because the activity has no field for it.
   */
  private View tvGoOrderView;
  private View rlShowComboView;
  private View quansLayoutView;
  private View moreLayoutView;

  @UiThread
  public SubmitOrderRemainningPayActivity_ViewBinding(SubmitOrderRemainningPayActivity target) {
    // Searches for ids across the whole window content. The activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SubmitOrderRemainningPayActivity target = this.target;
    // Guards against unbinding twice, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoOrder = null;
    target.rvComboContent = null;
    target.ivImg = null;
    target.ivDownTag = null;
    target.rl1 = null;
    target.mLayout = null;
    target.tvHead = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvComboCount = null;
    target.rlShowCombo = null;
    target.llComboContent = null;
    target.tvComboNumgo = null;
    target.tvOrderNo = null;
    target.tvAlreadyPay = null;
    target.jiFenShowLayout = null;
    target.tvTakeJifen = null;
    target.mQuanLayoutDesc = null;
    target.mQuanLayoutRecommend = null;
    target.mRemainningLayout = null;
    target.mQuanLayout = null;
    target.mRemainningPay = null;
    target.tv_pay_tip = null;
    target.tv_no_support_desc = null;
    target.tvComboNumnew = null;
    target.rvPayRv = null;

    // Listeners are removed after the activity's fields are cleared. The anonymous listeners
    // capture target, so detaching them drops each view's reference to the activity.
    tvGoOrderView.setOnClickListener(null);
    tvGoOrderView = null;
    rlShowComboView.setOnClickListener(null);
    rlShowComboView = null;
    quansLayoutView.setOnClickListener(null);
    quansLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;

    // The base binding releases its own views after this subclass has released its views.
    super.unbind();
  }

  @UiThread
  public SubmitOrderRemainningPayActivity_ViewBinding(SubmitOrderRemainningPayActivity target,
      View source) {
    // The base binding binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not a TextView. A layout mismatch therefore fails at bind time, not at first
    // use.
    view = Utils.findRequiredView(source, R.id.tv_go_order, "field 'tvGoOrder' and method 'onViewClicked'");
    target.tvGoOrder = Utils.castView(view, R.id.tv_go_order, "field 'tvGoOrder'", TextView.class);
    tvGoOrderView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // finished. For example, a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler with the clicked view. onViewClicked must
        // therefore tell them apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    target.rvComboContent = Utils.findRequiredViewAsType(source, R.id.rv_combo_content, "field 'rvComboContent'", NoScrollRecyclerView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivDownTag = Utils.findRequiredViewAsType(source, R.id.iv_down_tag, "field 'ivDownTag'", ImageView.class);
    // rl1 must be a CardView in the layout. Any other type there makes the typed lookup throw.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", CardView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_order_content, "field 'mLayout'", RelativeLayout.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvComboCount = Utils.findRequiredViewAsType(source, R.id.tv_combo_count, "field 'tvComboCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_show_combo, "field 'rlShowCombo' and method 'onViewClicked'");
    target.rlShowCombo = Utils.castView(view, R.id.rl_show_combo, "field 'rlShowCombo'", RelativeLayout.class);
    rlShowComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llComboContent = Utils.findRequiredViewAsType(source, R.id.ll_combo_content, "field 'llComboContent'", LinearLayout.class);
    target.tvComboNumgo = Utils.findRequiredViewAsType(source, R.id.tv_combo_numgo, "field 'tvComboNumgo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvAlreadyPay = Utils.findRequiredViewAsType(source, R.id.tv_already_pay, "field 'tvAlreadyPay'", TextView.class);
    target.jiFenShowLayout = Utils.findRequiredViewAsType(source, R.id.jifen_only_show_layout, "field 'jiFenShowLayout'", LinearLayout.class);
    target.tvTakeJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen_xiaohao, "field 'tvTakeJifen'", TextView.class);
    target.mQuanLayoutDesc = Utils.findRequiredViewAsType(source, R.id.tv_quan_desc, "field 'mQuanLayoutDesc'", TextView.class);
    target.mQuanLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.tv_quan_desc_recommend, "field 'mQuanLayoutRecommend'", TextView.class);
    target.mRemainningLayout = Utils.findRequiredViewAsType(source, R.id.remainning_layout, "field 'mRemainningLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.quans_layout, "field 'mQuanLayout' and method 'onViewClicked'");
    target.mQuanLayout = Utils.castView(view, R.id.quans_layout, "field 'mQuanLayout'", LinearLayout.class);
    quansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRemainningPay = Utils.findRequiredViewAsType(source, R.id.tv_remaning, "field 'mRemainningPay'", TextView.class);
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
    target.tv_no_support_desc = Utils.findRequiredViewAsType(source, R.id.tv_no_support_desc, "field 'tv_no_support_desc'", TextView.class);
    target.tvComboNumnew = Utils.findRequiredViewAsType(source, R.id.tv_combo_numnew, "field 'tvComboNumnew'", BrandMiddleTextView.class);
    target.rvPayRv = Utils.findRequiredViewAsType(source, R.id.rv_pay_rv, "field 'rvPayRv'", NoScrollRecyclerView.class);
    // Only a method is bound for more_layout, so the view is looked up without a cast and no
    // activity field receives it.
    view = Utils.findRequiredView(source, R.id.more_layout, "method 'onViewClicked'");
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
