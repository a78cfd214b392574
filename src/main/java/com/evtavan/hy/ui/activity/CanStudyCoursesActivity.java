/*
 * Shows a paged list of studyable courses, filtered by a three-level category tree and an on/off
 * toggle sent as filter "1" or "0". SmallCoursePresenter delivers pages to smallCourseView, which
 * appends them to resultsBeans, feeds the adapter and advances pageIndex until the list reaches
 * the reported total. QueryCatePresenter returns the category tree once as JSON, parsed into
 * allList. A drop-down popup lets the user pick a level, tracking positions in index, secondIndex
 * and thirdIndex and the chosen id in cateId. Confirming copies cateId into filterParams and
 * reloads from page 1; dismissing restores cateId from filterParams, so only confirmed picks
 * survive.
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
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Category;
import com.renlerio.common.domain.Course;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 可学课程
public class CanStudyCoursesActivity extends BaseStatus2Activity implements
        SwipeRefreshLayout.OnRefreshListener {
    private NewCourseListPullToRefreshAdapter pullToRefreshAdapter;
    private SmallCourseAdapter smallCourseAdapter;
    private static final String CATE_ID = "cateId";
    private static final String CATE_NAME = "cateName";
    private static final String CATE_KEY = "catekey";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.tv_of_text)
    TextView tvOfText;


    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.tv_course_type)
    TextView tv_course_type;
    @BindView(R.id.iv_on)
    ImageView ivOn;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.hide_dark_view)
    View hideDark;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    private String selectCateId;
    private String cateKey;
    private AllCourseSortAdapter sortAdapter;
    private CustomPopWindow catePopWindow;
    private RecyclerView sortLive;
    private int screenWidth;
    private int screenHeight;

    private RecyclerView firstRv;
    private RecyclerView secondRv;
    private RecyclerView thirdRv;
    private TextView first;
    private TextView second;
    private TextView third;
    private TextView sureSelect;
    private FirstCourseCateAdapter firstCourseCateAdapter;
    private List<Category> secondCates;
    private SecondCourseCateAdapter secondCourseCateAdapter;
    private List<Category> thirdCates;
    private ThirdCourseCateAdapter thirdCourseCateAdapter;
    public List<Category> allList;
    public List<Course> list;
    private View headViewFirst;
    private View headViewSecond;
    private View headViewThird;
    private boolean thirdF;
    private boolean secondF;
    private int selectSortIndex = 0;
    private QueryCatePresenter mQueryCatePresenter;

    /**
     * Position of the highlighted top-level category. Values of 0 or more are list positions; -2
     * marks this level as the deepest one chosen as a whole (its "all" header); -1 means the level
     * is not in play. secondIndex and thirdIndex follow the same scheme one and two levels down.
     */
    private int index = -1;
    private int secondIndex = -1;
    private int thirdIndex = -1;
    private String cateId;

    private SmallCoursePresenter smallCoursePresenter;
    /**
     * Holds the last confirmed category id; onDismiss reads it back into cateId, which discards
     * unconfirmed popup picks.
     */
    private CourseFilterSearchParams filterParams = new CourseFilterSearchParams("", "java");
    /**
     * Next page to request, starting at 1. The success callback increments it only while more
     * results remain, and every reset path sets it back to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Accumulated course rows across pages, shared with SmallCourseAdapter; it is created in init,
     * so callbacks must not arrive before init runs.
     */
    private List<ResultsBean> resultsBeans;

    /**
     * Toggle value passed with every list request: "0" when the switch is off, "1" when it is on.
     */
    private String filter;

    /**
     * Receives list results. Every path stops the refresh spinner, and failure paths also tell the
     * adapter that load-more failed so the footer can retry.
     */
    SmallCourseView smallCourseView = new SmallCourseView() {

        @Override
        public void emptyData() {
            statusLayout.showStatusView(LoadEnum.DATA, "哦呦，没有该类课程哦！");
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void getCourseSearchListFaild(String message) {
            statusLayout.showStatusView(LoadEnum.SYSTEM, message);
            swipeRefreshLayout.setRefreshing(false);
            if (smallCourseAdapter != null) {
                smallCourseAdapter.loadMoreFail();
            }
        }

        @Override
        public void getCourseSearchListSuccess(List<ResultsBean> beans, int totalCount, int total) {
            if (pageIndex == 1) {
                recyclerView.scrollToPosition(0);
                resultsBeans.clear();
            }
            hideStatusView();
            resultsBeans.addAll(beans);

            // The adapter is built on the first successful page only. Its load-more listener reads
            // pageIndex, cateId and filter at call time, so it always requests the page after the
            // last one loaded with the current filters.
            if (smallCourseAdapter == null) {
                smallCourseAdapter = new SmallCourseAdapter(resultsBeans);
                smallCourseAdapter.setUiType(2);
                smallCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        smallCoursePresenter.getStudyCourseList(pageIndex, pageSize, cateId, filter);
                    }
                }, recyclerView);
                recyclerView.setAdapter(smallCourseAdapter);
            } else {
                smallCourseAdapter.setNewData(resultsBeans);
            }
            swipeRefreshLayout.setRefreshing(false);
            // Example with total 23 and pageSize 10: after page 1 there are 10 rows, so pageIndex
            // becomes 2; after page 2 there are 20, so it becomes 3; page 3 brings 23, which meets
            // total, so loading ends.
            if (resultsBeans.size() >= total) {
                if (resultsBeans.size() > 0) {
                    resultsBeans.get(resultsBeans.size() - 1).setShowLine(true);
                }
                // With BaseQuickAdapter, passing true hides the end-of-list footer, so short lists
                // of six rows or fewer show no footer. The last row is flagged to draw its line
                // first.
                smallCourseAdapter.loadMoreEnd(resultsBeans.size() <= 6);
            } else {
                pageIndex++;
                smallCourseAdapter.loadMoreComplete();
            }
        }

        @Override
        public void netError() {
            statusLayout.showStatusView(LoadEnum.NET);
            swipeRefreshLayout.setRefreshing(false);
            if (smallCourseAdapter != null) {
                smallCourseAdapter.loadMoreFail();
            }
        }

        @Override
        public void systemError() {
            statusLayout.showStatusView(LoadEnum.SYSTEM);
            swipeRefreshLayout.setRefreshing(false);
            if (smallCourseAdapter != null) {
                smallCourseAdapter.loadMoreFail();
            }
        }
    };

    /**
     * Wires the popup's views. Tapping a level's header text selects that whole level and confirms
     * at once; tapping a list item moves down a level. The sure button confirms the current
     * cateId.
     */
    private void handleCateitemView(View view) {
        firstRv = (RecyclerView) view.findViewById(R.id.rv_first);
        secondRv = (RecyclerView) view.findViewById(R.id.rv_second);
        thirdRv = (RecyclerView) view.findViewById(R.id.rv_third);
        first = (TextView) view.findViewById(R.id.tv_first);
        second = (TextView) view.findViewById(R.id.tv_second);
        third = (TextView) view.findViewById(R.id.tv_third);
        sureSelect = (TextView) view.findViewById(R.id.tv_sure_select);

        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top header means "all categories": all three highlights are cleared, index
                // becomes -2, cateId becomes empty, and the lower two columns are hidden before
                // confirming.
                if (index >= 0) {
                    if (allList != null) {
                        allList.get(index).setClick(false);
                        firstCourseCateAdapter.setNewData(allList);
                    }
                }
                index = -2;
                if (secondIndex >= 0) {
                    if (secondCates != null) {
                        secondCates.get(secondIndex).setClick(false);
                        secondCourseCateAdapter.setNewData(secondCates);

                    }
                }
                secondIndex = -1;
                if (thirdIndex >= 0) {
                    if (thirdCates != null) {
                        thirdCates.get(thirdIndex).setClick(false);
                        thirdCourseCateAdapter.setNewData(thirdCates);

                    }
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
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondIndex >= 0) {
                    if (secondCates != null) {
                        secondCates.get(secondIndex).setClick(false);
                        secondCourseCateAdapter.setNewData(secondCates);

                    }
                }
                // Selects the whole second level. cateId is taken from the pid of the first
                // second-level entry; with an empty list, cateId keeps its earlier value.
                secondIndex = -2;
                if (thirdIndex >= 0) {
                    if (thirdCates != null) {
                        thirdCates.get(thirdIndex).setClick(false);
                        thirdCourseCateAdapter.setNewData(thirdCates);

                    }
                }
                thirdIndex = -1;
                if (secondCates.size() > 0) {
                    cateId = secondCates.get(0).getPid();
                }
                thirdRv.setVisibility(View.INVISIBLE);
                third.setVisibility(View.INVISIBLE);
                sureSelect();
            }
        });

        third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thirdIndex >= 0) {
                    if (thirdCates != null) {
                        thirdCates.get(thirdIndex).setClick(false);
                        thirdCourseCateAdapter.setNewData(thirdCates);
                    }
                }
                // Same as the second header, one level down: cateId comes from the pid of the
                // first third-level entry.
                thirdIndex = -2;
                if (thirdCates.size() > 0) {
                    cateId = thirdCates.get(0).getPid();
                }
                sureSelect();
            }
        });

        sureSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureSelect();
            }
        });
        firstRv.setLayoutManager(new LinearLayoutManager(this));
        secondRv.setLayoutManager(new LinearLayoutManager(this));
        thirdRv.setLayoutManager(new LinearLayoutManager(this));
        // Lists are filled only after the views above exist, because initPopData and its helpers
        // set visibility on second and third.
        initPopData();

    }

    /**
     * Finds cateid in the three-level tree, sets click flags along the matched path, and records
     * positions and title through setButtonAndIndex. It returns the top-level position, or 0 when
     * nothing matches. Flags of entries visited before the match are cleared; entries after it are
     * left untouched.
     */
    private int initCLick(String cateid) {
        String q = getString(R.string.cate_string_all);
        // An empty id means "all". The indexes are set to (-2, -1, -1) first, and the search then
        // continues with a fixed non-empty id so that no empty id can match.
        if (TextUtils.isEmpty(cateid)) {
            setButtonAndIndex(q, q, q, -2, -1, -1);
            cateid = "z";
        }
        for (int i = 0; i < allList.size(); i++) {
            Category category = allList.get(i);
            if (category.getId().equals(cateid)) {
                category.setClick(true);
                // A top-level match leaves the second level selected as a whole (-2) and the third
                // level out of play (-1).
                setButtonAndIndex(category.getName(), q, q, i, -2, -1);
                return i;
            } else {
                category.setClick(false);
                List<Category> categoryX = category.getCategorys();
                for (int j = 0; j < categoryX.size(); j++) {
                    Category categoryX1 = categoryX.get(j);
                    if (categoryX1.getId().equals(cateid)) {
                        categoryX1.setClick(true);
                        category.setClick(true);
                        setButtonAndIndex(category.getName(), categoryX1.getName(), q, i, j, -2);
                        return i;
                    } else {
                        categoryX1.setClick(false);
                        List<Category> categoryXX = categoryX1.getCategorys();
                        for (int k = 0; k < categoryXX.size(); k++) {
                            Category categoryXX1 = categoryXX.get(k);
                            if (categoryXX1.getId().equals(cateid)) {
                                categoryXX1.setClick(true);
                                category.setClick(true);
                                categoryX1.setClick(true);
                                // A third-level match highlights all three ancestors, so reopening
                                // the popup shows the full path.
                                setButtonAndIndex(category.getName(), categoryX1.getName(), categoryXX1.getName(), i, j, k);
                                return i;
                            } else {
                                categoryXX1.setClick(false);
                            }

                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Takes the "data" array from the response and lets Gson map it to Category objects, replacing
     * allList, then syncs the title and indexes with the current cateId. A malformed response only
     * prints the exception, and allList keeps its old value.
     */
    private void initDataAndClick(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getJSONArray("data").toString();
            Gson gson = new Gson();
            allList = gson.fromJson(data, new TypeToken<ArrayList<Category>>() {
            }.getType());
            initCLick(cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the first column from allList, restoring the remembered highlight. If a top-level
     * category is already chosen, it also opens its second column. Any exception here is reported
     * to LogManager instead of crashing the popup.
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

                    // Tapping the already selected item does nothing. Otherwise the highlight
                    // moves, cateId becomes this category's id, the second level resets to "whole"
                    // (-2), and the third column is hidden until a second-level pick.
                    if (index == position) {
                        return;
                    }
                    int i = index;
                    // A third level left at -2 by an earlier pick is reset to -1, because the
                    // third column is hidden again below.
                    if (thirdIndex == -2) {
                        thirdIndex = -1;
                    }
                    allList.get(position).setClick(true);
                    if (index >= 0) {
                        allList.get(index).setClick(false);
                    }
                    if (secondCates != null) {
                        if (secondIndex >= 0) {
                            secondCates.get(secondIndex).setClick(false);
                        }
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
     * An empty child list clears the column and returns early, so no third column is opened from
     * it. Otherwise it builds the second column from secondCates and reopens the third column for
     * a remembered second-level pick.
     */
    private void initSecondRv() {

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
        secondCourseCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (secondIndex == position) {
                    return;
                }
                int i = secondIndex;
                secondCates.get(position).setClick(true);
                if (secondIndex >= 0) {
                    secondCates.get(secondIndex).setClick(false);
                }
                secondCourseCateAdapter.setNewData(secondCates);
                secondIndex = position;
                // Picking a second-level item narrows cateId to it and opens its children with
                // thirdIndex at -2. Nothing is confirmed yet; that needs a header tap, the sure
                // button or a third-level pick.
                cateId = secondCates.get(position).getId();
                if (thirdCates != null) {
                    if (thirdIndex >= 0) {
                        thirdCates.get(thirdIndex).setClick(false);
                    }
                }
                third.setVisibility(View.VISIBLE);
                thirdRv.setVisibility(View.VISIBLE);
                Category category = secondCates.get(position);
                thirdCates = category.getCategorys();
                thirdIndex = -2;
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
     * The third column has no empty-list check; unlike a second-level pick, picking a third-level
     * item confirms the selection at once through sureSelect.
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
                int i = thirdIndex;
                thirdCates.get(position).setClick(true);
                if (thirdIndex >= 0) {
                    thirdCates.get(thirdIndex).setClick(false);
                }
                thirdCourseCateAdapter.setNewData(thirdCates);
                thirdIndex = position;
                cateId = thirdCates.get(position).getId();
                sureSelect();
            }
        });

    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Stores the three positions and sets the title to the deepest level whose name differs from
     * "全部". For example ("Java", "全部", "全部") shows "Java".
     */
    private void setButtonAndIndex(String first, String second, String third, int one, int two, int three) {
        index = one;
        secondIndex = two;
        thirdIndex = three;
        if (!"全部".equals(third)) {
            tvTitle.setText(third);
        } else {
            if (!"全部".equals(second)) {
                tvTitle.setText(second);
            } else {
                tvTitle.setText(first);
            }
        }
    }

    /**
     * Inflates a fresh popup each time it opens, so adapters and listeners are rebuilt from the
     * current indexes. The arrow, title colour and dim overlay change here and are undone in
     * onDismiss.
     */
    private void showCateItemView() {
        ivUpDown.setImageResource(R.mipmap.icon_shape_third_blue);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue1));
        hideDark.setVisibility(View.VISIBLE);
        View contentView = LayoutInflater.from(this).inflate(R.layout.sort_category_item, null);
        handleCateitemView(contentView);

        catePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivUpDown.setImageResource(R.mipmap.icon_shape_third_normal);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.cateTextColor));
                        hideDark.setVisibility(View.GONE);
                        // Clears the top and second highlights, then rebuilds all flags from the
                        // confirmed id in filterParams. This way, closing without confirming
                        // leaves the tree showing the last applied filter.
                        if (index >= 0) {
                            allList.get(index).setClick(false);
                        }
                        if (secondCates != null && secondIndex >= 0) {
                            secondCates.get(secondIndex).setClick(false);
                        }
                        cateId = filterParams.getCateId();
                        initCLick(cateId);
                    }
                })
                .create();

        catePopWindow.showAsDropDown(llTopTitle, 0, 0);
    }

    /**
     * Starts this activity without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CanStudyCoursesActivity.class);
        context.startActivity(intent);
    }

    /**
     * Applies the current cateId. The search course name is cleared, and initCLick then overwrites
     * the "课程列表" title when the id is empty or found in the tree. The list restarts at page 1.
     * filterParams is updated before dissmiss because the dismiss listener copies its id back into
     * cateId.
     */
    private void sureSelect() {
        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10034);
        tvTitle.setText("课程列表");
        if (!TextUtils.isEmpty(filterParams.getCourseName())) {
            filterParams.setCourseName("");
        }
        initCLick(cateId);
        filterParams.setCateId(cateId);
        resultsBeans.clear();
        if (smallCourseAdapter != null) {
            smallCourseAdapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        smallCoursePresenter.getStudyCourseList(pageIndex, pageSize, cateId, filter);
        catePopWindow.dissmiss();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_small_course;
    }


    @Override
    public void init() {
        screenWidth = DensityUtil.getWindowWidth(this);
        screenHeight = DensityUtil.getWindowHeight(this);
        tv_course_type.setText("试学付费课");
        tvOfText.setText("仅看新课");
        tvTitle.setVisibility(View.VISIBLE);
        // The id read below comes from filterParams as set on the following line.
        filterParams = (CourseFilterSearchParams) getIntent().getSerializableExtra("params");
        filterParams = new CourseFilterSearchParams("", "");
        resultsBeans = new ArrayList<>(16);
        cateId = "";
        filter = "0";
        ivOn.setImageResource(R.mipmap.icon_shixue_off);
        if (filterParams != null) {
            cateId = filterParams.getCateId();
        }
        initView();
        // The course list and the category tree are requested in parallel. allList stays null
        // until the category response arrives, and until then the popup button does nothing.
        showStatusView(LoadEnum.LOADING);
        smallCoursePresenter = new SmallCoursePresenter(this);
        smallCoursePresenter.attachView(smallCourseView);
        pageIndex = 1;
        smallCoursePresenter.getStudyCourseList(pageIndex, pageSize, cateId, filter);

        mQueryCatePresenter = new QueryCatePresenter(mContext);
        mQueryCatePresenter.attachView(mQueryCateView);
        mQueryCatePresenter.getCate();
    }


    /**
     * Receives the category tree. Only a successful response fills allList; net and system errors
     * swap in the matching status view, and a failure message also appears as a toast.
     */
    QueryCateView mQueryCateView = new QueryCateView() {
        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);

        }

        @Override
        public void queryCateFailed(String message) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(message);

        }

        @Override
        public void queryCateSuccess(JSONObject jsonObject) {
            initDataAndClick(jsonObject.toString());
        }

        @Override
        public void readCacheFaild() {

        }

        @Override
        public void readCacheSusccess(JSONObject jsonObject) {

        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers to this activity's layout.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pull-to-refresh empties the list right away and reloads page 1 with the current category and
     * toggle.
     */
    @Override
    public void onRefresh() {
        resultsBeans.clear();
        if (smallCourseAdapter != null) {
            smallCourseAdapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        smallCoursePresenter.getStudyCourseList(pageIndex, pageSize, cateId, filter);
    }

    /**
     * Retrying from a status view re-runs the whole init. This resets the toggle and category,
     * attaches new presenters and fetches both the list and the tree again.
     */
    @Override
    public void onReloadData() {
        init();
    }

    @OnClick({R.id.iv_message, R.id.rl_on, R.id.rl_show_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_show_pop:
                // The category popup opens only after the tree has loaded.
                if (allList == null) {
                    return;
                }
                showCateItemView();
                break;
            case R.id.rl_on:
                // Flips the toggle between "0" and "1" and reloads page 1. Old rows are not
                // cleared here; the success callback clears them because pageIndex is 1.
                pageIndex = 1;
                if ("1".equals(filter)) {
                    filter = "0";
                    ivOn.setImageResource(R.mipmap.icon_shixue_off);
                } else {
                    filter = "1";
                    ivOn.setImageResource(R.mipmap.icon_shixue_on);
                }
                smallCoursePresenter.getStudyCourseList(pageIndex, pageSize, cateId, filter);
                CountUtils.addAppCount(mContext, AppThirdCountEnum.T10033);
                break;
            case R.id.iv_message:
                // Opens course search and records the tap in the usage counter and the analytics
                // tracker.
                SearchCourseActivity.start(mContext);
                CountUtils.addAppCount(mContext, AppThirdCountEnum.T10032);

                //埋点
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CanStudyCoursesActivity", "A-10-E0001");
                break;
        }
    }
}
