/*
 * Injects VideoCourseInfoActivity's views, including a ViewPager and a MagicIndicator tab strip,
 * into the activity's fields and wires six click listeners. Clicks on back, download, share and
 * play go to onViewClicked. The bottom button and the call row go to onClick, so each handler only
 * receives its own group of ids. The play view gets a listener but is not stored in any activity
 * field. unbind works only once: it nulls the injected fields, removes all six listeners through
 * the views kept here, and then hands off to the base binding.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.scollTab.MagicIndicator;

public class VideoCourseInfoActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private VideoCourseInfoActivity target;

  /**
   * Six views kept only so unbind can detach their listeners; each matches one setOnClickListener
   * call in the constructor.
   */
  private View ivBackClickView;

  private View ivDownClickView;

  private View ivShareClickView;

  private View llBottomButtonClickView;

  private View llCallClickView;

  private View ivPlayClickView;

  /**
   * Uses the decor view as the search root, so lookups cover the whole window hierarchy.
   */
  @UiThread
  public VideoCourseInfoActivity_ViewBinding(VideoCourseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCourseInfoActivity_ViewBinding(final VideoCourseInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If iv_back is missing, binding fails at once with an IllegalStateException quoting this
    // text; castView likewise throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a second tap that arrives in quick succession, so the click is
    // delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // vp and tlCate are looked up separately; this binding does not connect the pager to the
    // indicator.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
    // The field name differs from the id rl_play_content, so a search by one name will not find
    // the other; the same holds for titleHide and rl_title_hide.
    target.playContent = Utils.findRequiredViewAsType(source, R.id.rl_play_content, "field 'playContent'", RelativeLayout.class);
    target.titleHide = Utils.findRequiredViewAsType(source, R.id.rl_title_hide, "field 'titleHide'", RelativeLayout.class);
    // This view and ll_call dispatch to onClick, not onViewClicked. A new clickable id has to be
    // added to the switch of whichever handler it is routed to.
    view = Utils.findRequiredView(source, R.id.ll_bottom_button, "field 'llBottomButton' and method 'onClick'");
    target.llBottomButton = Utils.castView(view, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    llBottomButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBottomButton = Utils.findRequiredViewAsType(source, R.id.tv_bottom_button, "field 'tvBottomButton'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Cast to the project's MagicIndicator; any other view type under this id in the layout makes
    // the cast throw.
    target.tlCate = Utils.findRequiredViewAsType(source, R.id.tl_cate, "field 'tlCate'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onClick'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvActivityApply = Utils.findRequiredViewAsType(source, R.id.tv_activity_apply, "field 'tvActivityApply'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", TextView.class);
    target.tvActivityOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_old_price, "field 'tvActivityOldPrice'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvVideoMessage = Utils.findRequiredViewAsType(source, R.id.tv_video_message, "field 'tvVideoMessage'", TextView.class);
    // Only a listener is attached here. The activity has no field for iv_play, so unbind nulls
    // nothing for it on the target.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    ivPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCourseInfoActivity target = this.target;
    // Stops a second unbind from running on a binding that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field this class injected, so the activity holds no views after unbinding; each
    // new binding needs a matching line here.
    target.ivBack = null;
    target.ivDown = null;
    target.ivShare = null;
    target.ivCover = null;
    target.vp = null;
    target.parentView = null;
    target.playContent = null;
    target.titleHide = null;
    target.llBottomButton = null;
    target.tvBottomButton = null;
    target.llBottom = null;
    target.tlCate = null;
    target.llCall = null;
    target.tvActivityApply = null;
    target.llActivity = null;
    target.tvActivityTitle = null;
    target.tvActivityPrice = null;
    target.tvActivityOldPrice = null;
    target.tvActivity = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvVideoMessage = null;

    // Removing the listeners drops each view's reference to the listener object that captures the
    // activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivDownClickView.setOnClickListener(null);
    ivDownClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    llBottomButtonClickView.setOnClickListener(null);
    llBottomButtonClickView = null;
    llCallClickView.setOnClickListener(null);
    llCallClickView = null;
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;

    // The base class releases its inherited views only after this class has finished.
    super.unbind();
  }
}
