/*
 * Binds a two-level course list: header rows that expand or collapse their children, and lesson
 * rows that open the live video player, or the login screen when the user is not logged in. A map
 * of download records keyed by id is shared with the caller; it decides each lesson's download
 * badge, and the download callbacks update it. Downloads start from the success callback of the
 * video check, which either plays the video or goes to initStartDownload and then startDownLoad.
 * The progress listener then writes each step to the SQLite helper, the map and the row's progress
 * views. The start/pause label text doubles as the download state that later taps read back.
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
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.utils.PolyvTimeUtils;
import com.evtavan.hy.ui.activity.LiveVideoPlayActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.utils.NetUtils;

import java.util.List;
import java.util.Map;

/**
 * Uses the multi-type quick adapter, so each entity's item type selects the layout registered in
 * the constructor.
 */
public class LivePopExpandableCourseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Entry count of the list passed to the constructor, taken once and never recomputed; convert
     * compares header first-indexes against mSize - 1 to style the last header.
     */
    private final int mSize;

    /**
     * The map is kept by reference, so entries added or removed here are seen by the caller. Both
     * view types must be registered before binding, or the base adapter has no layout for them.
     */
    public LivePopExpandableCourseAdapter(List<MultiItemEntity> data, Context context, Map<String, PolyvDownloadInfo> model, CourseBean course) {
        super(data);
        mSize = data.size();
        this.mContext = context;
        this.course = course;
        this.map = model;
        // The helper lives in a static field, so each new adapter reassigns the one value that all
        // instances share.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        addItemType(TYPE_LEVEL_0, R.layout.layout_menu_live_third);
        addItemType(TYPE_ITEM, R.layout.layout_item_third);
    }
    private static final String TAG = "LivePopExpandableCourseAdapter";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_ITEM = 1;
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    Context mContext;
    /**
     * Set only through setClassId and read when a download record is built; it stays null if
     * setClassId was never called.
     */
    private String classId;
    /**
     * Failure callbacks only show a toast; the success callback either downloads or plays,
     * depending on startLoadingDown.
     */
    CheckUserVideoView mCheckUserVideoView = new CheckUserVideoView() {
        @Override
        public void netError() {
            ToastUtils.showShort(R.string.net_broken);
        }

        @Override
        public void systemError() {
            ToastUtils.showShort(R.string.error_system);
        }


        @Override
        public void CheckUseVideoFailed(String code, String message) {
            ToastUtils.showShort(message);
        }

        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, final ProgressBar progressBar, final TextView tvProgress, final CourseDirectoryInfo directoryInfo, final TextView startDown, final ImageView ivStartDown, final RelativeLayout rlStartDown, boolean startLoadingDown) {
            // The checked vid is stored first because the downloader lookup and the playback call
            // both read it back from directoryInfo. The definition string must parse as an int, or
            // Integer.parseInt throws.
            directoryInfo.setPolyvVid(checkVid.getVid());
            final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(directoryInfo.getPolyvVid(), Integer.parseInt(directoryInfo.getVideoDf()));
            if (startLoadingDown){
                progressBar.setVisibility(View.VISIBLE);
                initStartDownload(downloader,progressBar, tvProgress, directoryInfo, startDown, ivStartDown, rlStartDown);

            }else {
                PolyvUtils.playByPolyv(mContext, directoryInfo.getPolyvVid(), Integer.parseInt(directoryInfo.getVideoDf()), directoryInfo.getVideoName(), false, course.getCourseId(), course.getClassId(), directoryInfo.getChapterId(),directoryInfo.getId());
            }

        }

    };
    private CourseBean course;
    private Map<String, PolyvDownloadInfo> map;


    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // The view type comes from the entity's item type, mapped to the two layouts registered in
        // the constructor.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final LevelCate0Item lv0 = (LevelCate0Item) item;
                // Divider and connector lines depend on the header's place in the list. With mSize
                // 3, index 0 hides the divider and the upper line, index 2 hides the lower line,
                // and index 1 shows all three. With mSize 1, index 0 is both first and last, so
                // the inner check also hides the lower line.
                if (lv0.getFirstIndex() == 0) {
                    holder.setVisible(R.id.v_divider, false);
                    holder.setVisible(R.id.iv_chapter_line_up, false);
                    holder.setVisible(R.id.iv_chapter_line, true);
                    if (mSize - 1 == lv0.getFirstIndex()) {
                        holder.setVisible(R.id.iv_chapter_line, false);
                    }
                } else if ((mSize - 1) == lv0.getFirstIndex()) {
                    holder.setVisible(R.id.v_divider, true);
                    holder.setVisible(R.id.iv_chapter_line_up, true);
                    holder.setVisible(R.id.iv_chapter_line, false);
                } else {
                    holder.setVisible(R.id.v_divider, true);
                    holder.setVisible(R.id.iv_chapter_line_up, true);
                    holder.setVisible(R.id.iv_chapter_line, true);
                }

                TextView title = (TextView) holder.getView(R.id.tv_tag);
                TextView tvTime = (TextView) holder.getView(R.id.tv_live_time);
                // Joins the start date as month.day with the start time as hours:minutes, using
                // two separate timestamps from the header.
                tvTime.setText(DateUtils.stampToDate(lv0.getStartDate(),
                        "MM.dd") + " - " +
                        DateUtils.stampToDate(lv0.getStartTime(),
                                "HH:mm"));
                ImageView ivTag = holder.getView(R.id.iv_live_tag);
                // The title is wrapped and parsed as HTML, so any markup inside it is rendered,
                // not shown as text.
                title.setText(Html.fromHtml("<font>" + lv0.getTitle() + "</font>"));
                holder.setVisible(R.id.iv_tag, lv0.isHasItem());
                holder.setImageResource(R.id.iv_tag, lv0.isExpanded() ? R.mipmap.item_up : R.mipmap.item_down);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time, because expanding
                        // or collapsing shifts the rows below.
                        int pos = holder.getAdapterPosition();

                        // Headers with no children ignore clicks, which matches the arrow being
                        // hidden for them.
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
                final CourseDirectoryItemInfo lv1 = (CourseDirectoryItemInfo) item;
                final TextView tvChapterTitle = (TextView) holder.getView(R.id.tv_chapter_title);
                TextView tvDownTag = (TextView) holder.getView(R.id.tv_down_tag);
                TextView tvVideoTime = (TextView) holder.getView(R.id.tv_video_time);
                final RelativeLayout rlLiveTag = (RelativeLayout) holder.getView(R.id.rl_live_tag);
                final ImageView ivStyle = (ImageView) holder.getView(R.id.iv_style);
                // Both indices are zero-based and shown one-based, e.g. indexName 0 and index 2
                // give "1.3 " followed by the video name.
                tvChapterTitle.setText((lv1.getIndexName() + 1) + "." + (lv1.getIndex() + 1) + " " + lv1.getVideoName());
                String seconds = lv1.getSeconds();
                // A null or empty duration counts as zero. The cast binds to time before the
                // multiplication, so "125.7" becomes 125 seconds and then 125000 ms.
                double time = Double.parseDouble(StringUtil.isNull(seconds) ? "0" : seconds);
                tvVideoTime.setText(PolyvTimeUtils.generateTime((int) time * 1000L));
                // The badge shows only when the shared map has a record under this lesson's id.
                // INVISIBLE keeps the badge's space, so titles stay aligned.
                PolyvDownloadInfo videoInfo = map.get(lv1.getId());
                if (videoInfo != null) {
                    tvDownTag.setVisibility(View.VISIBLE);
                } else {
                    tvDownTag.setVisibility(View.INVISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                        } else {
                            // The count event is labelled by comparing the course type with
                            // "5311"; every other value is logged under the second label.
                            if ("5311".equals(course.getCourseType())) {
                                CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "公开课");
                            } else {
                                CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "vip课程");
                            }
                            LiveVideoPlayActivity.start(mContext,  course,lv1);
                        }
                    }
                });

                break;
            default:
                break;
        }
    }


    /**
     * Three-way toggle. With zero progress and no active download it starts fresh and disables the
     * button until startDownLoad finishes wiring. Otherwise the label text decides: the pause
     * label stops and shows start, the start label resumes and shows pause, and any other label,
     * such as the finished one, does nothing.
     */
    private void initStartDownload(PolyvDownloader downloader, ProgressBar pb, TextView startDown, CourseDirectoryInfo directoryInfo, TextView tvProgress, ImageView ivStartDown, RelativeLayout rlStartDown) {
        if (pb.getProgress() == 0 && !downloader.isDownloading()) {//开始下载
            rlStartDown.setEnabled(false);
            startDownLoad(downloader, startDown, directoryInfo, pb, tvProgress, ivStartDown, rlStartDown);
        } else if (mContext.getString(R.string.pause_down).equals(startDown.getText())) {//停止下载
            downloader.stop();
            btn_start(startDown, ivStartDown);
        } else if (mContext.getString(R.string.start_down).equals(startDown.getText())) {//继续下载
            downloader.start(mContext);
            btn_pause(startDown, ivStartDown);
        }
    }

    /**
     * Marks the stored record as 1 of 1, the same finished marker the success listener writes,
     * then shows the full source size.
     */
    private void setOnDownLoadSuccess(PolyvDownloadInfo downloadInfo, CourseDirectoryInfo directoryInfo, TextView tvProgress, TextView startDown, ImageView ivStartDown, RelativeLayout rlStartDown) {
        downloadSQLiteHelper.update(downloadInfo, 1, 1);
        btn_end(startDown, ivStartDown, rlStartDown);
        String size = Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize()));
        tvProgress.setText(size);
    }

    /**
     * Restores a row's controls from stored progress. An active download shows pause, 100 percent
     * shows the finished state, and a stopped one shows pause if queued or start if not. The shown
     * size is p1 * percent / 100, e.g. p1 1,000,000 at 40 percent gives 400,000 bytes. Multiplying
     * before dividing keeps integer precision.
     */
    private void initLoadingUI(CourseDirectoryInfo directoryInfo, TextView tvProgress, ProgressBar pb, TextView startDown, String polyId, int polyVideoDf, long p1, int percent, PolyvDownloader downloader, ImageView ivStartDown, RelativeLayout rlStartDown) {
        if (downloader.isDownloading()) {
            btn_pause(startDown, ivStartDown);
            pb.setProgress(percent);
            long l = p1 * percent / 100;
            tvProgress.setText(Formatter.formatFileSize(mContext, l) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        } else {
            if (percent == 100) {//下载成功
                btn_end(startDown, ivStartDown, rlStartDown);
                pb.setVisibility(View.INVISIBLE);
                tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
            } else {
                if (PolyvDownloaderManager.isWaitingDownload(polyId, polyVideoDf)) {//等待下载
                    btn_pause(startDown, ivStartDown);
                    pb.setProgress(percent);
                    long l = p1 * percent / 100;
                    tvProgress.setText(Formatter.formatFileSize(mContext, l) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
                } else {
                    btn_start(startDown, ivStartDown);
                    pb.setProgress(percent);
                    long l = p1 * percent / 100;
                    tvProgress.setText(Formatter.formatFileSize(mContext, l) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
                }
            }
        }
    }

    /**
     * 下载正在进行
     */
    private void setOnDownLoading(long p1, long p2, CourseDirectoryInfo directoryInfo, PolyvDownloadInfo videoInfo, ProgressBar pb, TextView tvProgress, TextView startDown, ImageView ivStartDown, RelativeLayout rlStartDown) {
        // The percent comes from downloaded bytes p1 over total p2, e.g. 300 of 1200 gives 25; a
        // p2 of zero throws ArithmeticException. The shown amount scales the source size by that
        // percent, so 80,000,000 at 25 percent shows 20,000,000 bytes.
        int percent = (int) (p1 * 100 / p2);

        long l = Long.valueOf(directoryInfo.getSourceSize()) * percent / 100;

        // Progress is saved first, then copied into the in-memory record under the same video id
        // that startDownLoad used as its map key.
        downloadSQLiteHelper.update(videoInfo, p1, p2);

        PolyvDownloadInfo videoInfo1 = map.get(videoInfo.getVideoId());
        videoInfo1.setPercent(p1);
        videoInfo1.setTotal(p2);
        pb.setProgress(percent);
        tvProgress.setText(Formatter.formatFileSize(mContext, l) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        // Integer division reaches 100 only when p1 equals p2, and then the row switches to its
        // finished state.
        if (percent == 100) {//下载成功
            btn_end(startDown, ivStartDown, rlStartDown);
            pb.setVisibility(View.INVISIBLE);
            tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        }
    }

    /**
     * Resource 0 clears the icon, and removing the click listener stops a finished download from
     * being started again.
     */
    private void btn_end(TextView startDown, ImageView ivStartDown, RelativeLayout rlStartDown) {
        startDown.setText(mContext.getString(R.string.end_down));
        ivStartDown.setImageResource(0);
        rlStartDown.setOnClickListener(null);
    }


    /**
     * This label is the one initStartDownload later compares to decide whether to resume, so the
     * shown text must stay the same string resource.
     */
    private void btn_start(TextView tvProgress, ImageView ivStartDown) {
        tvProgress.setText(mContext.getString(R.string.start_down));
        ivStartDown.setImageResource(R.mipmap.icon_ks);
    }

    /**
     * The pause label is read back by initStartDownload as the signal to stop the download on the
     * next tap.
     */
    private void btn_pause(TextView startDown, ImageView ivStartDown) {
        startDown.setText(mContext.getString(R.string.pause_down));
        ivStartDown.setImageResource(R.mipmap.icon_zt);
    }

    private void checkUserVideo(ProgressBar progressBar, TextView tvProgress, CourseDirectoryInfo directoryInfo, TextView startDown, ImageView ivStartDown, RelativeLayout rlStartDown, boolean startLoadingDown) {
    }

    /**
     * When the network state equals 2, a toast is shown but the download still goes ahead. The
     * record is built from directoryInfo: the chapter title joins a one-based section number with
     * oneName, and the course title joins the one-based index with the video name.
     */
    private void startDownLoad(PolyvDownloader downloader, TextView startDown, CourseDirectoryInfo directoryInfo, ProgressBar progressBar, TextView tvProgress, ImageView ivStartDown, RelativeLayout rlStartDown) {

        if (NetUtils.getNetWorkStates(mContext) == 2) {
            ToastUtils.showShort(mContext.getString(R.string.use_flow_down));
        }
        PolyvDownloadInfo videoInfo = new PolyvDownloadInfo(directoryInfo.getPolyvVid(), directoryInfo.getSeconds(), Long.valueOf(directoryInfo.getSourceSize()), Integer.parseInt(directoryInfo.getVideoDf()), directoryInfo.getVideoName(), directoryInfo.getId());
        String chapterTitle = "第" + (directoryInfo.getIndexName() + 1) + "节: ";
        videoInfo.setChapterTitle(chapterTitle + directoryInfo.getOneName());
        videoInfo.setChapterId(directoryInfo.getChapterId());
        videoInfo.setClassId(classId);
        videoInfo.setCourseId(course.getCourseId());
        videoInfo.setClassTitle(course.getTitle());
        videoInfo.setCourseTitle((directoryInfo.getIndex() + 1) + "." + directoryInfo.getVideoName());
        videoInfo.setVideoType("8011");
        // The record is put in the map before the download begins, so the progress listener finds
        // it by video id and the list can show the badge.
        map.put(videoInfo.getVideoId(), videoInfo);
        btn_pause(startDown, ivStartDown);
        PolyvUtils.startDownload(mContext, videoInfo);
        // The listener is attached before downloader.start() so that progress from the first
        // moment reaches this row's views.
        downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
            @Override
            public void onDownload(long p1, final long p2) {
                setOnDownLoading(p1, p2, directoryInfo, videoInfo, progressBar, tvProgress, startDown, ivStartDown, rlStartDown);

            }

            @Override
            public void onDownloadSuccess() {
                // The finished record is stored and mirrored in the map as 1 of 1, matching the
                // marker that setOnDownLoadSuccess writes.
                downloadSQLiteHelper.update(videoInfo, 1, 1);
                btn_end(startDown, ivStartDown, rlStartDown);
                progressBar.setVisibility(View.INVISIBLE);
                String size = Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize()));
                tvProgress.setText(size);
                PolyvDownloadInfo videoInfo1 = map.get(directoryInfo.getId());
                videoInfo1.setTotal(1);
                videoInfo1.setPercent(1);
            }

            @Override
            public void onDownloadFail(@NonNull PolyvDownloaderErrorReason reason) {
                // When the network state is 0 only a connection toast is shown. Otherwise the
                // reason type picks the message; the directory-permission text set at first is
                // kept for the two create-dir types, which break without setting a new one.
                if (NetUtils.getNetWorkStates(mContext) == 0) {
                    UIUtils.showToast("网络连接失败");
                } else {
                    String toastText = "不能创建目录,请在设置中允许权限";
                    switch (reason.getType()) {
                        case NOT_PERMISSION:
                            toastText = "没有视频访问权限";
                            break;
                        case VIDEO_STATUS_ERROR:
                            toastText = "视频状态错误";
                            break;
                        case CAN_NOT_MKDIR:
                            toastText = "不能创建文件夹,请在设置中允许权限";
                            break;
                        case NOT_CREATE_DIR:
                        case NOT_CREATE_EXTRA_DIR:
                            break;
                        case DIR_SPACE_LACK:
                            toastText = "存储空间不足,请清理手机储存空间";
                            break;
                        // A bad vid removes both the stored record and the map entry, so the row
                        // loses its badge and the lesson can be downloaded again from scratch.
                        case VID_ERROR:
                            downloadSQLiteHelper.delete(videoInfo);
                            map.remove(videoInfo.getVideoId());
                            toastText = "播放地址有误,请重新下载";
                            break;
                        default:
                            // Unknown reasons show only the numeric code of the reason type.
                            toastText = "" + reason.getType().getCode();
                            break;
                    }
                    UIUtils.showToast(toastText);
                }
            }

        });
        downloader.start();
        // Re-enables the control that initStartDownload disabled before it called this method.
        rlStartDown.setEnabled(true);

    }

    /**
     * Must be called before a download starts for the class id to be saved in that download's
     * record.
     */
    public void setClassId(String cid) {
        this.classId = cid;
    }
}
