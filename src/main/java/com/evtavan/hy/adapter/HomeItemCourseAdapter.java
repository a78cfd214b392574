/*
 * Binds course cards with a cover, a title, an enrollment text, a price label, and a next-chapter
 * area that appears only for one live-status value.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HomeHeadDataResponse;
import com.evtavan.hy.helper.PicassoHelp;

import java.util.List;

public class HomeItemCourseAdapter extends BaseQuickAdapter<HomeHeadDataResponse.Course,BaseViewHolder> {

   
    public HomeItemCourseAdapter(Context mContext, @Nullable List<HomeHeadDataResponse.Course> data) {
        super(R.layout.home_course_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeadDataResponse.Course item) {
        ImageView ivCover = helper.getView(R.id.iv_course_cover);
        PicassoHelp.initDefaultImage(item.getCover(),ivCover);
        helper.setText(R.id.tv_name,item.getTitle());
        LinearLayout llLiveStatus = helper.getView(R.id.ll_live_status);
        TextView tv_next_chapter_time = helper.getView(R.id.tv_next_chapter_time);
        RelativeLayout rl_next_chapter_time = helper.getView(R.id.rl_next_chapter_time);
        // An enrollment type of 1 means the value is a bare count, so the people-enrolled suffix
        // is added. Any other type shows the value unchanged.
        if (1 == item.getApplyNumNewType()) {
            helper.setText(R.id.tv_apply, item.getApplyNumNew()  + "人报名");
        } else {
            helper.setText(R.id.tv_apply, item.getApplyNumNew() );
        }
        TextView tv_price = helper.getView(R.id.tv_price);
        // The course type "5311" shows the free label in youhui_lu. Every other type shows a yuan
        // sign before the price, in youhui_hong.
        if ("5311".equals(item.getCourseType())) {//免费
            tv_price.setText("免费");
            tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_lu));
        } else {
            tv_price.setText("¥" + item.getPrice());
            tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hong));
        }
        // For live status "6101", the next-chapter area and the live-status layout are shown and
        // the time text is hidden. For any other status, the whole next-chapter area is hidden.
        if ("6101".equals(item.getLiveStatus())) {
            llLiveStatus.setVisibility(View.VISIBLE);
            tv_next_chapter_time.setVisibility(View.GONE);
            rl_next_chapter_time.setVisibility(View.VISIBLE);
        } else {
            rl_next_chapter_time.setVisibility(View.GONE);
        }
    }
}
