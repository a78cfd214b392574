/*
 * Shows coupon rows for a single choice, greying rows whose data says they cannot be selected, and
 * reports the deduction amount for the chosen row. setCurIndex always selects and never toggles.
 * It records the chosen row's id in alreadySelectedIds, and the full refresh that follows lets
 * convert mark that row. While that id is set, convert also writes the matching row's position
 * back into curIndex, so the id and the position stay paired. getAmount reads curIndex together
 * with the payable total parsed in the constructor.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.UserQuansListResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;

import java.util.List;

/**
 * 带选择样式的优惠券 Adapter
 */


public class QuanSelectAdapterForPopu extends BaseQuickAdapter<UserQuansListResponse.DataBean, BaseViewHolder> {

    /**
     * Public so callers can read the chosen position; -1 until a row is chosen or convert finds
     * the row matching alreadySelectedIds.
     */
    public int curIndex = -1;

    private String lastSelectedId = null;
    /**
     * Holds a single id. While it is non-empty, it rather than curIndex decides which row shows
     * the check mark.
     */
    private String alreadySelectedIds = null;//已经添加的
    private UserQuansListResponse.DataBean mLastSelectedBean = null;

    private double payableAmount = 0;


    public QuanSelectAdapterForPopu(Context mContext, List<UserQuansListResponse.DataBean> list, String alreadySelectedIds, String payableStr) {
        super(R.layout.item_quans_select, list);
        this.mContext = mContext;
        this.alreadySelectedIds = alreadySelectedIds;
        // A null or non-numeric total is swallowed and leaves payableAmount at 0.
        try {
            payableAmount = Double.parseDouble(payableStr);
        } catch (Exception e) {
        }
    }

    /**
     * Type 5 uses the same formula as the single-choice adapter, except that a biggestPreference
     * of 0 means no cap. For example, "80" on a total of 100 gives 20, which stays 20 with a cap
     * of 0 and becomes 15 with a cap of 15. Other types return the parsed percentage as a Double
     * string, so "10" comes back as "10.0". That branch has no catch around its parse.
     */
    public String getAmount() {
        Double allAmount = 0.0;
        if (curIndex >= 0) {
            if (mData.get(curIndex).getType() == 5) {
                // A zero total returns "0" rather than "0.0".
                if (payableAmount == 0) return "0";
                try {
                    Double precent = Double.parseDouble(mData.get(curIndex).getDeductionPercentage()) / 10;
                    Double realPayableAmount = payableAmount - (payableAmount * precent / 10);
                    Double amount = realPayableAmount;
                    if (mData.get(curIndex).getBiggestPreference() != 0 && realPayableAmount > mData.get(curIndex).getBiggestPreference()) {
                        amount = mData.get(curIndex).getBiggestPreference();
                    }
                    allAmount = allAmount + amount;
                    return allAmount + "";
                } catch (Exception e) {
                }
            } else {
                allAmount = allAmount + Double.parseDouble(mData.get(curIndex).getDeductionPercentage());
                return allAmount + "";
            }
        }
        // Returns "0.0" when nothing is chosen or the type 5 parse threw.
        return allAmount + "";
    }

