/*
 * Binds the profile screen's layout views into a MineFragment and routes clicks from seven views
 * to its myOnClick method. Unlike the message binding, it implements Unbinder directly, with no
 * base binding class. The constructor assigns display fields and attaches click listeners in one
 * pass over the layout. It keeps references to the clickable views so that unbind, which may run
 * only once, can detach them.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.CircularProgressView;
import com.evtavan.hy.customview.MineMainLineView;
import com.evtavan.hy.customview.MyScrollView2;
import com.evtavan.hy.customview.NoScrollGridView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; the null value marks an already-cleared
     * binding.
     */
    private MineFragment target;

    /**
     * Each field keeps one clickable view so unbind can remove its listener. Five of them (the two
     * setting icons, rl_tou_su, rl_info and right_info_layout) exist only here, with no matching
     * fragment field.
     */
    private View ziliaoLayoutView;
    private View headLayoutView;
    private View ivSettingView;
    private View ivSettingTopView;
    private View rlTouSuView;
    private View rlInfoView;
    private View rightInfoLayoutView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.tvLoginStatus = Utils.findRequiredViewAsType(source, R.id.tv_login_status, "field 'tvLoginStatus'", TextView.class);
        // gapView is bound as a TextView, so the layout's gap_view must be a TextView or a
        // subclass, or this throws.
        target.gapView = Utils.findRequiredViewAsType(source, R.id.gap_view, "field 'gapView'", TextView.class);
        target.topGrid = Utils.findRequiredViewAsType(source, R.id.top_grid, "field 'topGrid'", MineMainLineView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // The field is named titleLayout while the layout id is titile_layout. The lookup goes by
        // the id, so both names must stay as they are.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titile_layout, "field 'titleLayout'", RelativeLayout.class);
        target.ivRegion = Utils.findRequiredViewAsType(source, R.id.iv_region, "field 'ivRegion'", TextView.class);
        target.tvInfoProgress = Utils.findRequiredViewAsType(source, R.id.info_progress, "field 'tvInfoProgress'", TextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.circular_view, "field 'progressView'", CircularProgressView.class);
        target.ivYear = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'ivYear'", TextView.class);
        // ziliao_layout is both stored as a LinearLayout and made clickable, so it goes through
        // findRequiredView and then castView on the same view.
        view = Utils.findRequiredView(source, R.id.ziliao_layout, "field 'ziliaoLayout' and method 'myOnClick'");
        target.ziliaoLayout = Utils.castView(view, R.id.ziliao_layout, "field 'ziliaoLayout'", LinearLayout.class);
        ziliaoLayoutView = view;
        // Every click handler in this binding forwards to myOnClick with the clicked view. The
        // debouncing listener drops rapid repeat clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnClick(clicked);
            }
        });
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.gender_img, "field 'ivGender'", ImageView.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_avatar_layout, "field 'headLayout' and method 'myOnClick'");
        target.headLayout = Utils.castView(view, R.id.iv_avatar_layout, "field 'headLayout'", RelativeLayout.class);
        headLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnClick(clicked);
            }
        });
        target.notLoginDesc = Utils.findRequiredViewAsType(source, R.id.tv_login_desc, "field 'notLoginDesc'", TextView.class);
        target.bottomGridView = Utils.findRequiredViewAsType(source, R.id.mine_grid, "field 'bottomGridView'", NoScrollGridView.class);
        target.ivTopMineImg = Utils.findRequiredViewAsType(source, R.id.top_mine_img, "field 'ivTopMineImg'", ImageView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mine_scroll, "field 'mScrollView'", MyScrollView2.class);
        // The settings icon is bound only for its click. iv_setting_top, bound next, also goes to
        // myOnClick, so both open whatever myOnClick does for their ids.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'myOnClick'");
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_top, "method 'myOnClick'");
        ivSettingTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tou_su, "method 'myOnClick'");
        rlTouSuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_info, "method 'myOnClick'");
        rlInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnClick(clicked);
            }
        });
        // This is the last lookup in the constructor; the fragment is fully bound only after it
        // returns.
        view = Utils.findRequiredView(source, R.id.right_info_layout, "method 'myOnClick'");
        rightInfoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myOnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Calling unbind twice throws, because the first call nulls target and every stored view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets it drop the views it was given, for example after its
        // view hierarchy is destroyed.
        target.tvLoginStatus = null;
        target.gapView = null;
        target.topGrid = null;
        target.ivAvatar = null;
        target.titleLayout = null;
        target.ivRegion = null;
        target.tvInfoProgress = null;
        target.progressView = null;
        target.ivYear = null;
        target.ziliaoLayout = null;
        target.ivGender = null;
        target.infoLayout = null;
        target.headLayout = null;
        target.notLoginDesc = null;
        target.bottomGridView = null;
        target.ivTopMineImg = null;
        target.mScrollView = null;

        // Listeners are removed after the fields are cleared. The order does not matter for
        // correctness, because the local view fields still hold the views. Each listener captures
        // target, so detaching it breaks the link from the view back to the fragment.
        ziliaoLayoutView.setOnClickListener(null);
        ziliaoLayoutView = null;
        headLayoutView.setOnClickListener(null);
        headLayoutView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        ivSettingTopView.setOnClickListener(null);
        ivSettingTopView = null;
        rlTouSuView.setOnClickListener(null);
        rlTouSuView = null;
        rlInfoView.setOnClickListener(null);
        rlInfoView = null;
        rightInfoLayoutView.setOnClickListener(null);
        rightInfoLayoutView = null;
    }
}
