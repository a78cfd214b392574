/*
 * Binds coupon rows and keeps at most one chosen row in curIndex, from which the caller reads the
 * chosen id and a deduction amount. The constructor looks up the preselected id and parses the
 * payable total once. setCurIndex toggles the choice and redraws every row, and getAmount turns
 * the chosen coupon into an amount using the stored total. While lastSelectedId is non-empty,
 * convert marks rows by id. After the first setCurIndex call it is null, and rows are marked by
 * comparing their position with curIndex.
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


public class QuanSelectAdapter extends BaseQuickAdapter<UserQuansListResponse.DataBean, BaseViewHolder> {

    /**
     * Position in mData of the chosen row, or -1 when none is chosen.
     */
    private int curIndex = -1;

    /**
     * Stays 0 when the payable string is null or not a number, which makes getAmount return "0"
     * for a type 5 coupon.
     */
    private double payableAmount = 0;

    private String lastSelectedId;

    public QuanSelectAdapter(Context mContext, List<UserQuansListResponse.DataBean> list, String alreadySelectedId, String payableStr) {
        super(R.layout.item_quans_select, list);
        this.mContext = mContext;
        this.lastSelectedId = alreadySelectedId;
        // A null or empty id skips the scan and leaves curIndex at -1; with duplicate ids the
        // break keeps the first match.
        if (!TextUtils.isEmpty(alreadySelectedId)) {
            for (int i = 0; i < mData.size(); i++) {
                if (alreadySelectedId.equals(mData.get(i).getId())) {
                    curIndex = i;
                    break;
                }
            }
        }
        // Any parse failure, including a null string, is swallowed and leaves payableAmount at 0.
        try {
            payableAmount = Double.parseDouble(payableStr);
        } catch (Exception e) {
        }
    }

    /**
     * For type 5, the percentage divided by 10 twice is the share taken off the total, and the
     * remainder is capped by getBiggestPreference(). For example, "80" with a total of 100 gives
     * 100 - 100 * 8 / 10 = 20, and a cap of 15 returns 15 instead. Other types return the
     * deduction percentage string unchanged.
     */
    public String getAmount() {
        if (curIndex >= 0) {
            if (mData.get(curIndex).getType() == 5) {
                if (payableAmount == 0) return "0";
                // If the percentage cannot be parsed, the exception is swallowed and control falls
                // through to the final "0".
                try {
                    Double precent = Double.parseDouble(mData.get(curIndex).getDeductionPercentage()) / 10;
                    Double realPayableAmount = payableAmount - (payableAmount * precent / 10);
                    Double amount = realPayableAmount > mData.get(curIndex).getBiggestPreference() ? mData.get(curIndex).getBiggestPreference() : realPayableAmount;
                    return "" + amount;
                } catch (Exception e) {
                }
            } else {
                return mData.get(curIndex).getDeductionPercentage();
            }

        }
        return "0";
    }

    /**
     * Returns null, not an empty string, when no row is chosen.
     */
    public String getSelectedId() {
        if (curIndex >= 0) {
            return mData.get(curIndex).getId();
        }
        return null;
    }


    /**
     * Passing the already chosen position clears the choice, so a second tap deselects; any other
     * position replaces it. Returns whether a row is chosen afterwards.
     */
    public boolean setCurIndex(int index) {
        if (curIndex == index) {
            curIndex = -1;
        } else {
            curIndex = index;
        }
        // Without clearing this, convert would keep marking the preselected row and would copy its
        // position back into curIndex on the refresh below.
        lastSelectedId = null;
        notifyDataSetChanged();
        return curIndex >= 0;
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

        // Only the first row shows the top spacer.
        if (helper.getAdapterPosition() == 0) {
            topGapView.setVisibility(View.VISIBLE);
        } else {
            topGapView.setVisibility(View.GONE);
        }

        String moneyS = item.getDeductionPercentage();
        if (!TextUtils.isEmpty(moneyS)) {
            // Shorter amounts get a larger font: under 5 chars 26sp, 5 or 6 chars 20sp, 7 or more
            // 16sp. For example, "12.50" has 5 chars and gets 20sp.
            if (moneyS.length() >= 5 && moneyS.length() < 7) {
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else if (moneyS.length() < 5) {
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            } else {
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            moneyView.setText(moneyS);
        }
        titleView.setText(StringUtil.setQuanTypeText(mContext, item.getType(), item.getTitle()));
        String infoS = item.getUsageRule();
        LogUtil.d("### infoS =" + infoS);
        if (!TextUtils.isEmpty(infoS)) {
            // Opening paragraph tags are dropped, closing ones become line breaks, and one
            // trailing break is trimmed, so "<p>a</p><p>b</p>" shows "a" and "b" on two lines.
            infoS = infoS.replaceAll("<p>", "");
            infoS = infoS.replaceAll("</p>", "\n");
            if (infoS.endsWith("\n"))
                infoS = infoS.substring(0, infoS.length() - 1);
        }
        LogUtil.d("### infoS =" + infoS + "  </p> <p>");
        infoView.setText(infoS);
        // The date range is shown only when both start and end are non-zero; otherwise a fixed
        // text is shown.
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
        // A positive use-limit amount is shown as the threshold; zero or an unreadable value gets
        // a fixed text.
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
        // tv_desc_info is the same view as infoView. Its expanded state lives only in the view and
        // is not reset here, so a reused row keeps it.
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

        // curIndex is first set from the preselected id in the constructor; binding the matching
        // row copies its position in again.
        if (!TextUtils.isEmpty(lastSelectedId)) {
            if (item.getId().equals(lastSelectedId)) {
                curIndex = helper.getAdapterPosition();
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
        } else {
            // Used once the preselected id is gone, so the check mark follows curIndex.
            if (helper.getAdapterPosition() == curIndex) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
        }


    }
}
