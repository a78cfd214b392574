/*
 * Tracks one Polyv video download by receiving the SDK's progress callbacks. Each progress
 * callback saves current and total bytes through the shared SQLite helper, moves a ring progress
 * bar in mode 0 and posts a sticky EventBus DownloadEvent. Success records the last seen total as
 * fully downloaded and posts completion events. Failure shows a toast. fromType picks the mode:
 * the first constructor sets 0 and takes a progress bar, the second sets 1 and takes none.
 */
package com.evtavan.hy.polyv.common;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.evtavan.hy.customview.RingProgressBar;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.utils.NetUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class MySingleDownloadListener implements IPolyvDownloaderProgressListener {
    /**
     * Weak references keep the listener from holding the view and context alive after the screen
     * is gone.
     */
    private WeakReference<RingProgressBar> pb_progress;
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private PolyvDownloadInfo mDownloadInfo;
    private WeakReference<Context> contextWeakReference;
    private int fromType  = 0;
    private Context mContext ;

    public MySingleDownloadListener(Context context, RingProgressBar pbProgress, PolyvDownloadInfo downloadInfo) {
        contextWeakReference = new WeakReference<Context>(context);
        pb_progress = new WeakReference<RingProgressBar>(pbProgress);
        this.mDownloadInfo = downloadInfo;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        fromType = 0 ;
        mContext = context ;
    }
    /**
     * The last total from onDownload, which onDownloadSuccess reuses; it stays 0 if no progress
     * callback came first.
     */
    private long total ;
    @Override
    public void onDownload(long current, long total) {
        this.total = total ;
        mDownloadInfo.setPercent(current);
        mDownloadInfo.setTotal(total);
        downloadSQLiteHelper.update(mDownloadInfo, current, total);
        // In mode 1, pb_progress and contextWeakReference are null, so this check keeps them from
        // being read.
        if(fromType ==0) {
            if (pb_progress.get() != null && contextWeakReference.get() != null) {
                try {
                    int old = SPUtils.getInt(contextWeakReference.get(), mDownloadInfo.getVideoId(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Worked as a percentage, e.g. current 250 of total 1000 gives 25. The double
                // division then int cast makes 0/0 give 0.
                int progress = (int) ((double) current / ((double) total) * 100);
                // Values of 0 and 1 leave the bar where it is.
                if (progress > 1) {
                    pb_progress.get().setProgress(progress);
                }

                long filesize = mDownloadInfo.getFilesize();
                long append = progress * filesize / 100;
            }
        }
        // Posted in both modes, and sticky so a subscriber that registers later still gets the
        // latest progress.
        EventBus.getDefault().postSticky(new DownloadEvent(mDownloadInfo, EventConstant.DOWNLOAD_PROGRESS));
    }

    @Override
    public void onDownloadFail(@NonNull PolyvDownloaderErrorReason error) {
        // With no network, only the network toast is shown and the error type is not examined.
        if(NetUtils.getNetWorkStates(mContext)==0){
            UIUtils.showToast("网络连接失败");
            return ;
        }
        String reason = "不能创建目录,请在设置中允许权限";
        switch (error.getType()) {
            case CAN_NOT_MKDIR:
                reason = "不能创建文件夹,请在设置中允许权限";
                break;
            case DIR_SPACE_LACK:
                reason = "存储空间不足,请清理手机储存空间";
                    break;
            case VIDEO_STATUS_ERROR:
                reason = "视频状态错误";
                break;
            case NOT_PERMISSION:
                reason= "没有视频访问权限";
                break;
            case NOT_CREATE_DIR:
                reason = "不能创建目录,请在设置中允许权限";
                break;
            case NOT_CREATE_EXTRA_DIR:
                reason = "不能创建目录,请在设置中允许权限";
                break;
            default:
                // Unlisted types show their numeric code as text.
                reason = ""+error.getType().getCode();
                break;

        }
        if (StringUtil.isEmpty(reason)){
            return;
        }
        UIUtils.showToast(reason);
    }

    @Override
    public void onDownloadSuccess() {
        // Marks the download complete by saving the stored total as both current and total.
        mDownloadInfo.setPercent(total);
        mDownloadInfo.setTotal(total);
        downloadSQLiteHelper.update(mDownloadInfo, total, total);

        if(fromType ==0) {
            // Only mode 0 gets this extra event; REF_DOWNLOADED below is posted in both modes.
            EventBus.getDefault().postSticky(new DownloadEvent(mDownloadInfo, EventConstant.DOWNLOAD_SUCCESS_FOR_DOWNNING));
        }
        EventBus.getDefault().postSticky(new DownloadEvent(mDownloadInfo, EventConstant.REF_DOWNLOADED));
    }

    // Listener without a progress bar; only persists progress and posts events
    public MySingleDownloadListener(Context context, PolyvDownloadInfo downloadInfo, Activity activity) {
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        // Mode 1 leaves the progress bar and context references unset.
        fromType = 1;
        mContext = context ;
        mDownloadInfo = downloadInfo ;
    }
}
