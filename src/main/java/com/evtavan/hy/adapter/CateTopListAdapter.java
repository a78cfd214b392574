/*
 * Renders live-class rows: convert formats each item's start time, hides the date when its month
 * and day match today's, and styles the row by its live flag. The given context is stored in the
 * base adapter's mContext, which convert uses for colors.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HomeCateDetailResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CateTopListAdapter extends BaseQuickAdapter<HomeCateDetailResponse.DataBean.LiveClassBean, BaseViewHolder> {

    public CateTopListAdapter(Context context, @Nullable List<HomeCateDetailResponse.DataBean.LiveClassBean> data) {
        super(R.layout.item_cate_page_top_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCateDetailResponse.DataBean.LiveClassBean item) {
        TextView hourTime = (TextView)helper.getView(R.id.hour_time);
        TextView dateTime = (TextView)helper.getView(R.id.date_time);
        TextView chapterName = (TextView)helper.getView(R.id.chapter_name);
        TextView liveText = (TextView) helper.getView(R.id.live_text);
        GifImageView ivWave = (GifImageView) helper.getView(R.id.iv_wave);
        try {
            // The pattern has one space, so a start on March 5 at 14:30 formats as "03月05日 14:30"
            // and splits into the date "03月05日" and the time "14:30". The date view is hidden only
            // when that date text equals today's; the year is not compared.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
            // getLiveStartTime must be epoch milliseconds as text; a null or non-numeric value
            // throws, is caught, and clears both time views.
            String startTimeStr = dateFormat.format(new Date(Long.parseLong(item.getLiveStartTime())));
            String[] startTimeArr = startTimeStr.trim().split(" ");
            String currentTimeStr = dateFormat.format(new Date(System.currentTimeMillis()));
            String[] currentTimeArr = currentTimeStr.trim().split(" ");
            if (startTimeArr.length == 2 && currentTimeArr.length == 2) {
                if (startTimeArr[0].equals(currentTimeArr[0])) {
                    dateTime.setVisibility(View.GONE);
                } else {
                    dateTime.setVisibility(View.VISIBLE);
                    dateTime.setText(startTimeArr[0]);
                }
                hourTime.setText(startTimeArr[1]);
            }
        }catch (Exception e) {
            hourTime.setText("");
            dateTime.setVisibility(View.GONE);
        }

        // Only the exact string "true" counts as live; null or any other value takes the non-live
        // styling.
        if("true".equals(item.getIsLive())){
            liveText.setVisibility(View.VISIBLE);
            ivWave.setVisibility(View.VISIBLE);
            // Both branches set visibility, size and colors, so a recycled row never keeps the
            // other state's styling; sizes are 17 and 14 in the default sp unit.
            hourTime.setTextSize(17);
            hourTime.setTextColor(ContextCompat.getColor(mContext, R.color.cateTextColor));
            chapterName.setTextColor(ContextCompat.getColor(mContext, R.color.cateTextColor));
        }else {
            liveText.setVisibility(View.GONE);
            ivWave.setVisibility(View.GONE);
            hourTime.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
            chapterName.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
            hourTime.setTextSize(14);
        }
        chapterName.setText(item.getCourseName());
    }
}
