/*
 * Binds the coupons offered for selection, styled by use scope the same way as MyQuickAdapter. A
 * check icon shows whether each coupon is selected. Every row is marked "已领取" and shows its amount
 * without a currency sign.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.util.DateUtils;
import com.renlerio.common.domain.CuponSelect;

import java.util.List;

public class MyUseQuickAdapter extends BaseQuickAdapter<CuponSelect, BaseViewHolder> {

    public MyUseQuickAdapter(Context context, List<CuponSelect> data) {
        super(R.layout.list_item_use, data);
        // convert needs mContext to load the selection drawables.
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CuponSelect item) {
        // Only scopes 10210, 10211 and 10212 set background, label and color; other codes leave
        // those views as the layout or an earlier bind left them.
        if ("10210".equals(item.getUseScope())) {
            helper.setBackgroundRes(R.id.ll_juan, R.mipmap.youhui_hong);
            helper.setText(R.id.tv_style_youhui,
                    "全校通用劵");
            helper.setTextColor(R.id.tv_style_youhui,
                    LiveApplication.getApplication().getResources().getColor(R.color.youhui_hong));
        } else if ("10211".equals(item.getUseScope())) {
            helper.setBackgroundRes(R.id.ll_juan, R.mipmap.youhui_lu);
            helper.setText(R.id.tv_style_youhui,
                    "系列课程劵");
            helper.setTextColor(R.id.tv_style_youhui,
                    LiveApplication.getApplication().getResources().getColor(R.color.youhui_lu));
        } else if ("10212".equals(item.getUseScope())) {
            helper.setBackgroundRes(R.id.ll_juan, R.mipmap.youhui_lan);
            helper.setText(R.id.tv_style_youhui,
                    "单一课程劵");
            helper.setTextColor(R.id.tv_style_youhui,
                    LiveApplication.getApplication().getResources().getColor(R.color.youhui_lan));
        }

        helper.setText(R.id.tv_title_youhui, item.getCouponName());
        helper.setText(R.id.tv_money_youhui, String.valueOf(item.getAmount()));
        String s ="";
        // Each time is formatted only when present. A missing one leaves its slot blank, so with
        // neither present the line ends "限至使用".
        if(!TextUtils.isEmpty(item.getUseStartTime())){
            s = DateUtils.stampToDate(String.valueOf(item.getUseStartTime()), "MM-dd");
        }
        String e ="";
        if(!TextUtils.isEmpty(item.getUseEndTime())){
            e = DateUtils.stampToDate(String.valueOf(item.getUseEndTime()), "MM-dd");
        }

        helper.setText(R.id.tv_select_youhui, "满" + item.getLimitAmount() + "元可用" + " \n" + "限" + s + "至" + e + "使用");
        helper.setText(R.id.tv_next_youhui,"已领取");
        // Only the string "1" counts as selected and shows play_click; any other value, null
        // included, shows play_dot_normal.
        if("1".equals(item.getIsSelect())){
            helper.setImageDrawable(R.id.tv_is_select, ContextCompat.getDrawable(mContext, R.mipmap.play_click));
        }else{
            helper.setImageDrawable(R.id.tv_is_select, ContextCompat.getDrawable(mContext, R.drawable.play_dot_normal));
        }
    }

}
