/*
 * Shows the items of one study data package, paged ten at a time through StudyDataInfoPresenter,
 * using the package id passed in the launching intent. init reads the id and the optional title,
 * attaches studyDataListView, wires item taps and pull-down refresh, then requests page one.
 * Success callbacks append to mList, create or refresh the adapter in initAdapter and decide
 * whether to advance pageIndex. The adapter's load-more and reloadListData reuse the same id and
 * page state. Tapping an item opens image formats in ShowImageActivity and everything else in
 * SecondActivity.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.StudyDataInfoAdapter;
import com.evtavan.hy.api.module.StudyDataInfo;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.mine.presenter.StudyDataInfoPresenter;
import com.evtavan.hy.core.mine.view.StudyDataInfoView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.PullToUPRefreshLayout;
import com.evtavan.hy.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Study data package detail activity.
 **/
public class StudyDataInfoActivity extends BaseStatus2Activity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.refresh_view)
    public PullToUPRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    /**
     * Next page to request; set back to 1 on reload and advanced only in GetStudySuccess.
     */
    private int pageIndex = 1;
    /**
     * Package id from the intent; null if the extra is absent, and passed unchanged to every
     * request.
     */
    private String materialPackageId;
    private StudyDataInfoAdapter studyDataInfoAdapter;
    private List<StudyDataInfo.ResultsBean> mList;
    private StudyDataInfoPresenter studyDataInfoPresenter;

    /**
     * Both values travel as string extras under the keys that init reads back.
     */
    public static void start(Context context, String materialPackageId, String title) {
        Intent intent = new Intent();
        intent.putExtra("materialPackageId", materialPackageId);
        intent.putExtra("title", title);
        intent.setClass(context, StudyDataInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    public void init() {

        mList = new ArrayList<>();
        materialPackageId = getIntent().getStringExtra("materialPackageId");
        String title = getIntent().getStringExtra("title");
        // An empty or missing title leaves whatever text the layout's title view already has.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        studyDataInfoPresenter = new StudyDataInfoPresenter(this);
        studyDataInfoPresenter.attachView(studyDataListView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-up is off; paging relies on the adapter's load-more callback.
        mSwipeRefreshLayout.setPullUpEnable(false);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The url is converted once and given to whichever screen opens; position indexes
                // mList directly. Format matching is exact and case sensitive, so for example a
                // format of PNG goes to SecondActivity.
                String url = Utils.getImgUrl(mList.get(position).getUrl());
                // images open in the image viewer, everything else in the web page
                if ("png".equals(mList.get(position).getFormat()) || "jpeg".equals(mList.get(position).getFormat()) || "jpg".equals(mList.get(position).getFormat())) {
                    ShowImageActivity.start(mContext, url);
                } else {
                    SecondActivity.start(StudyDataInfoActivity.this, url);
                }

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new PullToUPRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                reloadListData();
            }

            @Override
            public void onPullUpToRefresh() {
            }
        });
        showStatusView(LoadEnum.LOADING);
        // The first request uses pageIndex 1 and the id read above.
        studyDataInfoPresenter.getMaterialPackageDetailById(materialPackageId, pageIndex, 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests pageIndex unchanged; only GetStudySuccess advances it.
        studyDataInfoPresenter.getMaterialPackageDetailById(materialPackageId, pageIndex, 10);
    }

    private void initAdapter() {
        // The adapter is built once, on the first page; after that, including after a reload,
        // setNewData receives the whole accumulated mList.
        if (pageIndex == 1 && studyDataInfoAdapter == null) {
            studyDataInfoAdapter = new StudyDataInfoAdapter(this, mList);
            studyDataInfoAdapter.setOnLoadMoreListener(this, mRecyclerView);
            studyDataInfoAdapter.setOnDelListener(new StudyDataInfoAdapter.onSwipeListener() {
                @Override
                public void onDel(int pos, String id) {
                    // Removes only the adapter row; the id is ignored and nothing is sent to the
                    // presenter.
                    studyDataInfoAdapter.remove(pos);
                }

                @Override
                public void onTop(int pos) {

                }
            });
            mRecyclerView.setAdapter(studyDataInfoAdapter);
        } else {
            studyDataInfoAdapter.setNewData(mList);
        }
    }


    /**
     * Callback sink for StudyDataInfoPresenter, created with the activity so it exists before init
     * attaches it.
     */
    StudyDataInfoView studyDataListView = new StudyDataInfoView() {
        @Override
        public void GetStudyFailed(String errorMsg) {
            ToastUtils.showShort(errorMsg);
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void GetStudySuccess(StudyDataInfo studyDataBean, int page) {
            mSwipeRefreshLayout.stopLoading();
            hideStatusView();
            // Appending first means initAdapter always hands over all rows loaded since the last
            // reset.
            mList.addAll(studyDataBean.getResults());
            initAdapter();
            // An equal page ends load-more with the footer hidden; otherwise pageIndex goes up by
            // one. Example: pageIndex 1 and a reported page of 3 give pageIndex 2, so the next
            // load-more requests page 2 rather than 4.
            if (page == pageIndex) {
                studyDataInfoAdapter.loadMoreEnd(true);
            } else {
                pageIndex++;
                studyDataInfoAdapter.loadMoreComplete();
            }
        }

        @Override
        public void emptyData() {
            // Same empty message as the package list screen.
            showStatusView(LoadEnum.DATA, "您暂时还未获得课程礼包哦");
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

    @Override
    public void onReloadData() {
        reloadListData();
    }

    /**
     * Resets to page one and empties mList, refreshing any existing adapter so old rows disappear
     * while the new first page loads; the adapter object itself is kept.
     */
    private void reloadListData() {
        showStatusView(LoadEnum.LOADING);
        pageIndex = 1;
        mList.clear();
        if (studyDataInfoAdapter != null) {
            studyDataInfoAdapter.notifyDataSetChanged();
        }
        studyDataInfoPresenter.getMaterialPackageDetailById(materialPackageId, pageIndex, 10);
    }

}
