/*
 * Connects FeedBackActivity's views and click handlers: the constructor finds each view by id
 * under source, casts it, stores it in the target's field, and routes clicks on four views to
 * onCilcik. unbind reverses this by nulling the target's fields and removing the listeners; it may
 * run only once, because a second call throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedBackActivity target;

  private View btnCommitView;

  private View ivClearImgView;

  private View ivAddView;

  private View tvNextView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    // The base class binds its own views first; unbind calls super last, in reverse order.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent; the description text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onCilcik'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // calling onCilcik.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCilcik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_img, "field 'ivClearImg' and method 'onCilcik'");
    target.ivClearImg = Utils.castView(view, R.id.iv_clear_img, "field 'ivClearImg'", ImageView.class);
    ivClearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCilcik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onCilcik'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCilcik(v);
      }
    });
    // These two views take no clicks, so no View reference is kept for them.
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
    target.etTs = Utils.findRequiredViewAsType(source, R.id.et_ts, "field 'etTs'", TextView.class);
    // tv_next has no field in the activity; its view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onCilcik'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCilcik(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // The target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCommit = null;
    target.ivClearImg = null;
    target.ivAdd = null;
    target.etFeedBack = null;
    target.etTs = null;

    // Removing the listeners drops the views' references to the activity through the click
    // handlers.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivClearImgView.setOnClickListener(null);
    ivClearImgView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