    /**
     * Reads mData at index before anything else, so an out-of-range index throws. Choosing the
     * same row again keeps it chosen.
     */
    public void setCurIndex(int index) {
        curIndex = index;
        this.alreadySelectedIds = mData.get(curIndex).getId();
        this.mLastSelectedBean = mData.get(curIndex);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserQuansListResponse.DataBean item) {
        TextView moneyTag = helper.getView(R.id.money_tag);
        View topGapView = helper.getView(R.id.top_gapview);
        TextView moneyView = helper.getView(R.id.money); //金额
        TextView zheTag = helper.getView(R.id.zhe_tag); //折扣
        TextView titleView = helper.getView(R.id.qian_title);//标题
        TextView timeView = helper.getView(R.id.qian_time);//时间
        TextView infoView = helper.getView(R.id.tv_desc_info);//展开 描述
        TextView descView = helper.getView(R.id.desc);//描述

        String moneyS = item.getDeductionPercentage();
        if (!TextUtils.isEmpty(moneyS)) {
            // Font size follows string length: under 5 chars 26sp, 5 or 6 chars 20sp, 7 or more
            // 16sp.
            if (moneyS.length() >= 5 && moneyS.length() < 7) {
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else if (moneyS.length() < 5) {
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            } else {
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            // Type 5 rows show the stored value divided by 10, so "85" is displayed as 8.5; this
            // parse is not guarded.
            if (item.getType() == 5) {
                double d = Double.parseDouble(moneyS) / 10;
                moneyView.setText(d + "");
            } else {
                moneyView.setText(moneyS);
            }
        }
        titleView.setText(StringUtil.setQuanTypeText(mContext, item.getType(), item.getTitle()));
        String infoS = item.getUsageRule();
        LogUtil.d("### infoS =" + infoS);
        // Paragraph tags become line breaks and one trailing break is trimmed, so
        // "<p>a</p><p>b</p>" shows as two lines.
        if (!TextUtils.isEmpty(infoS)) {
            infoS = infoS.replaceAll("<p>", "");
            infoS = infoS.replaceAll("</p>", "\n");
            if (infoS.endsWith("\n"))
                infoS = infoS.substring(0, infoS.length() - 1);
        }
        LogUtil.d("### infoS =" + infoS + "  </p> <p>");
        infoView.setText(infoS);
        // The date range is shown only when both timestamps are non-zero; otherwise a fixed text
        // is used.
        if (item.getEffectiveStartTime() != 0 && item.getEffectiveEndTime() != 0) {
            timeView.setText(DateUtils.formatForLiveCourse1(item.getEffectiveStartTime()) + '-' + DateUtils.formatForLiveCourse1(item.getEffectiveEndTime()));
        } else {
            timeView.setText("永久有效");
        }

        if (item.getType() == 5) {
            moneyTag.setVisibility(View.GONE);
            zheTag.setVisibility(View.VISIBLE);
        } else {
            moneyTag.setVisibility(View.VISIBLE);
            zheTag.setVisibility(View.GONE);
        }
        if (UIUtils.getDoubleFromString(item.getUseLimitAmount()) > 0) {
            descView.setText("满" + item.getUseLimitAmount() + "可用");
        } else {
            descView.setText("无门槛");
        }
        TextView tv_desc_info = helper.getView(R.id.tv_desc_info);
        ImageView desc_info_irror = helper.getView(R.id.desc_info_irror);
        //是否选中
        ImageView iv_select = helper.getView(R.id.iv_select);
        RelativeLayout info_layout = helper.getView(R.id.info_layout);
        // This toggles the same view as infoView. The expanded state lives only in the view, so a
        // reused row keeps it.
        info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_desc_info.getVisibility() == View.VISIBLE) {
                    tv_desc_info.setVisibility(View.GONE);
                    desc_info_irror.setImageResource(R.mipmap.icon_quan_irror);
                } else {
                    tv_desc_info.setVisibility(View.VISIBLE);
                    desc_info_irror.setImageResource(R.mipmap.icon_quan_irror_up);
                }
            }
        });

        RelativeLayout left_layout = helper.getView(R.id.left_layout);
        RelativeLayout right_layout = helper.getView(R.id.right_layout);
        // This adapter only reads the selectable flag and never sets it, so the flag comes from
        // whoever built the list.
        if (item.isCanSelectable()) {
            left_layout.setBackgroundResource(R.mipmap.bg_quan_left3);
            right_layout.setBackgroundResource(R.mipmap.bg_quan_right);
            info_layout.setBackgroundResource(R.mipmap.bg_quan_bottom);
        } else {
            left_layout.setBackgroundResource(R.mipmap.bg_quan_left3_gray);
            right_layout.setBackgroundResource(R.mipmap.bg_quan_right_gray);
            info_layout.setBackgroundResource(R.mipmap.bg_quan_bottom_gray);
        }


        // Copying the position of the matching row into curIndex keeps it in step with the id
        // after each refresh.
        if (!TextUtils.isEmpty(alreadySelectedIds)) {
            if (alreadySelectedIds.equals(item.getId())) {
                curIndex = helper.getAdapterPosition();
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
        } else {
            // Only reached while no id is recorded: no id was given to the constructor and
            // setCurIndex has not run.
            if (curIndex == (helper.getAdapterPosition())) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
        }
    }
}
