/*
 * Connects DoAnswerEvaluatingActivity's answer screen to its fields. It binds the same views and
 * click targets as the DoAnswerActivity binding, plus a title text bound to tv_ans_title. Clicks
 * on the submit, picture, voice and back views are all sent to the activity's onViewClicked, which
 * tells them apart by the View passed in. The constructor resolves views from one root after the
 * base binding. unbind nulls every field, detaches the four listeners, then runs the base unbind,
 * and it throws if called twice.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.RingProgressBar;
import com.evtavan.hy.customview.richText.RichTextEditor;
import com.evtavan.hy.customview.video.AudioRecordButton2;

public class DoAnswerEvaluatingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity. Set to null in unbind so that a second unbind can be detected.
   */
  private DoAnswerEvaluatingActivity target;

  /**
   * Kept so unbind can remove each listener. The back view is held only here, because no activity
   * field receives it.
   */
  private View tvAnsPutView;

  private View ivAnsPicView;

  private View ivAnsAmrView;

  private View ivAnsBackView;

  @UiThread
  public DoAnswerEvaluatingActivity_ViewBinding(DoAnswerEvaluatingActivity target) {
    // Passes the window's decor view as the search root, so the layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoAnswerEvaluatingActivity_ViewBinding(final DoAnswerEvaluatingActivity target,
      View source) {
    // The base binding resolves its own views before any lookups below.
    super(target, source);

    this.target = target;

    // A missing id or a wrong view class makes this throw IllegalStateException naming
    // tv_ans_title, so layout errors surface at bind time.
    target.tv_ans_title = Utils.findRequiredViewAsType(source, R.id.tv_ans_title, "field 'tv_ans_title'", TextView.class);
    View view;
    // Looked up by a literal numeric id rather than an R.id constant. The same number is passed to
    // the cast, keeping both error messages about the same view.
    view = Utils.findRequiredView(source, 2131364674, "field 'tvAnsPut' and method 'onViewClicked'");
    target.tvAnsPut = Utils.castView(view, 2131364674, "field 'tvAnsPut'", TextView.class);
    tvAnsPutView = view;
    // Clicks are debounced: one arriving before the main thread re-enables clicks after the
    // previous one is dropped, so a double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One lookup per field; none of these views gets a listener here.
    target.tvTipVideo = Utils.findRequiredViewAsType(source, R.id.tv_tip_video, "field 'tvTipVideo'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.llll, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ans_pic, "field 'ivAnsPic' and method 'onViewClicked'");
    target.ivAnsPic = Utils.castView(view, R.id.iv_ans_pic, "field 'ivAnsPic'", ImageView.class);
    ivAnsPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ans_amr, "field 'ivAnsAmr' and method 'onViewClicked'");
    target.ivAnsAmr = Utils.castView(view, R.id.iv_ans_amr, "field 'ivAnsAmr'", ImageView.class);
    ivAnsAmrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields need the app's own view classes. If the layout holds a different class under an
    // id, the cast inside the lookup fails at bind time.
    target.noRv = Utils.findRequiredViewAsType(source, R.id.no_rv, "field 'noRv'", NoScrollRecyclerView.class);
    target.rvShowImage = Utils.findRequiredViewAsType(source, R.id.rv_show_image, "field 'rvShowImage'", RecyclerView.class);
    target.rlAmrContent = Utils.findRequiredViewAsType(source, R.id.rl_amr_content, "field 'rlAmrContent'", RelativeLayout.class);
    target.voiceBtn = Utils.findRequiredViewAsType(source, R.id.voice_btn, "field 'voiceBtn'", AudioRecordButton2.class);
    target.etAnsText = Utils.findRequiredViewAsType(source, R.id.et_ans_text, "field 'etAnsText'", RichTextEditor.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.answer_scroll, "field 'mScrollView'", ScrollView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.view_rpg, "field 'mProgressBar'", RingProgressBar.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.llImageCount = Utils.findRequiredViewAsType(source, R.id.ll_image_count, "field 'llImageCount'", LinearLayout.class);
    // The back view gets a listener only. Its description names just the method, because no field
    // is bound.
    view = Utils.findRequiredView(source, R.id.iv_ans_back, "method 'onViewClicked'");
    ivAnsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoAnswerEvaluatingActivity target = this.target;
    // The guard comes before any field is touched, so a double unbind leaves the activity's state
    // as the first call set it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and code that runs later must not expect
    // them.
    target.tv_ans_title = null;
    target.tvAnsPut = null;
    target.tvTipVideo = null;
    target.mLinearLayout = null;
    target.ivAnsPic = null;
    target.ivAnsAmr = null;
    target.noRv = null;
    target.rvShowImage = null;
    target.rlAmrContent = null;
    target.voiceBtn = null;
    target.etAnsText = null;
    target.mScrollView = null;
    target.mProgressBar = null;
    target.tvImageCount = null;
    target.llImageCount = null;

    // Removing each listener stops the view from holding the anonymous listener that references
    // the activity.
    tvAnsPutView.setOnClickListener(null);
    tvAnsPutView = null;
    ivAnsPicView.setOnClickListener(null);
    ivAnsPicView = null;
    ivAnsAmrView.setOnClickListener(null);
    ivAnsAmrView = null;
    ivAnsBackView.setOnClickListener(null);
    ivAnsBackView = null;

    // Base bindings are cleared last, mirroring the constructor.
    super.unbind();
  }
}
