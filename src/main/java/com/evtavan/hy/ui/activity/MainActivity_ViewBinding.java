/*
 * Wires the views of a MainActivity layout into the activity's fields and sends clicks on three
 * bottom-tab containers to its onViewClicked method, then undoes all of it in unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one accepts any
 * root view. Either way every lookup happens in one pass, so the layout must already be set when
 * this object is built. The three clickable views are also kept in this object's own fields, so
 * unbind can detach their listeners after clearing the activity's fields. unbind can succeed only
 * once per instance.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View navigationItemContent2View;

  private View navigationItemContent3View;

  /**
   * The fourth container is not stored in any activity field, so this is the only reference
   * through which its listener can be removed.
   */
  private View navigationItemContent4View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window as the search root, so every id looked up below must exist somewhere
    // in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type. A layout change that drops or retypes one of these views therefore breaks
    // construction at once, not at first use.
    target.navigationItemIv1 = Utils.findRequiredViewAsType(source, R.id.navigationItem_iv1, "field 'navigationItemIv1'", GifImageView.class);
    target.navigationItem1 = Utils.findRequiredViewAsType(source, R.id.navigationItem_1, "field 'navigationItem1'", TextView.class);
    target.navigationItemIv2 = Utils.findRequiredViewAsType(source, R.id.navigationItem_iv2, "field 'navigationItemIv2'", GifImageView.class);
    target.navigationItem2 = Utils.findRequiredViewAsType(source, R.id.navigationItem_2, "field 'navigationItem2'", TextView.class);
    target.navigationItemIv3 = Utils.findRequiredViewAsType(source, R.id.navigationItem_iv3, "field 'navigationItemIv3'", GifImageView.class);
    target.navigationItemIv4 = Utils.findRequiredViewAsType(source, R.id.navigationItem_iv4, "field 'navigationItemIv4'", GifImageView.class);
    target.navigationItemIv1Big = Utils.findRequiredViewAsType(source, R.id.navigationItem_iv1_big, "field 'navigationItemIv1Big'", ImageView.class);
    target.navigationItemIv2Big = Utils.findRequiredViewAsType(source, R.id.navigationItem_iv2_big, "field 'navigationItemIv2Big'", ImageView.class);
    target.navigationItemIv3Big = Utils.findRequiredViewAsType(source, R.id.navigationItem_iv3_big, "field 'navigationItemIv3Big'", ImageView.class);
    target.navigationItemIv4Big = Utils.findRequiredViewAsType(source, R.id.navigationItem_iv4_big, "field 'navigationItemIv4Big'", ImageView.class);
    target.tabBottomBg = Utils.findRequiredViewAsType(source, R.id.tab_bottom_bg, "field 'tabBottomBg'", ImageView.class);
    // guideView and the two red-dot views are bound as plain View, so any view type in the layout
    // is accepted for them.
    target.guideView = Utils.findRequiredView(source, R.id.guide_view, "field 'guideView'");
    target.navigationItem3 = Utils.findRequiredViewAsType(source, R.id.navigationItem_3, "field 'navigationItem3'", TextView.class);
    target.navigationItem4 = Utils.findRequiredViewAsType(source, R.id.navigationItem_4, "field 'navigationItem4'", TextView.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", LinearLayout.class);
    target.navigationbarBig = Utils.findRequiredViewAsType(source, R.id.activity_navigationbar, "field 'navigationbarBig'", LinearLayout.class);
    // The first content container is bound as a field only and gets no click listener here, unlike
    // containers two to four.
    target.bottomLayout1 = Utils.findRequiredViewAsType(source, R.id.navigationItem_content1, "field 'bottomLayout1'", RelativeLayout.class);
    // One lookup serves both the field cast and the listener, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.navigationItem_content2, "field 'bottomLayout2' and method 'onViewClicked'");
    target.bottomLayout2 = Utils.castView(view, R.id.navigationItem_content2, "field 'bottomLayout2'", RelativeLayout.class);
    navigationItemContent2View = view;
    // The debouncing wrapper drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three containers call the same method with the clicked view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigationItem_content3, "field 'bottomLayout3' and method 'onViewClicked'");
    target.bottomLayout3 = Utils.castView(view, R.id.navigationItem_content3, "field 'bottomLayout3'", RelativeLayout.class);
    navigationItemContent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRedDot = Utils.findRequiredView(source, R.id.v_read_red, "field 'mRedDot'");
    target.mMsgTabDot = Utils.findRequiredView(source, R.id.v_msg_red, "field 'mMsgTabDot'");
    // This container receives only a listener; no activity field is assigned from it.
    view = Utils.findRequiredView(source, R.id.navigationItem_content4, "method 'onViewClicked'");
    navigationItemContent4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared before the views are released, so the instance
    // counts as unbound even if a later step throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationItemIv1 = null;
    target.navigationItem1 = null;
    target.navigationItemIv2 = null;
    target.navigationItem2 = null;
    target.navigationItemIv3 = null;
    target.navigationItemIv4 = null;
    target.navigationItemIv1Big = null;
    target.navigationItemIv2Big = null;
    target.navigationItemIv3Big = null;
    target.navigationItemIv4Big = null;
    target.tabBottomBg = null;
    target.guideView = null;
    target.navigationItem3 = null;
    target.navigationItem4 = null;
    target.navigationbar = null;
    target.navigationbarBig = null;
    target.bottomLayout1 = null;
    target.bottomLayout2 = null;
    target.bottomLayout3 = null;
    target.mRedDot = null;
    target.mMsgTabDot = null;

    // The anonymous listeners reference the activity, so leaving them attached would keep it
    // reachable from these views after unbinding.
    navigationItemContent2View.setOnClickListener(null);
    navigationItemContent2View = null;
    navigationItemContent3View.setOnClickListener(null);
    navigationItemContent3View = null;
    navigationItemContent4View.setOnClickListener(null);
    navigationItemContent4View = null;
  }
}
