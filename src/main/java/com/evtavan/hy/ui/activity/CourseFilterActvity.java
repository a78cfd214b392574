/*
 * Shows a paged, two-column grid of courses that match the `CourseFilterParams` passed in the
 * "params" intent extra. Pages are requested through `CourseFilterPresenter`. The
 * `courseFilterView` callbacks fill the adapter, update the "found N courses" summary and advance
 * `pageIndex` until the last page. Pull-to-refresh, the status view's reload and a committed
 * filter dialog all go through `reloadListData`, which starts again from page 1. The dialog is
 * built with the same `filterParams` instance that every request and the title read.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RecyclerViewCourseFilterAdapter;
import com.evtavan.hy.api.module.CourseFilterParams;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.coursefilter.presenter.CourseFilterPresenter;
import com.evtavan.hy.core.coursefilter.view.CourseFilterView;
import com.evtavan.hy.customview.CourseFilterDialog;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseFilterActvity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_filter)
    public ImageView iv_filter;
    @BindView(R.id.tv_filter)
    public TextView tv_filter;
    @BindView(R.id.tv_filter_title)
    public TextView tv_filter_title;
    RecyclerViewCourseFilterAdapter recyclerViewCourseFilterAdapter;
    CourseFilterPresenter courseFilterPresenter;
    /**
     * The next page to request, 1-based. It is advanced only after a page that is not the last, so
     * load-more asks for the following page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private CourseFilterDialog filterDialog;
    /**
     * Accumulates the rows of every loaded page and is emptied on each reload.
     */
    private List<CourseItem> mCourseItems = new ArrayList<>();
    private CourseFilterParams filterParams;
    private String result;
    /**
     * Receives each page result or error for this screen. Every error path stops the refresh
     * spinner before showing its status view.
     */
    CourseFilterView courseFilterView = new CourseFilterView() {
        @Override
        public void getCourseFilterListSuccess(List<CourseItem> courseItems, int totalPage, int totalCount) {
            mCourseItems.addAll(courseItems);
            initData(courseItems);
            hideStatusView();
            // The summary is the filter type followed by the total count. For example, type "X"
            // with 25 matches shows "X共找到 25 门课程".
            result = filterParams.getFilterType();
            result += "共找到 " + totalCount + " 门课程";
            tv_filter.setText(result);
            // With `totalPage` 3, pages 1 and 2 call `loadMoreComplete` and move `pageIndex` to 2
            // and then 3. Page 3 ends load-more, and `pageIndex` stays at 3.
            if (pageIndex == totalPage) {
                recyclerViewCourseFilterAdapter.loadMoreEnd(false);
            } else {
                recyclerViewCourseFilterAdapter.loadMoreComplete();
                pageIndex++;
            }
        }

        @Override
        public void emptyData() {
            mSwipeRefreshLayout.setRefreshing(false);
            showStatusView(LoadEnum.DATA, "暂无课程");
            result = filterParams.getFilterType();
            result += "共找到 0" + " 门课程";
            tv_filter.setText(result);
        }

        @Override
        public void netError() {
            mSwipeRefreshLayout.setRefreshing(false);
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            mSwipeRefreshLayout.setRefreshing(false);
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void getCourseFilterListFaild(String msg) {
            mSwipeRefreshLayout.setRefreshing(false);
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }
    };

    private void initData(List<CourseItem> courseItems) {
        // Page 1 always builds a new adapter, which discards any rows from before a reload. Later
        // pages append to the current adapter. Item clicks are handled by an empty listener.
        if (pageIndex == 1) {
            recyclerViewCourseFilterAdapter = new RecyclerViewCourseFilterAdapter(courseItems);
            recyclerViewCourseFilterAdapter.setOnLoadMoreListener(this, mRecyclerView);
            recyclerViewCourseFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mRecyclerView.setAdapter(recyclerViewCourseFilterAdapter);
        } else {
            recyclerViewCourseFilterAdapter.addData(courseItems);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.iv_filter)
    public void clickFilterIcon() {
        // `init` normally builds the dialog already. This fallback creates one without the commit
        // listener, and the `isShowing` check prevents a second show.
        if (filterDialog == null) {
            filterDialog = new CourseFilterDialog(mContext, filterParams);
        }
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    /**
     * A null params object starts nothing, because `init` reads the extra and uses it without a
     * null check.
     */
    public static void start(Context context, CourseFilterParams params) {
        if (params == null) return;
        Intent intent = new Intent();
        intent.putExtra("params", params);
        intent.setClass(context, CourseFilterActvity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_filter;
    }

    @Override
    public void init() {
        setTitle("课程列表");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        courseFilterPresenter = new CourseFilterPresenter(mContext);
        courseFilterPresenter.attachView(courseFilterView);
        // The extra must be present. `getCategoryName` and every request dereference it directly.
        filterParams = (CourseFilterParams) getIntent().getSerializableExtra("params");
        tv_filter_title.setText(filterParams.getCategoryName());
        showStatusView(LoadEnum.LOADING);
        // The first page is requested before the filter dialog exists. Dialog commits therefore
        // affect only later requests.
        courseFilterPresenter.getCourseFilterList(pageIndex, pageSize, filterParams);
        filterDialog = new CourseFilterDialog(this, filterParams);
        filterDialog.setOnFilterCommitListener(new CourseFilterDialog.OnFilterCommitListener() {

            @Override
            public void onFilterCommit() {
                // Reloads from page 1 with the current filter values, then refreshes the title
                // from the same params object.
                reloadListData();
                tv_filter_title.setText(filterParams.getCategoryName());
                filterDialog.dismiss();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        courseFilterPresenter.getCourseFilterList(pageIndex, pageSize, filterParams);
    }

    @Override
    public void onRefresh() {
        reloadListData();
    }

    private void reloadListData() {
        // The page number is reset and the accumulated rows are cleared before the request. The
        // new first page then rebuilds the adapter in `initData`.
        pageIndex = 1;
        mCourseItems.clear();
        hideStatusView();
        showStatusView(LoadEnum.LOADING);
        courseFilterPresenter.getCourseFilterList(pageIndex, pageSize, filterParams);
    }

    @Override
    public void onReloadData() {
        reloadListData();
    }

}
