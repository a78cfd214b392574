/*
 * Shows a paged, pull-to-refresh list of courses fetched through
 * SmallCoursePresenter.getOneCourseList, narrowed by a category id and a "0"/"1" trial filter,
 * plus a drop-down popup for choosing that category from a three-tier tree. init starts two
 * independent requests: the course page, answered through smallCourseView, and the category tree,
 * answered through mQueryCateView, which parses it into allList and marks the current choice with
 * initCLick. The popup's tier adapters share index, secondIndex, thirdIndex, secondCates,
 * thirdCates and cateId. Clicks on first- and second-tier items only change these pending values;
 * a tier header, a third-tier item or the confirm button calls sureSelect, which stores cateId in
 * filterParams, reloads page 1 and dismisses. Dismissing without confirming restores the stored
 * category.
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

public class OneCoursesActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.hide_dark_view)
    View hideDark;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.tv_course_type)
    TextView tv_course_type;
    /**
     * Trial filter sent with every course request, either "0" or "1"; the rl_on button flips it.
     */
    private String filter;
    private CustomPopWindow catePopWindow;
    private View headViewFirst;
    private View headViewSecond;
    private View headViewThird;
    private int screenHeight;
    private int screenWidth;
    private RecyclerView firstRv;
    private RecyclerView secondRv;
    private RecyclerView thirdRv;
    private TextView first;
    private TextView second;
    private TextView third;
    private TextView sureSelect;
    private FirstCourseCateAdapter firstCourseCateAdapter;
    private SecondCourseCateAdapter secondCourseCateAdapter;
    private ThirdCourseCateAdapter thirdCourseCateAdapter;
    private List<Category> secondCates;
    private List<Category> thirdCates;
    private QueryCatePresenter mQueryCatePresenter;
    public List<Category> allList;
    public List<Course> list;
    /**
     * Replaced in init before any use; from then on it holds the confirmed category id, which
     * sureSelect writes and the popup's dismiss listener reads back into cateId.
     */
    private CourseFilterSearchParams filterParams = new CourseFilterSearchParams("", "java");
    /**
     * Selected position in allList for the top tier. -1 means nothing is picked and -2 means the
     * tier's header, the "all" choice, was picked. secondIndex and thirdIndex use the same codes
     * for their tiers. A value of 0 or more is a list position whose click flag is kept set while
     * the index holds it.
     */
    private int index = -1;
    private int secondIndex = -1;
    private int thirdIndex = -1;
    private static final String CATE_KEY = "catekey";
    private static final String CATE_NAME = "cateName";
    private static final String CATE_ID = "cateId";
    /**
     * Category id sent with course requests and also the pending choice while the popup is open;
     * an empty string means no category.
     */
    private String cateId;
    private String cateKey;
    private String selectCateId;
    /**
     * Holds every page loaded so far; it is cleared when page 1 is requested from the popup or
     * refresh, or when a page-1 reply arrives.
     */
    private List<ResultsBean> resultsBeans;
    private SmallCourseAdapter smallCourseAdapter;
    /**
     * Next page to request. It is reset to 1 for every new query and advanced only by a success
     * that still leaves items to load.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private SmallCoursePresenter smallCoursePresenter;
    private boolean secondF, thirdF;
    private AllCourseSortAdapter sortAdapter;
    private RecyclerView sortLive;
    private int selectSortIndex =0;
    private NewCourseListPullToRefreshAdapter pullToRefreshAdapter;


    /**
     * Receives the reply to every getOneCourseList call, whether it came from init, refresh, the
     * trial toggle, load-more or sureSelect.
     */
    SmallCourseView smallCourseView = new SmallCourseView() {
        @Override
        public void getCourseSearchListSuccess(List<ResultsBean> datas, int pageIndex, int total) {
            if(OneCoursesActivity.this.pageIndex ==1){
                recyclerView.scrollToPosition(0);
                resultsBeans.clear();
            }
            hideStatusView();
            resultsBeans.addAll(datas);
            // The adapter is built on the first success. Its load-more listener requests whatever
            // page the field holds at that moment, which the else-branch below has already
            // advanced.
            if (smallCourseAdapter == null) {
                smallCourseAdapter = new SmallCourseAdapter(resultsBeans);
                smallCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        smallCoursePresenter.getOneCourseList(OneCoursesActivity.this.pageIndex, pageSize, cateId, filter);
                    }
                }, recyclerView);
                recyclerView.setAdapter(smallCourseAdapter);
            } else {
                smallCourseAdapter.setNewData(resultsBeans);
            }
            swipeRefreshLayout.setRefreshing(false);
            // Once everything is loaded, the last row is flagged to draw its line. loadMoreEnd
            // gets true for six or fewer rows, which in BaseQuickAdapter hides the end footer
            // instead of showing it.
            if (resultsBeans.size() >= total) {
                if (resultsBeans.size() > 0) {
                    resultsBeans.get(resultsBeans.size() - 1).setShowLine(true);
                }
                smallCourseAdapter.loadMoreEnd(resultsBeans.size() <= 6);
            } else {
                OneCoursesActivity.this.pageIndex = OneCoursesActivity.this.pageIndex + 1;
                smallCourseAdapter.loadMoreComplete();
            }
        }

        @Override
        public void getCourseSearchListFaild(String msg) {
            swipeRefreshLayout.setRefreshing(false);
            if (smallCourseAdapter != null) {
                smallCourseAdapter.loadMoreFail();
            }
            statusLayout.showStatusView(LoadEnum.SYSTEM, msg);
        }

        @Override
        public void emptyData() {
            swipeRefreshLayout.setRefreshing(false);
            OneCoursesActivity.this.statusLayout.showStatusView(LoadEnum.DATA, "哦呦，没有该类课程哦！");
        }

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
    };

    /**
     * Looks up the views of a freshly inflated popup and wires the three tier headers and the
     * confirm button. Each header acts as "all" for its tier: it clears the click flags of that
     * tier and the deeper ones, sets that tier's index to -2 and deeper ones to -1, picks the
     * matching cateId and calls sureSelect at once. It ends by building the first tier through
     * initPopData.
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
            public void onClick(View view) {
                // Flags are cleared before the indices are reset, because the indices are the only
                // record of which entries are flagged.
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
                // An empty id means no category, so initCLick inside sureSelect puts the top tier
                // back to its header state, -2, -1, -1.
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
                if (secondIndex >= 0) {
                    if (secondCates != null) {
                        secondCates.get(secondIndex).setClick(false);
                        secondCourseCateAdapter.setNewData(secondCates);
                    }
                }
                secondIndex = -2;
                if (thirdIndex >= 0) {
                    if (thirdCates != null) {
                        thirdCates.get(thirdIndex).setClick(false);
                        thirdCourseCateAdapter.setNewData(thirdCates);
                    }
                }
                thirdIndex = -1;
                // secondCates must already be set by a top-tier choice here. The cate id becomes
                // the pid of its first entry, which the code uses as the id for the whole tier. If
                // the tier is empty, cateId keeps its previous value.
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
            public void onClick(View view) {
                if (thirdIndex >= 0) {
                    if (thirdCates != null) {
                        thirdCates.get(thirdIndex).setClick(false);
                        thirdCourseCateAdapter.setNewData(thirdCates);
                    }
                }
                thirdIndex = -2;

                // thirdCates must already be set by a second-tier choice; as above, the first
                // entry's pid stands for the whole tier, and an empty tier leaves cateId
                // unchanged.
                if (thirdCates.size() > 0) {
                    cateId = thirdCates.get(0).getPid();
                }
                sureSelect();
            }
        });
        sureSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureSelect();
            }
        });
        firstRv.setLayoutManager(new LinearLayoutManager(this));
        secondRv.setLayoutManager(new LinearLayoutManager(this));
        thirdRv.setLayoutManager(new LinearLayoutManager(this));
        initPopData();
    }

    /**
     * Walks the tree depth first, clearing click flags until it finds the entry whose id equals
     * cateId. It then flags that entry and its ancestors, stores their positions through
     * setButtonAndIndex with the next deeper tier at -2, and returns the top-level position.
     * Entries after the match are not visited, so their flags stay as they were. With no match it
     * returns 0 and leaves indices and title unchanged. For an id equal to allList[1]'s second
     * child, the indices become 1, 1, -2. allList and every getCategorys list must be non-null.
     */
    private int initCLick(String cateId) {
        String all = getString(R.string.cate_string_all);
        // An empty id selects the top-tier header. The local id is then replaced, so the walk
        // still runs and clears every flag, and the indices stay -2, -1, -1 unless some entry's id
        // equals the replacement.
        if (TextUtils.isEmpty(cateId)) {
            setButtonAndIndex(all, all, all, -2, -1, -1);
            cateId = "z";
        }
        for (int i = 0; i < allList.size(); i++) {
            Category allList1 = allList.get(i);

            if (allList1.getId().equals(cateId)) {
                allList1.setClick(true);
                setButtonAndIndex(allList1.getName(), all, all, i, -2, -1);
                return i;
            } else {
                allList1.setClick(false);
            }
            List<Category> second = allList1.getCategorys();
            for (int z = 0; z < second.size(); z++) {
                Category twoAllList1 = second.get(z);

                if (twoAllList1.getId().equals(cateId)) {
                    twoAllList1.setClick(true);
                    allList1.setClick(true);
                    setButtonAndIndex(allList1.getName(), twoAllList1.getName(), all, i, z, -2);
                    return i;
                } else {
                    twoAllList1.setClick(false);
                }
                List<Category> thrids = twoAllList1.getCategorys();
                for (int h = 0; h < thrids.size(); h++) {
                    Category thridsH = thrids.get(h);

                    if (thridsH.getId().equals(cateId)) {
                        thridsH.setClick(true);
                        allList1.setClick(true);
                        twoAllList1.setClick(true);
                        setButtonAndIndex(allList1.getName(), twoAllList1.getName(), thridsH.getName(), i, z, h);
                        return i;
                    } else {
                        thridsH.setClick(false);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Parses the "data" array of the category reply into allList with Gson, then marks the current
     * cateId. A JSONException is only printed and leaves allList as it was, so while it is still
     * null the popup button does nothing.
     */
    private void initDataAndClick(String dataStr) {
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            allList = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<Category>>() {
            }.getType());
            initCLick(cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for the category-tree request; only success changes state, and both cache
     * callbacks do nothing.
     */
    QueryCateView mQueryCateView = new QueryCateView() {

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void queryCateFailed(String msg) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }



        @Override
        public void queryCateSuccess(JSONObject dataStr) {
            initDataAndClick(dataStr.toString());
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void readCacheFaild() {
        }

        @Override
        public void readCacheSusccess(JSONObject object) {
        }
    };
    /**
     * Builds the first tier from allList. If a top-level entry is already selected, it also
     * rebuilds the second tier, and through it the third, so a reopened popup shows the stored
     * path. Any exception, such as a null allList or an index beyond its size, is reported through
     * LogManager and leaves the popup partly filled.
     */
    private void initPopData() {
        try {
            if (index >= 0) {
                allList.get(index).setClick(true);
            }
            firstCourseCateAdapter = new FirstCourseCateAdapter(mContext, allList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            firstRv.setLayoutManager(layoutManager);
            firstRv.setAdapter(firstCourseCateAdapter);

            firstCourseCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicking the current choice again does nothing. Otherwise the new entry is
                    // flagged, the old one and any flagged second-tier entry are cleared, and
                    // secondIndex becomes -2 so the second tier starts in its "all" state. cateId
                    // takes the new entry's id, but no search runs until the user confirms or
                    // picks deeper. The third tier is hidden because its list belonged to the old
                    // choice.
                    if (OneCoursesActivity.this.index == position) {
                        return;
                    }
                    int oldIndex = OneCoursesActivity.this.index;
                    // A pending third-tier "all" choice no longer applies once the top tier
                    // changes.
                    if (thirdIndex == -2) {
                        thirdIndex = -1;
                    }

                    allList.get(position).setClick(true);
                    if (OneCoursesActivity.this.index >= 0) {
                        allList.get(OneCoursesActivity.this.index).setClick(false);
                    }
                    if (secondCates != null && secondIndex >= 0) {
                        secondCates.get(secondIndex).setClick(false);
                    }
                    secondIndex = -2;
                    adapter.setNewData(allList);
                    cateId = allList.get(position).getId();
                    OneCoursesActivity.this.index = position;
                    Category topTier = allList.get(position);
                    secondCates = topTier.getCategorys();
                    second.setVisibility(View.VISIBLE);
                    OneCoursesActivity.this.secondRv.setVisibility(View.VISIBLE);
                    OneCoursesActivity.this.thirdRv.setVisibility(View.INVISIBLE);
                    OneCoursesActivity.this.third.setVisibility(View.INVISIBLE);
                    initSecondRv();
                }
            });

            if (index >= 0) {
                second.setVisibility(View.VISIBLE);
                OneCoursesActivity.this.secondRv.setVisibility(View.VISIBLE);
                secondCates = allList.get(index).getCategorys();
                initSecondRv();
            }
        } catch (Exception e) {
            LogManager.reportExceptionError(new HashMap<>(), "", e, Constant.queryCate);
        }

    }

    /**
     * Builds the second tier from secondCates, which must be non-null, and re-flags the entry at
     * secondIndex. If that index holds a position, it ends by building the third tier for that
     * entry, so a stored path reappears down to the last tier.
     */
    private void initSecondRv() {
        // With no second-tier children, this tier is left without an adapter or click handling.
        if (secondCates.size() == 0) {
            secondRv.setAdapter(null);
            return;
        }
        if (secondIndex >= 0) {
            secondCates.get(secondIndex).setClick(true);
        }
        secondCourseCateAdapter = new SecondCourseCateAdapter(OneCoursesActivity.this, secondCates);
        secondRv.setLayoutManager(new LinearLayoutManager(OneCoursesActivity.this));
        secondRv.setAdapter(secondCourseCateAdapter);
        secondCourseCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirrors the top-tier click one level down: it ignores a repeat, moves the flag,
                // sets cateId, clears any flagged third-tier entry, and shows the chosen entry's
                // children with thirdIndex at -2.
                if (secondIndex == position) {
                    return;
                }
                int oldIndex = secondIndex;
                secondCates.get(position).setClick(true);
                if (secondIndex >= 0) {
                    secondCates.get(secondIndex).setClick(false);
                }
                secondCourseCateAdapter.setNewData(secondCates);
                secondIndex = position;
                cateId = secondCates.get(position).getId();

                if (thirdCates != null) {
                    if (thirdIndex >= 0) {
                        thirdCates.get(thirdIndex).setClick(false);
                    }
                }
                OneCoursesActivity.this.third.setVisibility(View.VISIBLE);
                OneCoursesActivity.this.thirdRv.setVisibility(View.VISIBLE);
                Category second = secondCates.get(position);
                thirdCates = second.getCategorys();
                thirdIndex = -2;

                initThirdRv();
            }
        });
        if (secondIndex >= 0) {
            third.setVisibility(View.VISIBLE);
            OneCoursesActivity.this.thirdRv.setVisibility(View.VISIBLE);
            Category second = secondCates.get(secondIndex);
            thirdCates = second.getCategorys();
            initThirdRv();
        }
    }

    /**
     * There is no empty check here: thirdCates must be non-null, and an empty list just gives an
     * empty tier. A third-tier click is a final choice, so it sets cateId and applies it at once
     * through sureSelect.
     */
    private void initThirdRv() {
        if (thirdIndex >= 0) {
            thirdCates.get(thirdIndex).setClick(true);
        }
        thirdCourseCateAdapter = new ThirdCourseCateAdapter(OneCoursesActivity.this, thirdCates);
        thirdRv.setLayoutManager(new LinearLayoutManager(OneCoursesActivity.this));
        thirdRv.setAdapter(thirdCourseCateAdapter);

        thirdCourseCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (thirdIndex == position) {
                    return;
                }
                int oldIndex = thirdIndex;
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_course;
    }


    /**
     * Resets the screen state and starts both requests, with the loading view shown until a
     * callback replaces it. onReloadData calls it again, so a reload after an error recreates both
     * presenters, sets filter back to "0" and takes cateId from filterParams again.
     */
    @Override
    public void init() {
        screenWidth = DensityUtil.getWindowWidth(this);
        screenHeight = DensityUtil.getWindowHeight(this);
        tv_course_type.setText("一元好课");
        tv_course_type.setVisibility(View.VISIBLE);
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
        showStatusView(LoadEnum.LOADING);
        smallCoursePresenter = new SmallCoursePresenter(this);
        smallCoursePresenter.attachView(smallCourseView);
        pageIndex=1;
        // The course page and the category tree are requested independently, so either reply may
        // come first; the popup can open only once allList is set.
        smallCoursePresenter.getOneCourseList(pageIndex, pageSize, cateId, filter);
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

    /**
     * The list is emptied and the adapter notified first, so old rows vanish at once; then page 1
     * is reloaded with the current category and filter.
     */
    @Override
    public void onRefresh() {
        resultsBeans.clear();
        if (smallCourseAdapter != null) {
            smallCourseAdapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        smallCoursePresenter.getOneCourseList(pageIndex, pageSize, cateId, filter);
    }



    @Override
    public void onReloadData() {
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_message,R.id.rl_show_pop,R.id.rl_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                SearchCourseActivity.start(mContext);
                CountUtils.addAppCount(mContext, AppThirdCountEnum.T10028);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "OneCoursesActivity", "A-9-E0001");
                break;
                //分类顶部弹出
            case R.id.rl_show_pop:
                // The popup needs the category tree, so the tap is ignored until queryCateSuccess
                // has filled allList.
                if (allList == null) {
                    return;
                }
                showCateItemView();
                break;
                //试学开关
            case R.id.rl_on:
                // The toggle does not clear the list itself; the page-1 reply clears it when it
                // arrives.
                pageIndex = 1;
                if ("1".equals(filter)) {
                    filter = "0";
                    ivOn.setImageResource(R.mipmap.icon_shixue_off);
                } else {
                    filter = "1";
                    ivOn.setImageResource(R.mipmap.icon_shixue_on);
                }
                smallCoursePresenter.getOneCourseList(pageIndex, pageSize, cateId, filter);
                CountUtils.addAppCount(mContext, AppThirdCountEnum.T10029);
                break;
            default:
                break;
        }
    }

    /**
     * Bound by ButterKnife like the other views; the trial toggle swaps its image to match filter.
     */
    @BindView(R.id.iv_on) ImageView ivOn;
    /**
     * Each opening inflates a new popup view and rebuilds every tier adapter from the current
     * indices. While it is open, the arrow and title turn blue and the dark overlay is shown.
     */
    private void showCateItemView() {
        ivUpDown.setImageResource(R.mipmap.icon_shape_third_blue);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue1));
        hideDark.setVisibility(View.VISIBLE);
        View firstView = LayoutInflater.from(OneCoursesActivity.this).inflate(R.layout.sort_category_item, null);
        handleCateitemView(firstView);
        // The popup spans the full width below the title bar. The dimmed overlay and blue title
        // last until the dismiss listener restores them.
        catePopWindow = new CustomPopWindow.PopupWindowBuilder(OneCoursesActivity.this)
                .setView(firstView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivUpDown.setImageResource(R.mipmap.icon_shape_third_normal);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.cateTextColor));
                        hideDark.setVisibility(View.GONE);
                        // Dismissing, whether by an outside touch or by sureSelect, clears the
                        // flags of the pending choices and resets cateId from filterParams, and
                        // initCLick re-marks the stored path. Closing without confirming therefore
                        // discards pending tier clicks. After sureSelect, the stored id already
                        // equals the applied one, so nothing changes.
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
     * context 跳转
     *
     * @param context
     */
    public static void start(Context context) {
        // Launches the screen with no extras.
        Intent intent = new Intent();
        intent.setClass(context, OneCoursesActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the three tier indices and sets the bar's title to the deepest name that differs from
     * the literal it is compared with: the third name if it differs, otherwise the second,
     * otherwise the first.
     */
    private void setButtonAndIndex(String frist, String second, String thrid, int frishIndex, int secondIndex, int thridIndex) {
        this.index = frishIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thridIndex;
        if (!"全部".equals(thrid)) {
            tvTitle.setText(thrid);
        } else {
            if (!"全部".equals(second)) {
                tvTitle.setText(second);
            } else {
                tvTitle.setText(frist);
            }
        }
    }



    /**
     * Applies cateId. The interim title set here stays only when initCLick finds no match, since a
     * match or an empty id rewrites it. The method clears any course name in filterParams,
     * re-marks the tree, stores cateId, empties the list and reloads page 1, then dismisses.
     * setCateId must run before the dismiss, because the dismiss listener copies filterParams back
     * into cateId; in the other order the choice would revert to the previous category.
     */
    private void sureSelect() {
        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10030);
        tvTitle.setText("课程列表");
        if (!TextUtils.isEmpty(filterParams.getCourseName()))
            filterParams.setCourseName("");

        initCLick(cateId);

        filterParams.setCateId(cateId);
        resultsBeans.clear();
        if (smallCourseAdapter != null) {
            smallCourseAdapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        smallCoursePresenter.getOneCourseList(pageIndex, pageSize, cateId, filter);
        // catePopWindow is set here because sureSelect is only reached from controls inside the
        // open popup.
        catePopWindow.dissmiss();
    }


}
