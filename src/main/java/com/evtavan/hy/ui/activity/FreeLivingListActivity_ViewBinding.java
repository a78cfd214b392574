/*
 * Connects FreeLivingListActivity to its layout. The constructor looks up the four annotated views
 * and hooks the back button to onViewClicked. unbind undoes both, on top of what the base binding
 * handles.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class FreeLivingListActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private FreeLivingListActivity target;

  private View ivBackView;

  @UiThread
  public FreeLivingListActivity_ViewBinding(FreeLivingListActivity target) {
    // Without an explicit root, views are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeLivingListActivity_ViewBinding(final FreeLivingListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted description if the view is missing or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The back button gets no field; its view is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FreeLivingListActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // This class clears its own references first, then the base binding clears the base class's.
    super.unbind();
  }
}
