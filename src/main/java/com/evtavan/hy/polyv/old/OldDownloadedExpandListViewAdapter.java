/*
 * Feeds an ExpandableListView with a two-level tree of downloaded videos: each group is a
 * DownloadClass shown as a title row with an arrow, and each child is one of its chapters. A child
 * row shows the chapter title and a nested non-scrolling list. Its rows come from a new
 * OldDownloadingListViewAdapter built over that chapter's download infos and given the current
 * edit flag. Group rows expand or collapse through a click handler on their own layout, which uses
 * the ExpandableListView passed to setExpandableListView.
 */
package com.evtavan.hy.polyv.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.polyv.bean.DownLoadChapter;
import com.evtavan.hy.polyv.bean.DownloadClass;
import com.evtavan.hy.polyv.player.NoScrollListView;

import java.util.List;

public class OldDownloadedExpandListViewAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's list itself is kept, and counts and rows are read from it on every call, so
     * changes appear once the list is refreshed.
     */
    private List<DownloadClass> datas;
    private LayoutInflater inflater;
    /**
     * Must be set through setExpandableListView before any group header is clicked, because the
     * header click handler calls methods on it.
     */
    private ExpandableListView list_downlad;
    private Context mContext;
    /**
     * Passed to each child's nested adapter, where it decides whether the check marks show.
     */
    private boolean isEdit = false;

    public OldDownloadedExpandListViewAdapter(Context mContext ,List<DownloadClass> datas){
        this.mContext = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getDownLoadChapter().get(childPosition);
    }

    @Override
    public long getChildId(int i, int i1) {
        // A child id is just the child's position within its group, and hasStableIds returns
        // false, so ids are not kept across data changes.
        return i1;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder holder;
        final DownLoadChapter downLoadChapter = datas.get(groupPosition).getDownLoadChapter().get(childPosition);
        if (convertView == null){
            convertView = inflater.inflate(R.layout.old_down_child,null);
            holder = new ChildViewHolder();
            holder.tv_chapter_title = (TextView) convertView.findViewById(R.id.tv_chapter_title);
            holder.list_course = (NoScrollListView)convertView.findViewById(R.id.list_course);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }
            String chapterTitle = downLoadChapter.getTitle();
            holder.tv_chapter_title.setText(chapterTitle);
            // A new nested adapter is built on every bind, also for recycled rows, so the nested
            // rows reflect the chapter's current list and the edit flag at the moment of binding.
            OldDownloadingListViewAdapter oldDownloadingListViewAdapter = new OldDownloadingListViewAdapter(mContext, downLoadChapter.getPolyvDownloadInfos(), holder.list_course,isEdit);
            holder.list_course.setAdapter(oldDownloadingListViewAdapter);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return datas.get(groupPosition).getDownLoadChapter().size();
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

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupViewHolder holder;
        DownloadClass downloadClass = datas.get(groupPosition);
        if (convertView == null){
            convertView = inflater.inflate(R.layout.old_down_group,null);
            holder = new GroupViewHolder();
            holder.iv_class_title = (ImageView) convertView.findViewById(R.id.iv_class_title);
            holder.tv_class_title = (TextView) convertView.findViewById(R.id.tv_class_title);
            holder.llayout_group = (LinearLayout) convertView.findViewById(R.id.llayout_group);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tv_class_title.setText(downloadClass.getClassTitle());
        // The arrow follows the expansion state the list reports: icon_jt1 when expanded, icon_jt2
        // when collapsed.
        holder.iv_class_title.setImageResource(isExpanded ? R.mipmap.icon_jt1 : R.mipmap.icon_jt2);
        final GroupViewHolder groupViewHolder = holder;
        // Set again on every bind so the listener captures this row's current groupPosition, and a
        // recycled header never acts on the group it showed before.
        holder.llayout_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Toggles the group, collapsing it when it is expanded and expanding it
                    // otherwise, and sets the arrow to match right away.
                    if (list_downlad.isGroupExpanded(groupPosition)){
                        list_downlad.collapseGroup(groupPosition);
                        groupViewHolder.iv_class_title.setImageResource(R.mipmap.icon_jt2);
                    }else {
                        list_downlad.expandGroup(groupPosition);
                        groupViewHolder.iv_class_title.setImageResource(R.mipmap.icon_jt1);
                    }
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }

            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
    /**
     * Only stores the flag, so it takes effect for child rows bound after this call; visible rows
     * change only once the list rebinds them.
     */
    public void setEdit(boolean isEdit){
        this.isEdit = isEdit;
    }
    /**
     * Caches a group row's views in the row's tag, so recycled rows skip findViewById.
     */
    private class GroupViewHolder{
        ImageView iv_class_title ;
        TextView tv_class_title ;
        LinearLayout llayout_group;
    }
    private class ChildViewHolder{
        TextView tv_chapter_title ;
        NoScrollListView list_course ;
    }
    public void setExpandableListView(ExpandableListView list_downlad){
        this.list_downlad = list_downlad;
    }
}
