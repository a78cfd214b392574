/*
 * Shows one second-level category page: a header list of banners, a third-level category grid and
 * capsules, above a tabbed course list that loads more on scroll and falls back to recommended
 * courses. Loading runs as a chain of presenter callbacks: banners, then third-level categories,
 * then capsules, then a first course page of 30. Each step in the chain goes ahead whether the
 * previous one succeeded or failed. The header list is filled only when that course query returns
 * with isRefresh set. The tab handler, the load-more listener and both view callbacks share the
 * page indices, the flat list bottomRecyclerItems and the current tab id, while app bar offsets
 * and list scrolls are passed on to the parent HomeFragment and an optional scroll callback.
 */
package com.evtavan.hy.ui.fragment.item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.CateDetailPageAdapter;
import com.evtavan.hy.adapter.SecondHomePageRecommendAdapter;
import com.evtavan.hy.api.module.CateDetialDataItem;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.api.module.SecondHomeRecommendBeanItem;
import com.evtavan.hy.api.response.QuerySecondCateCoursesResponse;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.category.presenter.SecondCateBottomPresenter;
import com.evtavan.hy.core.category.presenter.SecondCateTopPresenter;
import com.evtavan.hy.core.category.view.SecondCateBottomView;
import com.evtavan.hy.core.category.view.SecondCateTopView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.SmartRefreshLayout;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.SecondHomeRecommendMultipleItem;
import com.evtavan.hy.ui.fragment.HomeFragment;
import com.evtavan.hy.util.OffsetLinearLayoutManager;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.renlerio.common.domain.BannerBean;
import com.renlerio.common.domain.CapsuleBean;
import com.renlerio.common.domain.Category;
import com.renlerio.common.domain.SecondCateCourseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the parent HomeFragment's category pager, identified by mPosition; several instances
 * can exist, so offset handling checks whether this one is the visible page.
 */
@SuppressLint("ValidFragment")
public class CateCourseDetailFragment extends BaseStatus2Fragment implements CateDetailPageAdapter.CallBack {

    public static final String TAG = "CateCourseDetailFragment";

    /**
     * Bundle keys for the arguments written by getInstance and read back in initView.
     */
    public static String CATEID = "cateId";
    public static String CATENAME = "cateName";

