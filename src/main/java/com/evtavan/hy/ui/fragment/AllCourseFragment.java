/*
 * Shows the logged-in user's courses in a paged list, filtered by one of three tabs held in type
 * (1, 2 or 3, starting at 3). Pages are loaded through UserAllCoursePresenter, and results come
 * back through the videoCourseView callbacks. getData and reloadListData both clear
 * mCourseItemList and reset pageIndex to 1 before requesting; load-more and pull-up request the
 * current pageIndex, and the success callback appends the results and either advances the page or
 * ends loading. Login state gates every first-page load, and login, logout or label EventBus
 * events start a fresh one. A confirm dialog plus a timed progress dialog wrap the
 * cancel-registration request.
 */
package com.evtavan.hy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RecyclerAllCourseAdapter;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.userstudy.presenter.UserAllCoursePresenter;
import com.evtavan.hy.core.userstudy.view.VideoCourseView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.PullToUPRefreshLayout;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the swipe-refresh listener (onRefresh) and the adapter's load-more listener
 * (onLoadMoreRequested), so both gestures feed the same presenter request.
 */
public class AllCourseFragment extends BaseStatus2Fragment  implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private RecyclerAllCourseAdapter recyclerViewCourseAdapter;

    /**
     * Threshold used only by the success callback to decide whether to end load-more; it is
     * separate from pageSize, which is what each request asks for.
     */
    private static final int PAGE_SIZE = 6;


    /**
     * Starts at 1 and is reset to 1 by getData and reloadListData; it is only advanced inside
     * getVideoCourseSuccess.
     */
    private int pageIndex = 1;//加载第几页
    private int pageSize = 10;//每页加载多少个数据
    private List<CourseItem> mCourseItemList = new ArrayList<>();

    private int type = 3;  //1公开课 2视频课 3vip课
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    public PullToUPRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_select_open)
    TextView tv_select_open;

    @BindView(R.id.tv_select_video)
    TextView tv_select_video;
    @BindView(R.id.tv_select_vip)
    TextView tv_select_vip;
    @BindView(R.id.llayout_top)
    LinearLayout llayoutTop;
    UserAllCoursePresenter userAllCoursePresenter;
    private static final int DIALOG_TIME = 500;
    /**
     * Set when the cancel dialog is confirmed, just before the progress dialog is shown;
     * onResponse measures elapsed time from it.
     */
    private long mTimeMillis;
    private static final int FAST_CLICK_DELAY_TIME = 300;
    /**
     * Timestamp of the last accepted item tap, used to drop taps arriving within
     * FAST_CLICK_DELAY_TIME of it.
     */
    private long lastClickTime = 0;

    @Override
    public void onLoadMoreRequested() {
        // Asks for the current pageIndex; whether that index then advances is decided when the
        // presenter answers in getVideoCourseSuccess.
        userAllCoursePresenter.getAllCourseList(pageIndex, pageSize, type);
    }

    /**
     * Attached to the presenter in init, so every presenter result for this fragment arrives
     * through these methods.
     */
    VideoCourseView videoCourseView = new VideoCourseView() {
        @Override
        public void emptyData() {
            showStatusView(LoadEnum.DATA);
        }

        @Override
        public void getVideoCourseFaild(String msg) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }

        @Override
        public void getVideoCourseSuccess(List<CourseItem> data, int page) {
            // Appends before the empty check, so the check sees the accumulated list: an empty
            // first page shows the DATA status view, but an empty later page does not once earlier
            // items exist.
            mCourseItemList.addAll(data);
            hideStatusView();
            initData(data);
            if (mCourseItemList == null || mCourseItemList.size() == 0) {
                videoCourseView.emptyData();
                return;
            }
            // Page match ends loading, passing true when fewer than PAGE_SIZE items have been
            // gathered overall (e.g. 4 items gives true, 8 gives false); any other page number
            // moves pageIndex forward by one and marks this load complete.
            if (page == pageIndex) {
                recyclerViewCourseAdapter.loadMoreEnd(mCourseItemList.size() < PAGE_SIZE);
            } else {
                pageIndex++;
                recyclerViewCourseAdapter.loadMoreComplete();
            }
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

    @Override
    public int getlayoutId() {
        return R.layout.fragment_user_all_course;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

    }

    /**
     * Requires the parent fragment to be a UserStudyFragment, since it is cast without a check;
     * the isAdded guard avoids touching the parent while detached. Scrolling is enabled only for
     * type 3.
     */
    public void setScroll() {
        if (isAdded()) {
            UserStudyFragment userStudyFragment = (UserStudyFragment) getParentFragment();
            if (type == 3) {
                userStudyFragment.setScoll(true);
            } else {
                userStudyFragment.setScoll(false);
            }
        }
    }

    /**
     * Each branch sets type, marks exactly one tab selected and colours it, greys the other two,
     * and updates parent scrolling.
     */
    @OnClick({R.id.tv_select_open, R.id.tv_select_video, R.id.tv_select_vip})
    public void OnTyleclick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_open:
                type = 1;
                tv_select_open.setSelected(true);
                tv_select_video.setSelected(false);
                tv_select_vip.setSelected(false);
                tv_select_video.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                tv_select_vip.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                tv_select_open.setTextColor(ContextCompat.getColor(mContext,R.color.data_blue_sg));
                setScroll();
                break;
            case R.id.tv_select_video:
                type = 2;
                tv_select_open.setSelected(false);
                tv_select_video.setSelected(true);
                tv_select_vip.setSelected(false);
                tv_select_video.setTextColor(ContextCompat.getColor(mContext,R.color.data_blue_sg));
                tv_select_vip.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                tv_select_open.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                setScroll();
                break;
            case R.id.tv_select_vip:
                type = 3;
                tv_select_open.setSelected(false);
                tv_select_video.setSelected(false);
                tv_select_vip.setSelected(true);
                tv_select_video.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                tv_select_vip.setTextColor(ContextCompat.getColor(mContext,R.color.data_blue_sg));
                tv_select_open.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
                setScroll();
                break;
        }
        // Runs for every tab click, including a click on the already selected tab, and reloads
        // page 1 for the new type.
        getData();
    }

    /**
     * 加载第一页
     */
    public void getData() {
        // Without login no request is sent; the tab row is hidden and the LOGIN status view shown,
        // and the row is made visible again on the next logged-in call.
        if (!SPUtils.getIsLogin()) {
            showStatusView(LoadEnum.LOGIN);
            llayoutTop.setVisibility(View.GONE);
            return;
        } else {
            llayoutTop.setVisibility(View.VISIBLE);
        }
        // Clearing and resetting before the request keeps results of the previous type or session
        // from mixing with the new first page.
        mCourseItemList.clear();
        pageIndex = 1;
        showStatusView(LoadEnum.LOADING);
        refreshCount("进入加载");
        userAllCoursePresenter.getAllCourseList(pageIndex, pageSize, type);
    }

    /**
     * Sends a logged-out user to the login screen instead of retrying, since getData would only
     * show the login status again.
     */
    @Override
    public void onReloadData() {
        LogUtil.d("UserAllCourseActivity", "onReloadData");
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {
            reloadListData();
        }
    }

    public void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewCourseAdapter = new RecyclerAllCourseAdapter(null);
        recyclerViewCourseAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(recyclerViewCourseAdapter);
        // Pull-up is switched off here, so further pages come from the adapter's load-more
        // listener set just above.
        mSwipeRefreshLayout.setPullUpEnable(false);
        mSwipeRefreshLayout.setOnRefreshListener(new PullToUPRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                reloadListData();
            }

            @Override
            public void onPullUpToRefresh() {
                userAllCoursePresenter.getAllCourseList(pageIndex, pageSize, type);
            }
        });
        // The presenter must exist and have its view attached before getData below, which calls it
        // immediately.
        userAllCoursePresenter = new UserAllCoursePresenter(mContext);
        userAllCoursePresenter.attachView(videoCourseView);
        // init runs on each onViewCreated while unregistering happens only in onDestroy, so the
        // check keeps a recreated view from registering twice. Because the subscriber is sticky,
        // registering may deliver the latest matching event at once and call getData before the
        // explicit call below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData();

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mCourseItemList.size() != 0) {
                    // Example: a tap 200 ms after the last accepted one is ignored, because 200 is
                    // less than 300; a tap at 350 ms is accepted and resets lastClickTime.
                    if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                        lastClickTime = System.currentTimeMillis();
                        CourseItem courseItem = mCourseItemList.get(position);
                        // A course whose classStatus is "1" only shows a toast and does not open
                        // the detail screen or record the count.
                        if (courseItem.getClassStatus().equals("1")) {
                            MyToast.show(mContext, "课程已下架");
                            return;
                        }
                        CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "全部课程");
                        CourseInfoActivity.start(mContext, courseItem.getCourseId());
                    }
                }
            }
        });
        // Matches the initial type of 3 so the VIP tab appears selected before any click.
        tv_select_vip.setSelected(true);
        tv_select_video.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
        tv_select_vip.setTextColor(ContextCompat.getColor(mContext,R.color.data_blue_sg));
        tv_select_open.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
    }


    /**
     * Records a usage count with the load reason and the current tab label; a type outside 1 to 3
     * adds no tab entry to the map.
     */
    private void refreshCount(String way) {
        Map<String, String> map = new HashMap<>(16);
        map.put("way", way);
        switch (type) {
            case 2:
                map.put("tab", "视频课");
                break;
            case 1:
                map.put("tab", "公开课");
                break;
            case 3:
                map.put("tab", "vip课程");
                break;
            default:
                break;
        }
        CountUtils.addAppCount(getContext(), AppCountEnum.C10016, map);

    }

    private void initData(List<CourseItem> data) {
    }

    @Override
    public void onRefresh() {
        reloadListData();
    }


    /**
     * 重新加载第一页
     */
    private void reloadListData() {
        // Hides the status view rather than showing LOADING, so the existing screen stays visible
        // while the refresh request runs.
        refreshCount("下拉刷新");
        mCourseItemList.clear();
        pageIndex = 1;
        hideStatusView();
        userAllCoursePresenter.getAllCourseList(pageIndex, pageSize, type);
    }


    /**
     * Delivered on the main thread, which getData needs because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The isAdded check keeps events arriving while the fragment is detached from touching
        // views or the parent.
        if (event.type == EventConstant.LOGIN || event.type == EventConstant.LOGOUT || event.type == EventConstant.SHOW_LABEL) {
            if (isAdded()) {
                getData();
            }
        }
    }

    /**
     * 取消报名
     *
     * @param courseId
     */
    private void cancelApply(String courseId) {
        // The request carries the saved login token together with fixed status and terminal
        // values.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("token", SPUtils.getToken());
        params.put("status", "1");
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.signupCourse2)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.dismiss();
                        // An UnknownHostException is treated as a network problem and shown as
                        // such; every other error is reported along with the request parameters.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showNetErorrToast();
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e, Constant.signupCourse);
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // keep the progress dialog visible for at least DIALOG_TIME ms
                            long defValue = System.currentTimeMillis() - mTimeMillis;
                            if (defValue < DIALOG_TIME) {
                                // Example: a response 200 ms after confirm is handled after a
                                // further 300 ms delay, making the dialog visible for 500 ms in
                                // total.
                                new Handler().postDelayed(() -> {
                                    dismissDialog(response);
                                }, DIALOG_TIME - defValue);
                            } else {
                                dismissDialog(response);
                            }

                        } catch (Exception e) {
                            LogManager.reportExceptionError(params, response, e, Constant.signupCourse);
                        }

                    }
                });
    }


    /**
     * 关闭弹出框并且处理数据
     *
     * @param response
     */
    private void dismissDialog(String response) {
        // Dismisses first so the progress dialog closes even if the JSON cannot be parsed.
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only a status of "0" counts as success and reloads page 1; any other status shows
            // the server's msg text as a toast.
            if ("0".equals(jsonObject.optString("status"))) {
                reloadListData();
                UIUtils.showToast("取消成功");
                // The tab label is the video label only for type 2 and the open-course label for
                // every other type.
                CountUtils.addAppCount(getContext(), AppCountEnum.C10018, "tab", type == 2 ? "视频课" : "公开课");
            } else {
                UIUtils.showToast(jsonObject.optString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消报名
     *
     * @param courseItem
     */
    private void showDialog(CourseItem courseItem) {
        // Confirming records the start time and shows progress before sending the request, the
        // order onResponse depends on; cancelling just closes the dialog.
        SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setTitle("取消报名");
        customDialog.setContent("确定取消报名?");
        customDialog.setOnNegateListener(v -> customDialog.dismiss());
        customDialog.setOnPositiveListener(v -> {
            mTimeMillis = System.currentTimeMillis();
            progressDialog.show();
            cancelApply(courseItem.getCourseId());
            customDialog.dismiss();
        });
        customDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a one-page guide overlay labelled "guide6" using the all_course_guide layout; both
     * listener callbacks do nothing.
     */
    public void initYd() {
        NewbieGuide.with(this)
                .setLabel("guide6")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.all_course_guide))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .show();
    }
}
