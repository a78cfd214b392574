/*
 * Shows search results for a course keyword as a collapsing header above a tabbed ViewPager of
 * category fragments, plus a horizontal row of the signed-in user's matching courses. init reads
 * the filter and an optional start tab from the launching Intent. It then decides from the user
 * type whether a live public course tab exists, and builds the tab titles and the fragments as
 * parallel lists whose indices must match. A new search from the SearchView writes the keyword
 * into the shared filterParams, hands it to every fragment and re-queries the user row through
 * SearchCoursePresenter, whose results arrive in mSearchCourseView. selectSortIndex is shared by
 * tab clicks and page swipes, so each switch scrolls the pages to the top and is tracked once.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.SearchCoursesAdapter;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.api.response.UserVideoListResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.course.presenter.SearchCoursePresenter;
import com.evtavan.hy.core.course.view.SearchCourseView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.SearchView;
import com.evtavan.hy.ui.fragment.item.SimpleCateCourse0Fragment;
import com.evtavan.hy.ui.fragment.item.SimpleCateCourse1Fragment;
import com.evtavan.hy.ui.fragment.item.SimpleCateCourse2Fragment;
import com.evtavan.hy.ui.fragment.item.SimpleCateCourse3Fragment;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.renlerio.common.domain.ViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页
 */
public class SearchScrollResultActivity extends BaseActivity implements SearchView.SearchViewListener {

