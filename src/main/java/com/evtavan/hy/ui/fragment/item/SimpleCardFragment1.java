/*
 * Builds the scrolling home-page card feed for one tab through a fixed chain of presenter
 * requests, where each view callback stores its result in an item field and starts the next
 * request. The chain runs top data, then the seckill list, then for logged-in users the
 * learning-status query. It then takes either the high-quality courses with two billboard channels
 * or the boutique list, then the bottom operate slot, then reservation or recently bought courses
 * depending on user type. It ends in callLastPresenter, which orders the stored modules and
 * queries the bottom recommendation list. That last callback creates or refills the adapter, hides
 * the skeleton and ends the pull-to-refresh, while tab clicks, seckill end and resume reuse the
 * same presenters to redraw one section in place.
 */
package com.evtavan.hy.ui.fragment.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.HomePageThridAdapter;
import com.evtavan.hy.api.module.HomeBillBoardBeanItem;
import com.evtavan.hy.api.module.HomeBillBoardListBean;
import com.evtavan.hy.api.module.HomeBottomBeanItem;
import com.evtavan.hy.api.module.HomeBottomInfoBean;
import com.evtavan.hy.api.module.HomeBottomOperateBeanItem;
import com.evtavan.hy.api.module.HomeCenterBeanItem;
import com.evtavan.hy.api.module.HomeHighQualityBeanItem;
import com.evtavan.hy.api.module.HomeInterentBean;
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
import com.evtavan.hy.api.response.UserLearChangeStatusResponse;
import com.evtavan.hy.core.course.presenter.CollectDataPresenter;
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
import com.evtavan.hy.core.main.view.HomeMiaoShaCourseListView;
import com.evtavan.hy.core.main.view.HomePageTopDatasView;
import com.evtavan.hy.core.main.view.HomeRecentSignUpCourseView;
import com.evtavan.hy.core.main.view.HomeYuYueCourseView;
import com.evtavan.hy.core.main.view.LitterCoursesView;
import com.evtavan.hy.core.main.view.SeptemOperateView;
import com.evtavan.hy.core.main.view.UserLearChangeStatusView;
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
import com.ethanhua.skeleton.SkeletonScreen;
import com.renlerio.common.domain.ViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡片内容Fragment
 */
