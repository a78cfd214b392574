/*
 * Binds a two-level download list in which each chapter is a group row and each of its videos is a
 * child row. Child rows show one of three download states. In edit mode, a checkbox appears only
 * on videos that can still be downloaded. The outer list is handed straight to the adapter, so the
 * counts and rows always read the live chapter and video lists. Group rows show a zero-padded
 * chapter number, and child rows show a "chapter.video" number.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;
import com.renlerio.common.domain.ChaptersBean;
import com.renlerio.common.domain.VideosBean;

import java.util.List;

public class ExpandbleListViewDownloadAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ChaptersBean> mClassChapters;
    private LayoutInflater inflater;
    /**
     * Edit mode starts on, so checkboxes are shown for downloadable videos until setEdit(false) is
     * called.
     */
    private boolean isEdit = true;
    ExpandableListView list_downlad;
    private boolean hasVod = false;

    public ExpandbleListViewDownloadAdapter(Context context, List<ChaptersBean> classChapters, ExpandableListView expandableListView) {
        mContext = context;
        mClassChapters = classChapters;
        inflater = LayoutInflater.from(context);
        this.list_downlad = expandableListView;
    }

    @Override
    public int getGroupCount() {
        return mClassChapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its video list, so every chapter must carry a
        // non-null video list.
        return mClassChapters.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mClassChapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mClassChapters.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the index inside its group, so two groups share ids 0, 1, 2 and so
        // on. That is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        ChaptersBean classChapters = mClassChapters.get(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.download_class_item, null);
            holder = new GroupViewHolder();
            holder.tv_class_title = (TextView) convertView.findViewById(R.id.tv_class_title);
            holder.llayout_group = (LinearLayout) convertView.findViewById(R.id.llayout_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Positions 0 to 8 get a leading zero so that single-digit chapters line up: position 0
        // becomes "01", and position 9 becomes "10" with no padding.
        String number = groupPosition < 9 ? "0" + (groupPosition + 1) : "" + (groupPosition + 1);
        holder.tv_class_title.setText(number + " " + classChapters.getChapterName());
        holder.llayout_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        VideosBean videosBeans = mClassChapters.get(groupPosition).getVideos().get(childPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.download_manager_item, null);
            holder = new ChildViewHolder();
            holder.tv_chapter_title = (TextView) convertView.findViewById(R.id.tv_course_title);
            holder.tv_course_read = (TextView) convertView.findViewById(R.id.tv_course_read);
            holder.tv_course_local = (TextView) convertView.findViewById(R.id.tv_course_local);
            holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The number label is written back into the video bean on every bind, using 1-based
        // indexes with two trailing spaces. For example, group 1 and child 2 give "2.3  ", which
        // the next line then reads back.
        videosBeans.setTitleNum((groupPosition + 1) + "." + (childPosition + 1) + "  ");
        holder.tv_chapter_title.setText(videosBeans.getTitleNum() + videosBeans.getVideoName());
        //获取当前的下载状态 -1 可下载 0 正在下载 1 已下载
        switch (videosBeans.getVideoState()) {
            case -1:
                holder.tv_course_local.setVisibility(View.GONE);
                holder.tv_course_read.setVisibility(View.VISIBLE);
                // The downloadable state shows the source size as a human-readable string built by
                // the platform formatter, for example 1536000 bytes as roughly "1.5 MB" depending
                // on locale.
                String size = Formatter.formatFileSize(mContext, videosBeans.getSourceSize());
                holder.tv_course_read.setText(size);
                holder.tv_course_read.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                holder.tv_chapter_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                break;
            case 0:
                holder.tv_course_local.setVisibility(View.GONE);
                holder.tv_course_read.setVisibility(View.VISIBLE);
                holder.tv_course_read.setText("正在下载");
                holder.tv_course_read.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                holder.tv_chapter_title.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
                break;
            case 1:
                holder.tv_course_local.setVisibility(View.VISIBLE);
                holder.tv_course_read.setVisibility(View.GONE);
                // The status text is hidden in this branch, so the "本地" text has no visible
                // effect; the separate tv_course_local view is what shows the local state.
                holder.tv_course_read.setText("本地");
                holder.tv_chapter_title.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
                holder.tv_course_read.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
                break;
        }
        // The checkbox keeps its space (INVISIBLE rather than GONE) in every non-checkable case,
        // so row layouts stay aligned whether or not a box is drawn.
        if (isEdit) {
            if (videosBeans.getVideoState() == -1) {
                //是否选中了 只有在可下载的状态下才会进行状态的展示
                holder.iv_check.setVisibility(View.VISIBLE);
            } else {
                holder.iv_check.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.iv_check.setVisibility(View.INVISIBLE);
        }
        // The checked or unchecked image is set from the bean's selection flag even when the box
        // is hidden, so a row that becomes checkable shows the right state at once.
        if (videosBeans.isSelect()) {
            holder.iv_check.setImageResource(R.mipmap.fuxuan_icon);
        } else {
            holder.iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * This only flips the flag. Rows pick up the new mode the next time they are bound, for
     * example after notifyDataSetChanged.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Cached on the inflated group row through setTag, so recycled rows skip the findViewById
     * lookups.
     */
    private class GroupViewHolder {
        TextView tv_class_title;
        LinearLayout llayout_group;
    }

    /**
     * Cached on the inflated child row through setTag. tv_chapter_title is filled from the
     * tv_course_title id.
     */
    private class ChildViewHolder {
        TextView tv_course_title;
        TextView tv_chapter_title;
        TextView tv_course_read;
        TextView tv_course_local;
        ImageView iv_check;
    }

}
