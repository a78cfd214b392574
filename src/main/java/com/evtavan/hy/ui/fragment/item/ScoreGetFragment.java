/*
 * Shows the user's points records page by page, asking for pages of 10 with the filter "1",
 * starting in onViewCreated. Each reply goes to integralUserDetailListView, which replaces the
 * list on page 1 and appends to it on later pages. It creates the adapter on the first non-empty
 * result, then ends paging or moves to the next page by comparing the list size with the reported
 * total.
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
import com.evtavan.hy.adapter.ScoreRecordGetAdapter;
import com.evtavan.hy.api.module.IntegralUserDetailList;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.mine.presenter.IntegralUserDetailListPresenter;
import com.evtavan.hy.core.mine.view.IntegralUserDetailListView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.util.UIUtils;

import java.util.List;


public class ScoreGetFragment extends BaseStatus2Fragment {


    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;

    /**
     * Next page to request; it only advances after a page that leaves the list short of the total,
     * so a failed request retries the same page.
     */
    private int pageIndex = 1;
    private IntegralUserDetailListPresenter integralUserDetailListPresenter;
    private int pageSize = 10;
    /**
     * Rows shown so far. On page 1 it is the list taken from the reply itself, and later pages are
     * appended to it.
     */
    private List<IntegralUserDetailList.ListBean> list;
    private ScoreRecordGetAdapter adapter;


    public ScoreGetFragment() {
    }

    public static ScoreGetFragment newInstance(String param) {
        ScoreGetFragment fragment = new ScoreGetFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        integralUserDetailListPresenter = new IntegralUserDetailListPresenter(getContext());
        integralUserDetailListPresenter.attachView(integralUserDetailListView);
        integralUserDetailListPresenter.getIntegralUserDetailList(pageIndex, pageSize, "1");
    }

    IntegralUserDetailListView integralUserDetailListView = new IntegralUserDetailListView() {
        @Override
        public void Success(IntegralUserDetailList detailList) {

            if (pageIndex == 1) {
                list = detailList.getList();
            } else {
                list.addAll(detailList.getList());
            }
            if (list != null && list.size() > 0) {
                hideStatusView();
                // The adapter and its load-more listener are created on the first non-empty result
                // and again for a new list view. Later results pass the list in through setNewData.
                if (adapter == null || myRecyclerView.getAdapter() != adapter) {
                    adapter = new ScoreRecordGetAdapter(list);
                    myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    myRecyclerView.setAdapter(adapter);
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            integralUserDetailListPresenter.getIntegralUserDetailList(pageIndex, pageSize, "1");
                        }
                    }, myRecyclerView);
                } else {
                    adapter.setNewData(list);
                }

            } else {
                // An empty result shows the no-points message in the status layout instead of the
                // list.
                statusLayout.showStatusView(LoadEnum.DATA, "近期未获得过积分噢~");
            }

            // 空数据时列表可能尚未创建
            if (list == null || adapter == null) {
                return;
            }
            // Worked example with a total of 25: after page 1 the list holds 10, so pageIndex
            // becomes 2; after page 3 it holds 25 and load-more is ended.
            if (list.size() >= detailList.getTotalItem()) {
                adapter.loadMoreEnd(true);
            } else {
                pageIndex++;
                adapter.loadMoreComplete();
            }
        }

        @Override
        public void Failed(String msg) {
            // pageIndex is left unchanged. The adapter may not exist yet if the first request
            // failed, hence the null check.
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            UIUtils.showToast(msg);
        }
    };


    @Override
    public int getlayoutId() {
        return R.layout.fragment_score_get;
    }

    @Override
    public void onReloadData() {

    }
}
