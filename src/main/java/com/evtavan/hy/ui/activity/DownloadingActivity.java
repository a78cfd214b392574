/*
 * Shows the downloads still in progress, with a line giving the size of downloaded courses and the
 * free storage. init builds a DownLoadingFragment2 whose arguments hold downloadingList. It also
 * starts two worker threads: one reads download records and posts them as message 0, the other
 * computes the storage strings and posts message 2. mHandler handles both on the main thread,
 * filling the list before it adds the fragment. EventBus subscribers refresh the storage line or
 * forward events to the fragment, and the header button toggles the fragment's edit mode.
 * onDestroy drops pending messages and nulls mHandler, so late worker threads post nothing.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.common.DownloadEvent;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.fragment.DownLoadingFragment2;
import com.evtavan.hy.util.FileUtils;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingActivity extends BaseActivity {
    @BindView(R.id.llayout_memory)
    public LinearLayout llayout_memory;
    @BindView(R.id.tv_memory)
    public TextView tv_memory;
    private List<PolyvDownloadInfo> downloadingList = new ArrayList<>();
    private List<PolyvDownloadInfo> downloadedList = new ArrayList<>();
    private DownLoadingFragment2 downLoadingFragment;
    /**
     * Sum of the file sizes of finished records: getDownloadedList and onDownloadSuccess add to
     * it, and modifyMemory recounts it from zero.
     */
    public long totalSize;
    /**
     * Written by the initMemory worker thread and read on the main thread when message 2 is
     * handled.
     */
    private String useMemory, sdMemory;

    /**
     * Measures storage off the main thread. The handler check skips the post once onDestroy has
     * nulled mHandler, and each call starts a new thread.
     */
    private void initMemory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sdMemory = StringUtil.getMemorySize(DownloadingActivity.this);
                useMemory = Formatter.formatFileSize(mContext, FileUtils.getDownloadedSizeL());
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doanloading;
    }

    /**
     * Launches this screen from the given context with an explicit intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadingActivity.class);
        context.startActivity(intent);
    }

    private DisplayMetrics dm;

    // 0: downloading list loaded, 2: memory info ready
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread, because the handler is created during activity construction
            // without an explicit Looper.
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        downloadingList.addAll((List<PolyvDownloadInfo>) msg.obj);
                    }
                    progressDialog.dismiss();
                    // The fragment reads downloadingList when its view is made, so it is added
                    // only once the list is filled.
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.fragment_content, downLoadingFragment);
                    // commitAllowingStateLoss lets the add go through even if the activity state
                    // was already saved when the message arrives.
                    fragmentTransaction.commitAllowingStateLoss();
                    break;
                case 2:
                    // Shows the downloaded-courses size and the free space, both computed by
                    // initMemory.
                    tv_memory.setText("已下载课程" + useMemory + "，可用空间" + sdMemory);
                    break;
            }
        }
    };

    /**
     * Rebuilds downloadedList from every stored record, keeping those counted as finished. It adds
     * each kept record's file size to totalSize without resetting it first.
     */
    public List getDownloadedList() {
        downloadedList.clear();
        List<PolyvDownloadInfo> downloadedListT =
                PolyvDownloadSQLiteHelper.getInstance(this).getAll();
        // A null read returns a fresh empty list and leaves downloadedList cleared.
        if (downloadedListT == null) {
            return new ArrayList();
        }
        for (PolyvDownloadInfo downloadinfo : downloadedListT) {
            // A record counts as finished when percent is 1, or when percent equals total and is
            // not zero. Percent 5 with total 5 is kept; percent 3 with total 5, or percent 0 with
            // total 0, is skipped.
            if (downloadinfo.getPercent() != 1) {
                if (!(downloadinfo.getPercent() == downloadinfo.getTotal() && downloadinfo.getPercent() != 0)) {
                    continue;
                }
            }
            downloadedList.add(downloadinfo);
            totalSize = totalSize + downloadinfo.getFilesize();
        }
        return downloadedList;
    }


    @Override
    public void init() {
        setTitle("正在下载");
        setTvNext("编辑");
        // initDownloadData reads records on a worker thread; message 0 fills downloadingList on
        // the main thread and then adds the fragment, whose arguments hold that same list object.
        getDownloadedList();
        initDownloadData(true);
        initMemory();
        // Creating the fragment after both threads start works because messages 0 and 2 are
        // handled on the main thread, which is still running init. So downLoadingFragment is set
        // before message 0 uses it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("downloadinglist", (Serializable) downloadingList);
        downLoadingFragment = new DownLoadingFragment2();
        downLoadingFragment.setArguments(bundle);
        // Registering last means the subscribers below, which call into downLoadingFragment,
        // receive events only once the fragment exists.
        EventBus.getDefault().register(this);
    }

    public void initDownloadData(boolean showprogress) {
        // The list is cleared on the calling thread, then refilled on the main thread with the
        // records the worker thread reads. When showprogress is true, the dialog shown here is
        // dismissed by message 0.
        downloadingList.clear();
        if (showprogress) {
            progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PolyvDownloadInfo> downladinglistT =
                        PolyvDownloadSQLiteHelper.getInstance(DownloadingActivity.this).getAll();
                // On a null read no message 0 is sent, so the fragment is not added and the dialog
                // is not dismissed.
                if (downladinglistT == null) {
                    return;
                }
                List<PolyvDownloadInfo> loaded = new ArrayList<>();
                for (PolyvDownloadInfo downloadinfo : downladinglistT) {
                    // Records whose percent is positive and equal to total are left out as
                    // finished; a record with percent 0 and total 0 stays in the list.
                    if (downloadinfo.getPercent() > 0 && downloadinfo.getPercent() == downloadinfo.getTotal()) {
                        continue;
                    }
                    loaded.add(downloadinfo);
                }
                Handler handler = mHandler;
                if (handler != null) {
                    // The filtered list travels as msg.obj, so only the main thread changes
                    // downloadingList.
                    handler.obtainMessage(0, loaded).sendToTarget();
                }
            }
        }).start();

    }

    /**
     * Two subscribers take DownloadEvent, so each event reaches both, and each acts only on its
     * own type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadSuccess(DownloadEvent event) {
        if (event.type == EventConstant.REF_DOWNLOADED) {
            // Adds the finished file's size and refreshes the storage line.
            totalSize = totalSize + event.polyvDownloadInfo.getFilesize();
            initMemory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadSuccessFor(DownloadEvent event) {
        if (event.type == EventConstant.DOWNLOAD_SUCCESS_FOR_DOWNNING) {
            if (event.polyvDownloadInfo != null) {
                // Passes the record to the fragment with both size values as 0L.
                downLoadingFragment.downloadSuccess(event.polyvDownloadInfo, 0L, 0L);
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops queued messages 0 and 2. Nulling the field makes worker threads that are still
            // running skip their post.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
        // Clears every sticky event held by the default EventBus, not only the ones this screen
        // used.
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();

    }

    @OnClick(R.id.tv_next)
    public void onHeadNextClick() {
        if (downLoadingFragment == null) {
            return;
        }
        // The button text holds the mode: 编辑 means not editing, and any other text means editing.
        if (getTvNext().getText().equals("编辑")) {
            downLoadingFragment.grayStateChange();
            // The header changes only when showEditList(true) returns true. If the fragment's list
            // is empty, the button is hidden and the storage line stays, instead of switching to
            // 取消.
            if (downLoadingFragment.showEditList(true)) {
                if (downLoadingFragment.downloadingList.size() == 0) {
                    llayout_memory.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.GONE);
                } else {
                    llayout_memory.setVisibility(View.GONE);
                    tvNext.setVisibility(View.VISIBLE);
                    setTvNext("取消");
                }
            }
        } else {
            downLoadingFragment.blueStateChange();
            setTvNext("编辑");
            downLoadingFragment.showEditList(false);
            llayout_memory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the non-editing header: the storage line is shown, and the button shows 编辑 only
     * when size is positive.
     */
    public void revertView(int size) {
        llayout_memory.setVisibility(View.VISIBLE);
        if (size > 0) {
            setTvNext("编辑");
            tvNext.setVisibility(View.VISIBLE);
        } else {
            tvNext.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyMemory(MessageEvent event) {
        if (event.type == EventConstant.MODIFY_MEMORY) {
            llayout_memory.setVisibility(View.VISIBLE);
            // Recounts from zero on the main thread, using the same finished rule as
            // getDownloadedList, and then refreshes the storage strings.
            totalSize = 0;
            List<PolyvDownloadInfo> downloadedListT =
                    PolyvDownloadSQLiteHelper.getInstance(this).getAll();
            if (downloadedListT == null) {
                return;
            }
            for (PolyvDownloadInfo downloadinfo : downloadedListT) {
                if (downloadinfo.getPercent() != 1) {
                    if (!(downloadinfo.getPercent() == downloadinfo.getTotal() && downloadinfo.getPercent() != 0)) {
                        continue;
                    }
                }
                totalSize = totalSize + downloadinfo.getFilesize();
            }
            initMemory();
        }
    }

    /**
     * Hides the header button; it sets no title.
     */
    public void setTitle() {
        tvNext.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkChange(MessageEvent event) {
        // Events that arrive while the activity is finishing are ignored.
        if (isFinishing()) {
            return;
        }
        if (event.type == EventConstant.NETWORK_UPDATE) {
            System.out.println("NETWORK_UPDATE");
            if (downLoadingFragment != null) {
                downLoadingFragment.onNetWorkChange();
            }
        }
    }
}
