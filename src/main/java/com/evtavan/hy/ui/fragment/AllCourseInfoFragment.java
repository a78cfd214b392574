/*
 * Shows the logged-in user's enrolled courses as a paged list, with two filter popups,
 * pull-to-refresh, load-more paging, enrollment cancellation and a contract-signing prompt at the
 * bottom. onViewCreated registers for EventBus and calls init, which builds the presenters and
 * popups and then starts the first load through getData. Every request path reads the same filter
 * fields and pageIndex, and clears mCourseItemList before asking for page 1. Course results come
 * back through videoCourseView, and prompt visibility comes back through getAgreeView. Cancelling
 * goes from onDel to showDialog, then cancelApply, then dismissDialog, which runs no sooner than
 * DIALOG_TIME ms after the user confirms.
 */
package com.evtavan.hy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RecyclerAllCourseAdapter;
import com.evtavan.hy.api.module.AllCourseModel;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.userstudy.presenter.AllCourseInfoPresenter;
import com.evtavan.hy.core.userstudy.presenter.GetAgreePresenter;
import com.evtavan.hy.core.userstudy.view.GetAgreeView;
import com.evtavan.hy.core.userstudy.view.VideoCourseInfoView;
import com.evtavan.hy.customview.AllCourseSelectPopuWindow;
import com.evtavan.hy.customview.AllCourseStudyPopuWindow;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.OneKeyLoginUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.example.zhouwei.library.CustomPopWindow;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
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
 * Serves as the swipe layout's refresh listener (onRefresh) and as the adapter's load-more
 * listener (onLoadMoreRequested).
 */
