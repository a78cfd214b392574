/*
 * Fills one chapter's nested list of downloaded videos and handles taps on it. Each row shows a
 * numbered title, the file size in readable units and a type icon. In edit mode it also shows a
 * check mark for the item's selection flag. getView installs an item click listener on the
 * ListView it was given. In edit mode a tap flips the item's selection and posts a sticky EventBus
 * event with the vid; otherwise the tap marks the item read in the database and in memory, starts
 * playback and refreshes the list.
 */
package com.evtavan.hy.polyv.old;

import android.content.Context;
import android.text.format.Formatter;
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

public class OldDownloadingListViewAdapter extends BaseAdapter{
    private List<PolyvDownloadInfo> polyvDownloadInfos;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Static, so all instances share one field; each constructor stores whatever getInstance
     * returns for its context.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * The list this adapter serves; getView sets its item click listener.
     */
    private ListView lv_download;
    /**
     * Fixed for this adapter's lifetime; the expandable adapter builds a new instance to change
     * it.
     */
    private boolean isEdit;
    public OldDownloadingListViewAdapter(Context context,
                                         List<PolyvDownloadInfo> polyvDownloadInfos,
                                         ListView lv_download, boolean isEdit) {
        this.context = context;
        this.polyvDownloadInfos = polyvDownloadInfos;
        inflater = LayoutInflater.from(context);
        this.lv_download = lv_download;
        this.isEdit = isEdit;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this.context);
        init();
    }

    /**
     * 获取每个下载任务的下载器
     */
    private void init() {
        // Runs for every item each time an adapter is built, and the expandable adapter builds one
        // on every child row bind.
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
        // The id is just the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            PolyvDownloadInfo polyvDownloadInfo = polyvDownloadInfos.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.old_down_list,null);
                viewHolder = new ViewHolder();
                viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
                viewHolder.iv_style = (ImageView) convertView.findViewById(R.id.iv_style);
                viewHolder.tv_course_size = (TextView) convertView.findViewById(R.id.tv_course_size);
                viewHolder.tv_course_title = (TextView) convertView.findViewById(R.id.tv_course_title);
                viewHolder.tv_dot = (TextView) convertView.findViewById(R.id.tv_dot);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            int playLesson = polyvDownloadInfo.getNum();//1.2.3.4.
            // When the lesson number is positive and the title has no dot yet, the stored title is
            // rewritten to "num.row  title". For example, num 3, position 1 and title Intro give
            // "3.2  Intro". The added dot keeps later binds from adding the prefix again, and a
            // title that already contains a dot is left as it is.
            if(playLesson>0){
                String playTitle = polyvDownloadInfo.getTitle();
                if(!playTitle.contains(".")) {
                    polyvDownloadInfo.setTitle(playLesson +"."+(position+1) +"  "+playTitle);
                }
            }
            String courseTitle = polyvDownloadInfo.getTitle();
            long courseSize = polyvDownloadInfo.getFilesize();
            // Formatter turns the byte count into a size string for the device's locale, in units
            // such as KB or MB.
            viewHolder.tv_course_size.setText(Formatter.formatFileSize(context, courseSize));
            viewHolder.tv_course_title.setText(courseTitle);
            if (isEdit){
                viewHolder.iv_check.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_check.setVisibility(View.GONE);
            }
            if(polyvDownloadInfo.getIsread() == 1){
                viewHolder.tv_dot.setVisibility(View.GONE);
            }else{
                viewHolder.tv_dot.setVisibility(View.GONE);
            }
            // The check image follows the in-memory select flag, which the click listener flips in
            // edit mode.
            if (polyvDownloadInfo.isSelect()){
                viewHolder.iv_check.setImageResource(R.mipmap.icon_q2);
            }else {
                viewHolder.iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
            }
            // Cleared on each bind, so a recycled row never keeps a previous item's text.
            viewHolder.tv_time.setText("");
            // The null check comes first because a switch on a null String throws a
            // NullPointerException.
            if (polyvDownloadInfo.getVideoType()!=null) {
                viewHolder.iv_style.setVisibility(View.VISIBLE);
                // Only "8010" and "8011" set an icon. Any other non-null type hides the icon.
                switch (polyvDownloadInfo.getVideoType()) {
                    case "8010":
                        viewHolder.iv_style.setImageResource(R.mipmap.item_icon_hf);
                        break;
                    case "8011":
                        viewHolder.iv_style.setImageResource(R.mipmap.item_icon_video);
                        break;
                    default:
                        viewHolder.iv_style.setVisibility(View.GONE);
                        break;
                }
            }else {
                viewHolder.iv_style.setVisibility(View.GONE);
            }
        // Installed again on every getView call, each time replacing the previous listener; it
        // reads the list and the edit flag when the tap happens, not when it was set.
        lv_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener's own position parameter shadows the row's, so this looks up the
                // item that was tapped.
                PolyvDownloadInfo downLoadInfo = polyvDownloadInfos.get(position);
                if (OldDownloadingListViewAdapter.this.isEdit){
                    if (!downLoadInfo.isSelect()){
                        downLoadInfo.setSelect(true);
                        // Sticky, so a subscriber that registers later still receives the last
                        // check or uncheck event.
                        EventBus.getDefault().postSticky(new MessageEvent(downLoadInfo.getVid(), EventConstant.CHECK_DOWNLOADED));
                    }else {
                        downLoadInfo.setSelect(false);
                        EventBus.getDefault().postSticky(new MessageEvent(downLoadInfo.getVid(), EventConstant.UNCHECK_DOWNLOADED));
                    }
                }else {
                    // Marks the item read in the database with 1 and then on the in-memory object,
                    // so the redrawn row agrees with storage.
                    downloadSQLiteHelper.update(downLoadInfo, 1);
                    downLoadInfo.setIsread(1);
                    PolyvUtils.playByPolyv(context,downLoadInfo.getVid(),downLoadInfo.getBitrate(),downLoadInfo.getCourseTitle(),true,"","","","");
                    // Redraws the rows after the read flag changed.
                    OldDownloadingListViewAdapter.this.notifyDataSetChanged();
                }
            }
        });
            return convertView;

    }
    /**
     * Caches a row's views in the row's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView iv_check;
        ImageView iv_style;
        TextView tv_course_size;
        TextView tv_course_title;
        TextView tv_dot;
        TextView tv_time;
    }

}
