/*
 * Shows the logged-in user's live courses as a list grouped by live date, can filter it to a
 * single course type, and can write or remove calendar reminders for the user's courses. The
 * presenters deliver results through callbacks: this fragment handles the main list, an inner view
 * handles history pages loaded by pull-down, and another inner view handles calendar items. Course
 * data lands in mOriginLiveCourse, and initReturnData regroups it for the adapter. Calendar sync
 * runs showRiliDialog, then initRiLiData (server or same-day cache), then fetchPermission and
 * goPutRiLi. goPutRiLi starts a background thread that edits the calendar and then messages
 * handler, which flips mIsCalendar and the saved "USER_RILI_ON" flag that onViewCreated reads to
 * resync on the next start.
 */
package com.evtavan.hy.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ListViewLiveCourseAdapter;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.api.module.LivingCourseGoupItem;
import com.evtavan.hy.api.module.RiLiCourseItem;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.usercourse.presenter.UserHisLiveCoursePresenter;
import com.evtavan.hy.core.usercourse.presenter.UserLiveCourssePresenter;
import com.evtavan.hy.core.usercourse.presenter.UserRiLiCoursePresenter;
import com.evtavan.hy.core.usercourse.view.UserHisLiveCourseView;
import com.evtavan.hy.core.usercourse.view.UserLiveCourseView;
import com.evtavan.hy.core.usercourse.view.UserRiLiCourseView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.PullToUPRefreshLayout;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.CalendarReminderUtils;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.OneKeyLoginUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ToLivingUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as the main list's presenter view and as the adapter's callback for item clicks, deletes
 * and live-room starts.
 */
public class LiveCourseFragment2 extends BaseStatus2Fragment implements UserLiveCourseView, ListViewLiveCourseAdapter.CouserAdapterCallBack {
    private static String TAG = "LiveCourseFragment2";
    