public class AllCourseInfoFragment extends BaseStatus2Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private final static String TAG = "AllCourseInfoFragment";
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R.id.bt_last_study)
    TextView lastStudyBt;
    @BindView(R.id.iv_study_irror)
    ImageView studyIrror;


    @BindView(R.id.bt_last_filter)
    TextView lastFilterBt;
    @BindView(R.id.iv__filter_irror)
    ImageView lastFilterIrror;
    @BindView(R.id.bottom_line)
    TextView bottomLine;

    /**
     * Next page to request. Each fresh load resets it to 1, and getVideoCourseSuccess advances it
     * after a page that is not the last.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private RecyclerAllCourseAdapter recyclerViewCourseAdapter;
    /**
     * Items from every page loaded so far. The adapter's indices point into this list, so it has
     * to stay in step with the adapter's data.
     */
    private List<AllCourseModel.CoursesBean> mCourseItemList = new ArrayList<>();
    AllCourseInfoPresenter userAllCoursePresenter;
    /**
     * The four filter codes are sent with every list request. initNormalBottom restores the
     * defaults shown here, and the popup callbacks overwrite them.
     */
    private String courseType = "0";
    private String teachingMethod = "0";
    private String learningTime = "0";
    private String courseStatus = "2";

    private AllCourseStudyPopuWindow studyPopuWindow;
    private AllCourseSelectPopuWindow selectPopuWindow;
    Unbinder unbinder;

    /**
     * The same callback instance is handed to both popups. Each handler resets paging, clears the
     * list and shows the loading view before requesting page 1 with the updated filters.
     */
    private AllCourseStudyPopuWindow.CallBack popuCallBack = new AllCourseStudyPopuWindow.CallBack() {

        @Override
        public void onFirstPageClick(int lastIndex) {
            LogUtil.d(TAG, "#### onFirstPageClick index =" + lastIndex);
            // Index 0 gives status "2" and the label "最近学习". Any other index gives "1" and "最近报名".
            courseStatus = lastIndex == 0 ? "2" : "1";
            lastStudyBt.setText(lastIndex == 0 ? "最近学习" : "最近报名");
            showStatusView(LoadEnum.LOADING);
            pageIndex = 1;
            mCourseItemList.clear();
            userAllCoursePresenter.getAllCourseList(pageIndex, pageSize, courseType, teachingMethod,
                    learningTime, courseStatus);
        }

        @Override
        public void onSecondPageClick(int priceIndex, int teachIndex, int timeIndex) {
            LogUtil.d(TAG, "#### onSecondPageClick price =" + priceIndex + "  courseType =" + courseType + " progressType =" + timeIndex);
            // Each index maps to a fixed code: 0 gives "0", 1 gives the first code and any other
            // index gives the second. For example, priceIndex 2 sets courseType to "5310".
            courseType = priceIndex == 0 ? "0" : (priceIndex == 1 ? "5311" : "5310");
            teachingMethod = teachIndex == 0 ? "0" : (teachIndex == 1 ? "8010" : "8011");
            // The time index is sent as its decimal string, so 3 becomes "3".
            learningTime = "" + timeIndex;
            showStatusView(LoadEnum.LOADING);
            pageIndex = 1;
            mCourseItemList.clear();
            userAllCoursePresenter.getAllCourseList(pageIndex, pageSize, courseType, teachingMethod,
                    learningTime, courseStatus);
        }
    };

    /**
     * Views must already be bound by onCreateView. Both presenters have to exist before getData
     * runs at the end, because it calls both of them.
     */
    public void init() {
        statusLayout.setIsHasMargin(true);

        LinearLayoutManager recyclerDynamicLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(recyclerDynamicLinearLayoutManager);
        userAllCoursePresenter = new AllCourseInfoPresenter(mContext);
        // Results from the presenter arrive in videoCourseView.
        userAllCoursePresenter.attachView(videoCourseView);
        studyPopuWindow = new AllCourseStudyPopuWindow(getActivity(), this.popuCallBack);
        selectPopuWindow = new AllCourseSelectPopuWindow(getActivity(), this.popuCallBack);
        // Each popup gets the button and arrow icon whose style it changes.
        selectPopuWindow.setStyleChangeView(lastFilterBt, lastFilterIrror);
        studyPopuWindow.setStyleChangeView(lastStudyBt, studyIrror);

        getAgreePresenter = new GetAgreePresenter(mContext);
        getAgreePresenter.attachView(getAgreeView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        swipeDownView.setOnRefreshListener(this);
        // Resets the filters to their defaults before the first load.
        initNormalBottom();
        // 首次进来展示loading
        getData();
    }

    /**
     * True only when both courseType and teachingMethod are "0". getVideoCourseSuccess reads it to
     * set isShow.
     */
    private boolean isFirst;

    /**
     * When logged out, it shows the login status view, resets the filters and sends no request.
     * Otherwise it starts from an empty list at page 1 behind the loading view. It also records
     * the entry count, re-checks contract status and requests the first page.
     */
    public void getData() {
        bottomLine.setVisibility(View.VISIBLE);
        if (!SPUtils.getIsLogin()) {
            showStatusView(LoadEnum.LOGIN);
            titleLayout.setVisibility(View.GONE);
            initNormalBottom();
            return;
        }
        titleLayout.setVisibility(View.GONE);
        if ("0".equals(teachingMethod) && "0".equals(courseType)) {
            isFirst = true;
        } else {
            isFirst = false;
        }
        mCourseItemList.clear();
        pageIndex = 1;
        showStatusView(LoadEnum.LOADING);
        refreshCount("进入加载");
        getAgreePresenter.urgeSignContractStatus();
        userAllCoursePresenter.getAllCourseList(pageIndex, pageSize, courseType, teachingMethod,
                learningTime, courseStatus);
    }

    /**
     * Tells the parent whether courseType is "5311". The cast requires the parent to be a
     * UserStudyFragment, and isAdded skips the call while detached.
     */
    public void setScroll() {
        if (isAdded()) {
            UserStudyFragment userStudyFragment = (UserStudyFragment) getParentFragment();
            userStudyFragment.setScoll("5311".equals(courseType));
        }
    }

    /**
     * Set when the user confirms the dialog. dismissDialog removes it from the list on success and
     * then clears it.
     */
    private AllCourseModel.CoursesBean mDeleteCourseBean;

    /**
     * Sends the cancellation as a GET request with the course id, the saved token and fixed status
     * and terminal codes. The progress dialog opened in showDialog is closed on every path that
     * reaches onError or dismissDialog.
     */
    private void cancelApply(String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("token", SPUtils.getToken());
        params.put("status", "1");
        params.put("terminalType", "2");
        GetBuilder builder = OkHttpUtils.get().url(Constant.signupCourse2).params(params);
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                // An unknown host is shown as a network error. Any other failure shows a
                // system-error toast and is reported along with the request params.
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.signupCourse);
                }
            }

            @Override
            public void onResponse(final String response, int id) {
                try {
                    // keep the progress dialog visible for at least DIALOG_TIME ms
                    long time = System.currentTimeMillis() - mTimeMillis;
                    // Example: a response after 200 ms waits another 300 ms before dismissing, so
                    // the dialog stays up for 500 ms in total. A response after 700 ms is handled
                    // at once.
                    if (time < DIALOG_TIME) {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                dismissDialog(response);
                            }
                        }, DIALOG_TIME - time);
                    } else {
                        dismissDialog(response);
                    }
                } catch (Exception e) {
                    // 上报异常
                    LogManager.reportExceptionError(params, response, e, Constant.signupCourse);
                }
            }
        });
    }

    /**
     * A status of "0" means success: the stored course is removed, the adapter is refreshed, a
     * toast appears and a count is logged with a tab label chosen by teachingMethod. Any other
     * status shows the server's msg. A parse failure only prints the stack trace, and the dialog
     * is already dismissed by then.
     */
    private void dismissDialog(String response) {
        progressDialog.dismiss();
        try {
            // 1.取消操作
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if ("0".equals(status)) {
                if (mDeleteCourseBean != null) {
                    mCourseItemList.remove(mDeleteCourseBean);
                    // The adapter gets its own copy, in the same order, so later deletes still
                    // index both lists alike.
                    recyclerViewCourseAdapter.setNewData(new ArrayList<>(mCourseItemList));
                }
                mDeleteCourseBean = null;
                UIUtils.showToast("取消成功");
                CountUtils.addAppCount(getContext(), AppCountEnum.C10018, "tab",
                        "8011".equals(teachingMethod) ? "视频课" : "公开课");
            } else {
                UIUtils.showToast(jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleListView(View view) {
    }

    private float mTotalScrollRange;

    private GetAgreePresenter getAgreePresenter;

    /**
     * show and hide switch the prompt bar and the bottom line in opposite directions, so only one
     * of them is visible at a time.
     */
    GetAgreeView getAgreeView = new GetAgreeView() {

        @Override
        public void hide() {

            // Guarded with null checks because this callback can arrive after the views are
            // unbound. show() has the same guard.
            if (rlBottomView != null) {
                rlBottomView.setVisibility(View.GONE);
            }
            if (bottomLine != null) {
                bottomLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void show() {
            if (rlBottomView != null) {
                rlBottomView.setVisibility(View.VISIBLE);
            }
            if (bottomLine != null) {
                bottomLine.setVisibility(View.GONE);
            }
        }

    };

    private CustomPopWindow customPopWindow;

    /**
     * Maps the presenter's outcomes to status views: system and failure errors show the system
     * view, an empty result shows the data view with "暂无课程" and a network error shows the net
     * view.
     */
    VideoCourseInfoView videoCourseView = new VideoCourseInfoView() {

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void getVideoCourseFaild(String msg) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }

        @Override
        public void emptyData() {
            showStatusView(LoadEnum.DATA, "暂无课程");
        }

        @Override
        public void getVideoCourseSuccess(List<AllCourseModel.CoursesBean> mCourseItemListData, int currentPage,
                                          int lastPage) {
            // The page is appended before the empty check, so the check covers all pages so far.
            // An empty later page with items already loaded still goes down the initData path.
            mCourseItemList.addAll(mCourseItemListData);
            hideStatusView();
            // Example: with isFirst true and lastPage 3, isShow becomes true. With lastPage 8,
            // isShow becomes false and isFirst is cleared.
            if (isFirst && lastPage <= 5) {
                isShow = true;
            } else {
                if (isFirst) {
                    isShow = false;
                    isFirst = false;
                } else {
                    isShow = false;
                }
            }
            if (mCourseItemList == null || mCourseItemList.size() == 0) {
                videoCourseView.emptyData();
            } else {
                initData(mCourseItemListData);
                // Paging trace: with pageIndex 1 and currentPage 2, pageIndex becomes 2 and the
                // footer is reset, so the next load-more asks for page 2. When currentPage equals
                // pageIndex, loading ends.
                if (currentPage == pageIndex) {
                    // Passes true only when fewer than PAGE_SIZE (6) items are loaded in total.
                    // For example, 4 items pass true and 10 pass false.
                    recyclerViewCourseAdapter.loadMoreEnd(mCourseItemList.size() >= PAGE_SIZE ?
                            false : true);
                } else {
                    pageIndex++;
                    recyclerViewCourseAdapter.loadMoreComplete();
                }
            }
        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }
    };

    private boolean isShow;

    /**
     * Runs before pageIndex is advanced, so a value of 1 means a fresh load. A fresh load builds a
     * new adapter, and any later page is appended to the existing one.
     */
    private void initData(List<AllCourseModel.CoursesBean> mCourseListModelData) {
        if (pageIndex == 1) {
            //初次加载时new 适配器
            recyclerViewCourseAdapter = new RecyclerAllCourseAdapter(mCourseListModelData);
            recyclerViewCourseAdapter.setOnLoadMoreListener(this, mRecyclerView);//加载更多
            recyclerViewCourseAdapter.setOnDelListener(new RecyclerAllCourseAdapter.onSwipeListener() {
                @Override
                public void onDel(int pos) {
                    // pos indexes mCourseItemList, not the adapter's own list. Both must keep the
                    // same items in the same order. This holds because each page is added to both,
                    // and a delete hands a copy of mCourseItemList to the adapter.
                    AllCourseModel.CoursesBean courseItem = mCourseItemList.get(pos);
                    // A course of type "5310" cannot be cancelled and only shows a toast. Any
                    // other type opens the confirmation dialog.
                    if ("5310".equals(courseItem.getCourseType())) {
                        UIUtils.showToast("VIP课无法取消报名");
                    } else {
                        showDialog(courseItem);
                    }
                }

                @Override
                public void onTop(int pos) {
                }
            });

            recyclerViewCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });

            mRecyclerView.setAdapter(recyclerViewCourseAdapter);

        } else {
            //加载更多
            recyclerViewCourseAdapter.addData(mCourseListModelData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view, and ButterKnife then binds the annotated fields to it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private static final int FAST_CLICK_DELAY_TIME = 300;
    /**
     * Minimum time in ms that the cancel progress dialog stays visible, measured from mTimeMillis.
     */
    private static final int DIALOG_TIME = 500;
    private long mTimeMillis;
    private long lastClickTime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields no longer hold the views, which is why getAgreeView checks
        // them for null.
        unbinder.unbind();
    }

    @OnClick({R.id.bt_last_study, R.id.bt_last_filter, R.id.icon_go_submit, R.id.iv_close_tip})
    public void onViewClicked(View view) {
        // Both popups are anchored on titleLayout. The contract button sends a logged-out user to
        // login after tracking the screen exit, and opens the contract web page otherwise. Closing
        // the tip hides the bar and tells the presenter.
        switch (view.getId()) {
            case R.id.bt_last_study:
                if (studyPopuWindow != null) {
                    studyPopuWindow.show(titleLayout);
                }
                break;
            case R.id.bt_last_filter:
                if (selectPopuWindow != null) {
                    selectPopuWindow.show(titleLayout);
                }
                break;
            case R.id.icon_go_submit:
                if (!SPUtils.getIsLogin()) {
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "UserStudyFragment", false);
                    LoginMainActivity.start(mContext);
                } else {
                    String url = Constant.webUnbind + "i/contract";
                    WebViewActivity.start(mContext, url, "我的合同", false);
                }
                break;
            case R.id.iv_close_tip:
                rlBottomView.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                getAgreePresenter.closePrompt();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for login and logout events, then init builds the state and starts the first
        // load.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_all_course;
    }

    private void initTeachFalse() {
    }

    /**
     * Records count C10016 with the trigger given in "way", such as "进入加载" or "下拉刷新".
     */
    private void refreshCount(String tr) {
        Map<String, String> extra = new HashMap<>(16);
        extra.put("way", tr);
        CountUtils.addAppCount(getContext(), AppCountEnum.C10016, extra);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current pageIndex, which the previous successful page has already advanced.
        userAllCoursePresenter.getAllCourseList(pageIndex, pageSize, courseType, teachingMethod,
                learningTime, courseStatus);
    }

    @Override
    public void onReloadData() {
        LogUtil.d("UserAllCourseActivity", "onReloadData");
        // A logged-out user gets the one-key login screen instead of a reload.
        if (!SPUtils.getIsLogin()) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "UserStudyFragment", false);
            OneKeyLoginUtil.getInstance().showOneKeyLogin(getActivity(), "", "", null, "");
        } else {
            reloadListData();
        }
    }

    @Override
    public void onRefresh() {
        reloadListData();
    }

    /**
     * Unlike getData, this does not show the loading view or check login. It stops the refresh
     * spinner immediately rather than waiting for the response.
     */
    private void reloadListData() {
        if ("0".equals(teachingMethod) && "0".equals(courseType)) {
            isFirst = true;
        } else {
            isFirst = false;
        }
        getAgreePresenter.urgeSignContractStatus();
        swipeDownView.setRefreshing(false);
        refreshCount("下拉刷新");
        mCourseItemList.clear();
        pageIndex = 1;
        userAllCoursePresenter.getAllCourseList(pageIndex, pageSize, courseType, teachingMethod,
                learningTime, courseStatus);
    }

    private static final int PAGE_SIZE = 6;

    /**
     * Restores the default filters and page 1. It does not clear the list or send a request.
     */
    private void initNormalBottom() {
        courseType = "0";
        teachingMethod = "0";
        learningTime = "0";
        courseStatus = "2";
        pageIndex = 1;
    }

    /**
     * Because the subscription is sticky, a matching event posted before registration is still
     * delivered when registering. LOGIN, LOGOUT and SHOW_LABEL each reload the list through
     * getData, but only while the fragment is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == EventConstant.LOGIN || event.type == EventConstant.LOGOUT || event.type == EventConstant.SHOW_LABEL) {
            if (isAdded()) {
                getData();
            }
        }
    }

    /**
     * Records count T20023, switches courseType to "5310" and updates the parent's scrolling to
     * match.
     */
    private void selectSex() {
        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20023);
        courseType = "5310";
        initCourseFalse();
        setScroll();
    }

    private void initCourseFalse() {
    }

    /**
     * Cancel closes only the dialog. Confirm records the start time, stores the course for
     * dismissDialog, shows the progress dialog and sends the cancellation.
     */
    private void showDialog(AllCourseModel.CoursesBean courseItem) {
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setTitle("取消报名");
        customDialog.setContent("确定取消报名?");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消报名
                mTimeMillis = System.currentTimeMillis();
                mDeleteCourseBean = courseItem;
                progressDialog.show();
                cancelApply(courseItem.getCourseId());
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
}
