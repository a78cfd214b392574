/*
 * Builds a home page tab with two lists: a top list of assembled modules and a paged bottom list
 * of recommended items, filtered by a horizontal tab bar. Loading runs as a chain of presenter
 * callbacks. Top data comes first, then seckill courses, then either the learning-status branch
 * (high-quality courses and two billboard channels) or the boutique module, then the bottom
 * operate image. Depending on login and user type, the reservation or recent sign-up module may
 * come next, and callLastPresenter ends the chain by rebuilding the module list and requesting a
 * bottom page. Each module lives in a field shared by all callbacks: every step only sets or
 * clears its own field, and callLastPresenter decides the display order. The bottom-info callback
 * then creates the top adapter, applies the activity theme and finishes the refresh.
 */
package com.evtavan.hy.ui.fragment.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.HomeMultipleChoiceTabAdapter;
import com.evtavan.hy.adapter.HomePageThridAdapter;
import com.evtavan.hy.api.module.HomeBillBoardBeanItem;
import com.evtavan.hy.api.module.HomeBillBoardListBean;
import com.evtavan.hy.api.module.HomeBottomBeanItem;
import com.evtavan.hy.api.module.HomeBottomInfoBean;
import com.evtavan.hy.api.module.HomeBottomOperateBeanItem;
import com.evtavan.hy.api.module.HomeCenterBeanItem;
import com.evtavan.hy.api.module.HomeHighQualityBeanItem;
import com.evtavan.hy.api.module.HomeInterentBean;
import com.evtavan.hy.api.module.HomeLittleCourseBean;
import com.evtavan.hy.api.module.HomeLittleCourseBeanItem;
import com.evtavan.hy.api.module.HomeMiaoCourseListBean;
import com.evtavan.hy.api.module.HomeMultipleChoiceTabBean;
import com.evtavan.hy.api.module.HomeMultipleChoiceTabBeanItem;
import com.evtavan.hy.api.module.HomeNormalBeanItem;
import com.evtavan.hy.api.module.HomePageDataItem;
import com.evtavan.hy.api.module.HomeRecentSignUpCourseBeanItem;
import com.evtavan.hy.api.module.HomeSeckillCourseBeanItem;
import com.evtavan.hy.api.module.HomeTopBeanItem;
import com.evtavan.hy.api.module.HomeYuyueBeanItem;
import com.evtavan.hy.api.response.ActivityChannelListByIdResponse;
import com.evtavan.hy.api.response.HighQualityCoursesResponse;
import com.evtavan.hy.api.response.HomeBottomOperateResponse;
import com.evtavan.hy.api.response.HomeBoutiqueResponse;
import com.evtavan.hy.api.response.HomePageTopDatasResponse;
import com.evtavan.hy.api.response.HomeRecentSignUpCourseResponse;
import com.evtavan.hy.api.response.HomeYuYueCourseResponse;
import com.evtavan.hy.api.response.LitterCoursesResponse;
import com.evtavan.hy.api.response.QueryHomeActivitySettingsResponse;
import com.evtavan.hy.api.response.UserLearChangeStatusResponse;
import com.evtavan.hy.core.course.presenter.CollectDataPresenter;
import com.evtavan.hy.core.course.presenter.HomePageActivityNewPresenter;
import com.evtavan.hy.core.course.view.HomeActivityNetView;
import com.evtavan.hy.core.main.presenter.HomeBottomOperatePresenter;
import com.evtavan.hy.core.main.presenter.HomeBottonInfoPresenter;
import com.evtavan.hy.core.main.presenter.HomeCenterInfoPresenter;
import com.evtavan.hy.core.main.presenter.HomeMiaoCourseListPresenter;
import com.evtavan.hy.core.main.presenter.HomePageLitterCoursesPresenter;
import com.evtavan.hy.core.main.presenter.HomePageTopDatasPresenter;
import com.evtavan.hy.core.main.presenter.HomeRecentSignUpCoursesPresenter;
import com.evtavan.hy.core.main.presenter.HomeTopInfoPresenter;
import com.evtavan.hy.core.main.presenter.HomeYuYueCoursesPresenter;
import com.evtavan.hy.core.main.presenter.SeptemberOperatePresenter;
import com.evtavan.hy.core.main.presenter.UserLearChangeStatusPresenter;
import com.evtavan.hy.core.main.view.HomeBottomOperateView;
import com.evtavan.hy.core.main.view.HomeBottonInfoView;
import com.evtavan.hy.core.main.view.HomeLittleCourseView;
import com.evtavan.hy.core.main.view.HomeMiaoShaCourseListView;
import com.evtavan.hy.core.main.view.HomePageTopDatasView;
import com.evtavan.hy.core.main.view.HomeRecentSignUpCourseView;
import com.evtavan.hy.core.main.view.HomeYuYueCourseView;
import com.evtavan.hy.core.main.view.LitterCoursesView;
import com.evtavan.hy.core.main.view.SeptemOperateView;
import com.evtavan.hy.core.main.view.UserLearChangeStatusView;
import com.evtavan.hy.customview.CustomLinearLayoutManager;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LinearLayoutManagerWrap;
import com.evtavan.hy.customview.SmartRefreshLayout;
import com.evtavan.hy.domain.MultipleItem;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.fragment.HomeFragment2;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.renlerio.common.domain.ViewType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the three adapter callback interfaces so module events come back here; the handlers
 * near the end re-run single presenters with their next or refresh flag set, so only one module is
 * redrawn instead of restarting the whole chain.
 */
@SuppressLint("ValidFragment")
public class SimpleCardFragment extends Fragment implements HomePageThridAdapter.CallBack, HomePageThridAdapter.BoutiqueCallBack, HomePageThridAdapter.SeckillEndCallBack {
    private static final String TAG = "SimpleCardFragment";
    /**
     * True only until the first onCreateView, so the skeleton is shown at most once, and only if
     * setSkeletonScreen was called before the view was created.
     */
    private boolean showShowSkeleton = true;
    private LinearLayout mloading;
    private View mFixedViewLayout;
    private LinearLayout mCateLogLayout;
    private List<HomeInterentBean.CategoryListBean> mRecommendCategoryListBeans;
    private RecyclerView mRecyclerView;

    /**
     * Set by onRefresh and cleared when top data fails or a bottom page returns or fails; onResume
     * skips its reservation reload while it is set.
     */
    private boolean isRefreshing = false;

    private HomeFragment2 mHomeFragment;
    private HomePageTopDatasPresenter mHomePageTopDatasPresenter;
    private HomePageActivityNewPresenter mHomePageActivityNewPresenter;

    private HomeBottonInfoPresenter mHomeBottonInfoPresenter;

    private HomeYuYueCoursesPresenter mHomeYuYueCoursesPresenter;
    private HomeRecentSignUpCoursesPresenter mHomeRecentSignUpCoursesPresenter;
    private HomePageThridAdapter mHomePageAdapter;
    private HomePageThridAdapter mHomePageAdapterBottom;
    private int mPosition;
    /**
     * Ordered modules for the top list. callLastPresenter clears it and rebuilds it from the
     * module fields, and the top adapter always receives a copy rather than this list.
     */
    private List<MultipleItem> multipleItems;
    /**
     * Bottom-list items accumulated across pages; cleared when a page-1 response arrives.
     */
    private List<MultipleItem> multipleItemsBottom;
    private SeptemberOperatePresenter mSeptemberOperatePresenter;
    /**
     * The top adapter is told it is resumed only while both curFragmentFirst and isResume are
     * true; setIsCurFragment, onPause and onResume each recompute that value.
     */
    private boolean curFragmentFirst = true;
    private boolean isResume = true;

