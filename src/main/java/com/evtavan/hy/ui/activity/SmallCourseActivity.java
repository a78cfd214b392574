/*
 * Shows a paged, pull-to-refresh list of small courses that can be narrowed by a three-level
 * category popup and a "new courses only" toggle. `init` reads the starting category from the
 * launch intent, then starts two presenters: one loads course pages into `smallCourseView`, the
 * other loads the category tree into `mQueryCateView`. `initCLick` walks that tree to mark the
 * path to the current `cateId`, fill the three index fields and set the title. The popup is
 * rebuilt on each open from those indexes. `sureSelect` commits a choice by writing `cateId` into
 * `filterParams`, resetting paging, fetching page 1 and closing the popup.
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
import com.evtavan.hy.api.module.ChannelUpload;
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
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Category;
import com.renlerio.common.domain.Course;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精品小课
 */

public class SmallCourseActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.hide_dark_view)
    View hideDark;
    public List<Course> list;

    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_of_text)
    TextView tvOfText;

    private SmallCourseAdapter smallCourseAdapter;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;

    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;

    private List<ResultsBean> resultsBeans;

    private int screenWidth;
    private int screenHeight;
    private int selectSortIndex = 0;
    /**
     * Position of the selected first-level category in `allList`; -1 means no choice at that level
     * and -2 means the level's own "all" entry is chosen, a convention shared with `secondIndex`
     * and `thirdIndex`.
     */
    private int index = -1;
    private RecyclerView sortLive;
    private View headViewFirst;
    private View headViewSecond;
    private View headViewThird;
    private CustomPopWindow catePopWindow;
    private AllCourseSortAdapter sortAdapter;
    private RecyclerView firstRv;
    private RecyclerView secondRv;
    private TextView first;
    private RecyclerView thirdRv;
    private TextView second;
    private String selectCateId;
    private FirstCourseCateAdapter firstCourseCateAdapter;
    private List<Category> secondCates;
    private SecondCourseCateAdapter secondCourseCateAdapter;
    private int secondIndex = -1;
    private ThirdCourseCateAdapter thirdCourseCateAdapter;
    private int thirdIndex = -1;
    private boolean secondF;
    private boolean thirdF;
    private TextView third;
    private List<Category> thirdCates;
    private TextView sureSelect;
    /**
     * Category currently driving requests; popup taps change it before it is committed, and the
     * dismiss listener restores it from `filterParams`.
     */
    private String cateId;
    @BindView(R.id.iv_on)
    ImageView ivOn;

    /**
     * This initial value is always replaced in `init`, either by the intent's params or by a new
     * object with empty strings.
     */
    private CourseFilterSearchParams filterParams = new CourseFilterSearchParams("", "java");
    private NewCourseListPullToRefreshAdapter pullToRefreshAdapter;
    
    /**
     * Holds "0" or "1" and is passed as the last argument of every course request; the `rl_on`
     * click flips it and swaps the toggle icon.
     */
    private String filter;
    private SmallCoursePresenter smallCoursePresenter;
    /**
     * The next page to request. Success handlers increment it only while more data remains, and
     * every new query resets it to 1 so the next success replaces the list instead of appending.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private static final String CATE_ID = "cateId";
    private static final String CATE_NAME = "cateName";
    private static final String CATE_KEY = "catekey";
    private String cateKey;
    @Override
    public int getLayoutId() {
        return R.layout.activity_small_course;
    }

    /**
     * Launches the screen without extras, so `init` falls back to empty search params and an empty
     * category.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SmallCourseActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null `params` launches nothing; otherwise the params travel as a Serializable extra under
     * "params", which `init` reads back.
     */
    public static void start(Context context, CourseFilterSearchParams params) {
        if(params == null){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("params",params);
        intent.setClass(context, SmallCourseActivity.class);
        context.startActivity(intent);
    }


    /**
     * Receives course-list results from `SmallCoursePresenter`. Each error path stops the refresh
     * spinner, marks a pending load-more as failed when the adapter exists, and shows a status
     * view.
     */
    SmallCourseView smallCourseView = new SmallCourseView() {

        @Override
        public void netError() {
            swipeRefreshLayout.setRefreshing(false);
            if (smallCourseAdapter != null) {
                smallCourseAdapter.loadMoreFail();
            }
            statusLayout.showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            swipeRefreshLayout.setRefreshing(false);
            if (smallCourseAdapter != null) {
                smallCourseAdapter.loadMoreFail();
            }
            statusLayout.showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void emptyData() {
            swipeRefreshLayout.setRefreshing(false);
            statusLayout.showStatusView(LoadEnum.DATA,"哦呦，没有该类课程哦！");
        }

        @Override
        public void getCourseSearchListFaild(String tips) {
            swipeRefreshLayout.setRefreshing(false);
            if (smallCourseAdapter != null) {
                smallCourseAdapter.loadMoreFail();
            }
            statusLayout.showStatusView(LoadEnum.SYSTEM,tips);
        }

        // A first page replaces the list reference and scrolls to the top; later pages append.
        // Example with `pageSize` 10 and total 25: pages 1 and 2 leave 10 and 20 rows, so
        // `pageIndex` goes to 2 and then 3; page 3 brings 25, which reaches the total and ends
        // loading.
        @Override
        public void getCourseSearchListSuccess(List<ResultsBean> datas, int nowPage, int total) {
            if (pageIndex == 1) {
                recyclerView.scrollToPosition(0);
                resultsBeans = datas;
            } else {
                resultsBeans.addAll(datas);
            }
            hideStatusView();
            // The adapter is created on the first success only, and its load-more listener asks
            // for `pageIndex`, which the previous success has already advanced.
            if (smallCourseAdapter == null) {
                smallCourseAdapter = new SmallCourseAdapter(resultsBeans);
                smallCourseAdapter.setUiType(1);
                smallCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        smallCoursePresenter.getSmallCourseList(pageIndex,pageSize,cateId,filter);
                    }
                }, recyclerView);
                recyclerView.setAdapter(smallCourseAdapter);
            }else {
                smallCourseAdapter.setNewData(resultsBeans);
            }
            swipeRefreshLayout.setRefreshing(false);
            // 已加载全部数据
            if (resultsBeans.size() >= total) {
                // When everything is loaded, the last row gets its line flag set; an empty list
                // skips this so `get` is never called on index -1.
                if (resultsBeans.size() > 0) {
                    resultsBeans.get(resultsBeans.size() - 1).setShowLine(true);
                }
                // The library's `loadMoreEnd` argument hides the end footer, so lists of six rows
                // or fewer show no "no more data" view.
                smallCourseAdapter.loadMoreEnd(resultsBeans.size() <= 6);
            } else {
                pageIndex++;
                smallCourseAdapter.loadMoreComplete();
            }

        }
    };
    
    /**
     * Also called from `onReloadData`, so it must be repeatable; `filter` keeps its current value
     * on a reload because it is only defaulted while still null.
     */
    @Override
    public void init() {
        screenWidth = DensityUtil.getWindowWidth(this);
        screenHeight = DensityUtil.getWindowHeight(this);
        tvTitle.setText("精品小课");
        tvOfText.setText("仅看新课");
        tvTitle.setVisibility(View.VISIBLE);
        // The launch params may carry a preset category; `cateId` is taken from them below, and
        // the popup's dismiss listener later treats them as the committed selection.
        filterParams = (CourseFilterSearchParams) getIntent().getSerializableExtra("params");
        if (filterParams == null) {
            filterParams = new CourseFilterSearchParams("", "");
        }
        resultsBeans = new ArrayList<>(16);

        cateId = "";
        if (filter == null) {
            filter = "0";
        }
        if (filterParams != null) {
            cateId = filterParams.getCateId();
        }

        // The browse event is uploaded only when a channel value is stored; an empty channel skips
        // reporting.
        String channel = SPUtils.getChannel();
        //精品小课浏览  	V10001
        if(!TextUtils.isEmpty(channel)){
            ChannelUpload courseAnalyzeUpload = new ChannelUpload(cateId,channel);
            String information = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.V10001.getValue(),"精品小课浏览",
                    new Gson().toJson(courseAnalyzeUpload),mContext);
            DataReportNew.getInstance().uploadDatasNew(information,true);
        }
        // `initView` sets the layout manager and refresh listener before the first request, so the
        // success callback can attach an adapter to a ready `RecyclerView`.
        initView();
        showStatusView(LoadEnum.LOADING);
        smallCoursePresenter = new SmallCoursePresenter(this);
        smallCoursePresenter.attachView(smallCourseView);
        pageIndex = 1;
        // The course request and the category request run independently; `allList` stays null
        // until the category callback parses the tree.
        smallCoursePresenter.getSmallCourseList(1,pageSize,cateId,filter);
        mQueryCatePresenter = new QueryCatePresenter(mContext);
        mQueryCatePresenter.attachView(mQueryCateView);
        mQueryCatePresenter.getCate();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    /**
     * Single click handler for the category dropdown, the new-courses toggle and the search entry.
     */
    @OnClick({R.id.rl_show_pop, R.id.rl_on,R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_show_pop: {
                // The popup is built from `allList`, so it cannot open before the category tree
                // has loaded.
                if(allList == null){
                    return;
                }
                //显示精品小课分类窗口
                showCateItemView();
                break;
            }
            case R.id.rl_on: {
                // Reset before the request so the toggled query replaces the list rather than
                // appending to the old pages.
                pageIndex = 1;
                if("1".equals(filter)){
                    filter = "0";
                    ivOn.setImageResource(R.mipmap.icon_shixue_off);
                }else {
                    filter = "1";
                    ivOn.setImageResource(R.mipmap.icon_shixue_on);
                }
                smallCoursePresenter.getSmallCourseList(pageIndex,pageSize,cateId,filter);
                CountUtils.addAppCount(mContext, AppThirdCountEnum.T10024);
                break;
            }
            case R.id.iv_message:{
                SearchCourseActivity.start(mContext);
                //精品小课搜索框  	T10025
                CountUtils.addAppCount(mContext, AppThirdCountEnum.T10025);
                TanZhouAppDataAPI
                        .sharedInstance(mContext)
                        .trackEvent(EventType.CLICK,
                                "SmallCourseActivity",
                                "A-8-E0001");
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds everything through `init`, including new presenter instances and a fresh first-page
     * request.
     */
    @Override
    public void onReloadData() {
        init();
    }

    /**
     * 显示精品小课分类框
     */
    private void showCateItemView() {
        // Each open inflates a new view and new adapters, so popup state lives only in the index
        // fields and the click flags of `allList`.
        ivUpDown.setImageResource(R.mipmap.icon_shape_third_blue);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue1));
        hideDark.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.sort_category_item, null);
        handleCateitemView(view);
        catePopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivUpDown.setImageResource(R.mipmap.icon_shape_third_normal);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.cateTextColor));
                        hideDark.setVisibility(View.GONE);
                        // On close, the first- and second-level click flags from browsing are
                        // cleared. `cateId` is then taken back from `filterParams`, and
                        // `initCLick` re-marks the committed path. Without a `sureSelect`,
                        // unconfirmed taps are undone.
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
        catePopWindow.showAsDropDown(llTopTitle,0,0);

    }

    /**
     * Binds the popup's three columns and their headers. Each header tap picks "all" at its level,
     * clears the deeper levels and commits through `sureSelect`.
     */
    private void handleCateitemView(View view) {
        firstRv = view.findViewById(R.id.rv_first);
        secondRv = view.findViewById(R.id.rv_second);
        thirdRv = view.findViewById(R.id.rv_third);
        first = view.findViewById(R.id.tv_first);
        second = view.findViewById(R.id.tv_second);
        third = view.findViewById(R.id.tv_third);
        sureSelect = view.findViewById(R.id.tv_sure_select);
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(index >= 0){
                    if(allList != null){
                        allList.get(index).setClick(false);
                        firstCourseCateAdapter.setNewData(allList);
                    }
                }
                // -2 marks the first level's "all" entry as chosen, matching what `initCLick` sets
                // for an empty category id.
                index = -2;
                if(secondIndex >= 0){
                    if(secondCates != null){
                        secondCates.get(secondIndex).setClick(false);
                        secondCourseCateAdapter.setNewData(secondCates);
                    }
                }
                secondIndex = -1;
                if(thirdIndex >= 0){
                    if(thirdCates != null){
                        thirdCates.get(thirdIndex).setClick(false);
                        thirdCourseCateAdapter.setNewData(thirdCates);
                    }
                }
                thirdIndex = -1;
                // An empty id asks for courses from every category.
                cateId="";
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
                    if(secondCates != null){
                        secondCates.get(secondIndex).setClick(false);
                        secondCourseCateAdapter.setNewData(secondCates);
                    }
                }
                // Choosing "all" at the second level filters by the parent of the listed
                // second-level items. With an empty list, `cateId` keeps the first-level id set
                // when that item was tapped.
                secondIndex = -2;
                if (thirdIndex >= 0) {
                    if(thirdCates != null){
                        thirdCates.get(thirdIndex).setClick(false);
                        thirdCourseCateAdapter.setNewData(thirdCates);
                    }
                }
                thirdIndex = -1;
                if(secondCates.size() > 0){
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
                    if(thirdCates != null){
                        thirdCates.get(thirdIndex).setClick(false);
                        thirdCourseCateAdapter.setNewData(thirdCates);
                    }
                }
                // Same idea one level down: the third-level "all" commits the parent id of the
                // third-level items, which is the selected second-level category.
                thirdIndex = -2;
                if(thirdCates.size()>0){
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

        // Adapters are filled last, after the columns and layout managers exist, because
        // `initPopData` may expand the second and third columns straight away.
        initPopData();
    }

    /**
     * Searches the tree depth-first for `id`, sets click flags on the path to it and clears them
     * on visited nodes that don't match. It stores the indexes and title through
     * `setButtonAndIndex` and returns the first-level position, or 0 when nothing matches.
     */
    private int initCLick(String id){
        String tem = getString(R.string.cate_string_all);
        if (TextUtils.isEmpty(id)) {
            //首次使用 cateId 为空
            setButtonAndIndex(tem, tem, tem, -2, -1, -1);
            // An empty id first sets every level to the "all" string and indexes (-2, -1, -1). The
            // search then runs with "z", and every visited category whose id differs from "z" gets
            // its flag cleared.
            id = "z";
        }
        // The search stops at the first match, so categories after it keep whatever click flags
        // they already had.
        for (int i = 0; i < allList.size(); i++) {
            Category category1 = allList.get(i);
            if (category1.getId().equals(id)) {
                category1.setClick(true);
                setButtonAndIndex(category1.getName(), tem, tem,i,-2,-1);
                return i;
            } else {
                category1.setClick(false);
            }
            List<Category> descList2 = category1.getCategorys();
            for (int j = 0; j < descList2.size(); j++) {
                Category category2 = descList2.get(j);
                if (category2.getId().equals(id)) {
                    category2.setClick(true);
                    // Ancestors are flagged too, so the popup shows the whole path; a second-level
                    // match yields indexes (i, j, -2), leaving the third level on "all".
                    category1.setClick(true);
                    setButtonAndIndex(category1.getName(), category2.getName(), tem,i,j,-2);
                    return i;
                } else {
                    category2.setClick(false);
                }
                List<Category> descList3 = category2.getCategorys();
                for (int k = 0; k < descList3.size(); k++) {
                    Category category3 = descList3.get(k);
                    if (category3.getId().equals(id)) {
                        category3.setClick(true);
                        category1.setClick(true);
                        category2.setClick(true);
                        setButtonAndIndex(category1.getName(), category2.getName(), category3.getName(),i,j,k);
                        return i;
                    } else {
                        category3.setClick(false);
                    }
                }
            }
        }
        // When nothing matches, the indexes and title keep their earlier values, so in
        // `sureSelect` the title stays "课程列表".
        return 0;
    }
    /**
     * Category tree parsed from the server's "data" array; null until `queryCateSuccess` runs.
     */
    public List<Category> allList;
    private QueryCatePresenter mQueryCatePresenter;
    /**
     * Receives the category tree. Failures switch the whole screen to a status view, and failed
     * queries also toast the message.
     */
    QueryCateView mQueryCateView = new QueryCateView() {
        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void queryCateFailed(String msg) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }

        @Override
        public void queryCateSuccess(JSONObject data) {
            // The `JSONObject` is serialized and parsed again so Gson can map the "data" array
            // into `Category` objects.
            initDataAndClick(data.toString());
        }

        @Override
        public void readCacheFaild() {

        }

        @Override
        public void readCacheSusccess(JSONObject json) {

        }
    };
    private void initDataAndClick(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String rootArray = jsonObject.getJSONArray("data").toString();
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<Category>>() {
            }.getType();
            // `initCLick` runs right after parsing, so the title and indexes reflect the launch
            // category before the popup is ever opened.
            allList = gson.fromJson(rootArray, type);
            initCLick(cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initPopData() {
        try {
            // Re-marks the committed first-level item, because the dismiss listener clears its
            // flag.
            if(index >= 0){
                allList.get(index).setClick(true);
            }
            firstCourseCateAdapter = new FirstCourseCateAdapter(mContext, allList);
            LinearLayoutManager firstManager = new LinearLayoutManager(this);
            firstRv.setLayoutManager(firstManager);
            firstRv.setAdapter(firstCourseCateAdapter);
            firstCourseCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A first-level tap only expands the second column and sets `cateId`; no
                    // request is made until a header, a third-level item or the confirm button
                    // calls `sureSelect`.
                    if (index == position) {
                        return;
                    }
                    int oldIndex = index;

                    // A third level left on "all" no longer applies once the first-level choice
                    // changes, so it goes back to "not in play".
                    if(thirdIndex == -2){
                        thirdIndex = -1;
                    }
                    allList.get(position).setClick(true);
                    if(index >= 0){
                        allList.get(index).setClick(false);
                    }
                    if(secondCates != null && secondIndex>=0){
                        secondCates.get(secondIndex).setClick(false);
                    }
                    // The new first-level choice starts on its second level's "all" entry, with
                    // any earlier second-level flag cleared above.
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
            // When a first-level item is already committed, its second column opens pre-filled,
            // and `initSecondRv` can go on to open the third.
            if (index>= 0) {
                second.setVisibility(View.VISIBLE);
                secondRv.setVisibility(View.VISIBLE);
                secondCates = allList.get(index).getCategorys();
                initSecondRv();
            }
        }catch (Exception e){
            // Any exception while building the popup lists is reported through `LogManager` under
            // `Constant.queryCate` instead of crashing; the popup stays open with whatever was
            // built.
            HashMap<String, String> map = new HashMap<String, String>();
            LogManager.reportExceptionError(map, "", e, Constant.queryCate);
        }

    }

    /**
     * Builds the second column from `secondCates`, using the same flag-and-index pattern as the
     * first column.
     */
    private void initSecondRv() {
        // With no children, level 2 is left without an adapter, so no stale entry can be tapped.
        if(secondCates.size() == 0){
            secondRv.setAdapter(null);
            return;
        }
        // Re-marks the committed second-level item so it shows as selected when the popup reopens.
        if(secondIndex >= 0){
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
                int oldIndex = secondIndex;
                secondCates.get(position).setClick(true);
                if(secondIndex >= 0){
                    secondCates.get(secondIndex).setClick(false);
                }
                secondCourseCateAdapter.setNewData(secondCates);
                secondIndex = position;
                // As with the first level, a second-level tap only records `cateId` and opens the
                // third column; it does not fetch.
                cateId = secondCates.get(position).getId();

                if(thirdCates != null && thirdIndex>=0) thirdCates.get(thirdIndex).setClick(false);
                third.setVisibility(View.VISIBLE);
                thirdRv.setVisibility(View.VISIBLE);
                Category category = secondCates.get(position);
                thirdCates = category.getCategorys();
                // The new third column starts on its "all" entry, with no item chosen.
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
     * Unlike the upper levels, a tap here commits at once, because the third level is the deepest
     * one.
     */
    private void initThirdRv() {

        if(thirdIndex >= 0)
        thirdCates.get(thirdIndex).setClick(true);
        thirdCourseCateAdapter = new ThirdCourseCateAdapter(this, thirdCates);
        thirdRv.setLayoutManager(new LinearLayoutManager(this));
        thirdRv.setAdapter(thirdCourseCateAdapter);
        thirdCourseCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (thirdIndex == position) {
                    return;
                }
                int oldIndex = thirdIndex;
                thirdCates.get(position).setClick(true);
                if(thirdIndex >= 0)
                    thirdCates.get(thirdIndex).setClick(false);
                thirdCourseCateAdapter.setNewData(thirdCates);
                thirdIndex = position;
                cateId = thirdCates.get(thirdIndex).getId();
                // `sureSelect` re-runs `initCLick` with this id, so the indexes end up as (i, j,
                // k) for the tapped item.
                sureSelect();
            }
        });


    }


    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Stores all three indexes together so they stay consistent, then titles the screen with the
     * deepest name that isn't the literal "全部".
     */
    private void setButtonAndIndex(String str1, String str2, String str3,int index,int secondIndex,int thirdIndex) {
        this.index = index;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
        // Example: ("Java", "全部", "全部") shows "Java", while ("Java", "Basics", "全部") shows
        // "Basics".
        if (!"全部".equals(str3)) {
            tvTitle.setText(str3);
        } else if (!"全部".equals(str2)) {
            tvTitle.setText(str2);
        } else {
            tvTitle.setText(str1);
        }
    }

    @Override
    public void onRefresh() {
        //   下拉刷新则重置pageIndex为1
        pageIndex = 1;
        smallCoursePresenter.getSmallCourseList(1, pageSize, cateId, filter);
    }

    /**
     * Commits `cateId` as the active filter and restarts the list from page 1.
     */
    private void sureSelect() {
        //课程列表	T10026
        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10026);
        tvTitle.setText("课程列表");
        // A course name carried in from the launch params is dropped, so a category pick is not
        // combined with an earlier name filter.
        if (!TextUtils.isEmpty(filterParams.getCourseName())) {
            filterParams.setCourseName("");
        }
        // Recomputes the indexes and click flags from the id alone, so state left by the tap
        // handlers is normalized before the popup closes.
        initCLick(cateId);
        // Must happen before `dissmiss`, because the dismiss listener resets `cateId` from
        // `filterParams`; in the other order the new choice would be undone.
        filterParams.setCateId(cateId);
        // The old rows are cleared and the adapter notified at once, so stale courses don't show
        // while page 1 loads.
        resultsBeans.clear();
        if (smallCourseAdapter != null) {
            smallCourseAdapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        smallCoursePresenter.getSmallCourseList(1, pageSize, cateId, filter);
        // Closing triggers the dismiss listener, which re-reads the just-committed id and restores
        // the title's normal color and the dark overlay.
        catePopWindow.dissmiss();



    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
