/*
 * Binds a two-level course video list: header rows group chapters and expand or collapse their
 * children, while child rows show each video's duration, size and download state and offer play or
 * download. A map from video id to PolyvDownloadInfo decides how each child row is drawn. The
 * caller supplies this map, and new downloads add to it. Every tap on a child row first requires
 * login, then goes through the presenter's video check. The check's success callback either
 * toggles a download or starts playback. Progress reaches the rows through Polyv progress
 * listeners, which save progress to the SQLite helper and the map and redraw the row while it
 * still shows the same video.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryInfo;
import com.evtavan.hy.core.course.presenter.CheckUserVideoPresenter;
import com.evtavan.hy.core.course.view.CheckUserVideoView;
import com.evtavan.hy.domain.Level0Item;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.Courses;
import com.renlerio.common.utils.NetUtils;

import java.util.List;
import java.util.Map;

/**
 * 视频列表
 */

public class ExpandableItemVideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View types: chapter header rows bound to Level0Item, and video rows bound to
     * CourseDirectoryInfo.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Keyed by video id. A row with an entry is drawn as downloading or downloaded, and a row
     * without one is drawn as not started. Entries are added when a download starts and removed on
     * a VID_ERROR failure.
     */
    private Map<String, PolyvDownloadInfo> map;
    /**
     * Static and reassigned from getInstance on every construction; it stores download progress so
     * the progress survives row recycling.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    Context mContext;
    /**
     * Set through setClassId and passed to the video check and to new download records, so it
     * should be set before rows can be tapped.
     */
    private String classId;
    private final static String TAG = ExpandableItemVideoAdapter.class.getSimpleName();
    private Courses course;
    private CheckUserVideoPresenter checkUserVideoPresenter;
    /**
     * Registered with the presenter in the constructor; it receives the outcome of checkUserVideo
     * together with the row views that started it.
     */
    CheckUserVideoView mCheckUserVideoView = new CheckUserVideoView() {
        @Override
        public void CheckUseVideoFailed(String reason, String errorMessage) {
            ToastUtils.showShort(errorMessage);
        }

        @Override
        public void CheckUseVideoSuccess(CheckVid vid, ProgressBar progressBar,
                                         TextView textView, CourseDirectoryInfo directoryInfo, TextView tvProgress, ImageView imageView, RelativeLayout relativeLayout, boolean isDownload) {
            // The checked vid is stored on the entry first, so the downloader lookup, later
            // downloads and playback all use it. videoDf is parsed as the bitrate and must be
            // numeric text.
            directoryInfo.setPolyvVid(vid.getVid());
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(directoryInfo.getPolyvVid(), Integer.parseInt(directoryInfo.getVideoDf()));
            // isDownload is true when the download button was tapped and false when the row itself
            // was tapped.
            if (isDownload) {
                progressBar.setVisibility(View.VISIBLE);
                // 设置更新进度
                initStartDownload(downloader, progressBar, textView, directoryInfo, tvProgress, imageView, relativeLayout);
            } else {
                PolyvUtils.playByPolyv(mContext, directoryInfo.getPolyvVid(),
                        Integer.parseInt(directoryInfo.getVideoDf()),
                        directoryInfo.getVideoName(),
                        false,
                        course.getId(), course.getClassId(), directoryInfo.getChapterId(), directoryInfo.getId());
            }
        }

        @Override
        public void netError() {
            ToastUtils.showShort(R.string.net_broken);
        }

        @Override
        public void systemError() {
            ToastUtils.showShort(R.string.error_system);
        }
    };

    /**
     * The map is held by reference, so entries added or removed here are visible to the caller.
     * The presenter must be non-null because the callback view is attached to it right away.
     */
    public ExpandableItemVideoAdapter(List<MultiItemEntity> data, Context context, Map<String, PolyvDownloadInfo> map,
                                      Courses course, CheckUserVideoPresenter checkUserVideoPresenter) {
        super(data);
        this.mContext = context;
        this.course = course;
        this.map = map;
        this.checkUserVideoPresenter = checkUserVideoPresenter;
        this.checkUserVideoPresenter.attachView(mCheckUserVideoView);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(mContext);
        // 第一级菜单
        addItemType(TYPE_LEVEL_0, R.layout.layout_menu_video);
        // 第二级item
        addItemType(TYPE_ITEM, R.layout.layout_item);
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Both row types reset every view they use on each bind, because BaseViewHolder views are
     * recycled between positions.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            // 第二级
            case TYPE_ITEM:
                final CourseDirectoryInfo directoryInfo = (CourseDirectoryInfo) item;
                final TextView tvText = holder.getView(R.id.tv_text);
                final TextView tvTime = holder.getView(R.id.tv_time);
                final TextView tvProgress = holder.getView(R.id.tv_progress);
                final ProgressBar mProgressBar = holder.getView(R.id.progressBar);
                final TextView startDown = holder.getView(R.id.tv_download_start);
                final ImageView ivStartDown = holder.getView(R.id.iv_download_start);
                final RelativeLayout rlDownloadStart = holder.getView(R.id.rl_download_start);
                // Tags the progress bar with the entry it now shows. Download listeners compare
                // this tag to tell whether a recycled row has moved on to another entry.
                mProgressBar.setTag(directoryInfo);
                holder.setImageResource(R.id.iv_style, R.mipmap.item_icon_video);
                final PolyvDownloadInfo info = map.get(directoryInfo.getId());
                tvText.setText(directoryInfo.getIndex() + 1 + "." + directoryInfo.getVideoName());
                // A missing seconds value counts as zero. The text is parsed as a double and
                // truncated, so "125.7" becomes 125 seconds before formatting.
                tvTime.setText("时长: " + DateUtils.getTime((int) Double.parseDouble(StringUtil.isNull(directoryInfo.getSeconds()) ? "0" : directoryInfo.getSeconds())));
                /**如果已经下载过，更新UI界面*/
                boolean isDownload = false;
                if (null != info) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    String vid = info.getVid();
                    int bitrate = info.getBitrate();
                    long total = info.getTotal();
                    long percent = info.getPercent();
                    info.getTitle();
                    long filesize = info.getFilesize();
                    // percent holds the listener's current value and total its total; for example,
                    // 512 of 1024 gives 50. A zero total gives 0, and a finished record saved as 1
                    // of 1 gives 100.
                    int progress = total != 0 ? (int) (percent * 100 / total) : 0;

                    final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate);
                    // Each bind installs a listener that captures this row's views and record.
                    downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
                        @Override
                        public void onDownload(long current, long total) {
                            // If the row still shows this entry, redraw it. Otherwise only save
                            // the progress and update the record, so the next bind of this entry
                            // draws the right values.
                            if (mProgressBar.getTag() == directoryInfo) {
                                setOnDownLoading(current, total, directoryInfo, info, mProgressBar, tvProgress, startDown, ivStartDown, rlDownloadStart);
                            } else {
                                downloadSQLiteHelper.update(info, current, total);
                                info.setPercent(current);
                                info.setTotal(total);
                            }
                        }

                        @Override
                        public void onDownloadSuccess() {
                            // The row has been recycled, so the record is marked complete as 1 of
                            // 1 without touching views that now show another entry.
                            if (mProgressBar.getTag() != directoryInfo) {
                                downloadSQLiteHelper.update(info, 1, 1);
                                return;
                            }
                            setOnDownLoadSuccess(info, directoryInfo, tvProgress, startDown, ivStartDown, rlDownloadStart);
                            mProgressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason error) {
                            // Network state 0 means no connection, and a generic network toast
                            // replaces the reason-specific message.
                            if (NetUtils.getNetWorkStates(mContext) == 0) {
                                ToastUtils.showShort(R.string.error_network);
                            } else {
                                errorMessage(error, info);
                            }
                        }
                    });
                    initLoadingUI(directoryInfo, tvProgress, mProgressBar, startDown, vid, bitrate, filesize, progress, downloader, ivStartDown, rlDownloadStart);
                    // A finished download removes the download button's click listener below,
                    // while a tap on the row still plays the video.
                    isDownload = progress == 100;
                } else {
                    // No record: the bar is reset because a recycled view may still hold another
                    // entry's progress, and the row shows the full source size with the start
                    // label.
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                    tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
                    btn_start(startDown, ivStartDown);
                    tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
                }
                // Both listeners require login first; when the user is logged out, the login
                // screen opens and nothing else happens.
                rlDownloadStart.setOnClickListener(isDownload ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                            return;
                        }
                        checkUserVideo(mProgressBar, startDown, directoryInfo, tvProgress, ivStartDown, rlDownloadStart, true);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                            return;
                        }
                        checkUserVideo(mProgressBar, startDown, directoryInfo, tvProgress, ivStartDown, rlDownloadStart, false);
                    }
                });
                break;
            // 第一级目录
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                // firstIndex is zero-based, so the first chapter is formatted with 1 in the
                // index_title string.
                String indexTitle = String.format(mContext.getString(R.string.index_title), lv0.getFirstIndex() + 1);
                TextView title = holder.getView(R.id.tv_tag);
                title.setText(Html.fromHtml("<font>" + indexTitle + lv0.getTitle() + "</font>"));
                // 展开隐藏
                holder.setVisible(R.id.iv_tag, lv0.isHasItem());
                holder.setImageResource(R.id.iv_tag, lv0.isExpanded() ? R.mipmap.item_down : R.mipmap.item_up);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, because expanding or collapsing
                        // other groups shifts positions after binding.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isHasItem()) {
                            if (lv0.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * 设置下载成功，更新UI
     */
    private void setOnDownLoadSuccess(PolyvDownloadInfo downloadInfo,
                                      CourseDirectoryInfo directoryInfo, TextView tvProgress,
                                      TextView textView, ImageView imageView, RelativeLayout relativeLayout) {
        // Saving 1 of 1 marks the record complete, which convert later reads as 100 percent.
        downloadSQLiteHelper.update(downloadInfo, 1, 1);
        btn_end(textView, imageView, relativeLayout);
        tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
    }

    /**
     * The button text doubles as download state: initStartDownload compares it against the
     * start_down and pause_down strings.
     */
    private void btn_start(TextView textView, ImageView imageView) {
        textView.setText(mContext.getString(R.string.start_down));
        imageView.setImageResource(R.mipmap.icon_ks);
    }

    /**
     * Finished state: the icon and the download button's listener are both cleared, so further
     * taps on the button do nothing.
     */
    private void btn_end(TextView textView, ImageView imageView, RelativeLayout relativeLayout) {
        textView.setText(mContext.getString(R.string.end_down));
        imageView.setImageResource(0);
        relativeLayout.setOnClickListener(null);
    }

    /**
     * The pause label is shown while a download runs or waits in the queue, so the next tap stops
     * it.
     */
    private void btn_pause(TextView textView, ImageView imageView) {
        textView.setText(mContext.getString(R.string.pause_down));
        imageView.setImageResource(R.mipmap.icon_zt);
    }

    /**
     * 设置正在下载，更新UI
     */
    private void setOnDownLoading(long current, long total, CourseDirectoryInfo directoryInfo,
                                  PolyvDownloadInfo downloadInfo, ProgressBar progressBar,
                                  TextView tvProgress, TextView textView, ImageView imageView, RelativeLayout relativeLayout) {
        // For example, current 300 of total 1200 gives 25. With a sourceSize of 8000000, the row
        // then shows 2000000 of 8000000, estimated from sourceSize rather than from the listener's
        // byte count.
        int progress = (int) (current * 100 / total);
        long fileSize = Long.valueOf(directoryInfo.getSourceSize()) * progress / 100;
        downloadSQLiteHelper.update(downloadInfo, current, total);
        // Mirrors the progress into the map entry, so a later bind of this row starts from the
        // same values.
        PolyvDownloadInfo downloadInfo1 = map.get(downloadInfo.getVideoId());
        downloadInfo1.setPercent(current);
        downloadInfo1.setTotal(total);
        progressBar.setProgress(progress);
        tvProgress.setText(Formatter.formatFileSize(mContext, fileSize) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        // At 100 percent the row switches to the finished state without waiting for
        // onDownloadSuccess.
        if (progress == 100) {
            btn_end(textView, imageView, relativeLayout);
            progressBar.setVisibility(View.INVISIBLE);
            tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        }
    }

    /**
     * 错误返回提示
     */
    private void errorMessage(@NonNull PolyvDownloaderErrorReason error, PolyvDownloadInfo info) {
        // This starting message stays for NOT_CREATE_EXTRA_DIR and NOT_CREATE_DIR, whose case only
        // breaks without changing it.
        String msg = "不能创建目录,请在设置中允许权限";
        switch (error.getType()) {
            case VIDEO_STATUS_ERROR:
                msg = "视频状态错误";
                break;
            case VID_ERROR:
                // Drops the record from the database and the map, so the row returns to its
                // not-downloaded state on the next bind.
                downloadSQLiteHelper.delete(info);
                map.remove(info.getVideoId());
                msg = "播放地址有误,请重新下载";
                break;
            case NOT_PERMISSION:
                msg = "没有视频访问权限";
                break;
            case CAN_NOT_MKDIR:
                msg = "不能创建文件夹,请在设置中允许权限";
                break;
            case DIR_SPACE_LACK:
                msg = "存储空间不足,请清理手机储存空间";
                break;
            case NOT_CREATE_EXTRA_DIR:
            case NOT_CREATE_DIR:
                break;
            default:
                // Any other reason shows only its numeric code.
                msg = error.getType().getCode() + "";
                break;
        }
        UIUtils.showToast(msg);
    }

    /**
     * 初始化数据
     */
    private void initLoadingUI(CourseDirectoryInfo directoryInfo,
                               TextView tvProgress, ProgressBar progressBar,
                               TextView textView, String vid, int bitrate,
                               long filesize, int progress, PolyvDownloader downloader, ImageView imageView, RelativeLayout relativeLayout) {

        // The label comes from the live downloader state. Running or queued downloads show the
        // pause label, and a stopped download at 100 shows the finished state. Anything else shows
        // the start label with the saved progress. The partial size uses the record's filesize, so
        // 4000000 at 50 shows 2000000.
        if (downloader.isDownloading()) {
            btn_pause(textView, imageView);
            progressBar.setProgress(progress);
            long fileSize = filesize * progress / 100;
            tvProgress.setText(Formatter.formatFileSize(mContext, fileSize) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        } else {
            if (progress == 100) {
                btn_end(textView, imageView, relativeLayout);
                progressBar.setVisibility(View.INVISIBLE);
                tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
            } else {
                if (PolyvDownloaderManager.isWaitingDownload(vid, bitrate)) {
                    btn_pause(textView, imageView);
                    progressBar.setProgress(progress);
                    long fileSize = filesize * progress / 100;
                    tvProgress.setText(Formatter.formatFileSize(mContext, fileSize) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
                } else {
                    btn_start(textView, imageView);
                    progressBar.setProgress(progress);
                    long fileSize = filesize * progress / 100;
                    tvProgress.setText(Formatter.formatFileSize(mContext, fileSize) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
                }
            }
        }
    }

    /**
     * 视频下载开始或继续
     */
    private void initStartDownload(PolyvDownloader downloader, ProgressBar progressBar,
                                   TextView textView, CourseDirectoryInfo directoryInfo,
                                   TextView tvProgress, ImageView imageView, RelativeLayout relativeLayout) {
        // Zero progress with no active download means nothing has been started yet, so a new
        // record is created. Otherwise the current label decides the action: pause stops the
        // download, start resumes it, and the finished label does nothing.
        if (progressBar.getProgress() == 0 && !downloader.isDownloading()) {
            // The button stays disabled while the record is built and the download starts, and is
            // re-enabled at the end of startDownLoad.
            relativeLayout.setEnabled(false);
            startDownLoad(downloader, textView, directoryInfo, progressBar, tvProgress, imageView, relativeLayout);
        } else {
            if (mContext.getString(R.string.pause_down).equals(textView.getText())) {
                downloader.stop();
                btn_start(textView, imageView);
            } else if (mContext.getString(R.string.start_down).equals(textView.getText())) {
                downloader.start(mContext);
                btn_pause(textView, imageView);
            }
        }
    }

    /**
     * 开始下载
     */
    private void startDownLoad(final PolyvDownloader downloader, final TextView textView,
                               final CourseDirectoryInfo directoryInfo,
                               final ProgressBar progressBar,
                               final TextView tvProgress, final ImageView imageView, final RelativeLayout relativeLayout) {
        // 2: 使用移动流量
        if (NetUtils.getNetWorkStates(mContext) == 2) {
            // Only warns about mobile data; the download still proceeds.
            ToastUtils.showShort(mContext.getString(R.string.use_flow_down));
        }
        // 创建downloadInfo对象
        final PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(directoryInfo.getPolyvVid(),
                directoryInfo.getSeconds(),
                Long.valueOf(directoryInfo.getSourceSize()),
                Integer.parseInt(directoryInfo.getVideoDf()),
                directoryInfo.getVideoName(),
                directoryInfo.getId());
        // indexName is zero-based, so index 0 gives section 1 in the prefix placed before oneName.
        String chapterTitle = "第" + (directoryInfo.getIndexName() + 1) + "节: ";
        downloadInfo.setChapterTitle(chapterTitle + directoryInfo.getOneName());
        downloadInfo.setChapterId(directoryInfo.getChapterId());
        downloadInfo.setClassId(classId);
        downloadInfo.setCourseId(course.getId());
        downloadInfo.setClassTitle(course.getTitle());
        downloadInfo.setCourseTitle(directoryInfo.getIndex() + 1 + "." + directoryInfo.getVideoName());
        downloadInfo.setVideoType("8011");
        // The record enters the map before the download starts, so a rebind of this row during the
        // download finds it and installs its own listener in convert.
        map.put(downloadInfo.getVideoId(), downloadInfo);
        btn_pause(textView, imageView);
        PolyvUtils.startDownload(mContext, downloadInfo);
        // This listener redraws the views of the row that was tapped; rows bound later attach
        // their own listener in convert.
        downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
            @Override
            public void onDownload(long current, long total) {
                setOnDownLoading(current, total, directoryInfo, downloadInfo, progressBar, tvProgress, textView, imageView, relativeLayout);
            }

            @Override
            public void onDownloadSuccess() {
                downloadSQLiteHelper.update(downloadInfo, 1, 1);
                btn_end(textView, imageView, relativeLayout);
                progressBar.setVisibility(View.INVISIBLE);
                String fileSize = Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize()));
                tvProgress.setText(fileSize);
                // Completion is mirrored into the map entry looked up by the entry id, so a rebind
                // shows 100 percent.
                PolyvDownloadInfo downloadInfo1 = map.get(directoryInfo.getId());
                downloadInfo1.setTotal(1);
                downloadInfo1.setPercent(1);
            }

            @Override
            public void onDownloadFail(@NonNull PolyvDownloaderErrorReason error) {
                // 0: 无可用网络
                if (NetUtils.getNetWorkStates(mContext) == 0) {
                    UIUtils.showToast("网络连接失败");
                } else {
                    errorMessage(error, downloadInfo);
                }
            }
        });
        downloader.start();
        // Re-enables the button that initStartDownload disabled before this call.
        relativeLayout.setEnabled(true);
    }

    /**
     * Forwards the course id, classId and entry id to the presenter, plus the row views and flag
     * that the success callback receives.
     */
    private void checkUserVideo(ProgressBar mProgressBar, TextView startDown,
                                CourseDirectoryInfo directoryInfo, TextView tvProgress, ImageView ivStartDown, RelativeLayout rlDownloadStart, boolean isDownload) {
        checkUserVideoPresenter.checkUserVideo(course.getId(), classId, directoryInfo.getId(), mProgressBar, startDown, directoryInfo, tvProgress, ivStartDown, rlDownloadStart, isDownload);
    }
}
