// Stand-in for NetEase NIM UIKit (not served by any registry): list adapter that asks for older items at the top and newer at the bottom.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.loadmore.LoadMoreView;

import java.util.List;

public abstract class BaseFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    private RequestLoadMoreListener loadMoreListener;
    private RequestFetchMoreListener fetchMoreListener;
    private LoadMoreView loadMoreView, fetchMoreView;
    private boolean fetching, loading, fetchEnabled = true, loadEnabled = true;

    public BaseFetchLoadAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        super(recyclerView, layoutResId, data);
    }

    public BaseFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener l) {
        loadMoreListener = l;
    }

    public void setOnFetchMoreListener(RequestFetchMoreListener l) {
        fetchMoreListener = l;
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    public void setFetchMoreView(LoadMoreView view) {
        fetchMoreView = view;
    }

    public void setFetchMoreEnable(boolean enable) {
        fetchEnabled = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadEnabled = enable;
    }

    public void fetchMoreComplete(List<T> data) {
        fetching = false;
        if (data != null && !data.isEmpty()) {
            mData.addAll(0, data);
            notifyItemRangeInserted(0, data.size());
        }
        if (fetchMoreView != null) fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void fetchMoreEnd(List<T> data, boolean gone) {
        fetchMoreComplete(data);
        fetchEnabled = false;
        if (fetchMoreView != null) fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    public void fetchMoreFail() {
        fetching = false;
        if (fetchMoreView != null) fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    public void loadMoreComplete(List<T> data) {
        loading = false;
        if (data != null && !data.isEmpty()) {
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
        if (loadMoreView != null) loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreEnd(List<T> data, boolean gone) {
        loadMoreComplete(data);
        loadEnabled = false;
        if (loadMoreView != null) loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == 0 && fetchEnabled && !fetching && fetchMoreListener != null) {
            fetching = true;
            if (fetchMoreView != null) fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            mRecyclerView.post(() -> fetchMoreListener.onFetchMoreRequested());
        } else if (position == mData.size() - 1 && loadEnabled && !loading && loadMoreListener != null) {
            loading = true;
            if (loadMoreView != null) loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            mRecyclerView.post(() -> loadMoreListener.onLoadMoreRequested());
        }
    }
}