    public String mCateId;
    public String mCateName;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_list)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.bottom_loading_layout)
    StatusLayout bottomLoading;
    @BindView(R.id.top_bg_shadow)
    View topBgShadow;
    @BindView(R.id.top_tab_view)
    TopTabClickView topTabClickView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * Optional listener that receives scroll states and deltas from both the app bar and the
     * course list.
     */
    private SimpleCardFragment.ScrollCallBack mScrollCallBack;

    private SmartRefreshLayout mRefreshLayout;

    private HomeFragment mHomeFragment;

    /**
     * This page's index in the parent, compared with HomeFragment.getCurVisibleIndex so that only
     * the visible page drives the parent's UI.
     */
    private int mPosition;

    private SkeletonScreen skeletonScreen;
    private SecondHomePageRecommendAdapter recommendAdapter;

    /**
     * Set while a reload chain is running and cleared when the refreshing course query finishes,
     * whether it succeeded or failed.
     */
    private boolean isRefreshing = false;

    private CourseBean mCourseInfo;
    private LiveRoomInfo mLiveRoomInfo;
    private String mClassId;

    private SecondCateTopPresenter secondCateTopPresenter;
    private View mSkeletonBuildView;

    /**
     * Header data collected by the load chain; each is null when its query failed or has not
     * returned yet, and null sections are left out of the header list.
     */
    private List<BannerBean> bannerListItem;
    private List<Category> categoriesItem;
    private List<CapsuleBean> capsuleBeansItem;
    /**
     * App bar offset from the previous callback, used to tell a small drag from a larger jump.
     */
    private int mAppBarLastSkip;
    /**
     * Flat item list backing the course adapter; the first element holds the course results and
     * later elements hold a recommendation header (type 3) and recommended courses (type 4 or 5).
     */
    private List<SecondHomeRecommendMultipleItem> bottomRecyclerItems = new ArrayList<>();
    private int mTabId = 0; //0推荐、1精品视频课程、2直播、3高级VIP
    private SecondCateBottomPresenter secondCateBottomPresenter;
    /**
     * Page index for the course query. The first request asks for PAGE_SIZE * 3 items, and later
     * ones ask for PAGE_SIZE items, so this index is moved forward to 4 after a first load of 30.
     */
    private int mTopPartPageIndex = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Page index for the recommended-course query, which is used once the category's own courses
     * run out.
     */
    private int mBottomPartPageIndex = 1;
    /**
     * False from view creation until the first onResume after it.
     */
    public boolean isInited = false;
    /**
     * Running sum of the negated vertical deltas of the course list, so scrolling content upward
     * makes it more negative.
     */
    private int totalDy = 0;
    private CateDetailPageAdapter mDetailPageAdapter;
    /**
     * Latest app bar offset: 0 when fully expanded, negative as it collapses; read by
     * checkTocurFragment.
     */
    private int mAppBarVerticalOffset = 0;

    /**
     * Both values are stored with putSerializable and read in initView with getString, which works
     * because String is Serializable.
     */
    public static CateCourseDetailFragment getInstance(String cateId,String cateName) {
        CateCourseDetailFragment instance = new CateCourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CATEID, cateId);
        bundle.putSerializable(CATENAME, cateName);
        instance.setArguments(bundle);
        return instance;
    }


    /**
     * Bottom item clicks need no handling here; the empty body only satisfies the adapter
     * callback.
     */
    @Override
    public void onButtomItemClick(String text, String value) {
    }

    @Override
    public void onTopItemClick(String text, String value) {
        // Shows the progress dialog and remembers the chosen class id; nothing in this class
        // dismisses the dialog or reads mClassId again.
        progressDialog.show();
        mClassId = value;
    }

    @Override
    public void onThirdSubjectItemClick(String thirdSubjectName) {
        // Records which third-level subject was clicked under this page's category name for the
        // analytics event.
        Map<String, Object> properties = new HashMap<>();
        properties.put(EventParameter.SECONDNAME, mCateName);
        properties.put(EventParameter.THIRDNAME, thirdSubjectName);
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0034", properties, true);

    }


    @Override
    public int getlayoutId() {
        return R.layout.fr_simple_cate_course_detail;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the header list in a fixed order: banner, then category grid, then capsules. A
     * section is skipped when its source list is null or the parse helper returns null. Called
     * only after the refreshing course query completes, so all three sources have been set by
     * then.
     */
    private void handleTopRecycleDatas() {
        List<CateDetialDataItem> datas = new ArrayList<>();
        if (bannerListItem != null) {
            CateDetialDataItem parseBannerItem = CateDetialDataItem.parseBannerItem(bannerListItem);
            if (parseBannerItem != null) {
                datas.add(parseBannerItem);
            }
        }

        if (categoriesItem != null) {
            CateDetialDataItem parseCateGridItem = CateDetialDataItem.parseCateGridItem(categoriesItem);
            if (parseCateGridItem != null) {
                datas.add(parseCateGridItem);
            }
        }

        if (capsuleBeansItem != null) {
            // The variable name is reused, but this item comes from the capsule list.
            CateDetialDataItem parseCateGridItem = CateDetialDataItem.parseJiaoNangItem(capsuleBeansItem);
            if (parseCateGridItem != null) {
                datas.add(parseCateGridItem);
            }
        }

        // Replaces the whole header list, so a reload with fewer sections drops the missing ones.
        mDetailPageAdapter.setData(datas);
    }

    private void initAppbar() {
        // Maps the app bar offset to parent state. For example, with a scroll range of 600 and a
        // category layout of 200, the category layout hides once the absolute offset reaches 600 -
        // 140 = 460, and the tab bar turns white when it reaches 600.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appbar.getTotalScrollRange();
                LogUtil.d(TAG, "#### addOnOffsetChangedListener   verticalOffset =" + verticalOffset + "  maxRange =" + totalScrollRange);

                // Stored before the visibility checks so checkTocurFragment has the real offset
                // even for a page that is not currently visible.
                mAppBarVerticalOffset = verticalOffset;

                if (mHomeFragment == null) {
                    return;
                }
                // Pages that are attached but not shown must not change the parent's refresh or
                // category state.
                if (mPosition != mHomeFragment.getCurVisibleIndex()) {
                    LogUtil.d(TAG, "ohter fragment init");
                    return;
                }
                int scrollState = 0; //1惯性
                // A move of at most 10 px since the last callback, or being fully expanded, counts
                // as state 0. For example, going from -100 to -130 is a 30 px jump and gives state
                // 1.
                if (verticalOffset == 0 || Math.abs(verticalOffset - mAppBarLastSkip) <= 10) {
                    scrollState = 0;
                } else {
                    scrollState = 1;
                }
                mAppBarLastSkip = verticalOffset;

                if (mScrollCallBack != null) {
                    mScrollCallBack.onScrollChange(scrollState);
                }

                // Offsets are never positive, so pull-to-refresh and scroll-to-top are enabled
                // only when the app bar is fully expanded.
                if (verticalOffset >= 0) {
                    mHomeFragment.setEnableRefresh(true);
                    mHomeFragment.setRecycleScrollToTop(true);
                } else {
                    mHomeFragment.setEnableRefresh(false);
                    mHomeFragment.setRecycleScrollToTop(false);
                }

                int cateLayoutHeight = mHomeFragment.getCateLayoutHeight();
                // The check requires a positive layout height, because before the parent has
                // measured its category layout the 0.7 threshold would equal the full range.
                if (cateLayoutHeight > 0 && Math.abs(verticalOffset) >= totalScrollRange - cateLayoutHeight * 0.7) {
                    mHomeFragment.setCateLogLayoutVisible(false);
                } else {
                    mHomeFragment.setCateLogLayoutVisible(true);
                }

                // Once the app bar is fully collapsed the tab bar is pinned at the top, so it gets
                // an opaque background and shadow; otherwise it stays see-through over the header.
                if (Math.abs(verticalOffset) >= totalScrollRange) {
                    topTabClickView.setBackgroundColor(getResources().getColor(R.color.white));
                    topBgShadow.setVisibility(View.VISIBLE);
                } else {
                    topTabClickView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    topBgShadow.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset because the view is being rebuilt; onResume sets it to true again.
        isInited = false;
        LogUtil.d(TAG, "onCreateView");
        // Must be looked up before initView, because startSkeleton binds the placeholder to this
        // view.
        mSkeletonBuildView = view.findViewById(R.id.temp_view);
        // initView runs first because it reads mCateId from the arguments and creates the adapters
        // and views that the presenter callbacks triggered by initData use.
        initView();
        initData();
    }

    /**
     * Attaches both presenters to the anonymous view callbacks below and starts the load chain
     * with the banner query; every later query is issued from those callbacks.
     */
    private void initData() {
        secondCateTopPresenter = new SecondCateTopPresenter(mContext);
        secondCateTopPresenter.attachView(secondCateTopView);

        secondCateBottomPresenter = new SecondCateBottomPresenter(mContext);
        secondCateBottomPresenter.attachView(secondCateBottomView);
        secondCateTopPresenter.queryBanners("2", mCateId);
    }

    private void initView() {
        // Throws if the fragment was created without arguments, so instances should come from
        // getInstance.
        mCateId = getArguments().getString(CATEID);
        mCateName = getArguments().getString(CATENAME);
        startSkeleton();
        mRecyclerView.setLayoutManager(new OffsetLinearLayoutManager(getContext()));
        recommendRecyclerView.setLayoutManager(new OffsetLinearLayoutManager(getContext()));

        // mHomeFragment stays null when the parent is anything else, and the app bar listener then
        // stops after recording the offset.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            mHomeFragment = (HomeFragment) getParentFragment();
        }

        mDetailPageAdapter = new CateDetailPageAdapter(mContext, mCateId, mCateName);
        mDetailPageAdapter.setmCallBack(this);
        mRecyclerView.setAdapter(mDetailPageAdapter);

        recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.d(TAG, "#### newState =" + newState);
                if (mScrollCallBack != null) {
                    mScrollCallBack.onScrollChange(newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Negating dy makes totalDy drop as the content moves up. For example, deltas of
                // 30 and 20 give -50.
                totalDy = totalDy - dy;
                LogUtil.d(TAG, "#### dx =" + dx + "     dy =" + dy + "   totalDyC =" + totalDy);
                if (mScrollCallBack != null) {
                    mScrollCallBack.onScroll(dy, totalDy);
                }
            }
        });
        initAppbar();
        List<String> tabs = new ArrayList<>();
        tabs.add("推荐");
        tabs.add("精品视频课");
        // The live tab is added only for user types 3, 4 or 6, so the list has either three or
        // four tabs.
        if (SPUtils.getUserType() == 3 || SPUtils.getUserType() == 4||SPUtils.getUserType() == 6) {
            tabs.add("直播公开课");
        }
        tabs.add("高级VIP课");
        topTabClickView.setTextCallBack(tabs, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String text, int position) {
                LogUtil.d(TAG, "### text =" + text + "  position =" + position);
                // Tab positions are turned into tab ids that match the four-tab layout. With four
                // tabs the position is the id. With three tabs the live tab is missing, so
                // position 2 (the VIP tab) becomes id 3.
                mTabId = position;
                if (tabs.size() == 3 && position == 2) {
                    mTabId = 3;
                }
                // A tab switch restarts paging from the first page and empties the list before the
                // new results arrive.
                mTopPartPageIndex = 1;
                mBottomPartPageIndex = 1;
                bottomLoading.setVisibility(View.VISIBLE);
                bottomLoading.showStatusView(LoadEnum.LOADING);

                if (recommendAdapter != null) {
                    recommendAdapter.setNewData(new ArrayList<>());
                }
                // Passing isRefresh true makes the success callback build a new adapter, so its
                // load-more listener captures the new tab's total count.
                secondCateBottomPresenter.queryBottomCateCourses(mCateId, PAGE_SIZE * 3, mTopPartPageIndex, mTabId, true);
                // Any exception while building or sending the analytics event is ignored, so the
                // tab switch itself is unaffected.
                try {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put(EventParameter.BTNNAME, tabs.get(position));
                    properties.put(EventParameter.BTNINDEX, position + "");
                    // Kept so that later load-more and item-click events report the tab that was
                    // last chosen.
                    mCurrentTabIndex = position;
                    mCurrentTabName = tabs.get(position);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0035", properties, true);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Receives the header queries. Each success or failure stores its result (null on failure) and
     * starts the next query, so one failure does not stop the rest of the page from loading.
     */
    SecondCateTopView secondCateTopView = new SecondCateTopView() {

        @Override
        public void queryBannerSuccess(List<BannerBean> bannerBeans) {
            bannerListItem = bannerBeans;
            secondCateTopPresenter.queryThirdLevelBySecond(mCateId);
        }

        @Override
        public void queryBannerFail() {
            bannerListItem = null;
            secondCateTopPresenter.queryThirdLevelBySecond(mCateId);
        }

        @Override
        public void queryThirdLevelSuccess(List<Category> beans) {
            categoriesItem = beans;
            secondCateTopPresenter.queryCapsule("2");
        }

        @Override
        public void queryThirdLevelFail() {
            categoriesItem = null;
            secondCateTopPresenter.queryCapsule("2");
        }

        @Override
        public void queryCapsuleSuccess(List<CapsuleBean> capsuleBeans) {
            capsuleBeansItem = capsuleBeans;

            // Last step of the header chain; with isRefresh true, the course callback finishes the
            // header list, the refresh indicator and the skeleton.
            secondCateBottomPresenter.queryBottomCateCourses(mCateId, PAGE_SIZE * 3, mTopPartPageIndex, mTabId, true);
        }

        @Override
        public void queryCapsuleFail() {
            capsuleBeansItem = null;
            secondCateBottomPresenter.queryBottomCateCourses(mCateId, PAGE_SIZE * 3, mTopPartPageIndex, mTabId, true);
        }
    };

    /**
     * Receives the course and recommendation queries and keeps bottomRecyclerItems, the page
     * indices and the adapter's load-more state in step.
     */
    SecondCateBottomView secondCateBottomView = new SecondCateBottomView() {

        @Override
        public void queryBottomCateCoursesSuccess(QuerySecondCateCoursesResponse.DataBean dataBean, boolean isRefresh) {
            bottomLoading.hideStatusView();
            bottomLoading.setVisibility(View.GONE);
            // totalItems is the server's count for the whole category and tab, not the size of
            // this page.
            int totalItems = dataBean.getTotalItem();
            boolean noMoreData = false;
            // mTabId 1 gives course item type 1 and recommendation type 5; other tabs give types 2
            // and 4.
            boolean isLive = mTabId == 1 ? true : false;
            // On a first-page response the list is rebuilt; on later pages the results are
            // appended to the first item's inner list.
            if (mTopPartPageIndex == 1) {
                bottomRecyclerItems = new ArrayList<>();
            }
            if (dataBean.getResults() != null && dataBean.getResults().size() > 0) {

                for (SecondCateCourseBean result : dataBean.getResults()) {
                    // Marks these as the category's own results, as opposed to the recommended
                    // courses added later.
                    result.setDataFromTop(true);
                }
                SecondHomeRecommendBeanItem homeRecommendBeanItem = new SecondHomeRecommendBeanItem(isLive ? 1 : 2, dataBean.getResults());
                if (bottomRecyclerItems.size() == 0) {
                    bottomRecyclerItems.add(homeRecommendBeanItem);
                } else {
                    SecondHomeRecommendMultipleItem firstItem = bottomRecyclerItems.get(0);
                    List<SecondCateCourseBean> recommendBeanItems = (List<SecondCateCourseBean>) ((SecondHomeRecommendBeanItem) firstItem).getInnerBean();
                    if (recommendBeanItems != null) {
                        recommendBeanItems.addAll(dataBean.getResults());
                        ((SecondHomeRecommendBeanItem) firstItem).setInnerBean(recommendBeanItems);
                    }

                }
                //如果不够一页全部请求完，添加一个头部展示推荐内容
                if (totalItems < PAGE_SIZE * 3 && mTabId != 0) {
                    SecondHomeRecommendBeanItem recommendBeanItem = new SecondHomeRecommendBeanItem(3, null);
                    bottomRecyclerItems.add(recommendBeanItem);
                } else if (dataBean.getResults() != null && dataBean.getResults().size() >= 10) {
                    //下次拉取下一页数据
                    mTopPartPageIndex++;
                } else {
                    noMoreData = true;
                    if (recommendAdapter != null) {
                        recommendAdapter.setEnableLoadMore(false);
                    }
                }
            } else {
                // An empty first page skips this block so the check further down can switch
                // straight to recommendations.
                if (mTopPartPageIndex <= 1) {
                    //返回结果为0，顶部没有自己推荐部分走下面头部展示文本
                } else {
                    noMoreData = true;
                    if (recommendAdapter != null) {
                        recommendAdapter.setEnableLoadMore(false);
                    }
                }
            }

            // Only load-more responses reuse the existing adapter. A refresh, or the first
            // response, builds a new adapter with a copy of the list.
            if (recommendAdapter != null && !isRefresh) {
                recommendAdapter.setNewData(bottomRecyclerItems);
                if (noMoreData) {
                    recommendAdapter.loadMoreEnd(false);
                } else {
                    recommendAdapter.loadMoreComplete();
                }
            } else {
                List<SecondHomeRecommendMultipleItem> newItems = new ArrayList<>();
                newItems.addAll(bottomRecyclerItems);
                recommendAdapter = new SecondHomePageRecommendAdapter(mContext, newItems);
                recommendRecyclerView.setAdapter(recommendAdapter);
                recommendAdapter.setEnableLoadMore(true);
                // The first request fetched three pages of 10, so with more than 30 items the next
                // request of 10 starts at page 4 and continues after them. For example, with 45
                // items, page 4 returns items 31 to 40.
                if (totalItems > PAGE_SIZE * 3) {
                    mTopPartPageIndex = 4;
                }
                recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        if (mScrollCallBack != null) {
                            mScrollCallBack.scrollToLeft();
                        }
                        LogUtil.d(TAG, "### onLoadMoreRequested");
                        // totalItems comes from the response that built this adapter. Under 30
                        // means every course is already shown, so scrolling loads recommendation
                        // pages instead.
                        if (totalItems < PAGE_SIZE * 3) {
                            secondCateBottomPresenter.querySecondRecommend(mCateId, PAGE_SIZE, mBottomPartPageIndex, mTabId);
                        } else {
                            secondCateBottomPresenter.queryBottomCateCourses(mCateId, PAGE_SIZE, mTopPartPageIndex, mTabId, false);
                        }

                        Map<String, Object> properties = new HashMap<>();
                        properties.put(EventParameter.BTNNAME, StringUtil.isEmpty(mCurrentTabName) ? "推荐" : mCurrentTabName);
                        properties.put(EventParameter.BTNINDEX, mCurrentTabIndex + "");
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0037", properties, true);
                    }
                }, recommendRecyclerView);
            }
            // Set again on every response so item clicks are always reported with the current tab
            // name and index.
            recommendAdapter.setmCallBack(new SecondHomePageRecommendAdapter.CallBack() {
                @Override
                public void onRecommentItemClick(String courseId, int position, boolean isItemClick) {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put(EventParameter.BTNNAME, StringUtil.isEmpty(mCurrentTabName) ? "推荐" : mCurrentTabName);
                    properties.put(EventParameter.BTNINDEX, mCurrentTabIndex + "");
                    properties.put(EventParameter.ITEMINDEX, position + "");
                    properties.put(EventParameter.COURSE_ID, courseId);
                    properties.put(EventParameter.ISRECOMMENT, isItemClick ? "0" : "1");
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0036", properties, true);
                }
            });
            // An empty first page goes straight to recommendations.
            if (mTopPartPageIndex == 1 && recommendAdapter.getItemCount() == 0) {
                //没有课程数据时直接查询推荐课程
                secondCateBottomPresenter.querySecondRecommend(mCateId, PAGE_SIZE, mBottomPartPageIndex, mTabId);
            }

            // Only a refreshing query completes the page: it fills the header list, stops the
            // pull-to-refresh, hides the full-page status and replaces the skeleton with the real
            // list.
            if (isRefresh) {
                handleTopRecycleDatas();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                hideStatusView();
                stopSkeleton();
                isRefreshing = false;
            }
        }

        @Override
        public void queryBottomCateCoursesFail(boolean isRefresh) {
            bottomLoading.setVisibility(View.GONE);
            if (bottomRecyclerItems.size() == 0) {

                bottomLoading.showStatusView(LoadEnum.DATA);
                bottomLoading.setVisibility(View.VISIBLE);
            }
            if (recommendAdapter != null) {
                recommendAdapter.loadMoreComplete();
            }
            if (isRefresh) {

                handleTopRecycleDatas();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                hideStatusView();
                stopSkeleton();
                isRefreshing = false;
            }
        }

        @Override
        public void queryBottomSimpleRecommendSuccess(QuerySecondCateCoursesResponse.DataBean dataBean) {

            boolean noMoreData = false;
            boolean isLive = mTabId == 1 ? true : false;
            if (dataBean.getResults() != null && dataBean.getResults().size() > 0) {

                //先获取已有的拓展item（展示备选数据的）
                SecondHomeRecommendBeanItem expandItem = null;
                for (SecondHomeRecommendMultipleItem multipleItem : bottomRecyclerItems) {
                    if (multipleItem.getItemType() == 4 || multipleItem.getItemType() == 5) {
                        expandItem = (SecondHomeRecommendBeanItem) multipleItem;
                        List<SecondCateCourseBean> expandItemBeans = (List<SecondCateCourseBean>) expandItem.getInnerBean();
                        if (expandItemBeans != null) {
                            expandItemBeans.addAll(dataBean.getResults());
                        }
                    }
                }

                if (expandItem == null) {
                    SecondHomeRecommendBeanItem recommendBeanItem = new SecondHomeRecommendBeanItem(isLive ? 5 : 4, dataBean.getResults());
                    // The header goes first only when no course block exists yet and the tab is
                    // not the first one, the same rule used for short course results.
                    if (bottomRecyclerItems.size() == 0 && mTabId != 0) {
                        //新增一个头部展示推荐内容
                        SecondHomeRecommendBeanItem recommendHeaderItem = new SecondHomeRecommendBeanItem(3, null);
                        bottomRecyclerItems.add(recommendHeaderItem);
                    }
                    bottomRecyclerItems.add(recommendBeanItem);
                }

                //判断是否是最后一页
                if (dataBean.getResults().size() < 10) {
                    noMoreData = true;
                    recommendAdapter.setEnableLoadMore(false);
                } else {
                    noMoreData = false;
                    mBottomPartPageIndex++;
                }
            } else {
                // The empty-state view is shown only when neither courses nor recommendations have
                // been loaded.
                if (bottomRecyclerItems.size() == 0) {
                    bottomLoading.showStatusView(LoadEnum.DATA);
                    bottomLoading.setVisibility(View.VISIBLE);
                }

                noMoreData = true;
                recommendAdapter.setEnableLoadMore(false);
            }
            recommendAdapter.setNewData(bottomRecyclerItems);
            if (noMoreData) {
                recommendAdapter.loadMoreEnd(false);
            } else {
                recommendAdapter.loadMoreComplete();
            }
        }

        @Override
        public void queryBottomSimpleRecommendFail() {
            // Failure keeps the items already shown and only shows the empty state when the list
            // is empty.
            ToastUtils.showShort("网络加载异常");
            if (bottomRecyclerItems.size() == 0) {
                bottomLoading.showStatusView(LoadEnum.DATA);
                bottomLoading.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Clears the header data and both page indices, then restarts the whole chain; the existing
     * header list stays visible until the new course response rebuilds it.
     */
    private void reloadListData() {
        bannerListItem = null;
        capsuleBeansItem = null;
        categoriesItem = null;
        isRefreshing = true;
        mTopPartPageIndex = 1;
        mBottomPartPageIndex = 1;
        secondCateTopPresenter.queryBanners("2", mCateId);
    }

    public void onRefresh() {
        LogUtil.d("#### fragment onRefresh");
        isRefreshing = true;
        reloadListData();

    }

    @Override
    public void onReloadData() {
        isRefreshing = true;
        // Shows the full-page loading status, which the course callback hides when the refreshing
        // query returns.
        showStatusView(LoadEnum.LOADING);
        reloadListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("#### fragment onResume");
        isInited = true;
    }

    private void startSkeleton() {
        // INVISIBLE rather than GONE keeps the list's layout space while the shimmer placeholder
        // is drawn over it.
        mRecyclerView.setVisibility(View.INVISIBLE);
        skeletonScreen = Skeleton.bind(mSkeletonBuildView)
                .load(R.layout.cate_page_skeleton)
                .shimmer(true)
                .duration(2200)
                .color(R.color.gray_a2d6d6d6)
                .angle(0)
                .show();
    }

    /**
     * Safe to call more than once; it also reveals the tab bar, which is only shown after the
     * first load finishes.
     */
    private void stopSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        skeletonScreen = null;
        mSkeletonBuildView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        topTabClickView.setVisibility(View.VISIBLE);
    }

    public void setScrollCallBack(SimpleCardFragment.ScrollCallBack scrollCallBack) {
        mScrollCallBack = scrollCallBack;

    }

    public void setmRefreshLayout(SmartRefreshLayout mRefreshLayout) {
        this.mRefreshLayout = mRefreshLayout;
    }


    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Called when this page becomes current: the parent's pull-to-refresh follows this page's
     * stored app bar offset, but only once the fragment is attached and its header has items. Any
     * exception there is ignored.
     */
    public void checkTocurFragment() {
        LogUtil.d(TAG, "#### checkTocurFragment");
        initTopUiStatus();
        if (isAdded() && mHomeFragment != null && mRecyclerView != null
                && mDetailPageAdapter != null && mDetailPageAdapter.getItemCount() > 0) {
            try {
                if (mAppBarVerticalOffset == 0) {
                    mHomeFragment.setEnableRefresh(true);
                } else {
                    mHomeFragment.setEnableRefresh(false);
                }
            } catch (Exception e) {

            }
        }
        LogUtil.d(TAG, "### RecyclerView  scrollHeight =" + mAppBarVerticalOffset);
    }

    /**
     * Hook called at the start of checkTocurFragment; it currently does nothing.
     */
    public void initTopUiStatus() {

    }


    /**
     * Last tab chosen by the user; an empty name is reported as the first tab's label.
     */
    private String mCurrentTabName = "";
    private int mCurrentTabIndex = 0;

    /**
     * Lets the header adapter report banner data only while this page is the selected one, and
     * does nothing until the fragment is attached and its header has items.
     */
    public void setCurrentFragmentTabIndex(int position) {
        try {
            if (!isAdded()) {
                return;
            }
            if (mHomeFragment == null || mRecyclerView == null) {
                return;
            }
            if (mDetailPageAdapter == null || mDetailPageAdapter.getItemCount() <= 0) {
                return;
            }
            mDetailPageAdapter.setNeedReportBannerData(mPosition == position);

        } catch (Exception e) {

        }


    }
}
