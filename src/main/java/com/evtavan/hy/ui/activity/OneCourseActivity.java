/*
 * Shows a pull-to-refresh list of small courses with a drop-down three-level category picker above
 * it. init starts two presenters. One loads the first course page into smallCourseView, which
 * fills or refreshes the list. The other loads the category tree into mQueryCateView, which parses
 * it into allList and syncs the selection with cateId. Tapping the title bar, once allList exists,
 * inflates a popup whose three columns are rebuilt from the shared index, secondIndex and
 * thirdIndex and from the click flags on the Category objects; taps update cateId, and sureSelect
 * commits it to filterParams, re-syncs flags and title through initCLick and closes the popup.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.AllCourseSortAdapter;
import com.evtavan.hy.adapter.FirstCourseCateAdapter;
import com.evtavan.hy.adapter.NewCourseListPullToRefreshAdapter;
import com.evtavan.hy.adapter.SecondCourseCateAdapter;
import com.evtavan.hy.adapter.SmallCourseAdapter;
import com.evtavan.hy.adapter.ThirdCourseCateAdapter;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.module.ResultsBean;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.category.presenter.QueryCatePresenter;
import com.evtavan.hy.core.category.view.QueryCateView;
import com.evtavan.hy.core.coursefilter.presenter.SmallCoursePresenter;
import com.evtavan.hy.core.coursefilter.view.SmallCourseView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.UIUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Category;
import com.renlerio.common.domain.Course;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneCourseActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    /**
     * Category tree from the server: first-level entries, each holding its children in
     * getCategorys. The click flags stored on these Category objects carry the column highlights
     * from one popup to the next.
     */
    public List<Category> allList;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    private QueryCatePresenter mQueryCatePresenter;
    private int selectSortIndex = 0;//选择排序的index
    /**
     * Current picker popup; a new one is built on each open and sureSelect dismisses it.
     */
    private CustomPopWindow catePopWindow;
    /**
     * Position of the chosen first-level category in allList: -1 means nothing chosen, -2 means
     * that level's "all" header is chosen. secondIndex and thirdIndex use the same codes for their
     * columns.
     */
    private int index = -1;
    private int secondIndex = -1;
    private int thirdIndex = -1;
    /**
     * Children of the chosen first-level category, shown in the second column; thirdCates holds
     * the children of the chosen second-level one.
     */
    private List<Category> secondCates;
    private List<Category> thirdCates;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_on)
    ImageView ivOn;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.hide_dark_view)
    View hideDark;
    @BindView(R.id.tv_course_type)
    TextView tv_course_type;
    //分类三级条目view
    private TextView first;
    private TextView second;
    private TextView third;
    private TextView sureSelect;
    private View headViewFirst;
    private View headViewSecond;
    private View headViewThird;


    private int screenWidth;
    private int screenHeight;
    private FirstCourseCateAdapter firstCourseCateAdapter;
    private SecondCourseCateAdapter secondCourseCateAdapter;
    private ThirdCourseCateAdapter thirdCourseCateAdapter;
    private NewCourseListPullToRefreshAdapter pullToRefreshAdapter;
    private AllCourseSortAdapter sortAdapter;
    private boolean secondF;
    private boolean thirdF;
    /**
     * Holds the committed category id and course-name filter; init replaces this starting value.
     */
    private CourseFilterSearchParams filterParams = new CourseFilterSearchParams("", "java");
    private SmallCoursePresenter smallCoursePresenter;
    private SmallCourseAdapter smallCourseAdapter;
    /**
     * Category id being picked in the popup; empty means no category, and sureSelect copies it
     * into filterParams.
     */
    private String cateId;
    private String selectCateId;
    private String cateKey;
    private int pageIndex = 1;// 当前页
    private int pageSize = 10;

    private RecyclerView firstRv;
    private RecyclerView sortLive;
    private RecyclerView secondRv;
    private RecyclerView thirdRv;
    private static final String CATE_ID = "cateId";
    private static final String CATE_NAME = "cateName";
    private static final String CATE_KEY = "catekey";

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_course;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        screenWidth = DensityUtil.getWindowWidth(this);
        screenHeight = DensityUtil.getWindowHeight(this);
        tv_course_type.setText("一元好课");
        tvTitle.setVisibility(View.VISIBLE);
        filterParams = (CourseFilterSearchParams) getIntent().getSerializableExtra("params");
        filterParams = new CourseFilterSearchParams("", "");
        cateId = "";
        if (filterParams != null) {
            cateId = filterParams.getCateId();
        }
        initView();
        // This loading state is cleared when queryCateSuccess hides it, or replaced by an error or
        // empty state from either presenter.
        showStatusView(LoadEnum.LOADING);
        smallCoursePresenter = new SmallCoursePresenter(this);
        smallCoursePresenter.attachView(smallCourseView);
        // Requests page 1 with 10 courses; onRefresh repeats the same request.
        smallCoursePresenter.getSmallCourseList(pageIndex, pageSize, "", "1");
        mQueryCatePresenter = new QueryCatePresenter(mContext);
        mQueryCatePresenter.attachView(mQueryCateView);
        // The tree arrives in mQueryCateView; until then allList is null and title-bar taps are
        // ignored.
        mQueryCatePresenter.getCate();
    }

    /**
     * Receives course-list results; each callback ends the swipe spinner, and the error and empty
     * cases swap the status layout for the matching state.
     */
    SmallCourseView smallCourseView = new SmallCourseView() {
        @Override
        public void emptyData() {
            swipeRefreshLayout.setRefreshing(false);
            statusLayout.showStatusView(LoadEnum.DATA, "暂无课程");
        }

        @Override
        public void getCourseSearchListSuccess(List<ResultsBean> baseObjDatas, int selectOrderIndex, int listSize) {
            // The adapter is created and attached on the first result; later results, such as a
            // refresh, replace its data in place.
            if (smallCourseAdapter == null) {
                smallCourseAdapter = new SmallCourseAdapter(baseObjDatas);
                recyclerView.setAdapter(smallCourseAdapter);
            } else {
                smallCourseAdapter.setNewData(baseObjDatas);
            }
            // Every result path stops the refresh spinner.
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void getCourseSearchListFaild(String errMsg) {
            swipeRefreshLayout.setRefreshing(false);
            statusLayout.showStatusView(LoadEnum.SYSTEM, errMsg);
        }

        @Override
        public void netError() {
            swipeRefreshLayout.setRefreshing(false);
            statusLayout.showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            swipeRefreshLayout.setRefreshing(false);
            statusLayout.showStatusView(LoadEnum.SYSTEM);
        }
    };
    /**
     * Receives the category tree. Success hides the status view and hands the JSON text to
     * initDataAndClick, failures show an error state, and the cache callbacks do nothing.
     */
    QueryCateView mQueryCateView = new QueryCateView() {
        @Override
        public void queryCateSuccess(JSONObject baseObjDatas) {
            hideStatusView();
            initDataAndClick(baseObjDatas.toString());

        }

        @Override
        public void queryCateFailed(String errMsg) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(errMsg);
        }

        @Override
        public void readCacheFaild() {

        }

        @Override
        public void readCacheSusccess(JSONObject baseObjDatas) {

        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }
    };

    /**
     * Wires a freshly inflated popup view. It finds the three columns and their "all" headers,
     * re-highlights the header of any level whose index is -2, attaches the header and confirm
     * handlers, then fills the columns through initPopData.
     */
    private void handleCateitemView(View view) {
        firstRv = (RecyclerView) view.findViewById(R.id.rv_first);
        secondRv = (RecyclerView) view.findViewById(R.id.rv_second);
        thirdRv = (RecyclerView) view.findViewById(R.id.rv_third);
        first = (TextView) view.findViewById(R.id.tv_first);
        second = (TextView) view.findViewById(R.id.tv_second);
        third = (TextView) view.findViewById(R.id.tv_third);
        sureSelect = view.findViewById(R.id.tv_sure_select);
        if (index == -2) {
            first.setTextColor(getResources().getColor(R.color.white));
            first.setSelected(true);
        }
        if (secondIndex == -2) {
            second.setTextColor(getResources().getColor(R.color.white));
            second.setSelected(true);
        }
        if (thirdIndex == -2) {
            third.setTextColor(getResources().getColor(R.color.white));
            third.setSelected(true);
        }
        // The first-level header clears every choice: it unmarks the chosen item in each column,
        // sets index to -2 and the lower levels to -1, empties cateId, hides the lower columns and
        // commits at once.
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                first.setTextColor(getResources().getColor(R.color.white));
                first.setSelected(true);
                if (index >= 0 && allList != null) {
                    allList.get(index).setClick(false);
                    firstCourseCateAdapter.setNewData(allList);
                }
                index = -2;

                if (secondIndex >= 0 && secondCates != null) {
                    secondCates.get(secondIndex).setClick(false);
                    secondCourseCateAdapter.setNewData(secondCates);
                }
                secondIndex = -1;

                if (thirdIndex >= 0 && thirdCates != null) {
                    thirdCates.get(thirdIndex).setClick(false);
                    thirdCourseCateAdapter.setNewData(thirdCates);
                }
                thirdIndex = -1;
                cateId = "";
                secondRv.setVisibility(View.INVISIBLE);
                thirdRv.setVisibility(View.INVISIBLE);
                second.setVisibility(View.INVISIBLE);
                third.setVisibility(View.INVISIBLE);
                sureSelect();
            }
        });

        // The second-level header keeps the first-level choice but drops the second- and
        // third-level ones, so the whole first-level category is selected and committed.
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                second.setTextColor(getResources().getColor(R.color.white));
                second.setSelected(true);
                if (secondIndex >= 0 && secondCates != null) {
                    secondCates.get(secondIndex).setClick(false);
                    secondCourseCateAdapter.setNewData(secondCates);
                }
                secondIndex = -2;

                if (thirdIndex >= 0 && thirdCates != null) {
                    thirdCates.get(thirdIndex).setClick(false);
                    thirdCourseCateAdapter.setNewData(thirdCates);
                }
                thirdIndex = -1;
                // The second-level header means "all of the chosen first-level category", so its
                // id is read as the parent id of the first child, or the first-level id when
                // there are no children.
                cateId = secondCates.isEmpty() ? allList.get(index).getId() : secondCates.get(0).getPid();

                thirdRv.setVisibility(View.INVISIBLE);
                third.setVisibility(View.INVISIBLE);
                sureSelect();
            }
        });

        // The third-level header selects the whole chosen second-level category and commits.
        third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (thirdIndex >= 0 && thirdCates != null) {
                    thirdCates.get(thirdIndex).setClick(false);
                    thirdCourseCateAdapter.setNewData(thirdCates);
                }
                thirdIndex = -2;

                third.setTextColor(getResources().getColor(R.color.white));
                third.setSelected(true);
                // The same applies one level down, falling back to the second-level id.
                cateId = thirdCates.isEmpty() ? secondCates.get(secondIndex).getId() : thirdCates.get(0).getPid();
                sureSelect();
            }
        });
        // Commits whatever cateId the column taps have set so far; taps on first- and
        // second-column items only change cateId and open the next column.
        sureSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureSelect();
            }
        });

        LinearLayoutManager firLinearLayoutManager = new LinearLayoutManager(this);
        firstRv.setLayoutManager(firLinearLayoutManager);
        LinearLayoutManager secLinearLayoutManager = new LinearLayoutManager(this);
        secondRv.setLayoutManager(secLinearLayoutManager);
        LinearLayoutManager thirdLinearLayoutManager = new LinearLayoutManager(this);
        thirdRv.setLayoutManager(thirdLinearLayoutManager);
        // Has to run after the lookups above, since the column builders and their click handlers
        // use first, second, third and the three RecyclerViews.
        initPopData();
    }

    /**
     * 返回指定index
     *
     * @param key
     * @return
     */
    private int initCLick(String key) {
        // Walks the tree depth first looking for key. The first match marks itself and its
        // ancestors clicked, stores its i, j, k path through setButtonAndIndex and returns i; each
        // node passed before it is unmarked. For example, a key at the fourth child of the second
        // first-level entry gives indices 1, 3, -2, so the third column's "all" header is
        // highlighted. With no match nothing is stored and 0 is returned.
        String all = getString(R.string.cate_string_all);
        if (TextUtils.isEmpty(key)) {
            // An empty key means no category: every label becomes the "all" text and index becomes
            // -2. The key is then replaced with "z", so the scan below still runs and unmarks
            // every entry whose id differs from it.
            setButtonAndIndex(all, all, all, -2, -1, -1);
            key = "z";
        }
        // allList must already be loaded; both callers run only after initDataAndClick has filled
        // it.
        for (int i = 0; i < allList.size(); i++) {
            Category first = allList.get(i);
            if (first.getId().equals(key)) {
                first.setClick(true);
                setButtonAndIndex(first.getName(), all, all, i, -2, -1);
                return i;
            } else {
                first.setClick(false);
            }
            List<Category> secondCates = first.getCategorys();
            for (int j = 0; j < secondCates.size(); j++) {
                Category second = secondCates.get(j);
                if (second.getId().equals(key)) {
                    second.setClick(true);
                    first.setClick(true);
                    setButtonAndIndex(first.getName(), second.getName(), all, i, j, -2);
                    return i;
                } else {
                    second.setClick(false);
                }
                List<Category> thirdCates = second.getCategorys();
                for (int k = 0; k < thirdCates.size(); k++) {
                    Category third = thirdCates.get(k);
                    if (third.getId().equals(key)) {
                        third.setClick(true);
                        first.setClick(true);
                        second.setClick(true);
                        setButtonAndIndex(first.getName(), second.getName(), third.getName(), i, j, k);
                        return i;
                    } else {
                        third.setClick(false);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Takes the "data" array from the category response, parses it into allList with Gson and
     * syncs the click flags and indices to the current cateId. A malformed response is printed and
     * leaves allList as it was.
     */
    private void initDataAndClick(String data) {
        try {
            JSONObject object = new JSONObject(data);
            JSONArray jsonArray = object.getJSONArray("data");
            String listJson = jsonArray.toString();
            allList = new Gson().fromJson(listJson, new TypeToken<ArrayList<Category>>() {
            }.getType());
            initCLick(cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the first column from allList. When a first-level item is already chosen, it also
     * rebuilds the second column, and through it the third, so a reopened popup shows the last
     * choice. Any exception while building is reported through LogManager instead of being thrown.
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
            firstCourseCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the current item again does nothing.
                    if (index == position) {
                        return;
                    }
                    // Switching to a different first-level item drops any "all" highlight on the
                    // first or third header and any second-level choice. It then highlights the
                    // second-level header with secondIndex -2, so the new category as a whole
                    // stays chosen until a child is tapped.
                    if (index == -2) {
                        first.setTextColor(getResources().getColor(R.color.syllabus_text_color));
                        first.setSelected(false);
                    }
                    if (thirdIndex == -2) {
                        third.setTextColor(getResources().getColor(R.color.syllabus_text_color));
                        third.setSelected(false);
                        thirdIndex = -1;
                    }
                    allList.get(position).setClick(true);
                    if (index >= 0) {
                        allList.get(index).setClick(false);
                    }

                    if (secondCates != null && secondIndex >= 0) {
                        secondCates.get(secondIndex).setClick(false);
                    }
                    secondIndex = -2;
                    second.setTextColor(getResources().getColor(R.color.white));
                    second.setSelected(true);
                    adapter.setNewData(allList);

                    // cateId now names the tapped category, but nothing is committed until a
                    // header, the confirm button or a third-level item is tapped.
                    cateId = allList.get(position).getId();
                    index = position;
                    Category category = allList.get(position);
                    secondCates = category.getCategorys();
                    second.setVisibility(View.VISIBLE);
                    secondRv.setVisibility(View.VISIBLE);
                    thirdRv.setVisibility(View.INVISIBLE);
                    third.setVisibility(View.INVISIBLE);
                    initSecondRv();
                }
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
     * Builds the second column from secondCates with secondIndex's item marked, and opens the
     * third column when a second-level item is already chosen.
     */
    private void initSecondRv() {
        // With no child categories the previous adapter on secondRv is removed.
        if (secondCates.size() == 0) {
            secondRv.setAdapter(null);
            return;
        }
        if (secondIndex >= 0) {
            secondCates.get(secondIndex).setClick(true);
        }

        secondCourseCateAdapter = new SecondCourseCateAdapter(this, secondCates);
        secondRv.setLayoutManager(new LinearLayoutManager(this));
        secondRv.setAdapter(secondCourseCateAdapter);
        // A second-level tap marks the item, sets cateId to it, unmarks the old third-level choice
        // and opens the third column with its header highlighted (thirdIndex -2).
        secondCourseCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (secondIndex == position) {
                    return;
                }
                if (secondIndex == -2) {
                    second.setTextColor(getResources().getColor(R.color.syllabus_text_color));
                    second.setSelected(false);
                }
                secondCates.get(position).setClick(true);
                if (secondIndex >= 0) {
                    secondCates.get(secondIndex).setClick(false);
                }
                secondCourseCateAdapter.setNewData(secondCates);

                secondIndex = position;
                cateId = secondCates.get(position).getId();
                if (thirdCates != null && thirdIndex >= 0) {
                    thirdCates.get(thirdIndex).setClick(false);
                }

                third.setVisibility(View.VISIBLE);
                thirdRv.setVisibility(View.VISIBLE);
                Category category = secondCates.get(position);
                thirdCates = category.getCategorys();
                thirdIndex = -2;
                third.setTextColor(getResources().getColor(R.color.white));
                third.setSelected(true);
                initThirdRv();

            }
        });
        if (secondIndex >= 0) {
            third.setVisibility(View.VISIBLE);
            thirdRv.setVisibility(View.VISIBLE);
            thirdCates = secondCates.get(secondIndex).getCategorys();
            initThirdRv();
        }
    }

    /**
     * Builds the third column from thirdCates with the chosen item marked. Unlike in the upper
     * columns, a tap here commits straight away through sureSelect, since this is the deepest
     * level.
     */
    private void initThirdRv() {
        if (thirdIndex >= 0) {
            thirdCates.get(thirdIndex).setClick(true);
        }
        thirdCourseCateAdapter = new ThirdCourseCateAdapter(this, thirdCates);

        thirdRv.setLayoutManager(new LinearLayoutManager(this));
        thirdRv.setAdapter(thirdCourseCateAdapter);
        thirdCourseCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (thirdIndex == position) {
                    return;
                }
                if (thirdIndex == -2) {
                    third.setTextColor(getResources().getColor(R.color.syllabus_text_color));
                    third.setSelected(false);
                }
                thirdCates.get(position).setClick(true);
                if(thirdIndex >= 0){
                    thirdCates.get(thirdIndex).setClick(false);
                }
                thirdCourseCateAdapter.setNewData(thirdCates);

                thirdIndex = position;
                cateId = thirdCates.get(position).getId();
                sureSelect();
            }
        });
    }

    /**
     * Sets up only the layout and the pull-to-refresh listener; the adapter is attached when the
     * first results arrive.
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Reloads the same first page; the success callback replaces the list data.
        smallCoursePresenter.getSmallCourseList(pageIndex, pageSize, "", "1");
    }

    @Override
    public void onReloadData() {
        // A reload after an error repeats the whole start-up, creating new presenters and
        // requesting both the courses and the category tree again.
        init();
    }

    /**
     * Stores the three-level path and shows as the title the deepest name that is not the literal
     * "全部", falling back to the first-level name. For example, names (Java, 全部, 全部) show Java.
     */
    private void setButtonAndIndex(String first, String second, String third, int firIndex, int secIndex, int thirdIndex) {
        index = firIndex;
        this.secondIndex = secIndex;
        this.thirdIndex = thirdIndex;
        if (!"全部".equals(third)) {
            tvTitle.setText(third);
        } else if (!"全部".equals(second)) {
            tvTitle.setText(second);
        } else {
            tvTitle.setText(first);
        }
    }

    @OnClick({R.id.rl_show_pop, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_show_pop:
                // The picker needs the category tree, so taps before it has loaded are ignored.
                if (allList == null) {
                    return;
                }
                showCateItemView();
                break;
            case R.id.iv_message:
                SearchCourseActivity.start(mContext);
                // Logs the search tap with the current title, or a fixed label when the title is
                // empty.
                CountUtils.addAppCount(this, AppCountEnum.C10003, "postion", TextUtils.isEmpty(tvTitle.getText()) ? "兴趣搜索页" : tvTitle.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a new picker view on every open, so the columns are rebuilt from the saved indices
     * and click flags rather than kept from the previous popup. While it shows, the arrow and
     * title switch to the active look and a dark overlay covers the page; dismissing the popup
     * restores them.
     */
    private void showCateItemView() {
        ivUpDown.setImageResource(R.mipmap.icon_shape_third_blue);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue1));
        hideDark.setVisibility(View.VISIBLE);
        View cateItemView = LayoutInflater.from(this).inflate(R.layout.sort_category_item, null);
        handleCateitemView(cateItemView);
        catePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(cateItemView)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivUpDown.setImageResource(R.mipmap.icon_shape_third_normal);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.cateTextColor));
                        hideDark.setVisibility(View.GONE);
                    }
                })
                .create()
                .showAsDropDown(llTopTitle, 0, 0);
    }

    /**
     * Starts the activity with no extras.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, OneCourseActivity.class);
        mContext.startActivity(intent);
    }

    public List<Course> list;

    /**
     * Commits the popup choice. It sets a generic title and clears any course-name filter, then
     * lets initCLick re-mark the tree and retitle from cateId, stores cateId in filterParams and
     * closes the popup. When cateId matches no node, initCLick stores nothing and the generic
     * title stays. catePopWindow is already set here because every caller is a handler inside the
     * open popup.
     */
    private void sureSelect() {
        tvTitle.setText("课程列表");
        if (!TextUtils.isEmpty(filterParams.getCourseName())) {
            filterParams.setCourseName("");
        }
        initCLick(cateId);
        filterParams.setCateId(cateId);
        catePopWindow.dissmiss();
    }
}
