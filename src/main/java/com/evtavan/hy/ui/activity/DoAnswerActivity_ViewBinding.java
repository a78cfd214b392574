/*
 * Connects DoAnswerActivity's answer screen to its fields: the submit text, the picture and voice
 * buttons, the image lists, the rich-text editor, the scroll view and the ring progress bar.
 * Clicks on the submit, picture, voice and back views all go to the activity's one onViewClicked.
 * The constructor resolves everything from one root view after the base binding has run. unbind
 * nulls the fields, removes the four listeners and then calls the base unbind, and it throws if
 * called again.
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

public class DoAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private DoAnswerActivity target;

  /**
   * The four views with click listeners are kept here so unbind can detach them. The back view has
   * no other reference.
   */
  private View tvAnsPutView;

  private View ivAnsPicView;

  private View ivAnsAmrView;

  private View ivAnsBackView;

  @UiThread
  public DoAnswerActivity_ViewBinding(DoAnswerActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoAnswerActivity_ViewBinding(final DoAnswerActivity target, View source) {
    // The base binding fills its fields before any of this class's lookups run.
    super(target, source);

    this.target = target;

    View view;
    // This view is looked up by a literal numeric id instead of an R.id constant. The same number
    // goes to the cast, so both error messages refer to one view.
    view = Utils.findRequiredView(source, 2131364674, "field 'tvAnsPut' and method 'onViewClicked'");
    target.tvAnsPut = Utils.castView(view, 2131364674, "field 'tvAnsPut'", TextView.class);
    tvAnsPutView = view;
    // The debouncing listener ignores a click that comes before the main thread re-enables clicks,
    // so one fast double tap on submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws IllegalStateException with the quoted field name if the id is
    // missing or holds the wrong view class.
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
    // The next lookups expect the app's own view classes. A layout that puts a plain RecyclerView
    // or EditText under these ids fails at bind time.
    target.noRv = Utils.findRequiredViewAsType(source, R.id.no_rv, "field 'noRv'", NoScrollRecyclerView.class);
    target.rvShowImage = Utils.findRequiredViewAsType(source, R.id.rv_show_image, "field 'rvShowImage'", RecyclerView.class);
    target.rlAmrContent = Utils.findRequiredViewAsType(source, R.id.rl_amr_content, "field 'rlAmrContent'", RelativeLayout.class);
    target.voiceBtn = Utils.findRequiredViewAsType(source, R.id.voice_btn, "field 'voiceBtn'", AudioRecordButton2.class);
    target.etAnsText = Utils.findRequiredViewAsType(source, R.id.et_ans_text, "field 'etAnsText'", RichTextEditor.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.answer_scroll, "field 'mScrollView'", ScrollView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.view_rpg, "field 'mProgressBar'", RingProgressBar.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.llImageCount = Utils.findRequiredViewAsType(source, R.id.ll_image_count, "field 'llImageCount'", LinearLayout.class);
    // The back view is bound for clicks only and never stored in the activity.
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
    DoAnswerActivity target = this.target;
    // target is nulled straight after this check, so any further unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the views. Code that reads these fields after
    // unbind sees null.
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

    // Detaching the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    tvAnsPutView.setOnClickListener(null);
    tvAnsPutView = null;
    ivAnsPicView.setOnClickListener(null);
    ivAnsPicView = null;
    ivAnsAmrView.setOnClickListener(null);
    ivAnsAmrView = null;
    ivAnsBackView.setOnClickListener(null);
    ivAnsBackView = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
