/*
 * Injects VideoDownloadPathActivity's rows, icons and labels, and sends taps on rl_index1 and
 * rl_index2 to onViewClicked, whose switch picks a storage. rl_index2 is stored in a field and is
 * also clickable, while rl_index1 is only clickable. unbind works only once: it nulls the eight
 * injected fields, removes both listeners and then releases the base binding.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class VideoDownloadPathActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoDownloadPathActivity target;

  /**
   * Kept only so unbind can detach the listeners installed on these two rows.
   */
  private View rlIndex2ClickView;

  private View rlIndex1ClickView;

  @UiThread
  public VideoDownloadPathActivity_ViewBinding(VideoDownloadPathActivity target) {
    // Uses the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDownloadPathActivity_ViewBinding(final VideoDownloadPathActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_index2, "field 'rlIndex2' and method 'onViewClicked'");
    target.rlIndex2 = Utils.castView(view, R.id.rl_index2, "field 'rlIndex2'", RelativeLayout.class);
    rlIndex2ClickView = view;
    // The debouncing listener delivers a quick double tap to onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleIndex2 = Utils.findRequiredViewAsType(source, R.id.tv_title_index2, "field 'tvTitleIndex2'", TextView.class);
    target.tvHintIndex2 = Utils.findRequiredViewAsType(source, R.id.tv_hint_index2, "field 'tvHintIndex2'", TextView.class);
    target.tvTitleIndex1 = Utils.findRequiredViewAsType(source, R.id.tv_title_index1, "field 'tvTitleIndex1'", TextView.class);
    target.tvHintIndex1 = Utils.findRequiredViewAsType(source, R.id.tv_hint_index1, "field 'tvHintIndex1'", TextView.class);
    target.ivIndex1 = Utils.findRequiredViewAsType(source, R.id.iv_index1, "field 'ivIndex1'", ImageView.class);
    target.ivIndex2 = Utils.findRequiredViewAsType(source, R.id.iv_index2, "field 'ivIndex2'", ImageView.class);
    // Bound as a plain View with no cast, matching the field's declared type.
    target.vHx = Utils.findRequiredView(source, R.id.v_hx, "field 'vHx'");
    // The activity has no field for rl_index1; the view is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.rl_index1, "method 'onViewClicked'");
    rlIndex1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDownloadPathActivity target = this.target;
    // Throws on a repeat call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlIndex2 = null;
    target.tvTitleIndex2 = null;
    target.tvHintIndex2 = null;
    target.tvTitleIndex1 = null;
    target.tvHintIndex1 = null;
    target.ivIndex1 = null;
    target.ivIndex2 = null;
    target.vHx = null;

    // Detaching both listeners removes the rows' references to the listener objects that capture
    // the activity.
    rlIndex2ClickView.setOnClickListener(null);
    rlIndex2ClickView = null;
    rlIndex1ClickView.setOnClickListener(null);
    rlIndex1ClickView = null;

    super.unbind();
  }
}
