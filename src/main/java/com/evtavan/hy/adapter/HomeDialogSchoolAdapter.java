/*
 * Lists coupons in a dialog, with one row per coupon. Each row shows a usage threshold, the
 * deduction value, and how much validity time remains, rounded to days and hours.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.MyCouponInfosResponse;

import java.util.List;

public class HomeDialogSchoolAdapter extends BaseQuickAdapter<MyCouponInfosResponse.DataBean, BaseViewHolder> {

    public HomeDialogSchoolAdapter(List<MyCouponInfosResponse.DataBean> data) {
        super(R.layout.item_main_school, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponInfosResponse.DataBean item) {
        TextView tvUsePrice = helper.getView(R.id.tv_use_price);
        // An empty or non-positive threshold shows the no-threshold label. A non-numeric threshold
        // would throw NumberFormatException from Double.valueOf.
        if (TextUtils.isEmpty(item.getUseLimitAmount()) || Double.valueOf(item.getUseLimitAmount()) <= 0) {
            tvUsePrice.setText(String.format("无门槛"));
        } else {
            tvUsePrice.setText(String.format("满%s可用", item.getUseLimitAmount()));
        }
        TextView tvPreferentialPrice = helper.getView(R.id.tv_preferential_price);
        tvPreferentialPrice.setText(item.getDeductionPercentage());
        TextView tvTime = helper.getView(R.id.tv_time);
        // The end time is read as epoch milliseconds. An expired coupon shows empty text rather
        // than a zero duration.
        long leftTime = Long.valueOf(item.getEffectiveEndTime()) - System.currentTimeMillis();
        if (leftTime <= 0) {
            tvTime.setText("");
        } else {
            tvTime.setText(getElapseTimeForShow(leftTime));
        }

    }

    /**
     * Converts milliseconds to a label. Anything under one hour, including a null argument that
     * fails on unboxing, returns "1小时". Otherwise it shows whole days plus the leftover hours,
     * rounded down. For example, 90,000,000 ms is 90,000 s, which is 25 hours, giving 1 day and 1
     * hour: "1天1小时".
     */
    public String getElapseTimeForShow(Long elapseTime) {
        StringBuilder timeCondition = null;
        try {
            timeCondition = new StringBuilder();
            Long seconds = (elapseTime / 1000);
            if (seconds < 1) {
                seconds = 1l;
            }
            if (seconds < 3600) {
                return "1小时";
            } else {
                Long hours = seconds / 3600;
                Long days = hours / 24;

                if (days != 0) {
                    timeCondition.append(days);
                    timeCondition.append("天");
                }
                Long showHour = hours % 24;
                // hours is at least 1 in this branch, so the hour part is always appended, even
                // when it is zero. For example, 48 hours gives "2天0小时".
                if (hours != 0) {
                    timeCondition.append(showHour);
                    timeCondition.append("小时");
                }
            }
        } catch (Exception e) {
            return "1小时";
        }

        return timeCondition.toString();
    }
}
