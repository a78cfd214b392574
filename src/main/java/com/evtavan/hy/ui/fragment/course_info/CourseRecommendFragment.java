/*
 * Shows the courses recommended for one course in a vertical list, or a status page when loading
 * fails or returns nothing. newInstance stores the course id in the arguments. Once the view
 * exists, init reads the id back, attaches mCourseRecommendView to a presenter and starts the
 * request. The presenter's callbacks either hide the status page and fill the list, or show the
 * empty or error page. The status page is one inflated layout placed in mFrameLayout and shown by
 * toggling mScrollView, and tapping it repeats the request.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.SmallCourseAdapter;
import com.evtavan.hy.api.module.ResultsBean;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.core.course.presenter.CourseRecommendPresenter;
import com.evtavan.hy.core.course.view.CourseRecommendView;
import com.evtavan.hy.customview.LoadEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情推荐列表
 */
public class CourseRecommendFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the course id and init reads it back.
     */
    public static final String COURSEID = "COURSERECOMMEND";

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.sv_error)
    NestedScrollView mScrollView;
    @BindView(R.id.fl_error_content)
    FrameLayout mFrameLayout;

    private View mDataError;
    private ImageView tv_logo;
    private TextView tv_date_hint, bt_refresh;
    /**
     * Replaced by the list each successful response delivers rather than copied into.
     */
    private List<ResultsBean> mRecommendCourses = new ArrayList<>();
    private SmallCourseAdapter mCourseRecommendAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private String mCourseId;
    private CourseRecommendPresenter mCourseRecommendPresenter;

    @Override
    public int getlayoutId() {
        return R.layout.item_course_info_fragment3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static CourseRecommendFragment newInstance(String courseId) {
        CourseRecommendFragment fragment = new CourseRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COURSEID, courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs arguments set by newInstance, because getArguments() is dereferenced directly; it also
     * uses mRecyclerView, so it must run only after the view has been created.
     */
    private void init() {
        mCourseId = getArguments().getString(COURSEID);
        mCourseRecommendPresenter = new CourseRecommendPresenter(getContext());
        mCourseRecommendPresenter.attachView(mCourseRecommendView);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCourseRecommendPresenter.getCourseRecommend(mCourseId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Field initializers run at construction, so this callback already exists when init attaches
     * it. A request failure and a system error both lead to the error page, and an empty result
     * leads to the empty page.
     */
    CourseRecommendView mCourseRecommendView = new CourseRecommendView() {
        @Override
        public void getCourseRecommendSuccess(List<ResultsBean> data) {
            hideStatusView();
            mRecommendCourses = data;
            initList();
        }

        @Override
        public void getCourseRecommendFailed(String msg) {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void emptyData() {
            showStatusView(LoadEnum.DATA);
        }

        @Override
        public void netError() {
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }
    };

    //错误页统一显示
    private void showStatusView(LoadEnum loadEnum) {
        switch (loadEnum) {
            case NET:
                ToastUtils.showShort("网络异常");
                break;
            case SYSTEM:
                onError();
                break;
            // The empty page reuses the same inflated view as the error page, rewriting its image
            // and texts and hiding the refresh button.
            case DATA:
                initErrorView();
                // tv_logo is set only when the status view is inflated, and isAdded() keeps
                // resource and text updates off a fragment that is no longer attached.
                if (mDataError != null && tv_logo != null && isAdded()) {
                    tv_logo.setImageResource(R.mipmap.empty_view);
                    tv_date_hint.setText("暂无章节!");
                    bt_refresh.setText("重新刷新");
                    bt_refresh.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void hideStatusView() {
        // Only the outer scroll view is hidden; the inflated status view stays in mFrameLayout for
        // reuse.
        mScrollView.setVisibility(View.GONE);
    }

    private void initErrorView() {
        // Inflates only on the first call made while attached; later calls keep the existing view,
        // so its click listener is registered once.
        if (null == mDataError && isAdded()) {
            mDataError = getLayoutInflater().inflate(R.layout.item_system_error, null);
            mDataError.setVisibility(View.VISIBLE);
            findView();
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(mDataError);
            mDataError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reloadListData();
                }
            });
        }
    }

    public void reloadListData() {
        // Repeats the request with the same course id; the outcome arrives again through
        // mCourseRecommendView.
        mCourseRecommendPresenter.getCourseRecommend(mCourseId);
    }

    private void initList() {
        // The first result creates and installs the adapter; later results, such as after a
        // reload, hand the new list to the existing adapter instead.
        if (null == mCourseRecommendAdapter) {
            mCourseRecommendAdapter = new SmallCourseAdapter(mRecommendCourses, mCourseId);
            mRecyclerView.setAdapter(mCourseRecommendAdapter);
        } else {
            mCourseRecommendAdapter.setNewData(mRecommendCourses);
        }
    }

    private void findView() {
        tv_logo = (ImageView) mDataError.findViewById(R.id.tv_logo);
        tv_date_hint = (TextView) mDataError.findViewById(R.id.tv_system_hint);
        bt_refresh = (TextView) mDataError.findViewById(R.id.bt_refresh);
    }

    private void onError() {
        initErrorView();
        if (mDataError != null && tv_logo != null && isAdded()) {
            tv_logo.setImageResource(R.mipmap.system_error);
            tv_date_hint.setText("哎呀，系统异常！");
            bt_refresh.setText("重新刷新");
            bt_refresh.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

}
