/*
 * Lists the user's courses page by page for the teachType given in the fragment arguments, with
 * pull-to-refresh and load-more. Requests go through UserCourseListPresenter and come back through
 * userCourseListView, which either switches the status view or hands the page to initData to build
 * or extend the adapter. pageIndex is the shared cursor: it is reset to 1 before a fresh load and
 * advanced only after a page that is not the last. Login, logout and label events from EventBus
 * restart the list through init.
 */
package com.evtavan.hy.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RecyclerViewCourseAdapter;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.usercourse.presenter.UserCourseListPresenter;
import com.evtavan.hy.core.usercourse.view.UserCourseListView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListFragment extends BaseStatus2Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    private List<CourseItem> mCourseItemList;
    private RecyclerViewCourseAdapter recyclerViewCourseAdapter;
    private String teachType = "";//课程授课类型
    private int pageIndex = 1;//起始页
    private int pageSize = 10;//每页条数
    UserCourseListPresenter userCourseListPresenter;
    /**
     * Each failure or empty callback stops the swipe spinner itself; on success initData does it.
     */
    UserCourseListView userCourseListView = new UserCourseListView() {
        @Override
        public void emptyData() {
            mSwipeRefreshLayout.setRefreshing(false);
            showStatusView(LoadEnum.DATA);
        }

        @Override
        public void getUserCourseFaild(String msg) {
            mSwipeRefreshLayout.setRefreshing(false);
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }

        @Override
        public void getUserCourseSuccess(List<CourseItem> courseItems, int count) {
            mCourseItemList.addAll(courseItems);
            hideStatusView();
            // initData runs before pageIndex advances, so the first page still sees pageIndex 1
            // and builds a new adapter.
            initData(courseItems);

            // count is treated as a page total: with count 3, pages 1 and 2 advance pageIndex and
            // keep load-more open, and page 3 ends it.
            if (count <= pageIndex) {
                recyclerViewCourseAdapter.loadMoreEnd(false);
            } else {
                pageIndex++;
                recyclerViewCourseAdapter.loadMoreComplete();
            }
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
    };

    //第一页重建适配器，其余页追加数据
    private void initData(List<CourseItem> courseItems) {
        if (pageIndex == 1) {//刷新
            // The adapter starts from this page's list, not mCourseItemList; later pages reach it
            // through addData.
            recyclerViewCourseAdapter = new RecyclerViewCourseAdapter(courseItems, teachType);
            // Attaching load-more to mRecyclerView lets the adapter call onLoadMoreRequested when
            // the end of the list is reached.
            recyclerViewCourseAdapter.setOnLoadMoreListener(this, mRecyclerView);
            recyclerViewCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mRecyclerView.setAdapter(recyclerViewCourseAdapter);
        } else {//加载更多
            recyclerViewCourseAdapter.addData(courseItems);
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Used by swipe refresh and by onReloadData; unlike init, it checks neither login nor
     * teachType.
     */
    private void reloadListData() {
        mCourseItemList.clear();
        pageIndex = 1;
        hideStatusView();
        showStatusView(LoadEnum.LOADING);
        userCourseListPresenter.getUserCourseList(pageIndex, pageSize, teachType);
    }


    public void init() {
        if(!SPUtils.getIsLogin()){
            showStatusView(LoadEnum.LOGIN);
            return;
        }
        mCourseItemList.clear();
        pageIndex = 1;
        showStatusView(LoadEnum.LOADING);
        // Only the two listed values request data; any other value shows the system error view. A
        // null teachType throws NullPointerException, as any switch on a null String does.
        switch (teachType) {
            case "8010":
                userCourseListPresenter.getUserCourseList(pageIndex, pageSize, teachType);
                break;
            case "8011":
                userCourseListPresenter.getUserCourseList(pageIndex, pageSize, teachType);
                break;
            default:
                showStatusView(LoadEnum.SYSTEM);
                break;
        }
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_course_list;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Arguments must be set before the view is created; a null getArguments() would throw
        // here.
        teachType = getArguments().getString("teachType");

        // The list and the attached presenter must exist before register, because a held sticky
        // event can call init during register, and init uses both.
        mCourseItemList = new ArrayList<>();

        userCourseListPresenter = new UserCourseListPresenter(mContext);
        userCourseListPresenter.attachView(userCourseListView);

        // Registered here and unregistered in onDestroyView. Because the subscription is sticky, the
        // last sticky MessageEvent is delivered right away.
        EventBus.getDefault().register(this);
        // If register already delivered a matching event, this is a second init; each call
        // restarts at page 1.
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Other event types are ignored; isAdded skips the restart when the fragment is not
        // attached.
        if (messageEvent.type == EventConstant.LOGIN || messageEvent.type == EventConstant.LOGOUT || messageEvent.type == EventConstant.SHOW_LABEL) {
            if(isAdded()){
                init();
            }
        }
    }

    @Override
    public void onRefresh() {
        reloadListData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex already names the next page, because the last successful response advanced it.
        userCourseListPresenter.getUserCourseList(pageIndex, pageSize, teachType);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onReloadData() {
        // Logged-out users are sent to the login screen instead of retrying.
        if(!SPUtils.getIsLogin()){
            LoginMainActivity.start(mContext);
            return;
        }
        reloadListData();
    }
}
