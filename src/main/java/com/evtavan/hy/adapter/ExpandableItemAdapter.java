/*
 * Binds a two-level course directory into a list: chapter header rows and video rows with download
 * controls. Header rows expand or collapse their videos, or, when live, require login and post a
 * sticky event carrying classId. Video rows look up their download record in the caller-supplied
 * map (keyed by directory item id) to show progress and attach a progress listener to the shared
 * downloader. Clicks on a video row go through CheckUserVideoPresenter, and the attached view then
 * either starts, pauses or resumes the download, or plays the video. Row widgets are passed from
 * method to method rather than stored, so each callback updates the row it was bound for.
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
import androidx.core.content.ContextCompat;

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
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.Courses;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.utils.NetUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//这个类是每一个cell图层的构造adapter
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "ExpandableItemAdapter";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Download records keyed by directory item id, which is also the videoId given to each new
     * PolyvDownloadInfo; the adapter adds, updates and removes entries, so the caller's map
     * changes with it.
     */
    private Map<String, PolyvDownloadInfo> map;
    /**
     * Holds the whole course object despite the constructor parameter name; its id, classId, type
     * and title feed playback and new download records.
     */
    private Courses course;
    /**
     * Static, so it is shared by every adapter instance and reassigned each time one is
     * constructed.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    Context mContext;
    private CheckUserVideoPresenter checkUserVideoPresenter;
    private String classId;


    /**
     * Attaches the callback view to the presenter right away, so the presenter must be usable at
     * construction; registers one layout per view type.
     */
    public ExpandableItemAdapter(List<MultiItemEntity> data, Context context, Map<String, PolyvDownloadInfo> map, Courses courseId, CheckUserVideoPresenter checkUserVideoPresenter) {
        super(data);
        this.mContext = context;
        this.course = courseId;
        this.map = map;
        this.checkUserVideoPresenter = checkUserVideoPresenter;
        checkUserVideoPresenter.attachView(mCheckUserVideoView);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(mContext);
        addItemType(TYPE_LEVEL_0, R.layout.layout_menu_msg);
        addItemType(TYPE_ITEM, R.layout.layout_item);

    }

    /**
     * Should be set before any click, since classId goes into the presenter check, new download
     * records and the live-chapter event.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Callback view the presenter reports to; failures show toasts and success decides between
     * download and playback.
     */
    CheckUserVideoView mCheckUserVideoView = new CheckUserVideoView() {
        @Override
        public void CheckUseVideoFailed(String s, String s1) {
            ToastUtils.showShort(s1);

        }

        // j is true when the request came from the download button and false when it came from a
        // row tap; the widget arguments are the ones checkUserVideo passed in, so the right row is
        // updated.
        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, ProgressBar progressBar, TextView tvProgress, CourseDirectoryInfo courseDetailsInfo, TextView sizeTxt, ImageView ivStartDown, RelativeLayout rlStartDown, boolean j) {
            // Stores the checked vid on the item, because startDownLoad and playback later read it
            // through getPolyvVid.
            courseDetailsInfo.setPolyvVid(checkVid.getVid());
            // The downloader is fetched by vid and numeric definition; Integer.parseInt throws
            // NumberFormatException if getVideoDf is not a number.
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(courseDetailsInfo.getPolyvVid(), Integer.parseInt(courseDetailsInfo.getVideoDf()));
            if (j) {
                //启动下载并设置监听
                progressBar.setVisibility(View.VISIBLE);
                initStartDownload(downloader, progressBar, tvProgress
                        , courseDetailsInfo, sizeTxt, ivStartDown, rlStartDown);
            } else {
                PolyvUtils.playByPolyv(mContext, courseDetailsInfo.getPolyvVid(), Integer.parseInt(courseDetailsInfo.getVideoDf())
                        , courseDetailsInfo.getVideoName(), false, course.getId(),
                        course.getClassId(), courseDetailsInfo.getChapterId(), courseDetailsInfo.getId());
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
    //新建一个每个cell对应的图层
    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity entity) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Header rows carry a Level0Item; the cast relies on TYPE_LEVEL_0 only being given
                // to such entities.
                final Level0Item lv0 = (Level0Item) entity;
                final int pos = helper.getAdapterPosition();
                // getFirstIndex is zero-based, so the first chapter is formatted with 1.
                String title = String.format(mContext.getString(R.string.index_title), lv0.getFirstIndex() + 1);
                // A live status of "6101" drives the blue colouring, hidden arrow, extra padding
                // and click-to-apply behaviour below; equals is called on getLiveStatus, so it
                // must not be null.
                boolean isLive = lv0.getLiveStatus().equals("6101");
                helper.setText(R.id.tv_tag, title)
                        .setText(R.id.tv_tag_context, Html.fromHtml("<font>" + lv0.getTitle() + "</font>"))
                        .setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext, (isLive) ? R.color.blue1 : R.color.cateTextColor))
                        .setTextColor(R.id.tv_tag_context, ContextCompat.getColor(mContext, (isLive) ? R.color.blue1 : R.color.cateTextColor))
                        .setText(R.id.tv_start_time, DateUtils.stampToDate(lv0.getStartDate(), "yyyy-MM-dd") + "  " + DateUtils.stampToDate(lv0.getStartTime(), "HH:mm"))
                        .setTextColor(R.id.tv_start_time, ContextCompat.getColor(mContext, (!isLive) ? R.color.youhui_hui : R.color.blue1))
                        .setVisible(R.id.iv_tag, lv0.isHasItem());
                // Live chapters never show the expand arrow, even if they have children.
                if (isLive) {
                    helper.setVisible(R.id.iv_tag, false);
                }
                helper.setVisible(R.id.iv_is_live, isLive);
                // Padding is set in both branches because rows are recycled; a live row's 10dp
                // padding would otherwise leak onto a normal row.
                if (isLive) {
                    helper.itemView.setPadding(0, DensityUtil.dip2px(mContext, 10), 0, DensityUtil.dip2px(mContext, 10));
                } else {
                    helper.itemView.setPadding(0, 0, 0, 0);
                }
                helper.setImageResource(R.id.iv_tag, lv0.isExpanded() ? R.mipmap.item_down : R.mipmap.item_up);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read again at click time, because expanding or collapsing
                        // earlier groups shifts it after binding.
                        int pos = helper.getAdapterPosition();
                        // Only non-live chapters with children toggle; collapse or expand is
                        // picked from the item's current expanded flag.
                        if (lv0.isHasItem() && !isLive) {
                            if (lv0.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                        if (isLive) {
                            if (!SPUtils.getIsLogin()) {
                                LoginMainActivity.start(mContext);
                                return;
                            }
                            // Posted sticky so a subscriber that registers after this click still
                            // receives the classId and STARTAPPLY event.
                            EventBus.getDefault().postSticky(new MessageEvent(classId, EventConstant.STARTAPPLY));
                        }
                    }
                });
                break;
            case TYPE_ITEM:
                final CourseDirectoryInfo courseDetailsInfo = (CourseDirectoryInfo) entity;
                final TextView start_down, fileSizeTxt, titleTxt, timeTxt;
                final ProgressBar progressBar;
                final ImageView ivStartDown;
                final RelativeLayout rlStartDown;
                titleTxt = helper.getView(R.id.tv_text);
                timeTxt = helper.getView(R.id.tv_time);
                fileSizeTxt = helper.getView(R.id.tv_progress);
                progressBar = helper.getView(R.id.progressBar);
                start_down = helper.getView(R.id.tv_download_start);
                ivStartDown = helper.getView(R.id.iv_download_start);
                rlStartDown = helper.getView(R.id.rl_download_start);
                // A null record means this video has never been queued for download.
                final PolyvDownloadInfo info = map.get(courseDetailsInfo.getId());
                titleTxt.setText((courseDetailsInfo.getIndex() + 1) + "." + courseDetailsInfo.getVideoName());
                // A null or empty seconds string becomes "0"; the value is parsed as a double and
                // truncated, so "125.7" shows 125 seconds.
                timeTxt.setText("时长: " + DateUtils.getTime((int) Double.parseDouble(StringUtil.isNull(courseDetailsInfo.getSeconds()) ? "0" : courseDetailsInfo.getSeconds())));
                boolean isStartDown = false;
                if (info != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    String vid = info.getVid();
                    int bitrate = info.getBitrate();
                    long percent = info.getPercent();
                    long total = info.getTotal();
                    int progress = 0;
                    info.getTitle();
                    long fileSize = info.getFilesize();
                    // Guards against division by zero; for example percent 512 and total 1024 give
                    // 50, and a finished record stored as 1/1 gives 100.
                    if (total != 0) {
                        progress = (int) (percent * 100 / total);
                    }
                    // 获取该视频的下载器
                    final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate);
                    // 根据下载进度设置加载的ui
                    downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
                        @Override
                        public void onDownload(long current, long total) {
                            setOnDownLoading(current, total, courseDetailsInfo, info, progressBar, fileSizeTxt, start_down, ivStartDown, rlStartDown);
                        }

                        @Override
                        public void onDownloadSuccess() {
                            setOnDownLoadSuccess(info, courseDetailsInfo, fileSizeTxt, start_down, ivStartDown, rlStartDown);
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
                            // When getNetWorkStates returns 0 only the network toast is shown; any
                            // other state maps the failure reason through errorMessage.
                            if (NetUtils.getNetWorkStates(mContext) == 0) {
                                ToastUtils.showShort(R.string.error_network);
                            } else {
                                errorMessage(errorReason, info);
                            }
                        }
                    });
                    initLoadingUI(courseDetailsInfo, fileSizeTxt, progressBar, start_down, vid, bitrate, fileSize, progress, downloader, ivStartDown, rlStartDown);
                    // A finished download leaves the download button with no click listener at
                    // all.
                    isStartDown = (progress == 100) ? true : false;
                } else {
                    // Progress is hidden and reset to 0 because a recycled row may still show
                    // another video's progress.
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    // getSourceSize is parsed with Long.valueOf, which throws on a non-numeric
                    // string.
                    fileSizeTxt.setText(Formatter.formatFileSize(mContext, Long.valueOf(courseDetailsInfo.getSourceSize())));
                    btn_start(start_down, ivStartDown);
                    fileSizeTxt.setText(Formatter.formatFileSize(mContext, Long.valueOf(courseDetailsInfo.getSourceSize())));
                }
                // Tapping the button goes through the login check and then the presenter with j
                // true, so the success callback starts or toggles the download.
                rlStartDown.setOnClickListener(isStartDown ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                            return;
                        }
                        checkUserVideo(progressBar, start_down, courseDetailsInfo, fileSizeTxt, ivStartDown, rlStartDown, true);
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                            return;
                        }
                        // Tapping the row asks the presenter with j false, so success plays the
                        // video instead of downloading it.
                        checkUserVideo(progressBar, start_down, courseDetailsInfo, fileSizeTxt, ivStartDown, rlStartDown, false);

                    }
                });
                break;
        }
    }

    /**
     * Forwards the course, class and item ids plus the row's widgets to the presenter, which hands
     * the widgets back through CheckUseVideoSuccess.
     */
    private void checkUserVideo(ProgressBar progressBar, TextView tvProgress, CourseDirectoryInfo courseDetailsInfo, TextView sizeTxt, ImageView ivStartDown, RelativeLayout rlStartDown, boolean j) {
        checkUserVideoPresenter.checkUserVideo(course.getId(), classId, courseDetailsInfo.getId(), progressBar, tvProgress, courseDetailsInfo, sizeTxt, ivStartDown, rlStartDown, j);
    }

    /**
     * Stores the record as 1 of 1 so later binds compute progress 100 and show the finished state.
     */
    private void setOnDownLoadSuccess(PolyvDownloadInfo downloadInfo, CourseDirectoryInfo courseDetailsInfo, TextView fileSizeTxt, TextView start_down, ImageView ivStartDown, RelativeLayout rlStartDown) {
        downloadSQLiteHelper.update(downloadInfo, 1, 1);
        btn_end(start_down, ivStartDown, rlStartDown);
        String string = Formatter.formatFileSize(mContext, Long.valueOf(courseDetailsInfo.getSourceSize()));
        fileSizeTxt.setText(string);
    }

    /**
     * For example current 300 and total 1200 give 25; with a source size of 8,000,000 bytes the
     * label shows about 2,000,000 of 8,000,000.
     */
    private void setOnDownLoading(long current, long total, CourseDirectoryInfo courseDetailsInfo, PolyvDownloadInfo downloadInfo, ProgressBar progressBar, TextView fileSizeTxt, TextView start_down, ImageView ivStartDown, RelativeLayout rlStartDown) {
        int progress = (int) (current * 100 / total);
        long tempNum = Long.valueOf(courseDetailsInfo.getSourceSize()) * progress / 100;
        // Writes progress to the database and to the in-memory map entry, so a row rebound later
        // starts from the current value instead of the old one.
        downloadSQLiteHelper.update(downloadInfo, current, total);
        // The map is looked up by the record's videoId, the same key startDownLoad used when it
        // inserted the record.
        PolyvDownloadInfo polyvDownloadInfo = map.get(downloadInfo.getVideoId());
        polyvDownloadInfo.setPercent(current);
        polyvDownloadInfo.setTotal(total);
        progressBar.setProgress(progress);
        fileSizeTxt.setText(Formatter.formatFileSize(mContext, tempNum) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(courseDetailsInfo.getSourceSize())));
        // At 100 the row switches to the finished look directly, besides whatever
        // onDownloadSuccess does.
        if (progress == 100) {
            btn_end(start_down, ivStartDown, rlStartDown);
            progressBar.setVisibility(View.INVISIBLE);
            String string = Formatter.formatFileSize(mContext, Long.valueOf(courseDetailsInfo.getSourceSize()));
            fileSizeTxt.setText(string);
        }
    }

    /**
     * Picks one of four looks in priority order: downloading, complete, waiting in the queue, or
     * stopped. The downloaded size is estimated as fileSize times progress over 100, so 50% of
     * 10,000,000 shows 5,000,000.
     */
    private void initLoadingUI(CourseDirectoryInfo courseDetailsInfo, TextView sizeTxt, ProgressBar progressBar, TextView tvProgress, String vid, int bitrate, long fileSize, int progress, PolyvDownloader downloader, ImageView ivStartDown, RelativeLayout rlStartDown) {
        if (downloader.isDownloading()) {
            btn_pause(tvProgress, ivStartDown);
            progressBar.setProgress(progress);
            long tempNum = fileSize * progress / 100;
            String downSize = Formatter.formatFileSize(mContext, tempNum);
            String sourceSize = Formatter.formatFileSize(mContext, Long.valueOf(courseDetailsInfo.getSourceSize()));
            sizeTxt.setText(downSize + "/" + sourceSize);
            // 没有在下载就显示已下载了多少
        } else if (progress == 100) {
            btn_end(tvProgress, ivStartDown, rlStartDown);
            progressBar.setVisibility(View.INVISIBLE);
            String sourceSize = Formatter.formatFileSize(mContext, Long.valueOf(courseDetailsInfo.getSourceSize()));
            sizeTxt.setText(sourceSize);
        } else if (PolyvDownloaderManager.isWaitingDownload(vid, bitrate)) {
            btn_pause(tvProgress, ivStartDown);
            progressBar.setProgress(progress);
            long tempNum = fileSize * progress / 100;
            String downSize = Formatter.formatFileSize(mContext, tempNum);
            String sourceSize = Formatter.formatFileSize(mContext, Long.valueOf(courseDetailsInfo.getSourceSize()));
            sizeTxt.setText(downSize + "/" + sourceSize);
        } else {
            btn_start(tvProgress, ivStartDown);
            progressBar.setProgress(progress);
            long downSize = fileSize * progress / 100;
            String formatDownSize = Formatter.formatFileSize(mContext, downSize);
            String sourceSize = Formatter.formatFileSize(mContext, Long.valueOf(courseDetailsInfo.getSourceSize()));
            sizeTxt.setText(formatDownSize + "/" + sourceSize);
        }
    }

    private void initStartDownload(final PolyvDownloader downloader, final ProgressBar progressBar, TextView tvProgress
            , final CourseDirectoryInfo courseDetailsInfo, final TextView sizeTxt, ImageView ivStartDown, RelativeLayout rlStartDown) {
        // A progress bar at 0 with an idle downloader means a fresh download; the button is
        // disabled until startDownLoad finishes wiring the listener, so a second tap in between
        // does nothing.
        if (progressBar.getProgress() == 0 && !downloader.isDownloading()) {
            rlStartDown.setEnabled(false);
            startDownLoad(downloader, tvProgress, courseDetailsInfo, progressBar, sizeTxt, ivStartDown, rlStartDown);
        } else if (mContext.getString(R.string.pause_down).equals(tvProgress.getText())) {
            downloader.stop();
            btn_start(tvProgress, ivStartDown);
            // 开始下载
        } else if (mContext.getString(R.string.start_down).equals(tvProgress.getText())) {
            downloader.start(mContext);
            btn_pause(tvProgress, ivStartDown);
        }
    }

    /**
     * Turns a failure reason into a toast; reasons without a case show just their numeric code.
     */
    private void errorMessage(@NonNull PolyvDownloaderErrorReason errorReason, PolyvDownloadInfo info) {
        String tipMsg;
        switch (errorReason.getType()) {
            case VID_ERROR:
                tipMsg = "播放地址有误,请重新下载";
                // An invalid vid drops both the database record and the map entry, so the next
                // bind treats the video as never downloaded.
                downloadSQLiteHelper.delete(info);
                map.remove(info.getVideoId());
                break;
            case DIR_SPACE_LACK:
                tipMsg = "存储空间不足,请清理手机储存空间";
                break;
            case NOT_PERMISSION:
                tipMsg = "没有视频访问权限";
                break;
            case CAN_NOT_MKDIR:
                tipMsg = "不能创建文件夹,请在设置中允许权限";
                break;
            case VIDEO_STATUS_ERROR:
                tipMsg = "视频状态错误";
                break;
            case NOT_CREATE_EXTRA_DIR:
                tipMsg = "不能创建目录,请在设置中允许权限";
                break;
            case NOT_CREATE_DIR:
                tipMsg = "不能创建目录,请在设置中允许权限";
                break;
            default:
                tipMsg = "" + errorReason.getType().getCode();
                break;
        }
        UIUtils.showToast(tipMsg);
    }

    //开始及继续下载
    private void startDownLoad(final PolyvDownloader downloader, final TextView start_down, final CourseDirectoryInfo courseDetailsInfo, final ProgressBar progressBar, final TextView tvProgress, final ImageView ivStartDown, final RelativeLayout rlStartDown) {
        // A network state of 2 only shows the use_flow_down toast; the download still goes ahead.
        if (NetUtils.getNetWorkStates(mContext) == 2) {
            ToastUtils.showShort(mContext.getString(R.string.use_flow_down));
        }
        // Builds the record from the directory item: vid, seconds, parsed source size and
        // definition, name and item id, the last of which becomes its videoId and map key.
        final PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(courseDetailsInfo.getPolyvVid(), courseDetailsInfo.getSeconds(), Long.valueOf(courseDetailsInfo.getSourceSize()), Integer.parseInt(courseDetailsInfo.getVideoDf()), courseDetailsInfo.getVideoName(), courseDetailsInfo.getId());
        // getIndexName is zero-based, so the first section is labelled 1.
        String title = "第" + (courseDetailsInfo.getIndexName() + 1) + "节: ";
        downloadInfo.setChapterTitle(title + courseDetailsInfo.getOneName());
        downloadInfo.setChapterId(courseDetailsInfo.getChapterId());
        downloadInfo.setClassId(classId);
        downloadInfo.setCourseId(course.getId());
        // Course type "5310" appends the item's period to the class title; other types use the
        // course title alone.
        downloadInfo.setClassTitle("5310".equals(course.getCourseType()) ? course.getTitle() + "-" + courseDetailsInfo.getPeriod() + "期" : course.getTitle());
        downloadInfo.setCourseTitle((courseDetailsInfo.getIndex() + 1) + "." + courseDetailsInfo.getVideoName());
        downloadInfo.setVideoType("8010");
        // Inserted before the download starts so the progress callbacks in setOnDownLoading find
        // the entry.
        map.put(downloadInfo.getVideoId(), downloadInfo);
        btn_pause(start_down, ivStartDown);
        PolyvUtils.startDownload(mContext, downloadInfo);
        // The listener is attached before downloader.start so the first progress callbacks reach
        // this row.
        downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
            @Override
            public void onDownload(long current, long total) {
                setOnDownLoading(current, total, courseDetailsInfo, downloadInfo, progressBar, tvProgress, start_down, ivStartDown, rlStartDown);
            }

            @Override
            public void onDownloadSuccess() {
                downloadSQLiteHelper.update(downloadInfo, 1, 1);
                btn_end(start_down, ivStartDown, rlStartDown);
                progressBar.setVisibility(View.INVISIBLE);
                String string = Formatter.formatFileSize(mContext, Long.valueOf(courseDetailsInfo.getSourceSize()));
                tvProgress.setText(string);
                // Looked up by item id, which equals the videoId key inserted above; setting 1 of
                // 1 makes later binds show 100%.
                PolyvDownloadInfo polyvDownloadInfo = map.get(courseDetailsInfo.getId());
                polyvDownloadInfo.setTotal(1);
                polyvDownloadInfo.setPercent(1);
            }

            @Override
            public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
                if (NetUtils.getNetWorkStates(mContext) == 0) {
                    UIUtils.showToast("网络连接失败");
                } else {
                    errorMessage(errorReason, downloadInfo);
                }
            }
        });
        // Re-enables the button only after the listener is set and the download has been started.
        downloader.start();
        rlStartDown.setEnabled(true);
    }

    /**
     * Its text is read back by initStartDownload as the running state, so the pause label and icon
     * must only be set here.
     */
    private void btn_pause(TextView start_down, ImageView ivStartDown) {
        start_down.setText(mContext.getString(R.string.pause_down));
        ivStartDown.setImageResource(R.mipmap.icon_zt);
    }

    /**
     * Sets the start label that initStartDownload reads as the stopped state.
     */
    private void btn_start(TextView start_down, ImageView ivStartDown) {
        start_down.setText(mContext.getString(R.string.start_down));
        ivStartDown.setImageResource(R.mipmap.icon_ks);
    }

    /**
     * Finished state: the label changes, the icon is cleared with resource 0, and the click
     * listener is removed so the button ignores taps.
     */
    private void btn_end(TextView start_down, ImageView ivStartDown, RelativeLayout rlStartDown) {
        start_down.setText(mContext.getString(R.string.end_down));
        ivStartDown.setImageResource(0);
        rlStartDown.setOnClickListener(null);
    }
}
