/*
 * Shows a list screen for one channel whose id arrives as an intent extra set by start(). init()
 * reads that id and shows a fixed cover image for two particular ids. It then builds the
 * presenter, attaches the anonymous view callback and requests the first page. Each success
 * callback replaces the shared row list and creates or refreshes the adapter. Success and failure
 * both stop the refresh spinner, and a status view appears when no rows come back. Pull-to-refresh
 * sends the same request again.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.BillBoardListAdapter;
import com.evtavan.hy.api.response.ActivityChannelListByIdResponse;
import com.evtavan.hy.api.response.HighQualityCoursesResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.main.presenter.SeptemberOperatePresenter;
import com.evtavan.hy.core.main.view.SeptemOperateView;
import com.evtavan.hy.customview.LoadEnum;

import java.util.ArrayList;
import java.util.List;

public class BillBoardActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra key written by start() and read by init(), so both must use this same constant.
     */
    private static final String CHANNELID = "channelId";
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private SeptemberOperatePresenter mSeptemberOperatePresenter;
    /**
     * Both paging values go unchanged into every request, so init() and onRefresh() each ask for
     * page 1 with 10 rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Stays empty only when there is no intent; a missing extra makes getStringExtra return null,
     * which the equals checks in init() tolerate because the literal is the receiver.
     */
    private String mChannelId = "";

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private BillBoardListAdapter mBillBoardListAdapter;
    /**
     * Row list handed to the adapter; each success clears it and fills it again.
     */
    private List<ActivityChannelListByIdResponse.DataBean.ListBean> mList;

    @Override
    public int getLayoutId() {
        return R.layout.item_biilboard_course_view;
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            mChannelId = getIntent().getStringExtra(CHANNELID);
        }
        // Only these two ids replace the cover; any other id, including null, keeps whatever the
        // layout shows.
        if ("147".equals(mChannelId)) {
            ivCover.setImageDrawable(mContext.getResources().getDrawable(R.drawable.boyinbg));
        } else if ("148".equals(mChannelId)) {
            ivCover.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shenyuebg));
        }
        mSeptemberOperatePresenter = new SeptemberOperatePresenter(mContext);
        // The callback is attached before the first request so the presenter has a view to report
        // to.
        mSeptemberOperatePresenter.attachView(mSeptemOperateView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Must exist before the request, because the success callback clears it.
        mList = new ArrayList<>();
        mSeptemberOperatePresenter.getActivityChannelListById(pageIndex, pageSize, mChannelId, false);
    }

    public static void start(Context context, String route) {
        Intent intent = new Intent();
        intent.setClass(context, BillBoardActivity.class);
        intent.putExtra(CHANNELID, route);
        context.startActivity(intent);
    }

    /**
     * Presenter callback object; only the two list callbacks do anything here, and the course
     * callbacks are empty.
     */
    SeptemOperateView mSeptemOperateView = new SeptemOperateView() {
        @Override
        public void highQualityCourseSuccess(HighQualityCoursesResponse highQualityCoursesResponse) {
        }

        @Override
        public void highQualityFailed() {

        }

        @Override
        public void bangDansuccess(ActivityChannelListByIdResponse activityChannelListByIdResponse, boolean isLoadMore, String error) {
            // Clearing first makes each response replace the previous rows, whatever isLoadMore
            // says.
            mList.clear();
            hideStatusView();
            // A null response, data or list skips the copy and leaves the list empty.
            if (activityChannelListByIdResponse != null && activityChannelListByIdResponse.getData() != null && activityChannelListByIdResponse.getData().getList() != null) {
                List<ActivityChannelListByIdResponse.DataBean.ListBean> listBeans = activityChannelListByIdResponse.getData().getList();
                mList.addAll(listBeans);
            }


            // The adapter is created on the first response and reused by later ones.
            if (mBillBoardListAdapter == null) {
                mBillBoardListAdapter = new BillBoardListAdapter(mList);
                recyclerView.setAdapter(mBillBoardListAdapter);
            } else {
                mBillBoardListAdapter.setNewData(mList);
            }

            swipeRefreshLayout.setRefreshing(false);
            // Example: a response with null data leaves size 0, so the empty status view returns
            // right after hideStatusView hid it.
            if (mList == null || mList.size() == 0) {
                showStatusView(LoadEnum.DATA, "\u6682\u65e0\u6570\u636e");
            }
        }

        @Override
        public void bangDanFailed(boolean isLoadMore) {
            // The spinner is stopped on failure too, or it would keep spinning after a failed
            // pull.
            swipeRefreshLayout.setRefreshing(false);
            showStatusView(LoadEnum.DATA, "\u6682\u65e0\u6570\u636e");
        }
    };

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onRefresh() {
        // A refresh repeats the first-page request with isLoadMore false, and the success callback
        // replaces the rows.
        mSeptemberOperatePresenter.getActivityChannelListById(pageIndex, pageSize, mChannelId, false);
    }
}