    /**
     * Activity theme settings, null after any failed settings request. It is read only when the
     * bottom-info success creates a new top adapter.
     */
    private QueryHomeActivitySettingsResponse.DataBean mHomeThemBean;
    private List<HomePageDataItem> mHomePageDataItemList = new ArrayList<>();

    /**
     * Next bottom page to request, starting at 1. The bottom-info success advances it after each
     * page that is not the last, and tab changes, view creation and refresh reset it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private LinearLayout mNoData;
    private LinearLayout mBottomLoading;
    /**
     * Regenerated on each view creation and refresh, and sent with every bottom-info request;
     * oldUuid is set to empty at view creation.
     */
    private String uuid;
    private String oldUuid;


    private MainActivity mActivity;
    private ScrollCallBack mScrollCallBack;
    private SkeletonScreen mSkeletonScreen;
    private HomeCenterBeanItem homeCenterBeanItem;
    /**
     * Each module item field holds one built module, or null when its request failed or returned
     * nothing; callLastPresenter adds only the non-null ones, in its fixed order.
     */
    private HomeTopBeanItem homeTopBeanItem;
    private HomeYuyueBeanItem mHomeYuyueBeanItem;
    private HomeRecentSignUpCourseBeanItem mHomeRecentSignUpCourseBeanItem;

    /**
     * Selected tab inside the boutique module, passed to every boutique request so that a full
     * reload keeps the tab the user chose.
     */
    private int mCurrentSelectTabOfBoutique = 0;

    private HomeSeckillCourseBeanItem homeSeckillCourseBeanItem;
    private HomeCenterInfoPresenter homeCenterInfoPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private HomeTopInfoPresenter mHomeTopInfoPresenter;
    private TextView mTvYouLike;
    private List<HomeMultipleChoiceTabBean.ResultsBean> mBottomTabList;
    private HomeMultipleChoiceTabAdapter mHomeMultipleChoiceTabAdapter;
    private RecyclerView mTabRecyclerView;
    private LinearLayoutManager mTablinearLayoutManager;
    private View topBgShadow;
    private RecyclerView bottomList;
    private HomeMiaoCourseListPresenter mHomeMiaoCourseListPresenter;
    private HomeLittleCourseBeanItem homeLittleCourseBeanItem;
    private HomeBottomBeanItem homeBottomBeanItem;
    private int totalDy = 0;
    /**
     * Last app bar offset seen by the listener: 0 when fully expanded, going negative as the bar
     * collapses.
     */
    private int mAppBarVerticalOffset = 0;
    private AppBarLayout appbar;
    /**
     * Index into mBottomTabList of the selected bottom tab. onRefresh does not reset it, so a
     * refresh reloads the current tab.
     */
    private int mBottomSelectPosition = 0;
    /**
     * Once-per-refresh flags for the two exposure events; each is cleared when its event is sent,
     * and onRefresh sets both back to true.
     */
    private boolean mIsNeedReportRecommentMoudle = true;
    private boolean mIsNeedReportJinPingMoudle = true;
    /**
     * Offset from the previous app bar callback, used to ignore moves of 10 px or less.
     */
    private int mAppBarLastSkip = 0;
    private UserLearChangeStatusPresenter mUserLearChangeStatusPresenter;
    /**
     * User type string from the learning-status response, passed to the top adapter; reset to
     * empty when that request fails.
     */
    private String mUserActionType = "";
    /**
     * Billboard entries gathered across the two channel requests; a new list is created before the
     * first channel is fetched.
     */
    private List<HomeBillBoardListBean.BillBoardBean> mBangDanList;
    private HomeMultipleChoiceTabBeanItem homeMultipleChoiceTabBeanItem;
    private HomeBottomOperatePresenter mHomeBottomOperatePresenter;
    private HomeBottomOperateBeanItem homeBottomOperateBeanItem;
    /**
     * False only in the high-quality branch, where the tab bar is hidden. While it is true, the
     * app bar listener toggles tab subtitles and checks the boutique exposure.
     */
    private boolean isNeedHindTopBar = true;
    private HomeBillBoardListBean mHomeBillBoardListBean;
    private HomeBillBoardBeanItem homeBillBoardBeanItem;
    private HomeHighQualityBeanItem homeHighQualityBeanItem;
    private int mTotalItem;
    private CollectDataPresenter mCollectDataPresenter;


    /**
     * Stores the activity theme. Every failure path clears it, so a theme from an earlier load is
     * not applied after a failed request.
     */
    HomeActivityNetView mHomeActivityNetView = new HomeActivityNetView() {
        @Override
        public void getHomeActivityFailed(String status, String msg) {
            LogUtil.e("### getHomeActivityFailed status ="+status+"  msg ="+msg);
            mHomeThemBean = null;
        }

        @Override
        public void getHomeActivitySuccess(QueryHomeActivitySettingsResponse.DataBean dataBean) {
            mHomeThemBean = dataBean;
        }

        @Override
        public void netError() {
            LogUtil.e("### getHomeActivityFailed netError =");
            mHomeThemBean = null;
        }

        @Override
        public void systemError() {
            LogUtil.e("### getHomeActivityFailed systemError =");
            mHomeThemBean = null;
        }
    };


    /**
     * Picks the next step after a little-course response from login state and user type. On
     * success, types 2, 3, 5, 6 and 7 run the reservation query, while logged-out users and all
     * other types go straight to callLastPresenter.
     */
    HomeLittleCourseView mHomeLittleCourseView = new HomeLittleCourseView() {
        @Override
        public void success(HomeLittleCourseBean response) {
            if(SPUtils.getIsLogin()){
                switch (SPUtils.getUserType()){
                    case 1:
                        callLastPresenter();
                        break;
                    case 2:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    case 3:
                            mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    case 4:
                        callLastPresenter();
                        break;
                    case 5:
                    case 6:
                    case 7:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    default:
                        callLastPresenter();
                        break;
                }
            }else{
                callLastPresenter();
            }
        }

        @Override
        public void failed(ViewType viewType) {
            homeLittleCourseBeanItem = null;
            if(SPUtils.getIsLogin()){
                switch (SPUtils.getUserType()){
                    case 1:
                        callLastPresenter();
                        break;
                    case 2:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    case 3:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    case 4:
                    case 6:
                        callLastPresenter();
                        break;
                    // On failure, types 5 and 7 end the chain with no further call, and type 6
                    // goes to callLastPresenter instead of the reservation query.
                    case 5:
                    case 7:
                        break;
                    default:
                        callLastPresenter();
                        break;
                }
            }else{
                callLastPresenter();

            }
        }
    };

