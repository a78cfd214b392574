/*
 * Binds a list of live sessions. Each row has a circular cover, a start time that drops the date
 * for sessions on the current month and day, and a viewer or booking count. It also has a visual
 * style that switches between live and not live.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HomeCenterInfoResponse;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeLiveAdapter extends BaseQuickAdapter<HomeCenterInfoResponse.liveListItem, BaseViewHolder> {

    public HomeLiveAdapter(List<HomeCenterInfoResponse.liveListItem> liveList) {
        super(R.layout.item_live_home, liveList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCenterInfoResponse.liveListItem item) {
        TextView hour_time = helper.getView(R.id.hour_time);
        TextView date_time = helper.getView(R.id.date_time);
        TextView tv_apply_count = helper.getView(R.id.tv_apply_count);
        LinearLayout ll_set_bg = helper.getView(R.id.ll_set_bg);
        TextView chapter_name = helper.getView(R.id.chapter_name);
        RelativeLayout rl_live_tag = helper.getView(R.id.rl_live_tag);
        ImageView iv_Cover = helper.getView(R.id.iv_cover);
        ImageView iv_color_right = helper.getView(R.id.iv_color_right);

        // The circle crop is applied on top of the center crop. The grey live icon is used both
        // while loading and on failure. The disk cache is skipped, so each bind reloads the image.
        RequestOptions options = RequestOptions.circleCropTransform();
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.icon_live_grey)
                .error(R.mipmap.icon_live_grey)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(options);
        Glide.with(UIUtils.getContext()).load(Utils.getImgUrl(item.getCover())).apply(requestOptions).into(iv_Cover);
        // A null or non-numeric start time throws inside the try. The catch then clears the hour
        // text and hides the date.
        try {
            DateFormat df = new SimpleDateFormat("MM-dd HH:mm");
            String dateTime = df.format(new Date(Long.parseLong(item.getLiveStartTime()))).trim();
            String nowTime = df.format(new Date(System.currentTimeMillis())).trim();
            // The start time and the current time are both formatted as month-day and hour-minute,
            // then split on the space. For example, a start formatted as "MM-dd 19:30" yields
            // "19:30" for hour_time.
            String[] split = dateTime.split(" ");
            String[] nowdate = nowTime.split(" ");
            if (split.length == 2 && nowdate.length == 2) {
                // Only month and day are compared. A session on the same calendar day of another
                // year would also hide its date.
                if (split[0].equals(nowdate[0])) {
                    date_time.setVisibility(View.GONE);
                } else {
                    date_time.setVisibility(View.VISIBLE);
                    date_time.setText(split[0]);
                }
                hour_time.setText(split[1]);
            }
        } catch (Exception e) {
            hour_time.setText("");
            date_time.setVisibility(View.GONE);
        }
        // A live row gets the live tag, the blue styling, and an online-count suffix. Both
        // branches set every color, background and icon, so recycled rows do not keep the other
        // state's style.
        if ("true".equals(item.getIsLive())) {
            rl_live_tag.setVisibility(View.VISIBLE);
            hour_time.setTextColor(ContextCompat.getColor(mContext, R.color.cateTextColor));
            tv_apply_count.setTextColor(ContextCompat.getColor(mContext, R.color.small_black));
            chapter_name.setTextColor(ContextCompat.getColor(mContext, R.color.blue1));
            ll_set_bg.setBackgroundResource(R.drawable.bg_home_live);
            iv_color_right.setImageResource(R.mipmap.icon_jinru_lan);
            if (1 == item.getApplyNumNewType()) {
                tv_apply_count.setText(item.getApplyNumNew() + " 人在线");
            } else {
                tv_apply_count.setText(item.getApplyNumNew());
            }
        } else {
            // A row that is not live hides the tag and uses the grey line background and grey
            // arrow. With count type 1, it shows the count with the booking suffix.
            rl_live_tag.setVisibility(View.GONE);
            hour_time.setTextColor(ContextCompat.getColor(mContext, R.color.cateTextColor));
            chapter_name.setTextColor(ContextCompat.getColor(mContext, R.color.cateTextColor));
            tv_apply_count.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hui));
            ll_set_bg.setBackgroundResource(R.drawable.bg_home_live_grey_line);
            iv_color_right.setImageResource(R.mipmap.icon_jinru_hui);
            if (1 == item.getApplyNumNewType()) {
                tv_apply_count.setText(item.getApplyNumNew() + " 人预约");
            } else {
                tv_apply_count.setText(item.getApplyNumNew());
            }
        }
        // The title is set after the branch and does not depend on whether the session is live.
        chapter_name.setText(item.getTitle());
    }
}
