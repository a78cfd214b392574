/*
 * Adapter for a list of Polyv SDK video downloads, with a progress bar, a size readout, a speed
 * label and a pause/continue button on each row. The constructor looks up a downloader for each
 * item through PolyvDownloaderManager. getView works out the progress from the stored byte counts,
 * takes the button label from that downloader's state, and binds new progress and speed listeners
 * on every draw through ViewHolder.setDownloadListener. Progress callbacks write byte counts to
 * the item and the database and only touch a row whose holder is still bound to that item. The
 * speed listener stores bytes per second in SPUtils under the videoId, and both getView and the
 * progress callback read it back. Completion posts a sticky DownloadEvent, and in edit mode an
 * item click toggles the item's select flag.
 */
package com.evtavan.hy.polyv.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.dialog.SelectDialog;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.common.DownloadEvent;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.utils.NetUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义的ListView的适配器
 */
public class DownloadedListViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ListView lv_download;
    private List<PolyvDownloadInfo> polyvDownloadInfos;
    /**
     * Set only by the constructor; drives checkbox visibility and what an item click does.
     */
    private boolean isEdit;
    private int groupPosition = 0;
    /**
     * Used as the chapter number when "null" in a title is replaced.
     */
    private int childPosition = 0;

    public DownloadedListViewAdapter(Context context, List<PolyvDownloadInfo> polyvDownloadInfos,
                                     ListView lv_download, int groupPosition, boolean isEdit, int childPosition) {
        this.context = context;
        this.childPosition = childPosition;
        this.groupPosition = groupPosition;
        this.polyvDownloadInfos = polyvDownloadInfos;
        this.inflater = LayoutInflater.from(context);
        this.lv_download = lv_download;
        this.isEdit = isEdit;
        // Assigned before init() and before any row is drawn; the listeners and downloadSuccess
        // use it.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        init();
    }

    private void init() {
        //预先创建每个视频的下载器
        for (int i = 0; i < polyvDownloadInfos.size(); i++) {
            PolyvDownloadInfo info = polyvDownloadInfos.get(i);
            // Called only to get or create a downloader for each vid and bitrate; the return value
            // is ignored here, and getView fetches it again.
            PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
        }
    }

    @Override
    public int getCount() {
        return polyvDownloadInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return polyvDownloadInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class ViewHolder {
        public TextView tv_download;
        public TextView tv_course_size;
        public TextView tv_course_title;
        public TextView tv_course_speed;
        public ProgressBar pb_progress;
        public TextView tv_time;
        public ImageView iv_check;
        public ImageView iv_style;
        /**
         * The item this holder currently shows. MyDownloadListener compares it by identity, so a
         * callback for an item whose row has been reused for another item leaves that row alone.
         */
        public PolyvDownloadInfo boundInfo;

        //设置下载的进度监听
        public void setDownloadListener(PolyvDownloader downloader, PolyvDownloadInfo polyvDownloadInfo, int position) {
            this.boundInfo = polyvDownloadInfo;
            // Set on every draw, replacing the listeners from the last draw, so callbacks go to
            // the holder now showing the item. The listener gets the item and position at this
            // moment.
            downloader.setPolyvDownloadProressListener(new MyDownloadListener(context, lv_download, this, polyvDownloadInfo, position));
            downloader.setPolyvDownloadSpeedListener(new IPolyvDownloaderSpeedListener() {
                @Override
                public void onSpeed(int speed) {
                    // Only stored here; the label is updated when the progress callback or getView
                    // reads the value back.
                    SPUtils.put(context, polyvDownloadInfo.getVideoId(), speed);
                }
            });
        }
    }

    /**
     * 下载进度监听
     */
    private class MyDownloadListener implements IPolyvDownloaderProgressListener {
        //总大小
        private long total;
        //进度回调次数
        private int refreshPecent = 0;
        //WeakReference弱引用，他是通过GC(Garbage Collection)机制来回收内存的
        private WeakReference<Context> contextWeakReference;
        /**
         * Weak references, so a listener kept by the downloader does not keep the list or the
         * row's views alive.
         */
        private WeakReference<ListView> wr_lv_download;
        private WeakReference<DownloadedListViewAdapter.ViewHolder> viewHolder;
        private PolyvDownloadInfo polyvDownloadInfo;
        private int position;

        MyDownloadListener(Context context, ListView lv_download, DownloadedListViewAdapter.ViewHolder viewHolder,
                           PolyvDownloadInfo polyvDownloadInfo, int position) {
            this.contextWeakReference = new WeakReference<Context>(context);
            this.wr_lv_download = new WeakReference<ListView>(lv_download);
            this.viewHolder = new WeakReference<DownloadedListViewAdapter.ViewHolder>(viewHolder);
            this.polyvDownloadInfo = polyvDownloadInfo;
            this.position = position;
        }

        @Override
        public void onDownload(long h, long total) {
            // Kept so onDownloadSuccess can report the final size. Until a progress callback has
            // arrived it is still 0.
            this.total = total;
            // The item's percent field holds the downloaded byte count h, not a percentage;
            // getView turns it into a percentage against total.
            polyvDownloadInfo.setPercent(h);
            polyvDownloadInfo.setTotal(total);
            // The database is updated on every callback, whether or not a row is shown for this
            // item.
            downloadSQLiteHelper.update(polyvDownloadInfo, h, total);
            refreshPecent++;
            // Both checks matter: the holder may have been garbage collected, or it may have been
            // reused for another item since the listener was bound.
            if (viewHolder.get() != null && viewHolder.get().boundInfo == polyvDownloadInfo) {
                int speed = 0;
                try {
                    speed = SPUtils.getInt(context, polyvDownloadInfo.getVideoId(), 0);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                // Zero or negative means no speed is known, and the label is cleared rather than
                // showing "0 B/s".
                if (speed <= 0) {
                    viewHolder.get().tv_course_speed.setText("");
                } else {
                    viewHolder.get().tv_course_speed.setText(Formatter.formatFileSize(context, speed) + "/s");
                }
                //记录下载的百分比
                int percent = (int) ((double) h / (double) total * 100);
                System.out.println("&&&&&&&&&percent =" + percent);
                System.out.println("&&&&&&&&&threadid =" + Thread.currentThread().getId());
                viewHolder.get().pb_progress.setProgress(percent);
            }
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason reason) {
            // A network state of 0 shows the connection toast. Otherwise the failure type is
            // turned into a message, and types not listed show their numeric code.
            if (NetUtils.getNetWorkStates(context) == 0) {
                //如果网络连接失败
                UIUtils.showToast("网络连接失败");
            } else {
                String msg = "不能创建目录,请在设置中允许权限";
                switch (reason.getType()) {
                    case VIDEO_STATUS_ERROR:
                        msg = "视频状态错误";
                        break;
                    case NOT_PERMISSION:
                        msg = "没有视频访问权限";
                        break;
                    case CAN_NOT_MKDIR:
                        msg = "不能创建文件夹,请在设置中允许权限";
                        break;
                    case NOT_CREATE_DIR:
                    case NOT_CREATE_EXTRA_DIR:
                        msg = "不能创建目录,请在设置中允许权限";
                        break;
                    case DIR_SPACE_LACK:
                        msg = "存储空间不足,请清理手机储存空间";
                        break;
                    default:
                        msg = reason.getType().getCode() + "";
                        break;
                }
                if (StringUtil.isEmpty(msg)) {
                    return;
                }
                UIUtils.showToast(msg);
            }
        }

        @Override
        public void onDownloadSuccess() {
            // Uses the last total seen in onDownload for both fields, so the stored record ends
            // with downloaded equal to total.
            polyvDownloadInfo.setPercent(total);
            polyvDownloadInfo.setTotal(total);
            downloadSuccess(polyvDownloadInfo, total, total);
        }
    }

    /**
     * 下载成功调用接口
     *
     * @param polyvDownloadInfo info
     * @param h                 下载大小
     * @param total             总大小
     */
    public void downloadSuccess(PolyvDownloadInfo polyvDownloadInfo, long h, long total) {
        //如果下载成功，调用更新数据库的方法，更新本地存储的数据，将下载的百分比先更新
        downloadSQLiteHelper.update(polyvDownloadInfo, h, total);
        // After the database write, a sticky event tells subscribers about the finished item;
        // being sticky, it also reaches subscribers that register later.
        EventBus.getDefault().postSticky(new DownloadEvent(polyvDownloadInfo, EventConstant.DOWNLOAD_SUCCESS));
    }

    private void startDown(ViewHolder viewHolder, PolyvDownloader downloader) {
        // The label is set before start(); notifyDataSetChanged then redraws every row, and
        // getView takes each label from the downloader state again.
        viewHolder.tv_download.setText("暂停");
        viewHolder.tv_time.setVisibility(View.GONE);
        downloader.start();
        notifyDataSetChanged();
    }

    //下载管理数据库相关
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PolyvDownloadInfo polyvDownloadInfo = polyvDownloadInfos.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.course_download_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            viewHolder.tv_course_size = (TextView) convertView.findViewById(R.id.tv_course_size);
            viewHolder.tv_course_title = (TextView) convertView.findViewById(R.id.tv_course_title);
            viewHolder.pb_progress = (ProgressBar) convertView.findViewById(R.id.progressBar);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.iv_style = (ImageView) convertView.findViewById(R.id.iv_style);
            viewHolder.tv_course_speed = (TextView) convertView.findViewById(R.id.tv_course_speed);
            viewHolder.tv_download = (TextView) convertView.findViewById(R.id.tv_download);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //当前这个View的holder
        final ViewHolder viewHolder1 = viewHolder;
        String vid = polyvDownloadInfo.getVid();
        //视频的码率
        int bitrate = polyvDownloadInfo.getBitrate();
        long percent = polyvDownloadInfo.getPercent();
        long fileLength = polyvDownloadInfo.getTotal();
        String title = polyvDownloadInfo.getTitle();
        long longGet = polyvDownloadInfo.getFilesize();
        float progress;
        long size;
        if (fileLength != 0) {
            // Long integer division, widened to float afterwards, so progress is always a whole
            // percentage. For example, 37,500,000 of 100,000,000 gives 37. With no known total it
            // stays 0.
            progress = percent * 100 / fileLength;
        } else {
            progress = 0;
        }
        //得到下载的大小
        size = (long) (longGet * progress / 100);
        final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate);
        // Exact comparison works because progress only holds whole values; at 100 the button is
        // hidden and the bar is drawn as normal.
        if (progress != 100) {
            viewHolder.tv_download.setVisibility(View.VISIBLE);
            //如果下载的百分比不同100，则动态设置还未下载的按钮的文字,刚要下载时
            if (downloader.isDownloading()) {
                viewHolder.tv_download.setText("暂停");
                //自定义设置progressBar的样式
                viewHolder.pb_progress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_preview));
            } else {
                //等待下载的时候
                if (PolyvDownloaderManager.isWaitingDownload(vid, bitrate)) {
                    viewHolder.tv_download.setText("暂停");
                    viewHolder.pb_progress.setProgressDrawable(ContextCompat.getDrawable(context,
                            R.drawable.progressbar_preview));
                    //允许下载的进度条显示
                    viewHolder.pb_progress.setEnabled(true);
                } else {
                    //非下载状态，变成继续下载按钮
                    viewHolder.tv_download.setText("继续");
                    viewHolder.pb_progress.setProgressDrawable(ContextCompat.getDrawable(context,
                            R.drawable.progressbar_normal));
                }
            }
        } else {
            viewHolder.tv_download.setText("");
            viewHolder.tv_download.setVisibility(View.GONE);
            viewHolder.pb_progress.setProgressDrawable(ContextCompat.getDrawable(context,
                    R.drawable.progressbar_normal));
        }

        String str_ShowDownloadedSize = Formatter.formatFileSize(context, size);
        String strdownloadSize = Formatter.formatFileSize(context, longGet);
        //展示下载的大小，当前已经下载的大小
        viewHolder.tv_course_size.setText(str_ShowDownloadedSize + "/" + strdownloadSize);
        //设置进度条的进度
        viewHolder.pb_progress.setProgress((int) progress);
        // Each "null" is replaced with the childPosition field and the one-based row index, so
        // childPosition 2 at position 0 shows "2.1". Only the shown title changes.
        if (title.contains("null")) {
            //在这里获取影片的标题，如果标题中含有null，则将null动态替换成第几章第几节
            title = title.replace("null", this.childPosition + "." + (position + 1));
        }
        viewHolder.tv_course_title.setText(title);
        // Reads the label set just above, so this must stay after the label logic: the time view
        // is shown only while the row offers "继续".
        if (viewHolder.tv_download.getText().equals("继续")) {
            viewHolder.tv_time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_time.setVisibility(View.GONE);
        }

        viewHolder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取按钮的文字
                if (viewHolder1.tv_download.getText().equals("继续")) {
                    boolean configBoolean = SPUtils.getConfigBoolean("mobile_network", false);
                    // Network state 2 with the "mobile_network" setting off asks for confirmation
                    // first, and only the positive button starts the download. In every other case
                    // it starts at once.
                    if (NetUtils.getNetWorkStates(context) == 2 && !configBoolean) {
                        SelectDialog dialog = new SelectDialog(context, R.style.CustomDialog);
                        dialog.setTitle("网络提示");
                        dialog.setContent("您当前处于2G/3G/4G网络下,观看缓存视频会消耗您的运营商流量,请确定后操作.");
                        dialog.setSureText("确定下载");
                        dialog.setOnNegateListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startDown(viewHolder1, downloader);
                            }
                        });
                        dialog.show();
                    } else {
                        startDown(viewHolder1, downloader);
                    }
                } else {
                    // Pausing: the label and time view change right away, then stop() and a full
                    // redraw bring every row back in line with the downloader states.
                    viewHolder1.tv_time.setVisibility(View.VISIBLE);
                    viewHolder1.tv_download.setText("继续");
                    downloader.stop();
                    notifyDataSetChanged();
                }
            }
        });
        //设置下载进度的监听
        viewHolder.setDownloadListener(downloader, polyvDownloadInfo, position);

        int speed = 0;
        try {
            // Same stored-speed read as the progress callback; any failure leaves 0 and so an
            // empty label.
            speed = SPUtils.getInt(context, polyvDownloadInfo.getVideoId(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (speed <= 0) {
            //速度为零
            viewHolder.tv_course_speed.setText("");
        } else {
            viewHolder.tv_course_speed.setText(Formatter.formatFileSize(context, speed) + "/s");
        }
        //设置图标Icon
        viewHolder.iv_style.setImageDrawable(null);
        if (polyvDownloadInfo.getVideoType() != null) {
            switch (polyvDownloadInfo.getVideoType()) {
                case "8010":
                    viewHolder.iv_style.setImageResource(R.mipmap.item_icon_hf);
                    break;
                case "8011":
                    viewHolder.iv_style.setImageResource(R.mipmap.item_icon_video);
                    break;
            }
        }

        if (isEdit) {
            //如果是编辑，则选择选择按钮，否则不显示
            viewHolder.iv_check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_check.setVisibility(View.GONE);
        }
        // The checkbox image follows the select flag even while hidden, so switching on edit mode
        // shows the current selection.
        if (polyvDownloadInfo.isSelect()) {
            viewHolder.iv_check.setImageResource(R.mipmap.fuxuan_icon);
        } else {
            viewHolder.iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
        }

        //系统给的一个监听器，用于接收点击子条目的事件
        lv_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PolyvDownloadInfo polyvDownloadInfo = polyvDownloadInfos.get(position);
                if (isEdit) {
                    //如果是可编辑的
                    if (!polyvDownloadInfo.isSelect()) {
                        polyvDownloadInfo.setSelect(true);
                    } else {
                        polyvDownloadInfo.setSelect(false);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }
}
