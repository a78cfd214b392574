/*
 * Binds a list of PolyvDownloadInfo records to swipeable row views, one row per entry. getView
 * reuses a Holder kept in the view tag and fills in the cover, a title with a framed prefix, and
 * the teacher and cache lines. It then wires three click targets. A cover click sends tracking
 * events and opens CourseInfoActivity. The title area and the delete button pass the bound entry
 * to the OnSwipeListener given through setOnDelListener, and do nothing until one is set.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FrameSpan;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.util.AopUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListViewUserDownloadAdapter extends BaseAdapter {

    private LayoutInflater listContainer;
    private int itemViewResource;
    /**
     * Assigned from the caller without copying, so edits the caller makes to this list change what
     * getCount and getView see on their next call.
     */
    private List<PolyvDownloadInfo> listItems;
    /**
     * Null until setOnDelListener is called; the title and delete click handlers check it on each
     * click.
     */
    private OnSwipeListener mOnSwipeListener;
    private Context context;

    public ListViewUserDownloadAdapter(Context context, List<PolyvDownloadInfo> listItems, int itemViewResource) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.itemViewResource = itemViewResource;// 列表项布局文件的ID
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public OnSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A position one past the end is mapped to the last entry, e.g. with 5 items position 5
        // shows item 4; an empty list or any larger index returns convertView as passed, which may
        // be null.
        Holder holder = null;
        final PolyvDownloadInfo entity;
        int index;
        if (position == listItems.size()) {
            index = position - 1;
        } else {
            index = position;
        }
        if (listItems.size() == 0) {
            return convertView;
        }
        if (index >= listItems.size()) {
            return convertView;
        }
        entity = listItems.get(index);

        // A new row is inflated only when there is no recycled view; the Holder caches the child
        // lookups so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new Holder();
            // 获取list_item布局文件的视图
            convertView = listContainer.inflate(this.itemViewResource, null);

            holder.tv_course_title = (TextView) convertView.findViewById(R.id.tv_course_title);
            holder.tv_prieo = (TextView) convertView.findViewById(R.id.tv_prieo);
            holder.rl_prieo = (RelativeLayout) convertView.findViewById(R.id.rl_prieo);
            holder.sm_layout = (SwipeMenuLayout) convertView.findViewById(R.id.sm_layout);
            holder.tv_history_watch = (TextView) convertView.findViewById(R.id.tv_history_watch);
            holder.tv_chapter_total = (TextView) convertView.findViewById(R.id.tv_chapter_total);
            holder.iv_course_cover = (ImageView) convertView.findViewById(R.id.iv_course_cover);
            holder.btDelele = (Button) convertView.findViewById(R.id.btnDelete);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.llayout_title);

            convertView.setTag(holder);
        } else {

            holder = (Holder) convertView.getTag();
        }
        // Swipe is set on every bind because a recycled row may carry state from its earlier
        // entry.
        holder.sm_layout.setSwipeEnable(true);

        // 7dp converted to pixels, e.g. 21px at density 3; an empty cover URL falls back to the
        // bundled default image with the same corner radius.
        int radius = DensityUtil.dip2px(context, 7);
        if (StringUtil.isEmpty(entity.getCover())) {
            PicassoHelp.loadRoundImg2(R.mipmap.download_cover_defaul, holder.iv_course_cover, radius);
        } else {
            PicassoHelp.loadRoundImg(entity.getCover(), holder.iv_course_cover, radius);
        }
        String classInfo;
        // A duration containing 8011 takes the first fixed label; otherwise a non-empty period
        // becomes the period plus 期 and a space, and an empty one takes the second fixed label.
        if (entity.getDuration().contains("8011")) {
            classInfo = "视频课";
        } else {
            if (TextUtils.isEmpty(entity.getPreiod())){
                classInfo = "公开课";
            }else{
                classInfo = entity.getPreiod() + "期 ";
            }
        }


        classInfo = classInfo + " " + entity.getClassTitle();
        SpannableString spanString = new SpannableString(classInfo);
        // The frame must cover just the prefix: period "12" gives "12期 " plus the joining space,
        // so start = 2 + 2 = 4 frames "12期 "; both fixed labels are three characters, so start is
        // 3.
        int start;
        if (!entity.getDuration().contains("8011") && !TextUtils.isEmpty(entity.getPreiod())){
            start = entity.getPreiod().length() + 2;
        }else{
            start = 3;
        }
        spanString.setSpan(new FrameSpan(context),0, start,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tv_course_title.setText(spanString);
        // An empty teacher name is replaced by "" on the entity itself, and both subtitle lines
        // are then cleared, so chapter and cache counts appear only when a teacher is named.
        if (StringUtil.isEmpty(entity.getTeacherName())){
            entity.setTeacherName("");
            holder.tv_chapter_total.setText(entity.getTeacherName());
            holder.tv_history_watch.setText("");
        }else{
            holder.tv_chapter_total.setText("主讲: " + entity.getTeacherName());
            holder.tv_history_watch.setText("共" + entity.getChapterNum() + "课时/已缓存" + entity.getDownloadSize() + "视频");
        }

        // Final copy of the holder so the delete listener below can close this row's swipe menu.
        final Holder finalHolder = holder;
        holder.iv_course_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // throws when the duration has no "-" part, which cancels the click
                    String courseId = entity.getDuration().split("-")[1];
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.END_APP_SCREEN,"UserStudyFragment", false);
                    // Position is sent 1-based, so the first row reports 1; a click event with the
                    // course id follows, then the course screen opens.
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "", AopUtils.sendSpcecialMap(
                            position + 1, "学习", "2", "我的下载", "3", entity.getCourseId(), "0.00"), true);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(EventParameter.COURSE_ID, entity.getCourseId());
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "UserStudyFragment", "A-2-E0006", map, "", true);
                    CourseInfoActivity.start(context, entity.getCourseId());
                } catch (Exception e) {

                }
            }
        });
        // Listeners are replaced on every bind, so a recycled row reports the entry it currently
        // shows.
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItemClick(entity);
                }
            }
        });

        holder.btDelele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    // The swipe menu is closed before onDel so the row does not stay open after
                    // the listener handles the entry.
                    finalHolder.sm_layout.quickClose();
                    mOnSwipeListener.onDel(entity);
                }

            }
        });
        return convertView;
    }

    /**
     * View lookups for one row, created with the inflated view and stored as its tag.
     */
    class Holder {
        RelativeLayout rl_prieo;
        TextView tv_course_title, tv_history_watch, tv_prieo, tv_chapter_total;
        SwipeMenuLayout sm_layout;
        ImageView iv_course_cover;
        Button btDelele;
        LinearLayout titleLayout;
    }


    public void setOnDelListener(OnSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    /**
     * Callbacks for the title area (onItemClick) and the delete button (onDel), each given the
     * entry bound to that row.
     */
    public interface OnSwipeListener {
        void onDel(PolyvDownloadInfo entity);

        void onItemClick(PolyvDownloadInfo entity);
    }
}