@SuppressLint("ValidFragment")
public class SimpleCardFragment1 extends Fragment implements HomePageThridAdapter
        .CallBack,
        HomePageThridAdapter
        .BoutiqueCallBack, HomePageThridAdapter
                                                                     .SeckillEndCallBack {


    private static final String TAG = "SimpleCardFragment";
    private RecyclerView mRecyclerView;
    private HomePageThridAdapter mHomePageAdapter;
    /**
     * True until the first onCreateView, which shows the skeleton if one was handed in through
     * setSkeletonScreen and then clears this flag, so a recreated view does not show it again.
     */
    private boolean showShowSkeleton = true;
    private SkeletonScreen mSkeletonScreen;
    /**
     * Upper modules of the page in display order; callLastPresenter rebuilds this list from the
     * item fields, and the bottom-list callback copies it into the adapter.
     */
    private List<MultipleItem> multipleItems;
    /**
     * NORMAL items from the bottom recommendation list; cleared when page 1 arrives and appended
     * to for later pages.
     */
    private List<MultipleItem> multipleItemsBottom;
    private int mPosition;
    private boolean isRefreshing = false;//是否正在刷新数据
    private View mFixedViewLayout;
    private List<HomeInterentBean.CategoryListBean> mRecommendCategoryListBeans;
    private LinearLayout mCateLogLayout;
    private ScrollCallBack mScrollCallBack;
    //是否为当前fragment
    private boolean curFragmentFirst = true;
    private LinearLayoutManager mTablinearLayoutManager;
    /**
     * False between onPause and onResume; combined with curFragmentFirst to tell the adapter
     * whether it may auto-scroll.
     */
    private boolean isResume = true;
    private LinearLayout mloading;
    private LinearLayout mNoData;
    private SmartRefreshLayout mRefreshLayout;

    private HomePageTopDatasPresenter mHomePageTopDatasPresenter;
    private List<HomePageDataItem> mHomePageDataItemList = new ArrayList<>();
    private HomeBottonInfoPresenter mHomeBottonInfoPresenter;
    private HomeYuYueCoursesPresenter mHomeYuYueCoursesPresenter;
    private HomeRecentSignUpCoursesPresenter mHomeRecentSignUpCoursesPresenter;
    private HomeMiaoCourseListPresenter mHomeMiaoCourseListPresenter;
    /**
     * Each BeanItem field holds the latest result of one module, or null when the module is empty,
     * not wanted for this user or its request failed; callLastPresenter adds only the non-null
     * ones.
     */
    private HomeRecentSignUpCourseBeanItem mHomeRecentSignUpCourseBeanItem;
    private HomeSeckillCourseBeanItem homeSeckillCourseBeanItem;
    private HomeYuyueBeanItem mHomeYuyueBeanItem;
    private HomeTopInfoPresenter mHomeTopInfoPresenter;
    private HomeTopBeanItem homeTopBeanItem;
    private HomeCenterInfoPresenter homeCenterInfoPresenter;
    private HomeCenterBeanItem homeCenterBeanItem;
    private HomeBottomBeanItem homeBottomBeanItem;
    private UserLearChangeStatusPresenter mUserLearChangeStatusPresenter;
    private SeptemberOperatePresenter mSeptemberOperatePresenter;

    /**
     * One-based page of the bottom list; reset to 1 in onCreateView and onRefresh, and advanced
     * only after a successful bottom-list response that reports more pages.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set to an empty string in onCreateView and otherwise only passed through to the bottom-list
     * query next to the current uuid.
     */
    private String oldUuid;

    private HomeBillBoardListBean mHomeBillBoardListBean;
    private HomeHighQualityBeanItem homeHighQualityBeanItem;
    /**
     * Collects one BillBoardBean per billboard channel that returned entries; recreated before
     * each billboard chain starts, so it holds at most two entries, one for "147" and one for
     * "148".
     */
    private List<HomeBillBoardListBean.BillBoardBean> mBangDanList;

    /**
     * 按顺序组装首页各模块，然后请求当前选中tab的底部推荐列表
     */
    private void callLastPresenter() {

        // If initBottomTab left the tab list empty because the activity was null or finishing,
        // size 0 is <= index 0, so the chain stops here without building the page or querying the
        // bottom list.
        if (mBottomTabList .size() <= mBottomSelectPosition) {
            return;
        }
        // Starting from an empty list fixes the order whatever the callbacks did before: top,
        // reservation, recent purchase, seckill, billboard, high quality, boutique, boutique
        // bottom, bottom operate.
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
        // Marks the tab at mBottomSelectPosition as selected; with the default index 0 this is the
        // first entry built from R.array.tab_titles.
        mBottomTabList.get(mBottomSelectPosition).setSelected(true);
        // The old adapter is destroyed and dropped so that the bottom-list callback, finding a
        // null adapter, builds a fresh one for the new module list and attaches it to the
        // RecyclerView.
        if (mHomePageAdapter != null) {
            mHomePageAdapter.destroy();
        }
        mHomePageAdapter = null;
        // The selected tab's id fills two argument slots; pageIndex and uuid come from
        // onCreateView or onRefresh.
        mHomeBottonInfoPresenter.queryHomeBottomInfo(pageIndex, pageSize, uuid, oldUuid, mBottomTabList.get
                (mBottomSelectPosition)
                .getId(), mBottomTabList.get(mBottomSelectPosition).getId(), false);
    }


    private HomeLittleCourseBeanItem homeLittleCourseBeanItem;
    private MainActivity mActivity;

    /**
     * Plain no-argument factory; the host wires in the skeleton, position, refresh layout and
     * scroll callback through the setters.
     */
    public static SimpleCardFragment1 getInstance() {
        return new SimpleCardFragment1();
    }


    private HomeMultipleChoiceTabBeanItem homeMultipleChoiceTabBeanItem;
    private HomeBottomOperatePresenter mHomeBottomOperatePresenter;
    private HomeBottomOperateBeanItem homeBottomOperateBeanItem;
    private String uuid;
    /**
     * Bottom tabs built by initBottomTab from three string resources; mBottomSelectPosition
     * indexes into this list.
     */
    private List<HomeMultipleChoiceTabBean.ResultsBean> mBottomTabList;

    /**
     * Index of the selected boutique tab; written on every boutique tab click, stored on each new
     * boutique item and reused when the boutique list is requested again in the main chain.
     */
    private int mCurrentSelectTabOfBoutique = 0;
    private int mTotalItem;
    private int totalDy = 0;
    private HomeBillBoardBeanItem homeBillBoardBeanItem;
    private int mAppBarVerticalOffset = 0;
    private HomeFragment2 mHomeFragment;
    private CollectDataPresenter mCollectDataPresenter;
    //底部tab 列表当前选中的positon
    private int mBottomSelectPosition = 0;
    //是否需要上报一次推荐模块
    private boolean mIsNeedReportRecommentMoudle = true;
    //是否需要上报一次我的精品模块
    private boolean mIsNeedReportJinPingMoudle = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException; the
        // activity is later handed to TanZhouAppDataAPI when the bottom list loads.
        mActivity = (MainActivity) context;
    }

    private HomePageLitterCoursesPresenter mHomePageLitterCoursesPresenter;

    /**
     * Stores the clicked boutique tab and requests its list with the flag set to true;
     * getHomeLitterCoursesSuccess then takes its onlyList branch and redraws just the boutique
     * section via refreshJingPin instead of continuing the chain.
     */
    @Override
    public void onBoutiqueClick(int position) {
        mCurrentSelectTabOfBoutique = position;
        mHomePageLitterCoursesPresenter.homePageLitterCourses(position, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the bottom tab list from resources; the list is always recreated, even when it ends
     * up empty.
     */
    private void initBottomTab() {
        mBottomTabList = new ArrayList<>();
        // When there is no usable activity, the list stays empty, which later makes
        // callLastPresenter return without loading the bottom list.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        String[] titles = getResources().getStringArray(R.array.tab_titles);
        String[] subTitles = getResources().getStringArray(R.array.tab_subtitle);
        String[] ids = getResources().getStringArray(R.array.tab_id);
        // The three arrays are read in parallel by index, so tab_subtitle and tab_id must have at
        // least as many entries as tab_titles, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            HomeMultipleChoiceTabBean.ResultsBean resultsBean = new HomeMultipleChoiceTabBean
                    .ResultsBean();
            resultsBean.setTitle(titles[i]);
            resultsBean.setSubtitle(subTitles[i]);
            resultsBean.setId(ids[i]);
            mBottomTabList.add(resultsBean);
        }
    }

    /**
     * Sets up the list and all presenters, then starts the load chain with the top-data request;
     * every later module arrives through the view callbacks declared below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fr_simple_card2, null);
        //底部tab数据

        initBottomTab();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        mloading = (LinearLayout) view.findViewById(R.id.ll_loading);
        mNoData = (LinearLayout) view.findViewById(R.id.ll_no_data);

        // A horizontal manager is created here, while the RecyclerView itself gets the vertical
        // LinearLayoutManagerWrap below.
        mTablinearLayoutManager = new LinearLayoutManager(getContext());
        mTablinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemViewCacheSize(30);//放大缓存池，避免来回滑动时候的卡顿
        // mHomeFragment is set only when this fragment is nested in a HomeFragment2; otherwise it
        // stays null.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment2) {
            mHomeFragment = (HomeFragment2) getParentFragment();
        }
        LinearLayoutManagerWrap linearLayoutManager = new LinearLayoutManagerWrap(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                LinearLayoutManagerWrap layoutManager = (LinearLayoutManagerWrap) recyclerView
                        .getLayoutManager();
                // findFirstCompletelyVisibleItemPosition gives 0 only when the first card is fully
                // shown and -1 for an empty list, which also disables refresh; mRefreshLayout must
                // be set through setmRefreshLayout before the first scroll.
                int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                //只有列表在顶部时才允许下拉刷新
                mRefreshLayout.setEnableRefresh(firstVisiblePosition == 0);
            }


        });
        multipleItems = new ArrayList<>();
        multipleItemsBottom = new ArrayList<>();
        // The skeleton shows only if the host called setSkeletonScreen before this point; it is
        // hidden again by the first full build or by a top-data failure.
        if (showShowSkeleton) {
            if (mSkeletonScreen != null) {
                mSkeletonScreen.show();
            }
        }
        showShowSkeleton = false;
        //顶部banner
        mHomePageTopDatasPresenter = new HomePageTopDatasPresenter(getContext());
        mHomePageTopDatasPresenter.attachView(homePageTopDatasView);
        //底部推荐列表
        mHomeBottonInfoPresenter = new HomeBottonInfoPresenter(getContext());
        mHomeBottonInfoPresenter.attachView(mHomeBottonInfoView);
        //已预约的课程信息
        mHomeYuYueCoursesPresenter = new HomeYuYueCoursesPresenter(getContext());
        mHomeYuYueCoursesPresenter.attachView(mHomeYuYueCourseView);
        //最近已购买的课程
        mHomeRecentSignUpCoursesPresenter = new HomeRecentSignUpCoursesPresenter(getContext());
        mHomeRecentSignUpCoursesPresenter.attachView(mHomeRecentSignUpCourseView);
        //秒杀列表
        mHomeMiaoCourseListPresenter = new HomeMiaoCourseListPresenter(getContext());
        mHomeMiaoCourseListPresenter.attachView(mHomeMiaoShaCourseListView);
        //精品课程
        mHomePageLitterCoursesPresenter = new HomePageLitterCoursesPresenter(getContext());
        mHomePageLitterCoursesPresenter.attachView(litterCoursesView);
        //底部运营位
        mHomeBottomOperatePresenter = new HomeBottomOperatePresenter(getContext());
        mHomeBottomOperatePresenter.attachView(homeBottomOperateView);

        // For logged-in users this presenter decides, after the seckill step, whether the
        // high-quality and billboard path or the boutique path follows.
        mUserLearChangeStatusPresenter = new UserLearChangeStatusPresenter(getContext());
        mUserLearChangeStatusPresenter.attachView(mUserLearChangeStatusView);

        // Runs the high-quality course request and the two billboard channel requests.
        mSeptemberOperatePresenter = new SeptemberOperatePresenter(getContext());
        mSeptemberOperatePresenter.attachView(mSeptemOperateView);

        mCollectDataPresenter = new CollectDataPresenter(getContext());
        // Fresh paging and a new request uuid for this view; together with the top-data call below
        // this is the same reset that onRefresh performs.
        pageIndex = 1;
        uuid = StringUtil.getUUID();
        oldUuid = "";
        //网络请求入口
        mHomePageTopDatasPresenter.queryHomePageTopDatas();
        return view;
    }

    /**
     * 设置是否为当前显示的fragment
     */
    public void setIsCurFragment(boolean isCurFragment) {
        this.curFragmentFirst = isCurFragment;
        if (mHomePageAdapter != null) {
            // Auto-scroll is allowed only while this fragment is both the current one and resumed;
            // before the adapter exists the flag is only stored, and onResume applies it later.
            mHomePageAdapter.setResume(curFragmentFirst && isResume);

        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        // Releases the adapter on destroy; callLastPresenter also destroys the adapter each time
        // it replaces it.
        if (mHomePageAdapter != null) {
            mHomePageAdapter.destroy();
        }
        super.onDestroy();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("onHiddenChanged", "onHiddenChanged hidden =" + hidden + "  isRefreshing" +
                " =" + isRefreshing);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        if (mHomePageAdapter != null) {
            boolean canAutoScroll = false;
            // isResume was just set to false, so canAutoScroll stays false and the adapter is
            // always told to stop on pause.
            if (curFragmentFirst && isResume) {
                canAutoScroll = true;
            }
            mHomePageAdapter.setResume(canAutoScroll);

        }
    }

    /**
     * Restarts the whole chain from the top-data request with page 1 and a new uuid, leaving
     * oldUuid unchanged. isRefreshing stays true until a bottom-list callback or the top-data
     * failure clears it, which keeps onResume from starting a reservation refresh in the meantime.
     */
    public void onRefresh() {
        mIsNeedReportRecommentMoudle = true;
        mIsNeedReportJinPingMoudle = true;
        isRefreshing = true;
        pageIndex = 1;
        uuid = StringUtil.getUUID();
        mHomePageTopDatasPresenter.queryHomePageTopDatas();
    }

    /**
     * High-quality and billboard callbacks, used only on the path for user type "1": high-quality
     * result, then channel "147", then channel "148", then the bottom operate request.
     */
    SeptemOperateView mSeptemOperateView = new SeptemOperateView() {
        @Override
        public void bangDansuccess(ActivityChannelListByIdResponse response, boolean onlyList,
                                   String queryId) {
            // Only a non-empty channel list adds an entry; an empty result still continues the
            // chain below.
            if (response != null && response.getData() != null && response.getData() != null &&
                    response.getData().getList() != null && response.getData().getList().size
                    () > 0) {
                List<ActivityChannelListByIdResponse.DataBean.ListBean> list = response.getData().getList();
                List<HomeBillBoardListBean.BillBoardBean> tempList = new ArrayList<>();
                HomeBillBoardListBean.BillBoardBean billBoardBean = new HomeBillBoardListBean
                        .BillBoardBean();
                List<HomeBillBoardListBean.BillBoardBean.BillBoardCourseBean> billBoardCourseBeanList = new
                        ArrayList<>();
                // At most the first four entries become course names; for example, a list of 6
                // yields 4 BillBoardCourseBeans and a list of 2 yields 2, matching the page size
                // of 4 in the requests.
                for (int i = 0; i < list.size(); i++) {
                    if (i >= 4) {
                        break;
                    }
                    ActivityChannelListByIdResponse.DataBean.ListBean listBean = list.get(i);
                    HomeBillBoardListBean.BillBoardBean.BillBoardCourseBean billBoardCourseBean =
                            new HomeBillBoardListBean.BillBoardBean.BillBoardCourseBean();
                    billBoardCourseBean.setCourseName(listBean.getTitle());
                    billBoardCourseBeanList.add(billBoardCourseBean);

                }
                billBoardBean.setCourseList(billBoardCourseBeanList);
                billBoardBean.setChannelId(queryId);
                // Channel "147" maps to type "1" and "148" to type "2"; any other id leaves the
                // type unset.
                if ("147".equals(queryId)) {
                    billBoardBean.setType("1");
                } else if ("148".equals(queryId)) {
                    billBoardBean.setType("2");
                }
                tempList.add(billBoardBean);
                mBangDanList.addAll(tempList);
            }
            // The "147" request comes with onlyList true and chains to channel "148" with false;
            // that second callback builds the billboard item from both collected channels and
            // moves on.
            if (onlyList) {
                mSeptemberOperatePresenter.getActivityChannelListById(1, 4, "148", false);
            } else {
                // For example, if "147" returned entries and "148" returned none, mBangDanList
                // holds one BillBoardBean and the billboard still shows; if both were empty, the
                // billboard is cleared.
                if (mBangDanList != null && mBangDanList.size() > 0) {
                    mHomeBillBoardListBean = new HomeBillBoardListBean();
                    mHomeBillBoardListBean.setDataList(mBangDanList);
                    homeBillBoardBeanItem = new HomeBillBoardBeanItem(MultipleItem.BILLBOARD, mHomeBillBoardListBean);
                    if (homeBillBoardBeanItem != null) {
                        multipleItems.add(homeBillBoardBeanItem);
                    }
                } else {
                    homeBillBoardBeanItem = null;
                }
                mHomeBottomOperatePresenter.homeBottomOperate("0");
            }
        }

        @Override
        public void bangDanFailed(boolean hasHighQuality) {
            // When the presenter reports true, the "148" request still runs; otherwise the
            // billboard is dropped and the chain skips ahead to the bottom operate request.
            if (hasHighQuality) {
                mSeptemberOperatePresenter.getActivityChannelListById(1, 4, "148", false);
            } else {
                homeBillBoardBeanItem = null;
                mHomeBottomOperatePresenter.homeBottomOperate("0");
            }
        }

        @Override
        public void highQualityCourseSuccess(HighQualityCoursesResponse mResponse) {
            if (mResponse != null && mResponse.getData() != null && mResponse.getData() != null) {
                homeHighQualityBeanItem = new HomeHighQualityBeanItem(MultipleItem.HIGH_QUALITY_COURSE, mResponse);
                if (homeHighQualityBeanItem != null) {
                    multipleItems.add(homeHighQualityBeanItem);
                }
            } else {
                homeHighQualityBeanItem = null;
            }

            if (mSeptemberOperatePresenter != null) {
                mBangDanList = new ArrayList<>();
                mSeptemberOperatePresenter.getActivityChannelListById(1, 4, "147", true);
            }


        }

        @Override
        public void highQualityFailed() {
            // A failed high-quality request does not stop the chain: the billboard requests run
            // exactly as they do after a success.
            if (mSeptemberOperatePresenter != null) {
                mBangDanList = new ArrayList<>();
                mSeptemberOperatePresenter.getActivityChannelListById(1, 4, "147", true);
            }
        }
    };

    UserLearChangeStatusView mUserLearChangeStatusView = new UserLearChangeStatusView() {
        // Reached only for logged-in users, from the seckill callbacks. A null response or null
        // data goes to failed(), which also resets mUserActionType to empty, so the adapter is
        // given a non-"1" type.
        @Override
        public void success(UserLearChangeStatusResponse userLearChangeStatusResponse) {
            if (userLearChangeStatusResponse != null && userLearChangeStatusResponse.getData() !=
                    null) {
                UserLearChangeStatusResponse.DataBean dataBean = userLearChangeStatusResponse
                        .getData();
                mUserActionType = dataBean.getUserType();
                // User type "1" gets high-quality courses and billboards in place of the boutique
                // list and the BOUTIQUE_BOTTOM item. Any other type, and a failed status call, get
                // the boutique list with the BOUTIQUE_BOTTOM item and no billboard or high-quality
                // section.
                if ("1".equals(mUserActionType)) {
                    if (mSeptemberOperatePresenter != null) {
                        //清空底部的精品课程
                        homeLittleCourseBeanItem = null;
                        homeBottomBeanItem = null;
                        isNeedHindTopBar = false;
                        //改为请求精品课程
                        mSeptemberOperatePresenter.getHighQualityCourses();
                    }
                } else {
                    isNeedHindTopBar = true;
                    hindBangDanAndHighQualityView();
                    homeBottomBeanItem = new HomeBottomBeanItem(MultipleItem.BOUTIQUE_BOTTOM);
                    mHomePageLitterCoursesPresenter.homePageLitterCourses(mCurrentSelectTabOfBoutique, false);
                }
            } else {
                failed();
            }

        }

        @Override
        public void failed() {
            isNeedHindTopBar = true;
            mUserActionType = "";
            hindBangDanAndHighQualityView();
            homeBottomBeanItem = new HomeBottomBeanItem(MultipleItem.BOUTIQUE_BOTTOM);
            mHomePageLitterCoursesPresenter.homePageLitterCourses(mCurrentSelectTabOfBoutique, false);
        }
    };

    /**
     * Set false on the high-quality path for user type "1" and true on each boutique path.
     */
    private boolean isNeedHindTopBar = true;

    /**
     * Clears both the billboard and the high-quality items so callLastPresenter leaves them out;
     * each boutique path calls this before requesting the boutique list.
     */
    private void hindBangDanAndHighQualityView() {
        homeBillBoardBeanItem = null;
        homeHighQualityBeanItem = null;
    }

    /**
     * Last step before assembly: success and failure branch the same way, sending logged-in users
     * of types 2, 3, 5, 6 and 7 to the reservation query and everyone else (logged out, type 4 or
     * any other value) straight to callLastPresenter.
     */
    HomeBottomOperateView homeBottomOperateView = new HomeBottomOperateView() {
        @Override
        public void getHomeBottomOperateFail() {
            homeBottomOperateBeanItem = null;
            if (!SPUtils.getIsLogin()) {
                //不显示预约视图
                callLastPresenter();
            } else {
                switch (SPUtils.getUserType()) {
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
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    case 7:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    default:
                        callLastPresenter();
                        break;
                }
            }
        }

        @Override
        public void getHomeBottomOperateSuccess(HomeBottomOperateResponse
                                                        homeBottomOperateResponse) {

            // Only the first element of the response data becomes the bottom operate image; an
            // empty or null list clears the slot.
            homeBottomOperateBeanItem = (homeBottomOperateResponse != null && homeBottomOperateResponse.getData() != null && homeBottomOperateResponse.getData().size()
                    != 0) ? new HomeBottomOperateBeanItem(MultipleItem.BOTTOM_OPERATE_IMAGE,
                    homeBottomOperateResponse.getData().get(0)) : null;
            if (!SPUtils.getIsLogin()) {
                //不显示预约视图
                callLastPresenter();
            } else {
                switch (SPUtils.getUserType()) {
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
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    case 7:
                        mHomeYuYueCoursesPresenter.queryYuYueCourses(false, null);
                        break;
                    default:
                        callLastPresenter();
                        break;
                }
            }

        }
    };


    /**
     * Only the two home boutique callbacks act; the two plain list callbacks have empty bodies.
     */
    LitterCoursesView litterCoursesView = new LitterCoursesView() {
        @Override
        public void getLitterCoursesSuccess(List<LitterCoursesResponse.DataBean> mDatalist) {

        }

        @Override
        public void getLitterCoursesFail(ViewType viewType) {

        }

        @Override
        public void getHomeLitterCoursesSuccess(HomeBoutiqueResponse mDatas, boolean onlyList) {
            // An empty or null data list clears the boutique item, and only a non-null item is
            // given the selected tab index.
            homeLittleCourseBeanItem = (mDatas != null && mDatas.getData() != null && mDatas
                    .getData()
                    .size() != 0) ? new HomeLittleCourseBeanItem(MultipleItem.BOUTIQUE,
                    mDatas.getData()) : null;
            if (homeLittleCourseBeanItem != null) {
                homeLittleCourseBeanItem.setCurrentSelectedIndex(mCurrentSelectTabOfBoutique);
            }
            if (onlyList) {
                //点击刷新
                if (mHomePageAdapter != null) {
                    mHomePageAdapter.refreshJingPin(homeLittleCourseBeanItem);
                }
            } else {
                // In the main chain the boutique result is followed by the bottom operate request
                // with "0", the same call the billboard path makes.
                mHomeBottomOperatePresenter.homeBottomOperate("0");
            }

        }

        @Override
        public void getHomeLitterCoursesFail(boolean onlyList) {
            // A failed tab click redraws the boutique section it already shows, with its tab.
            if (onlyList) {
                if (mHomePageAdapter != null) {
                    mHomePageAdapter.refreshJingPin(homeLittleCourseBeanItem);
                }
                return;
            }
            // Without boutique data the BOUTIQUE_BOTTOM item is dropped too, so neither appears.
            homeLittleCourseBeanItem = null;
            homeBottomBeanItem = null;
            mHomeBottomOperatePresenter.homeBottomOperate("0");

        }

    };
    private int mAppBarLastSkip = 0;
    /**
     * Starts empty, takes the user type from a successful learning-status response, and is reset
     * to empty on failure; it is passed to the adapter on each full rebuild.
     */
    private String mUserActionType = "";

    /**
     * Must be called before onCreateView for the skeleton to show on first load; the fragment
     * hides and releases it after the first full build or a top-data failure.
     */
    public void setSkeletonScreen(SkeletonScreen skeletonScreen) {
        this.mSkeletonScreen = skeletonScreen;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    /**
     * 设置浮动菜单
     *
     * @param fixedViewLayout
     * @param cateLogLayout
     */

    public void setmFixedViewLayout(View fixedViewLayout, LinearLayout cateLogLayout) {
        this.mFixedViewLayout = fixedViewLayout;
        this.mCateLogLayout = cateLogLayout;
    }

    public void setmRecommendCategoryListBeans(List<HomeInterentBean.CategoryListBean>
                                                       recommendCategoryListBeans) {
        this.mRecommendCategoryListBeans = recommendCategoryListBeans;
    }

    public interface ScrollCallBack {
        /**
         * 获取recyclerView 滚动的动作
         *
         * @param dx
         * @param dy
         */
        void onScroll(int dx, int dy);

        /**
         * 滚动偏移变化
         *
         * @param verticalOffset
         */
        void onScrollChange(int verticalOffset);

        /**
         * 滚动到最左边
         */
        void scrollToLeft();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * On a return to the page, with the adapter already built and no refresh running, users of
     * types 2, 3, 5 and 6 get the reservation section reloaded in place. The recent-purchase
     * fallback then also redraws in place rather than rebuilding the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "#### onResume");
        if (mHomePageAdapter != null && !isRefreshing) {
            //刷新预约模块
            if (SPUtils.getUserType() == 2 || SPUtils.getUserType() == 3 || SPUtils.getUserType(
            ) == 5 || SPUtils.getUserType() == 6) {
                mHomeYuYueCoursesPresenter.queryYuYueCourses(true, null);
            }
        }
        isResume = true;
        if (mHomePageAdapter != null) {
            boolean canAutoScroll = false;
            if (curFragmentFirst && isResume) {
                canAutoScroll = true;
            }
            mHomePageAdapter.setResume(canAutoScroll);
        }
        // Sends a page-view event with showSubscribe "true" only for user types 2 and 3; it is
        // sent on every resume, including the first.
        String hasYuyue = SPUtils.getUserType() == 2 || SPUtils.getUserType() == 3 ? "true" :
                "false";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("showSubscribe", hasYuyue);
        String reportInfo = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum
                .T10045.getValue(), "首页流量次数 附加是否有预约模块", jsonObject
                .toString(), getContext());
        DataReportNew.getInstance().uploadDatasNew(reportInfo, true);

    }

    /**
     * Adapter callback for a reservation click: the adapter supplies the finished report string,
     * and this method only uploads it.
     */
    @Override
    public void onYuYueClick(String id, String reportInfo) {
        DataReportNew.getInstance().uploadDatasNew(reportInfo, true);
    }

    /**
     * 顶部数据
     */
    HomePageTopDatasView homePageTopDatasView = new HomePageTopDatasView() {
        @Override
        public void queryHomeTopDatasSuccess(HomePageTopDatasResponse.DataBean responseDatas) {
            if (responseDatas != null) {
                homeTopBeanItem = new HomeTopBeanItem(MultipleItem.TOP,
                        responseDatas);
            } else {
                homeTopBeanItem = null;
            }


            mHomeMiaoCourseListPresenter.queryHomeMiaoShaCourseList(0, 0, true, false);
        }

        @Override
        public void queryHomeTopDatasFail(ViewType type) {
            // On failure the skeleton is hidden at once and isRefreshing is cleared, even though
            // the later steps still run and rebuild the page.
            if (mSkeletonScreen != null) {
                mSkeletonScreen.hide();
                mSkeletonScreen = null;
            }
            isRefreshing = false;
            if (type == ViewType.SYSTEM_ERROR) {
                UIUtils.showToast("系统异常");
            } else if (type == ViewType.NETWORK_ERROR) {
                UIUtils.showToast("加载失败,请重试");
            }
            homeTopBeanItem = null;


            mHomeMiaoCourseListPresenter.queryHomeMiaoShaCourseList(0, 0, true, false);
        }
    };

    /**
     * 已预约教程
     */
    HomeYuYueCourseView mHomeYuYueCourseView = new HomeYuYueCourseView() {
        @Override
        public void success(boolean onlyList, List<HomeYuYueCourseResponse.DataBean> mDatas) {
            if (mDatas != null && mDatas.size() > 0) {
                mHomeYuyueBeanItem = new HomeYuyueBeanItem(MultipleItem.YUYUE, mDatas);
                //有预约数据则不展示已购买数据
                mHomeRecentSignUpCourseBeanItem = null;
                if (onlyList) {
                    //如果是预约列表则只刷新预约数据
                    if (mHomePageAdapter != null) {
                        mHomePageAdapter.refreshRecentSignUp(null);
                        mHomePageAdapter.refreshYuYue(mHomeYuyueBeanItem);
                    }
                } else if (SPUtils.getUserType() == 3 || SPUtils.getUserType() == 6) {
                    callLastPresenter();
                } else {
                    callLastPresenter();
                }
            } else {
                mHomeYuyueBeanItem = null;
                mHomeRecentSignUpCoursesPresenter.queryRecentSignUpCourses(onlyList);
            }
        }

        @Override
        public void failed(boolean onlyList, ViewType type) {
            mHomeYuyueBeanItem = null;
            // A failed in-place refresh clears only the reservation section and leaves the
            // recent-purchase section as it was.
            if (onlyList) {
                //如果是预约列表则只刷新预约数据
                if (mHomePageAdapter != null) {
                    mHomePageAdapter.refreshYuYue(null);
                }

            } else if (SPUtils.getUserType() == 3 || SPUtils.getUserType() == 6) {
                callLastPresenter();
            } else {
                callLastPresenter();
            }
        }
    };

    HomeRecentSignUpCourseView mHomeRecentSignUpCourseView = new
            HomeRecentSignUpCourseView() {
                @Override
                public void success(boolean onlyList, List<HomeRecentSignUpCourseResponse.DataBean> mDatas) {
                    // Only user types 5 and 6 get a recent-purchase item, and it holds just the
                    // first entry; for example, three returned courses yield an item with only
                    // mDatas.get(0), built with view type 9.
                    mHomeRecentSignUpCourseBeanItem = null;
                    if (SPUtils.getUserType() == 5 || SPUtils.getUserType() == 6) {
                        if (mDatas != null && mDatas.size() > 0) {
                            List<HomeRecentSignUpCourseResponse.DataBean> dataBeanList = new
                                    ArrayList<>();
                            dataBeanList.add(mDatas.get(0));
                            mHomeRecentSignUpCourseBeanItem = new HomeRecentSignUpCourseBeanItem
                                    (9, dataBeanList);
                        } else {
                            mHomeRecentSignUpCourseBeanItem = null;
                        }
                    }
                    // This in-place path is reached only through the reservation refresh in
                    // onResume, which runs only once the adapter exists.
                    if (onlyList) {
                        //如果是预约列表则只刷新预约数据
                        mHomePageAdapter.refreshRecentSignUp(mHomeRecentSignUpCourseBeanItem);
                        mHomePageAdapter.refreshYuYue(null);
                    } else if (SPUtils.getUserType() == 3 || SPUtils.getUserType() == 6) {
                        callLastPresenter();
                    } else {
                        callLastPresenter();
                    }
                }

                @Override
                public void failed(boolean onlyList, ViewType type) {
                    mHomeRecentSignUpCourseBeanItem = null;
                    if (onlyList) {
                        //如果是预约列表则只刷新预约数据
                        if (mHomePageAdapter != null) {
                            mHomePageAdapter.refreshRecentSignUp(null);
                        }
                    } else if (SPUtils.getUserType() == 3 || SPUtils.getUserType() == 6) {
                        callLastPresenter();
                    } else {
                        callLastPresenter();
                    }
                }
            };

    HomeMiaoShaCourseListView mHomeMiaoShaCourseListView = new
            HomeMiaoShaCourseListView() {
                @Override
                public void success(HomeMiaoCourseListBean mDatas, int sType, boolean onlyList) {
                    // An empty course list clears the seckill item, so callLastPresenter leaves
                    // the section out.
                    homeSeckillCourseBeanItem = mDatas.getCourseList().size() > 0 ? new HomeSeckillCourseBeanItem(MultipleItem.SECKILL,
                            mDatas) : null;
                    // The in-place refresh from requestSeckill redraws the section only when
                    // courses remain; an empty result leaves the current section on screen.
                    if (onlyList) {
                        if (homeSeckillCourseBeanItem != null) {
                            mHomePageAdapter.refreshMiaoSha(homeSeckillCourseBeanItem);
                        }
                    } else if (SPUtils.getIsLogin()) {
                        if (mUserLearChangeStatusPresenter != null) {
                            mUserLearChangeStatusPresenter.getUserLearChangeStatus();
                        }
                    } else {
                        isNeedHindTopBar = true;
                        hindBangDanAndHighQualityView();
                        homeBottomBeanItem = new HomeBottomBeanItem(MultipleItem.BOUTIQUE_BOTTOM);
                        mHomePageLitterCoursesPresenter.homePageLitterCourses
                                (mCurrentSelectTabOfBoutique, false);
                    }


                }

                @Override
                public void failed(ViewType type, int sType, boolean onlyList) {
                    // A failed seckill clears the section, but the main chain continues exactly as
                    // after a success; an in-place failure does nothing more.
                    homeSeckillCourseBeanItem = null;
                    if (!onlyList) {
                        if (SPUtils.getIsLogin()) {
                            if (mUserLearChangeStatusPresenter != null) {
                                mUserLearChangeStatusPresenter.getUserLearChangeStatus();
                            }
                        } else {
                            isNeedHindTopBar = true;
                            hindBangDanAndHighQualityView();
                            homeBottomBeanItem = new HomeBottomBeanItem(MultipleItem.BOUTIQUE_BOTTOM);
                            mHomePageLitterCoursesPresenter.homePageLitterCourses
                                    (mCurrentSelectTabOfBoutique, false);
                        }

                    }

                }
            };

    HomeBottonInfoView mHomeBottonInfoView = new HomeBottonInfoView() {
        @Override
        public void success(HomeBottomInfoBean mData, boolean onlyList) {
            hindBottomLodding();
            // Page 1 replaces the bottom list, and an empty first page also shows the no-data
            // view.
            if (pageIndex == 1) {
                multipleItemsBottom.clear();
                if (mData == null || mData.getResults() == null || mData.getResults().size() ==
                        0) {
                    showBottomNoDataView();
                }
            }
            if (mData != null && mData.getResults() != null) {
                for (int i = 0; i < mData.getResults().size(); i++) {
                    HomeNormalBeanItem homeNormalBeanItem = new HomeNormalBeanItem(MultipleItem.NORMAL, mData
                            .getResults().get(i));
                    // Only the last result of each page gets its line flag set; for example, a
                    // page of 10 sets it on index 9.
                    if (i == mData.getResults().size() - 1) {
                        homeNormalBeanItem.getResult().setShowLine(true);
                    }
                    multipleItemsBottom.add(homeNormalBeanItem);
                }
            }

            // The full rebuild hands the adapter a copy, so the clear of multipleItems in the next
            // callLastPresenter does not change the adapter's data.
            if (!onlyList) {
                List<MultipleItem> multipleItemsTemp = new ArrayList<>(16);
                multipleItemsTemp.addAll(multipleItems);
                // The adapter is null after every callLastPresenter, so this branch normally
                // builds a new adapter, registers this fragment for its three callbacks and
                // attaches it.
                if (mHomePageAdapter == null) {
                    LogUtil.d(TAG, "#####  mHomePageAdapter is null");
                    mHomePageAdapter = new HomePageThridAdapter(multipleItemsTemp);
                    mHomePageAdapter.setmCallBack(SimpleCardFragment1.this);
                    mHomePageAdapter.setBoutiqueCallBack(SimpleCardFragment1.this);
                    mHomePageAdapter.setSeckillEndCallBack(SimpleCardFragment1.this);
                    mHomePageAdapter.setEnableLoadMore(false);
                    mRecyclerView.setAdapter(mHomePageAdapter);
                    mHomePageAdapter.notifyDataSetChanged();

                } else {
                    mHomePageAdapter.setNewData(multipleItemsTemp);
                    mHomePageAdapter.notifyDataSetChanged();
                }
                mHomePageAdapter.setUserActionType(mUserActionType);
                if (mSkeletonScreen != null) {
                    mSkeletonScreen.hide();
                    mSkeletonScreen = null;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }

            }
            // Paging advances only while pages remain: a response at page 1 of 3 moves the next
            // request to 2, and one at page 3 of 3 leaves it unchanged.
            if (mData != null && mData.getPageIndex() < mData.getTotalPage()) {
                pageIndex++;
            }
            isRefreshing = false;
            // Tracks a seckill banner exposure each time the bottom list loads while a seckill
            // section exists.
            if (homeSeckillCourseBeanItem != null) {
                TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.BANNER, "HomeMiaoShaView", "");
            }
        }

        @Override
        public void failed(ViewType type, boolean onlyList) {
            // Any failure shows the no-data view, and the toast appears only for a network error.
            showBottomNoDataView();
            if (type != ViewType.SYSTEM_ERROR && type == ViewType.NETWORK_ERROR) {
                UIUtils.showToast("加载失败,请重试");
            }
            // A failure in the full chain still shows the assembled upper modules, in a copied
            // list, and hides the skeleton, so the page does not stay on the placeholder.
            if (!onlyList) {
                if (mHomePageAdapter == null) {
                    mHomePageAdapter = new HomePageThridAdapter(new ArrayList<>(multipleItems));
                    mHomePageAdapter.setmCallBack(SimpleCardFragment1.this);
                    mHomePageAdapter.setBoutiqueCallBack(SimpleCardFragment1.this);
                    mHomePageAdapter.setSeckillEndCallBack(SimpleCardFragment1.this);
                    mRecyclerView.setAdapter(mHomePageAdapter);
                } else {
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
     * The loading and no-data views exclude each other: each helper shows one and hides the other.
     */
    private void showBottomLodding() {
        mloading.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
    }

    private void hindBottomLodding() {
    }

    private void showBottomNoDataView() {
        mloading.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);

    }

    public void setScrollCallBack(ScrollCallBack scrollCallBack) {
        this.mScrollCallBack = scrollCallBack;
    }

    /**
     * Needed before the first scroll and before any bottom-list result, since the scroll listener
     * toggles refresh on this layout and the bottom-list callbacks finish it.
     */
    public void setmRefreshLayout(SmartRefreshLayout mRefreshLayout) {
        this.mRefreshLayout = mRefreshLayout;
    }

    /**
     * Called by the adapter when a seckill ends; it reloads only the seckill list with both flags
     * true, which lands in the onlyList branch of mHomeMiaoShaCourseListView.
     */
    @Override
    public void requestSeckill() {
        mHomeMiaoCourseListPresenter.queryHomeMiaoShaCourseList(0, 0, true, true);
    }
}
