/*
 * Binds booked live-course items: the title, the teacher name, a live overlay shown only when
 * liveStep is 1, the start day and hour formatted from epoch millis, and the cover image. The
 * constructor passes no context and convert uses none; it draws only on the holder's views and the
 * static helpers.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HomeYuYueCourseResponse;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DateUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeYuYueAdapter extends BaseQuickAdapter<HomeYuYueCourseResponse.DataBean, BaseViewHolder> {

    public HomeYuYueAdapter(List<HomeYuYueCourseResponse.DataBean> dataBeans) {
        super(R.layout.home_yuyue_item2, dataBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeYuYueCourseResponse.DataBean item) {
        //课程名字
        TextView mCourseName = helper.getView(R.id.tv_live_title);

        //直播开始时间
        TextView mTvCourseHour = helper.getView(R.id.living_time_hour);
        TextView mTvCourseData = helper.getView(R.id.living_time_data);

        //直播中音乐gif
        GifImageView living_music = helper.getView(R.id.live_wave);
        TextView tvLiveStatus = helper.getView(R.id.tv_live);

        //课程封面
        ImageView iv = helper.getView(R.id.iv_cover);
        View living_bg = helper.getView(R.id.living_bg);
        View living_layout = helper.getView(R.id.living_layout);

        TextView mTeacherName = helper.getView(R.id.tv_live_teacher);
        mCourseName.setText(item.getTitle());
        mTeacherName.setText(item.getTeacherName());
        // Only liveStep 1 counts as live; any other step hides the overlay background and layout.
        if (item.getLiveStep() == 1) {
            living_music.setVisibility(View.VISIBLE);
            tvLiveStatus.setText("直播中");
            living_bg.setVisibility(View.VISIBLE);
            living_layout.setVisibility(View.VISIBLE);
        } else {
            living_bg.setVisibility(View.GONE);
            living_layout.setVisibility(View.GONE);
        }
        try {

            // liveStartTime holds epoch millis as text. A null or non-numeric value is swallowed,
            // and the date and hour are cleared.
            long startTime = Long.parseLong(item.getLiveStartTime());
            // The day uses the MM-dd pattern and the hour comes from DateUtils.formatHours;
            // neither field is set unless both format calls succeed.
            String day = DateUtils.formatMounth(startTime, "MM-dd");
            String hour = DateUtils.formatHours(startTime);
            mTvCourseData.setText(day);
            mTvCourseHour.setText(hour);
        } catch (Exception e) {
            // Clearing both fields keeps a recycled holder from showing the previous item's time.
            mTvCourseData.setText("");
            mTvCourseHour.setText("");
        }

        PicassoHelp.initIconImage(item.getCover(), iv, 2);

    }
}
