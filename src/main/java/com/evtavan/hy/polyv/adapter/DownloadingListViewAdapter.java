/*
 * Shows download records as list rows with a title, an unread dot and a checkbox, and handles taps
 * on those rows. The constructor asks PolyvDownloaderManager for a downloader for each record,
 * then getView binds each row from the shared list. In edit mode a tap flips the record's
 * selection and posts a sticky EventBus message. Otherwise a tap marks the record read in the
 * database and in memory, starts playback, and refreshes the list. Tapping changes the list's own
 * objects, so the caller sees the new selection and read state.
 */
package com.evtavan.hy.polyv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.evtavan.hy.R;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadingListViewAdapter extends BaseAdapter {

    private List<PolyvDownloadInfo> polyvDownloadInfos;
    private LayoutInflater inflater;
    /**
     * Set once in the constructor; it decides both whether checkboxes show and what a tap does.
     */
    private boolean isEdit;
    /**
     * Static, so every adapter instance shares one helper, and each constructor assigns it again.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private ListView lv_download;
    private Context context;

    public DownloadingListViewAdapter(Context context, List<PolyvDownloadInfo> downloadList, ListView lv_download, boolean isEdit) {
        super();
        this.context = context;
        this.polyvDownloadInfos = downloadList;
        this.inflater = LayoutInflater.from(context);
        this.lv_download = lv_download;
        this.isEdit = isEdit;
        downloadSQLiteHelper=PolyvDownloadSQLiteHelper.getInstance(context);
        init();
    }

    /**
     * Runs once over the list given at construction; records added later get no downloader lookup
     * here.
     */
    private void init() {
        for (int i = 0; i < polyvDownloadInfos.size(); i++) {
            PolyvDownloadInfo downloadInfo = polyvDownloadInfos.get(i);
            PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate());
        }
    }

    @Override
    public int getCount() {
        return polyvDownloadInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return polyvDownloadInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow list order rather than the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PolyvDownloadInfo downloadInfo = polyvDownloadInfos.get(position);

        ViewHolder holder;
        // Inflate and look up child views only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.course_downloaded_item, null);
            holder = new ViewHolder();
            holder.iv_check=  (ImageView) convertView.findViewById(R.id.iv_check);
            holder.iv_style= (ImageView) convertView.findViewById(R.id.iv_style);
            holder.tv_course_size=(TextView)convertView.findViewById(R.id.tv_course_size);
            holder.tv_course_title=(TextView) convertView.findViewById(R.id.tv_course_title);
            holder.tv_dot=(TextView) convertView.findViewById(R.id.tv_dot);
            holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String courseTitle= downloadInfo.getTitle();

         holder.tv_course_title.setText(courseTitle);
        if(isEdit){
            holder.iv_check.setVisibility(View.VISIBLE);
        }else{
            holder.iv_check.setVisibility(View.GONE);
        }
        // Only an isread value of 1 hides the dot; 0 or any other value shows it.
        if (downloadInfo.getIsread() == 1) {
            holder.tv_dot.setVisibility(View.GONE);
        } else {
            holder.tv_dot.setVisibility(View.VISIBLE);
        }
        if (downloadInfo.isSelect()) {
            holder.iv_check.setImageResource(R.mipmap.fuxuan_icon);
        }else{
            holder.iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
        }
        // The listener is set on the whole ListView each time a row binds, so the last one set
        // handles every tap and reads the tapped position, not the bound row.
        lv_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PolyvDownloadInfo downloadInfo=polyvDownloadInfos.get(position);
                if(isEdit){
                    // The selection flips, for example false to true, which sends CHECK_DOWNLOADED
                    // with the vid, and a second tap sends UNCHECK_DOWNLOADED.
                    if(!downloadInfo.isSelect()){
                        downloadInfo.setSelect(true);
                        EventBus.getDefault().postSticky(new MessageEvent(downloadInfo.getVid(), EventConstant.CHECK_DOWNLOADED));
                    }else{
                        downloadInfo.setSelect(false);
                        EventBus.getDefault().postSticky(new MessageEvent(downloadInfo.getVid(), EventConstant.UNCHECK_DOWNLOADED));
                    }
                }else{
                    // The row is saved as read in the database before the in-memory flag changes,
                    // and notifyDataSetChanged then hides its dot.
                    downloadSQLiteHelper.update(downloadInfo,1);
                    downloadInfo.setIsread(1);
                    // The course, class, chapter and video ids come from the stored record fetched
                    // by vid, not from the list item.
                    PolyvDownloadInfo downloadDb= PolyvDownloadSQLiteHelper.getInstance(context).getVideoByVid(downloadInfo.getVid());
                    PolyvUtils.playByPolyv(context,downloadInfo.getVid(),downloadInfo.getBitrate(), downloadInfo.getCourseTitle(),true, downloadDb.getCourseId(), downloadDb.getClassId(), downloadDb.getChapterId(), downloadDb.getVideoId());
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    private  class  ViewHolder {
        //章节名称Tv_course_title
        private TextView tv_course_title;
        private TextView tv_course_size;
        private ImageView iv_style;
        //圆点
        private TextView tv_dot;
        private ImageView iv_check;
        private TextView tv_time;
    }


}
