/*
 * Lists a course's chapters and videos so the user can pick videos to download. Each video is
 * marked as not downloaded, downloading or downloaded, and the picked ones are queued for
 * download. The course comes from the intent extra, or, when the refresh flag is set, from a
 * course query made on resume. getData asks the presenter for a page; downManageSuccess keeps the
 * downloadable chapters, appends them to mClassChapters and starts a background scan of the local
 * download table. MyHandler brings the scan result back to the main thread, which binds or
 * refreshes the expandable list and the bottom button. Scrolling and pull-to-refresh share
 * pageIndex, totalPageNum, isMore and canLoadMore, while count and downloadCount are kept by hand
 * as videos are toggled, bulk-selected or queued.
 */
package com.evtavan.hy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.DownMessageItem;
import com.evtavan.hy.adapter.ExpandbleListViewDownloadAdapter;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.DownManagePresenter;
import com.evtavan.hy.core.course.presenter.GetCourseInfoPresenter;
import com.evtavan.hy.core.course.view.DownManageView;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoView;
import com.evtavan.hy.customview.DownloadDensityPopuWindow;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.TzAlertDialog;
import com.evtavan.hy.customview.dialog.SelectDialog;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.common.DownloadEvent;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.ChaptersBean;
import com.renlerio.common.domain.VideosBean;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.utils.NetUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownManageActivity extends BaseStatus2Activity
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys. start(Context, CourseBean) sends the serialized course and its id;
     * start(Context, String, boolean) sends only the id and the refresh flag, so the course must
     * then be fetched by id.
     */
    public static String COURSEBEAN = "course_bean";
    private static final String TAG = "DownManageActivity";
    public static String NEEDREFRESH = "is_reFresh";
    public static String COURSE_ID = "course_id";
    @BindView(R.id.tv_change_state)
    TextView tvChangeState;
    @BindView(R.id.tv_can_go)
    TextView tvCanGo;
    @BindView(R.id.list_downlad)
    ExpandableListView list_downlad;
    @BindView(R.id.rl_title_content)
    RelativeLayout rlTitleContent;
    @BindView(R.id.density_tv)
    TextView densityTv;
    @BindView(R.id.set_layout)
    LinearLayout setLayout;
    @BindView(R.id.content_view)
    RelativeLayout mRootView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Page to request next. It starts at 1, advances only after a page that leaves chapters in the
     * list, and is reset to 1 on refresh and on every resume.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last successful response. With totalPages 3, scrolling requests pages 2
     * and 3; after that pageIndex is 4, and 3 < 4 stops further requests.
     */
    private int totalPageNum = 1;
    private CourseBean course;
    /**
     * The adapter is built on this same list instance, so it is cleared and appended in place and
     * never replaced.
     */
    private List<ChaptersBean> mClassChapters = new ArrayList<>();
    ExpandbleListViewDownloadAdapter expandbleListViewDownloadAdapter;

    private DownManagePresenter mDownManagePresenter;
    /**
     * Blocks a second scroll-triggered request while one is pending. Cleared before that request
     * and by an empty result; set again when a page adds chapters.
     */
    boolean canLoadMore = true;
    /**
     * When true, onResume fetches the course by mCourseId before loading chapters, instead of
     * relying on the intent's course.
     */
    boolean booleanExtra = false;
    private String mCourseId;
    private GetCourseInfoPresenter mGetCourseInfoPresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_live_down_manage;
    }

    /**
     * 下载密度
     */
    private boolean mIsGq;
    /**
     * 移动网络下载是否允许
     */
    private boolean mMobileNetwork;
    /**
     * True means the next press of the toggle button selects all; false means the next press
     * clears the selection.
     */
    private boolean isCurSelectAll = true; //当前全选
    private boolean hasVods = false;
    /**
     * Holds the activity only weakly, so a queued message does not keep it alive; onDestroy
     * removes pending messages.
     */
    private MyHandler mHandler = new MyHandler(this);

    //更具courseId 返回的CourseBean信息
    QueryCourseBaseInfoView mQueryCourseBaseInfoView = new QueryCourseBaseInfoView() {
        @Override
        public void queryCourseBaseInfoSuccess(CourseBean data) {
            course = data;
            getData();
        }

        @Override
        public void queryCourseBaseInfoFailed(ViewType viewType) {
            // Only network and system errors switch to a status view; other view types leave the
            // screen as it is.
            switch (viewType) {
                case NETWORK_ERROR:
                    showStatusView(LoadEnum.NET);
                    break;
                case SYSTEM_ERROR:
                    showStatusView(LoadEnum.SYSTEM);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void otherMessage(String mes) {
            ToastUtils.showShort(mes);
        }
    };

    @Override
    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Needed so onDownloadSuccessFor receives download events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        booleanExtra = getIntent().getBooleanExtra(NEEDREFRESH, false);
        // Null when started by course id only. getData and startDownload then log and return until
        // the course query sets it.
        course = (CourseBean) getIntent().getSerializableExtra(COURSEBEAN);

        mCourseId = getIntent().getStringExtra(COURSE_ID);
        mGetCourseInfoPresenter = new GetCourseInfoPresenter(this);
        mGetCourseInfoPresenter.attachView(mQueryCourseBaseInfoView);

        // Saved quality choice, high definition by default. startDownload turns it into level 2
        // (high) or 1 (smooth), and the label shows the matching text.
        mIsGq = SPUtils.getConfigBoolean("download_level", true);//初始是否高清开关
        densityTv.setText(mIsGq ? "高清" : "流畅");//高清流畅
        // Whether downloads over mobile data skip the confirm dialog. It is read once here,
        // defaulting to not allowed.
        mMobileNetwork = SPUtils.getConfigBoolean("mobile_network", false); //移动网络开关
        // Attaching mDownManageView routes the page results into downManageSuccess and the error
        // callbacks below.
        mDownManagePresenter = new DownManagePresenter(this);
        mDownManagePresenter.attachView(mDownManageView);

        //-设置swipeLayout
        swipeLayout.setOnRefreshListener(this);

        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        list_downlad.setGroupIndicator(null);

        list_downlad.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // States are -1 not downloaded, 0 downloading and 1 downloaded, as set by
                // getDownLoadedInfoAndEnable. Only not-downloaded videos toggle; count moves with
                // each toggle so the button label stays in step.
                switch (mClassChapters.get(groupPosition).getVideos().get(childPosition).getVideoState()) {
                    case -1: //未下载
                        if (mClassChapters.get(groupPosition).getVideos().get(childPosition).isSelect()) {
                            count--;
                            mClassChapters.get(groupPosition).getVideos().get(childPosition).setSelect(false);
                        } else {
                            count++;
                            mClassChapters.get(groupPosition).getVideos().get(childPosition).setSelect(true);
                        }
                        expandbleListViewDownloadAdapter.notifyDataSetChanged();
                        initDownloadCount();
                        break;
                    case 1://已下载
                        // For a downloaded video, builds item info from the chapter and the video,
                        // opens the player for result with request code 1002, and posts a sticky
                        // DOWN_PAGE_PAUSE_VOD event. The count event is recorded even when the
                        // video or course is null.
                        VideosBean videosBean = mClassChapters.get(groupPosition).getVideos().get(childPosition);
                        if (videosBean!=null && course!=null){
                                CourseDirectoryItemInfo  itemInfo = new CourseDirectoryItemInfo();
                                itemInfo.setChapterId(mClassChapters.get(groupPosition).getChapterId());
                                itemInfo.setId(videosBean.getVideoId());
                                itemInfo.setVideoName(videosBean.getVideoName());
                                itemInfo.setVideoDf(videosBean.getVideoDf());
                                itemInfo.setExpiredTime(mClassChapters.get(groupPosition).getDueTime());

                                CourseVideoPlayActivity.startForResult(DownManageActivity.this,course,itemInfo,false,1002);
                                EventBus.getDefault().postSticky(new MessageEvent(null,EventConstant.DOWN_PAGE_PAUSE_VOD));

                        }
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20025);

                        break;
                    case 0://正在下载
                        break;
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        list_downlad.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                /**
                 * firstVisibleItem：表示在当前屏幕显示的第一个listItem在整个listView里面的位置（下标从0开始）
                 visibleItemCount：表示在现时屏幕可以见到的ListItem(部分显示的ListItem也算)总数
                 totalItemCount：表示ListView的ListItem总数
                 */
                if (firstVisibleItem == 0) {
                } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    //滚动到底部
                    if ( !canLoadMore) {
                        return;
                    }
                    if (totalPageNum < pageIndex) {
                        return;
                    }
                    canLoadMore = false;
                    // isMore makes getData keep the selection counters and makes downManageSuccess
                    // append instead of clearing.
                    isMore = true;
                    getData();
                }
            }
        });
        /**
         * 视频密度
         */
        densityPopuWindow = new DownloadDensityPopuWindow(this);
        // Each choice sets mIsGq for downloads queued later and updates the label. Every branch
        // calls showPopupWindow on the root view, the same call set_layout uses to open the popup.
        densityPopuWindow.setVodDesity(mIsGq);//高清 or 流畅
        densityPopuWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.density_dismiss: //取消
                        densityPopuWindow.showPopupWindow(mRootView);
                        break;
                    case R.id.density_lc:   //流畅
                        mIsGq = false;
                        densityPopuWindow.setVodDesity(false);
                        densityPopuWindow.showPopupWindow(mRootView);
                        break;
                    case R.id.density_gq: //  高清
                        mIsGq = true;
                        densityPopuWindow.setVodDesity(true);
                        densityPopuWindow.showPopupWindow(mRootView);
                        break;
                }
                densityTv.setText(mIsGq ? "高清" : "流畅");//高清流畅
            }
        });

    }

    DownManageView mDownManageView = new DownManageView() {
        @Override
        public void downManageSuccess(DownMessageItem data, int totalPages) {
            // A first page replaces the list; a scroll-loaded page is added to it.
            if (!isMore){
                mClassChapters.clear();
            }
            // An empty page ends paging. The counters are left as they were; the adapter is told
            // of the list, which a first page has just cleared.
            if (data.getChapters().size() == 0) {
                canLoadMore = false;
                if (expandbleListViewDownloadAdapter != null) {
                    expandbleListViewDownloadAdapter.notifyDataSetChanged();
                }
                progressDialog.dismiss();
                swipeLayout.setRefreshing(false);
                return;
            }
            // Keeps only non-null chapters whose isDownload equals "1"; chapters with any other
            // value never reach the list.
            List<ChaptersBean> classChapters = new ArrayList<>();

            for (ChaptersBean classChaptersBean : data.getChapters()){
                if (null!=classChaptersBean && !TextUtils.isEmpty(classChaptersBean.getIsDownload()) && "1".equals(classChaptersBean.getIsDownload())) {
                    classChapters.add(classChaptersBean);
                }
            }

            mClassChapters.addAll(classChapters);
            // With nothing in the list after filtering, shows the empty status and stops paging
            // without scanning.
            if (mClassChapters.size()==0){
                canLoadMore = false;
                statusLayout.setHint("暂无可下载视频");
                showStatusView(LoadEnum.DATA);
                progressDialog.dismiss();
                return;
            }
            // The scan runs on its own thread. The paging counters below are updated at once,
            // before its result arrives.
            getDownLoadedInfoAndEnable();
            totalPageNum = totalPages;
            pageIndex++;
            canLoadMore = true;

        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
            progressDialog.dismiss();
        }

        @Override
        public void systemError() {
            progressDialog.dismiss();
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void emptyData() {
            progressDialog.dismiss();
            swipeLayout.setRefreshing(false);
            statusLayout.setHint("暂无可下载视频");
            showStatusView(LoadEnum.DATA);
        }

        // A failure message closes the screen after showing the text.
        @Override
        public void downManageFailed(String mes) {
            UIUtils.showToast(mes);
            finish();
        }


    };
    boolean isMore = false;

    /**
     * Requests page pageIndex. For a first page (isMore false) it also resets the toggle button,
     * shows the progress dialog and zeroes both counters before the request goes out.
     */
    private void getData() {
        if (!isMore){
            isCurSelectAll = true;
            tvChangeState.setText("当前全选");
            progressDialog.show();
            downloadCount = 0;
            count = 0;
        }
        // With no course there is nothing to ask for, so it logs and returns without a request.
        if (course == null) {
            LogUtils.e(TAG, "getData ,course is null!");
            return;
        }
        mDownManagePresenter.initDownMessage(course.getCourseId(),
                course.getClassId(),
                pageIndex,"1");
    }

    private int downloadCount = 0;//下载的个数
    private int count = 0;//正在选择的个数

    /**
     * 从数据库中取出已下载信息与列表中匹配 标识已下载和不能下载
     */
    private void getDownLoadedInfoAndEnable() {
        // The worker thread walks its own copy of the list. The VideosBean objects are still the
        // ones the adapter shows, so state changes made there appear once the list is redrawn.
        final List<ChaptersBean> chapters = new ArrayList<>(mClassChapters);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int scanCount = 0;
                List<PolyvDownloadInfo> infos = PolyvDownloadSQLiteHelper.getInstance(mContext)
                        .getAll();
                for (PolyvDownloadInfo info : infos) {
                    // A record counts as finished when percent equals total and is nonzero. A
                    // finished video of this course gets state 1, and one finished under another
                    // course gets -1 and stays selectable. An unfinished match gets 0 and is
                    // counted, for example percent 50 of total 100, or 0 of 0.
                    if (info.getPercent() == info.getTotal() && info.getPercent() != 0) {
                        VideosBean videosBean = getPosition(chapters, info.getVid());
                        if (videosBean == null) {
                            continue;
                        }
                        // Reads course from the worker thread; a scan only starts after getData
                        // found it non-null.
                        if (info.getCourseId().equals(course.getCourseId())){//下载过当期课程
                            videosBean.setVideoState(1);
                        }else {
                            videosBean.setVideoState(-1);
                        }

                    } else {
                        VideosBean videosBean = getPosition(chapters, info.getVid());
                        if (videosBean == null) {
                            continue;
                        }
                        videosBean.setVideoState(0);
                        scanCount++;
                    }
                }

                // what 0 carries the number of unfinished downloads matched in the list in arg1;
                // MyHandler handles it on the main thread.
                mHandler.obtainMessage(0, scanCount, 0).sendToTarget();
            }
        }).start();
    }

    static class MyHandler extends Handler {
        WeakReference<DownManageActivity> mWeakReference;

        public MyHandler(DownManageActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped once the activity is gone. what 0 stores the downloading count
            // and refreshes the list; what 1 opens the downloading screen.
            final DownManageActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        activity.downloadCount = msg.arg1;
                        activity.initDownloadEnable();
                        break;
                    case 1:
                        DownloadingActivity.start(activity);
                        break;

                }
            }
        }
    }

    /**
     * Runs on the main thread after each scan. It creates and binds the adapter on the first call
     * and only notifies it afterwards, then expands every group so videos show without a tap.
     */
    private void initDownloadEnable() {
        progressDialog.dismiss();
        curCourseHasVods(); //视频 > 0
        if (expandbleListViewDownloadAdapter == null) {
            expandbleListViewDownloadAdapter = new ExpandbleListViewDownloadAdapter( mContext, mClassChapters, list_downlad);
            list_downlad.setAdapter(expandbleListViewDownloadAdapter);
        } else {
            expandbleListViewDownloadAdapter.notifyDataSetChanged();
        }
        // Group count comes from the adapter, which reads mClassChapters, so newly appended
        // chapters are expanded too.
        for (int i = 0; i< expandbleListViewDownloadAdapter.getGroupCount(); i++){

            list_downlad.expandGroup(i);
        }

        swipeLayout.setRefreshing(false);
        initDownloadCount();
    }

    /**
     * With a selection the button confirms downloading count videos and records a count event.
     * Otherwise it offers the downloading screen, adding downloadCount when nonzero: count 0 and
     * downloadCount 3 give the label with (3).
     */
    private void initDownloadCount() {
        if (this.count > 0) {
            tvCanGo.setText("确定下载 (" + this.count + ")");
            CountUtils.addAppCount(mContext, AppCountEnum.C10038, "num", "" + this.count);

        } else {
            if (downloadCount == 0) {
                tvCanGo.setText("查看正下载视频");
            }else {
                tvCanGo.setText("查看正下载视频 (" + downloadCount + ")");
            }
        }

    }

    /**
     * Returns the first video whose Polyv vid matches, or null when none of the given chapters
     * has it. Chapters with no videos are skipped.
     */
    private VideosBean getPosition(List<ChaptersBean> chapters, String vid) {
        for (ChaptersBean classChaptersBean : chapters) {
            List<VideosBean> chapterBeans = classChaptersBean.getVideos();
            if (chapterBeans == null || chapterBeans.size() == 0) {
                continue;
            }

            for (int i = 0; i < chapterBeans.size(); i++) {
                VideosBean videosBean = chapterBeans.get(i);
                // Compares the record's vid with each video's vid, so the first video in chapter
                // order wins when several share one.
                if (vid.equals(videosBean.getPolyvVid())) {
                    return videosBean;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes pending scan results and open-screen messages so none are handled after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_can_go, R.id.tv_change_state, R.id.set_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_can_go:
                // The same count > 0 rule that initDownloadCount uses for the label decides
                // whether this press downloads or opens the downloading screen.
                if (count > 0) {//确定下载
                    // NETWORN_MOBILE is handled as mobile data here. The confirm dialog appears
                    // only when mobile downloads have not been allowed.
                    if (NetUtils.getNetWorkStates(mContext) == NetUtils.NETWORN_MOBILE && !mMobileNetwork) {//移动网络且不允许移动网络下载
                        final SelectDialog customDialog = new SelectDialog(mContext, R.style.CustomDialog);
                        customDialog.setTitle("网络提示");
                        customDialog.setContent("您当前处于2G/3G/4G网络下,观看缓存视频会消耗您的运营商流量,请确定后操作.");
                        customDialog.setSureText("确定下载");
                        customDialog.setOnNegateListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                customDialog.dismiss();
                                showDownDialog();
                            }
                        });
                        customDialog.show();
                    } else {
                        showDownDialog();
                    }
                } else {//查看下载中视频
                    // Goes through MyHandler's what 1, which starts DownloadingActivity.
                    mHandler.sendEmptyMessage(1);
                    CountUtils.addAppCount(this, AppCountEnum.C10039);
                }
                break;
            case R.id.set_layout:
                densityPopuWindow.showPopupWindow(mRootView);
                break;
            case R.id.tv_change_state:
                // A press in the select-all state marks every not-downloaded video and sets count
                // to their number. The next press clears them and count becomes 0. The label flips
                // each time.
                if (isCurSelectAll) {
                    isCurSelectAll = false;
                    tvChangeState.setText("取消选择");
                    selectAll(true);
                    notifyAdapter(true);
                } else {
                    isCurSelectAll = true;
                    tvChangeState.setText("当前全选");
                    selectAll(false);
                    notifyAdapter(false);
                }
                initDownloadCount();
                break;
        }

    }

    /**
     * On confirm, queues every selected video, redraws the list and relabels the button; cancel
     * only closes the dialog.
     */
    private void showDownDialog() {
        new TzAlertDialog.Builder(mContext)
                .setContent("确定下载所选视频吗？")
                .setPositiveText("确定")
                .setNegativeText("取消")
                .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        initDownloadStart();
                        notifyAdapter(false);
                        initDownloadCount();
                        dialog.dismiss();
                    }
                }).onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 通知ListView
     *
     * @param type
     */
    private void notifyAdapter(boolean type) {
        // Does nothing until the first scan has created the adapter.
        if (expandbleListViewDownloadAdapter == null) {
            return;
        }
        expandbleListViewDownloadAdapter.setEdit(true);
        expandbleListViewDownloadAdapter.notifyDataSetChanged();
    }

    /**
     * 下载所选中的视频
     */
    private void initDownloadStart() {
        //开始下载
        for (int i = 0; i < mClassChapters.size(); i++) {
            ChaptersBean classChaptersBean = mClassChapters.get(i);
            List<VideosBean> chaptersBeans = classChaptersBean.getVideos();
            if (chaptersBeans != null) {
                for (int j = 0; j < chaptersBeans.size(); j++) {
                    VideosBean videosBean = chaptersBeans.get(j);
                    videosBean.setExpiredTime(classChaptersBean.getDueTime());
                    if (videosBean.isSelect()) {
                        startDownload(classChaptersBean, videosBean, i);
                    }
                }
            }
        }
        notifyAdapter(false);
    }

    /**
     * 将所有的视频变为选中状态.
     *
     * @return
     */
    private VideosBean selectAll(boolean type) { //type: true 全选  false 取消选中
        // count is rebuilt from scratch. Only state -1 videos change, so downloading or downloaded
        // videos keep their flag and are never counted.
        count = 0;
        for (ChaptersBean classChaptersBean : mClassChapters) {
            List<VideosBean> chapterBeans = classChaptersBean.getVideos();
            if (chapterBeans == null) {
                continue;
            }
            for (int i = 0; i < chapterBeans.size(); i++) {
                VideosBean videosBean = chapterBeans.get(i);
                if (videosBean.getVideoState() == -1) {
                    videosBean.setSelect(type);
                    if (type) {
                        count++;
                    }
                }
            }
        }

        return null;
    }

    private DownloadDensityPopuWindow densityPopuWindow;

    /**
     * Needs a non-null item, because its course id is read for the extra.
     */
    public static void start(Context context, CourseBean item) {
        Intent intent = new Intent();
        intent.setClass(context, DownManageActivity.class);
        intent.putExtra(COURSEBEAN, item);
        intent.putExtra(COURSE_ID, item.getCourseId());
        context.startActivity(intent);
    }

    public static void start(Context context, String courseId,boolean booleanExtra) {
        LogUtils.d(TAG,"courseId ="+courseId);
        Intent intent = new Intent();
        intent.setClass(context, DownManageActivity.class);
        intent.putExtra(NEEDREFRESH, booleanExtra);
        intent.putExtra(COURSE_ID, courseId);
        context.startActivity(intent);
    }

    private void startDownload(ChaptersBean classChaptersBean, VideosBean videosBean, int chaptersIndex) {
        if (course == null) {
            LogUtils.e(TAG, "startDownload ,course is null!");
            return;
        }
        // Level 2 is high definition and 1 is smooth, following mIsGq at the moment each video is
        // queued.
        int level = mIsGq ? 2 : 1;
        PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(
                videosBean.getPolyvVid(),
                course.getPeriod() + "-" + course.getTeachingMethod() + "-" + course.getCourseType(),
                videosBean.getSourceSize(),
                level,
                videosBean.getTitleNum() + videosBean.getVideoName(),
                videosBean.getVideoId());
        // The chapter number is 1-based and padded to two digits: index 0 gives "01", index 8
        // gives "09", index 9 gives "10". Two spaces and the chapter name follow.
        downloadInfo.setChapterTitle((chaptersIndex< 9 ? "0" +(chaptersIndex+1) : +(chaptersIndex+1) + "") + "  "+ classChaptersBean.getChapterName());
        downloadInfo.setChapterId(classChaptersBean.getChapterId());
        downloadInfo.setExpiredTime(videosBean.getExpiredTime());
        downloadInfo.setClassId(course.getClassId() );
        downloadInfo.setCourseId(course.getCourseId());
        // The period is stored only for teaching method "8010"; other courses store an empty
        // string.
        if ("8010".equals(course.getTeachingMethod())){
            downloadInfo.setPreiod(course.getPeriod());
        }else {
            downloadInfo.setPreiod("");
        }
        downloadInfo.setClassTitle(course.getTitle());
        downloadInfo.setCover(course.getCover());
        downloadInfo.setTeacherName(course.getTeacherName());
        // Uses the size of the list loaded so far, which grows as more pages are appended.
        downloadInfo.setChapterNum(""+mClassChapters.size());
        PolyvUtils.startDownload(this, downloadInfo);
        // Each queued video moves into downloading: it leaves the selection and count drops by
        // one. Once all selected videos are queued, count is back to 0 and the button offers the
        // downloading screen.
        downloadCount++;
        videosBean.setVideoState(0);
        videosBean.setSelect(false);
        count--;

    }

    /**
     * 如果当前课程没有视频,
     */
    private void curCourseHasVods() {
        // hasVods turns true at the first chapter with at least one video. When none has any, the
        // select-all button is disabled.
        hasVods = false;
        for (ChaptersBean classChaptersBean : mClassChapters) {
            List<VideosBean> chapterBeans = classChaptersBean.getVideos();
            if (chapterBeans != null && chapterBeans.size() > 0) {
                hasVods = true;
                return;
            }
        }
        disableDownLoad();//-禁止 查看,全选
    }

    /**
     * 禁止 查看,全选
     */
    public void disableDownLoad() {

        // Only the select-all button is disabled here; the bottom button stays active.
        tvChangeState.setEnabled(false);
    }

    /**
     * Re-scans on REF_DOWNLOADED so states and the downloading count follow finished downloads.
     * The scan runs only once chapters are loaded and the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadSuccessFor(DownloadEvent messageEvent) {
        if (messageEvent.type == EventConstant.REF_DOWNLOADED) {
            if (mClassChapters!=null&&mClassChapters.size()>0&&expandbleListViewDownloadAdapter!=null){
                getDownLoadedInfoAndEnable();
            }

        }
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the progress dialog on leaving; a scan finishing later dismisses it again.
        progressDialog.dismiss();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging at page 1 and makes the next result replace the list.
        pageIndex = 1;
        isMore = false;
        canLoadMore = true;
        getData();
    }

    @Override
    public void onReloadData() {
        // Retries with the current pageIndex and isMore unchanged.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so states refresh after returning from the player or
        // the downloading screen. With booleanExtra set, the course is queried again each time.
        pageIndex = 1;
        isMore = false;
        if (booleanExtra){
            progressDialog.show();
            mGetCourseInfoPresenter.queryCourseInfo(
                    mCourseId
            );
        }else {
            getData();
        }
    }
}
