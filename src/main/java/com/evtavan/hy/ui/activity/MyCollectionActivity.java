/*
 * Lists the teachers the user follows, loaded in pages of 10, and opens a NIM one-to-one chat when
 * a row is tapped. init() sets up two presenters: one pages the list into the shared mList, the
 * other cancels a follow. initAdapter() builds the adapter on the first page and otherwise
 * refreshes it from mList. Scrolling to the end requests pageIndex again through
 * onLoadMoreRequested, and pull-up is disabled. Pull-down, a status-view retry and any failed
 * cancel all go through reloadListData(), which resets to page 1 and clears mList.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.CollectionTeacherListAdapter;
import com.evtavan.hy.api.module.ListBean;
import com.evtavan.hy.api.module.UseCollectionBean;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.usercourse.presenter.UserCollectionListPresenter;
import com.evtavan.hy.core.usercourse.presenter.UserCollectionTeacherPresenter;
import com.evtavan.hy.core.usercourse.view.UserCollectionListView;
import com.evtavan.hy.core.usercourse.view.UserCollectionTeacherView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.PullToUPRefreshLayout;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseStatus2Activity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.refresh_view)
    public PullToUPRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    private CollectionTeacherListAdapter mCollectionTeacherListAdapter;
    /**
     * Backing list that accumulates all loaded pages. Both the adapter and the item-click handler
     * index into it.
     */
    private List<ListBean> mList;
    /**
     * The page to request next. It starts at 1 and is reset to 1 by reloadListData().
     */
    private int pageIndex = 1;
    private UserCollectionListPresenter mUserCollectionListPresenter;
    private UserCollectionTeacherPresenter mUserCollectionTeacherPresenter;

    UserCollectionListView mUserCollectionListView = new UserCollectionListView() {
        @Override
        public void getUserCollectionSuccess(UseCollectionBean collectionBean, int page) {
            mSwipeRefreshLayout.stopLoading();
            hideStatusView();
            mList.addAll(collectionBean.getList());
            initAdapter();
            if (page == pageIndex) {
                mCollectionTeacherListAdapter.loadMoreEnd(mList.size() < 6);
            } else {
                pageIndex += 1;
                mCollectionTeacherListAdapter.loadMoreComplete();
            }
        }

        @Override
        public void emptyData() {
            showStatusView(LoadEnum.DATA, "暂无关注");
        }

        @Override
        public void getUserCollectionFaild(String message) {
            showStatusView(LoadEnum.SYSTEM);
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

    UserCollectionTeacherView mUserCollectionTeacherView = new UserCollectionTeacherView() {
        @Override
        public void collectionTeacherSuccess() {
            ToastUtils.showShort("取消成功");
        }

        @Override
        public void collectionTeacherFaild(String message) {
            // The row was already removed locally before the request, so any failure reloads the
            // whole list to bring it back.
            ToastUtils.showShort("取消失败");
            reloadListData();
        }

        @Override
        public void netError() {
            ToastUtils.showShort("网络异常");
            reloadListData();
        }

        @Override
        public void systemError() {
            ToastUtils.showShort("取消失败");
            reloadListData();
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    public void init() {
        tvTitle.setText(R.string.session);
        mList = new ArrayList<>();
        mUserCollectionListPresenter = new UserCollectionListPresenter(this);
        mUserCollectionListPresenter.attachView(mUserCollectionListView);
        mUserCollectionTeacherPresenter = new UserCollectionTeacherPresenter(this);
        mUserCollectionTeacherPresenter.attachView(mUserCollectionTeacherView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Paging comes from the adapter's load-more callback rather than from the layout's pull-up
        // gesture.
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
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly, so it relies on mList matching the rows
                // shown.
                NimUIKit.startP2PSession(MyCollectionActivity.this, mList.get(position).getTeacherId());
                CountUtils.addAppCount(MyCollectionActivity.this, AppCountEnum.C10063);
            }
        });
        mUserCollectionListPresenter.getUserCollectionList(pageIndex, 10);
    }

    /**
     * The adapter is created only for page 1 when none exists yet. This path attaches the
     * load-more and swipe-delete listeners once. Every later call, including after a reload, just
     * passes mList back through setNewData.
     */
    private void initAdapter() {
        if (pageIndex == 1 && mCollectionTeacherListAdapter == null) {
            mCollectionTeacherListAdapter = new CollectionTeacherListAdapter(this, mList);
            mCollectionTeacherListAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mCollectionTeacherListAdapter.setOnDelListener(new CollectionTeacherListAdapter.onSwipeListener() {
                @Override
                public void onDel(int pos, String teacherId) {
                    //添加删除
                    mCollectionTeacherListAdapter.remove(pos);
                    mUserCollectionTeacherPresenter.cancelCollection(teacherId, "2");
                }

                @Override
                public void onTop(int pos) {

                }
            });
            mRecyclerView.setAdapter(mCollectionTeacherListAdapter);
        } else {
            mCollectionTeacherListAdapter.setNewData(mList);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        // Only iv_back does anything. A tv_next click reaches this method but falls through to
        // default.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mUserCollectionListPresenter.getUserCollectionList(pageIndex, 10);
    }

    @Override
    public void onReloadData() {
        reloadListData();
    }

    /**
     * Shows loading and resets paging to page 1. It then empties mList and notifies any existing
     * adapter, so stale rows are not shown while page 1 is fetched again.
     */
    private void reloadListData() {
        showStatusView(LoadEnum.LOADING);
        pageIndex = 1;
        mList.clear();
        if (mCollectionTeacherListAdapter != null) {
            mCollectionTeacherListAdapter.notifyDataSetChanged();
        }
        mUserCollectionListPresenter.getUserCollectionList(pageIndex, 10);
    }
}
