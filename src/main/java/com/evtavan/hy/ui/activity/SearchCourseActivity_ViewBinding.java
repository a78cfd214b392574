/*
 * Connects SearchCourseActivity's @BindView fields to views found by id under a root view. It
 * sends clicks on the delete and show-more icons to the activity's onDelete, through debouncing
 * listeners that ignore rapid repeat taps. unbind reverses this: it clears every field, detaches
 * both listeners and throws if called a second time.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.ui.SearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private SearchCourseActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivDeleteView;

  private View ivShowMoreView;

  @UiThread
  public SearchCourseActivity_ViewBinding(SearchCourseActivity target) {
    // Without an explicit root, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCourseActivity_ViewBinding(final SearchCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws an exception naming the field if the id is absent or the view has
    // the wrong type.
    target.main_search_layout = Utils.findRequiredViewAsType(source, R.id.main_search_layout, "field 'main_search_layout'", SearchView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.tf_history = Utils.findRequiredViewAsType(source, R.id.tf_history, "field 'tf_history'", TagFlowLayout.class);
    target.singleTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'singleTitleLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onDelete'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDelete(clicked);
      }
    });
    // Show-more shares onDelete with the delete icon; onDelete tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_show_more, "field 'ivShowMore' and method 'onDelete'");
    target.ivShowMore = Utils.castView(view, R.id.iv_show_more, "field 'ivShowMore'", ImageView.class);
    ivShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDelete(clicked);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.noSeachLayout = Utils.findRequiredViewAsType(source, R.id.no_search_layout, "field 'noSeachLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchCourseActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_search_layout = null;
    target.rl_search = null;
    target.tf_history = null;
    target.singleTitleLayout = null;
    target.iv_delete = null;
    target.ivShowMore = null;
    target.rlContent = null;
    target.noSeachLayout = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops their references to the activity held in target.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivShowMoreView.setOnClickListener(null);
    ivShowMoreView = null;

    super.unbind();
  }
}
