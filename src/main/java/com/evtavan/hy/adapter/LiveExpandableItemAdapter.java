/*
 * Binds a two-level expandable course directory: chapter header rows (LevelCate0Item) and video
 * rows (CourseDirectoryItemInfo), each with its own layout. Header rows draw their timeline
 * connectors from their first index compared with mSize, and expand or collapse their children on
 * tap. Video rows show a numbered title, a duration and a download tag read from the shared map of
 * PolyvDownloadInfo. Tapping a video row routes the user to login or to the presenter's access
 * check. The download helpers drive a PolyvDownloader per row: startDownLoad builds a record,
 * stores it in the map and registers a listener that writes progress to the SQLite helper and the
 * map and redraws the row's views.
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
import com.evtavan.hy.api.module.CourseDirectoryInfo;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.utils.PolyvTimeUtils;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.utils.NetUtils;

import java.util.List;
import java.util.Map;

public class LiveExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = "LiveExpandableItemAdapter";
    /**
     * View type ids registered against layouts in the constructor; convert switches on them to
     * choose how a row is bound.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Download records supplied by the caller; convert reads them by directory id, while the
     * download path stores and reads them by the record's video id.
     */
    private Map<String, PolyvDownloadInfo> map;
    private CheckUserVideoItemPresenter checkUserVideoPresenter;

    Context mContext;

    /**
     * Static, so every instance shares one helper, and each constructor call reassigns it from
     * PolyvDownloadSQLiteHelper.getInstance.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private CourseBean course;
    /**
     * Compared with each header's first index to find the last header, and a value of 1 hides the
     * downward connector entirely.
     */
    private final int mSize;
    /**
     * Stays null until setClassId is called; it is passed to the presenter and written into each
     * new download record.
     */
    private String classId;

    public LiveExpandableItemAdapter(List<MultiItemEntity> data, Context context,
                                     Map<String, PolyvDownloadInfo> map, CourseBean c,
                                     CheckUserVideoItemPresenter checkUserVideoPresenter, int size) {

        super(data);
        mSize = size;
        this.mContext = context;
        course = c;
        this.map = map;
        this.checkUserVideoPresenter = checkUserVideoPresenter;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        addItemType(TYPE_LEVEL_0, R.layout.layout_menu_live_third);
        addItemType(TYPE_ITEM, R.layout.layout_item_third);
    }

    /**
     * Finished state: clears the icon (resource 0) and drops the row's click listener so it no
     * longer starts or pauses anything.
     */
    private void btn_end(TextView mStartDown, ImageView mTu, RelativeLayout relativeLayout) {
        mStartDown.setText(mContext.getString(R.string.end_down));
        mTu.setImageResource(0);
        relativeLayout.setOnClickListener(null);
    }

    private void btn_pause(TextView mStartDown, ImageView mTu) {
        mStartDown.setText(mContext.getString(R.string.pause_down));
        mTu.setImageResource(R.mipmap.icon_zt);
    }

    private void btn_start(TextView mStartDown, ImageView mTu) {
        mStartDown.setText(mContext.getString(R.string.start_down));
        mTu.setImageResource(R.mipmap.icon_ks);
    }

    /**
     * Picks one of four states, and the order matters: an active download wins, then percent 100,
     * then a queued download, else idle. Each unfinished state shows bytes as total * percent /
     * 100, for example total 2,000,000 at 40 gives 800,000, followed by the formatted source size.
     * Long.valueOf throws if the source size string is not numeric.
     */
    private void initLoadingUI(CourseDirectoryInfo directoryInfo, TextView tvProgress, final ProgressBar progressBar, final TextView startDown, final String vid,
                               final int bitrate, final long total, final int percent, final PolyvDownloader polyvDownloader, final ImageView mIvStartDown, RelativeLayout mRel_Start) {
        if (polyvDownloader.isDownloading()) { //当前正在下载
            btn_pause(startDown, mIvStartDown);
            progressBar.setProgress(percent);
            long fPercent = total * percent / 100;
            tvProgress.setText(Formatter.formatFileSize(mContext, fPercent) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        } else if (percent == 100) { //下载成功
            btn_end(startDown, mIvStartDown, mRel_Start);
            progressBar.setVisibility(View.INVISIBLE);
            tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        } else if (PolyvDownloaderManager.isWaitingDownload(vid, bitrate)) { //等待下载
            btn_pause(startDown, mIvStartDown);
            progressBar.setProgress(percent);
            long fPercent = total * percent / 100;
            tvProgress.setText(Formatter.formatFileSize(mContext, fPercent) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        } else {
            btn_start(startDown, mIvStartDown);
            progressBar.setProgress(percent);
            long fPercent = total * percent / 100;
            tvProgress.setText(Formatter.formatFileSize(mContext, fPercent) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        }
    }

    /**
     * A bar at 0 on an idle downloader starts a fresh download, and the row stays disabled until
     * startDownLoad has wired the listener. Otherwise the button's label text is the state: pause
     * stops and start resumes. The finished label matches neither branch, so a tap does nothing.
     */
    private void initStartDownload(PolyvDownloader polyvDownloader, ProgressBar progressBar, TextView startDown, CourseDirectoryInfo directoryInfo, TextView tvProgress, ImageView mIvStartDown,RelativeLayout rel_start) {
        if (progressBar.getProgress() == 0 && !polyvDownloader.isDownloading()) {
            rel_start.setEnabled(false);
            startDownLoad(polyvDownloader, startDown, directoryInfo, progressBar, tvProgress, mIvStartDown,rel_start);
        } else if (mContext.getString(R.string.pause_down).equals(startDown.getText())) {
            polyvDownloader.stop();
            btn_start(startDown, mIvStartDown);
        } else if (mContext.getString(R.string.start_down).equals(startDown.getText())) {
            polyvDownloader.start(mContext);
            btn_pause(startDown, mIvStartDown);
        }
    }

    /**
     * Storing 1 of 1 makes percent equal total and nonzero, which convert shows as the local tag.
     */
    private void setOnDownLoadSuccess(PolyvDownloadInfo downloadInfo, CourseDirectoryInfo directoryInfo, TextView tvProgress, TextView startDown, ImageView mIvStartDown,
                                      RelativeLayout rel_start) {
        downloadSQLiteHelper.update(downloadInfo, 1, 1);
        btn_end(startDown, mIvStartDown, rel_start);
        tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
    }

    private void setOnDownLoading(long position, long total, CourseDirectoryInfo directoryInfo, PolyvDownloadInfo downloadInfo,
                                  ProgressBar progressBar, TextView tvProgress, TextView startDown, ImageView mIvStartDown, RelativeLayout mRel_start) {
        // Integer percent from the reported bytes, for example position 300 and total 1200 give
        // 25. A total of 0 throws ArithmeticException.
        int progress = (int) (position * 100 / total);
        // Shown bytes are scaled from the directory's source size, not the reported total: source
        // 10,000,000 at 25 gives 2,500,000.
        long store = Long.valueOf(directoryInfo.getSourceSize()) * progress / 100;
        downloadSQLiteHelper.update(downloadInfo, position, total);
        // Expects the entry that startDownLoad put into the map; without it the setters throw
        // NullPointerException.
        PolyvDownloadInfo polyvDownloadInfo = map.get(downloadInfo.getVideoId());
        polyvDownloadInfo.setPercent(position);
        polyvDownloadInfo.setTotal(total);
        progressBar.setProgress(progress);
        tvProgress.setText(Formatter.formatFileSize(mContext, store) + "/" + Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        // Integer division reaches 100 only when position equals total, and then the row switches
        // to the finished look.
        if (progress == 100) {
            btn_end(startDown, mIvStartDown, mRel_start);
            progressBar.setVisibility(View.INVISIBLE);
            tvProgress.setText(Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize())));
        }
    }

    private void startDownLoad(PolyvDownloader polyvDownloader, final TextView startDown, final CourseDirectoryInfo directoryInfo,
                               final ProgressBar progressBar, final TextView tvProgress, final ImageView mIvStartDown, final RelativeLayout rel_start) {
        // When the network state code is 2, a toast from the use_flow_down string is shown, but
        // the download still goes ahead.
        if (NetUtils.getNetWorkStates(mContext) == 2) {
            ToastUtils.showShort(mContext.getString(R.string.use_flow_down));
        }

        // Integer.parseInt and Long.valueOf throw NumberFormatException if the video definition or
        // source size is not numeric.
        final PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(directoryInfo.getPolyvVid(), directoryInfo.getSeconds(), Long.valueOf(directoryInfo.getSourceSize()),
                Integer.parseInt(directoryInfo.getVideoDf()), directoryInfo.getVideoName(), directoryInfo.getId());
        downloadInfo.setChapterTitle("第" + (directoryInfo.getIndexName() + 1) + "节" + ": " + directoryInfo.getOneName());
        downloadInfo.setChapterId(directoryInfo.getChapterId());
        downloadInfo.setClassId(classId);
        downloadInfo.setCourseId(course.getCourseId());
        downloadInfo.setClassTitle(course.getTitle());
        downloadInfo.setCourseTitle(directoryInfo.getIndex() + 1 + "." + directoryInfo.getVideoName());
        downloadInfo.setVideoType("8011");
        // Stored before the download starts so that setOnDownLoading finds the entry and a rebound
        // row shows its download tag.
        map.put(downloadInfo.getVideoId(), downloadInfo);
        btn_pause(startDown, mIvStartDown);
        PolyvUtils.startDownload(mContext, downloadInfo);
        // Registered before start() so that callbacks from this start reach this row's captured
        // views.
        polyvDownloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
            @Override
            public void onDownload(long position, long total) {
                setOnDownLoading(position, total, directoryInfo, downloadInfo, progressBar, tvProgress, startDown, mIvStartDown, rel_start);
            }

            @Override
            public void onDownloadSuccess() {
                // Writes 1 of 1 to the database and the map so that the convert check treats the
                // video as stored locally.
                downloadSQLiteHelper.update(downloadInfo, 1, 1);
                btn_end(startDown, mIvStartDown, rel_start);
                progressBar.setVisibility(View.INVISIBLE);
                String fileSizeStr = Formatter.formatFileSize(mContext, Long.valueOf(directoryInfo.getSourceSize()));
                tvProgress.setText(fileSizeStr);
                PolyvDownloadInfo polyvDownloadInfo = map.get(directoryInfo.getId());
                polyvDownloadInfo.setTotal(1);
                polyvDownloadInfo.setPercent(1);
            }

            @Override
            public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
                // With network state 0, only a connection-failure toast is shown and the error
                // reason is ignored.
                if (NetUtils.getNetWorkStates(mContext) == 0) {
                    UIUtils.showToast("网络连接失败");
                } else {
                    // Default message, kept for the directory-creation cases that break without
                    // assigning their own.
                    String reason = "不能创建目录,请在设置中允许权限";
                    switch (errorReason.getType()) {
                        case NOT_PERMISSION:
                            reason = "没有视频访问权限";
                            break;
                        case VIDEO_STATUS_ERROR:
                            reason = "视频状态错误";
                            break;
                        case CAN_NOT_MKDIR:
                            reason = "不能创建文件夹,请在设置中允许权限";
                        case NOT_CREATE_DIR:
                        case NOT_CREATE_EXTRA_DIR:
                            break;
                        case DIR_SPACE_LACK:
                            reason = "存储空间不足,请清理手机储存空间";
                            break;
                        case VID_ERROR:
                            // Deletes the record from the database and the map, so the row loses
                            // its download tag and can be downloaded again.
                            downloadSQLiteHelper.delete(downloadInfo);
                            map.remove(downloadInfo.getVideoId());
                            reason = "播放地址有误,请重新下载";
                            break;
                        default:
                            // Unlisted error types show only their numeric code.
                            reason = "" + errorReason.getType().getCode();
                            break;
                    }

                    UIUtils.showToast(reason);
                }
            }

        });
        polyvDownloader.start();

        // Undoes the disable set in initStartDownload once the listener is in place.
        rel_start.setEnabled(true);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final LevelCate0Item lv0 = (LevelCate0Item) item;



                // Connectors follow position: the first header hides the top divider and the
                // upward line, the last header hides the downward line, and the others show both.
                // For example, with mSize 3, index 0 shows only the down line, 1 shows both and 2
                // shows only the up line.
                if (lv0.getFirstIndex()==0){
                    holder.setVisible(R.id.v_divider,false);
                    holder.setVisible(R.id.iv_chapter_line_up,false);
                    holder.setVisible(R.id.iv_chapter_line,true);
                }else {
                    if (mSize-1==lv0.getFirstIndex()){
                    holder.setVisible(R.id.v_divider,true);
                    holder.setVisible(R.id.iv_chapter_line_up,true);
                    holder.setVisible(R.id.iv_chapter_line,false);
                    }else{
                        holder.setVisible(R.id.v_divider,true);
                        holder.setVisible(R.id.iv_chapter_line_up,true);
                        holder.setVisible(R.id.iv_chapter_line,true);
                    }
                }

                // A lone header also loses its down line, so with the first-header branch it shows
                // no connector.
                if (mSize==1){
                    holder.setVisible(R.id.iv_chapter_line,false);
                }

                TextView tvTag = holder.getView(R.id.tv_tag);
                TextView tvLiveTime = holder.getView(R.id.tv_live_time);
                // The date comes from the start date and the clock time from the start time,
                // joined as "MM.dd - HH:mm".
                tvLiveTime.setText(DateUtils.stampToDate(lv0.getStartDate(), "MM.dd") +" - "+ DateUtils.stampToDate(lv0.getStartTime(), "HH:mm"));
                ImageView ivLiveTag = holder.getView(R.id.iv_live_tag);

                if (lv0.isClick()){
                    ivLiveTag.setImageResource(R.drawable.item_chapter_time_tag_blue);
                }else {
                    ivLiveTag.setImageResource(R.drawable.item_chapter_time_tag_normal);
                }


                // Wrapping the title and passing it through Html.fromHtml means any markup in the
                // title is rendered, not shown as text.
                tvTag.setText(Html.fromHtml("<font>" + lv0.getTitle() + "</font>"));
                holder.setVisible(R.id.iv_tag, lv0.isHasItem());
                // The arrow shows only when the header has children, pointing up while expanded.
                holder.setImageResource(R.id.iv_tag, lv0.isExpanded() ? R.mipmap.item_up : R.mipmap.item_down);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, because expanding or collapsing other
                        // headers shifts the rows after bind.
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
            case TYPE_ITEM:
                final CourseDirectoryItemInfo directoryInfo = (CourseDirectoryItemInfo) item;
                TextView mTvTitle = holder.getView(R.id.tv_chapter_title);
                TextView tvDownTag = holder.getView(R.id.tv_down_tag);
                TextView tvVideoTime = holder.getView(R.id.tv_video_time);
                RelativeLayout mRl_live_tag = holder.getView(R.id.rl_live_tag);
                ImageView ivStyle = holder.getView(R.id.iv_style);

                // A missing parent (-1) keeps the left line, which is hidden only under the last
                // header so the timeline ends there.
                int parentPos = getParentPosition(directoryInfo);
                boolean lv0Size = parentPos < 0 || (mSize-1)!=((LevelCate0Item) getData().get(parentPos)).getFirstIndex();
                holder.setVisible(R.id.iv_chapter_line_left,lv0Size);
                mTvTitle.setText((directoryInfo.getIndexName()+1) + "." + (directoryInfo.getIndex()+1) + " " + directoryInfo.getVideoName());
                // Seconds are parsed as a double, truncated to an int and multiplied by 1000 into
                // milliseconds, for example "125.7" becomes 125000. A value that StringUtil.isNull
                // flags counts as "0".
                tvVideoTime.setText(PolyvTimeUtils.generateTime((int) Double.parseDouble(StringUtil.isNull(directoryInfo.getSeconds()) ? "0" : directoryInfo.getSeconds()) * 1000L));

                PolyvDownloadInfo polyvDownloadInfo = map.get(directoryInfo.getId());
                if (polyvDownloadInfo!=null){
                    tvDownTag.setVisibility(View.VISIBLE);
                    // Local only when percent equals total and is nonzero, as after 1 of 1 or a
                    // complete byte count. A 0 of 0 record still shows as downloading.
                    if (polyvDownloadInfo.getPercent()==polyvDownloadInfo.getTotal()&&polyvDownloadInfo.getPercent()!=0){
                        tvDownTag.setText("本地");
                    }else {
                        tvDownTag.setText("下载中");
                    }
                }else {
                    tvDownTag.setVisibility(View.INVISIBLE);
                }

                // The selected row overrides the earlier tag: it shows the live tag, hides the
                // download tag and duration, and turns blue.
                if (directoryInfo.isClick()) {
                    mRl_live_tag.setVisibility(View.VISIBLE);
                    tvDownTag.setVisibility(View.GONE);
                    tvVideoTime.setVisibility(View.GONE);
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue_sg));
                    ivStyle.setImageResource(R.mipmap.item_play_blue);
                } else {
                    mRl_live_tag.setVisibility(View.GONE);
                    tvVideoTime.setVisibility(View.VISIBLE);
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hui));
                    ivStyle.setImageResource(R.mipmap.item_play_normal);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemOnclick(directoryInfo);
                    }
                });
                break;
        }
    }

    /**
     * Logged-out users go to login. Otherwise the presenter checks access with the course id,
     * classId, video id, the item and true.
     */
    public void itemOnclick(CourseDirectoryItemInfo vodVideoInfo) {
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {
            // 用户需要判断是否付费
            checkUserVideoPresenter
                    .checkUserVideo(course.getCourseId(), classId, vodVideoInfo.getId(), vodVideoInfo, true);

        }

    }

    /**
     * Should be set before rows are clicked or downloads begin, since both read classId.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Held only for callers: the shown code stores it and returns it from getOnDelListener but
     * never invokes it.
     */
    private mOnPlayListener mOnPlayListener;

    public void setOnPlayListener(mOnPlayListener mOnPlayListener) {
        this.mOnPlayListener = mOnPlayListener;
    }

    public mOnPlayListener getOnDelListener() {
        return mOnPlayListener;
    }

    public interface mOnPlayListener {
        void onPlay(String vid, String title);

        void onNoPay();

    }
}
