package com.evtavan.hy.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.HomeDataAdapter;
import com.evtavan.hy.adapter.HomeInterentAdapter;
import com.evtavan.hy.api.module.HomeTopImageBeanItem;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.category.presenter.HoneNewFragmentPresenter;
import com.evtavan.hy.core.category.view.HomeNewFragmentView;
import com.evtavan.hy.core.interent.presenter.UserSelectInterentPresenter;
import com.evtavan.hy.core.interent.view.UserSelectInterentView;
import com.evtavan.hy.customview.LinearLayoutManagerWrap;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.SearchCourseNewActivity;
import com.evtavan.hy.ui.activity.SessionActivity;
import com.evtavan.hy.ui.activity.SetInterestActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StatusBarUtil1;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.Interent;

import java.util.ArrayList;
import java.util.List;

/**
 * Home feed with a fold-out panel of the user's interests. The feed comes from the same presenter
 * as HomeNewFragment; the panel lists the selected interests and leads to the interest editor.
 */
public class HomePageFragment extends BaseStatus2Fragment implements SwipeRefreshLayout.OnRefreshListener,
        HomeNewFragmentView, HomeDataAdapter.UpdateUiListener {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout llRv;
    Toolbar mToolbar;
    LinearLayout topBar;
    ImageView ivAddHideInterent;
    LinearLayout llHideView;
    RecyclerView rvMyHideInterent;
    LinearLayout llHideInterent;

    private HoneNewFragmentPresenter mPresenter;
    private HomeDataAdapter mHomeDataAdapter;
    private UserSelectInterentPresenter mInterentPresenter;
    private HomeInterentAdapter mInterentAdapter;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil1.immersive(getActivity());
        StatusBarUtil1.setMargin(getActivity(), topBar);
        llHideView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrap(getContext()));
        mPresenter = new HoneNewFragmentPresenter(mContext, this);
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                String courseId = ((HomeTopImageBeanItem) mHomeDataAdapter.getData().get(position)).getHomeTopImageResponse().getCourseId();
                if (v.getId() == R.id.ll_go_to_room) {
                    mPresenter.queryGroupIds(courseId);
                } else if (v.getId() == R.id.iv_course_cover) {
                    CourseInfoActivity.start(mContext, courseId);
                }
            }
        });
        mRecyclerView.setAdapter(mHomeDataAdapter);

        rvMyHideInterent.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mInterentAdapter = new HomeInterentAdapter(mContext, new ArrayList<Interent>());
        mInterentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                for (int i = 0; i < mInterentAdapter.getData().size(); i++) {
                    mInterentAdapter.getData().get(i).setClick(i == position);
                }
                mInterentAdapter.notifyDataSetChanged();
                if (position == mInterentAdapter.getData().size() - 1) {
                    SetInterestActivity.start(mContext, "1");
                }
            }
        });
        rvMyHideInterent.setAdapter(mInterentAdapter);
        mInterentPresenter = new UserSelectInterentPresenter(mContext);
        mInterentPresenter.attachView(userSelectInterentView);
        mPresenter.getBannerCourse();
    }

    private UserSelectInterentView userSelectInterentView = new UserSelectInterentView() {
        @Override
        public void netError() {
            UIUtils.showNetErorrToast();
        }

        @Override
        public void systemError() {
            UIUtils.showSystemErorrToast();
        }

        @Override
        public void getUserInterentFaild(String msg) {
            UIUtils.showToast(msg);
        }

        @Override
        public void getUserInterentSuccess(List<Interent> interents) {
            List<Interent> data = interents == null ? new ArrayList<Interent>() : new ArrayList<>(interents);
            for (Interent item : data) {
                item.setClick(false);
                item.setHint(false);
            }
            // The last entry, a hint, leads to the interest editor.
            Interent add = new Interent();
            add.setCateName("添加兴趣");
            add.setHint(true);
            data.add(add);
            mInterentAdapter.setNewData(data);
            llHideInterent.setVisibility(interents == null || interents.isEmpty() ? View.GONE : View.VISIBLE);
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_hide_interent:
                if (llHideView.getVisibility() == View.VISIBLE) {
                    llHideView.setVisibility(View.GONE);
                } else if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    llHideView.setVisibility(View.VISIBLE);
                    mInterentPresenter.getSelectInterent();
                }
                break;
            case R.id.ll_search:
                SearchCourseNewActivity.start(mContext);
                break;
            case R.id.iv_message:
                if (SPUtils.getIsLogin()) {
                    SessionActivity.start(mContext);
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getBannerCourse();
    }

    @Override
    public void onReloadData() {
        mPresenter.getBannerCourse();
    }

    @Override
    public void showLoading() {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            showStatusView(LoadEnum.LOADING);
        }
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        hideStatusView();
    }

    @Override
    public void showError() {
        showStatusView(LoadEnum.SYSTEM);
    }

    @Override
    public HomeDataAdapter getAdapter() {
        if (mHomeDataAdapter == null) {
            mHomeDataAdapter = new HomeDataAdapter(new ArrayList<>());
        }
        mHomeDataAdapter.setUpdateUiListener(this);
        return mHomeDataAdapter;
    }

    @Override
    public void updateUi() {
        onReloadData();
    }
}
