/*
 * Binds the message screen's layout views into a MessageFragment and routes clicks from six views
 * to its single onViewClicked handler. The constructor first lets the base status binding bind its
 * own views, then looks up each view by id. It stores the clickable views here so unbind can later
 * detach their listeners. unbind must be called at most once: it clears the fragment's fields and
 * listeners and then hands off to the base class.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatusFragment_ViewBinding;
import com.evtavan.hy.customview.MaxInitGridView;

public class MessageFragment_ViewBinding extends BaseStatusFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that bindings were
     * already cleared.
     */
    private MessageFragment target;
    /**
     * These six fields hold the clickable views apart from the fragment's fields, so unbind can
     * still reach them to remove listeners; tv_sort and ll_refresh have no fragment field, so this
     * is their only reference.
     */
    private View mainIvSearchView;
    private View mainIvMessageView;
    private View btLoginView;
    private View tvSortView;
    private View llRefreshView;
    private View ivSortView;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Clickable fields use findRequiredView plus castView rather than findRequiredViewAsType,
        // because the same untyped view is both cast into the field and given a listener; castView
        // throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.main_iv_search, "field 'mainIvSearch' and method 'onViewClicked'");
        target.mainIvSearch = Utils.castView(view, R.id.main_iv_search, "field 'mainIvSearch'", ImageView.class);
        mainIvSearchView = view;
        // The debouncing listener drops rapid repeat clicks. Every click target shares
        // onViewClicked, so that method must tell the views apart by the clicked view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_iv_message, "field 'mainIvMessage' and method 'onViewClicked'");
        target.mainIvMessage = Utils.castView(view, R.id.main_iv_message, "field 'mainIvMessage'", ImageView.class);
        mainIvMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Display-only views are bound by type in one step; they get no listener and need no local
        // copy for unbind.
        target.mainTvTitle = Utils.findRequiredViewAsType(source, R.id.main_tv_title, "field 'mainTvTitle'", TextView.class);
        target.mainTopBar = Utils.findRequiredViewAsType(source, R.id.main_top_bar, "field 'mainTopBar'", RelativeLayout.class);
        target.mineContent = Utils.findRequiredViewAsType(source, R.id.ll_mine_content, "field 'mineContent'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llRv = Utils.findRequiredViewAsType(source, R.id.ll_rv, "field 'llRv'", LinearLayout.class);
        target.llIsLogin = Utils.findRequiredViewAsType(source, R.id.ll_is_login, "field 'llIsLogin'", LinearLayout.class);
        target.svNodata = Utils.findRequiredViewAsType(source, R.id.sv_nodata, "field 'svNodata'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        btLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mgvData = Utils.findRequiredViewAsType(source, R.id.mgv_data, "field 'mgvData'", MaxInitGridView.class);
        target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onViewClicked'");
        target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
        ivSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llSortContent = Utils.findRequiredViewAsType(source, R.id.ll_sort_content, "field 'llSortContent'", LinearLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        // Method-only binding: the view is looked up just to attach the click handler, and nothing
        // is cast or assigned into the fragment.
        view = Utils.findRequiredView(source, R.id.tv_sort, "method 'onViewClicked'");
        tvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'onViewClicked'");
        llRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A second call throws instead of failing later with a NullPointerException on the
        // already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainIvSearch = null;
        target.mainIvMessage = null;
        target.mainTvTitle = null;
        target.mainTopBar = null;
        target.mineContent = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.llRv = null;
        target.llIsLogin = null;
        target.svNodata = null;
        target.btLogin = null;
        target.mgvData = null;
        target.tvSortName = null;
        target.ivSort = null;
        target.llSortContent = null;
        target.ivBg = null;

        // Removing the listener matters because each anonymous listener captures target; leaving
        // it attached would keep the fragment reachable through the view.
        mainIvSearchView.setOnClickListener(null);
        mainIvSearchView = null;
        mainIvMessageView.setOnClickListener(null);
        mainIvMessageView = null;
        btLoginView.setOnClickListener(null);
        btLoginView = null;
        ivSortView.setOnClickListener(null);
        ivSortView = null;
        tvSortView.setOnClickListener(null);
        tvSortView = null;
        llRefreshView.setOnClickListener(null);
        llRefreshView = null;

        // The base class cleanup runs last, the reverse of the constructor's order.
        super.unbind();
    }
}
