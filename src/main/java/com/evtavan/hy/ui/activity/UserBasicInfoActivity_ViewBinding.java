/*
 * Binds the views of UserBasicInfoActivity with Butter Knife: the constructor first lets the base
 * binding fill the inherited fields, then looks up each view by resource id in the source view,
 * checks its type and stores it in the matching field of the activity. unbind() reverses this: it
 * nulls every field this class set and then lets the base binding clear its own fields. The
 * binding is single-use, because after unbind() the stored target is null and a second unbind()
 * throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ViewGroupListView;

public class UserBasicInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; it stays non-null from construction until unbind(), and the
   * null value is what marks the bindings as cleared.
   */
  private UserBasicInfoActivity target;

  /**
   * Binds against the whole window by using the decor view as the root for every id lookup, so the
   * activity's content view must already be set before this runs.
   */
  @UiThread
  public UserBasicInfoActivity_ViewBinding(UserBasicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBasicInfoActivity_ViewBinding(UserBasicInfoActivity target, View source) {
    // The base binding runs first, so fields declared in the base activity are bound before the
    // ones below, and any failure there stops the constructor.
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class; the quoted field name is only used in that error message.
    target.iv_right_1 = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'iv_right_1'", ImageView.class);
    target.iv_right_2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'iv_right_2'", ImageView.class);
    target.iv_right_3 = Utils.findRequiredViewAsType(source, R.id.iv_right_3, "field 'iv_right_3'", ImageView.class);
    target.iv_right_4 = Utils.findRequiredViewAsType(source, R.id.iv_right_4, "field 'iv_right_4'", ImageView.class);
    // Field names and ids are spelled differently here (tvTiMuDesc0 against tv_timu_desc0), so
    // renaming one side does not rename the other, and both must be changed together.
    target.tvTiMuDesc0 = Utils.findRequiredViewAsType(source, R.id.tv_timu_desc0, "field 'tvTiMuDesc0'", TextView.class);
    target.tvTiMuDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_timu_desc1, "field 'tvTiMuDesc1'", TextView.class);
    target.tvTiMuDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_timu_desc2, "field 'tvTiMuDesc2'", TextView.class);
    target.tvTiMuDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_timu_desc3, "field 'tvTiMuDesc3'", TextView.class);
    target.tvTiMuDesc4 = Utils.findRequiredViewAsType(source, R.id.tv_timu_desc4, "field 'tvTiMuDesc4'", TextView.class);
    target.tvTiMuDesc5 = Utils.findRequiredViewAsType(source, R.id.tv_timu_desc5, "field 'tvTiMuDesc5'", TextView.class);
    target.tvTiMuDesc6 = Utils.findRequiredViewAsType(source, R.id.tv_timu_desc6, "field 'tvTiMuDesc6'", TextView.class);
    target.tvTiMuDesc7 = Utils.findRequiredViewAsType(source, R.id.tv_timu_desc7, "field 'tvTiMuDesc7'", TextView.class);
    target.tvTiMuDesc8 = Utils.findRequiredViewAsType(source, R.id.tv_timu_desc8, "field 'tvTiMuDesc8'", TextView.class);
    // These nine lists and rv_last below are cast to the custom ViewGroupListView class, so the
    // layout must declare that exact class (or a subclass) for each id, or the lookup throws.
    target.rv_0 = Utils.findRequiredViewAsType(source, R.id.rv_0, "field 'rv_0'", ViewGroupListView.class);
    target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", ViewGroupListView.class);
    target.rv_2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv_2'", ViewGroupListView.class);
    target.rv_3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv_3'", ViewGroupListView.class);
    target.rv_4 = Utils.findRequiredViewAsType(source, R.id.rv_4, "field 'rv_4'", ViewGroupListView.class);
    target.rv_5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv_5'", ViewGroupListView.class);
    target.rv_6 = Utils.findRequiredViewAsType(source, R.id.rv_6, "field 'rv_6'", ViewGroupListView.class);
    target.rv_7 = Utils.findRequiredViewAsType(source, R.id.rv_7, "field 'rv_7'", ViewGroupListView.class);
    target.rv_8 = Utils.findRequiredViewAsType(source, R.id.rv_8, "field 'rv_8'", ViewGroupListView.class);
    // Left containers 0 to 8 pair by index with the right containers below and with the rv_ and
    // tvTiMuDesc views above; the numbering is the only link between them in this class.
    target.ll_content_left_0 = Utils.findRequiredViewAsType(source, R.id.ll_content_left_0, "field 'll_content_left_0'", LinearLayout.class);
    target.ll_content_left_1 = Utils.findRequiredViewAsType(source, R.id.ll_content_left_1, "field 'll_content_left_1'", LinearLayout.class);
    target.ll_content_left_2 = Utils.findRequiredViewAsType(source, R.id.ll_content_left_2, "field 'll_content_left_2'", LinearLayout.class);
    target.ll_content_left_3 = Utils.findRequiredViewAsType(source, R.id.ll_content_left_3, "field 'll_content_left_3'", LinearLayout.class);
    target.ll_content_left_4 = Utils.findRequiredViewAsType(source, R.id.ll_content_left_4, "field 'll_content_left_4'", LinearLayout.class);
    target.ll_content_left_5 = Utils.findRequiredViewAsType(source, R.id.ll_content_left_5, "field 'll_content_left_5'", LinearLayout.class);
    target.ll_content_left_6 = Utils.findRequiredViewAsType(source, R.id.ll_content_left_6, "field 'll_content_left_6'", LinearLayout.class);
    target.ll_content_left_7 = Utils.findRequiredViewAsType(source, R.id.ll_content_left_7, "field 'll_content_left_7'", LinearLayout.class);
    target.ll_content_left_8 = Utils.findRequiredViewAsType(source, R.id.ll_content_left_8, "field 'll_content_left_8'", LinearLayout.class);
    target.ll_content_right_0 = Utils.findRequiredViewAsType(source, R.id.ll_content_right_0, "field 'll_content_right_0'", LinearLayout.class);
    target.ll_content_right_1 = Utils.findRequiredViewAsType(source, R.id.ll_content_right_1, "field 'll_content_right_1'", LinearLayout.class);
    target.ll_content_right_2 = Utils.findRequiredViewAsType(source, R.id.ll_content_right_2, "field 'll_content_right_2'", LinearLayout.class);
    target.ll_content_right_3 = Utils.findRequiredViewAsType(source, R.id.ll_content_right_3, "field 'll_content_right_3'", LinearLayout.class);
    target.ll_content_right_4 = Utils.findRequiredViewAsType(source, R.id.ll_content_right_4, "field 'll_content_right_4'", LinearLayout.class);
    target.ll_content_right_5 = Utils.findRequiredViewAsType(source, R.id.ll_content_right_5, "field 'll_content_right_5'", LinearLayout.class);
    target.ll_content_right_6 = Utils.findRequiredViewAsType(source, R.id.ll_content_right_6, "field 'll_content_right_6'", LinearLayout.class);
    target.ll_content_right_7 = Utils.findRequiredViewAsType(source, R.id.ll_content_right_7, "field 'll_content_right_7'", LinearLayout.class);
    target.ll_content_right_8 = Utils.findRequiredViewAsType(source, R.id.ll_content_right_8, "field 'll_content_right_8'", LinearLayout.class);
    // The "_last" group (two containers and rv_last) is bound apart from the numbered groups, so
    // adding a numbered row does not affect it.
    target.ll_content_left_last = Utils.findRequiredViewAsType(source, R.id.ll_content_left_last, "field 'll_content_left_last'", LinearLayout.class);
    target.ll_content_right_last = Utils.findRequiredViewAsType(source, R.id.ll_content_right_last, "field 'll_content_right_last'", LinearLayout.class);
    target.rv_last = Utils.findRequiredViewAsType(source, R.id.rv_last, "field 'rv_last'", ViewGroupListView.class);
    // The last view bound here; if any lookup above throws, this field and the rest stay unset.
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below can still
    // reach the activity.
    UserBasicInfoActivity target = this.target;
    // A second unbind() finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the activity no longer
    // holds the view tree after unbinding; every field bound in the constructor has a matching
    // line here.
    target.iv_right_1 = null;
    target.iv_right_2 = null;
    target.iv_right_3 = null;
    target.iv_right_4 = null;
    target.tvTiMuDesc0 = null;
    target.tvTiMuDesc1 = null;
    target.tvTiMuDesc2 = null;
    target.tvTiMuDesc3 = null;
    target.tvTiMuDesc4 = null;
    target.tvTiMuDesc5 = null;
    target.tvTiMuDesc6 = null;
    target.tvTiMuDesc7 = null;
    target.tvTiMuDesc8 = null;
    target.rv_0 = null;
    target.rv_1 = null;
    target.rv_2 = null;
    target.rv_3 = null;
    target.rv_4 = null;
    target.rv_5 = null;
    target.rv_6 = null;
    target.rv_7 = null;
    target.rv_8 = null;
    target.ll_content_left_0 = null;
    target.ll_content_left_1 = null;
    target.ll_content_left_2 = null;
    target.ll_content_left_3 = null;
    target.ll_content_left_4 = null;
    target.ll_content_left_5 = null;
    target.ll_content_left_6 = null;
    target.ll_content_left_7 = null;
    target.ll_content_left_8 = null;
    target.ll_content_right_0 = null;
    target.ll_content_right_1 = null;
    target.ll_content_right_2 = null;
    target.ll_content_right_3 = null;
    target.ll_content_right_4 = null;
    target.ll_content_right_5 = null;
    target.ll_content_right_6 = null;
    target.ll_content_right_7 = null;
    target.ll_content_right_8 = null;
    target.ll_content_left_last = null;
    target.ll_content_right_last = null;
    target.rv_last = null;
    target.tv_next = null;

    // The base class is unbound last, which reverses the constructor's order (base fields bound
    // first, cleared last).
    super.unbind();
  }
}
