/*
 * Shows the home feed as a RecyclerView list whose data is loaded by a HoneNewFragmentPresenter,
 * with this fragment acting as the presenter's view for loading, error and adapter callbacks.
 * onViewCreated calls initView, which finds the views, builds the presenter and the adapter, and
 * starts the first getBannerCourse request. Later reloads go through the same call from onRefresh,
 * onReloadData and the adapter's updateUi callback. Tapping an item's room button asks the
 * presenter for group ids, while tapping its cover opens the course page.
 */
package com.evtavan.hy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.HomeDataAdapter;
import com.evtavan.hy.api.module.HomeTopImageBeanItem;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.category.presenter.HoneNewFragmentPresenter;
import com.evtavan.hy.core.category.view.HomeNewFragmentView;
import com.evtavan.hy.customview.LinearLayoutManagerWrap;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StatusBarUtil1;
import com.netease.nim.uikit.common.bean.QueryGroupConfigResponse;
import com.netease.nim.uikit.common.callback.EntityCallBack;
import com.netease.nim.uikit.util.CommonUtil;
import com.netease.nim.uikit.util.LibUploadUtils;
import com.renlerio.common.config.Constant;
import com.renlerio.common.utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeNewFragment extends BaseStatus2Fragment implements SwipeRefreshLayout.OnRefreshListener, HomeNewFragmentView,HomeDataAdapter.UpdateUiListener {

    RecyclerView homeRecyclerView;
    SwipeRefreshLayout refreshLayout;
    private HoneNewFragmentPresenter mHoneNewFragmentPresenter;
    private HomeDataAdapter mHomeDataAdapter;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_home_new1;
    }

    private void initView() {
        statusLayout.setIsHasMargin(true);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        homeRecyclerView = view.findViewById(R.id.home_recyclerView);
        StatusBarUtil1.immersive(getActivity());
        LinearLayoutManagerWrap linearLayoutManager = new LinearLayoutManagerWrap(getContext());
        homeRecyclerView.setLayoutManager(linearLayoutManager);

        // Created before initListener and the first getBannerCourse call, since every reload path
        // goes through this field.
        mHoneNewFragmentPresenter = new HoneNewFragmentPresenter(mContext, HomeNewFragment.this);
        initListener();
        // The adapter starts with an empty list; getAdapter returns this same instance and
        // registers the fragment as its update listener.
        mHomeDataAdapter = new HomeDataAdapter(new ArrayList<>());
        mHomeDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every data item is cast to HomeTopImageBeanItem, so an item of another type in
                // the adapter would throw ClassCastException here before the view id is checked.
                HomeTopImageBeanItem item = (HomeTopImageBeanItem) mHomeDataAdapter.getData().get(position);
                String courseId = item.getHomeTopImageResponse().getCourseId();

                // Only ll_go_to_room and iv_course_cover react; a click on any other registered
                // child view does nothing after the course id is read.
                if (view.getId()==R.id.ll_go_to_room) {
                        mHoneNewFragmentPresenter.queryGroupIds(courseId);
                } else if(view.getId()==R.id.iv_course_cover) {
                    CourseInfoActivity.start(mContext, courseId);
                }
            }
        });
        homeRecyclerView.setAdapter(mHomeDataAdapter);


                // First load, made once each time the view is created.
                mHoneNewFragmentPresenter.getBannerCourse();

    }



    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // The refresh listener is registered but swiping is disabled, so a pull gesture does not
        // reach onRefresh unless something enables the layout again.
        refreshLayout.setEnabled(false);
    }



    private void queryGroupConfig(String groupId) {
        Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("terminalType", "2");
        headers.put("clientVersion", SystemUtil.getVersionName(getActivity()));
        // The token header is sent only when a stored token is non-empty, while the token
        // parameter below is added in every case, possibly empty or null.
        if (!TextUtils.isEmpty(SPUtils.getToken())) {
            headers.put("token", SPUtils.getToken());
        }
        params.put("token", SPUtils.getToken());
        params.put("groupId", groupId);
        params.put("terminalType", "2");
        // GET request with connect, write and read timeouts of 30000 ms (30 seconds) each.
        OkHttpUtils.get().headers(headers).url(Constant.queryGroupConfig).params(params).build()
                .connTimeOut(30000)
                .writeTimeOut(30000)
                .readTimeOut(30000)
                .execute(new EntityCallBack<QueryGroupConfigResponse>(QueryGroupConfigResponse.class) {
                    @Override
                    public void onSuccess(QueryGroupConfigResponse entity) {

                        // Only a response carrying data opens the live page: the course id is
                        // parsed from the data's course link and handed to the upload listener
                        // with the current activity; the error, network and other-status callbacks
                        // below do nothing.
                        if (entity != null && entity.getData() != null) {
                            LibUploadUtils.getInStance().getUploadListerner().onToLivingFromLib(HomeNewFragment.this.getActivity(), CommonUtil.getCourseIdNew(entity.getData().getCourseLink()));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, QueryGroupConfigResponse response) {
                    }

                    @Override
                    public void onNetworkError() {
                    }

                    @Override
                    public void onOtherStatus(String code, QueryGroupConfigResponse response) {
                    }
                });
    }


    @Override
    public void onRefresh() {
        mHoneNewFragmentPresenter.getBannerCourse();
    }

    @Override
    public void onReloadData() {
        mHoneNewFragmentPresenter.getBannerCourse();
    }


    @Override
    public void showLoading() {
        // During a pull-to-refresh the swipe spinner already shows progress, so the full loading
        // status view is skipped and over-scroll is switched off instead.
        if (refreshLayout.isRefreshing()) {
            homeRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            return;
        }
        showStatusView(LoadEnum.LOADING);
    }

    @Override
    public void hideLoading() {
        // Stops the swipe spinner if one is running, then hides the status view in either case.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        hideStatusView();
    }

    @Override
    public void showError() {
        showStatusView(LoadEnum.SYSTEM);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public HomeDataAdapter getAdapter() {
        // Creates the adapter if this runs before initView, and sets the update listener on every
        // call so that updateUi reaches this fragment.
        if(mHomeDataAdapter==null){
        mHomeDataAdapter = new HomeDataAdapter(new ArrayList<>());}
        mHomeDataAdapter.setUpdateUiListener(this);
        return mHomeDataAdapter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base class handles the created view before the
        // home views are set up.
        initView();
    }

    @Override
    public void updateUi() {
        // An adapter update request is handled like a reload and calls getBannerCourse again.
        onReloadData();
    }
}
