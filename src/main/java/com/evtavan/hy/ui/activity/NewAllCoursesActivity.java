/*
 * Shows a paged course list for one category, with tabs for all, live public (only some user
 * types), video and VIP courses, and a pop-up tree for picking a category up to three levels deep.
 * `init` reads the launch parameters and user type, builds the tab strip and fragments in matching
 * order, and then asks `QueryCatePresenter` for the category tree. When the tree arrives,
 * `initCLick` marks the path to the current category and sets the title. Picks made in the pop-up
 * change `cateId`, and `sureSelect` writes it into the one `filterParams` object handed to every
 * fragment. The `index`, `secondIndex` and `thirdIndex` fields carry the pop-up selection between
 * openings, because the pop-up view is inflated fresh each time.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.AllCourseSortAdapter;
import com.evtavan.hy.adapter.FirstCourseCateAdapter;
import com.evtavan.hy.adapter.NewCourseListPullToRefreshAdapter;
import com.evtavan.hy.adapter.SecondCourseCateAdapter;
import com.evtavan.hy.adapter.ThirdCourseCateAdapter;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.module.CourseSearchItem;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.category.presenter.QueryCatePresenter;
import com.evtavan.hy.core.category.view.QueryCateView;
import com.evtavan.hy.core.coursefilter.presenter.CourseFilterSearchPresenter;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.fragment.item.SimpleCateCourse0ForCateFragment;
import com.evtavan.hy.ui.fragment.item.SimpleCateCourse1ForCateFragment;
import com.evtavan.hy.ui.fragment.item.SimpleCateCourse2ForCateFragment;
import com.evtavan.hy.ui.fragment.item.SimpleCateCourse3ForCateFragment;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.AllCourseSort;
import com.renlerio.common.domain.Category;
import com.renlerio.common.domain.Course;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAllCoursesActivity extends BaseStatus2Activity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.hide_dark_view)
    View hideDark;
    @BindView(R.id.rv_chioce)
    RecyclerView rvChioce;
    private CustomPopWindow catePopWindow;

    private RecyclerView firstRv;
    private RecyclerView secondRv;
    private RecyclerView thirdRv;
    private RecyclerView sortLive;
    private TextView first;
    private TextView second;
    private TextView third;
    private TextView sureSelect;
    private FirstCourseCateAdapter firstCourseCateAdapter;
    private SecondCourseCateAdapter secondCourseCateAdapter;
    private ThirdCourseCateAdapter thirdCourseCateAdapter;
    private NewCourseListPullToRefreshAdapter pullToRefreshAdapter;
    private AllCourseSortAdapter sortAdapter;

    /**
     * Category tree parsed from the query result; it stays null until the query succeeds, and the
     * title click uses that to refuse to open the pop-up.
     */
    public List<Category> allList;
    public List<Course> list;
    private List<Category> secondCates;
    private List<Category> thirdCates;
    /**
     * Position of the highlighted tab in `sortList`, kept in step with the ViewPager page so that
     * only one `AllCourseSort` is flagged clicked at a time.
     */
    private int selectSortIndex = 0;
    /**
     * Selected row per pop-up level: zero or more is a row index, -2 means that level's "all"
     * header is the active choice, and -1 means the level is not reached. For example, a
     * second-level match gives (i, j, -2). Only values of zero or more are ever used to index a
     * list.
     */
    private int index = -1;
    private int secondIndex = -1;
    private int thirdIndex = -1;
    /**
     * Category id being picked in the pop-up; it becomes the filter only when `sureSelect` runs,
     * and an empty string means no category.
     */
    private String cateId;
    private String selectCateId;
    private View headViewFirst, headViewSecond, headViewThird;
    private boolean secondF, thirdF;

    private int screenWidth;
    private int screenHeight;
    /**
     * True for tall screens, with a height-to-width ratio of 1.9 or more, and passed to each
     * fragment at creation.
     */
    private boolean isFull = false;
    private boolean mNoFirst = false;
    private int mToVideo;
    private List<AllCourseSort> sortList;

    /**
     * Replaced in `init` by the "params" intent extra; the `start` helpers return early on null
     * params, so launches through them always carry one.
     */
    private CourseFilterSearchParams filterParams = new CourseFilterSearchParams("", "java");
    private CourseFilterSearchPresenter mCourseFilterSearchPresenter;

    private int pageIndex = 1;
    private int pageSize = 10;
    private List<CourseSearchItem> mCourseItems = new ArrayList<>();
    private QueryCatePresenter mQueryCatePresenter;
    @BindView(R.id.cate_viewpager)
    public ViewPager mViewPager;
    private SimpleCateCourse0ForCateFragment mSimpleCateCourse0Fragment;
    private SimpleCateCourse1ForCateFragment mSimpleCateCourse1Fragment;
    private SimpleCateCourse2ForCateFragment mSimpleCateCourse2Fragment;
    private SimpleCateCourse3ForCateFragment mSimpleCateCourse3Fragment;
    /**
     * Pages in display order: all, public (only when `mShowPublicCourses`), video, VIP. This must
     * match `sortList`, because the pager takes titles from `sortList` and pages from this list by
     * the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Set in `init` before `initSortList` and `initFragments` run, since both use it to decide
     * whether the public-course tab exists.
     */
    private boolean mShowPublicCourses = true;
    /**
     * Page currently on screen, so `onReloadData` reloads the visible fragment.
     */
    private int mCurrentIndex = 0;
    private static final String CATE_ID = "cateId";
    private static final String CATE_KEY = "catekey";
    private static final String CATE_NAME = "cateName";
    private String cateKey;

    @Override
    public void init() {
        //根据用户类型决定是否显示直播公开课
        if (SPUtils.getUserType() == 3
                || SPUtils.getUserType() == 4
                || SPUtils.getUserType() == 6) {
            mShowPublicCourses = true;
        } else {
            //不显示公开课
            mShowPublicCourses = false;
        }
        //拿到屏幕分辨率
        screenWidth = DensityUtil.getWindowWidth(this);
        screenHeight = DensityUtil.getWindowHeight(this);
        // For example, 2160/1080 = 2.0 counts as full, while 1920/1080 ≈ 1.78 does not. The float
        // cast keeps the division from truncating to an integer.
        if (((float) screenHeight / screenWidth) >= 1.9) {
            isFull = true;
        }
        tvTitle.setText("课程列表");
        tvTitle.setVisibility(View.VISIBLE);

        initSortList();

        //得到参数
        filterParams = (CourseFilterSearchParams) this.getIntent().getSerializableExtra("params");
        mToVideo = getIntent().getIntExtra("TOVIDEO", 0);
        // With no explicit tab requested, a course type of 1 to 3 in the params picks the starting
        // tab. A missing or non-numeric type, or null params, raises an exception that the empty
        // catch absorbs, leaving `mToVideo` at 0.
        if (mToVideo == 0) {
            try {
                int coursetype = Integer.parseInt(filterParams.getCourseType());
                if (coursetype > 0 && coursetype < 4) {
                    mToVideo = coursetype;
                }
            } catch (Exception e) {

            }
        }
        if (filterParams != null) {
            cateId = filterParams.getCateId();
        }

        // Fragments are created before the pager so that `initViewPager` can size its offscreen
        // limit and jump to the starting tab. They get `filterParams` now, before categories load.
        initFragments();
        initViewPager();
        // The loading state stays until a `mQueryCateView` callback either hides it or swaps it
        // for an error state.
        showStatusView(LoadEnum.LOADING);

        mQueryCatePresenter = new QueryCatePresenter(mContext);
        mQueryCatePresenter.attachView(mQueryCateView);
        mQueryCatePresenter.getCate();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        if (filterParams != null) {
            map.put(EventParameter.COURSECLASSIFYID, filterParams.getCateId());
        }
        // Reports a screen-start event on each resume, including the category id when launch
        // params exist.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "NewAllCoursesActivity", "", map, true);
    }

    @Override
    public void onReloadData() {
        // Retries a failed load: it queries the category tree again with a new presenter and asks
        // only the visible fragment to reload its own list. The `isAdded` checks skip fragments
        // not attached to the activity.
        if (mFragments != null) {
            mQueryCatePresenter = new QueryCatePresenter(mContext);
            mQueryCatePresenter.attachView(mQueryCateView);
            mQueryCatePresenter.getCate();

            Fragment fragment = mFragments.get(mCurrentIndex);
            if (fragment instanceof SimpleCateCourse0ForCateFragment && mSimpleCateCourse0Fragment != null && mSimpleCateCourse0Fragment.isAdded()) {
                mSimpleCateCourse0Fragment.onReloadData();
            } else if (fragment instanceof SimpleCateCourse1ForCateFragment && mSimpleCateCourse1Fragment != null && mSimpleCateCourse1Fragment.isAdded()) {
                mSimpleCateCourse1Fragment.onReloadData();
            } else if (fragment instanceof SimpleCateCourse2ForCateFragment && mSimpleCateCourse2Fragment != null && mSimpleCateCourse2Fragment.isAdded()) {
                mSimpleCateCourse2Fragment.onReloadData();
            } else if (fragment instanceof SimpleCateCourse3ForCateFragment && mSimpleCateCourse3Fragment != null && mSimpleCateCourse3Fragment.isAdded()) {
                mSimpleCateCourse3Fragment.onReloadData();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.new_activity_all_course;
    }

    /**
     * Stores the three level indices and sets the title to the deepest level whose label is not
     * "全部". For example, ("Art", "全部", "全部") shows "Art", and ("Art", "Oil", "全部") shows "Oil".
     */
    private void setButtonAndIndex(String buttonFirst,
                                   String buttonSecond,
                                   String buttonThird,
                                   int index,
                                   int index2,
                                   int index3) {
        this.index = index;
        this.secondIndex = index2;
        this.thirdIndex = index3;
        if(!"全部".equals(buttonThird)){
            tvTitle.setText(buttonThird);
        }else{
            if(!"全部".equals(buttonSecond)){
                tvTitle.setText(buttonSecond);
            }else{
                tvTitle.setText(buttonFirst);
            }
        }
    }

    /**
     * Walks the tree depth first to find `cid`. Each node it passes without a match gets its click
     * flag cleared, and on a match the whole path is flagged and the indices and title set. It
     * returns the first-level index of the match, or 0 when the walk ends without one. Nodes after
     * the match are left as they were.
     */
    private int initCLick(String cid) {
        String viewAll = getString(R.string.cate_string_all);
        // An empty id first sets every level to the "all" label, with index -2 at the first level,
        // and then searches with "z" in place of the empty id.
        if (TextUtils.isEmpty(cid)) {
            setButtonAndIndex(viewAll,viewAll,viewAll, -2,  -1, -1);
            cid = "z";
        }
        for (int i = 0; i < allList.size(); i++) {
            Category category1 = allList.get(i);
            if (category1.getId().equals(cid)) {
                category1.setClick(true);
                setButtonAndIndex(category1.getName(),viewAll, viewAll,i, -2,-1);
                return i;
            } else {
                category1.setClick(false);
                List<Category> categorys = category1.getCategorys();
                for (int j = 0; j < categorys.size(); j++) {
                    Category category2 = categorys.get(j);
                    if (category2.getId().equals(cid)) {
                        category2.setClick(true);
                        category1.setClick(true);
                        setButtonAndIndex(category1.getName(),category2.getName(), viewAll, i, j,-2);
                        return i;
                    } else {
                        category2.setClick(false);
                        List<Category> categoryList = category2.getCategorys();
                        for (int k = 0; k < categoryList.size(); k++) {
                            Category category3 = categoryList.get(k);
                            if (category3.getId().equals(cid)) {
                                category3.setClick(true);
                                category1.setClick(true);
                                category2.setClick(true);
                                setButtonAndIndex(category1.getName(),category2.getName(), category3.getName(), i, j, k);
                                return i;
                            } else {
                                category3.setClick(false);
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    private void initFragments() {
        // The public-course fragment is created only when its tab is shown; otherwise
        // `mSimpleCateCourse1Fragment` stays null, which is why `sureSelect` and `onReloadData`
        // check before using it.
        mSimpleCateCourse0Fragment = SimpleCateCourse0ForCateFragment.getInstance(filterParams, isFull);
        mSimpleCateCourse2Fragment = SimpleCateCourse2ForCateFragment.getInstance(filterParams, isFull);
        mSimpleCateCourse3Fragment = SimpleCateCourse3ForCateFragment.getInstance(filterParams, isFull);
        mFragments.add(mSimpleCateCourse0Fragment);
        if (mShowPublicCourses) {
            mSimpleCateCourse1Fragment = SimpleCateCourse1ForCateFragment.getInstance(filterParams, isFull);
            mFragments.add(mSimpleCateCourse1Fragment);
        }
        mFragments.add(mSimpleCateCourse2Fragment);
        mFragments.add(mSimpleCateCourse3Fragment);
    }

    /**
     * Takes the "data" array of the category response, converts it to `Category` objects with
     * Gson, then marks the launch category. On a JSON error `allList` keeps its old value, which
     * is null on first load.
     */
    private void initDataAndClick(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String data = object.getJSONArray("data").toString();
            allList = new Gson().fromJson(data, new TypeToken<ArrayList<Category>>() {
            }.getType());
            initCLick(cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the first-level column and, if a first-level row is already chosen, opens its second
     * level as well. Any failure while building the columns is reported through `LogManager` and
     * not thrown.
     */
    private void initPopData() {
        try {
            if (index >= 0) {
                allList.get(index).setClick(true);
            }
            firstCourseCateAdapter = new FirstCourseCateAdapter(mContext, allList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            firstRv.setLayoutManager(linearLayoutManager);
            firstRv.setAdapter(firstCourseCateAdapter);
            // Choosing a first-level row moves the highlight, sets `cateId` to that row, resets
            // the second level to its "all" state (-2), and rebuilds the second column while
            // hiding the third. It does not apply the filter; that waits for a header, a
            // third-level row or the confirm button.
            firstCourseCateAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (index == position) return;
                int formerIndex = index;
                // A third level left on "all" becomes unreached, since the old second-level choice
                // no longer applies.
                if (thirdIndex == -2) thirdIndex = -1;
                allList.get(position).setClick(true);
                if (index >= 0) {
                    allList.get(index).setClick(false);
                }
                if (null != secondCates && secondIndex >= 0) {
                    secondCates.get(secondIndex).setClick(false);
                }
                secondIndex = -2;
                adapter.setNewData(allList);
                cateId = allList.get(position).getId();
                index = position;
                Category category = allList.get(position);
                secondCates = category.getCategorys();
                second.setVisibility(View.VISIBLE);
                secondRv.setVisibility(View.VISIBLE);
                thirdRv.setVisibility(View.INVISIBLE);
                third.setVisibility(View.INVISIBLE);
                initSecondRv();
            });
            if (index >= 0) {
                second.setVisibility(View.VISIBLE);
                secondRv.setVisibility(View.VISIBLE);
                secondCates = allList.get(index).getCategorys();
                initSecondRv();
            }
        } catch (Exception e) {
            LogManager.reportExceptionError(new HashMap<>(), "", e, Constant.queryCate);
        }
    }

    /**
     * Does nothing when params are null; otherwise it opens the list with the given filter on the
     * default starting tab.
     */
    public static void start(Context context, CourseFilterSearchParams params) {
        if (params == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("params", params);
        intent.setClass(context, NewAllCoursesActivity.class);
        context.startActivity(intent);
    }

    /**
     * `toVideo` picks the starting tab, counted as if the public tab were shown; `intToType`
     * shifts it when that tab is hidden.
     */
    public static void start(Context context, CourseFilterSearchParams params, int toVideo) {
        if (params == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("params", params);
        intent.putExtra("TOVIDEO", toVideo);
        intent.setClass(context, NewAllCoursesActivity.class);
        context.startActivity(intent);
    }

    /**
     * Binds the views of a freshly inflated pop-up and then restores the saved selection through
     * `initPopData`. The header labels act as "select everything at this level" and apply the
     * choice at once.
     */
    private void handleCateitemView(View view) {
        firstRv = (RecyclerView) view.findViewById(R.id.rv_first);
        secondRv = (RecyclerView) view.findViewById(R.id.rv_second);
        thirdRv = (RecyclerView) view.findViewById(R.id.rv_third);
        first = (TextView) view.findViewById(R.id.tv_first);
        second = (TextView) view.findViewById(R.id.tv_second);
        third = (TextView) view.findViewById(R.id.tv_third);
        sureSelect = (TextView) view.findViewById(R.id.tv_sure_select);

        // The first header clears every level and sets `cateId` to empty, so `sureSelect` falls
        // back to no category filter.
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index >= 0 && null != allList) {
                    allList.get(index).setClick(false);
                    firstCourseCateAdapter.setNewData(allList);
                }
                index = -2;
                if (secondIndex >= 0 && null != secondCates) {
                    secondCates.get(secondIndex).setClick(false);
                    secondCourseCateAdapter.setNewData(secondCates);
                }
                secondIndex = -1;
                if (thirdIndex >= 0 && null != thirdCates) {
                    thirdCates.get(thirdIndex).setClick(false);
                    thirdCourseCateAdapter.setNewData(thirdCates);
                }
                thirdIndex = -1;
                cateId = "";
                secondRv.setVisibility(View.INVISIBLE);
                thirdRv.setVisibility(View.INVISIBLE);
                second.setVisibility(View.INVISIBLE);
                third.setVisibility(View.INVISIBLE);
                NewAllCoursesActivity.this.sureSelect();
            }
        });
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondIndex >= 0 && null != secondCates) {
                    secondCates.get(secondIndex).setClick(false);
                    secondCourseCateAdapter.setNewData(secondCates);
                }
                secondIndex = -2;
                if (thirdIndex >= 0 && null != thirdCates) {
                    thirdCates.get(thirdIndex).setClick(false);
                    thirdCourseCateAdapter.setNewData(thirdCates);
                }
                thirdIndex = -1;
                // Every second-level child has the chosen first-level category as parent, so the
                // first child's pid is that parent's id and the filter widens to it. With no
                // children, `cateId` is left as it was.
                if (secondCates.size() > 0) cateId = secondCates.get(0).getPid();
                thirdRv.setVisibility(View.INVISIBLE);
                third.setVisibility(View.INVISIBLE);
                NewAllCoursesActivity.this.sureSelect();
            }
        });
        third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thirdIndex >= 0 && null != thirdCates) {
                    thirdCates.get(thirdIndex).setClick(false);
                    thirdCourseCateAdapter.setNewData(thirdCates);
                }
                thirdIndex = -2;
                // Same idea one level down: the pid of the first third-level row is the chosen
                // second-level category.
                if (thirdCates.size() > 0) cateId = thirdCates.get(0).getPid();
                NewAllCoursesActivity.this.sureSelect();
            }
        });
        sureSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewAllCoursesActivity.this.sureSelect();
            }
        });
        firstRv.setLayoutManager(new LinearLayoutManager(this));
        secondRv.setLayoutManager(new LinearLayoutManager(this));
        thirdRv.setLayoutManager(new LinearLayoutManager(this));
        initPopData();
    }

    /**
     * Applies the pop-up choice. It clears any search name so only the category filters, re-runs
     * `initCLick` to reset flags and title for the new id, and stores the id in the one shared
     * `filterParams` object before passing it to each existing fragment. The pop-up is dismissed
     * last.
     */
    private void sureSelect() {
        // This default title stays only when `initCLick` finds no match for a non-empty id;
        // otherwise `setButtonAndIndex` overwrites it.
        tvTitle.setText("课程列表");
        if (!TextUtils.isEmpty(filterParams.getCourseName())){
            filterParams.setCourseName("");
        }
        initCLick(cateId);
        filterParams.setCateId(cateId);
        mSimpleCateCourse3Fragment.setFilterParams(filterParams);
        mSimpleCateCourse2Fragment.setFilterParams(filterParams);
        if (mShowPublicCourses) {
            mSimpleCateCourse1Fragment.setFilterParams(filterParams);
        }
        mSimpleCateCourse0Fragment.setFilterParams(filterParams);

        catePopWindow.dissmiss();
    }

    private void initSecondRv() {
        // With no children, the second level is cleared and gets no new adapter or listener.
        if (secondCates.size() == 0) {
            secondRv.setAdapter(null);
            return;
        }
        // A saved second-level choice is shown again when the pop-up reopens.
        if (secondIndex >= 0) {
            secondCates.get(secondIndex).setClick(true);
        }
        secondCourseCateAdapter = new SecondCourseCateAdapter(this, secondCates);
        secondRv.setLayoutManager(new LinearLayoutManager(this));
        secondRv.setAdapter(secondCourseCateAdapter);
        // Choosing a second-level row sets `cateId` to it, clears any old third-level highlight,
        // and opens its children with the third level in the "all" state (-2). Like the first
        // level, it does not apply the filter.
        secondCourseCateAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (secondIndex == position) return;
            int formerIndex = secondIndex;
            secondCates.get(position).setClick(true);
            if (secondIndex >= 0) {
                secondCates.get(secondIndex).setClick(false);
            }
            secondCourseCateAdapter.setNewData(secondCates);
            secondIndex = position;
            cateId = secondCates.get(position).getId();
            if (null != thirdCates && thirdIndex >= 0) {
                thirdCates.get(thirdIndex).setClick(false);
            }
            third.setVisibility(View.VISIBLE);
            thirdRv.setVisibility(View.VISIBLE);
            Category category = secondCates.get(position);
            thirdCates = category.getCategorys();
            thirdIndex = -2;
            initThirdRv();
        });
        // When reopening with a saved second-level choice, its third column is rebuilt as well.
        if (secondIndex >= 0) {
            third.setVisibility(View.VISIBLE);
            thirdRv.setVisibility(View.VISIBLE);
            thirdCates = secondCates.get(secondIndex).getCategorys();
            initThirdRv();
        }
    }

    /**
     * Fills the third column and shows any saved choice. Unlike the two upper levels, tapping a
     * row here applies the filter at once through `sureSelect`, because there is no deeper level
     * to pick.
     */
    private void initThirdRv() {
        if (thirdIndex >= 0) {
            thirdCates.get(thirdIndex).setClick(true);
        }
        thirdCourseCateAdapter = new ThirdCourseCateAdapter(this, thirdCates);
        thirdRv.setLayoutManager(new LinearLayoutManager(this));
        thirdRv.setAdapter(thirdCourseCateAdapter);
        thirdCourseCateAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (thirdIndex == position) return;
            int formerIndex = thirdIndex;
            thirdCates.get(position).setClick(true);
            if (thirdIndex >= 0) {
                thirdCates.get(thirdIndex).setClick(false);
            }
            thirdCourseCateAdapter.setNewData(thirdCates);
            thirdIndex = position;
            cateId = thirdCates.get(position).getId();
            NewAllCoursesActivity.this.sureSelect();
        });
    }

    @OnClick({R.id.iv_message, R.id.tv_title})
    public void onViewClicked(View view) {
        // The search icon opens search and counts the tap, using the current title as the position
        // or a fixed label when the title is empty. The title opens the category pop-up, but only
        // once the tree has loaded.
        switch (view.getId()) {
            case R.id.iv_message:
                SearchCourseActivity.start(mContext);
                CountUtils.addAppCount(this, AppCountEnum.C10003, "postion",
                        TextUtils.isEmpty(tvTitle.getText()) ? "兴趣搜索页" : tvTitle.getText().toString());

                break;
            case R.id.tv_title:
                if (allList == null) return;
                showCateItemView();
                break;
        }
    }

    /**
     * Receives the category query results: success hides the status view and parses the tree, a
     * reported failure shows a system error with the message, and network and system errors show
     * their own status views.
     */
    QueryCateView mQueryCateView = new QueryCateView() {

        @Override
        public void queryCateFailed(String message) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(message);
        }

        @Override
        public void queryCateSuccess(JSONObject s) {
            hideStatusView();
            initDataAndClick(s.toString());
        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void readCacheSusccess(JSONObject object) {

        }

        @Override
        public void readCacheFaild() {

        }
    };

    /**
     * Builds the tab labels in the same order and under the same condition as `initFragments`,
     * with "all" highlighted first. It then sets up the strip, so `mShowPublicCourses` must
     * already be set.
     */
    private void initSortList() {
        //初始化导航标签
        sortList = new ArrayList<>();
        sortList.add(new AllCourseSort("   全部   ", true));
        if (mShowPublicCourses) {
            sortList.add(new AllCourseSort("直播公开课", false));
        }
        sortList.add(new AllCourseSort("  视频课  ", false));
        sortList.add(new AllCourseSort("   VIP课   ", false));
        showSortItemView();
    }

    /**
     * Moves the pager and logs the tab click. The pager listener then finds `selectSortIndex`
     * already equal to the position and returns early.
     */
    public void setViewPagerItem(int position) {
        mViewPager.setCurrentItem(position);
        sendData(position);
    }

    /**
     * Logs a click event for each tab position. Positions 1 and 2 use the same user-type test as
     * `mShowPublicCourses`, since with the public tab hidden those positions name different tabs.
     */
    private void sendData(int position) {
        if (position == 0){
            //全部课程
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                    EventType.CLICK,
                    "NewAllCoursesActivity",
                    "A-16-E0002"
            );
        }else if (position == 1){
            //直播公开课
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                    EventType.CLICK,
                    "NewAllCoursesActivity",
                    SPUtils.getUserType() == 3||SPUtils.getUserType() == 4||SPUtils.getUserType() == 6 ?
                            "A-16-E0003" : "A-16-E0004"
            );
        }else if (position == 2){
            //视频课
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                    EventType.CLICK,
                    "NewAllCoursesActivity",
                    SPUtils.getUserType() == 3||SPUtils.getUserType() == 4||SPUtils.getUserType() == 6 ?
                            "A-16-E0004" : "A-16-E0005"
            );
        }else if (position == 3){
            //vip课
            TanZhouAppDataAPI
                    .sharedInstance(mContext)
                    .trackEvent(
                            EventType.CLICK,
                            "NewAllCoursesActivity",
                            "A-16-E0005"
                    );
        }
    }

    private void intToType() {
        //初始化开始的type
        if (mToVideo > 0) {//处理页面跳转，如果需要跳转课程列表的哪个tab
            // mToVideo counts tabs with the public-course tab shown; without it the later tabs shift down by one.
            int position = mShowPublicCourses ? mToVideo : mToVideo - 1;
            // For example, `mToVideo` = 2 opens page 2 with the public tab and page 1 without it;
            // `mToVideo` = 1 without the public tab opens page 0, the "all" tab. The strip
            // highlight is moved by hand here because the page listener is not yet attached when
            // this runs.
            mViewPager.setCurrentItem(position);
            mCurrentIndex = position;

            sortList.get(selectSortIndex).setClick(false);
            sortList.get(position).setClick(true);
            sortAdapter.setNewData(sortList);
            selectSortIndex = position;
        }
    }

    /**
     * Serves the fragments in `mFragments`, with tab titles taken from `sortList` at the same
     * position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return sortList.get(position).getTitle();
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    private void initViewPager() {

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // The limit equals the page count, so every tab's fragment stays alive and keeps its list
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        intToType();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded before the early return so that reload always targets the page on
                // screen, even when the strip already shows it.
                mCurrentIndex = position;
                if (selectSortIndex == position) return;
                // A swipe moves the strip highlight, keeping the strip and the pager in step.
                sortList.get(position).setClick(true);
                sortList.get(selectSortIndex).setClick(false);
                sortAdapter.setNewData(sortList);
                selectSortIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inflates a new pop-up each time. The selection survives through the index fields and the
     * click flags on `allList`. The arrow flips up and the dim overlay shows until the dismiss
     * listener restores both.
     */
    private void showCateItemView() {
        ivUpDown.setImageResource(R.mipmap.cate_xiangshang);
        hideDark.setVisibility(View.VISIBLE);
        View contentView = LayoutInflater.from(this).inflate(R.layout.sort_category_item, null);
        handleCateitemView(contentView);
        catePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)// 宽度占满屏幕，高度自适应
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    ivUpDown.setImageResource(R.mipmap.cate_xiangxia);
                    hideDark.setVisibility(View.GONE);
                })
                .create();
        catePopWindow.showAsDropDown(topBar, 0, 0);
    }

    private void showSortItemView() {
        //进行选择排序的ui
        rvChioce.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sortAdapter = new AllCourseSortAdapter(this, sortList);
        rvChioce.setAdapter(sortAdapter);
        // Tapping a tab moves the highlight and then the pager; tapping the current tab does
        // nothing.
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectSortIndex == position) return;
            sortList.get(position).setClick(true);
            sortList.get(selectSortIndex).setClick(false);
            sortAdapter.setNewData(sortList);
            selectSortIndex = position;
            setViewPagerItem(position);
        });
    }
}
