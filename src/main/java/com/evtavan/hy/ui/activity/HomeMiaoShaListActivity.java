/*
 * Shows flash-sale sessions as a tab strip over a ViewPager, one page per session. Startup,
 * pull-to-refresh, reload and a REFRESH_HOME_MIAOSHA event all begin with the session query. A
 * non-empty session list leads to a request for the first session's courses with index -1. The
 * callbacks treat that index as the first load and build tabs and pages whether it succeeds or
 * fails. A tab tap queries that session with its own index, so the reply only fills that page.
 * mHomeMiaoShaCateBean holds the last session response and, after the first load, that session's
 * course list for the adapter.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.MiaoShaViewPageAdapter;
import com.evtavan.hy.api.module.HomeMiaoCourseListBean;
import com.evtavan.hy.api.module.HomeMiaoShaCateBean;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.main.presenter.HomeMiaoCourseListPresenter;
import com.evtavan.hy.core.main.presenter.HomeMiaoShaCatelogPresenter;
import com.evtavan.hy.core.main.view.HomeCatelogView;
import com.evtavan.hy.core.main.view.HomeMiaoShaCourseListView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.scollTab.CommonNavigator;
import com.evtavan.hy.customview.scollTab.CommonNavigatorAdapter;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.evtavan.hy.customview.scollTab.helper.ViewPagerHelper;
import com.evtavan.hy.customview.scollTab.model.IPagerIndicator;
import com.evtavan.hy.customview.scollTab.model.IPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.MiaoShaPagerTitleView;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.MiaoShaIemViewUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 秒杀列表
 */

