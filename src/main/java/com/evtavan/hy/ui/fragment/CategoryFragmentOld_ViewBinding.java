/*
 * Connects a CategoryFragmentOld to its inflated layout with ButterKnife. The constructor lets the
 * base status binding attach its views first, then looks up each required view by id, stores the
 * typed ones in the fragment's fields and attaches debounced listeners that call the fragment's
 * click or onViewClicked. unbind reverses this: it nulls the fields, detaches the listeners and
 * calls the base unbind last, and it may run only once per binding.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatusFragment_ViewBinding;

public class CategoryFragmentOld_ViewBinding extends BaseStatusFragment_ViewBinding {
  private CategoryFragmentOld target;

  /**
   * Views that got click listeners, kept only so unbind can detach them; iv_right_one, ll_search
   * and iv_message are not stored on the fragment.
   */
  private View flRefreshView;
  private View tvCateAllView;
  private View ivRightOneView;
  private View llSearchView;
  private View ivMessageView;

  @UiThread
  public CategoryFragmentOld_ViewBinding(final CategoryFragmentOld target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another class, so a layout mismatch fails at bind time.
    target.mainTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mainTopBar'", LinearLayout.class);
    target.lvRoot = Utils.findRequiredViewAsType(source, R.id.lv_root, "field 'lvRoot'", RecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_refresh, "field 'flRefresh' and method 'click'");
    target.flRefresh = Utils.castView(view, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
    flRefreshView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the re-enable posted to the main
    // thread by the previous accepted tap has run, so a rapid double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cate_all, "field 'tvCateAll' and method 'click'");
    target.tvCateAll = Utils.castView(view, R.id.tv_cate_all, "field 'tvCateAll'", TextView.class);
    tvCateAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.ivYuhuaLeft = Utils.findRequiredViewAsType(source, R.id.iv_yuhua_left, "field 'ivYuhuaLeft'", ImageView.class);
    target.ivYuhuaRight = Utils.findRequiredViewAsType(source, R.id.iv_yuhua_right, "field 'ivYuhuaRight'", ImageView.class);
    // Looked up only to attach its listener; it is never cast or assigned to a fragment field.
    view = Utils.findRequiredView(source, R.id.iv_right_one, "method 'click'");
    ivRightOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it makes a second unbind throw instead of clearing twice.
    CategoryFragmentOld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopBar = null;
    target.lvRoot = null;
    target.llItem = null;
    target.llRootView = null;
    target.flRefresh = null;
    target.tvCateAll = null;
    target.ivYuhuaLeft = null;
    target.ivYuhuaRight = null;

    // Detaching each listener drops that listener's reference to the fragment, so the views stop
    // keeping it reachable.
    flRefreshView.setOnClickListener(null);
    flRefreshView = null;
    tvCateAllView.setOnClickListener(null);
    tvCateAllView = null;
    ivRightOneView.setOnClickListener(null);
    ivRightOneView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;

    super.unbind();
  }
}
