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

/**
 * Binds FeedBackActivity's views and routes the four clickable views to onCilcik through debounced
 * listeners.
 */
public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedBackActivity target;

  /**
   * Clickable views are kept in fields only so unbind can detach their listeners.
   */
  private View view7f0a013a;

  private View view7f0a041e;

  private View view7f0a03e6;

  private View view7f0a0c6e;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With this constructor, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onCilcik'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f0a013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCilcik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_img, "field 'ivClearImg' and method 'onCilcik'");
    target.ivClearImg = Utils.castView(view, R.id.iv_clear_img, "field 'ivClearImg'", ImageView.class);
    view7f0a041e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCilcik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onCilcik'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view7f0a03e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCilcik(v);
      }
    });
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
    target.etTs = Utils.findRequiredViewAsType(source, R.id.et_ts, "field 'etTs'", TextView.class);
    // tv_next has only a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onCilcik'");
    view7f0a0c6e = view;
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
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCommit = null;
    target.ivClearImg = null;
    target.ivAdd = null;
    target.etFeedBack = null;
    target.etTs = null;

    // Listeners are detached so the views stop calling into the unbound activity.
    view7f0a013a.setOnClickListener(null);
    view7f0a013a = null;
    view7f0a041e.setOnClickListener(null);
    view7f0a041e = null;
    view7f0a03e6.setOnClickListener(null);
    view7f0a03e6 = null;
    view7f0a0c6e.setOnClickListener(null);
    view7f0a0c6e = null;

    super.unbind();
  }
}
