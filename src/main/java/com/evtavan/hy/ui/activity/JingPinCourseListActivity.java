/*
 * Shows a paged list of short courses with three sort tabs, an optional subject filter and a
 * banner carousel, and auto-plays the cover video of the row nearest the middle of the screen when
 * on Wi-Fi. init attaches the presenters to the anonymous view callbacks, then getDatas requests a
 * page; each reply passes through isStaleReply before handleDatas builds or extends the adapter.
 * Switching tab or filter resets paging and marks every request still in flight as stale, so old
 * replies are dropped. Scrolling updates centerIndex, and when scrolling stops playCenter plays
 * that row and releases the others. EventBus messages keep the Wi-Fi flag current.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.JinPinSelectFilterAdapter;
import com.evtavan.hy.adapter.JingPinSmallCourseAdapter;
import com.evtavan.hy.api.response.HomeBoutiqueResponse;
import com.evtavan.hy.api.response.LitterCoursesResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.category.presenter.QueryCatePresenter;
import com.evtavan.hy.core.category.presenter.SecondCateTopPresenter;
import com.evtavan.hy.core.category.view.QueryCateView;
import com.evtavan.hy.core.category.view.SecondCateTopView;
import com.evtavan.hy.core.main.presenter.HomePageLitterCoursesPresenter;
import com.evtavan.hy.core.main.view.LitterCoursesView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.GlideImageLoader;
import com.evtavan.hy.customview.JinPinSmallCourseListPopuWindow;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.SimplePlayView;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.TempData;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.domain.BannerBean;
import com.renlerio.common.domain.CapsuleBean;
import com.renlerio.common.domain.Category;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.utils.NetUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class JingPinCourseListActivity extends BaseActivity implements View.OnClickListener, JinPinSelectFilterAdapter.OnFilterSelectionListener, StatusLayout.OnReloadListener {

    //列表滑动时的中间Item
    private int centerIndex = -1;
    //item高度
    private int listItemHeight = 0;//dimens:dp_190
    /**
     * Screen y of the first visible play view, recorded the first time computeCenterIndex meets
     * two visible rows that both have play views; 0 means not yet recorded. Only that one line
     * sets it, so the baseline is kept across tab and filter changes.
     */
    private int firstItemToScreenTop = 0;

    public static void start(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, JingPinCourseListActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.top_tab_click)
    TopTabClickView topTabClickView;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.status_layout)
    StatusLayout dataStatusLayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.tv_cate_name)
    TextView tvSelectedCateName;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private QueryCatePresenter mQueryCatePresenter;
    /**
     * Built only when the category query returns a non-empty list, so it stays null until then;
     * onClick and onReloadData check for null, but selectItem uses it without a check.
     */
    private JinPinSmallCourseListPopuWindow filterPopu;
    @BindView(R.id.top_bg_shadow)
    View topBgShadow;

    private JingPinSmallCourseAdapter adapter;
    /**
     * Set from the tapped tab position and sent as-is with every page request.
     */
    private int mType;//0:精选,1：最新,2:最热
    private final int PAGE_COUNT = 10;
    /**
     * null means all subjects; otherwise the chosen ids joined with commas by selectItem.
     */
    private String mSelectedCateId;//筛选科目id
    /**
     * 1-based number of the next page to request; it advances only after a reply that is not
     * stale, so a failed page is asked for again with the same number.
     */
    private int curPageIndex = 1;
    // Requests sent and not yet answered, and how many of those belong to a replaced list.
    private int pendingRequests = 0;
    private int staleReplies = 0;
    private HomePageLitterCoursesPresenter homePageLitterCoursesPresenter;
    /**
     * Shared by every analytics call in this class, which is why each caller clears it first.
     */
    private Map<String, Object> uploadMap = new HashMap<>();
    private List<Category> categorys = new ArrayList<>();

    @BindView(R.id.banner)
    Banner bannerView;
    @BindView(R.id.ll_banner_content)
    CardView bannerLayout;
    @BindView(R.id.ll_banner_tag)
    LinearLayout bannerIndicate;
    private SecondCateTopPresenter secondCateTopPresenter;
    private static final String TAG = "JingPinCourseListActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_jinpin_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("精品小课");
        // Converted to pixels here; computeCenterIndex uses half of it as the threshold for
        // choosing between two visible rows.
        listItemHeight = (int) getResources().getDimension(R.dimen.dp190);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release(true);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The presenters are attached to their callback objects before any query is sent, so replies
     * always have a view to land in. The status layout shows loading until handleDatas hides it,
     * and the filter entry stays hidden until categories arrive.
     */
    @Override
    public void init() {
        setTitle("精品小课");
        initAppbar();
        dataStatusLayout.showStatusView(LoadEnum.LOADING);
        dataStatusLayout.setOnReloadListener(this);
        // Read only here, with a default of true; playCenter and playFirst play nothing unless
        // this and isCurWIFI are both true.
        allowWifiAutoPlay = SPUtils.getConfigBoolean("allow_wifi_play", true);

        // Needed for onVodPlay to receive network and playback messages.
        EventBus.getDefault().register(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        homePageLitterCoursesPresenter = new HomePageLitterCoursesPresenter(this);
        homePageLitterCoursesPresenter.attachView(litterCoursesView);

        secondCateTopPresenter = new SecondCateTopPresenter(this);
        secondCateTopPresenter.attachView(secondCateTopView);

        int netType = NetUtils.getNetWorkStates(mContext);
        // Only NETWORN_WIFI counts as Wi-Fi. Later changes arrive through onVodPlay.
        if (netType == NetUtils.NETWORN_WIFI) {
            isCurWIFI = true;
        } else {
            isCurWIFI = false;
        }
        LogUtil.d(TAG, " #### isCurWIFI =" + isCurWIFI);

        // The result arrives in secondCateTopView, which shows or hides the banner card.
        secondCateTopPresenter.queryBanners("1", null);

        // Kept hidden until queryCateSuccess gets a non-empty category list and creates the popup.
        filterLayout.setVisibility(View.GONE);

        ivSearch.setImageResource(R.mipmap.icon_black_search);
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(this);

        List<String> list = new ArrayList<>();
        list.add("精选");
        list.add("最新");
        list.add("最热");
        topTabClickView.setTextCallBack(list, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String mSelect, int position) {
                LogUtil.d(TAG, "### text =" + mSelect + "  position =" + position);
                // The tab position becomes mType directly: 0, 1 or 2 for the three labels in
                // order.
                mType = position;
                recyclerView.setVisibility(View.GONE);
                dataStatusLayout.showStatusView(LoadEnum.LOADING);
                // Releasing and nulling the adapter makes handleDatas treat the next reply as a
                // fresh first page with a new adapter.
                if (adapter != null) {
                    adapter.release(true);
                    adapter = null;
                }
                // Must be reset before getDatas, which sends curPageIndex as the page number.
                curPageIndex = 1;
                // Every request still unanswered belongs to the old tab. For example, with one
                // load-more request in flight (pendingRequests 1), staleReplies becomes 1 and
                // getDatas raises pendingRequests to 2; the first reply to arrive is dropped and
                // the second is handled as page 1.
                staleReplies = pendingRequests;
                getDatas();
                //埋点
                String eventId = "";
                // Any position other than 0 or 1 gets the third event id.
                if (position == 0) {
                    eventId = "A-8-E0003";
                } else if (position == 1) {
                    eventId = "A-8-E0004";
                } else {
                    eventId = "A-8-E0005";
                }
                TanZhouAppDataAPI.sharedInstance(JingPinCourseListActivity.this.mContext).trackEvent(EventType.CLICK, "JingPinCourseListActivity", eventId);
            }
        });
        filterLayout.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        recyclerView.addOnScrollListener(recyclerScrollListener);

        mQueryCatePresenter = new QueryCatePresenter(mContext);
        mQueryCatePresenter.attachView(mQueryCateView);
        mQueryCatePresenter.getCate();
        getDatas();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_layout:
                if (filterPopu != null) {
                    filterPopu.show(rootLayout);
                    filterPopu.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                }
                break;
            case R.id.iv_search:
                SearchCourseActivity.start(this);
                break;
            default:
        }
    }

    @Override
    public void selectItem(String cateName, List<String> cateIds) {
        filterPopu.dismiss();
        if (cateIds == null) {
            filterPopu.setSelectAll(true);
            tvSelectedCateName.setText("全部科目");
            mSelectedCateId = null;
        } else {
            filterPopu.setSelectAll(false);
            tvSelectedCateName.setText(cateName);
            mSelectedCateId = "";
            for (int i = 0; i < cateIds.size(); i++) {
                if (i == cateIds.size() - 1) {
                    mSelectedCateId += cateIds.get(i);
                } else {
                    mSelectedCateId += cateIds.get(i) + ",";
                }
            }
            LogUtil.d(TAG, "####mSelectedCateId =" + mSelectedCateId);
        }
        recyclerView.setVisibility(View.GONE);
        dataStatusLayout.showStatusView(LoadEnum.LOADING);
        if (adapter != null) {
            adapter.release(true);
            adapter = null;
        }
        curPageIndex = 1;
        staleReplies = pendingRequests;
        getDatas();
        uploadMap.clear();
        // Falls back to a fixed label when cateName is null or empty.
        uploadMap.put(EventParameter.BTNNAME, TextUtils.isEmpty(cateName) ? "全部课程" : cateName);
        TanZhouAppDataAPI.sharedInstance(mContext).
                trackEvent(EventType.CLICK, "JingPinCourseListActivity", "A-8-E0002", uploadMap, true);
    }

    /**
     * Starts from the network type read in init and is then updated by the network messages in
     * onVodPlay.
     */
    private boolean isCurWIFI = false;
    private boolean allowWifiAutoPlay = false;

    /**
     * 查询Banner回调
     */
    SecondCateTopView secondCateTopView = new SecondCateTopView() {


        @Override
        public void queryCapsuleSuccess(List<CapsuleBean> datas) {

        }

        @Override
        public void queryCapsuleFail() {

        }

        @Override
        public void queryThirdLevelSuccess(List<Category> datas) {

        }

        @Override
        public void queryThirdLevelFail() {

        }

        // A null or empty banner list hides the whole banner card; otherwise the card is shown and
        // initBanner rebuilds the carousel and its indicator.
        @Override
        public void queryBannerSuccess(List<BannerBean> datas) {
            if (datas == null || datas.size() == 0) {
                bannerLayout.setVisibility(View.GONE);
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
                initBanner(datas);
            }
        }

        @Override
        public void queryBannerFail() {
            // A failed query also hides the card, so no empty carousel is shown.
            bannerLayout.setVisibility(View.GONE);
        }

    };

    /**
     * 查询精品小课集合
     */
    LitterCoursesView litterCoursesView = new LitterCoursesView() {

        @Override
        public void getHomeLitterCoursesSuccess(HomeBoutiqueResponse entity, boolean requestMore) {

        }

        @Override
        public void getHomeLitterCoursesFail(boolean nodata) {

        }

        // isStaleReply must run on every reply, used or not, because it also lowers the pending
        // count. A fresh reply is handled as page curPageIndex, and then the index advances so the
        // next getDatas asks for the following page.
        @Override
        public void getLitterCoursesSuccess(List<LitterCoursesResponse.DataBean> datas) {
            if (isStaleReply()) {
                return;
            }
            handleDatas(datas, curPageIndex);
            curPageIndex++;
        }

        // When rows are already shown, the list is kept, a toast is shown and the load-more
        // spinner stops. Otherwise the network-error status is shown, and its reload goes through
        // onReloadData.
        @Override
        public void getLitterCoursesFail(ViewType viewType) {
            if (isStaleReply()) {
                return;
            }
            if (adapter != null && adapter.getItemCount() > 0) {
                ToastUtils.showShort("数据加载失败");
                adapter.loadMoreComplete();
            } else {
                dataStatusLayout.showStatusView(LoadEnum.NET);
            }
        }
    };

    /**
     * 查询筛选科目
     */
    QueryCateView mQueryCateView = new QueryCateView() {

        // The "data" array is parsed with Gson into Category objects. Only a non-empty result
        // creates the popup, with this activity as its selection listener, and reveals the filter
        // entry. Any exception is printed and leaves the filter hidden.
        @Override
        public void queryCateSuccess(JSONObject object) {
            try {
                String data = object.getJSONArray("data").toString();
                Gson gson = new Gson();
                categorys = gson.fromJson(data, new TypeToken<ArrayList<Category>>() {
                }.getType());
                if (categorys != null && categorys.size() > 0) {
                    filterPopu = new JinPinSmallCourseListPopuWindow(JingPinCourseListActivity.this, categorys, JingPinCourseListActivity.this);
                    filterLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The failure and cache callbacks are empty, so after any of them the filter entry stays
        // hidden.
        @Override
        public void queryCateFailed(String msg) {

        }

        @Override
        public void netError() {

        }

        @Override
        public void systemError() {

        }

        @Override
        public void readCacheSusccess(JSONObject object) {

        }

        @Override
        public void readCacheFaild() {

        }
    };

    /**
     * The request is counted before it is sent, so isStaleReply can account for it. Page size is
     * PAGE_COUNT (10), and mSelectedCateId is null when no subject filter is set.
     */
    private void getDatas() {
        pendingRequests++;
        homePageLitterCoursesPresenter.litterPageGetLitterCourses(TempData.getLocalInterestIds(), mSelectedCateId, mType, PAGE_COUNT, curPageIndex);
    }

    /**
     * Works by count, not by matching requests: after a reset it drops the first N replies to
     * arrive, where N is the number that were in flight at that moment. pendingRequests never goes
     * below zero.
     */
    private boolean isStaleReply() {
        if (pendingRequests > 0) {
            pendingRequests--;
        }
        if (staleReplies > 0) {
            staleReplies--;
            return true;
        }
        return false;
    }

    /**
     * The parameter hides the field of the same name. Page 1 replaces the adapter and later pages
     * append to it. A short page ends loading: on page 1 anything under 10 rows calls loadMoreEnd;
     * on later pages 7 rows end paging while 10 rows allow another load.
     */
    private void handleDatas(List<LitterCoursesResponse.DataBean> datas, int curPageIndex) {
        dataStatusLayout.hideStatusView();
        recyclerView.setVisibility(View.VISIBLE);
        if (curPageIndex == 1) {
            // An empty first page shows the no-data status with a button hint; onReloadData sees
            // that status and opens the filter popup instead of reloading.
            if (datas == null || datas.size() == 0) {
                dataStatusLayout.setHint("该科目下暂无符合条件的课程");
                dataStatusLayout.setNoDataBtHint("看看其他的", null);
                dataStatusLayout.showStatusView(LoadEnum.DATA);
                return;
            }
            if (adapter != null) {
                adapter.release(true);
            }
            adapter = new JingPinSmallCourseAdapter(this, datas);
            if (datas.size() < PAGE_COUNT) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
            recyclerView.setAdapter(adapter);

            // Load-more calls getDatas with curPageIndex, which was already advanced after the
            // previous page, and logs the current tab name and index.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    LogUtil.d(TAG, "#### load more");
                    getDatas();
                    uploadMap.clear();
                    uploadMap.put(EventParameter.TABNAME, mType == 0 ? "精选" : mType == 1 ? "最新" : "最热");
                    uploadMap.put(EventParameter.TABINDEX, mType);
                    TanZhouAppDataAPI.sharedInstance(mContext).
                            trackEvent(EventType.CLICK, TAG, "A-8-E0008", uploadMap, true);
                }
            }, recyclerView);
            // Posted instead of called directly because RecyclerView binds rows during a later
            // layout pass, and playFirst looks up play views that the adapter only has for bound
            // rows.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    playFirst();
                }
            });
        } else {
            // A null later page skips both appending and ending, and just completes the spinner;
            // an empty list counts as short and ends paging.
            if (null != datas && datas.size() > 0) {
                adapter.addData(datas);
            }
            if (null != datas && datas.size() < PAGE_COUNT) {
                adapter.setEnableLoadMore(false);
                adapter.loadMoreEnd(false);
            } else {
                adapter.loadMoreComplete();
            }
        }

    }

    /**
     * The tab strip turns white and the shadow shows once the collapse offset is within 10 px of
     * the full scroll range. For example, with a range of 300, an offset of -295 gives 295 >= 290,
     * so the strip is white; at -280 it is transparent.
     */
    private void initAppbar() {
        //监听toolbar折叠事件
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtil.d(TAG, "#### addOnOffsetChangedListener   verticalOffset =" + verticalOffset + "  maxRange =" + appBarLayout.getTotalScrollRange());
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - 10) {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    topBgShadow.setVisibility(View.VISIBLE);
                } else {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    topBgShadow.setVisibility(View.INVISIBLE);
                }
            }

        });
    }


    /**
     * 初始化Banner
     *
     * @param listBanner
     */
    private void initBanner(final List<BannerBean> listBanner) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
        // Height is 35% of the screen width minus dp20. On a 1080 px screen where dp20 resolves to
        // 60 px: (1080 - 60) × 0.35 = 357 px.
        params.height = (int) (((ScreenUtils.getScreenWidth()) - mContext.getResources().getDimension(R.dimen.dp20)) * 0.35);
        bannerView.setLayoutParams(params);

        //设置图片集合
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < listBanner.size(); i++) {
            imgList.add(listBanner.get(i).getCover());
        }
        bannerView.setImageLoader(new GlideImageLoader());
        //设置banner样式（不显示指示器）
        bannerView.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片集合
        bannerView.setImages(imgList);

        final List<View> mViews = new ArrayList<>();
        // One indicator view per image, rebuilt on every call; the first is enabled and wider (dp8
        // against dp5).
        bannerIndicate.removeAllViews();
        for (int i = 0; i < imgList.size(); i++) {
            View view = new TextView(mContext);
            view.setBackgroundResource(R.drawable.bg_home_banner_selecter);
            int width = view.getWidth();
            view.setEnabled(i == 0);
            mViews.add(view);
            bannerIndicate.addView(view);

            // Read after addView because a new view has no layout params until its LinearLayout
            // parent assigns them.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) view.getLayoutParams();
            params1.setMargins(5, 0, 0, 0);
            params1.width = (int) (i == 0 ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp5));
            params1.height = (int) mContext.getResources().getDimension(R.dimen.dp2);
            view.setLayoutParams(params1);
        }
        //设置轮播时间
        bannerView.setDelayTime(4000);
        bannerView.start();
        bannerView.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is treated as 1-based, so position 1 maps to the first
                // BannerBean.
                int adapterPosition = position - 1;
                BannerBean bannerBean = listBanner.get(adapterPosition);
                if (bannerBean != null)
                    Utils.jumpTypeToActivity(bannerBean.getJumpType(), bannerBean.getJumpUrl(), mContext, 1);
                Map<String, Object> maps = new HashMap<>();
                maps.put(EventParameter.ACTIONID, listBanner.get(adapterPosition).getId());
                maps.put(EventParameter.LOCATIONINDEX, adapterPosition + "");
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SmallCourseActivity", "A-8-E0009", maps, true);
            }
        });
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.d(TAG, "### onPageScrolled position =" + position);
            }

            @Override
            public void onPageSelected(int position) {
                // Here the page position is used directly as the index into mViews and listBanner:
                // the selected indicator is enabled and widened to dp8, all others shrink to dp5,
                // and a banner exposure event is logged.
                for (int i = 0; i < mViews.size(); i++) {
                    mViews.get(i).setEnabled(i == position);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViews.get(i).getLayoutParams();
                    params.width = (int) (i == position ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp5));
                    mViews.get(i).setLayoutParams(params);
                }
                Map<String, Object> maps = new HashMap<>();
                maps.put(EventParameter.ACTIONID, listBanner.get(position).getId());
                maps.put(EventParameter.LOCATIONINDEX, position + "");
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER,
                        "JinPingBannerView",
                        "A-8-E0009", maps, true, "", "", listBanner.get(position).getJumpUrl(), "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * onScrolled recomputes centerIndex at every scroll step; only when scrolling goes idle does
     * playCenter act on the last value.
     */
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LogUtil.d("####  滑动停止了");
                playCenter();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisible, lastVisible;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                LogUtil.d("####  firstVisible =" + firstVisible + "   lastVisible =" + lastVisible);
                computeCenterIndex(firstVisible, lastVisible);
            }
        }
    };


    /**
     * 开始自动播放中间区域的item
     */
    private void playCenter() {
        LogUtil.d(TAG, "### playCenter centerIndex =" + centerIndex);
        // Nothing plays unless both Wi-Fi and the preference allow it, and nothing happens while
        // the status overlay (loading, error or no data) is visible.
        if (!isCurWIFI || !allowWifiAutoPlay) {
            return;
        }
        if (dataStatusLayout.llayoutStatus != null && dataStatusLayout.llayoutStatus.getVisibility() == View.VISIBLE) {
            return;
        }
        // -1 means no centre row: either no scroll has happened yet, or both visible positions
        // were -1 (an empty list gives first and last of -1, a difference of 0, so centerIndex =
        // -1). All list players are then released.
        if (centerIndex == -1) {
            List<SimplePlayView> playViews = adapter.getAllPlayViews();
            for (SimplePlayView view : playViews) {
                if (view != null) {
                    view.releasePlayer();
                } else {
                    LogUtil.d(TAG, "####   当前播放view");
                }
            }
            return;
        }

        // The adapter's play view map is keyed by adapter position. A row that is already playing
        // is left alone, so a repeated idle event does not restart it; every other play view is
        // released.
        SimplePlayView curPlayView = adapter.getPlayvewMap().get(centerIndex);
        if (curPlayView != null) {
            if (!curPlayView.isPlaying()) {
                curPlayView.playVedio(adapter.getItem(centerIndex).getCoverVideo());
                uploadMap.clear();
                uploadMap.put(EventParameter.PAGEINDEX, "0");
                uploadMap.put(EventParameter.PLAYTYPE, "0");
                TanZhouAppDataAPI.sharedInstance(mContext).
                        trackEvent(EventType.BANNER, "JinPingViedioView", "", uploadMap, true);
            }
            List<SimplePlayView> playViews = adapter.getAllPlayViews();
            for (SimplePlayView view : playViews) {
                if (view != null && view != curPlayView) {
                    view.releasePlayer();
                } else {
                    LogUtil.d(TAG, "####   当前播放view");
                }
            }
        } else {
            //中间位置没有播放视图，释放播放器
            adapter.release(false);
        }
    }

    /**
     * 自动播放第一个item
     */
    private void playFirst() {
        // Tries row 0 first, then row 1 when row 0 has no play view. Other players are not
        // released here, and the event is logged only when a course id was found.
        if (!isCurWIFI || !allowWifiAutoPlay) {
            return;
        }
        String courseId = null;
        if (adapter.getPlayvewMap().containsKey(0)) {
            adapter.getPlayvewMap().get(0).playVedio(adapter.getItem(0).getCoverVideo());
            courseId = adapter.getItem(0).getCourseId();
        } else if (adapter.getPlayvewMap().containsKey(1)) {
            adapter.getPlayvewMap().get(1).playVedio(adapter.getItem(1).getCoverVideo());
            courseId = adapter.getItem(1).getCourseId();
        }
        if (!TextUtils.isEmpty(courseId)) {
            uploadMap.clear();
            uploadMap.put(EventParameter.PAGEINDEX, "0");
            uploadMap.put(EventParameter.PLAYTYPE, "0");
            TanZhouAppDataAPI.sharedInstance(mContext).
                    trackEvent(EventType.BANNER, "JinPingViedioView", "", uploadMap, true);
        }
    }

    @Override
    public void onReloadData() {
        if (dataStatusLayout.getStatus() == LoadEnum.DATA) {
            LogUtil.d(TAG, "#### 看看其他的");
            if (filterPopu != null) {
                filterPopu.show(rootLayout);
            }
            return;
        }
        getDatas();
    }


    /**
     * Runs on the main thread. The network messages only change isCurWIFI; playback does not start
     * or stop until the next playFirst or playCenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodPlay(MessageEvent messageEvent) {
        if (messageEvent == null || isFinishing()) {
            return;
        }
        if (messageEvent.type == EventConstant.VOD_PLAY_SUCCESS) {
            //释放列表中的播放器
            if (adapter != null) {
                adapter.release(false);
            }
        } else if (messageEvent.type == EventConstant.NET_CHANGE_TO_4G) {
            LogUtil.d(TAG, "onNetWorkChange 4g");
            isCurWIFI = false;
        } else if (messageEvent.type == EventConstant.NET_CHANGE_TO_WIFI) {
            LogUtil.d(TAG, "onNetWorkChange wifi");
            isCurWIFI = true;
        } else if (messageEvent.type == EventConstant.NET_CHANGE_TO_NONE) {
            LogUtil.d(TAG, "onNetWorkChange none");
            isCurWIFI = false;
        }
    }

    /**
     * 计算自动播放过程的中心item
     */
    private int computeCenterIndex(int firstVisible, int lastVisible) {

        int countVisable = lastVisible - firstVisible;
        if (countVisable > 2) {
            centerIndex = firstVisible + 2;
        } else if (countVisable == 2) {
            centerIndex = firstVisible + 1;
        } else if (countVisable == 0) {
            centerIndex = firstVisible;
        } else {
            // While the status overlay is showing, the second row is chosen without reading play
            // views, though playCenter returns early in that state anyway.
            if (dataStatusLayout.llayoutStatus != null && dataStatusLayout.llayoutStatus.getVisibility() == View.VISIBLE) {
                centerIndex = firstVisible + 1;
                return centerIndex;
            }
            SimplePlayView firstPlayView = adapter.getPlayvewMap().get(firstVisible);
            SimplePlayView lastPlayView = adapter.getPlayvewMap().get(lastVisible);
            if (firstPlayView == null) {
                centerIndex = lastVisible;
            } else if (lastPlayView == null) {
                centerIndex = firstVisible;
            } else {
                int[] position = new int[2];
                firstPlayView.getLocationOnScreen(position);
                int playViewTop = position[1];

                // The first time the two-row case has both views, their current top becomes the
                // baseline and the first row is chosen.
                if (firstItemToScreenTop == 0) {
                    firstItemToScreenTop = playViewTop;
                    centerIndex = firstVisible;
                } else {
                    int distance = firstItemToScreenTop - playViewTop;
                    if (distance < listItemHeight / 2) {
                        centerIndex = firstVisible;
                    } else {
                        centerIndex = lastVisible;
                    }
                }
                LogUtil.d("####  playView =" + playViewTop);
            }
        }
        LogUtil.d("### centerIndex = " + centerIndex);
        return centerIndex;
    }
}
