/*
 * Binds the views of an AllCourseInfoFragment layout onto the fragment's fields and sends clicks
 * from four views to its onViewClicked method, then undoes all of it in unbind. The constructor
 * finds each view by id in the source view and casts it to the field's type. It keeps the
 * clickable views in its own fields so unbind can later remove their listeners. Unbind clears the
 * target first, so a second call fails, and runs the parent's unbind only after this class's own
 * cleanup.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;

public class AllCourseInfoFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private AllCourseInfoFragment target;

  private View btLastFilterView;

  private View btLastStudyView;

  /**
   * The close-tip and submit views have no fragment field, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View ivCloseTipView;

  private View iconGoSubmitView;

  @UiThread
  public AllCourseInfoFragment_ViewBinding(final AllCourseInfoFragment target, View source) {
    // The parent binding runs first, so the views it binds are already set before the ones below.
    super(target, source);

    this.target = target;

    View view;
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // given a listener; the description text names the field and method in the failure raised when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bt_last_filter, "field 'lastFilterBt' and method 'onViewClicked'");
    target.lastFilterBt = Utils.castView(view, R.id.bt_last_filter, "field 'lastFilterBt'", TextView.class);
    btLastFilterView = view;
    // All four listeners call the same onViewClicked, so the fragment must tell the clicked views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lastFilterIrror = Utils.findRequiredViewAsType(source, R.id.iv__filter_irror, "field 'lastFilterIrror'", ImageView.class);
    target.studyIrror = Utils.findRequiredViewAsType(source, R.id.iv_study_irror, "field 'studyIrror'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_last_study, "field 'lastStudyBt' and method 'onViewClicked'");
    target.lastStudyBt = Utils.castView(view, R.id.bt_last_study, "field 'lastStudyBt'", TextView.class);
    btLastStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    // Click-only binding: no fragment field is set here, only the listener.
    view = Utils.findRequiredView(source, R.id.iv_close_tip, "method 'onViewClicked'");
    ivCloseTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_go_submit, "method 'onViewClicked'");
    iconGoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AllCourseInfoFragment target = this.target;
    // A second unbind on the same binding throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBottomView = null;
    target.bottomLine = null;
    target.titleLayout = null;
    target.lastFilterBt = null;
    target.lastFilterIrror = null;
    target.studyIrror = null;
    target.lastStudyBt = null;
    target.mRecyclerView = null;
    target.swipeDownView = null;

    // Listeners are removed so these views no longer hold the anonymous listeners, which reference
    // the fragment.
    btLastFilterView.setOnClickListener(null);
    btLastFilterView = null;
    btLastStudyView.setOnClickListener(null);
    btLastStudyView = null;
    ivCloseTipView.setOnClickListener(null);
    ivCloseTipView = null;
    iconGoSubmitView.setOnClickListener(null);
    iconGoSubmitView = null;

    super.unbind();
  }
}
