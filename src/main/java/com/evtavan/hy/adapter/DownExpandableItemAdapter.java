/*
 * Drives a two-level course directory list whose chapter rows expand and collapse to show video
 * rows with their titles and durations. It also holds the Polyv download flow for a video: check
 * result, downloader lookup, progress, pause and resume, and completion. During that flow the same
 * progress figures are written to the SQLite download helper and to the shared map keyed by video
 * id. Button state is read back from the label text, so the pause and start labels double as the
 * download state. A new download must go through startDownLoad, which puts the map entry before
 * any progress callback reads it.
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
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.core.course.view.CheckUserVideoView;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelDown0Item;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.utils.NetUtils;

import java.util.List;
import java.util.Map;

public class DownExpandableItemAdapter
        extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    Context mContext;
    private static final String TAG = "DownExpandableItemAdapter";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Static, so it is reassigned by every constructor call and shared by all instances.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * Size of the data list at construction; convert compares chapter indexes against it to find
     * the last chapter, and it does not change when rows expand or collapse.
     */
    private final int mSize;
    private CourseBean course;
    /**
     * Keeps the caller's map reference, so entries put or updated here are visible to the caller.
     */
    private Map<String, PolyvDownloadInfo> map;
    private String classId;


    public void setClassId(String classId) {
        this.classId = classId;
    }


    /**
     * Registers one layout per view type; convert switches on these same two type constants.
     */
    public DownExpandableItemAdapter(List<MultiItemEntity> data, Context context, Map<String, PolyvDownloadInfo> map, CourseBean info) {
        super(data);
        mSize = data.size();
        mContext = context;
        course = info;
        this.map = map;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);;
        addItemType(TYPE_LEVEL_0, R.layout.layout_menu_live_third);
        addItemType(TYPE_ITEM, R.layout.layout_item_third);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final LevelDown0Item lv0 = (LevelDown0Item) item;
                // Index 0 is the first chapter and hides the divider and upper connector line; an
                // index equal to mSize minus 1 is the last and hides the lower line. With 5
                // initial entries, index 4 counts as last.
                if (lv0.getFirstIndex() == 0) {
                    holder.setVisible(R.id.v_divider, false);
                    holder.setVisible(R.id.iv_chapter_line_up, false);
                    holder.setVisible(R.id.iv_chapter_line, true);
                } else if ((mSize - 1) == lv0.getFirstIndex()) {
                    holder.setVisible(R.id.v_divider, true);
                    holder.setVisible(R.id.iv_chapter_line_up, true);
                    holder.setVisible(R.id.iv_chapter_line, false);
                } else {
                    holder.setVisible(R.id.v_divider, true);
                    holder.setVisible(R.id.iv_chapter_line_up, true);
                    holder.setVisible(R.id.iv_chapter_line, true);
                }
                String index = String.valueOf(lv0.getFirstIndex() + 1);
                TextView tvTag = holder.getView(R.id.tv_tag);
                TextView tvLiveTime = holder.getView(R.id.tv_live_time);
                ImageView ivLiveTag = holder.getView(R.id.iv_live_tag);
                tvTag.setText(Html.fromHtml("<font>" + lv0.getTitle() + "</font>"));
                holder.setVisible(R.id.iv_tag, lv0.isHasItem());
                // item_down is shown while expanded and item_up while collapsed.
                holder.setImageResource(R.id.iv_tag, lv0.isExpanded() ? R.mipmap.item_down : R.mipmap.item_up);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, not bind time, because expanding or
                        // collapsing an earlier chapter shifts the rows below it.
                        int pos = holder.getAdapterPosition();
                        // Chapters with no children ignore clicks.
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
            case TYPE_ITEM:
                final CourseDirectoryItemInfo directoryItem = (CourseDirectoryItemInfo) item;
                TextView tvChapterTitle = holder.getView(R.id.tv_chapter_title);
                TextView tvlaber = holder.getView(R.id.tv_down_tag);
                TextView tvTime = holder.getView(R.id.tv_video_time);
                ImageView ivType = holder.getView(R.id.iv_style);
                // A negative parent position means no parent chapter was found, and then the left
                // line stays visible. Otherwise the line is hidden only under the last chapter.
                int parentPos = getParentPosition(directoryItem);
                holder.setVisible(R.id.iv_chapter_line_left, parentPos < 0 || (mSize - 1) != ((LevelDown0Item) getData().get(parentPos)).getFirstIndex());
                // Both indexes are zero-based and shown one-based: indexName 1 and index 2 give
                // "2.3 " followed by the video name.
                String title = (directoryItem.getIndexName() + 1) + "." + (directoryItem.getIndex() + 1) + " " + directoryItem.getVideoName();
                tvChapterTitle.setText(title);
                String timeText = directoryItem.getSeconds();
                // Missing seconds become "0", so the duration shows as zero instead of failing to
                // parse.
                if (StringUtil.isNull(timeText)) {
                    timeText = "0";
                }
                // Parsed as a double and truncated, so "125.7" displays as 125 seconds; a
                // non-numeric value throws NumberFormatException.
                double videoTimeInt = Double.parseDouble(timeText);
                tvTime.setText(DateUtils.getTime((int) videoTimeInt));
                break;


        }
    }

    /**
     * 每个item的方法
     *
     * @param progressBar   进度条
     * @param startDown     开始下载
     * @param itemInfo      数据源
     * @param tvProgress    下载完成
     */
    private void checkUserVideo(ProgressBar progressBar, TextView startDown, CourseDirectoryInfo itemInfo,
                                TextView tvProgress, ImageView ivStartDown, RelativeLayout rlStartDown, boolean isDownload) {
    }

    /**
     * Handles the video check result: on success the returned vid is stored on the item and used
     * for either downloading or playing.
     */
    CheckUserVideoView mCheckUserVideoView = new CheckUserVideoView() {
        @Override
        public void CheckUseVideoSuccess(CheckVid t, ProgressBar progressBar, TextView startDown, CourseDirectoryInfo itemInfo, TextView tvProgress, ImageView ivStartDown, RelativeLayout rlStartDown, boolean isDownload) {
            itemInfo.setPolyvVid(t.getVid());
            // The downloader is keyed by vid and by the definition parsed from videoDf, which
            // throws if videoDf is not an integer.
            PolyvDownloader polyvDownloader = PolyvDownloaderManager
                    .getPolyvDownloader(itemInfo.getPolyvVid(), Integer.parseInt(itemInfo.getVideoDf()));
            // isDownload chooses between showing progress and starting or toggling the download,
            // and playing the video directly with the course and class ids.
            if (isDownload) {
                progressBar.setVisibility(View.VISIBLE);
                initStartDownload(polyvDownloader, progressBar, startDown, itemInfo, tvProgress, ivStartDown, rlStartDown);
            } else {
                PolyvUtils.playByPolyv(mContext, itemInfo.getPolyvVid(),
                        Integer.parseInt(itemInfo.getVideoDf()), itemInfo.getVideoName(), false,
                        course.getCourseId(), course.getClassId(),
                        itemInfo.getChapterId(), itemInfo.getId());
            }
        }

        @Override
        public void CheckUseVideoFailed(String code, String msg) {
            ToastUtils.showShort(msg);
        }

        @Override
        public void systemError() {
            ToastUtils.showShort(R.string.error_system);
        }

        @Override
        public void netError() {
            ToastUtils.showShort(R.string.net_broken);
        }
    };


    /**
     * Marks a finished download: it clears the icon and removes the click listener, so the row can
     * no longer start or pause anything.
     */
    private void btn_end(TextView startDown, ImageView ivStartDown, RelativeLayout rlStartDown) {
        startDown.setText(mContext.getString(R.string.end_down));
        ivStartDown.setImageResource(0);
        rlStartDown.setOnClickListener(null);
    }

    /**
     * The pause label means "currently downloading"; initStartDownload compares the label text to
     * decide what a click does.
     */
    private void btn_pause(TextView startDown, ImageView ivStartDown) {
        startDown.setText(mContext.getString(R.string.pause_down));
        ivStartDown.setImageResource(R.mipmap.icon_zt);

    }

    private void btn_start(TextView startDown, ImageView ivStartDown) {
        startDown.setText(mContext.getString(R.string.start_down));
        ivStartDown.setImageResource(R.mipmap.icon_ks);
    }

    /**
     * 初始化正在加载的界面
     *
     * @param tvProgress    百分比
     * @param progressBar   进度条
     */
    private void initLoadingUI(CourseDirectoryInfo itemInfo, TextView tvProgress, ProgressBar progressBar,
                               TextView startDown, String polyvVid, int videoDf, long total, int currentProgress, PolyvDownloader polyvDownloader,
                               ImageView ivStartDown, RelativeLayout rlStartDown) {
        // Each branch picks a button state and then shows the downloaded amount as total times
        // currentProgress divided by 100 against the source size. For example, total 2000 at 40
        // gives 800.
        if (polyvDownloader.isDownloading()) {
            btn_pause(startDown, ivStartDown);
            progressBar.setProgress(currentProgress);
            long percent = (total * currentProgress / 100);
            tvProgress
                    .setText(Formatter.formatFileSize(mContext, percent) + "/" + Formatter
                            .formatFileSize(mContext,
                                    Long.valueOf(itemInfo.getSourceSize())));

        } else {
            // When not actively downloading, 100 means complete; otherwise a queued download still
            // shows pause and anything else shows start.
            if (currentProgress == 100) {
                btn_end(startDown, ivStartDown, rlStartDown);
                progressBar.setVisibility(View.INVISIBLE);
                tvProgress.setText(Formatter
                        .formatFileSize(mContext, Long.valueOf(itemInfo.getSourceSize())));
            } else if (PolyvDownloaderManager.isWaitingDownload(polyvVid, videoDf)) {
                btn_pause(startDown, ivStartDown);
                progressBar.setProgress(currentProgress);
                long percent = (total * currentProgress / 100);
                tvProgress
                        .setText(Formatter.formatFileSize(mContext, percent) + "/" + Formatter
                                .formatFileSize(mContext,
                                        Long.valueOf(itemInfo.getSourceSize())));

            } else {
                btn_start(startDown, ivStartDown);
                progressBar.setProgress(currentProgress);
                long percent = (total * currentProgress / 100);
                tvProgress.setText(Formatter.formatFileSize(mContext, percent) + "/" + Formatter
                        .formatFileSize(mContext, Long.valueOf(itemInfo.getSourceSize())));

            }
        }
    }

    /**
     * 开始下载
     *
     * @param polyvDownloader 下载者
     * @param startDown       开始下载按钮
     */
    private void initStartDownload(PolyvDownloader polyvDownloader, ProgressBar progressBar,
                                   TextView startDown, CourseDirectoryInfo itemInfo, TextView tvProgress,
                                   ImageView ivStartDown, RelativeLayout rlStartDown) {
        // A zero progress bar with an idle downloader counts as a new download. The row is
        // disabled so a second tap cannot start it twice before startDownLoad re-enables it.
        if (progressBar.getProgress() == 0 && !polyvDownloader.isDownloading()) {
            rlStartDown.setEnabled(false);
            startDownLoad(polyvDownloader, startDown, itemInfo, progressBar, tvProgress,
                    ivStartDown, rlStartDown);
        } else {
            // For an existing download the current label decides the action: pause stops it and
            // start resumes it. Any other label, such as the finished one, does nothing.
            if (mContext.getString(R.string.pause_down).equals(startDown.getText())) {
                polyvDownloader.stop();
                btn_start(startDown, ivStartDown);
            } else if (mContext.getString(R.string.start_down).equals(startDown.getText())) {
                polyvDownloader.start(mContext);
                btn_pause(startDown, ivStartDown);
            }
        }
    }

    /**
     * 下载成功的时候
     */
    private void setOnDownLoadSuccess(PolyvDownloadInfo downloadInfo,
                                      CourseDirectoryInfo itemInfo, TextView tvProgress, TextView startDown, ImageView ivStartDown, RelativeLayout rlStartDown) {
        // Records a percent and total of 1 and 1, which marks the download complete in the
        // database.
        downloadSQLiteHelper.update(downloadInfo, 1, 1);
        btn_end(startDown, ivStartDown, rlStartDown);
        tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(itemInfo.getSourceSize())));
    }

    /**
     * 下载过程中
     */
    private void setOnDownLoading(long percent, long total,
                                  CourseDirectoryInfo itemInfo, PolyvDownloadInfo downloadInfo, ProgressBar progressBar,
                                  TextView tvProgress, TextView startDown, ImageView ivStartDown, RelativeLayout rlStartDown) {

        // Converts the listener's percent and total into a whole percentage. For percent 250 and
        // total 1000, current is 25, and with a source size of 4,000,000 the shown amount is
        // 1,000,000.
        int current = (int) (percent * 100 / total);
        long downloadSize = Long.valueOf(itemInfo.getSourceSize()) * current / 100;
        downloadSQLiteHelper.update(downloadInfo, percent, total);
        // The map entry must already exist; startDownLoad puts it before the listener can fire.
        PolyvDownloadInfo info = map.get(downloadInfo.getVideoId());
        info.setPercent(percent);
        info.setTotal(total);
        progressBar.setProgress(current);
        tvProgress.setText(Formatter.formatFileSize(mContext,
                downloadSize) + "/" + Formatter
                .formatFileSize(mContext, Long.valueOf(itemInfo.getSourceSize())));
        // On reaching 100 the row switches to the finished state and the bar is hidden.
        if (current == 100) {
            btn_end(startDown, ivStartDown, rlStartDown);
            progressBar.setVisibility(View.INVISIBLE);
            tvProgress.setText(
                    Formatter.formatFileSize(mContext, Long.valueOf(itemInfo.getSourceSize())));
        }
    }

    /**
     * 开始下载
     *
     * @param polyvDownloader 下载者
     * @param startDown       开始下载
     */
    private void startDownLoad(PolyvDownloader polyvDownloader, TextView startDown,
                               CourseDirectoryInfo itemInfo, ProgressBar progressBar, TextView tvProgress,
                               ImageView ivStartDown, RelativeLayout rlStartDown) {
        // When the network state is 2 a warning toast is shown, but the download still goes ahead.
        if (NetUtils.getNetWorkStates(mContext) == 2) {
            ToastUtils.showShort(mContext.getString(R.string.use_flow_down));

        }
        /**
         * 创建下载信息
         */
        final PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(
                itemInfo.getPolyvVid(), itemInfo.getSeconds(),
                Long.valueOf(itemInfo.getSourceSize()), Integer.parseInt(itemInfo.getVideoDf()),
                itemInfo.getVideoName(), itemInfo.getId());
        // The chapter title is built from the one-based indexName plus getOneName, and the course
        // title from the one-based index plus the video name.
        String chapterTitle = "第" + (itemInfo.getIndexName() + 1) + "节" + ": ";
        downloadInfo.setChapterTitle(chapterTitle + itemInfo.getOneName());
        downloadInfo.setChapterId(itemInfo.getChapterId());
        downloadInfo.setClassId(classId);
        downloadInfo.setCourseId(course.getCourseId());
        downloadInfo.setClassTitle(course.getTitle());
        downloadInfo.setCourseTitle((itemInfo.getIndex() + 1) + "." + itemInfo.getVideoName());
        downloadInfo.setVideoType("8011");
        // Stored before any callback so that progress and success handlers can find this entry by
        // video id.
        map.put(downloadInfo.getVideoId(), downloadInfo);
        // The label is switched to pause before the download starts, so a quick second tap is read
        // as a pause.
        btn_pause(startDown, ivStartDown);
        PolyvUtils.startDownload(mContext, downloadInfo);
        // The listener captures this row's views, so progress updates go to the views that started
        // the download.
        polyvDownloader
                .setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {

                    @Override
                    public void onDownload(long percent, long total) {
                        setOnDownLoading(percent, total, itemInfo, downloadInfo, progressBar,
                                tvProgress, startDown, ivStartDown, rlStartDown);
                    }

                    @Override
                    public void onDownloadFail(@NonNull PolyvDownloaderErrorReason error) {
                        // A network state of 0 gives a connection-failure toast; otherwise the
                        // message depends on the error type.
                        if (NetUtils.getNetWorkStates(mContext) == 0) {
                            UIUtils.showToast("网络连接失败");
                        } else {
                            // This default message stays in place for NOT_CREATE_DIR and
                            // NOT_CREATE_EXTRA_DIR, whose case only breaks.
                            String msg = "不能创建目录,请在设置中允许权限";
                            switch (error.getType()) {
                                case NOT_PERMISSION:
                                    msg = "没有视频访问权限";
                                    break;
                                case VIDEO_STATUS_ERROR:
                                    msg = "视频状态错误";
                                    break;
                                case CAN_NOT_MKDIR:
                                    msg = "不能创建文件夹,请在设置中允许权限";
                                    break;
                                case NOT_CREATE_DIR:
                                case NOT_CREATE_EXTRA_DIR:
                                    break;
                                case DIR_SPACE_LACK:
                                    msg = "存储空间不足,请清理手机储存空间";
                                    break;
                                case VID_ERROR:
                                    // A bad vid also removes the database record, so the video can
                                    // be downloaded again from scratch.
                                    downloadSQLiteHelper.delete(downloadInfo);
                                    msg = "播放地址有误,请重新下载";
                                    break;
                                default:
                                    // Unlisted error types show only their numeric code.
                                    msg = "" + error.getType().getCode();
                                    break;
                            }
                            UIUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onDownloadSuccess() {
                        // Success writes 1 and 1 to both the database and the map entry, the same
                        // complete marker that setOnDownLoadSuccess uses.
                        downloadSQLiteHelper.update(downloadInfo, 1, 1);
                        btn_end(startDown, ivStartDown, rlStartDown);
                        progressBar.setVisibility(View.INVISIBLE);
                        String fileSize = Formatter
                                .formatFileSize(mContext, Long.valueOf(itemInfo.getSourceSize()));
                        tvProgress.setText(fileSize);
                        PolyvDownloadInfo info = map.get(downloadInfo.getVideoId());
                        info.setTotal(1);
                        info.setPercent(1);
                    }
                });
        // The listener is set before start so that no progress event comes before it is attached;
        // the row is then re-enabled for pause and resume.
        polyvDownloader.start();
        rlStartDown.setEnabled(true);
    }
}
