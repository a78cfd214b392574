/*
 * Shows the user's saved courses and messages as a paged list, with a type filter,
 * pull-to-refresh, load-more and removal of items. getListData asks the presenter for page
 * pageIndex, and the results come back through courseListView. That callback turns each raw item
 * into a typed entry, appends it to the shared multipleItems list and passes the list to the
 * adapter through initAdapter. Each reload (filter pick, swipe, successful removal or status-view
 * retry) resets pageIndex to 1 and clears the list. It also marks any request still in flight as
 * stale through mStaleResponses, so that request's late callback is dropped. mIsLoading blocks
 * overlapping list requests, and each non-stale list callback clears it.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.CollectionCourseAdapter3;
import com.evtavan.hy.api.module.CollectionCourseBeanItem;
import com.evtavan.hy.api.response.CollectionCourseListResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.usercourse.presenter.CollectionCourseListPresenter;
import com.evtavan.hy.core.usercourse.view.CollectionCourseListView;
import com.evtavan.hy.customview.CollectionSelectPopuWindow;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.domain.CollectionMultipleItem;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own load-more listener, swipe-refresh listener and adapter delete callback, so
 * these events lead to getListData, reloadListData or removeCollection.
 */
public class MyCollectionNewActivity extends BaseStatus2Activity implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        CollectionCourseAdapter3.CallBack {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.select_bt)
    LinearLayout btSelect;
    @BindView(R.id.refresh_view)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    private CollectionCourseAdapter3 mCourselistAdapter;
    private CollectionSelectPopuWindow selectPopuWindow;
    /**
     * The 1-based page to request next. It advances only after a full page arrives and goes back
     * to 1 on reload. It also decides whether a failure shows the full-screen status or a toast.
     */
    private int pageIndex = 1;
    /**
     * Filter passed to the presenter: -1 for everything, 1 for messages and 0 for courses, as set
     * by the popup handlers below.
     */
    private int mListType = -1;
    /**
     * True from sending a list request until its non-stale callback runs.
     */
    private boolean mIsLoading = false;
    /**
     * Number of list responses still in flight that a reload has made stale. They are ignored.
     */
    private int mStaleResponses = 0;
    /**
     * A page with fewer raw items than this ends paging.
     */
    private static final int PAGE_SIZE = 10;
    private CollectionCourseListPresenter mCourseListPresenter;
    /**
     * Holds the entries from every page loaded so far and is given to the adapter after each
     * non-empty page.
     */
    private List<CollectionCourseBeanItem> multipleItems;

    @Override
    public int getLayoutId() {
        return R.layout.my_collection_course_list1;
    }

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyCollectionNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onReloadData() {
        reloadListData();
    }

    @Override
    public void init() {
        tvTitle.setText("我的收藏");
        // Must exist before any list callback appends to it.
        multipleItems = new ArrayList<>();
        btSelect.setOnClickListener(mClickListener);
        mCourseListPresenter = new CollectionCourseListPresenter(this);
        // Attached before the first getListData call, because the presenter reports results to
        // courseListView.
        mCourseListPresenter.attachView(courseListView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Enables the swipe refresh only while the first item is fully on screen, so a pull in the
        // middle of the list does not trigger a reload.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Returns -1 when no item is fully visible (for example an empty list), which
                // leaves refresh disabled.
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Requests the first page.
        getListData();
        // Records a screen-open analytics event.
        TanZhouAppDataAPI.sharedInstance(this).trackEvent(EventType.START_APP_SCREEN, "MyCollectionNewActivity", "A-52-V0001");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Does nothing while a request is in flight. reloadListData first marks such a request stale,
     * so a reload still sends a new one.
     */
    private void getListData() {
        if (mIsLoading) {
            return;
        }
        // Only the first page covers the screen with a loading view; later pages rely on the
        // adapter's load-more footer.
        if (pageIndex == 1) {
            statusLayout.showStatusView(LoadEnum.LOADING);
        }
        mIsLoading = true;
        mCourseListPresenter.getCollectionCourseList(pageIndex, PAGE_SIZE, mListType);
    }

    /**
     * On later pages it reuses the adapter and gives it the grown list. On page 1, or before any
     * adapter exists, it builds a new adapter, registers load-more and attaches it to the
     * RecyclerView.
     */
    private void initAdapter() {
        if (pageIndex != 1 && mCourselistAdapter != null) {

            mCourselistAdapter.setNewData(multipleItems);
            mCourselistAdapter.notifyDataSetChanged();
            return;
        }
        mCourselistAdapter = new CollectionCourseAdapter3(multipleItems, this);
        mCourselistAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mCourselistAdapter);
    }

    /***
     * 重新请求数据
     */
    private void reloadListData() {
        showStatusView(LoadEnum.LOADING);
        pageIndex = 1;
        multipleItems.clear();
        // Example: a swipe while page 2 is loading sets the counter to 1, clears the flag and
        // sends a page-1 request. The next list callback to arrive is then dropped and the one
        // after it is handled.
        if (mIsLoading) {
            mStaleResponses++;
            mIsLoading = false;
        }
        getListData();
    }

    /**
     * Receives list and removal results from the presenter.
     */
    CollectionCourseListView courseListView = new CollectionCourseListView() {
        @Override
        public void getCollectionCoursesFaild(int errorCode, String msg) {
            // A stale callback changes no UI and no flag, because a newer request now owns them.
            if (mStaleResponses > 0) {
                mStaleResponses--;
                return;
            }
            progressDialog.dismiss();
            mSwipeRefreshLayout.setRefreshing(false);
            // On page 1, errorCode 1 shows the network status and any other code shows the system
            // status. On later pages the loaded items stay, a toast appears and load-more is
            // marked as failed so the footer can retry.
            if (pageIndex == 1) {
                if (errorCode == 1) {
                    showStatusView(LoadEnum.NET);
                } else {
                    showStatusView(LoadEnum.SYSTEM);
                }
            } else {
                ToastUtils.showShort(errorCode == 1 ? "网络异常" : "系统异常");
                if (mCourselistAdapter != null) {
                    mCourselistAdapter.loadMoreFail();
                }
            }
            mIsLoading = false;
        }

        @Override
        public void getCollectionCoursesSuccess(List<CollectionCourseListResponse.CollectionItem> list, int count) {
            if (mStaleResponses > 0) {
                mStaleResponses--;
                return;
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            progressDialog.dismiss();
            mSwipeRefreshLayout.setRefreshing(false);
            hideStatusView();
            // An empty first page shows the empty-list status instead of the list.
            if (pageIndex == 1 && (list == null || list.size() == 0)) {
                showStatusView(LoadEnum.DATA, "-暂无收藏的课程或消息-");
            } else {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        CollectionCourseBeanItem cBeanItem = null;
                        CollectionCourseListResponse.CollectionItem item = list.get(i);
                        // collectionType 0 becomes a COURSE item. Type 1 is mapped by the msgType
                        // inside its JSON messageContent. Any other type, unknown msgType, blank
                        // content or unparsable JSON adds nothing.
                        if (item.getCollectionType() == 0) {
                            cBeanItem = new CollectionCourseBeanItem(CollectionMultipleItem.COURSE, item);
                        } else if (item.getCollectionType() == 1) {
                            String mesg = item.getMessageContent();
                            if (!TextUtils.isEmpty(mesg)) {
                                try {
                                    JSONObject jsonObject = JSON.parseObject(mesg);
                                    int msgType = jsonObject.getIntValue("msgType");
                                    switch (msgType) {
                                        case 0:
                                            cBeanItem = new CollectionCourseBeanItem(CollectionMultipleItem.TEXT, item);
                                            break;
                                        case 1:
                                            cBeanItem = new CollectionCourseBeanItem(CollectionMultipleItem.IMG ,item);
                                            break;
                                        case 2:
                                            cBeanItem = new CollectionCourseBeanItem(CollectionMultipleItem.VOICE ,item);
                                            break;
                                        case 3:
                                            cBeanItem = new CollectionCourseBeanItem(CollectionMultipleItem.VIDEO ,item);
                                            break;
                                        case 6:
                                            cBeanItem = new CollectionCourseBeanItem(CollectionMultipleItem.FILE ,item);
                                            break;
                                        case 401:
                                            cBeanItem = new CollectionCourseBeanItem(CollectionMultipleItem.T_ZAI ,item);
                                            break;
                                        case 501:
                                            cBeanItem = new CollectionCourseBeanItem(CollectionMultipleItem.LINK ,item);
                                            break;
                                    }
                                    if (null != cBeanItem) {
                                        // Keeps the parsed message JSON on the entry.
                                        cBeanItem.setMessageObject(jsonObject);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        if (null != cBeanItem) {
                            multipleItems.add(cBeanItem);
                        }
                    }
                    // Runs after every non-empty page, even if no item mapped to an entry.
                    initAdapter();
                }
                // The raw page size decides, not the number of mapped entries. With PAGE_SIZE 10,
                // a page of 10 moves pageIndex from 1 to 2 and completes load-more, while a page
                // of 4 calls loadMoreEnd. An empty later page also ends paging here.
                if (list.size() < PAGE_SIZE) {
                    mCourselistAdapter.loadMoreEnd(true);
                    showEndView(true);
                } else {
                    pageIndex++;
                    mCourselistAdapter.loadMoreComplete();
                    showEndView(false);
                }
            }
            mIsLoading = false;
        }

        @Override
        public void removeCollectionFaild(int errorCode, String msg) {
            progressDialog.dismiss();
            mIsLoading = false;
            // Shows the server message only when it is not empty.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        }

        @Override
        public void removeCollectionSuccess(String msg) {
            progressDialog.dismiss();
            mIsLoading = false;
            ToastUtils.showShort("取消收藏成功");
            // After a removal, the list is fetched again from page 1.
            reloadListData();
        }
    };

    /**
     * @param visitable true可见，false不可见
     */
    private void showEndView(boolean visitable) {

    }

    /**
     * Shared by the filter button and by the popup rows, since the popup is built with this same
     * listener.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.select_bt:
                    // The popup is created the first time it is opened and then reused.
                    if (selectPopuWindow == null) {
                        selectPopuWindow = new CollectionSelectPopuWindow(MyCollectionNewActivity.this, mClickListener);
                    }
                    selectPopuWindow.showAsDropDown(btSelect, -20, 10);
                    break;
                case R.id.tv_all:
                    // Each filter option sets the type, reloads from page 1, closes the popup and
                    // updates the label and highlighted index (0 all, 1 messages, 2 courses).
                    mListType = -1;
                    reloadListData();
                    selectPopuWindow.dismiss();
                    tvSelectType.setText("全部");
                    selectPopuWindow.setSelection(0);
                    break;
                case R.id.tv_message:
                    mListType = 1;
                    reloadListData();
                    selectPopuWindow.dismiss();
                    selectPopuWindow.setSelection(1);
                    tvSelectType.setText("消息");
                    break;
                case R.id.tv_course:
                    mListType = 0;
                    reloadListData();
                    selectPopuWindow.dismiss();
                    selectPopuWindow.setSelection(2);
                    tvSelectType.setText("课程");
                    break;
            }

        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Uses the current pageIndex, and does nothing while a request is in flight.
        getListData();
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once; the reload shows the full-screen loading view instead.
        mSwipeRefreshLayout.setRefreshing(false);
        reloadListData();
    }


    @Override
    public void onItemDelete(String id) {
        // Removes the item by id and shows a blocking progress dialog, which the removal callbacks
        // dismiss.
        mCourseListPresenter.removeCollection(id);
        progressDialog.show();
    }
}
