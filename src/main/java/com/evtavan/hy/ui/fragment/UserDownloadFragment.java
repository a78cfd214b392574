/*
 * Shows the signed-in user's downloaded video courses as a list, with a ring and two labels that
 * summarize unfinished downloads. A load starts in initDownloadData. A background thread reads the
 * stored course ids and course info from SPUtils and every download row from
 * PolyvDownloadSQLiteHelper. It groups finished rows under their course and counts unfinished rows
 * as downloading or paused, then posts the results through myHandler to the main thread. There,
 * handleMessage rebuilds the adapter and iniVideotNumber redraws the summary. EventBus events
 * drive login changes and ring progress, which updateProgress computes from the allDownList cache
 * that onResume empties.
 */
package com.evtavan.hy.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ListViewUserDownloadAdapter;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.RingProgressBar;
import com.evtavan.hy.customview.dialog.SelectDialog;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.activity.DownloadedActivity;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.common.DownloadEvent;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.DownloadingActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.OneKeyLoginUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.gson.Gson;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as pull-to-refresh listener and as the list adapter's callback for row clicks and delete
 * requests.
 */
public class UserDownloadFragment extends BaseStatus2Fragment implements SwipeRefreshLayout.OnRefreshListener, ListViewUserDownloadAdapter.OnSwipeListener {

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.downloaded_course_list)
    public ListView courseList;
    @BindView(R.id.view_rpg)
    public RingProgressBar mProgressBar;
    @BindView(R.id.tv_downloading)
    public TextView tv_downloading;
    @BindView(R.id.tv_surplus)
    public TextView tv_surplus;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;
    @BindView(R.id.rl_download)
    public RelativeLayout rl_download;

    private ListViewUserDownloadAdapter listViewUserDownloadAdapter;
    /**
     * Course groups with at least one finished video; the list handed, as a copy, to each new
     * adapter.
     */
    private List<PolyvDownloadInfo> polyvDownloadInfos = new ArrayList<>();
    /**
     * Unfinished download rows from the last applied load.
     */
    private List<PolyvDownloadInfo> downloadingList = new ArrayList<>();
    private List<ArrayList<PolyvDownloadInfo>> downloadedList = new ArrayList<>();
    /**
     * Cache of all download rows used only for the ring; filled lazily and refreshed entry by
     * entry from progress events.
     */
    private List<PolyvDownloadInfo> allDownList = new ArrayList<>();
    private MyHandler myHandler;
    /**
     * Last overall percent (0–100) drawn on the ring; onDownloadSuccess uses it as a gate.
     */
    private int curProgress = 0;
    private Random mRandom = new Random();
    boolean isRun;
    /**
     * Unfinished downloads whose downloader is not running, shown as remaining or paused.
     */
    private int freeCount = 0;
    private int downloadingCount = 0;
    private SelectDialog deleteDialog;
    /**
     * Incremented per load so that results posted by an older worker thread are dropped.
     */
    private int mLoadId;
    /**
     * Course waiting for delete confirmation; the dialog's buttons reset it to null.
     */
    private PolyvDownloadInfo mCurDeleteDownloadInfo;
    @Override
    public int getlayoutId() {
        return R.layout.fragment_user_download;
    }

    /**
     * Being sticky, the last MessageEvent is delivered as soon as register runs, so the current
     * login state is applied on creation too; isAdded keeps it from touching views when detached.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int type = event.type;
        if (type == EventConstant.LOGIN || type == EventConstant.LOGOUT || type == EventConstant.SHOW_LABEL) {
            if (isAdded()) {
                if (!SPUtils.getIsLogin()) {
                    showStatusView(LoadEnum.LOGIN);
                    courseList.setVisibility(View.GONE);
                    downloadingCount = 0;
                    freeCount = 0;
                    iniVideotNumber();
                } else {
                    initDownloadData();
                }
            }
        }
    }

    /**
     * Only DOWNLOAD_PROGRESS events received while attached reach updateProgress; sticky delivery
     * replays the latest one on register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownloadEvent downloadEvent) {
        if (downloadEvent.type == EventConstant.DOWNLOAD_PROGRESS && isAdded()) {
            if (downloadEvent != null && downloadEvent.polyvDownloadInfo != null) {
                PolyvDownloadInfo downloadInfo = downloadEvent.polyvDownloadInfo;
                updateProgress(downloadInfo);
            }
        }
    }

    /**
     * Resets the summary to idle only when the ring had reached at least 98; a refresh arriving
     * at, say, 97 leaves the ring and labels unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadSuccess(DownloadEvent event) {
        if (event.type == EventConstant.REF_DOWNLOADED && isAdded() && curProgress >= 98) {
            downloadingCount = 0;
            freeCount = 0;
            tv_downloading.setText("正在下载 0");
            tv_surplus.setText("剩余视频: " + freeCount + "个");
            ivDownload.setImageResource(R.mipmap.icon_xiaz1);
            mProgressBar.setProgress(0);
        }
    }

    /**
     * The delete dialog is built once here and reused for every delete request from the adapter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        EventBus.getDefault().register(this);
        showStatusView(LoadEnum.LOADING);
        myHandler = new MyHandler(this);
        deleteDialog = new SelectDialog(getContext(), R.style.CustomDialog);
        deleteDialog.setTitle("提示");
        deleteDialog.setContent("确定要删除当前课程所有的视频吗?");
        deleteDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                mCurDeleteDownloadInfo = null;
            }
        });
        deleteDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // The pending course may have no finished list; deletion is then skipped, yet the
                // toast and reload still run.
                if (mCurDeleteDownloadInfo != null && mCurDeleteDownloadInfo.getDownloadedList() != null) {
                    for (PolyvDownloadInfo info : mCurDeleteDownloadInfo.getDownloadedList()) {
                        PolyvUtils.deleteTask(getContext(), info.getVid(), info.getBitrate());
                    }
                }
                ToastUtils.showShort("删除文件成功");
                initDownloadData();
                mCurDeleteDownloadInfo = null;
            }
        });
        // Logged-out users get the login prompt and an idle summary here; logged-in loading is
        // started by onResume.
        if (!SPUtils.getIsLogin()) {
            showStatusView(LoadEnum.LOGIN);
            courseList.setVisibility(View.GONE);
            downloadingCount = 0;
            freeCount = 0;
            iniVideotNumber();
        }
    }

    /**
     * Picks one of three states. free>0 and downloading 0 is paused: green ring and paused icon,
     * e.g. free=2 shows "已暂停" and "剩余视频: 2个". Both zero is idle, with the ring reset to 0.
     * Anything else shows the downloading icon and count.
     */
    private void iniVideotNumber() {
        progressDialog.dismiss();
        mProgressBar.setMax(100);
        if (freeCount > 0 && downloadingCount == 0) {
            mProgressBar.setRingProgressColor(ContextCompat.getColor(getContext(), R.color.ring_green));
            mProgressBar.invalidate();
            ivDownload.setImageResource(R.mipmap.icon_yzt);
            tv_downloading.setText("已暂停");
            tv_surplus.setText("剩余视频: " + freeCount + "个");
            tv_downloading.setTextColor(ContextCompat.getColor(mContext, R.color.download_yellow));
        } else {
            mProgressBar.setRingProgressColor(ContextCompat.getColor(getContext(), R.color.blue1));
            mProgressBar.invalidate();
            if (downloadingCount == 0) {
                ivDownload.setImageResource(R.mipmap.icon_xiaz1);
                mProgressBar.setProgress(0);
            } else {
                ivDownload.setImageResource(R.mipmap.icon_xiaz2);
            }
            tv_downloading.setText("正在下载 " + downloadingCount);
            tv_surplus.setText("剩余视频: " + freeCount + "个");
            tv_downloading.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
        }
    }

    /**
     * Linear search by course id; returns -1 when no group has that id.
     */
    private static int getCourseIndex(List<PolyvDownloadInfo> infos, PolyvDownloadInfo downloadInfo) {
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getCourseId().equals(downloadInfo.getCourseId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Overall ring percent is the file-size-weighted average of each row's progress.
     */
    private void updateProgress(PolyvDownloadInfo downloadInfo) {
        //进度不为0时随机跳过部分刷新
        int rand = mRandom.nextInt(3);
        // Once the ring shows progress, only events where rand is 1 (about one in three) get
        // through, limiting redraw work.
        if (mProgressBar.getProgress() > 0 && rand != 1) {
            return;
        }
        if (allDownList.size() == 0) {
            allDownList = PolyvDownloadSQLiteHelper.getInstance(getActivity()).getAll();
        }

        // Runs before the empty check so the fresh event's numbers replace the cached row first.
        updateDownList(downloadInfo);

        if (allDownList == null || allDownList.size() == 0) {
            return;
        }
        long total = 0, percent = 0;
        for (int i = 0; i < allDownList.size(); i++) {
            PolyvDownloadInfo download_info = allDownList.get(i);

            if (download_info.getPercent() != 0 && download_info.getTotal() != 0) {
                // Bytes done for a row, estimated as percent/total of its file size.
                percent += (download_info.getPercent() * download_info.getFilesize()) / download_info.getTotal();
            }
            total += download_info.getFilesize();
        }

        // Keeps the ring unchanged and avoids dividing by zero. Example: sizes 100 and 300 at
        // 50/100 and 30/100 give 50+90=140 of 400, so 140*100/400 = 35.
        if (percent == 0 || total == 0) {
            return;
        }
        curProgress = (int) (percent * 100 / total);
        mProgressBar.setProgress(curProgress);
    }

    /**
     * Swaps the cached row that has the same vid for the event's object; vids not already cached
     * are ignored.
     */
    private void updateDownList(PolyvDownloadInfo downloadInfo) {
        if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getVid())) {
            return;
        }
        for (PolyvDownloadInfo info : allDownList) {
            if (downloadInfo.getVid().equals(info.getVid())) {
                allDownList.remove(info);
                allDownList.add(downloadInfo);
                // Returning right after remove/add stops the for-each loop before it sees the
                // changed list, which would otherwise throw ConcurrentModificationException.
                return;
            }
        }
    }

    /**
     * Retry action of the status view; it acts only when logged out, recording the screen end and
     * opening one-key login.
     */
    @Override
    public void onReloadData() {
        if (!SPUtils.getIsLogin()) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "UserStudyFragment", false);
            OneKeyLoginUtil.getInstance().showOneKeyLogin(getActivity(), "", "", null, "");
        }
    }

    /**
     * Runs on the main thread after the worker posts. It builds a new adapter each time over a
     * copy of the rebuilt list, so the next rebuild never changes the rows of the list on screen.
     */
    private void handleMessage() {
        /**
         * 停止刷新
         */
        mSwipeRefreshLayout.setRefreshing(false);
        // Login is checked again because it may have changed while the worker thread ran.
        if (!SPUtils.getIsLogin()) {
            showStatusView(LoadEnum.LOGIN);
            courseList.setVisibility(View.GONE);
            return;
        }
        courseList.setVisibility(View.VISIBLE);
        hideStatusView();
        if (polyvDownloadInfos.size() == 0) {
            // Shown after hideStatusView so that, with no finished courses, the empty message
            // covers the list.
            showStatusView(LoadEnum.DATA, "下载后观看，随时随地不花流量");
        }
        listViewUserDownloadAdapter = new ListViewUserDownloadAdapter(getActivity(), new ArrayList<>(polyvDownloadInfos), R.layout.user_download_item);
        listViewUserDownloadAdapter.setOnDelListener(this);
        courseList.setAdapter(listViewUserDownloadAdapter);
        listViewUserDownloadAdapter.notifyDataSetChanged();
        iniVideotNumber();
    }

    /**
     * Stores the course's finished videos as JSON under "listStr" in preferences, then opens
     * DownloadedActivity. Any exception is printed instead of crashing.
     */
    @Override
    public void onItemClick(PolyvDownloadInfo polyvDownloadInfo) {
        try {
            Gson gson = new Gson();
            String listStr = gson.toJson(polyvDownloadInfo.getDownloadedList());
            SPUtils.put(getActivity(), "listStr", listStr);
            DownloadedActivity.start(getActivity());
            CountUtils.addAppCount(getContext(), AppCountEnum.C10020);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records the course; actual deletion waits for the dialog's positive button.
     */
    @Override
    public void onDel(PolyvDownloadInfo info) {
        mCurDeleteDownloadInfo = info;
        deleteDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Emptying the cache makes the next progress event reread every row from the database.
        allDownList.clear();
        if (SPUtils.getIsLogin()) {
            initDownloadData();
        }
    }

    /**
     * The counters and lists are reset here. The worker below builds fresh results and posts them
     * to the main thread, where only the latest load applies them and refreshes the view.
     */
    public void initDownloadData() {
        CountUtils.addAppCount(getContext(),AppCountEnum.C10017);
        downloadedList.clear();
        downloadingList.clear();
        polyvDownloadInfos.clear();
        freeCount = 0;
        downloadingCount = 0;
        // The worker captures this id; its post is applied only if no later load has started
        // meanwhile.
        final int loadId = ++mLoadId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PolyvDownloadInfo> infos = new ArrayList<PolyvDownloadInfo>();
                final List<PolyvDownloadInfo> loading = new ArrayList<PolyvDownloadInfo>();
                int free = 0;
                int downloading = 0;
                Gson gson = new Gson();
                // Gson parses into a raw list; its entries are used as course id strings.
                ArrayList<String> courseList = gson.fromJson(SPUtils.getCourseList(), ArrayList.class);
                if (courseList == null) {
                    courseList = new ArrayList<>();
                }
                for (int i = 0; i < courseList.size(); i++) {
                    String courseInfo = SPUtils.getCourseInfo(courseList.get(i));
                    PolyvDownloadInfo downloadInfo = gson.fromJson(courseInfo, PolyvDownloadInfo.class);
                    if (downloadInfo != null) {
                        // Each stored course starts with an empty finished list that the loop
                        // below fills.
                        downloadInfo.setDownloadedList(new ArrayList<PolyvDownloadInfo>());
                        infos.add(downloadInfo);
                    }
                }
                List<PolyvDownloadInfo> downloadInfos = PolyvDownloadSQLiteHelper.getInstance(getActivity()).getAll();
                if (downloadInfos == null) {
                    // With no rows, nothing is posted, so the view keeps its previous content.
                    return;
                }
                for (int i = 0; i < downloadInfos.size(); i++) {
                    PolyvDownloadInfo downloadInfo = downloadInfos.get(i);
                    // A row whose class id is not a stored course becomes its own group, but only
                    // the first row for each course id.
                    if (!courseList.contains(downloadInfo.getClassId())
                     && getCourseIndex(infos, downloadInfo) == -1) {
                        downloadInfo.setDownloadedList(new ArrayList<PolyvDownloadInfo>());
                        infos.add(downloadInfo);
                    }
                }

                for (PolyvDownloadInfo info : downloadInfos) {
                    // A row counts as finished when its percent is at least 100 and equals its
                    // total.
                    if (info.getPercent() >= 100 && info.getPercent() == info.getTotal()) {
                        String classId = info.getClassId();
                        for (int i = 0; i < infos.size(); i++) {
                            PolyvDownloadInfo load = infos.get(i);
                            // A finished row is added to every group with the same class id, and
                            // each such group's count rises by one.
                            if (load.getClassId().equals(classId)) {
                                load.getDownloadedList().add(info);
                                load.setDownloadSize(load.getDownloadSize() + 1);
                            }
                        }
                    } else {
                        loading.add(info);
                        // Unfinished rows are split by whether the Polyv downloader for that vid
                        // and bitrate is running.
                        if (PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).isDownloading()) {
                            downloading++;
                        } else {
                            free++;
                        }
                    }
                }
                final List<PolyvDownloadInfo> list = new ArrayList<PolyvDownloadInfo>();
                for (int i = 0; i < infos.size(); i++) {
                    PolyvDownloadInfo info = infos.get(i);
                    // Only groups with at least one finished video are shown; e.g. a course with 3
                    // rows of which 1 is finished has count 1 and appears.
                    if (info.getDownloadSize() != 0) {
                        list.add(info);
                    }
                }
                final int freeResult = free;
                final int downloadingResult = downloading;
                // Read once into a local because onDestroy sets the field to null; a destroyed
                // fragment then gets no post.
                Handler handler = myHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadId != mLoadId) {
                                return;
                            }
                            polyvDownloadInfos.clear();
                            polyvDownloadInfos.addAll(list);
                            downloadingList.clear();
                            downloadingList.addAll(loading);
                            freeCount = freeResult;
                            downloadingCount = downloadingResult;
                            handleMessage();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        if (myHandler != null) {
            // Drops posts still queued so that no load result runs against a destroyed fragment.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Opens the downloading screen, or the login screen when logged out.
     */
    @OnClick(R.id.rl_downloaded)
    public void onDownloadingClick() {
        if (!SPUtils.getIsLogin()) {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "UserStudyFragment", false);
            LoginMainActivity.start(getActivity());
            return;
        }
        CountUtils.addAppCount(getContext(),AppCountEnum.C10019);
        DownloadingActivity.start(getActivity());
    }

    @Override
    public void onRefresh() {
        initDownloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Holds the fragment weakly so queued work does not keep it alive; messages are forwarded only
     * while the fragment still exists.
     */
    static class MyHandler extends Handler {
        WeakReference<UserDownloadFragment> mWeakReference;

        public MyHandler(UserDownloadFragment userDownloadFragment) {
            mWeakReference = new WeakReference<>(userDownloadFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference.get() != null) {
                mWeakReference.get().handleMessage();
            }
        }
    }
}
