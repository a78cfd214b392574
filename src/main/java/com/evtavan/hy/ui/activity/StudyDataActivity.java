/*
 * Shows a paged list of the user's study data packages, loaded ten at a time through
 * StudyDataListPresenter. init attaches the anonymous studyDataListView to the presenter and
 * requests page one. Results arrive in GetStudySuccess, which appends them to mList, creates or
 * refreshes the adapter through initAdapter and decides whether to advance pageIndex. Later pages
 * are requested by the adapter's load-more callback, while pull-down refresh and the base class's
 * reload hook reset everything through reloadListData. mList and pageIndex are the state all these
 * paths share and change.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.StudyDataAdapter;
import com.evtavan.hy.api.module.StudyDataBean;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.mine.presenter.StudyDataListPresenter;
import com.evtavan.hy.core.mine.view.StudyDataListView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.PullToUPRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * My study data activity.
 **/
public class StudyDataActivity extends BaseStatus2Activity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.refresh_view)
    public PullToUPRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    /**
     * Next page number to request; starts at 1, is set back to 1 by reloadListData and is only
     * increased in GetStudySuccess.
     */
    private int pageIndex = 1;

    private StudyDataAdapter studyDataAdapter;
    /**
     * Rows accumulated from every page loaded since the last reset; handed to the adapter when it
     * is created and again on each later success.
     */
    private List<StudyDataBean.ResultsBean> mList;
    private StudyDataListPresenter studyDataListPresenter;

    /**
     * Launches this screen with no extras; everything it shows comes from the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StudyDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    public void init() {
        tvTitle.setText("课程礼包");
        mList = new ArrayList<>();
        // studyDataListView is a field initialised when the activity is constructed, so it already
        // exists when it is attached here.
        studyDataListPresenter = new StudyDataListPresenter(this);
        studyDataListPresenter.attachView(studyDataListView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-up on the refresh layout is off; further pages come from the adapter's load-more
        // callback instead.
        mSwipeRefreshLayout.setPullUpEnable(false);
        mSwipeRefreshLayout.setOnRefreshListener(new PullToUPRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                reloadListData();
            }

            @Override
            public void onPullUpToRefresh() {
            }
        });
        // The loading status covers the list until GetStudySuccess hides it or a failure callback
        // replaces it.
        showStatusView(LoadEnum.LOADING);
        studyDataListPresenter.getMaterialPackageList(pageIndex, 10);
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
        // Requests pageIndex as it stands; it is not increased here, only in GetStudySuccess.
        studyDataListPresenter.getMaterialPackageList(pageIndex, 10);

    }

    private void initAdapter() {
        // The adapter is built once, on the first page; every later success, including one after a
        // reload, hands it the whole accumulated mList through setNewData.
        if (pageIndex == 1 && studyDataAdapter == null) {
            studyDataAdapter = new StudyDataAdapter(this, mList);
            studyDataAdapter.setOnLoadMoreListener(this, mRecyclerView);
            studyDataAdapter.setOnDelListener(new StudyDataAdapter.onSwipeListener() {
                @Override
                public void onDel(int pos, String id) {
                    // Removes the row only from the adapter; the id is not used and no request
                    // goes to the presenter.
                    studyDataAdapter.remove(pos);
                }

                @Override
                public void onTop(int pos) {

                }
            });
            mRecyclerView.setAdapter(studyDataAdapter);
        } else {
            studyDataAdapter.setNewData(mList);
        }
    }


    /**
     * Receives the presenter's outcomes and maps each failure kind to its own status view.
     */
    StudyDataListView studyDataListView = new StudyDataListView() {
        @Override
        public void GetStudyFailed(String errorMsg) {
            ToastUtils.showShort(errorMsg);
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void GetStudySuccess(StudyDataBean studyDataBean, int page) {
            mSwipeRefreshLayout.stopLoading();
            hideStatusView();
            // Appending before initAdapter means the adapter always receives all rows loaded so
            // far.
            mList.addAll(studyDataBean.getResults());
            initAdapter();
            // A reported page equal to pageIndex ends load-more and hides its footer; any other
            // value raises pageIndex by one. Example: with pageIndex 1, a reported page of 1 stops
            // paging, while a reported page of 2 sets pageIndex to 2, so the next load-more asks
            // for page 2.
            if (page == pageIndex) {
                studyDataAdapter.loadMoreEnd(true);
            } else {
                pageIndex++;
                studyDataAdapter.loadMoreComplete();
            }
        }

        @Override
        public void emptyData() {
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

    private void reloadListData() {
        showStatusView(LoadEnum.LOADING);
        // pageIndex back to 1 and an empty mList make the next success rebuild the list from page
        // one; an existing adapter is kept but refreshed now, so old rows disappear while loading.
        pageIndex = 1;
        mList.clear();
        if (studyDataAdapter != null) {
            studyDataAdapter.notifyDataSetChanged();
        }
        studyDataListPresenter.getMaterialPackageList(pageIndex, 10);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
