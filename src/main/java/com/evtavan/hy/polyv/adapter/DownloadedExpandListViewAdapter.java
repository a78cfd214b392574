/*
 * Shows downloaded videos as an expandable list: each group is a DownLoadChapter and its children
 * are that chapter's PolyvDownloadInfo entries. getChildView builds each row's title, colours the
 * row by the watch progress from PolyvUtils.getChapterPercent, and in edit mode shows a checkbox
 * that reflects the item's select flag. Each time a child row is drawn, a child-click listener is
 * installed on the ExpandableListView given through setExpandableListView, so that method must be
 * called before any child row is drawn or list_downlad is null there. In edit mode a click toggles
 * selection and posts a sticky EventBus event; otherwise it marks the item read in the database
 * and starts playback. The caller's list is shared, not copied, and rendering changes its titles
 * and select flags in place.
 */
package com.evtavan.hy.polyv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.DownLoadChapter;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.util.CountUtils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 已经下载的扩展adapter
 */
public class DownloadedExpandListViewAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<DownLoadChapter> datas;
    private Context mContext;
    /**
     * Static, so all adapter instances share it; each constructor call reassigns it from
     * PolyvDownloadSQLiteHelper.getInstance.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;//视频缓存下载数据库相关
    /**
     * Read both when rows are drawn and when a click is handled; setEdit only changes this flag,
     * so the rows on screen keep their old checkbox visibility until the list draws them again.
     */
    private boolean isEdit = false;
    private ExpandableListView list_downlad;

    /**
     * The list reference is kept as given, so the caller's later changes to it show up here, and
     * title and selection changes made here show up for the caller.
     */
    public DownloadedExpandListViewAdapter(Context mContext, List<DownLoadChapter> datas) {
        this.mContext = mContext;
        this.datas = datas;
        this.inflater = LayoutInflater.from(mContext);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this.mContext);
    }

    public void setExpandableListView(ExpandableListView elv_download) {
        this.list_downlad = elv_download;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes groupPosition is within datas and that each chapter's info list is non-null.
        return datas.get(groupPosition).getPolyvDownloadInfos().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getPolyvDownloadInfos().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    private class ChildViewHolder {
        TextView tv_course_read;
        ImageView iv_check;
        ImageView iv_style;
        TextView tv_course_size;
        TextView tv_course_title;
        TextView tv_dot;
        TextView tv_time;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        final PolyvDownloadInfo polyvDownloadInfo = datas.get(groupPosition).getPolyvDownloadInfos().get(childPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.download_chapter_item, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_course_read = (TextView) convertView.findViewById(R.id.tv_course_read);
            childViewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            childViewHolder.iv_style = (ImageView) convertView.findViewById(R.id.iv_style);
            childViewHolder.tv_course_size = (TextView) convertView.findViewById(R.id.tv_course_size);
            childViewHolder.tv_course_title = (TextView) convertView.findViewById(R.id.tv_course_title);
            childViewHolder.tv_dot = (TextView) convertView.findViewById(R.id.tv_dot);
            childViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // When num is positive and the title has no dot, the stored title is rewritten permanently
        // to "num.(childPosition+1)  title". For example, num 3 at childPosition 1 with title
        // "Intro" becomes "3.2  Intro". The dot check stops a second prefix on later redraws, but
        // it also skips any title that already contained a dot.
        int number = polyvDownloadInfo.getNum();
        if (number > 0) {
            String title = polyvDownloadInfo.getTitle();
            if (!title.contains(".")) {
                polyvDownloadInfo.setTitle(number + "." + (childPosition + 1) + "  " + title);
            }
        }
        String title = polyvDownloadInfo.getTitle();

        // Display only: each "null" in the title is replaced with the zero-based groupPosition and
        // the one-based child index, so group 0, childPosition 2 shows "0.3". The stored title
        // keeps "null".
        if (title.contains("null")) {
            //在这里获取影片的标题
            title = title.replace("null", groupPosition + "." + (childPosition + 1));
        }
        childViewHolder.tv_course_title.setText(title);

        if (isEdit) {
            childViewHolder.iv_check.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.iv_check.setVisibility(View.GONE);
        }

        // 查询该视频的观看进度
        String percent = PolyvUtils.getChapterPercent(polyvDownloadInfo.getVideoId());
        // An empty result or "未观看" gets gray text and the gray icon. "已看完" is shown as is in the
        // normal colour, and any other value is shown after the "已观看" prefix.
        if (TextUtils.isEmpty(percent) || percent.equals("未观看")) {
            childViewHolder.tv_course_read.setText(percent);
            childViewHolder.tv_course_title.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
            childViewHolder.tv_course_read.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
            childViewHolder.iv_style.setImageResource(R.mipmap.gray_play_min_icon);

        } else {
            if (percent.equals("已看完")) {
                childViewHolder.tv_course_read.setText(percent);
                childViewHolder.tv_course_title.setTextColor(mContext.getResources().getColor(R.color.get_text));
                childViewHolder.tv_course_read.setTextColor(mContext.getResources().getColor(R.color.get_text));
                childViewHolder.iv_style.setImageResource(R.mipmap.black_play_min_icon);
            } else {
                childViewHolder.tv_course_read.setText("已观看" + percent);
                childViewHolder.tv_course_title.setTextColor(mContext.getResources().getColor(R.color.get_text));
                childViewHolder.tv_course_read.setTextColor(mContext.getResources().getColor(R.color.get_text));
                childViewHolder.iv_style.setImageResource(R.mipmap.black_play_min_icon);
            }
        }

        // The image follows the select flag even while the checkbox is hidden, so it is already
        // right when edit mode is switched on.
        if (polyvDownloadInfo.isSelect()) {
            childViewHolder.iv_check.setImageResource(R.mipmap.fuxuan_icon);
        } else {
            childViewHolder.iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
        }
        //系统给的一个监听器，用于接收点击子条目的事件
        list_downlad.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                PolyvDownloadInfo polyvDownloadInfo = datas.get(groupPosition).getPolyvDownloadInfos().get(childPosition);
                if (isEdit) {
                    //如果是可编辑的
                    if (!polyvDownloadInfo.isSelect()) {
                        // 设置成选中的
                        polyvDownloadInfo.setSelect(true);
                        // Sticky posting keeps the latest event for subscribers that register
                        // later. The event carries the vid and tells check from uncheck by the
                        // constant.
                        EventBus.getDefault().postSticky(new MessageEvent(polyvDownloadInfo.getVid(), EventConstant.CHECK_DOWNLOADED));
                    } else {
                        //设置不选中状态
                        polyvDownloadInfo.setSelect(false);
                        EventBus.getDefault().postSticky(new MessageEvent(polyvDownloadInfo.getVid(), EventConstant.UNCHECK_DOWNLOADED));
                    }
                } else {
                    //在数据库中标记为已读
                    downloadSQLiteHelper.update(polyvDownloadInfo,1 );
                    polyvDownloadInfo.setIsread(1);
                    PolyvUtils.playByPolyv(mContext, polyvDownloadInfo.getVid(),polyvDownloadInfo.getBitrate(),polyvDownloadInfo.getTitle(), true, polyvDownloadInfo.getCourseId(), polyvDownloadInfo.getClassId(),
                            polyvDownloadInfo.getChapterId(), polyvDownloadInfo.getVideoId());
                    CountUtils.addAppCount(mContext, AppCountEnum.C10021);
                }
                // Returning false leaves the click unconsumed, so ExpandableListView still does
                // its own child-click handling.
                return false;
            }
        });
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    private class GroupViewHolder {
        TextView tv_class_title;
        LinearLayout llayout_group;

    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final DownLoadChapter downLoadChapter = datas.get(groupPosition);
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.download_class_item, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_class_title = (TextView) convertView.findViewById(R.id.tv_class_title);
            groupViewHolder.llayout_group = (LinearLayout) convertView.findViewById(R.id.llayout_group);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_class_title.setText(downLoadChapter.getTitle());
        // The IndexOutOfBoundsException is caught and printed so a stale groupPosition cannot
        // crash the click.
        groupViewHolder.llayout_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    list_downlad.isGroupExpanded(groupPosition);

                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable, or ExpandableListView would not deliver onChildClick for
        // them.
        return true;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
