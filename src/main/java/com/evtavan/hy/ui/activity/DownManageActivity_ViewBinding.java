/*
 * Connects DownManageActivity's download screen to its fields: the title area, the root content
 * view, the swipe refresh layout, a text labelled density and the expandable download list. Clicks
 * on the change-state text, the can-go text, the settings layout and the back button all go to
 * onViewClicked. The constructor runs after the BaseStatus2Activity binding has resolved its
 * views. unbind clears the fields and the four listeners, then calls the base unbind, and it
 * throws if called twice.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class DownManageActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * Set to null by unbind; that null is how a second unbind is caught.
   */
  private DownManageActivity target;

  /**
   * Stored so unbind can detach each listener. ivBackView is the only reference to the back
   * button, since no field in the activity receives it.
   */
  private View tvChangeStateView;

  private View tvCanGoView;

  private View setLayoutView;

  private View ivBackView;

  @UiThread
  public DownManageActivity_ViewBinding(DownManageActivity target) {
    // Searches the decor view, so every id below must be in the activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownManageActivity_ViewBinding(final DownManageActivity target, View source) {
    // The base status binding resolves its own fields before this one starts.
    super(target, source);

    this.target = target;

    View view;
    // One lookup supplies both the field and the click target. findRequiredView throws
    // IllegalStateException quoting both names if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_change_state, "field 'tvChangeState' and method 'onViewClicked'");
    target.tvChangeState = Utils.castView(view, R.id.tv_change_state, "field 'tvChangeState'", TextView.class);
    tvChangeStateView = view;
    // The debouncing listener drops a click that comes before the main thread re-enables clicks,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'rlTitleContent'", RelativeLayout.class);
    // The id content_view is bound to the field mRootView; the cast requires it to be a
    // RelativeLayout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRootView'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_can_go, "field 'tvCanGo' and method 'onViewClicked'");
    target.tvCanGo = Utils.castView(view, R.id.tv_can_go, "field 'tvCanGo'", TextView.class);
    tvCanGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A LinearLayout is made clickable here as a whole. The cast fails at bind time if the layout
    // uses another class under set_layout.
    view = Utils.findRequiredView(source, R.id.set_layout, "field 'setLayout' and method 'onViewClicked'");
    target.setLayout = Utils.castView(view, R.id.set_layout, "field 'setLayout'", LinearLayout.class);
    setLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.densityTv = Utils.findRequiredViewAsType(source, R.id.density_tv, "field 'densityTv'", TextView.class);
    target.list_downlad = Utils.findRequiredViewAsType(source, R.id.list_downlad, "field 'list_downlad'", ExpandableListView.class);
    // The back button is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownManageActivity target = this.target;
    // target is nulled right after the check, so any repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity's view fields are null, and code that runs after unbind sees null.
    target.tvChangeState = null;
    target.rlTitleContent = null;
    target.mRootView = null;
    target.swipeLayout = null;
    target.tvCanGo = null;
    target.setLayout = null;
    target.densityTv = null;
    target.list_downlad = null;

    // Detaching the listeners removes each view's link to the activity through its anonymous
    // listener.
    tvChangeStateView.setOnClickListener(null);
    tvChangeStateView = null;
    tvCanGoView.setOnClickListener(null);
    tvCanGoView = null;
    setLayoutView.setOnClickListener(null);
    setLayoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base class clears its status views last, the reverse of the constructor's order.
    super.unbind();
  }
}
