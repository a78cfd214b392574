/*
 * Fills a list of course rows from a list of Courses, reusing row views through a tag-stored
 * ViewHolder that ButterKnife binds. getView inflates or recycles a row, then sets the cover and
 * title, a video or live label by teaching method, a live badge, VIP or free price styling, and
 * the learner-count text. getItem and getItemId expose the list entry and its position.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.Courses;

import java.util.List;

/**
 * 课程显示
 */
public class CourseListAdapter extends BaseAdapter {
    /**
     * The caller's list object is read directly by getCount, getItem and getView, so its current
     * contents decide every row.
     */
    private List<Courses> list;
    private Context mContext;

    public CourseListAdapter(List<Courses> list,Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry at that position, and getItemId returns the position itself, so ids
        // follow the order of the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row and holder are made only when no recycled view is given; otherwise the holder
        // stored as the tag is reused.
        if (convertView == null){
            convertView =  View.inflate(UIUtils.getContext(), R.layout.course_more_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
       Courses courses = list.get(position);
        PicassoHelp.initDefaultImage(courses.getCover(),viewHolder.ivCourseCover);
        viewHolder.tvCourseTitle.setText(courses.getTitle());
        String type = courses.getCourseType();
        // "8011": recorded video course
        if("8011".equals(courses.getTeachingMethod())){
            viewHolder.tvTypeIcon.setBackground(ContextCompat.getDrawable(mContext,R.drawable.video_type_blue_bg));
            viewHolder.tvTypeIcon.setText("视频课");
        }else{
            viewHolder.tvTypeIcon.setBackground(ContextCompat.getDrawable(mContext,R.drawable.video_type_red_bg));
            viewHolder.tvTypeIcon.setText("直播课");
        }
        // A null or other live status hides the badge; only "6101" shows it.
        if("6101".equals(courses.getLiveStatus())){
            viewHolder.ivLive.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivLive.setVisibility(View.GONE);
        }

        // "5310": VIP (paid) course
        if("5310".equals(type)){
            viewHolder.tvFirst.setText("¥" + courses.getPrice());
            viewHolder.tvFirst.setTextColor(ContextCompat.getColor(mContext,R.color.icon_red));
            viewHolder.ivIcon1.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.vip_1));
            viewHolder.ivIcon2.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.vip_2));
            viewHolder.tvType.setText("VIP课");
        }else{
            viewHolder.tvFirst.setText("免费");
            viewHolder.tvFirst.setTextColor(ContextCompat.getColor(mContext,R.color.green));
            viewHolder.ivIcon1.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.gkk_1));
            viewHolder.ivIcon2.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.gkk_2));
            viewHolder.tvType.setText("公开课");
        }
        // Apply-number type 1 adds a suffix, so "30" is shown as "30人在学"; any other type shows the
        // value unchanged.
        String  st = 1== courses.getApplyNumNewType()?(courses.getApplyNumNew() +"人在学"):courses.getApplyNumNew();
        viewHolder.tvSecond.setText(st);
        return convertView;
    }

    /**
     * Static, so it keeps no reference to the adapter. Its fields are filled by ButterKnife.bind
     * in the constructor and read by getView.
     */
    static
    class ViewHolder {
        @BindView(R.id.iv_course_cover)
        ImageView ivCourseCover;
        @Nullable
        @BindView(R.id.iv_icon1)
        public ImageView ivIcon1;
        @Nullable
        @BindView(R.id.iv_icon2)
        public ImageView ivIcon2;
        @BindView(R.id.tv_type)
        public TextView tvType;
        @BindView(R.id.tv_first)
        TextView tvFirst;
        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.tv_type_icon)
        TextView tvTypeIcon;
        @BindView(R.id.iv_live)
        ImageView ivLive;
        @BindView(R.id.tv_second)
        TextView tvSecond;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
