/*
 * Binds coupon rows. The background, label and label color depend on the coupon's use scope, and
 * the action text depends on the list type given to the constructor. Each row also shows the name,
 * the amount with a "¥" prefix, the minimum spend and a validity span formatted as MM-dd.
 */
package com.evtavan.hy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.domain.Coupon;

import java.util.List;

public class MyQuickAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    /**
     * Per the texts convert sets, 1 shows "立即使用", 2 "已过期" and 3 "已使用". Any other value leaves the
     * action text from the layout or an earlier bind.
     */
    private int type = 0;

    public MyQuickAdapter(Context context, List<Coupon> data, int type) {
        super(R.layout.list_item, data);
        mContext = context;
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        // Scope 10210 uses the youhui_hong resources, 10211 youhui_lu and 10212 youhui_lan, each
        // with its own label; any other code sets none of the three.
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

        if(type ==1){
            helper.setText(R.id.tv_next_youhui,"立即使用");
        }else if(type ==2){
            helper.setText(R.id.tv_next_youhui,"已过期");
        }else if(type ==3){
            helper.setText(R.id.tv_next_youhui,"已使用");
        }
        helper.setText(R.id.tv_title_youhui, item.getCouponName());
        helper.setText(R.id.tv_money_youhui, "¥" + item.getAmount());
        String s = DateUtils.stampToDate(String.valueOf(item.getUseStartTime()), "MM-dd");
        String e = DateUtils.stampToDate(String.valueOf(item.getUseEndTime()), "MM-dd");
        // With a limit of 100 this reads "满100元可用", then a line break, then "限" start "至" end
        // "使用".
        helper.setText(R.id.tv_select_youhui, "满" + item.getLimitAmount() + "元可用" + " \n" + "限" + s + "至" + e + "使用");

        // Runs after the type texts, so a received coupon shows "已领取" whatever the list type.
        if(StringUtil.excludeNull(item.getReceiveNum(),"").equals("1")){
            helper.setText(R.id.tv_next_youhui,"已领取");
        }



    }

}
