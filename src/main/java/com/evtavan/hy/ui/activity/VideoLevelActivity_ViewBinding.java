/*
 * Connects VideoLevelActivity's two image view fields and its click handler to views in the
 * layout. The constructor looks up both image views and both clickable rows and routes each row's
 * clicks to onViewClicked. unbind undoes this by clearing the activity fields and the listeners,
 * and it may run only once.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class VideoLevelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoLevelActivity target;

  private View viewRlGq;

  private View viewRlLc;

  @UiThread
  public VideoLevelActivity_ViewBinding(VideoLevelActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLevelActivity_ViewBinding(final VideoLevelActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming this field if the id is missing or the view is not an ImageView.
    target.ivGq = Utils.findRequiredViewAsType(source, R.id.iv_gq, "field 'ivGq'", ImageView.class);
    target.ivLc = Utils.findRequiredViewAsType(source, R.id.iv_lc, "field 'ivLc'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_gq, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener; the activity has no field for the row itself.
    viewRlGq = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lc, "method 'onViewClicked'");
    viewRlLc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoLevelActivity target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGq = null;
    target.ivLc = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    viewRlGq.setOnClickListener(null);
    viewRlGq = null;
    viewRlLc.setOnClickListener(null);
    viewRlLc = null;

    super.unbind();
  }
}
