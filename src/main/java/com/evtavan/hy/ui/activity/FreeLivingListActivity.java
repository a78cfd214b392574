/*
 * Shows a paged, pull-to-refresh list of free live courses, with every page request going through
 * one presenter. init wires the views and asks for page 1. Swipe-to-refresh, the reload hook and
 * the adapter's load-more callback send further requests. Replies arrive in the anonymous callback
 * object, which appends rows, advances mPageIndex and turns load-more off once a short or empty
 * page arrives. mPageIndex, uuid and oldUuid are shared by every request path.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.FreeLivingAdapter;
import com.evtavan.hy.api.response.FreeLivingListData;
import com.evtavan.hy.api.response.RecommendCourseResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.FreeLivingListPresenter;
import com.evtavan.hy.core.course.view.FreeLivingListView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.ArrayList;
import java.util.List;

public class FreeLivingListActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener{
    private static final String TAG = "FreeLivingListActivity";

    private List<RecommendCourseResponse.Course> mList = new ArrayList<>();
    /**
     * Rows loaded since the last refresh, in arrival order; page 1 clears it, later pages append,
     * and the whole list goes to the adapter each time.
     */
    private List<FreeLivingListData.ResultsBean> mDatas = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it moves only after a non-empty page arrives, so a
     * failed page is asked for again at the same index, and the callbacks read 1 as "first page
     * not loaded yet".
     */
    private int mPageIndex = 1;
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private final int PAGE_SIZE = 20;
    private FreeLivingAdapter mFreeLivingAdapter;
    private boolean isLoading = false;
    private boolean hasNoMore = false;
    /**
     * Sent with every request; each refresh moves it into oldUuid and draws a fresh one, so the
     * presenter gets both the current and the previous id.
     */
    private String uuid;
    private String oldUuid;
    private int totalPage = 0;
    private FreeLivingListPresenter mFreeLivingListPresenter;
    public static void start(Context context){
        Intent intent=new Intent();
        intent.setClass(context,FreeLivingListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_living;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        tvTitle.setText("免费直播");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first request carries a fresh id and an empty previous id; only onRefresh fills
        // oldUuid.
        uuid = StringUtil.getUUID();
        oldUuid = "";
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCourseActivity.start(FreeLivingListActivity.this);
                TanZhouAppDataAPI.sharedInstance(FreeLivingListActivity.this.mContext).trackEvent(EventType.CLICK,
                        "FreeLivingListActivity","A-12-E0001");
            }
        });
        showStatusView(LoadEnum.LOADING);
        mFreeLivingListPresenter = new FreeLivingListPresenter(this);
        mFreeLivingListPresenter.attachView(mFreeLivingListView);
        mFreeLivingListPresenter.getLivingCourseList(mPageIndex,PAGE_SIZE,uuid,oldUuid);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mFreeLivingAdapter = new FreeLivingAdapter(new ArrayList<>());
        mFreeLivingAdapter.setmActivity(this);
        // Load-more asks for the current mPageIndex with the current ids, so a retry after
        // loadMoreFail repeats the same page.
        mFreeLivingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mFreeLivingListPresenter.getLivingCourseList(mPageIndex,PAGE_SIZE,uuid,oldUuid);
            }
        },mRecyclerView);
        mRecyclerView.setAdapter(mFreeLivingAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRefresh() {
        // The old id must be captured before the new one is drawn, or it would be lost.
        oldUuid = uuid;
        uuid = StringUtil.getUUID();
        mPageIndex = 1;
        // A short last page may have switched load-more off, so the fresh list enables it again.
        mFreeLivingAdapter.setEnableLoadMore(true);
        mFreeLivingListPresenter.getLivingCourseList(mPageIndex,PAGE_SIZE,uuid,oldUuid);
    }
    /**
     * Reloading after an error is a full refresh: ids rotate and paging restarts at 1.
     */
    @Override
    public void onReloadData() {
        this.onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }


    FreeLivingListView mFreeLivingListView = new FreeLivingListView() {
        @Override
        public void getLivingListFailed(String msg) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
            // Page 1 means nothing has loaded yet or a refresh is reloading, so the status view is
            // removed; later pages report through the load-more footer.
            if(mPageIndex==1){
                hideStatusView();
            } else {
                mFreeLivingAdapter.loadMoreFail();
            }
        }

        @Override
        public synchronized void getLivingListSuccess(FreeLivingListData freeLivingListData) {
            mSwipeRefreshLayout.setRefreshing(false);
            hideStatusView();
            // A null response only clears the spinner and status view; list, page index and
            // load-more state stay unchanged.
            if (freeLivingListData != null) {
                if(freeLivingListData.getResults()!=null&&freeLivingListData.getResults().size()>0){
                    // Example: 20 rows keeps load-more on, while 7 rows marks the last page and
                    // turns it off; the 7 rows are still added.
                    if (freeLivingListData.getResults().size() < PAGE_SIZE) {
                        hasNoMore = true;
                        mFreeLivingAdapter.setEnableLoadMore(false);
                    }
                    // Page 1 replaces the list (first load or refresh); other pages append.
                    if(mPageIndex==1){
                        mDatas.clear();
                    }
                    mDatas.addAll(freeLivingListData.getResults());
                    mFreeLivingAdapter.setNewData(mDatas);
                    // Advanced only after rows were added; after page 1 with 20 rows it becomes 2
                    // for the next load-more.
                    ++mPageIndex;
                }else{
                    hasNoMore = true;
                    mFreeLivingAdapter.setEnableLoadMore(false);
                }
            }
        }

        @Override
        public void netError() {
            mSwipeRefreshLayout.setRefreshing(false);
            // Network errors on page 1 replace the screen with the network-error state; later
            // pages only mark the footer failed.
            if(mPageIndex==1){
                showStatusView(LoadEnum.NET);
            } else {
                mFreeLivingAdapter.loadMoreFail();
            }
        }

        @Override
        public void systemError() {
            mSwipeRefreshLayout.setRefreshing(false);
            if(mPageIndex==1){
                showStatusView(LoadEnum.SYSTEM);
            } else {
                mFreeLivingAdapter.loadMoreFail();
            }
        }
    };

}
