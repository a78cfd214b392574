/*
 * Shows a refreshable list of courses that can be narrowed by a three-level category tree and a
 * "new courses only" toggle. init starts two presenters: SmallCoursePresenter fills the list
 * through smallCourseView, and QueryCatePresenter returns the category JSON that initDataAndClick
 * parses into allList. The chosen category lives in cateId together with index, secondIndex and
 * thirdIndex, and initCLick rebuilds those indexes and the title from an id. The category popup
 * edits that state without sending requests until sureSelect applies it. sureSelect stores cateId
 * in filterParams, requests the list and dismisses the popup, and the dismiss listener then reads
 * cateId back from filterParams.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小课程
 */
public class CanStudyCourseActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String CATE_ID = "cateId";
    private static final String CATE_KEY = "catekey";
    private static final String CATE_NAME = "cateName";

    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.tv_course_type)
    TextView tv_course_type;
    @BindView(R.id.tv_of_text)
    TextView tvOfText;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.iv_on)
    ImageView ivOn;
    @BindView(R.id.hide_dark_view)
    View hideDark;

    private SmallCoursePresenter smallCoursePresenter;

    private List<ResultsBean> smallCourseItems;
    private SmallCourseAdapter smallCourseAdapter;
    /**
     * Recreated on each showCateItemView call. sureSelect dismisses it and is reached only from
     * listeners inside the popup, so a popup always exists when that happens.
     */
    private CustomPopWindow catePopWindow;
    /**
     * Views of the most recently inflated popup, bound in handleCateitemView; each opening
     * replaces them and their adapters.
     */
    private RecyclerView firstRv;
    private RecyclerView secondRv;
    private RecyclerView thirdRv;
    /**
     * Header buttons of the popup's three columns. Each acts as the "all" choice for its level,
     * and a highlighted one matches an index value of -2.
     */
    private TextView first,second,third,sureSelect;
    private FirstCourseCateAdapter firstCourseCateAdapter;
    private SecondCourseCateAdapter secondCourseCateAdapter;
    private ThirdCourseCateAdapter thirdCourseCateAdapter;
    /**
     * Row lists shown in the second and third columns, taken from the selected parent's
     * getCategorys().
     */
    private List<Category> thirdCates,secondCates;
    private boolean secondF,thirdF;

    private RecyclerView sortLive;
    private AllCourseSortAdapter sortAdapter;
    private int  selectSortIndex = 0;

    private NewCourseListPullToRefreshAdapter pullToRefreshAdapter;
    private int screenHeight;
    private int screenWidth;
    /**
     * Selected row per column: 0 or more is a row position, -1 means nothing is chosen and -2
     * means that column's "all" header button is chosen. For example, when initCLick finds a
     * second-level id at row 3 under first-level row 1, the values become 1, 3 and -2.
     */
    private int index=-1;
    private int secondIndex=-1;
    private int thirdIndex=-1;
    private String selectCateId;
    private String cateKey;

    /**
     * Last argument of every getOneCourseList call. init sets it to "", and the rl_on toggle then
     * moves it from "" to "1", then to "0", then back to "1".
     */
    private String filter;
    /**
     * Holds the last confirmed category id: sureSelect writes it and the popup's dismiss listener
     * reads it back into cateId. init replaces this object on every run.
     */
    private CourseFilterSearchParams filterParams = new CourseFilterSearchParams("", "java");
    /**
     * Only ever set to 1 in this class, so each request asks for the first page of pageSize rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    public List<Course> list;
    /**
     * First-level categories parsed from the category response. The field is null until the first
     * successful parse, and while it is null the category header does not open the popup.
     */
    public List<Category> allList;
    private QueryCatePresenter mQueryCatePresenter;
    /**
     * Category id sent with list requests. Popup clicks change it before a choice is confirmed,
     * and the first column's "all" button sets it to an empty string.
     */
    private String cateId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_course;
    }

    /**
     * Receives course list results; every outcome stops the pull-to-refresh spinner so that
     * another pull can start.
     */
    SmallCourseView smallCourseView = new SmallCourseView() {

        @Override
        public void showLoading() {
            SmallCourseView.super.showLoading();
        }

        @Override
        public void hideLoading() {
            SmallCourseView.super.hideLoading();
        }

        @Override
        public void getCourseSearchListSuccess(List<ResultsBean> courses, int page, int totalPage) {
            // Each result replaces the whole list. The adapter is created on the first success and
            // later given new data through setNewData, so rows are never appended.
            smallCourseItems = courses;
            if (smallCourseAdapter == null) {
                smallCourseAdapter = new SmallCourseAdapter(smallCourseItems);
                recyclerView.setAdapter(smallCourseAdapter);
            } else {
                smallCourseAdapter.setNewData(smallCourseItems);
            }
            swipeRefreshLayout.setRefreshing(false);
            // Removes the loading or error view left by init or by an earlier failure.
            CanStudyCourseActivity.this.hideStatusView();
        }

        @Override
        public void getCourseSearchListFaild(String code) {
            // Failures show a status view chosen by kind (system with the code, empty, network) in
            // place of the list.
            statusLayout.showStatusView(LoadEnum.SYSTEM, code);
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void emptyData() {
            statusLayout.showStatusView(LoadEnum.DATA, "暂无课程");
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void netError() {
            statusLayout.showStatusView(LoadEnum.NET);
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void systemError() {
            statusLayout.showStatusView(LoadEnum.SYSTEM);
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void showToast(String msg) {
            SmallCourseView.super.showToast(msg);
        }
    };

    /**
     * 分类查询回调
     */
    QueryCateView mQueryCateView = new QueryCateView() {
        @Override
        public void showLoading() {
            QueryCateView.super.showLoading();
        }

        @Override
        public void hideLoading() {
            QueryCateView.super.hideLoading();
        }

        @Override
        public void showToast(String msg) {
            QueryCateView.super.showToast(msg);
        }

        @Override
        public void queryCateSuccess(JSONObject json) {
            // Clears the status view when the categories arrive, once a course list has loaded.
            if (smallCourseItems != null) {
                hideStatusView();
            }
            // Parses the tree and marks the current cateId in it, which also sets the title.
            initDataAndClick(json.toString());
        }

        @Override
        public void queryCateFailed(String error) {
            // A failed category load leaves allList as it was, so if no tree was ever parsed the
            // popup stays closed.
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(error);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        // Cache callbacks do nothing, so only a live response fills allList.
        @Override
        public void readCacheSusccess(JSONObject json) {
        }

        @Override
        public void readCacheFaild() {
        }
    };

    @Override
    public void init() {
        // init is also the reload path through onReloadData, so every call turns the toggle off,
        // clears filter and attaches fresh presenters.
        screenWidth = DensityUtil.getWindowWidth(this);
        screenHeight = DensityUtil.getWindowHeight(this);
        tv_course_type.setText("试学付费课");
        tvOfText.setText("仅看新课");
        tvTitle.setVisibility(View.VISIBLE);
        filterParams = (CourseFilterSearchParams) getIntent().getSerializableExtra("params");
        filterParams = new CourseFilterSearchParams("", "");
        cateId = "";
        filter = "";
        ivOn.setImageResource(R.mipmap.icon_shixue_off);
        // cateId starts as the id held by the new filterParams, but the first list request below
        // still passes an empty category.
        if (filterParams != null) {
            cateId = filterParams.getCateId();
        }
        initView();
        // The loading view stays until a list result or a failure replaces it.
        showStatusView(LoadEnum.LOADING);
        smallCoursePresenter = new SmallCoursePresenter(this);
        smallCoursePresenter.attachView(smallCourseView);
        // The list and category requests run independently. A category failure shows the system
        // error view even after the list has loaded.
        smallCoursePresenter.getOneCourseList(pageIndex, pageSize, "", filter);
        mQueryCatePresenter = new QueryCatePresenter(mContext);
        mQueryCatePresenter.attachView(mQueryCateView);
        mQueryCatePresenter.getCate();
    }

    public static void start(Context context) {
        // The intent carries no extras.
        Intent intent = new Intent();
        intent.setClass(context, CanStudyCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1 and sends the current category.
        pageIndex = 1;
        smallCoursePresenter.getOneCourseList(pageIndex, pageSize, cateId, filter);
    }

    @Override
    public void onReloadData() {
        // Repeats the full setup, so the chosen category and the toggle start over.
        init();
    }

    @OnClick({ R.id.rl_on, R.id.rl_show_pop, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                SearchCourseActivity.start(mContext);
                //搜索点击统计，类型为10003
                CountUtils.addAppCount(this, AppCountEnum.C10003, "postion", TextUtils.isEmpty(tvTitle.getText())?"兴趣搜索页":tvTitle.getText().toString());
                break;
            case R.id.rl_show_pop:
                // The popup needs the category tree, so the click does nothing until allList has
                // been parsed.
                if (allList == null) {
                    return;
                }
                showCateItemView();
                break;
            case R.id.rl_on://仅看新课
                // The filter is "1" while the toggle is on and "0" once it is turned off again;
                // it is sent with the current category from page 1.
                pageIndex = 1;
                if ("1".equals(filter)) {
                    filter = "0";
                    ivOn.setImageResource(R.mipmap.icon_shixue_off);
                } else {
                    filter = "1";
                    ivOn.setImageResource(R.mipmap.icon_shixue_on);
                }
                smallCoursePresenter.getOneCourseList(pageIndex, pageSize, cateId, filter);
                break;
        }
    }


    //根据头部按钮点击初始化整个列表数据
    private void initPopData() {
        try {
            // Builds the first column. When a first-level row is already selected, it also
            // restores the second column, and through initSecondRv the third, for a reopened
            // popup. Any exception is reported to LogManager instead of crashing the screen.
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
                    // Picking a first-level row only moves the selection. It chooses "all" of that
                    // category (secondIndex -2, second header highlighted) and shows its children.
                    // No request is sent until a later click reaches sureSelect.
                    if (index == position) {
                        return;
                    }
                    if (index == -2) {
                        first.setTextColor(getResources().getColor(R.color.syllabus_text_color));
                        first.setSelected(false);
                    }
                    // The third header's "all" state belonged to the previous second-level
                    // category, so it is cleared and thirdIndex goes back to -1.
                    if (thirdIndex == -2) {
                        third.setTextColor(getResources().getColor(R.color.syllabus_text_color));
                        third.setSelected(false);
                        thirdIndex = -1;
                    }
                    allList.get(position).setClick(true);
                    if (index >= 0) {
                        allList.get(index).setClick(false);
                    }
                    // The old second-level flag is cleared here, before secondCates is replaced
                    // below with the new category's children.
                    if (secondCates != null&&secondIndex>=0) {
                        secondCates.get(secondIndex).setClick(false);
                    }
                    secondIndex = -2;
                    second.setTextColor(getResources().getColor(R.color.white));
                    second.setSelected(true);
                    adapter.setNewData(allList);

                    cateId = allList.get(position).getId();
                    index = position;
                    Category category = allList.get(position);

                    secondCates = category.getCategorys();
                    second.setVisibility(View.VISIBLE);
                    secondRv.setVisibility(View.VISIBLE);
                    // The third column is hidden because no second-level row is chosen yet.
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

    //根据第一列点击事件初始化第二列列表数据
    private void initSecondRv() {
        // An empty child list leaves the second column without an adapter and does not touch the
        // third column.
        if (secondCates.size()==0){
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
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Choosing a second-level row sets cateId to it, chooses "all" of its children
                // (thirdIndex -2) and shows them in the third column, still without a request.
                if (secondIndex == i) {
                    return;
                }
                if (secondIndex == -2) {
                    second.setTextColor(getResources().getColor(R.color.syllabus_text_color));
                    second.setSelected(false);
                }
                secondCates.get(i).setClick(true);
                if (secondIndex >= 0) {
                    secondCates.get(secondIndex).setClick(false);
                }
                secondCourseCateAdapter.setNewData(secondCates);
                secondIndex = i;
                cateId = secondCates.get(i).getId();
                // Clears the flag in the previous third-level list before thirdCates is replaced.
                if (thirdCates != null&&thirdIndex>=0) {
                    thirdCates.get(thirdIndex).setClick(false);
                }
                third.setVisibility(View.VISIBLE);
                thirdRv.setVisibility(View.VISIBLE);
                Category category = secondCates.get(i);
                thirdCates = category.getCategorys();
                thirdIndex = -2;
                third.setTextColor(getResources().getColor(R.color.white));
                third.setSelected(true);
                initThirdRv();
            }
        });
        // When the popup reopens with a second-level row selected, the third column is rebuilt
        // from that row's children.
        if (secondIndex >= 0) {
            third.setVisibility(View.VISIBLE);
            thirdRv.setVisibility(View.VISIBLE);
            thirdCates = secondCates.get(secondIndex).getCategorys();
            initThirdRv();
        }
    }

    //根据第二列点击事件初始化第三列列表数据
    private void initThirdRv() {
        if (thirdIndex >= 0) {
            thirdCates.get(thirdIndex).setClick(true);
        }
        thirdCourseCateAdapter = new ThirdCourseCateAdapter(this, thirdCates);
        thirdRv.setLayoutManager(new LinearLayoutManager(this));
        thirdRv.setAdapter(thirdCourseCateAdapter);
        thirdCourseCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A third-level row is the deepest level, so picking one is confirmed at once
                // through sureSelect.
                if (thirdIndex==i){
                    return;
                }
                if (thirdIndex==-2){
                    third.setTextColor(getResources().getColor(R.color.syllabus_text_color));
                    third.setSelected(false);
                }
                thirdCates.get(i).setClick(true);
                if (thirdIndex >= 0) {
                    thirdCates.get(thirdIndex).setClick(false);
                }
                thirdCourseCateAdapter.setNewData(thirdCates);
                thirdIndex=i;
                cateId = thirdCates.get(i).getId();
                sureSelect();
            }
        });
    }

    //显示分类筛选弹框
    private void showCateItemView() {
        // Each opening inflates a new layout, so the columns are rebuilt from the index fields
        // rather than kept between openings.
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

    //初始化弹框的点击事件
    private void handleCateitemView(View contentView) {
        firstRv = (RecyclerView) contentView.findViewById(R.id.rv_first);
        secondRv = (RecyclerView) contentView.findViewById(R.id.rv_second);
        thirdRv = (RecyclerView) contentView.findViewById(R.id.rv_third);
        first = (TextView)contentView.findViewById(R.id.tv_first);
        second = (TextView)contentView.findViewById(R.id.tv_second);
        third = (TextView)contentView.findViewById(R.id.tv_third);
        sureSelect = (TextView)contentView.findViewById(R.id.tv_sure_select);

        //根据点击状态设置颜色
        if (index==-2) {
            first.setTextColor(getResources().getColor(R.color.white));
            first.setSelected(true);
        }
        if (secondIndex==-2) {
            second.setTextColor(getResources().getColor(R.color.white));
            second.setSelected(true);
        }
        if (thirdIndex==-2) {
            third.setTextColor(getResources().getColor(R.color.white));
            third.setSelected(true);
        }
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing all categories clears every row flag, sets index to -2 and the deeper
                // indexes to -1, empties cateId, hides the deeper columns and confirms at once.
                first.setTextColor(getResources().getColor(R.color.white));
                first.setSelected(true);

                if (index>=0 && allList !=null) {
                    allList.get(index).setClick(false);
                    firstCourseCateAdapter.setNewData(allList);
                }
                index = -2;
                if (secondIndex>=0 && secondCates!=null) {
                    secondCates.get(secondIndex).setClick(false);
                    secondCourseCateAdapter.setNewData(secondCates);
                }
                secondIndex = -1;
                if (thirdIndex>=0 && thirdCates!=null) {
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
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses "all" of the current first-level category and confirms it. The third
                // column is hidden because no second-level row stays selected.
                second.setTextColor(getResources().getColor(R.color.white));
                second.setSelected(true);

                if (secondIndex>=0 && secondCates!=null){
                    secondCates.get(secondIndex).setClick(false);
                    secondCourseCateAdapter.setNewData(secondCates);
                }
                secondIndex=-2;
                if (thirdIndex>=0 && thirdCates!=null){
                    thirdCates.get(thirdIndex).setClick(false);
                    thirdCourseCateAdapter.setNewData(thirdCates);
                }
                thirdIndex=-1;

                // The first-level id is taken from the parent id of the first child. Without
                // children cateId is kept as the first column left it.
                if (secondCates != null && secondCates.size() > 0) {
                    cateId = secondCates.get(0).getPid();
                }

                thirdRv.setVisibility(View.INVISIBLE);
                third.setVisibility(View.INVISIBLE);

                sureSelect();
            }
        });
        third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses "all" of the current second-level category and confirms it.
                if (thirdIndex>=0 && thirdCates!=null){
                    thirdCates.get(thirdIndex).setClick(false);
                    thirdCourseCateAdapter.setNewData(thirdCates);
                }
                thirdIndex=-2;
                third.setTextColor(getResources().getColor(R.color.white));
                third.setSelected(true);

                // Same as the second column: the parent id of the first third-level row stands for
                // "all of this second-level category". Without third-level rows cateId is kept.
                if (thirdCates != null && thirdCates.size() > 0) {
                    cateId = thirdCates.get(0).getPid();
                }

                sureSelect();
            }
        });
        sureSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirms whatever the columns hold now, for example a first-level row that was
                // picked without going deeper.
                sureSelect();
            }
        });

        firstRv.setLayoutManager(new LinearLayoutManager(this));
        secondRv.setLayoutManager(new LinearLayoutManager(this));
        thirdRv.setLayoutManager(new LinearLayoutManager(this));

        initPopData();
    }

    //数据处理
    private void initDataAndClick(String json) {
        try {
            // Reads the "data" array of the category response into allList with Gson, then marks
            // the current cateId in the new tree. A malformed response is only printed, and
            // allList keeps its earlier value.
            JSONObject jsonObject = new JSONObject(json);
            String jsonArray = jsonObject.getJSONArray("data").toString(); // 获取外层的value
            allList = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<Category>>() {}.getType());
            initCLick(cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据cateid获取name并设置相关布局以及标题
     */
    private int  initCLick(String cateId ){
        // Searches the three levels depth-first for cateId. It sets the click flag on each
        // category on the path to the match and clears the flags of the categories it passes
        // before that. It stores the found positions through setButtonAndIndex and returns the
        // first-level position, or 0 when nothing matches.
        String allName = getString(R.string.cate_string_all);
        // An empty id selects the "all" header of the first column (-2, -1, -1). Only the
        // parameter, not the field, is then replaced with "z", so the search below finds only a
        // category with exactly that id. Without such a category every visited flag is cleared and
        // the -2, -1, -1 state stays.
        if (TextUtils.isEmpty(cateId)) {
            setButtonAndIndex(allName,allName,allName,-2,-1,-1);//全部按钮请求为空
            cateId = "z";
        }
        for (int i = 0; i < allList.size(); i++) {
            Category one = allList.get(i);
            if (one.getId().equals(cateId)) {
                one.setClick(true);
                // A first-level match chooses "all" of its children (secondIndex -2).
                setButtonAndIndex(one.getName(),allName,allName,i,-2,-1);//选中第一个按钮展示
                return i;
            }
            one.setClick(false);
            List<Category> categoryList = one.getCategorys();
            for (int j = 0; j < categoryList.size(); j++) {
                Category two = categoryList.get(j);
                if (two.getId().equals(cateId)) {
                    two.setClick(true);
                    one.setClick(true);
                    // A second-level match chooses the third column's "all" header (thirdIndex
                    // -2).
                    setButtonAndIndex(one.getName(),two.getName(),allName,i,j,-2);//选中第二个按钮展示
                    return i;
                }
                two.setClick(false);
                List<Category> categoryList1 = two.getCategorys();
                for (int k = 0; k < categoryList1.size(); k++) {
                    Category three = categoryList1.get(k);
                    if (three.getId().equals(cateId)) {
                        three.setClick(true);
                        one.setClick(true);
                        two.setClick(true);
                        setButtonAndIndex(one.getName(),two.getName(),three.getName(),i,j,k);//选中第三个按钮展示
                        return i;
                    }
                    three.setClick(false);
                }
            }
        }
        // With no match and a non-empty id, the indexes and the title are left unchanged.
        return 0;
    }

    private void setButtonAndIndex(String oneP, String twoP, String three,int oneIndex,int twoIndex,int threeIndex){
        // Sets the three index fields, then titles the screen with the deepest name that differs
        // from the literal "全部". With the names A, B and 全部 the title becomes B, and if the two
        // deeper names both equal 全部 the first name is shown.
        index = oneIndex;
        secondIndex = twoIndex;
        thirdIndex = threeIndex;
        if(!"全部".equals(three)){
            tvTitle.setText(three);
        } else
        if(!"全部".equals(twoP)){
            tvTitle.setText(twoP);
        } else {
            tvTitle.setText(oneP);
        }
    }

    //第三列点击事件后处理   如果第一列选中，第二列第三列隐藏，第二列选之后，第三列隐藏，第三列选中直接处理
    private void sureSelect() {
        // Temporary title, kept only when initCLick below finds no matching id; otherwise
        // setButtonAndIndex replaces it.
        tvTitle.setText("课程列表");
        // A confirmed category choice clears any course name held in filterParams.
        if (!TextUtils.isEmpty(filterParams.getCourseName())) {
            filterParams.setCourseName("");
        }
        initCLick(cateId);
        // This must be stored before the dismiss below, because the dismiss listener copies
        // filterParams' id back into cateId.
        filterParams.setCateId(cateId);
        // Requests the list with the confirmed category and the current toggle value.
        smallCoursePresenter.getOneCourseList(pageIndex, pageSize, cateId, filter);
        catePopWindow.dissmiss();
    }

}