    //调用下一个模块
    private void callLastPresenter() {
        // Last step of the load chain. It returns at once when the selected index is out of range,
        // for example when initBottomTab left the tab list empty because the activity was
        // finishing.
        if(mBottomTabList.size() <= mBottomSelectPosition){
            return;
        }
        // The module list is rebuilt from scratch: top, reservation, recent sign-up, seckill,
        // billboard, high-quality, boutique, boutique bottom, then bottom operate, with null
        // fields skipped. Display order is set here, not in the callbacks.
        multipleItems.clear();
        if (homeTopBeanItem != null) {
            multipleItems.add(homeTopBeanItem);
        }
        if (mHomeYuyueBeanItem != null) {
            multipleItems.add(mHomeYuyueBeanItem);
        }
        if (mHomeRecentSignUpCourseBeanItem != null) {
            multipleItems.add(mHomeRecentSignUpCourseBeanItem);
        }
        if (homeSeckillCourseBeanItem != null) {
            multipleItems.add(homeSeckillCourseBeanItem);
        }
        if (homeBillBoardBeanItem != null) {
            multipleItems.add(homeBillBoardBeanItem);
        }
        if (homeHighQualityBeanItem != null) {
            multipleItems.add(homeHighQualityBeanItem);
        }
        if (homeLittleCourseBeanItem != null) {
            multipleItems.add(homeLittleCourseBeanItem);
        }
        if (homeBottomBeanItem != null) {
            multipleItems.add(homeBottomBeanItem);
        }
        if (homeBottomOperateBeanItem != null) {
            multipleItems.add(homeBottomOperateBeanItem);
        }
        //设置当前选中的 tab
        mBottomTabList.get(mBottomSelectPosition).setSelected(true);
        // A new tab adapter is created on every pass through the chain, so the click listener
        // below is attached again each time against the current tab list.
        mHomeMultipleChoiceTabAdapter = new HomeMultipleChoiceTabAdapter(getContext(), mBottomTabList);
        mTabRecyclerView.setAdapter(mHomeMultipleChoiceTabAdapter);
        mHomeMultipleChoiceTabAdapter.setParentView(mTabRecyclerView);
        mHomeMultipleChoiceTabAdapter.setmCurIndex(mBottomSelectPosition);
        mHomeMultipleChoiceTabAdapter.setTopBgShadow(topBgShadow);
        mHomeMultipleChoiceTabAdapter.setOnTabItemClickListener(new HomeMultipleChoiceTabAdapter.OnTabItemClickListener() {
            @Override
            public void onTabItemClickCallBack(int position, HomeMultipleChoiceTabBean.ResultsBean item, View view) {
                // Tapping the selected tab does nothing; any other tab restarts the bottom list at
                // page 1 and shows the spinner.
                if (mBottomSelectPosition == position) {
                    return;
                }
                mBottomSelectPosition = position;
                pageIndex = 1;
                showBottomLodding();
                if (mHomePageAdapterBottom != null) {
                    mHomePageAdapterBottom.setCurentRecomentTabIndex(mBottomSelectPosition, mBottomTabList.get(mBottomSelectPosition).getTitle());
                }
                // The tab id is passed twice and isOnCreate is true, so the success handler only
                // replaces the bottom list and leaves the top modules as they are.
                mHomeBottonInfoPresenter.queryHomeBottomInfo(pageIndex, pageSize, uuid, oldUuid, mBottomTabList.get(position).getId(), mBottomTabList.get(position).getId(), true);
                Map<String, String> map = new HashMap<>();
                map.put(EventParameter.TABNAME, mBottomTabList.get(position).getTitle());
                map.put(EventParameter.LOCATIONINDEX, "" + position);
                TanZhouAppDataAPI.sharedInstance(getContext()).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0039", map, true);
                // The selected flag is set on every tab so that only the tapped one is marked. The
                // scroll amount is taken from the tapped view's width and the left edge of the
                // child at the tapped position.
                for (int i = 0; i < mBottomTabList.size(); i++) {
                    mBottomTabList.get(i).setSelected(i==position);
                    mHomeMultipleChoiceTabAdapter.setmCurIndex(position);
                    //tablayout自动滑动
                    int width = view.getWidth();
                    Rect rect = new Rect();
                    mTabRecyclerView.getGlobalVisibleRect(rect);
                    // Worked example: if the visible rect runs from left 100 to right 300 and the
                    // tab is 80 wide, visibleCenter is 200 and center is 120. The list then
                    // scrolls by the tab's left minus 60, on the x axis only.
                    int visibleCenter = rect.right - rect.left;
                    int center = visibleCenter - width;
                    int targetIndex = position;
                    int centerIndex = mTablinearLayoutManager.findFirstVisibleItemPosition();
                    // getChildAt takes an index among attached children, so the adapter position
                    // is converted by subtracting the first visible position.
                    View targetView =  mTabRecyclerView.getChildAt(targetIndex - centerIndex);
                    int targetItemLeft = targetView.getLeft();
                    int scroll = targetItemLeft - center/2;
                    mTabRecyclerView.smoothScrollBy(scroll, 0);
                }
            }
        });
        // The old top adapter is destroyed and dropped so that the bottom-info success, called
        // with isOnCreate false, builds a fresh one and applies the theme again.
        if (mHomePageAdapter != null) {
            mHomePageAdapter.destroy();
        }
        mHomePageAdapter = null;
        mHomeBottonInfoPresenter.queryHomeBottomInfo(pageIndex, pageSize, uuid, oldUuid, mBottomTabList.get(mBottomSelectPosition).getId(), mBottomTabList.get(mBottomSelectPosition).getId(), false);


    }

    /**
     * Creates an instance with no arguments; the skeleton, refresh layout and scroll callback are
     * supplied through the setters.
     */
    public static SimpleCardFragment getInstance() {
        return new SimpleCardFragment();
    }

