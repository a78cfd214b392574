/*
 * Receives Polyv SDK download callbacks for one video and keeps its PolyvDownloadInfo, the SQLite
 * record and the UI in step. Each progress callback saves the byte counts to the database, updates
 * the progress bar and text when built with views and the fragment is not paused, then posts a
 * sticky DownloadEvent. Failure shows a toast chosen by network state and error type. Success
 * marks the record complete and posts completion events. The constructor used sets fromType, which
 * decides whether view updates and the extra success event happen.
 */
package com.evtavan.hy.polyv.common;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.fragment.DownLoadingFragment2;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.utils.NetUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class MyDownloadListener implements IPolyvDownloaderProgressListener {
    /**
     * Views and context are held weakly so this listener does not keep them alive; each get() is
     * checked for null before use in onDownload.
     */
    private WeakReference<TextView> tv_course_speed;
    private WeakReference<Context> contextWeakReference;
    private WeakReference<ProgressBar> pb_progress;
    private WeakReference<TextView> tv_course_size;
    private PolyvDownloadInfo mDownloadInfo;
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private Context mContext;
    private Activity mActivity;
    private DownLoadingFragment2  fragment;
    // 0: created with views of the downloading list, 1: created without views
    private int fromType = 0;

    /**
     * Requires a non-null fragment, because getActivity() is called on it here; the activity is
     * captured once at construction.
     */
    public MyDownloadListener(Context context, ProgressBar pb_progress,  TextView tv_course_speed, TextView tv_course_size, PolyvDownloadInfo mDownloadInfo, DownLoadingFragment2  fragment) {
        this.contextWeakReference = new WeakReference<>(context);
        this.pb_progress = new WeakReference<>(pb_progress);
        this.tv_course_speed = new WeakReference<>(tv_course_speed);
        this.tv_course_size = new WeakReference<>(tv_course_size);

        this.mDownloadInfo = mDownloadInfo;
        this.downloadSQLiteHelper  = PolyvDownloadSQLiteHelper.getInstance(context);

        this.fromType = 0;
        this.mContext = context;
        this.fragment = fragment;
        this.mActivity = fragment.getActivity();

    }

    /**
     * Leaves the view references and fragment null and sets fromType 1; onDownload tests fromType
     * first, so the short-circuit never touches the null fragment.
     */
    public MyDownloadListener(Context mContext, PolyvDownloadInfo mDownloadInfo, Activity mActivity) {
        this.downloadSQLiteHelper  = PolyvDownloadSQLiteHelper.getInstance(mContext);

        this.fromType = 1;
        this.mContext = mContext;
        this.mDownloadInfo = mDownloadInfo;
        this.mActivity = mActivity;

    }

    /**
     * Cached from the latest onDownload for use in onDownloadSuccess; if success arrives before
     * any progress callback it is still 0.
     */
    private long total; // 视频总大小
    @Override
    public void onDownload(long current, final long total) {
        this.total = total;

        mDownloadInfo.setPercent(current);
        mDownloadInfo.setTotal(total);
        // The record is saved on every callback, before the UI check, so progress is stored even
        // when nothing is shown.
        downloadSQLiteHelper.update(mDownloadInfo, current, total);

        if (fromType == 0 && !fragment.isOnPause) {
            if (tv_course_speed.get() != null && pb_progress.get() !=null && contextWeakReference.get() != null && tv_course_size.get() != null){
                int speed = 0;
                try {
                    // Speed is read from preferences under the video's videoId with a default of
                    // 0; any exception is printed and leaves 0, which clears the speed text.
                    speed = SPUtils.getInt(contextWeakReference.get(), mDownloadInfo.getVideoId(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (speed <= 0) {
                    tv_course_speed.get().setText("");
                } else {
                    tv_course_speed.get().setText(Formatter.formatFileSize(contextWeakReference.get(), speed) + "/s");
                }

                // Dividing as double avoids integer truncation: current 250 and total 1000 give
                // 0.25, so progress is 25. With total 0, 0/0.0 is NaN and casts to 0, while a
                // positive current gives Infinity, which casts to Integer.MAX_VALUE.
                int progress = (int) ((double)current / total * 100);
                pb_progress.get().setProgress(progress);
                // The size text is derived from whole-percent progress times filesize, not from
                // current: progress 25 with filesize 4,000,000 gives 1,000,000 bytes.
                long download = progress * mDownloadInfo.getFilesize() / 100;
                tv_course_size.get().setText(Formatter.formatFileSize(contextWeakReference.get(), download)+ "/" + Formatter.formatFileSize(contextWeakReference.get(), mDownloadInfo.getFilesize()));
            }
        }
        // Posted on every callback whatever fromType is; as a sticky event it replaces the
        // previous sticky DownloadEvent for late subscribers.
        EventBus.getDefault().postSticky(new DownloadEvent(mDownloadInfo, EventConstant.DOWNLOAD_PROGRESS));
    }

    @Override
    public void onDownloadFail(@NonNull PolyvDownloaderErrorReason reason) {
        // No toast at all when there is no activity or it is finishing; for list-built listeners
        // this is the fragment's activity from construction time.
        if (null == mActivity || mActivity.isFinishing()) {
            return;
        }
        // A network state of 0 shows the connection-failure toast in place of any reason text.
        if (NetUtils.getNetWorkStates(mContext) == 0) {
            UIUtils.showToast("网络连接失败");
        } else {
            // This default remains for NOT_CREATE_DIR and NOT_CREATE_EXTRA_DIR, which break
            // without reassigning it; unlisted types show the error type's numeric code instead.
            String reasonText = "不能创建目录,请在设置中允许权限";
            switch (reason.getType()) {

                case CAN_NOT_MKDIR:
                    reasonText = "不能创建文件夹,请在设置中允许权限";
                    break;
                case NOT_CREATE_DIR:
                case NOT_CREATE_EXTRA_DIR:
                    break;
                case NOT_PERMISSION:
                    reasonText = "没有视频访问权限";
                    break;
                case VIDEO_STATUS_ERROR:
                    reasonText = "视频状态错误";
                    break;
                case DIR_SPACE_LACK:
                    reasonText = "存储空间不足,请清理手机储存空间";
                    break;
                default:
                    reasonText = "" + reason.getType().getCode();
                    break;
            }

                // Guard that skips the toast when the chosen text is empty.
                if (StringUtil.isEmpty(reasonText)) {
                    return;
                }
                UIUtils.showToast(reasonText);
        }
    }
    @Override
    public void onDownloadSuccess() {

        // Sets both counters to the cached total so the stored record reads as fully downloaded.
        mDownloadInfo.setPercent(total);
        mDownloadInfo.setTotal(total);
        downloadSQLiteHelper.update(mDownloadInfo, total, total);
        // Only listeners built with the downloading-list views post this event; REF_DOWNLOADED
        // below is posted for both kinds.
        if (fromType == 0) {
            EventBus.getDefault().postSticky(new DownloadEvent(mDownloadInfo, EventConstant.DOWNLOAD_SUCCESS_FOR_DOWNNING));

        }
        EventBus.getDefault().postSticky(new DownloadEvent(mDownloadInfo, EventConstant.REF_DOWNLOADED));

    }
}