    @BindView(R.id.swipeLayout)
    public PullToUPRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_top_content)
    public LinearLayout rlTopContent;

    private ListViewLiveCourseAdapter listViewLiveCourseAdapter;
    private UserLiveCourssePresenter userLiveCourssePresenter;

    @BindView(R.id.live_list)
    public RecyclerView rvToDoList;
    @BindView(R.id.ll_live_refresh)
    public LinearLayout llTodayRefresh;

    /**
     * Request timestamp that initData sends as the first argument of the live course query.
     */
    private long curRequestTime;
    //是否已同步日历
    private boolean mIsCalendar;
    /**
     * Page number for history loading: initData and getUserCourseSuccess reset it to 1, and each
     * successful history page adds one.
     */
    private int mRefreshIndex;
    private UserHisLiveCoursePresenter mUserHisLiveCourssePresenter;
    private String mPermission;
    /**
     * Calendar items either fetched by the calendar presenter or restored from the cached JSON;
     * MyThread iterates them in its add branch, so they must be set before a sync that adds
     * events.
     */
    private List<RiLiCourseItem> mRiLiCourseItem;
    /**
     * Date string of the last calendar cache, compared with today's date string in initRiLiData.
     */
    private String mSaveTime;
    //原始列表数据
    private List<CourseItem> mOriginLiveCourse = new ArrayList<>();
    //列表数据
    private List<LivingCourseGoupItem> liveCourseItemList = new ArrayList<>();
    /**
     * Set to the first raw course of each successful main list load.
     */
    private CourseItem mFirstCourseItem;
    //获取当前时间未结束的
    private int mNotOverIndex = -1;
    //是否是第一次进入
    private boolean isFirstIn = true;
    /**
     * When true, initReturnData keeps only items whose course type reads "5310"; onViewCreated
     * calls initVipStyle(false), so the screen starts unfiltered despite this default.
     */
    private boolean isOnlyShowVIP = true;
    private final String SHOW_ALL_TIP = "show_all_tip";
    //是否是自动同步日历
    private boolean mIsAutoSetCalendar = false;
    private UserRiLiCoursePresenter mUserRiLiCoursePresenter;
    /**
     * Index of the group whose date formats the same as today, used by the scroll listener; it
     * keeps its old value (initially 0) when no group matches today.
     */
    private int mTodayCoursePosition;
    private CourseItem mCourseItem;
    private CourseItem mCourseItem1;
    private boolean mIsVip;


    /**
     * Calendar-course callbacks. On success the items are cached as JSON together with today's
     * date string, so initRiLiData(true) can reuse them later the same day without a request.
     */
    UserRiLiCourseView mUserRiLiCourseView = new UserRiLiCourseView() {
        @Override
        public void getUserCourseSuccess(List<RiLiCourseItem> response) {
            mRiLiCourseItem = response;
            String riliJson = new Gson().toJson(mRiLiCourseItem);
            //保存数据 每天更新一次
            SPUtils.put(getContext(),
                    "USER_RILI", riliJson);
            SPUtils.put(getContext(), "USER_RILI_TIME", DateUtils.getStringDate());
            // Data is ready, so continue with the permission check that leads to the calendar
            // write.
            fetchPermission();
        }

        @Override
        public void getUserCourseFaild(String message) {
            ToastUtils.showShort("同步失败!");
        }

        @Override
        public void emptyData() {
            ToastUtils.showShort("您没有课程信息!");
        }

        @Override
        public void netError() {
            ToastUtils.showShort("同步失败!");
        }

        @Override
        public void systemError() {
            ToastUtils.showShort("同步失败!");
        }
    };

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * fragment; MyThread sends its finish signal here so the view changes happen on that thread
     * instead of the worker.
     */
    Handler handler = new Handler() {//添加处理函数
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mIsCalendar still holds the state from before the sync, so true means the thread
            // only removed events and false means it added them.
            if (mIsCalendar) {
                ivCalendar.setSelected(false);
                tvCalendar.setText("同步日历");
                mIsCalendar = false;
                SPUtils.setBoolean(getContext(), "USER_RILI_ON", false);
            } else {
                tvCalendar.setText("同步日历");
                ivCalendar.setSelected(true);
                // Automatic resyncs from onViewCreated stay silent; only syncs the user confirmed
                // show the toast.
                if (!mIsAutoSetCalendar) {
                    ToastUtils.showShort("同步日历成功");
                }
                mIsAutoSetCalendar = false;
                SPUtils.setBoolean(getContext(), "USER_RILI_ON", true);
                mIsCalendar = true;
            }
        }
    };


    @Override
    public void onItemClick(CourseItem courseItem, int p) {
        if (courseItem != null && !TextUtils.isEmpty(courseItem.getCourseId())) {
            CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "直播课程表");
            CourseInfoActivity.start(mContext, courseItem.getCourseId());
        }
    }


    /**
     * Background calendar job. Both branches first delete events matching the reminder string;
     * when not yet synced, it then adds one event per calendar item, and it finishes by signalling
     * handler.
     */
    public class MyThread extends Thread {

        @Override
        public void run() {
            if (mIsCalendar) {
                CalendarReminderUtils.deleteCalendarEvent(getActivity()
                        , "畅快说-上课提醒");
            } else {
                CalendarReminderUtils.deleteCalendarEvent(getActivity()
                        , "畅快说-上课提醒");
                for (int i = 0; i < mRiLiCourseItem.size(); i++) {
                    RiLiCourseItem riLiCourseItem = mRiLiCourseItem.get(i);
                    // Start and end are the item's date plus its time fields, each parsed as a
                    // long; for example date 1000, time 200 and end time 500 give an event from
                    // 1200 to 1500. A non-numeric field throws NumberFormatException, which this
                    // thread does not catch.
                    long startTime = Long.valueOf(riLiCourseItem.getLiveDate()) + Long.valueOf(riLiCourseItem.getLiveTime());
                    long endTime = Long.valueOf(riLiCourseItem.getLiveDate()) + Long.valueOf(riLiCourseItem.getLiveEndTime());
                    CalendarReminderUtils.addCalendarEvent(getActivity(),
                            riLiCourseItem.getTitle(),
                            "星河课程提醒您，您报名的<<" + riLiCourseItem.getTitle() + ">>课程马上要直播啦", startTime,
                            endTime);
                }
            }
            // Sent after either branch; handler inverts mIsCalendar, so each completed run toggles
            // the synced state.
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * Called immediately after the fragment's view hierarchy is created.
     **/
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusLayout.setIsHasMargin(true);
        // Starts unsynced; handler sets this to true only after a background add finishes.
        mIsCalendar = false;

        // An IndexOutOfBoundsException thrown while laying out children is printed instead of
        // propagated, so that layout pass does not end the app.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        rvToDoList.setLayoutManager(linearLayoutManager);
        // The adapter starts with the same list instance as liveCourseItemList; later refreshes
        // build new lists and pass them through setData.
        listViewLiveCourseAdapter = new ListViewLiveCourseAdapter(getContext(), liveCourseItemList
                , progressDialog);
        listViewLiveCourseAdapter.setItemClickListener(this);
        rvToDoList.setAdapter(listViewLiveCourseAdapter);

        rvToDoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.d(TAG, "#### dx =" + dx + "   dy =" + dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                    //获取可视区域内最后一个可见view的位置
                    int lastVisiblePos = layoutManager.findLastVisibleItemPosition();

                    LogUtil.d("####  firstVisible =" + firstVisiblePos + "   lastVisible =" + lastVisiblePos);
                    // When today's group scrolls out of the visible range, llTodayRefresh appears;
                    // clicking it runs initData, which hides it again.
                    if (mTodayCoursePosition >= firstVisiblePos && mTodayCoursePosition <= lastVisiblePos) {
                        //当前需要显示的包含在可视区域内
                        llTodayRefresh.setVisibility(View.GONE);
                    } else {
                        //不在可视区域内则显示
                        llTodayRefresh.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Each of the three presenters is attached to a different view: this fragment, the history
        // view, and the calendar view.
        userLiveCourssePresenter = new UserLiveCourssePresenter(getContext());
        userLiveCourssePresenter.attachView(this);
        mUserHisLiveCourssePresenter = new UserHisLiveCoursePresenter(getContext());
        mUserHisLiveCourssePresenter.attachView(mUserHisLiveCourseView);
        mUserRiLiCoursePresenter = new UserRiLiCoursePresenter(getContext());
        mUserRiLiCoursePresenter.attachView(mUserRiLiCourseView);
        // Only pull-down is active, and it loads history pages rather than refreshing the current
        // list.
        mSwipeRefreshLayout.setPullUpEnable(false);
        mSwipeRefreshLayout.setDownMsg("下拉加载历史课程", "松手加载历史课程");
        mSwipeRefreshLayout.setOnRefreshListener(new PullToUPRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // 下拉刷新操作
                mUserHisLiveCourssePresenter.getUserHisLiveCourseList(String.valueOf(mRefreshIndex),
                        String.valueOf(10));
            }

            @Override
            public void onPullUpToRefresh() {
            }
        });

        if (!SPUtils.getIsLogin()) {
            //显示未登录界面
            statusLayout.showStatusView(LoadEnum.LOGIN);
        }
        statusLayout.setOnReloadListener(this);
        //刷新日历
        if (SPUtils.getBoolean(getContext(), "USER_RILI_ON", false)) {
            // The user synced before, so resync on start; passing true lets initRiLiData use the
            // same-day cache and mark the run automatic.
            initRiLiData(true);
        }
        // Starts with all course types shown and builds the list from whatever raw data is already
        // held.
        initVipStyle(false);
        if (SPUtils.getIsLogin()) {
            initData(true);
        }
    }

    //加载历史数据

    UserHisLiveCourseView mUserHisLiveCourseView = new UserHisLiveCourseView() {
        @Override
        public void getUserHisCourseSuccess(long response, List<CourseItem> data, int currentPage) {
            mSwipeRefreshLayout.stopLoading();
            mRefreshIndex++;
            hideStatusView();
            // A page shorter than the requested 10 is taken to be the last one.
            if (data.size() < 10) {
                ToastUtils.showShort("已加载完毕!");
            }
            // Each history page is inserted at the front of the raw list, then the whole list is
            // regrouped; the TreeMap orders groups by date anyway.
            mOriginLiveCourse.addAll(0 , data);
            liveCourseItemList = initReturnData(mOriginLiveCourse);
            // The adapter update runs 500 ms later and reads the field at that moment, so it uses
            // whichever list was assigned last.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listViewLiveCourseAdapter.setData(liveCourseItemList);
                    scrollIndex();
                    mSwipeRefreshLayout.stopLoading();
                }
            }, 500);

            isFirstIn = false;
        }

        @Override
        public void getUserHisCourseFaild(String message) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showShort(message);
            }
            mSwipeRefreshLayout.stopLoading();
        }

        @Override
        public void emptyData() {
            ToastUtils.showShort("暂无历史数据");
            if (liveCourseItemList != null && liveCourseItemList.size() > 0) {
            }
            mSwipeRefreshLayout.stopLoading();
        }

        @Override
        public void netError() {
            mSwipeRefreshLayout.stopLoading();
            ToastUtils.showShort("网络错误");
        }

        @Override
        public void systemError() {
            ToastUtils.showShort("系统异常");
            mSwipeRefreshLayout.stopLoading();
        }
    };

    private void scrollIndex() {
    }

    /**
     * 处理返回数据
     */
    private List<LivingCourseGoupItem> initReturnData(List<CourseItem> wys) {
        if (wys == null) return new ArrayList<>();

        List<CourseItem> dataTemp = new ArrayList<>();
        for (CourseItem item : wys) {
            if (isOnlyShowVIP) {
                // Comparing through String.valueOf gives the same test whatever type getCourseType
                // returns.
                if ("5310".equals(String.valueOf(item.getCourseType()))) {
                    dataTemp.add(item);
                }
            } else {
                dataTemp.add(item);
            }
        }

        TreeMap<Long, List<CourseItem>> integerListTreeMap = new TreeMap<Long, List<CourseItem>>();
        for (int i = 0; i < dataTemp.size(); i++) {
            CourseItem cws = dataTemp.get(i);
            if (integerListTreeMap.containsKey(cws.getLiveDate())) {
                List<CourseItem> cwsTemp = integerListTreeMap.get(cws.getLiveDate());
                cwsTemp.add(cws);
            } else {
                List<CourseItem> cwsTemp = new ArrayList<>();
                cwsTemp.add(cws);
                integerListTreeMap.put(cws.getLiveDate(), cwsTemp);
            }
            //查到第一个获取中的直播和未开始的直播
            if (mNotOverIndex == -1 && ("6100".equals(cws.getLiveStatus()) || "6101".equals(cws.getLiveStatus()))) {
                mNotOverIndex = i;
            }
        }
        Iterator<Long> iterator = integerListTreeMap.keySet().iterator();
        List<LivingCourseGoupItem> liveCourseItemListTemp = new ArrayList<>();
        while (iterator.hasNext()) {
            Long key = iterator.next();
            //添加到liveCourseItemListTemp
            LivingCourseGoupItem liveCourseItem = new LivingCourseGoupItem();
            liveCourseItem.setType(1);
            liveCourseItem.setLiveDate(key);
            liveCourseItem.setInnerList(integerListTreeMap.get(key));
            liveCourseItemListTemp.add(liveCourseItem);
            try {
                // Today's group is found by comparing formatted strings; any formatting exception
                // is ignored and leaves mTodayCoursePosition unchanged.
                String time = DateUtils.formatMounth(key);
                String currentDay = DateUtils.formatMounth(System.currentTimeMillis());
                if (time.equals(currentDay)) {
                    mTodayCoursePosition = liveCourseItemListTemp.size() - 1;
                    LogUtil.d(TAG , "#####  mTodayCoursePosition =" + mTodayCoursePosition);
                }
            } catch (Exception e) {

            }
        }
        return liveCourseItemListTemp;
    }


    @Override
    public int getlayoutId() {
        return R.layout.fragment_live_course1;
    }


    /**
     * Reloads the current course list. When logged out it shows the login view and returns without
     * a request; isShow decides whether a full loading view covers the list.
     */
    public void initData(boolean isShow) {
        if (!SPUtils.getIsLogin()) {
            //显示未登录界面
            statusLayout.showStatusView(LoadEnum.LOGIN);
            statusLayout.setOnReloadListener(this);
            return;
        }
        llTodayRefresh.setVisibility(View.GONE);
        isFirstIn = isShow;

        CountUtils.addAppCount(getContext(), AppCountEnum.C10015, "way", "数据刷新");
        mRefreshIndex = 1;
        if (isShow) {
            showStatusView(LoadEnum.LOADING);
        }
        curRequestTime = System.currentTimeMillis();
        mRefreshIndex = 1;
        // Asks for courses relative to the current time, with 3 as the second argument; the result
        // arrives in getUserCourseSuccess or one of the error callbacks.
        userLiveCourssePresenter.getUserLiveCourseList(curRequestTime + "", 3);
    }


    /**
     * Confirm dialog for the calendar toggle, with content text based on the current sync state.
     */
    private void showRiliDialog() {//同步日历提示框
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        if (mIsCalendar) {
            customDialog.setContent("取消后，将不会进行任何提醒噢~");
        } else {
            customDialog.setContent("确定要将所有的VIP课程同步到日历吗？");
        }
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsCalendar) {
                    // Adding always fetches fresh data (isReset false); removing skips the fetch
                    // because MyThread's removal branch only deletes events.
                    initRiLiData(false);
                } else {
                    //进行权限判断处理

                    fetchPermission();
                }
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 同步日历数据
     *
     * @param isReset 为true时当天已有缓存则直接使用缓存
     */
    private void initRiLiData(boolean isReset) {
        try {
            mSaveTime = SPUtils.getString("USER_RILI_TIME", "");
            if (mSaveTime.equals(DateUtils.getStringDate()) && isReset) {
                // Marked automatic even when the cache turns out empty and a request is made, so
                // handler still skips the toast.
                mIsAutoSetCalendar = true;
                String ss = SPUtils.getString("USER_RILI", "");
                if (TextUtils.isEmpty(ss)) {
                    mUserRiLiCoursePresenter.getUserRiliCourseList();
                } else {
                    mRiLiCourseItem = new Gson().fromJson(ss,
                            new TypeToken<List<RiLiCourseItem>>() {
                            }.getType());
                    fetchPermission();
                }
            } else {
                //重新同步
                mIsAutoSetCalendar = false;
                mUserRiLiCoursePresenter.getUserRiliCourseList();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 检查权限
     */
    public void fetchPermission() {
        int calendarPermission;
        try {
            calendarPermission = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_CALENDAR);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }

        if (calendarPermission == PackageManager.PERMISSION_GRANTED) {
            goPutRiLi();
        } else {
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
            }, 110);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 110) {
            // Only the first result, WRITE_CALENDAR as listed in the request, decides whether to
            // sync.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goPutRiLi();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_CALENDAR)) {
                // 用户点击了拒绝后不再提醒
                ToastUtils.showShort("去设置中开启");
            }
        }
    }

    //同步日历
    public void goPutRiLi() {
        MyThread thread = new MyThread();
        thread.start();
        if (!mIsCalendar) {
            tvCalendar.setText("同步中");
        } else {
            tvCalendar.setText("清除中");
        }
    }


    @Override
    public void getUserCourseSuccess(long totalCount, List<CourseItem> data, int currentPage) {
        mRefreshIndex = 1;
        mOriginLiveCourse = data;
        liveCourseItemList.clear();
        liveCourseItemList = initReturnData(mOriginLiveCourse);
        if (mOriginLiveCourse.size() > 0) {
            mFirstCourseItem = mOriginLiveCourse.get(0);
        }
        if (liveCourseItemList.size() == 0) {
            showStatusView(LoadEnum.DATA, "暂无直播课程");
        } else {
            hideStatusView();
        }
        listViewLiveCourseAdapter.setData(liveCourseItemList);
        if (liveCourseItemList.size() > 0) {
            rvToDoList.scrollToPosition(0);
        }
        isFirstIn = false;
        mSwipeRefreshLayout.stopLoading();
    }

    @Override
    public void getUserCourseFaild(String message) {
        showStatusView(LoadEnum.NET);
        mSwipeRefreshLayout.stopLoading();
    }

    @Override
    public void emptyData() {
        showStatusView(LoadEnum.DATA, "暂无直播课程");
        mOriginLiveCourse = new ArrayList<>();
        liveCourseItemList = new ArrayList<>();
        mSwipeRefreshLayout.stopLoading();
    }

    @Override
    public void getCourseCanlendarSuccess(List<String> response) {

    }

    @Override
    public void getCourseCanendarFaild() {

    }

    @Override
    public void netError() {
        showStatusView(LoadEnum.NET);
        mSwipeRefreshLayout.stopLoading();
    }

    @Override
    public void systemError() {
        showStatusView(LoadEnum.SYSTEM);
        mSwipeRefreshLayout.stopLoading();
    }


    @Override
    public void onResume() {
        super.onResume();
        showRemainView();
        if (!SPUtils.getIsLogin()) {
            showStatusView(LoadEnum.LOGIN);
            if (mOriginLiveCourse != null) {
                mOriginLiveCourse.clear();
            }
            ivCalendar.setSelected(false);
            tvCalendar.setText("同步日历");
            mIsCalendar = false;
            isOnlyShowVIP = false;
            ivVip.setSelected(false);
            SPUtils.setBoolean(getContext(), "USER_RILI_ON", false);
        } else {
            hideStatusView();
        }
    }

    private void showRemainView() {
        if (SPUtils.getIsLogin()) {
            rlTopContent.setVisibility(View.GONE);
        } else {
            rlTopContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_refresh, R.id.ll_rili, R.id.vip_out_layout, R.id.ll_live_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_live_refresh:
            case R.id.ll_refresh:
                initData(true);
                break;
            case R.id.ll_rili:
                if ("清除中".equals(tvCalendar.getText().toString())||
                        "同步中".equals(tvCalendar.getText().toString())
                        ) {
                    ToastUtils.showShort("请稍后!");
                    return;
                }
                showRiliDialog();
                break;
            case R.id.vip_out_layout:
                if (UIUtils.isFastClick()) {
                    return;
                }
                //点击后更改列表样式
                isOnlyShowVIP = !isOnlyShowVIP;
                initVipStyle(isOnlyShowVIP);
                break;
        }
    }

    /**
     * Sets the filter flag and its icon, then rebuilds groups from the raw list and hands them to
     * the adapter, showing the empty state when nothing passes the filter.
     */
    private void initVipStyle(boolean isVip) {
        isOnlyShowVIP = isVip;
        ivVip.setSelected(isOnlyShowVIP);
        if (listViewLiveCourseAdapter != null && mOriginLiveCourse != null) {
            List<LivingCourseGoupItem> listTemp = initReturnData(mOriginLiveCourse);
            if (listTemp.size() == 0) {
                showStatusView(LoadEnum.DATA, "暂无直播课程");
            } else {
                hideStatusView();
            }
            listViewLiveCourseAdapter.setData(listTemp);
        }
    }

    @Override
    public void onReloadData() {
        //判断是否已经登录
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "UserStudyFragment", false);
            OneKeyLoginUtil.getInstance().showOneKeyLogin(getActivity(), "", "", null, "");
        }
        initData(true);
    }

    @Override
    public void onDelete(String courseId) {

    }

    @Override
    public void onLiveStart(CourseItem courseItem) {
        String uploadDataInfoData = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10047.getValue(),
                "直播间浏览", null,
                "2", getContext());
        DataReportNew.getInstance().uploadDatasNew(uploadDataInfoData, true);
        new ToLivingUtils(getActivity()).toLivingRoom(courseItem.getCourseId(), courseItem.getClassId());
    }

}