    /**
     * Reservation module step. A non-empty result shows the reservation module and drops the
     * recent sign-up one; an empty result falls through to the recent sign-up query with the same
     * refresh flag.
     */
    HomeYuYueCourseView mHomeYuYueCourseView = new HomeYuYueCourseView() {

        @Override
        public void success(boolean isRefresh, List<HomeYuYueCourseResponse.DataBean> response) {
            if (response != null && response.size()>0) {
                mHomeYuyueBeanItem = new HomeYuyueBeanItem(MultipleItem.YUYUE, response);
                mHomeRecentSignUpCourseBeanItem = null;
                // With isRefresh the two modules are swapped inside the existing top adapter and
                // the chain is not continued; onResume starts this path.
                if (isRefresh) {
                    if (mHomePageAdapter != null) {
                        mHomePageAdapter.refreshRecentSignUp(null);
                        mHomePageAdapter.refreshYuYue(mHomeYuyueBeanItem);
                    }
                } else {
                    // Every user-type branch here calls callLastPresenter, so the chain continues
                    // the same way for all types.
                    if(SPUtils.getUserType() == 3){
                        callLastPresenter();
                    }else if(SPUtils.getUserType() == 6){
                        callLastPresenter();
                    }else{
                        callLastPresenter();
                    }
                }
            } else {
                mHomeYuyueBeanItem = null;
                mHomeRecentSignUpCoursesPresenter.queryRecentSignUpCourses(isRefresh);
            }
        }
        @Override
        public void failed(boolean isRefresh, ViewType viewType) {
            mHomeYuyueBeanItem = null;
            // A failed refresh removes the reservation module in place; a failed first load
            // continues the chain without it.
            if (isRefresh) {
                if (mHomePageAdapter != null) {
                    mHomePageAdapter.refreshYuYue(null);
                }
            } else {
                if(SPUtils.getUserType() == 3){
                    callLastPresenter();
                }else if(SPUtils.getUserType() == 6){
                    callLastPresenter();
                }else{
                    callLastPresenter();
                }
            }
        }
    };
    HomeRecentSignUpCourseView mHomeRecentSignUpCourseView = new HomeRecentSignUpCourseView() {
        @Override
        public void success(boolean isRefresh, List<HomeRecentSignUpCourseResponse.DataBean> response) {
            // Only user types 5 and 6 get the recent sign-up module, and only the first course of
            // the response is kept. For other types the item stays null, but the chain still
            // continues.
            mHomeRecentSignUpCourseBeanItem = null;
            if(SPUtils.getUserType() == 5 || SPUtils.getUserType() == 6){
                if (response != null && response.size()>0) {
                    List<HomeRecentSignUpCourseResponse.DataBean> result = new ArrayList<HomeRecentSignUpCourseResponse.DataBean>();
                    result.add(response.get(0));
                    mHomeRecentSignUpCourseBeanItem = new HomeRecentSignUpCourseBeanItem(MultipleItem.RECENT_SIGN_UP, result);
                } else {
                    mHomeRecentSignUpCourseBeanItem = null;
                }
            }
            // In this class the refresh path is reached only through the reservation view from
            // onResume, after onResume has checked that the top adapter exists.
            if (isRefresh) {
                mHomePageAdapter.refreshRecentSignUp(mHomeRecentSignUpCourseBeanItem);
                mHomePageAdapter.refreshYuYue(null);
            } else {
                    if(SPUtils.getUserType() == 3){
                        callLastPresenter();
                    }else if(SPUtils.getUserType() == 6){
                        callLastPresenter();
                    }else{
                        callLastPresenter();
                    }
            }
        }

        @Override
        public void failed(boolean isRefresh, ViewType viewType) {
            // Failure removes the module and takes the same refresh-or-continue split as success.
            mHomeRecentSignUpCourseBeanItem = null;
            if (isRefresh) {
                if (mHomePageAdapter != null) {
                    mHomePageAdapter.refreshRecentSignUp(null);
                }
            } else {
                    if(SPUtils.getUserType() == 3){
                        callLastPresenter();
                    }else if(SPUtils.getUserType() == 6){
                        callLastPresenter();
                    }else{
                        callLastPresenter();
                    }
            }
        }
    };
    /**
     * Handles each bottom-list page. When isOnCreate is false it also builds the top list, which
     * makes it the final callback of the full load chain.
     */
    HomeBottonInfoView mHomeBottonInfoView = new HomeBottonInfoView() {
        @Override
        public void success(HomeBottomInfoBean response, boolean isOnCreate) {
            hindBottomLodding();
            //避免出现两页数据重复
            if(pageIndex == 1){
                // A page-1 response replaces the accumulated items, and a page-1 response with no
                // results shows the no-data view.
                multipleItemsBottom.clear();
                if(response==null||response.getResults()==null||response.getResults().size()==0){
                    showBottomNoDataView();
                }
            }
            if (response != null && response.getResults() != null) {
                for (int i = 0; i < response.getResults().size(); i++) {
                    HomeNormalBeanItem homeNormalBeanItem = new HomeNormalBeanItem(MultipleItem.NORMAL, response.getResults().get(i));
                    // Only the last item of each page gets the separator line flag.
                    if (i == response.getResults().size() - 1) {
                        homeNormalBeanItem.getResult().setShowLine(true);
                    }
                    multipleItemsBottom.add(homeNormalBeanItem);
                }
            }
            // Later pages reuse the bottom adapter. Page 1 always creates a new adapter and
            // load-more listener, so after a tab change the load-more state starts over.
            if (mHomePageAdapterBottom != null&&pageIndex!=1) {
                mHomePageAdapterBottom.setNewData(multipleItemsBottom);
                LogUtil.d(TAG, "### mHomePageAdapterBottom ");
            } else {
                mHomePageAdapterBottom = new HomePageThridAdapter(multipleItemsBottom);
                mHomePageAdapterBottom.setEnableLoadMore(true);
                mHomePageAdapterBottom.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        if(mScrollCallBack != null)
                            mScrollCallBack.scrollToLeft();
                        mHomeBottonInfoPresenter.queryHomeBottomInfo(pageIndex, pageSize, uuid, oldUuid, mBottomTabList.get(mBottomSelectPosition).getId(), mBottomTabList.get(mBottomSelectPosition).getId(), true);
                        Map<String, String> map = new HashMap<>();
                        map.put(EventParameter.TABNAME, mBottomTabList.get(mBottomSelectPosition).getTitle());
                        map.put(EventParameter.TABINDEX, "" + mBottomSelectPosition);
                        TanZhouAppDataAPI.sharedInstance(getContext()).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0033", map, true);
                    }
                },bottomList);

