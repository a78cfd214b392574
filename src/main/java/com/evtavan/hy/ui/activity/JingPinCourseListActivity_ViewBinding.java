package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.customview.TopTabClickView;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

/**
 * Finds the views of JingPinCourseListActivity. It has no click bindings: the activity sets its
 * own listeners.
 */
public class JingPinCourseListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JingPinCourseListActivity target;

  @UiThread
  public JingPinCourseListActivity_ViewBinding(JingPinCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JingPinCourseListActivity_ViewBinding(JingPinCourseListActivity target, View source) {
    super(target, source);
    this.target = target;
    target.topTabClickView = Utils.findRequiredViewAsType(source, R.id.top_tab_click, "field 'topTabClickView'", TopTabClickView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.dataStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'dataStatusLayout'", StatusLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    target.tvSelectedCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvSelectedCateName'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.topBgShadow = Utils.findRequiredView(source, R.id.top_bg_shadow, "field 'topBgShadow'");
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", Banner.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.ll_banner_content, "field 'bannerLayout'", CardView.class);
    target.bannerIndicate = Utils.findRequiredViewAsType(source, R.id.ll_banner_tag, "field 'bannerIndicate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JingPinCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.topTabClickView = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.dataStatusLayout = null;
    target.rootLayout = null;
    target.filterLayout = null;
    target.tvSelectedCateName = null;
    target.ivSearch = null;
    target.topBgShadow = null;
    target.bannerView = null;
    target.bannerLayout = null;
    target.bannerIndicate = null;
    super.unbind();
  }
}
