/*
 * Fills a grid of course cells from a list of TuiCourse, recycling row views through a tag-stored
 * ViewHolder. getView inflates or reuses a row, then sets the cover, title, sign-up text, a live
 * badge and a type-dependent price and icon. The holder's views are bound by ButterKnife when the
 * holder is made.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.TuiCourse;

import java.util.List;

/**
 * 课程显示
 */
public class CourseGridAdapter extends BaseAdapter {
    /**
     * The caller's list object itself is held, so getCount and getView read whatever it contains
     * at the time they run.
     */
    private List<TuiCourse> list;
    /**
     * Used for the drawable lookups; inflation and colors go through UIUtils.getContext() instead.
     */
    private Context mContext;

    public CourseGridAdapter(List<TuiCourse> list,Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and gets a new holder as its tag only when no recycled view is
        // offered, so every view reaching the else branch was made here and carries a ViewHolder
        // tag.
        if (convertView == null){
            convertView =  View.inflate(UIUtils.getContext(), R.layout.course_recyclerview_item_grid,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
       TuiCourse courses = list.get(position);
        PicassoHelp.initDefaultImage(courses.getCover(),viewHolder.iv);
        viewHolder.tv.setText(courses.getTitle());
        // Apply-number type 1 adds a suffix, so "25" is shown as "25 人报名"; any other type shows
        // the value unchanged.
        String  st = 1== courses.getApplyNumNewType()?(courses.getApplyNumNew() +" 人报名"):courses.getApplyNumNew();
        viewHolder.tvCount.setText(st);
        // Both price branches below set the text again, so this value only stands until the type
        // check runs.
        viewHolder.tvPrice.setText("免费");
        // "6101": course is live, show the live badge
        if(courses.getLiveStatus().equals("6101")){
            viewHolder.ivLiveStatus.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivLiveStatus.setVisibility(View.GONE);
        }
        // "5310": VIP (paid) course
        if(courses.getType().equals("5310")){
            viewHolder.tvPrice.setTextColor(ContextCompat.getColor(UIUtils.getContext(),R.color.orange));
            viewHolder.tvPrice.setText("¥" + courses.getPrice());
            viewHolder.ivType.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_vip_live));
        }else{
            viewHolder.tvPrice.setTextColor(ContextCompat.getColor(UIUtils.getContext(),R.color.green));
            viewHolder.tvPrice.setText("免费");
            viewHolder.ivType.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_open_live));
        }
        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind through the matching binding class;
     * getView reads them on every call.
     */
    static
    class ViewHolder {
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.iv_live_status)
        ImageView ivLiveStatus;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