                bottomList.setAdapter(mHomePageAdapterBottom);
                mHomePageAdapterBottom.setCurentRecomentTabIndex(mBottomSelectPosition, mBottomTabList.get(mBottomSelectPosition).getTitle());
            }
            if (!isOnCreate) {
                // The top adapter gets its own copy, so later clears of multipleItems in
                // callLastPresenter do not empty the adapter's data.
                List<MultipleItem> items = new ArrayList<>(16);
                items.addAll(multipleItems);
                if (mHomePageAdapter == null) {
                    LogUtil.d(TAG, "#####  mHomePageAdapter is null");
                    mHomePageAdapter = new HomePageThridAdapter(items);
                    mHomePageAdapter.setmCallBack(SimpleCardFragment.this);
                    mHomePageAdapter.setBoutiqueCallBack(SimpleCardFragment.this);
                    mHomePageAdapter.setSeckillEndCallBack(SimpleCardFragment.this);
                    mHomePageAdapter.setEnableLoadMore(false);
                    mRecyclerView.setAdapter(mHomePageAdapter);
                    mHomePageAdapter.notifyDataSetChanged();
                    //活动主题 2 代表开启
                    if (mHomeThemBean != null && mHomeThemBean.getIsUse() == 2 && UIUtils.isInDateMiSeconds(mHomeThemBean.getStartTime(), mHomeThemBean.getEndTime())) {
                        // The theme is applied only while the host is a MainActivity that is not
                        // finishing. The center image url and size are copied onto the top module,
                        // and the theme flag and price image url are saved to preferences;
                        // otherwise both are cleared and the activity theme is turned off.
                        if (getActivity() != null && getActivity() instanceof MainActivity && !getActivity().isFinishing()) {
                            for (MultipleItem data : items) {
                                // HomeTopBeanItem is created with type TOP in this class, so the
                                // cast holds for items of that type.
                                if (data.getItemType() == MultipleItem.TOP) {
                                    HomeTopBeanItem homeTopBeanItem = (HomeTopBeanItem) data;
                                    if (homeTopBeanItem.getHomeTopInfoBean() != null) {
                                        homeTopBeanItem.getHomeTopInfoBean().setHomeCenterUrl(mHomeThemBean.getHomeCenterUrl());
                                        homeTopBeanItem.getHomeTopInfoBean().setCenterSize(mHomeThemBean.getCenterSize());
                                    }

                                }
                            }
                            SPUtils.setBoolean(getContext(), "is_activity_them", true);
                            SPUtils.put(getContext(), "course_detail_activity_img_url", StringUtil.isEmpty(mHomeThemBean.getPriceUrl()) ? "" : mHomeThemBean.getPriceUrl());
                            if (mActivity != null) {
                                mActivity.setActivityTheme(true, mHomeThemBean);
                            }
                        } else {
                            SPUtils.setBoolean(getContext(), "is_activity_them", false);
                            SPUtils.put(getContext(), "course_detail_activity_img_url", "");
                            if (mActivity != null) {
                                mActivity.setActivityTheme(false, null);
                            }
                        }

                    } else {
                        SPUtils.setBoolean(getContext(), "is_activity_them", false);
                        SPUtils.put(getContext(), "course_detail_activity_img_url", "");
                        if (mActivity != null) {
                            mActivity.setActivityTheme(false, null);
                        }
                    }
                } else {
                    // An existing top adapter only receives new data; the theme is applied only
                    // when the adapter is created.
                    mHomePageAdapter.setNewData(items);
                    mHomePageAdapter.notifyDataSetChanged();
                }
                mHomePageAdapter.setUserActionType(mUserActionType);
                // The skeleton is hidden and released, so later loads never show it again.
                if (mSkeletonScreen != null) {
                    mSkeletonScreen.hide();
                    mSkeletonScreen = null;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
            // Worked example: page 1 of 3 returns pageIndex 1, so pageIndex becomes 2 and
            // load-more stays on. When the returned page reaches totalPage, or the response is
            // null, load-more ends and pageIndex is not advanced.
            if (response == null || response.getPageIndex() >= response.getTotalPage()) {
                mHomePageAdapterBottom.loadMoreEnd(false);
            } else {
                pageIndex++;
                mHomePageAdapterBottom.loadMoreComplete();
            }
            isRefreshing = false;
            // The seckill exposure event is sent with every bottom page while the seckill module
            // exists.
            if (homeSeckillCourseBeanItem != null) {
                TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.BANNER, "HomeMiaoShaView", "");
            }
        }


        @Override
        public void failed(ViewType viewType, boolean isOnCreate) {
            // A failure on the first page replaces the bottom list area with the no-data view. A
            // failed later page marks the load-more as failed so it can be retried.
            if (pageIndex == 1) {
                showBottomNoDataView();
            } else if (mHomePageAdapterBottom != null) {
                mHomePageAdapterBottom.loadMoreFail();
            }
            if (viewType == ViewType.NETWORK_ERROR) {
                UIUtils.showToast("加载失败,请重试");
            }
            // When the full chain fails at this last step, the top list still shows the modules
            // gathered so far, and the refresh indicator is reset and finished.
            if (!isOnCreate) {
            if(mHomePageAdapter == null){
                //首次请求失败
                mHomePageAdapter = new HomePageThridAdapter(new ArrayList<>(multipleItems));
                mHomePageAdapter.setmCallBack(SimpleCardFragment.this);
                mHomePageAdapter.setBoutiqueCallBack(SimpleCardFragment.this);
                mHomePageAdapter.setSeckillEndCallBack(SimpleCardFragment.this);
                mRecyclerView.setAdapter(mHomePageAdapter);
            }else{
                mHomePageAdapter.setNewData(new ArrayList<>(multipleItems));
            }

                if (mSkeletonScreen != null) {
                    mSkeletonScreen.hide();
                    mSkeletonScreen = null;
                }

                if (mRefreshLayout != null) {
                    mRefreshLayout.resetStatusInto();
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
            isRefreshing = false;
        }
    };

    /**
     * First step of the load chain. Both outcomes set the top module field and continue with the
     * seckill query, flagged as not a next request so that the chain goes on.
     */
    HomePageTopDatasView homePageTopDatasView = new HomePageTopDatasView() {
        @Override
        public void queryHomeTopDatasSuccess(HomePageTopDatasResponse.DataBean response) {
            if (response != null) {
                // Type TOP is what the theme code matches when it copies the center image onto the
                // top module.
                homeTopBeanItem = new HomeTopBeanItem(MultipleItem.TOP, response);
            }else{
                homeTopBeanItem = null;
            }
            mHomeMiaoCourseListPresenter.queryHomeMiaoShaCourseList(0, 0, true, false);

        }

        // A failure still continues the chain, so the page loads without a top module; only system
        // and network errors show a toast.
        @Override
        public void queryHomeTopDatasFail(ViewType viewType) {
            if (mSkeletonScreen != null) {
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
            }
            isRefreshing = false;
            if (viewType == ViewType.SYSTEM_ERROR) {
                UIUtils.showToast("系统异常");
            } else if (viewType == ViewType.NETWORK_ERROR) {
                UIUtils.showToast("加载失败,请重试");
            }
            homeTopBeanItem = null;
            mHomeMiaoCourseListPresenter.queryHomeMiaoShaCourseList(0, 0, true, false);
        }
    };

    HomeMiaoShaCourseListView mHomeMiaoShaCourseListView = new HomeMiaoShaCourseListView() {
        @Override
        public void success(HomeMiaoCourseListBean bean, int requestPage, boolean isRequestNext) {
            if(bean.getCourseList().size() > 0){
                homeSeckillCourseBeanItem = new HomeSeckillCourseBeanItem(MultipleItem.SECKILL, bean);
            }else{
                homeSeckillCourseBeanItem = null;
            }

            if(isRequestNext){
                if(homeSeckillCourseBeanItem != null){
                    mHomePageAdapter.refreshMiaoSha(homeSeckillCourseBeanItem);
                }
            }else {
                // Logged-in users branch on their learning status. Logged-out users always go to
                // the boutique step with the tab bar visible and the billboard and high-quality
                // modules cleared.
                if (SPUtils.getIsLogin()) {
                    if (mUserLearChangeStatusPresenter != null) {
                        mUserLearChangeStatusPresenter.getUserLearChangeStatus();
                    }
                } else {
                    isNeedHindTopBar = true;
                    mTabRecyclerView.setVisibility(View.VISIBLE);
                    mTvYouLike.setVisibility(View.GONE);
                    hindBangDanAndHighQualityView();
                    // Type BOUTIQUE_BOTTOM is the item that callLastPresenter adds after the boutique module. It
                    // is created before the boutique request so both are ready when the list is
                    // assembled.
                    homeBottomBeanItem = new HomeBottomBeanItem(MultipleItem.BOUTIQUE_BOTTOM);
                    mHomePageLitterCoursesPresenter.homePageLitterCourses(mCurrentSelectTabOfBoutique, false);
                }
            }
        }

        @Override
        public void failed(ViewType viewType, int requestPage, boolean isRequestNext) {
            homeSeckillCourseBeanItem = null;
            // A failed next request only clears the field; the module already on screen stays
            // until the next rebuild.
            if(!isRequestNext){
                if (SPUtils.getIsLogin()) {
                    if (mUserLearChangeStatusPresenter != null) {
                        mUserLearChangeStatusPresenter.getUserLearChangeStatus();
                    }
                } else {
                    isNeedHindTopBar = true;
                    //失败也要显示标签
                    mTabRecyclerView.setVisibility(View.VISIBLE);
                    mTvYouLike.setVisibility(View.GONE);
                    hindBangDanAndHighQualityView();
                    homeBottomBeanItem = new HomeBottomBeanItem(MultipleItem.BOUTIQUE_BOTTOM);
                    mHomePageLitterCoursesPresenter.homePageLitterCourses(mCurrentSelectTabOfBoutique, false);
                }
            }

        }
    };

    private HomePageLitterCoursesPresenter mHomePageLitterCoursesPresenter;

    LitterCoursesView litterCoursesView = new LitterCoursesView() {
        @Override
        public void getLitterCoursesSuccess(List<LitterCoursesResponse.DataBean> response) {
        }

        // Builds the boutique module from a non-empty response and stamps it with the selected
        // boutique tab. A tab click (isRequestNext) redraws only that module, while a first load
        // continues to the bottom-operate step.
        @Override
        public void getHomeLitterCoursesSuccess(HomeBoutiqueResponse response, boolean isRequestNext) {
            homeLittleCourseBeanItem = response == null || response.getData() == null || response.getData().size() == 0 ? null : new HomeLittleCourseBeanItem(MultipleItem.BOUTIQUE, response.getData());
            if(homeLittleCourseBeanItem != null){
                homeLittleCourseBeanItem.setCurrentSelectedIndex(mCurrentSelectTabOfBoutique);
            }
            if(isRequestNext){
                if(mHomePageAdapter != null){
                    mHomePageAdapter.refreshJingPin(homeLittleCourseBeanItem);
                }
            }else {
                mHomeBottomOperatePresenter.homeBottomOperate("0");
            }
        }

        @Override
        public void getHomeLitterCoursesFail(boolean isRequestNext) {
            // A failed tab click redraws the boutique module it already shows, with its tab.
            if(isRequestNext){
                if(mHomePageAdapter != null){
                    mHomePageAdapter.refreshJingPin(homeLittleCourseBeanItem);
                }
                return;
            }
            // On failure both the boutique item and the BOUTIQUE_BOTTOM item are removed, but the chain
            // still continues.
            homeLittleCourseBeanItem = null;
            homeBottomBeanItem = null;
            mHomeBottomOperatePresenter.homeBottomOperate("0");
        }

        @Override
        public void getLitterCoursesFail(ViewType viewType) {
        }
    };


    /**
     * Hides the whole bottom status area, which covers both the spinner and the no-data view.
     */
    private void hindBottomLodding() {
        mBottomLoading.setVisibility(View.GONE);
    }

    /**
     * Builds the bottom tabs from three parallel string arrays matched by index, so the subtitle
     * and id arrays need at least as many entries as the titles array. The list is left empty when
     * the activity is gone.
     */
    private void initBottomTab() {
        mBottomTabList = new ArrayList<>();
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        String[] mTitles = this.getResources().getStringArray(R.array.tab_titles);
        String[] mSubtitle = this.getResources().getStringArray(R.array.tab_subtitle);
        String[] mId = this.getResources().getStringArray(R.array.tab_id);
        for (int i=0; i<mTitles.length;i++){
            HomeMultipleChoiceTabBean.ResultsBean resultsBean = new HomeMultipleChoiceTabBean.ResultsBean();
            resultsBean.setTitle(mTitles[i]);
            resultsBean.setSubtitle(mSubtitle[i]);
            resultsBean.setId(mId[i]);
            mBottomTabList.add(resultsBean);
        }
    }

    /**
     * The bottom status area shows either the spinner or the no-data view, never both; this method
     * and the next one switch between them.
     */
    private void showBottomLodding() {
        mBottomLoading.setVisibility(View.VISIBLE);
        mloading.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
    }

    private void showBottomNoDataView() {
        mBottomLoading.setVisibility(View.VISIBLE);
        mloading.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
    }


    HomeBottomOperateView homeBottomOperateView = new HomeBottomOperateView() {
        @Override
        public void getHomeBottomOperateSuccess(HomeBottomOperateResponse response) {
            // Only the first operate entry is shown, as type BOTTOM_OPERATE_IMAGE. A null or empty response removes
            // the module.
            homeBottomOperateBeanItem = response == null || response.getData() == null || response.getData().size() == 0 ? null : new HomeBottomOperateBeanItem(MultipleItem.BOTTOM_OPERATE_IMAGE, response.getData().get(0));
            // Routing after the operate step: logged-out users and user types 1, 4 or any unlisted
            // type go straight to callLastPresenter. Types 2, 3, 5, 6 and 7 run the reservation
            // query first, which then reaches callLastPresenter.
            if(SPUtils.getIsLogin()){
                switch (SPUtils.getUserType()){
                    case 1:
                        callLastPresenter();
                        break;
                    case 2:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    case 3:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    case 4:
                        callLastPresenter();
                        break;
                    case 5:
                    case 6:
                    case 7:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    default:
                        callLastPresenter();
                        break;
                }
            }else{
                callLastPresenter();
            }

        }

        @Override
        public void getHomeBottomOperateFail() {
            // Failure removes the module and routes exactly as success does.
            homeBottomOperateBeanItem = null;
            if(SPUtils.getIsLogin()){
                switch (SPUtils.getUserType()){
                    case 1:
                        callLastPresenter();
                        break;
                    case 2:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    case 3:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    case 4:
                        callLastPresenter();
                        break;
                    case 5:
                    case 6:
                    case 7:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    default:
                        callLastPresenter();
                        break;
                }
            }else{
                callLastPresenter();
            }
        }
    };

    /**
     * The host must be a MainActivity; any other context makes this cast throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreate");

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        // Calls destroy on the top adapter, as callLastPresenter does before it replaces the
        // adapter.
        if (mHomePageAdapter != null) {
            mHomePageAdapter.destroy();
        }
        super.onDestroy();
    }

    /**
     * Optional; every use below checks it for null.
     */
    public void setScrollCallBack(ScrollCallBack scrollCallBack) {
        mScrollCallBack = scrollCallBack;
    }

    /**
     * Listens to app bar offsets to report scrolling, allow pull-to-refresh only when fully
     * expanded, hide tab subtitles when fully collapsed, and send the boutique exposure event.
     */
    private void initAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int maxRange = appbar.getTotalScrollRange();
                LogUtil.d(TAG, "#### addOnOffsetChangedListener   verticalOffset =" + verticalOffset+"  maxRange ="+maxRange);
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                mAppBarVerticalOffset = verticalOffset;
                if (mHomeFragment == null) {
                    return;
                }
                int scrollY = 0;
                // Example: a move from -20 to -35 changes by 15, which is more than 10, so scrollY
                // is 1; a move from -20 to -25 reports 0. An offset of 0 always reports 0.
                if (verticalOffset != 0 && Math.abs(verticalOffset - mAppBarLastSkip) > 10) {
                     scrollY = 1;
                }
                mAppBarLastSkip = verticalOffset;
                if (mScrollCallBack != null) {
                    mScrollCallBack.onScrollChange(scrollY);
                }
                // Only an offset of 0 or more, meaning fully expanded, enables the parent's
                // refresh.
                if (verticalOffset >= 0) {
                    mHomeFragment.setEnableRefresh(true);
                } else {
                    mHomeFragment.setEnableRefresh(false);
                }
                //完全折叠时隐藏 tab 副标题
                if(isNeedHindTopBar){
                    if(Math.abs(verticalOffset) >= appbar.getTotalScrollRange() && mHomeMultipleChoiceTabAdapter != null){

                        mHomeMultipleChoiceTabAdapter.showHideSubtitle(false);
                    }else if(mHomeMultipleChoiceTabAdapter != null) {
                        mHomeMultipleChoiceTabAdapter.showHideSubtitle(true);
                    }
                    try {
                        // Skipped while the boutique index is 0. Otherwise the child at that index
                        // is located on screen and the event is sent once per refresh when its top
                        // is at or above 570 px; any exception, such as a missing child, is
                        // ignored.
                        if(mHomePageAdapter != null && mHomePageAdapter.getJinPingModelIndex() != 0){
                            int jinPingModelIndex = mHomePageAdapter.getJinPingModelIndex();
                            View childAt = mRecyclerView.getChildAt(jinPingModelIndex);
                            int[] location = new int[2];
                            childAt.getLocationOnScreen(location);
                            synchronized (this){
                                Log.d("asdadad", "location[1]: " + location[1]);
                                if(location[1] <= 570 && mIsNeedReportJinPingMoudle){
                                    mIsNeedReportJinPingMoudle = false;
                                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.BANNER, "HomeJinPingView", "");
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        //允许拖动 AppBarLayout
        CoordinatorLayout.LayoutParams layoutParams =(CoordinatorLayout.LayoutParams)appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)layoutParams.getBehavior();
        // When the layout has an AppBarLayout behavior, dragging on the app bar itself is always
        // allowed.
        if(behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    /**
     * Wires the views, creates every presenter and attaches its view, then starts both the theme
     * settings request and the load chain. The two run independently, and the theme is used only
     * if it has arrived by the time the top adapter is built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView");
        View mView = inflater.inflate(R.layout.fr_simple_card, null);
        // initBottomTab runs first so the tab list exists before any callback reaches
        // callLastPresenter.
        initBottomTab();
        mRecyclerView = mView.findViewById(R.id.rv);
        mBottomLoading = mView.findViewById(R.id.ll_bottom_loading);
        mloading = mView.findViewById(R.id.ll_loading);
        mNoData = mView.findViewById(R.id.ll_no_data);
        topBgShadow = mView.findViewById(R.id.top_bg_shadow);
        mTabRecyclerView = mView.findViewById(R.id.rv_tab);
        mTvYouLike = mView.findViewById(R.id.tv_you_like);
        mTablinearLayoutManager = new LinearLayoutManager(getContext());
        mTablinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTabRecyclerView.setLayoutManager(mTablinearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 30 off-screen item views ready without rebinding them.
        mRecyclerView.setItemViewCacheSize(30);
        appbar = mView.findViewById(R.id.appbar);
        bottomList = mView.findViewById(R.id.bottom_list);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getContext());
        bottomList.setLayoutManager(customLinearLayoutManager);
        initAppbar();
        // mHomeFragment stays null when the parent is not a HomeFragment2; the app bar listener
        // then stops right after storing the offset.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment2) {
            mHomeFragment = (HomeFragment2) getParentFragment();
        }
        LinearLayoutManagerWrap linearLayoutManagerWrap = new LinearLayoutManagerWrap(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManagerWrap);
        bottomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll state changes pass the RecyclerView state, while each scroll event passes
                // 1.
                if(mScrollCallBack != null){
                    mScrollCallBack.onScrollChange(newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(mScrollCallBack != null){
                    mScrollCallBack.onScrollChange(1);
                }
                if(recyclerView != null){
                    try {
                        if(recyclerView.getChildCount() > 0){
                            // The recommend exposure event is sent once per refresh, when the
                            // first attached child is at adapter position 1.
                            int position = ((RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                            synchronized (this){
                                if(1 == position && mIsNeedReportRecommentMoudle){
                                    mIsNeedReportRecommentMoudle = false;
                                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.BANNER, "HomeRecommentView", "");
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        multipleItems = new ArrayList<>();
        multipleItemsBottom = new ArrayList<>();
        if (showShowSkeleton && mSkeletonScreen != null) {
            mSkeletonScreen.show();
        }
        showShowSkeleton = false;
        // Each presenter has its view attached before any request, so that results reach the
        // callbacks above.
        mHomePageTopDatasPresenter = new HomePageTopDatasPresenter(getContext());
        mHomePageTopDatasPresenter.attachView(homePageTopDatasView);
        mHomeBottonInfoPresenter = new HomeBottonInfoPresenter(getContext());
        mHomeBottonInfoPresenter.attachView(mHomeBottonInfoView);
        mHomeYuYueCoursesPresenter = new HomeYuYueCoursesPresenter(getContext());
        mHomeYuYueCoursesPresenter.attachView(mHomeYuYueCourseView);
        mHomeRecentSignUpCoursesPresenter = new HomeRecentSignUpCoursesPresenter(getContext());
        mHomeRecentSignUpCoursesPresenter.attachView(mHomeRecentSignUpCourseView);
        mHomePageActivityNewPresenter = new HomePageActivityNewPresenter(getContext());
        mHomePageActivityNewPresenter.attachView(mHomeActivityNetView);

        mHomeMiaoCourseListPresenter = new HomeMiaoCourseListPresenter(getContext());
        mHomeMiaoCourseListPresenter.attachView(mHomeMiaoShaCourseListView);

        mHomePageLitterCoursesPresenter = new HomePageLitterCoursesPresenter(getContext());
        mHomePageLitterCoursesPresenter.attachView(litterCoursesView);

        mHomeBottomOperatePresenter = new HomeBottomOperatePresenter(getContext());
        mHomeBottomOperatePresenter.attachView(homeBottomOperateView);
        mUserLearChangeStatusPresenter = new UserLearChangeStatusPresenter(getContext());
        mUserLearChangeStatusPresenter.attachView(mUserLearChangeStatusView);
        mSeptemberOperatePresenter = new SeptemberOperatePresenter(getContext());
        mSeptemberOperatePresenter.attachView(mSeptemOperateView);
        // The collect-data presenter is created without a view attached.
        mCollectDataPresenter = new CollectDataPresenter(getContext());
        // Start state for the chain: page 1, a new uuid and an empty oldUuid.
        pageIndex = 1;
        uuid = StringUtil.getUUID();
        oldUuid = "";
        // Starts the load chain and, separately, the theme settings request.
        mHomePageTopDatasPresenter.queryHomePageTopDatas();
        mHomePageActivityNewPresenter.getHomePageActivitySetting();
        return mView;
    }

    /**
     * Chooses the middle modules for logged-in users. Type "1" gets high-quality courses and
     * billboards, with the tab bar hidden and the title view shown. Any other type, a missing body
     * or a failure gets the boutique module with the tab bar.
     */
    UserLearChangeStatusView mUserLearChangeStatusView = new UserLearChangeStatusView() {
        @Override
        public void success(UserLearChangeStatusResponse response) {
            if(response != null && response.getData() != null){
                UserLearChangeStatusResponse.DataBean data = response.getData();
                mUserActionType = data.getUserType();
                if("1".equals(mUserActionType)){
                    if(mSeptemberOperatePresenter != null){
                        // Boutique items are cleared because this branch never requests them, so
                        // callLastPresenter will not add them.
                        homeLittleCourseBeanItem = null;
                        homeBottomBeanItem = null;
                        isNeedHindTopBar = false;
                        mTabRecyclerView.setVisibility(View.GONE);
                        mTvYouLike.setVisibility(View.VISIBLE);
                        mSeptemberOperatePresenter.getHighQualityCourses();
                    }
                }else{
                    isNeedHindTopBar = true;
                    mTabRecyclerView.setVisibility(View.VISIBLE);
                    mTvYouLike.setVisibility(View.GONE);
                    hindBangDanAndHighQualityView();
                    homeBottomBeanItem = new HomeBottomBeanItem(MultipleItem.BOUTIQUE_BOTTOM);
                    mHomePageLitterCoursesPresenter.homePageLitterCourses(mCurrentSelectTabOfBoutique, false);
                }
            }else{
                failed();
            }
        }

        @Override
        public void failed() {
            isNeedHindTopBar = true;
            mTabRecyclerView.setVisibility(View.VISIBLE);
            mTvYouLike.setVisibility(View.GONE);
            mUserActionType = "";
            hindBangDanAndHighQualityView();
            homeBottomBeanItem = new HomeBottomBeanItem(MultipleItem.BOUTIQUE_BOTTOM);
            mHomePageLitterCoursesPresenter.homePageLitterCourses(mCurrentSelectTabOfBoutique, false);
        }
    };
    SeptemOperateView mSeptemOperateView = new SeptemOperateView() {
        @Override
        public void highQualityCourseSuccess(HighQualityCoursesResponse response) {
            // The item is also appended to multipleItems here, but callLastPresenter later clears
            // that list and adds the field again in its own position.
            if(response != null && response.getData() != null && response.getData() != null){
                homeHighQualityBeanItem = new HomeHighQualityBeanItem(MultipleItem.HIGH_QUALITY_COURSE, response);
                if (homeHighQualityBeanItem != null) {
                    multipleItems.add(homeHighQualityBeanItem);
                }
            }else{
                homeHighQualityBeanItem = null;
            }
            if(mSeptemberOperatePresenter != null){
                mBangDanList = new ArrayList<>();
                mSeptemberOperatePresenter.getActivityChannelListById(1, 4, "147", true);
            }
        }

        @Override
        public void highQualityFailed() {
            // A failure skips the module and still fetches the billboards, with mBangDanList
            // starting empty before the first channel.
            if(mSeptemberOperatePresenter != null){
                mBangDanList = new ArrayList<>();
                mSeptemberOperatePresenter.getActivityChannelListById(1, 4, "147", true);
            }
        }

        @Override
        public void bangDanFailed(boolean isLive) {
            // A failed first channel (isLive true) still requests the second. A failed second
            // channel clears the billboard item, dropping any entry from the first channel, and
            // continues with the bottom-operate step.
            if(isLive){
                mSeptemberOperatePresenter.getActivityChannelListById(1, 4, "148", false);
            }else{
                homeBillBoardBeanItem = null;
                mHomeBottomOperatePresenter.homeBottomOperate("0");
            }
        }

        @Override
        public void bangDansuccess(ActivityChannelListByIdResponse response, boolean isLive, String channelID) {

            // Each channel with results adds one billboard of at most four course titles; for
            // example, six titles keep the first four. Channel "147" gets type "1" and "148" gets
            // type "2".
            if(response != null && response.getData() != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0){
                List<ActivityChannelListByIdResponse.DataBean.ListBean> list = response.getData().getList();
                HomeBillBoardListBean.BillBoardBean billBoardBean = new HomeBillBoardListBean.BillBoardBean();
                List<HomeBillBoardListBean.BillBoardBean.BillBoardCourseBean> billBoardCourseBeans = new ArrayList<>();
                for(int i=0; i<list.size() && i<4; i++){
                    ActivityChannelListByIdResponse.DataBean.ListBean listBean = list.get(i);
                    HomeBillBoardListBean.BillBoardBean.BillBoardCourseBean billBoardCourseBean = new HomeBillBoardListBean.BillBoardBean.BillBoardCourseBean();
                    billBoardCourseBean.setCourseName(listBean.getTitle());
                    billBoardCourseBeans.add(billBoardCourseBean);
                }
                billBoardBean.setCourseList(billBoardCourseBeans);
                billBoardBean.setChannelId(channelID);
                if("147".equals(channelID)){
                    billBoardBean.setType("1");
                }else if("148".equals(channelID)){
                    billBoardBean.setType("2");
                }
                List<HomeBillBoardListBean.BillBoardBean> billBoardBeans = new ArrayList<>();
                billBoardBeans.add(billBoardBean);
                mBangDanList.addAll(billBoardBeans);
            }
            if(isLive){
                mSeptemberOperatePresenter.getActivityChannelListById(1, 4, "148", false);
            }else{
                // The billboard module is built only if at least one channel returned courses, and
                // the chain then continues to the bottom-operate step either way.
                if(mBangDanList != null && mBangDanList.size() > 0){
                    mHomeBillBoardListBean = new HomeBillBoardListBean();
                    mHomeBillBoardListBean.setDataList(mBangDanList);
                    homeBillBoardBeanItem = new HomeBillBoardBeanItem(MultipleItem.BILLBOARD, mHomeBillBoardListBean);
                    if (homeBillBoardBeanItem != null) {
                        multipleItems.add(homeBillBoardBeanItem);
                    }
                }else{
                    homeBillBoardBeanItem = null;
                }
                mHomeBottomOperatePresenter.homeBottomOperate("0");

            }
        }
    };

    /**
     * Clears both modules of the high-quality branch so they are not shown to users routed to the
     * boutique step.
     */
    private void hindBangDanAndHighQualityView() {
        homeBillBoardBeanItem = null;
        homeHighQualityBeanItem = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("onHiddenChanged", "onHiddenChanged hidden =" + hidden+"  isRefreshing ="+isRefreshing);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment paused, so the top adapter is told it is not resumed.
        isResume = false;
        if (mHomePageAdapter != null) {
            mHomePageAdapter.setResume(curFragmentFirst && isResume ? true : false);
        }

    }

    /**
     * Restarts the full chain from top data with page 1 and a new uuid, and requests the theme
     * again. The selected bottom tab and boutique tab are kept, and both exposure events may be
     * sent again.
     */
    public void onRefresh() {
        mIsNeedReportRecommentMoudle = true;
        mIsNeedReportJinPingMoudle = true;
        isRefreshing = true;
        pageIndex = 1;
        uuid = StringUtil.getUUID();
        mHomePageActivityNewPresenter.getHomePageActivitySetting();
        mHomePageTopDatasPresenter.queryHomePageTopDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "#### onResume");
        // Reloads only the reservation module in place, for user types 2, 3, 5 and 6, once the top
        // list exists and no refresh is running.
        if ( mHomePageAdapter != null && !isRefreshing &&(SPUtils.getUserType() == 2 || SPUtils.getUserType() == 3 || SPUtils.getUserType() == 5 || SPUtils.getUserType() == 6)) {
            //重新拉数据
            mHomeYuYueCoursesPresenter.queryYuYueCourses(true, null);
        }
        isResume = true;
        if (mHomePageAdapter != null) {
            mHomePageAdapter.setResume(curFragmentFirst && isResume ? true : false);
        }
        // showSubscribe is "true" only for user types 2 and 3, and is sent with the report on
        // every resume.
        String showSubscribe = "false";
        if(SPUtils.getUserType() == 2 || SPUtils.getUserType() == 3){
            showSubscribe = "true";
        }
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("showSubscribe", showSubscribe);
        String info = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10045.getValue(),"首页流量次数 附加是否有预约模块",jsonObj.toString(), getContext());
        DataReportNew.getInstance().uploadDatasNew(info, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Must be called before onCreateView for the skeleton to be shown at all.
     */
    public void setSkeletonScreen(SkeletonScreen skeletonScreen) {
        mSkeletonScreen = skeletonScreen;
    }

    public void setmFixedViewLayout(View fixedViewLayout, LinearLayout cateLogLayout) {
        mFixedViewLayout = fixedViewLayout;
        mCateLogLayout = cateLogLayout;
    }

    public void setmRecommendCategoryListBeans(List<HomeInterentBean.CategoryListBean> mRecommendCategoryListBeans) {
        this.mRecommendCategoryListBeans = mRecommendCategoryListBeans;
    }

    /**
     * Every use of the refresh layout checks for null, so without this the refresh indicator is
     * simply never finished or reset.
     */
    public void setmRefreshLayout(SmartRefreshLayout mRefreshLayout) {
        this.mRefreshLayout = mRefreshLayout;
    }

    /**
     * Recomputes the adapter's resumed state from this flag and isResume.
     */
    public void setIsCurFragment(boolean isCurFragment) {
        this.curFragmentFirst = isCurFragment;
        if (mHomePageAdapter != null) {
            mHomePageAdapter.setResume(curFragmentFirst && isResume ? true : false);
        }
    }

    @Override
    public void onYuYueClick(String courseId, String courseBeanStr) {
        // Uploads the course string as a report.
        DataReportNew.getInstance().uploadDatasNew(courseBeanStr, true);
    }

    @Override
    public void requestSeckill() {
        // Re-fetches seckill courses as a next request, so only that module is redrawn and the
        // chain is not restarted.
        mHomeMiaoCourseListPresenter.queryHomeMiaoShaCourseList(0, 0, true, true);
    }

    @Override
    public void onBoutiqueClick(int curSelectTab) {
        // Remembers the boutique tab so later full loads keep it, then fetches that tab as a next
        // request.
        mCurrentSelectTabOfBoutique = curSelectTab;
        mHomePageLitterCoursesPresenter.homePageLitterCourses(curSelectTab, true);
    }

    /**
     * onScrollChange receives RecyclerView scroll states from the bottom list, and 1 or 0 from the
     * app bar listener; scrollToLeft is called before each load-more request.
     */
    public interface ScrollCallBack {
        void onScroll(int totalDy, int scrollY);
        void onScrollChange(int scrollState);
        void scrollToLeft();

    }
}
