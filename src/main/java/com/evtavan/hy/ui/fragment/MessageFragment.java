package com.evtavan.hy.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RecyclerViewCourseAdapter;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.api.response.HotRecommendCateResponse;
import com.evtavan.hy.base.BaseStatusFragment;
import com.evtavan.hy.core.main.presenter.QueryHotRecommendPresenter;
import com.evtavan.hy.core.main.view.HotReccomendCateView;
import com.evtavan.hy.core.usercourse.presenter.UserCourseListPresenter;
import com.evtavan.hy.core.usercourse.view.UserCourseListView;
import com.evtavan.hy.customview.MaxInitGridView;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.SearchCourseActivity;
import com.evtavan.hy.ui.activity.SearchCourseNewActivity;
import com.evtavan.hy.ui.activity.SessionActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.ViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's courses, filtered by teaching method (all, live "8010", video "8011").
 * Without courses, hot categories are offered as search entries; logged-out users see a login
 * button.
 */
public class MessageFragment extends BaseStatusFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final String[] SORT_NAMES = {"全部课程", "直播课", "视频课"};
    private static final String[] SORT_TYPES = {"", "8010", "8011"};
    private static final int PAGE_SIZE = 10;

    ImageView mainIvSearch;
    ImageView mainIvMessage;
    TextView mainTvTitle;
    RelativeLayout mainTopBar;
    LinearLayout mineContent;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout llRv;
    LinearLayout llIsLogin;
    ScrollView svNodata;
    Button btLogin;
    MaxInitGridView mgvData;
    TextView tvSortName;
    ImageView ivSort;
    LinearLayout llSortContent;
    ImageView ivBg;

    private int mSortIndex;
    private int mPageIndex = 1;
    private RecyclerViewCourseAdapter mAdapter;
    private UserCourseListPresenter mCoursePresenter;
    private QueryHotRecommendPresenter mHotPresenter;
    private final List<String> mHotNames = new ArrayList<>();

    @Override
    public int getlayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainTvTitle.setText("我的课程");
        llSortContent.setVisibility(View.GONE);
        tvSortName.setText(SORT_NAMES[mSortIndex]);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mgvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                SearchCourseActivity.start(mContext, mHotNames.get(position), new ArrayList<>(mHotNames));
            }
        });
        mCoursePresenter = new UserCourseListPresenter(mContext);
        mCoursePresenter.attachView(userCourseListView);
        mHotPresenter = new QueryHotRecommendPresenter(mContext);
        mHotPresenter.attachView(hotReccomendCateView);
        refresh();
    }

    @Override
    protected void refresh() {
        boolean login = SPUtils.getIsLogin();
        llIsLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        mineContent.setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            return;
        }
        mPageIndex = 1;
        // The adapter shows the type icons of the chosen teaching method, so it is rebuilt here.
        mAdapter = new RecyclerViewCourseAdapter(new ArrayList<CourseItem>(), SORT_TYPES[mSortIndex]);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                CourseInfoActivity.start(mContext, mAdapter.getData().get(position).getCourseId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        showLayout(ViewType.LOAD, llRv);
        mCoursePresenter.getUserCourseList(mPageIndex, PAGE_SIZE, SORT_TYPES[mSortIndex]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a login or logout made on another screen.
        if (llIsLogin != null && (llIsLogin.getVisibility() == View.VISIBLE) == SPUtils.getIsLogin()) {
            refresh();
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        mCoursePresenter.getUserCourseList(mPageIndex, PAGE_SIZE, SORT_TYPES[mSortIndex]);
    }

    private UserCourseListView userCourseListView = new UserCourseListView() {
        @Override
        public void emptyData() {
            mSwipeRefreshLayout.setRefreshing(false);
            if (mPageIndex == 1) {
                mAdapter.setNewData(new ArrayList<CourseItem>());
                showLayout(ViewType.SUCCEED, llRv);
                svNodata.setVisibility(View.VISIBLE);
                mHotPresenter.getRecommendCategory();
            } else {
                mAdapter.loadMoreEnd(false);
            }
        }

        @Override
        public void getUserCourseSuccess(List<CourseItem> list, int totalPage) {
            mSwipeRefreshLayout.setRefreshing(false);
            showLayout(ViewType.SUCCEED, llRv);
            svNodata.setVisibility(View.GONE);
            if (mPageIndex == 1) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            if (totalPage <= mPageIndex) {
                mAdapter.loadMoreEnd(false);
            } else {
                mPageIndex++;
                mAdapter.loadMoreComplete();
            }
        }

        @Override
        public void getUserCourseFaild(String msg) {
            UIUtils.showToast(msg);
            systemError();
        }

        @Override
        public void netError() {
            mSwipeRefreshLayout.setRefreshing(false);
            showLayout(ViewType.NETWORK_ERROR, llRv);
        }

        @Override
        public void systemError() {
            mSwipeRefreshLayout.setRefreshing(false);
            showLayout(ViewType.SYSTEM_ERROR, llRv);
        }
    };

    private HotReccomendCateView hotReccomendCateView = new HotReccomendCateView() {
        @Override
        public void success(List<HotRecommendCateResponse.CateSimpleBean> result) {
            if (mgvData == null || result == null) {
                return;
            }
            mHotNames.clear();
            for (HotRecommendCateResponse.CateSimpleBean bean : result) {
                mHotNames.add(bean.getName());
            }
            mgvData.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mHotNames));
        }

        @Override
        public void failed(String status, String message) {
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_iv_search:
                SearchCourseNewActivity.start(mContext);
                break;
            case R.id.main_iv_message:
                if (SPUtils.getIsLogin()) {
                    SessionActivity.start(mContext);
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
            case R.id.bt_login:
                LoginMainActivity.start(mContext);
                break;
            case R.id.iv_sort:
                llSortContent.setVisibility(llSortContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_sort:
                // Steps to the next teaching method and reloads from page 1.
                mSortIndex = (mSortIndex + 1) % SORT_TYPES.length;
                tvSortName.setText(SORT_NAMES[mSortIndex]);
                llSortContent.setVisibility(View.GONE);
                refresh();
                break;
            case R.id.ll_refresh:
                refresh();
                break;
            default:
                break;
        }
    }
}