public class HomeMiaoShaListActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.miaosha_viewpager)
    ViewPager  mViewPage;
    @BindView(R.id.item_tabs)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.tv_title)
    TextView mTtile;
    /*Presenter*/
    private HomeMiaoShaCatelogPresenter mHomeMiaoShaCatelogPresenter;
    /**
     * Shared by the first-session load (index -1) and tab clicks (tab index); the index decides
     * whether a reply rebuilds the tabs or fills one page.
     */
    private HomeMiaoCourseListPresenter mHomeMiaoCourseListPresenter;
    /*Data Object*/
    private HomeMiaoShaCateBean mHomeMiaoShaCateBean;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;

    private LayoutInflater                   mInflater;
    /**
     * Null until initMagicIndicator first runs and replaced on every rebuild, which is why each
     * use of it is null-checked.
     */
    private MiaoShaViewPageAdapter           mMiaoShaViewPageAdapter;

    /**
     * Starts the screen with no extras; everything is loaded in init.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeMiaoShaListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miao_sha;
    }

    @Override
    public void init() {
        // Kept in step with the unregister in onDestroy so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        mTtile.setText("秒杀活动");
        mInflater = LayoutInflater.from(this);
        mHomeMiaoShaCatelogPresenter = new HomeMiaoShaCatelogPresenter(this);
        // Views are attached before the first query so its callbacks have somewhere to report.
        mHomeMiaoShaCatelogPresenter.attachView(mHomeCatelogView);

        mHomeMiaoCourseListPresenter = new HomeMiaoCourseListPresenter(this);
        mHomeMiaoCourseListPresenter.attachView(homeMiaoShaCourseListView);

        swipeDownView.setOnRefreshListener(this);

        mHomeMiaoShaCatelogPresenter.queryHomeMiaoShaTime();
        // Stays open through both requests; the failure, empty and course-list callbacks dismiss
        // it.
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsgReceived(MessageEvent messageEvent) {
        if (messageEvent.type == EventConstant.REFRESH_HOME_MIAOSHA) {
            LogUtil.d("","REFRESH_HOME_MIAOSHA");
            // Skips events that arrive while the activity is finishing or before init has built
            // the presenter.
            if(!isFinishing() && mHomeMiaoShaCatelogPresenter != null){
                mHomeMiaoShaCatelogPresenter.queryHomeMiaoShaTime();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRefresh() {
        // The refresh spinner is cleared only by the callbacks, so every path through them calls
        // setRefreshing(false).
        mHomeMiaoShaCatelogPresenter.queryHomeMiaoShaTime();
    }

    @Override
    public void onReloadData() {
        mHomeMiaoShaCatelogPresenter.queryHomeMiaoShaTime();
        progressDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * As a field initializer it exists before init attaches it to the presenter.
     */
    HomeCatelogView mHomeCatelogView = new HomeCatelogView() {
        @Override
        public void failed(ViewType viewType) {
            progressDialog.dismiss();
            swipeDownView.setRefreshing(false);
            // Other error types only close the dialog and spinner, with no status view.
            if (viewType == ViewType.NETWORK_ERROR) {
                showStatusView(LoadEnum.NET);
            } else if (viewType == ViewType.SYSTEM_ERROR) {
                showStatusView(LoadEnum.SYSTEM);
            }
        }

        @Override
        public void success(HomeMiaoShaCateBean homeMiaoShaCatelogBean) {
            // Stored even when null or empty; the course-list callbacks check it before building
            // tabs.
            mHomeMiaoShaCateBean = homeMiaoShaCatelogBean;
            if (homeMiaoShaCatelogBean != null &&
                    homeMiaoShaCatelogBean.getList() != null &&
                    homeMiaoShaCatelogBean.getList().size() > 0) {
                // Only the first session is fetched up front; the other pages load when their tab
                // is tapped.
                HomeMiaoShaCateBean.ListBean bean = homeMiaoShaCatelogBean.getList().get(0);
                mHomeMiaoCourseListPresenter.queryHomeMiaoShaCourseList(bean.getActivityRulesId(), -1, false, false);
            } else {
                // No sessions: nothing more is requested, so the spinners are closed here and the
                // empty status text is shown.
                progressDialog.dismiss();
                swipeDownView.setRefreshing(false);
                showStatusView(LoadEnum.DATA, "更多秒杀活动,敬请期待");
            }
        }
    };


    /**
     * A null bean shows the page's network-error state; nothing happens if the adapter is not
     * built yet or has no handle for that index.
     */
    public void setMiaoShaItemView(HomeMiaoCourseListBean homeMiaoCourseListBean, int index) {
        if (mMiaoShaViewPageAdapter != null && mMiaoShaViewPageAdapter.getChildHandle(index) != null) {
            MiaoShaIemViewUtil miaoShaIemViewUtil = mMiaoShaViewPageAdapter.getChildHandle(index);
            if (homeMiaoCourseListBean != null) {
                miaoShaIemViewUtil.setListDatas(homeMiaoCourseListBean, false);
            } else {
                miaoShaIemViewUtil.setNetError();
            }
        }
    }


    HomeMiaoShaCourseListView homeMiaoShaCourseListView = new HomeMiaoShaCourseListView() {
        @Override
        public void failed(ViewType viewType, int index, boolean isLoadingMore) {
            progressDialog.dismiss();
            swipeDownView.setRefreshing(false);
            // A failed first load still builds the tabs, with whatever course list the bean
            // already carries.
            if (index == -1) {
                if (mHomeMiaoShaCateBean != null) {
                    initMagicIndicator(mViewPage, mMagicIndicator, mHomeMiaoShaCateBean);
                }
            } else {
                setMiaoShaItemView(null, index);
            }

        }

        @Override
        public void success(HomeMiaoCourseListBean homeMiaoCourseListBean, int index, boolean isLoadingMore) {
            progressDialog.dismiss();
            swipeDownView.setRefreshing(false);
            if (index == -1) {
                if (mHomeMiaoShaCateBean != null) {
                    // Attached to the bean so initMagicIndicator hands it to the adapter as the
                    // first page's data.
                    mHomeMiaoShaCateBean.setCourseListBean(homeMiaoCourseListBean);
                    initMagicIndicator(mViewPage, mMagicIndicator, mHomeMiaoShaCateBean);
                }

            } else {
                setMiaoShaItemView(homeMiaoCourseListBean, index);
            }
        }
    };


    /**
     * Rebuilds navigator, pages and adapter from scratch on each call, so handles from the
     * previous adapter are dropped after a refresh.
     */
    private void initMagicIndicator(final ViewPager viewPage, MagicIndicator magicIndicator, HomeMiaoShaCateBean homeMiaoShaCateBean) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        final List<HomeMiaoShaCateBean.ListBean> cateDatas = homeMiaoShaCateBean.getList();
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return cateDatas == null ? 0 : cateDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Tab index and page index come from the same list, so tab i always drives page i.
                final HomeMiaoShaCateBean.ListBean bean = cateDatas.get(index);
                return initMiaoShaTitleView(context, viewPage, bean, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });


        List<View> viewlist = new ArrayList<>();
        // One inflated page per session, in list order; the adapter receives them with no parent.
        for (HomeMiaoShaCateBean.ListBean bean : cateDatas) {
            View view = mInflater.inflate(R.layout.item_miaosha_detial, null, false);
            viewlist.add(view);
        }

        mMiaoShaViewPageAdapter = new MiaoShaViewPageAdapter(mContext, viewlist, viewPage, homeMiaoShaCateBean.getCourseListBean(), homeMiaoShaCateBean);

        viewPage.setAdapter(mMiaoShaViewPageAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPage);

        // Returns to the first page, the only one whose courses were loaded with the tabs.
        viewPage.setCurrentItem(0);
    }

    /**
     * Returns null for a null session after logging it; otherwise a tab labelled from the
     * session's start time and status.
     */
    private MiaoShaPagerTitleView initMiaoShaTitleView(final Context context, final ViewPager viewPage, final HomeMiaoShaCateBean.ListBean bean, final int index) {
        if (bean == null) {
            LogUtil.e("initMiaoShaTitleView", "initMiaoShaTitleView bean is null");
            return null;
        }
        final MiaoShaPagerTitleView normalPagerTitleView = new MiaoShaPagerTitleView(context, index);
        normalPagerTitleView.textShow(bean.getStartTime(),bean.getStatus());
        normalPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab already shown does nothing, so the page is not reloaded.
                if (viewPage.getCurrentItem()==index){
                    LogUtil.d("onClick","is current");
                    return;
                }
                // Taps for which UIUtils.isFastClick(800) reports true are ignored.
                if (!UIUtils.isFastClick(800)) {
                    if (mMiaoShaViewPageAdapter != null && mMiaoShaViewPageAdapter.getChildHandle(index) != null) {
                        // The adapter timer is stopped before the target page switches to its
                        // loading state.
                        mMiaoShaViewPageAdapter.stopTimer();
                        MiaoShaIemViewUtil miaoShaIemViewUtil = mMiaoShaViewPageAdapter.getChildHandle(index);
                        miaoShaIemViewUtil.startLoading();
                    }
                    if (bean != null) {
                        // Status 1 is counted as T10021 and any other status as T10022.
                        if (bean.getStatus() == 1) {
                            CountUtils.addAppCount(mContext, AppThirdCountEnum.T10021);
                        }else {
                            CountUtils.addAppCount(mContext, AppThirdCountEnum.T10022);
                        }
                    }
                    if (mHomeMiaoCourseListPresenter != null) {
                        // Passing the tab index sends the reply to setMiaoShaItemView for this
                        // page instead of rebuilding the tabs.
                        mHomeMiaoCourseListPresenter.queryHomeMiaoShaCourseList(bean.getActivityRulesId(), index ,false, false);
                    }
                    viewPage.setCurrentItem(index);
                }
            }
        });
        return normalPagerTitleView;
    }

}
