/*
 * Binds LiveCourseFragment2's views and routes four clickable areas to its onViewClicked. The base
 * binding runs first, then this class fills its own fields and keeps each clicked view so unbind
 * can detach its listener. unbind clears fields and listeners here before handing off to the base
 * unbind. Each listener is a DebouncingOnClickListener that passes the tapped view, so
 * onViewClicked can tell the sources apart by id.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;
import com.evtavan.hy.customview.PullToUPRefreshLayout;

public class LiveCourseFragment2_ViewBinding extends BaseStatus2Fragment_ViewBinding {
    /**
     * Kept apart from the base binding's target so this class's unbind can clear its own fields.
     */
    private LiveCourseFragment2 target;

    /**
     * Views that received click listeners, held only so unbind can remove those listeners; only
     * the first one also backs a fragment field.
     */
    private View viewLiveRefresh;
    private View viewVipOut;
    private View viewRili;
    private View viewRefresh;

    @UiThread
    public LiveCourseFragment2_ViewBinding(final LiveCourseFragment2 target, View source) {
        // Java requires the super call first, so the base binding binds its views before these are
        // added.
        super(target, source);

        this.target = target;

        target.rvToDoList = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'rvToDoList'", RecyclerView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
        target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
        target.rlTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'rlTopContent'", LinearLayout.class);

        // Looked up as a plain view and then cast, because the same view serves as the
        // llTodayRefresh field and as a click source.
        View viewLiveRefresh = Utils.findRequiredView(source, R.id.ll_live_refresh, "field 'llTodayRefresh' and method 'onViewClicked'");
        target.llTodayRefresh = Utils.castView(viewLiveRefresh, R.id.ll_live_refresh, "field 'llTodayRefresh'", LinearLayout.class);
        this.viewLiveRefresh = viewLiveRefresh;
        viewLiveRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'",PullToUPRefreshLayout.class);

        View vipOut = Utils.findRequiredView(source, R.id.vip_out_layout, "method 'onViewClicked'");
        this.viewVipOut = vipOut;
        vipOut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View rili = Utils.findRequiredView(source, R.id.ll_rili, "method 'onViewClicked'");
        this.viewRili = rili;
        rili.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View refresh = Utils.findRequiredView(source, R.id.ll_refresh, "method 'onViewClicked'");
        this.viewRefresh = refresh;
        refresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveCourseFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvToDoList = null;
        target.ivVip = null;
        target.ivCalendar = null;
        target.tvCalendar = null;
        target.rlTopContent = null;
        target.llTodayRefresh = null;
        target.mSwipeRefreshLayout = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the fragment.
        this.viewLiveRefresh.setOnClickListener(null);
        this.viewLiveRefresh = null;
        this.viewVipOut.setOnClickListener(null);
        this.viewVipOut = null;
        this.viewRili.setOnClickListener(null);
        this.viewRili = null;
        this.viewRefresh.setOnClickListener(null);
        this.viewRefresh = null;

        // Base fields are cleared last, after this subclass has released its own.
        super.unbind();
    }
}
