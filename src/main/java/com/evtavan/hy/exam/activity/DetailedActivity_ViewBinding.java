/*
 * Binds DetailedActivity's views under a root. It binds text views for index, type, class, time
 * and date, a ViewPager for topics, and five MaxInitGridView grids, each with a matching
 * LinearLayout and marker View. It also binds the menu and answer layouts. Four clickable views,
 * tvStart, tvAnswer, tvSubmit and the back icon, all call the same click method, which must tell
 * them apart by view id. unbind nulls every bound field, removes the four listeners, and then
 * clears the parent's bindings.
 */
package com.evtavan.hy.exam.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.MaxInitGridView;

public class DetailedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DetailedActivity target;

  /**
   * These four views are kept only so that unbind can remove their listeners. The back icon has no
   * field on the target.
   */
  private View tvStartView;
  private View tvAnswerView;
  private View tvSubmitView;
  private View ivBackView;

  @UiThread
  public DetailedActivity_ViewBinding(DetailedActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedActivity_ViewBinding(final DetailedActivity target, View view) {
    super(target, view);
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.vpTopic = Utils.findRequiredViewAsType(view, R.id.vp_topic, "field 'vpTopic'", ViewPager.class);
    target.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(view, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view2;
    // The view is first found as a plain View, then cast, so that one lookup both fills tvStart
    // and receives the listener. A missing id or a wrong type fails with a message naming the
    // field.
    view2 = Utils.findRequiredView(view, R.id.tv_start, "field 'tvStart' and method 'click'");
    target.tvStart = Utils.castView(view2, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view2;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // is posted to the main thread, so a quick double tap calls click once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvAnswer is bound the same way and goes to the same click method, so only the view id
    // separates it from the other three.
    view2 = Utils.findRequiredView(view, R.id.tv_answer, "field 'tvAnswer' and method 'click'");
    target.tvAnswer = Utils.castView(view2, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvSubmit is bound the same way, also calling click.
    view2 = Utils.findRequiredView(view, R.id.tv_submit, "field 'tvSubmit' and method 'click'");
    target.tvSubmit = Utils.castView(view2, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The five grids must be MaxInitGridView in the layout, or binding fails with the field's
    // name.
    target.gvDx = Utils.findRequiredViewAsType(view, R.id.gv_dx, "field 'gvDx'", MaxInitGridView.class);
    target.gvDuoX = Utils.findRequiredViewAsType(view, R.id.gv_duox, "field 'gvDuoX'", MaxInitGridView.class);
    target.gvPd = Utils.findRequiredViewAsType(view, R.id.gv_pd, "field 'gvPd'", MaxInitGridView.class);
    target.gvTk = Utils.findRequiredViewAsType(view, R.id.gv_tk, "field 'gvTk'", MaxInitGridView.class);
    target.gvWd = Utils.findRequiredViewAsType(view, R.id.gv_wd, "field 'gvWd'", MaxInitGridView.class);
    target.llMenu = Utils.findRequiredViewAsType(view, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.llAnswer = Utils.findRequiredViewAsType(view, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.llDx = Utils.findRequiredViewAsType(view, R.id.ll_dx, "field 'llDx'", LinearLayout.class);
    target.llDuox = Utils.findRequiredViewAsType(view, R.id.ll_duox, "field 'llDuox'", LinearLayout.class);
    target.llTk = Utils.findRequiredViewAsType(view, R.id.ll_tk, "field 'llTk'", LinearLayout.class);
    target.llPd = Utils.findRequiredViewAsType(view, R.id.ll_pd, "field 'llPd'", LinearLayout.class);
    target.llWd = Utils.findRequiredViewAsType(view, R.id.ll_wd, "field 'llWd'", LinearLayout.class);
    // The marker fields are bound as plain Views with no cast, so any view class in the layout is
    // accepted.
    target.vDx = Utils.findRequiredView(view, R.id.v_dx, "field 'vDx'");
    target.vDuox = Utils.findRequiredView(view, R.id.v_duox, "field 'vDuox'");
    target.vTk = Utils.findRequiredView(view, R.id.v_tk, "field 'vTk'");
    target.vPd = Utils.findRequiredView(view, R.id.v_pd, "field 'vPd'");
    target.vWd = Utils.findRequiredView(view, R.id.v_wd, "field 'vWd'");
    // The back icon is bound only for its click, so its view is kept in ivBackView and not on the
    // target.
    view2 = Utils.findRequiredView(view, R.id.iv_back, "method 'click'");
    ivBackView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailedActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any use of these fields in the activity finds null, so the activity must
    // not touch its views after unbind.
    target.tvIndex = null;
    target.vpTopic = null;
    target.tvType = null;
    target.tvClass = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvStart = null;
    target.tvAnswer = null;
    target.tvSubmit = null;
    target.gvDx = null;
    target.gvDuoX = null;
    target.gvPd = null;
    target.gvTk = null;
    target.gvWd = null;
    target.llMenu = null;
    target.llAnswer = null;
    target.llDx = null;
    target.llDuox = null;
    target.llTk = null;
    target.llPd = null;
    target.llWd = null;
    target.vDx = null;
    target.vDuox = null;
    target.vTk = null;
    target.vPd = null;
    target.vWd = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The parent's bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
