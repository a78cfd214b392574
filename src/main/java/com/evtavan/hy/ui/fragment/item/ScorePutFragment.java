/*
 * Shows a paged list of score records fetched through IntegralUserDetailListPresenter, always
 * requesting with the type argument "2". onViewCreated creates the presenter, attaches the
 * anonymous callback and asks for page 1. Success replaces or appends rows depending on pageIndex,
 * builds the adapter with its load-more listener on the first non-empty result, and then either
 * ends load-more or advances pageIndex. Load-more requests reuse the same presenter and read
 * pageIndex, so the counter must only move after a page has arrived. Failed marks load-more as
 * failed once an adapter exists and otherwise shows a toast.
 */
package com.evtavan.hy.ui.fragment.item;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ScoreRecordPutAdapter;
import com.evtavan.hy.api.module.IntegralUserDetailList;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.mine.presenter.IntegralUserDetailListPresenter;
import com.evtavan.hy.core.mine.view.IntegralUserDetailListView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.util.UIUtils;

import java.util.List;

public class ScorePutFragment extends BaseStatus2Fragment {
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    private IntegralUserDetailListPresenter integralUserDetailListPresenter;
    //当前页
    private int pageIndex = 1;
    //每页条数
    private int pageSize = 10;
    private ScoreRecordPutAdapter adapter;
    /**
     * Accumulated rows: page 1 replaces the reference with the response list, and later pages
     * append to it, so the adapter sees one growing list.
     */
    private List<IntegralUserDetailList.ListBean> list;


    public static ScorePutFragment newInstance(String fragmentType) {
        ScorePutFragment fragment = new ScorePutFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_score_put;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        integralUserDetailListPresenter = new IntegralUserDetailListPresenter(getContext());
        integralUserDetailListPresenter.attachView(integralUserDetailListView);
        // First request; later pages come only from the adapter's load-more listener.
        integralUserDetailListPresenter.getIntegralUserDetailList(pageIndex, pageSize, "2");
    }

    @Override
    public void onReloadData() {
    }


    /**
     * Callback attached in onViewCreated; it receives every page, including those triggered by
     * load-more.
     */
    IntegralUserDetailListView integralUserDetailListView = new IntegralUserDetailListView() {


        @Override
        public void Success(IntegralUserDetailList integralUserDetailList) {

            if (pageIndex == 1) {
                list = integralUserDetailList.getList();
            } else {
                list.addAll(integralUserDetailList.getList());
            }
            if (list != null && list.size() > 0) {
                hideStatusView();
                // The adapter and its load-more listener are created on the first non-empty
                // result and again for a new list view. Later results only hand over the data.
                if (adapter == null || myRecyclerView.getAdapter() != adapter) {
                    adapter = new ScoreRecordPutAdapter(list);
                    myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    myRecyclerView.setAdapter(adapter);
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            //上拉加载更多
                            integralUserDetailListPresenter.getIntegralUserDetailList(pageIndex, pageSize, "2");

                        }
                    }, myRecyclerView);
                } else {
                    // Same adapter, so only the data reference is handed over; the load-more
                    // listener set earlier stays attached.
                    adapter.setNewData(list);
                }

            } else {
                statusLayout.showStatusView(LoadEnum.DATA, "近期未支出过积分噢~");
            }

            // the adapter only exists once some data has been shown
            if (list != null && adapter != null) {
                // With 25 items in total and 10 per page, pages 1 and 2 leave 10 and 20 rows, so
                // pageIndex becomes 2 and then 3; page 3 brings the list to 25, which ends
                // load-more.
                if (list.size() >= integralUserDetailList.getTotalItem()) {
                    //如果数据加载完成，则显示加载完毕
                    adapter.loadMoreEnd(true);
                } else {
                    pageIndex++;
                    adapter.loadMoreComplete();
                }
            }

        }

        @Override
        public void Failed(String content) {
            // Once an adapter exists, a failure is shown as a failed load-more footer that can be
            // retried; before that, only the toast reports it.
            if (adapter != null) {
                adapter.loadMoreFail();
            } else {
                UIUtils.showToast(content);
            }
        }
    };
}
