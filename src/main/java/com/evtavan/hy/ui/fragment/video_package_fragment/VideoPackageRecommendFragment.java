/*
 * Loads the packages recommended for one video package and shows them in a two-column grid, or
 * shows an empty or error panel instead. init reads the package id from the arguments, attaches
 * the recommendPackageListView listener to a new presenter and requests the list. The presenter
 * answers through one of that listener's callbacks. Success hides the status panel and fills the
 * grid through initList, and the other outcomes go through showStatusView or a toast. The error
 * view is built once by initErrorView and serves both panels, and tapping it requests the list
 * again with the same id.
 */
package com.evtavan.hy.ui.fragment.video_package_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RecommendPackageListAdapter;
import com.evtavan.hy.api.module.RecommendPackageList;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.core.course.presenter.RecommendPackageListPresenter;
import com.evtavan.hy.core.course.view.RecommendPackageListView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.ui.activity.VideoPackageActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoPackageRecommendFragment extends BaseFragment {
    /**
     * Bundle key for the package id, written by newInstance and read in init.
     */
    public static final String COURSEID = "COURSERECOMMEND";
    private LinearLayoutManager mLinearLayoutManager;
    private RecommendPackageListAdapter mCourseRecommendAdapter;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.sv_error)
    NestedScrollView mScrollView;
    @BindView(R.id.fl_error_content)
    FrameLayout mFrameLayout;
    /**
     * Inflated once and reused for both the empty and the system-error state. tv_logo,
     * tv_date_hint and bt_refresh are found inside it.
     */
    private View mDataError;
    private ImageView tv_logo;
    private TextView tv_date_hint;
    private TextView bt_refresh;
    private String packageId;
    private RecommendPackageListPresenter recommendPackageListPresenter;
    private List<RecommendPackageList.ListBean> listBeans = new ArrayList<>();

    @Override
    public int getlayoutId() {
        return R.layout.item_course_info_fragment3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return super.onCreateView(inflater, container, bundle);
    }

    private void findView() {
        // Only valid once mDataError has been inflated, and initErrorView calls this directly
        // after inflating it.
        tv_logo = mDataError.findViewById(R.id.tv_logo);
        tv_date_hint = mDataError.findViewById(R.id.tv_system_hint);
        bt_refresh = mDataError.findViewById(R.id.bt_refresh);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * 有数据
     */
    private void hideStatusView() {
        // Only the status panel's scroll view is hidden; the visibility of mRecyclerView is left
        // unchanged.
        mScrollView.setVisibility(View.GONE);
    }

    private void init() {
        // Requires the arguments set by newInstance. Results come back through
        // recommendPackageListView, which must already be attached when the request is sent.
        packageId = getArguments().getString(COURSEID);
        recommendPackageListPresenter = new RecommendPackageListPresenter(getContext());
        recommendPackageListPresenter.attachView(recommendPackageListView);
        recommendPackageListPresenter.listPackageInfoByPackageId(packageId);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    /**
     * 创建异常页面
     */
    private void initErrorView() {
        // isAdded guards getLayoutInflater, which needs an attached fragment. If the fragment is
        // not added, mDataError stays null and the callers skip updating the panel.
        if (mDataError == null && isAdded()) {
            // Inflated without a parent, so it is attached to the frame by hand below.
            mDataError = getLayoutInflater().inflate(R.layout.item_system_error, null);
            mDataError.setVisibility(View.VISIBLE);
            findView();
            mDataError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadListData();
                }
            });
        }
        // After the fragment's view is recreated, the kept error view may still sit in the old
        // frame. It is detached first because a view that already has a parent cannot be added
        // again.
        if (mDataError != null && mFrameLayout != null && mDataError.getParent() != mFrameLayout) {
            if (mDataError.getParent() != null) {
                ((ViewGroup) mDataError.getParent()).removeView(mDataError);
            }
            // Clears whatever else the frame holds, so the error view becomes its only child.
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(mDataError);
        }
    }

    /**
     * The first result creates the adapter. Later results swap its data and attach it to a
     * recreated list.
     */
    private void initList() {
        if (mCourseRecommendAdapter == null) {
            mCourseRecommendAdapter = new RecommendPackageListAdapter(listBeans);
            mCourseRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // listBeans is read at click time, so the position maps into the newest result
                    // list.
                    VideoPackageActivity.start(getContext(), listBeans.get(position).getId());
                }
            });
            mRecyclerView.setAdapter(mCourseRecommendAdapter);
        } else {
            mCourseRecommendAdapter.setNewData(listBeans);
            // The adapter is set again only when the RecyclerView is new after a view recreation
            // or holds a different adapter.
            if (mRecyclerView.getAdapter() != mCourseRecommendAdapter) {
                mRecyclerView.setAdapter(mCourseRecommendAdapter);
            }
        }

    }

    public static VideoPackageRecommendFragment newInstance(String packageId) {
        VideoPackageRecommendFragment fragment = new VideoPackageRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COURSEID, packageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onError() {
        initErrorView();
        // A null tv_logo means initErrorView could not inflate because the fragment was not added,
        // so nothing is changed.
        if (mDataError != null && tv_logo != null && isAdded()) {
            tv_logo.setImageResource(R.mipmap.system_error);
            tv_date_hint.setText("哎呀，系统异常！");
            bt_refresh.setText("重新刷新");
            // The refresh text is shown for system errors and hidden for empty data. In both cases
            // a tap anywhere on the error view reloads the list.
            bt_refresh.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    RecommendPackageListView recommendPackageListView = new RecommendPackageListView() {
        @Override
        public void Success(List<RecommendPackageList.ListBean> course) {
            hideStatusView();
            // The presenter's list replaces listBeans, which initList then gives to the adapter.
            listBeans = course;
            initList();
        }

        @Override
        public void Failed(String msg) {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void emptyData() {
            showStatusView(LoadEnum.DATA);
        }

        @Override
        public void netError() {
            // A network error only shows a toast, and the grid and status panel stay as they were.
            ToastUtils.showShort("网络异常!");
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }
    };

    /**
     * 显示状态布局
     */
    private void showStatusView(LoadEnum le) {
        // None of the listener callbacks pass NET, so in practice only DATA and SYSTEM reach this
        // switch from them.
        switch (le) {
            case NET:
                ToastUtils.showShort("网络异常");
                break;
            case DATA:
                initErrorView();
                if (mDataError != null && tv_logo != null && isAdded()) {
                    tv_logo.setImageResource(R.mipmap.empty_view);
                    tv_date_hint.setText("暂无推荐!");
                    bt_refresh.setText("重新刷新");
                    bt_refresh.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                }
                break;
            case SYSTEM:
                onError();
                break;
        }
    }

    public void reloadListData() {
        // Resends the request with the id read in init, and the result arrives through
        // recommendPackageListView again. init must have run first, or the presenter is still
        // null.
        recommendPackageListPresenter.listPackageInfoByPackageId(packageId);
    }
}