    @BindView(R.id.main_search_layout)
    SearchView main_search_layout;
    @BindView(R.id.magic_indicator)
    TopTabClickView magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.recyclerView)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.PullToRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_top_bg)
    ImageView topBg;
    @BindView(R.id.top_bg_shadow)
    View topBgShadow;
    /**
     * Index of the selected tab, shared by the tab strip callback, the pager listener and
     * intToType.
     */
    private int selectSortIndex = 0;
    private List<String> sortList;
    /**
     * init overwrites this with the Intent's params extra before any fragment is created.
     */
    private CourseFilterSearchParams filterParams = new CourseFilterSearchParams("", "java");
    private int screenWidth;
    private int screenHeight;
    /**
     * True when height/width is at least 1.9. For example, 2340/1080 ≈ 2.17 gives true and
     * 1920/1080 ≈ 1.78 gives false. The flag is passed to each fragment.
     */
    private boolean isFull = false;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Pages in tab order. This list must stay index-aligned with sortList, because the adapter
     * takes titles from one and fragments from the other.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SimpleCateCourse0Fragment mSimpleCateCourse0Fragment;
    private SimpleCateCourse1Fragment mSimpleCateCourse1Fragment;
    private SimpleCateCourse2Fragment mSimpleCateCourse2Fragment;
    private SimpleCateCourse3Fragment mSimpleCateCourse3Fragment;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    private SearchCoursePresenter mSearchCoursePresenter;
    private String cateId;
    private int mToVideo;
    private ImmersionBar mImmersionBar;
    /**
     * Decides whether the live public course tab exists, giving four tabs or three. It is set in
     * init before the lists are built.
     */
    private boolean mShowPublicCourses = true;

    /**
     * Launches with the given filter. A null params returns without starting anything, since init
     * casts the extra and reads its course name.
     */
    public static void start(Context context, CourseFilterSearchParams params) {
        if (params == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("params", params);
        intent.setClass(context, SearchScrollResultActivity.class);
        context.startActivity(intent);
    }
    /**
     * Also passes TOVIDEO, the tab index to open first. A value of 0, or no extra at all, keeps
     * the first tab.
     */
    public static void start(Context context, CourseFilterSearchParams params,int toVideo) {
        if (params == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("params", params);
        intent.putExtra("TOVIDEO", toVideo);
        intent.setClass(context, SearchScrollResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_text;
    }

    @Override
    public void init() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).
                statusBarColor(R.color.transparent).init();

        // Only user types 3, 4 and 6 get the public course tab. This must run before initSortList
        // and initFragments, which both read the flag.
        if (SPUtils.getUserType() == 3 || SPUtils.getUserType() == 4 || SPUtils.getUserType() == 6) {
            mShowPublicCourses = true;
        } else {
            mShowPublicCourses = false;
        }
        mSearchCoursePresenter = new SearchCoursePresenter(this);
        // Results of queryMySchedule come back through mSearchCourseView, defined further down.
        mSearchCoursePresenter.attachView(mSearchCourseView);
        //设置监听
        main_search_layout.setSearchViewListener(this);
        screenWidth = DensityUtil.getWindowWidth(this);
        screenHeight = DensityUtil.getWindowHeight(this);
        float mRate = (float) screenHeight / (float) screenWidth;
        if (mRate >= 1.9) {
            isFull = true;
        }



        initSortList();
        // Overwrites the default filter. Both start methods refuse null params.
        filterParams = (CourseFilterSearchParams) getIntent().getSerializableExtra("params");
        mToVideo = getIntent().getIntExtra("TOVIDEO",0);
        // Runs after filterParams is read because the query uses its course name. It does nothing
        // for signed-out users, whose result row is hidden just below.
        queryMySchedule();
        if (!SPUtils.getIsLogin())
            llResult.setVisibility(View.GONE);
        //设置输入框内容
        main_search_layout.setEtInput(filterParams.getCourseName());
        // Fragments must exist before initViewPager, which sizes the offscreen limit and the
        // adapter from mFragments.
        initFragments();
        initViewPager();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the user row and every attached fragment, then hides the
                // spinner at once instead of waiting for the loads to finish.
                queryMySchedule();
                refresh();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        initAppbar();
        // The page listener is attached after the initial jump in intToType, so the starting tab
        // is tracked here instead.
        sendData(selectSortIndex);
    }

    private void initAppbar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtil.d("appBarLayout", "#### addOnOffsetChangedListener   verticalOffset =" + verticalOffset + "  maxRange =" + appBarLayout.getTotalScrollRange());
                // AppBarLayout reports 0 when fully expanded and negative values while collapsing.
                // Pull-to-refresh is therefore only possible with the header fully open.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
                // The header counts as fully collapsed when the offset reaches the total range,
                // e.g. offset -300 with range 300. The tab strip and top bar then get a solid
                // white background and the image header is hidden.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // 完全折叠状态下
                    magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                    topBgShadow.setVisibility(View.VISIBLE);
                    topBg.setVisibility(View.GONE);
                    topLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    // 未完全折叠状态下
                    magicIndicator.setBackgroundColor(getResources().getColor(R.color.transparent));
                    topLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    topBgShadow.setVisibility(View.INVISIBLE);
                    topBg.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    //初始Fragment
    private void initFragments() {
        //高级VIP课
        mSimpleCateCourse3Fragment = SimpleCateCourse3Fragment.getInstance(filterParams,isFull);
        //精品视频
        mSimpleCateCourse1Fragment = SimpleCateCourse1Fragment.getInstance(filterParams,isFull);
        //全部
        mSimpleCateCourse0Fragment = SimpleCateCourse0Fragment.getInstance(filterParams,isFull);
        // The order here must match initSortList: all, premium videos, the optional live public
        // courses, then advanced VIP courses.
        mFragments.add(mSimpleCateCourse0Fragment);
        mFragments.add(mSimpleCateCourse1Fragment);
        if (mShowPublicCourses) {
            //直播公开课
            mSimpleCateCourse2Fragment = SimpleCateCourse2Fragment.getInstance(filterParams,isFull);
            mFragments.add(mSimpleCateCourse2Fragment);
        }
        mFragments.add(mSimpleCateCourse3Fragment);
    }

    /**
     * Builds the tab titles and hands them to the tab strip. It relies on mShowPublicCourses
     * already being set.
     */
    private void initSortList() {
        sortList = new ArrayList<>();
        sortList.add("全部");
        sortList.add("精品视频");
        if (mShowPublicCourses) {
            sortList.add("直播公开课");
        }
        sortList.add("高级VIP课");
        showSortItemView();
    }

    private void initViewPager() {
        // Keeping as many offscreen pages as there are tabs keeps every fragment alive, so refresh
        // and scrollUp can reach pages other than the visible one.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Jumps to the start tab before the change listener is added, so that jump does not
        // trigger tracking through the listener.
        intToType();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Returns when a tab click has already set the index, so only swipes reach the
                // scroll and tracking below.
                if (selectSortIndex == position) {
                    return;
                }
                selectSortIndex = position;
                scrollUp();
                if (position == 0) {
                    // Uses the same position-to-event mapping as sendData. For positions 1 and 2
                    // the event code depends on sign-in state.
                    TanZhouAppDataAPI.sharedInstance(SearchScrollResultActivity.this).trackEvent(EventType.CLICK, "SearchScrollResultActivity", "A-5-E0001");
                } else if (position == 1) {
                    TanZhouAppDataAPI.sharedInstance(SearchScrollResultActivity.this).trackEvent(EventType.CLICK, "SearchScrollResultActivity", SPUtils.getIsLogin() ? "A-5-E0002" : "A-5-E0003");
                } else if (position == 2) {
                    TanZhouAppDataAPI.sharedInstance(SearchScrollResultActivity.this).trackEvent(EventType.CLICK, "SearchScrollResultActivity", !SPUtils.getIsLogin() ? "A-5-E0004" : "A-5-E0003");
                } else if (position == 3) {
                    TanZhouAppDataAPI.sharedInstance(SearchScrollResultActivity.this).trackEvent(EventType.CLICK, "SearchScrollResultActivity", "A-5-E0004");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void intToType() {
        if (mToVideo > 0) {
            // selectSortIndex is set to match, so the later sendData call and the click guard see
            // the right tab.
            mViewPager.setCurrentItem(mToVideo);
            selectSortIndex = mToVideo;
        }
    }

    private void refresh() {
        // Each fragment is refreshed only if it exists and is attached. The public course fragment
        // stays null when that tab is not shown.
        if (mSimpleCateCourse1Fragment != null && mSimpleCateCourse1Fragment.isAdded()) {
            mSimpleCateCourse1Fragment.onRefresh();
        }
        if (mSimpleCateCourse2Fragment != null && mSimpleCateCourse2Fragment.isAdded()) {
            mSimpleCateCourse2Fragment.onRefresh();
        }
        if (mSimpleCateCourse3Fragment != null && mSimpleCateCourse3Fragment.isAdded()) {
            mSimpleCateCourse3Fragment.onRefresh();
        }
        if (mSimpleCateCourse0Fragment != null && mSimpleCateCourse0Fragment.isAdded()) {
            mSimpleCateCourse0Fragment.onRefresh();
        }
    }

    /**
     * Serves pages from mFragments and titles from sortList by the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return sortList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Builds one page per course list, each a two-column grid. The inflated view itself is the
     * page key, which is why isViewFromObject compares by identity and destroyItem removes it
     * directly.
     */
    private class MyAdapter extends PagerAdapter {

        List<List<CourseItem>> list;

        public MyAdapter(List<List<CourseItem>> list) {
            this.list = list;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            List<CourseItem> courseItems = list.get(position);
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.no_scroll_recycler_view, null);
            NoScrollRecyclerView recyclerView = (NoScrollRecyclerView) inflate.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            SearchCoursesAdapter searchCoursesAdapter = new SearchCoursesAdapter(mContext, courseItems);
            recyclerView.setAdapter(searchCoursesAdapter);
            searchCoursesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Clicking a course records a count event and opens the course by its teaching
                    // method and id.
                    CourseItem courseItem = (CourseItem) adapter.getData().get(i);
                    CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "搜索结果界面");
                    SystemUtil.selectCourse(mContext, courseItem.getTeachingMethod(), courseItem.getCourseId());
                }
            });
            container.addView(inflate);
            return inflate;
        }
    }


    //搜索结果代码
    @Override
    public void onRefreshAutoComplete(String text) {

    }

    /**
     * 按关键词重新设置各分类页的筛选条件
     *
     * @param text
     */
    @Override
    public void onSearch(String text) {
        // An empty keyword only shows a toast and leaves the current filter and results alone.
        if (!TextUtils.isEmpty(text)) {
            saveHistoryTag(text);
            // filterParams is changed in place, and the same object is handed to each fragment,
            // which applies it through setFilterParams.
            filterParams.setCourseName(text);
            mSimpleCateCourse0Fragment.setFilterParams(filterParams);
            mSimpleCateCourse3Fragment.setFilterParams(filterParams);
            mSimpleCateCourse1Fragment.setFilterParams(filterParams);
            if (mShowPublicCourses) {
                // The public course fragment is only created when the flag is on, hence the null
                // check.
                if (mSimpleCateCourse2Fragment != null) {
                    mSimpleCateCourse2Fragment.setFilterParams(filterParams);
                }
            }
            // Logged-in users re-query the result row here with the new keyword.
            queryMySchedule();
        } else {
            ToastUtils.showShort("请输入搜索关键词");
        }
    }

    //存储历史标签
    private void saveHistoryTag(String keyword) {
        // History is one comma-separated string with the newest keyword first. The first save is
        // stored with a leading comma, e.g. ",java".
        String historyStr = SPUtils.getString("searchhistory");
        if (StringUtil.isEmpty(historyStr)) {
            SPUtils.saveString("searchhistory", "," + keyword);
        } else {
            // split keeps all empty pieces. ",java" gives ["", "java"]. After also
            // saving "kotlin" the value is "kotlin,,java", which splits into 3 pieces, and the
            // empty piece counts toward the limit.
            String[] strArr = historyStr.split(",", -1);
            for (String tag : strArr) {
                // A keyword already in history returns without reordering, so repeating a search
                // does not move it to the front.
                if (tag.equals(keyword)) {
                    return;
                }
            }
            // At 5 pieces the last one is dropped before the new keyword is put in front,
            // so the count stays at 5.
            if (strArr.length >= 5) {
                // For example, "rust,go,kotlin,,java" has 5 pieces. Cutting at the last comma
                // gives "rust,go,kotlin,", and saving "swift" then stores "swift,rust,go,kotlin,".
                int lastIndex = historyStr.lastIndexOf(",");
                historyStr = historyStr.substring(0, lastIndex);
            }
            SPUtils.saveString("searchhistory", keyword + "," + historyStr);
        }
    }


    //查询我的列表
    public void queryMySchedule() {
        // Signed-out users never query, so their result row stays hidden from init onward.
        if (SPUtils.getIsLogin()) {
            mSearchCoursePresenter.queryMySchedule(filterParams.getCourseName());
        }
    }




    SearchCourseView mSearchCourseView = new SearchCourseView() {


        @Override
        public void querySearchCourseSuccess(UserVideoListResponse response) {
            // An empty course list hides both the result row and its list. Otherwise a fresh
            // adapter replaces any earlier one.
            List<CourseItem> courseItems = response.getData().getCourses();
            if (courseItems.size() == 0) {
                llResult.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                llResult.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                SearchCoursesAdapter searchCoursesAdapter = new SearchCoursesAdapter(mContext, courseItems);
                searchCoursesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        CourseItem courseItem = (CourseItem) adapter.getData().get(i);
                        CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "搜索结果界面");
                        SystemUtil.selectCourse(mContext, courseItem.getTeachingMethod(), courseItem.getCourseId());
                    }
                });
                // A horizontal linear layout shows the user's matching courses as a single
                // scrolling row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(searchCoursesAdapter);

            }

        }

        // Failures change nothing, so the row keeps whatever the last successful query showed.
        @Override
        public void querySearchCourseFailed(ViewType viewType) {

        }
    };

    private void showSortItemView() {
        // Repeated clicks on the current tab are ignored. Because the index is set before the
        // pager moves, onPageSelected returns early and this path alone scrolls and tracks.
        magicIndicator.setTextCallBack(sortList, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String title, int position) {
                if (selectSortIndex == position) {
                    return;
                }
                selectSortIndex = position;
                setViewPagerItem(position);
                scrollUp();
            }
        });
    }

    public void setViewPagerItem(int selectSortIndex) {
        mViewPager.setCurrentItem(selectSortIndex);
        // Tracking happens here because the pager listener skips changes whose index was already
        // set.
        sendData(selectSortIndex);

    }
    private void sendData(int position){
        // Maps the tab index to an analytics event code. Indices above 3 track nothing.
        if (position == 0) {
            TanZhouAppDataAPI.sharedInstance(SearchScrollResultActivity.this).trackEvent(EventType.CLICK, "SearchScrollResultActivity", "A-5-E0001");
        } else if (position == 1) {
            TanZhouAppDataAPI.sharedInstance(SearchScrollResultActivity.this).trackEvent(EventType.CLICK, "SearchScrollResultActivity", SPUtils.getIsLogin() ? "A-5-E0002" : "A-5-E0003");
        } else if (position == 2) {
            TanZhouAppDataAPI.sharedInstance(SearchScrollResultActivity.this).trackEvent(EventType.CLICK, "SearchScrollResultActivity", !SPUtils.getIsLogin() ? "A-5-E0004" : "A-5-E0003");
        } else if (position == 3) {
            TanZhouAppDataAPI.sharedInstance(SearchScrollResultActivity.this).trackEvent(EventType.CLICK, "SearchScrollResultActivity", "A-5-E0004");
        }
    }

    private void scrollUp() {
        // Scrolls every attached fragment to the top, not just the new one, so any page shown
        // later starts at its top.
        if (mSimpleCateCourse1Fragment != null && mSimpleCateCourse1Fragment.isAdded()) {
            mSimpleCateCourse1Fragment.scrollToUp();
        }
        if (mSimpleCateCourse2Fragment != null && mSimpleCateCourse2Fragment.isAdded()) {
            mSimpleCateCourse2Fragment.scrollToUp();
        }
        if (mSimpleCateCourse3Fragment != null && mSimpleCateCourse3Fragment.isAdded()) {
            mSimpleCateCourse3Fragment.scrollToUp();
        }
        if (mSimpleCateCourse0Fragment != null && mSimpleCateCourse0Fragment.isAdded()) {
            mSimpleCateCourse0Fragment.scrollToUp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Tracks a screen start event when the activity comes back from the stopped state. The
        // first start does not pass through here.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "SearchScrollResultActivity", "");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
