/*
 * Renders the after-sale progress timeline, one row per deal record. Each row shows a date and a
 * time split from the record's timestamp, a status label, a result tag when the status is "3", a
 * refunded amount when the status is "5", the handler's name and an expected wait tip. It also
 * sets a dot style for the last record and connector lines sized to the row's content. A refund
 * confirmation button appears only in the row at position 2 of a non-old flow whose isConfirm is
 * "0", and it opens RefundConfirmFormActivity for the stored id.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.ComplaintTaskData;
import com.evtavan.hy.ui.activity.RefundConfirmFormActivity;
import com.evtavan.hy.util.DataUtils;
import com.evtavan.hy.util.DateUtils;

import java.util.List;

/**
 * 申请售后进度adapter
 */
public class MarkInfoAdapter extends BaseQuickAdapter<ComplaintTaskData.complaintTaskInfo.DealRecordArrayListBean, BaseViewHolder> {

    /**
     * Compared with "0" to decide whether the confirmation button shows.
     */
    private String isConfirm;
    /**
     * Passed to RefundConfirmFormActivity.start when the confirmation button is tapped.
     */
    private String id;
    /**
     * When true, the confirmation button is hidden on every row.
     */
    private boolean isOld;

    public MarkInfoAdapter(List<ComplaintTaskData.complaintTaskInfo.DealRecordArrayListBean> data, String id, String isConfirm, boolean isOld) {
        super(R.layout.item_mark_info, data);
        this.id = id;
        this.isConfirm = isConfirm;
        this.isOld = isOld;
    }

    /**
     * Does not call notifyDataSetChanged, so rows that are already bound keep their old button
     * state until they are bound again.
     */
    public void setParameter(String id, String isConfirm, boolean isOld) {
        this.isConfirm = isConfirm;
        this.isOld = isOld;
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintTaskData.complaintTaskInfo.DealRecordArrayListBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvTime = helper.getView(R.id.tv_time);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        ImageView ivDot = helper.getView(R.id.iv_dot);
        View vTopLine = helper.getView(R.id.v_top_line);
        View vDownLine = helper.getView(R.id.v_down_line);
        TextView tvProgressSale = helper.getView(R.id.tv_progress_sale);
        TextView tvProgressTag = helper.getView(R.id.tv_progress_tag);
        TextView tvSalePrice = helper.getView(R.id.tv_sale_price);
        TextView tvChangePeople = helper.getView(R.id.tv_change_people);
        LinearLayout llSaleTip = helper.getView(R.id.ll_sale_tip);
        TextView tvTextProgress = helper.getView(R.id.tv_text_progress);
        TextView tvSureRefund = helper.getView(R.id.tv_sure_refund);
        // Both conditions must hold, and the position must equal 2, which is the third row. Every
        // other row sets GONE explicitly so a recycled view does not keep a visible button.
        if (!isOld && (helper.getPosition() == 2)) {
            tvSureRefund.setVisibility("0".equals(isConfirm) ? View.VISIBLE : View.GONE);
        }else {
            tvSureRefund.setVisibility(View.GONE);
        }
        // The listener is attached to every row, but it can only fire where the button is visible.
        tvSureRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefundConfirmFormActivity.start(mContext, id);
            }
        });
        // The timestamp is formatted as "MM-dd HH:mm:ss" and split on the space; "03-15 10:20:30"
        // gives "03-15" for the date and "10:20:30" for the time. With an empty timestamp, both
        // views are left untouched.
        if (!TextUtils.isEmpty(item.getComplaintTime())) {
            String complaintTime = DateUtils.stampToDate(item.getComplaintTime(), "MM-dd HH:mm:ss");
            String[] split = complaintTime.split(" ");
            if (split.length > 1) {
                tvDate.setText(split[0]);
                tvTime.setText(split[1]);
            }
        }
        // Status values other than "1" through "5" match no case, and the label, tag and price
        // views are left as they were.
        switch (item.getComplaintDealStatus()) {
            // 1.提交申请 2.申请已受理 3.处理完成 4.退款审核通过 5.退款完成
            case "1":
                tvProgressSale.setText("提交申请");
                tvProgressTag.setVisibility(View.GONE);
                tvSalePrice.setVisibility(View.GONE);
                break;
            case "2":
                tvProgressSale.setText("申请已受理");
                tvProgressTag.setVisibility(View.GONE);
                tvSalePrice.setVisibility(View.GONE);
                break;
            case "3":
                tvProgressSale.setText("处理完成");
                tvSalePrice.setVisibility(View.GONE);
                // The result status picks the tag. "1" also renames the main label to "处理结果" and
                // uses a white background with red text. "2" through "5" share the normal
                // complaint background with green text. "6" and any other value hide the tag.
                String resultStatus = item.getResultStatus();
                switch (resultStatus) {
                    case "1":
                        tvProgressTag.setText("退款");
                        tvProgressSale.setText("处理结果");
                        tvProgressTag.setBackgroundResource(R.color.white);
                        tvProgressTag.setTextColor(ContextCompat.getColor(mContext, R.color.miaosha_red));
                        tvProgressTag.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tvProgressTag.setText("降班");
                        tvProgressTag.setBackgroundResource(R.drawable.bg_complaint_normal);
                        tvProgressTag.setTextColor(ContextCompat.getColor(mContext, R.color.green_mianfei));
                        tvProgressTag.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        tvProgressTag.setText("休学");
                        tvProgressTag.setBackgroundResource(R.drawable.bg_complaint_normal);
                        tvProgressTag.setTextColor(ContextCompat.getColor(mContext, R.color.green_mianfei));
                        tvProgressTag.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        tvProgressTag.setText("重修");
                        tvProgressTag.setBackgroundResource(R.drawable.bg_complaint_normal);
                        tvProgressTag.setTextColor(ContextCompat.getColor(mContext, R.color.green_mianfei));
                        tvProgressTag.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        tvProgressTag.setText("转课");
                        tvProgressTag.setBackgroundResource(R.drawable.bg_complaint_normal);
                        tvProgressTag.setTextColor(ContextCompat.getColor(mContext, R.color.green_mianfei));
                        tvProgressTag.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        tvProgressTag.setVisibility(View.GONE);
                        break;
                    default:
                        tvProgressTag.setVisibility(View.GONE);
                        break;
                }
                break;
            case "4":
                tvProgressSale.setText("退款审核通过");
                tvProgressTag.setVisibility(View.GONE);
                tvSalePrice.setVisibility(View.GONE);
                break;
            case "5":
                tvProgressSale.setText("退款完成");
                // The refund amount is formatted by DataUtils.mToFormat and wrapped in the
                // refunded-amount text. Without an amount, the price line is hidden.
                if (!TextUtils.isEmpty(item.getRefundAmount())) {
                    tvSalePrice.setText("(已退金额" + DataUtils.mToFormat(item.getRefundAmount()) + "元)");
                    tvSalePrice.setVisibility(View.VISIBLE);
                } else {
                    tvSalePrice.setVisibility(View.GONE);
                }
                tvProgressTag.setVisibility(View.GONE);
                break;
        }
        // Only the first row hides the top connector, so the timeline starts at the first dot.
        if (helper.getAdapterPosition() == 0) {
            vTopLine.setVisibility(View.GONE);
        } else {
            vTopLine.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getDealNick())) {
            tvChangePeople.setVisibility(View.GONE);
        } else {
            tvChangePeople.setVisibility(View.VISIBLE);
            tvChangePeople.setText("当前处理人：" + item.getDealNick());
        }

        if (TextUtils.isEmpty(item.getExpectedWaitTime())) {
            llSaleTip.setVisibility(View.GONE);
        } else {
            llSaleTip.setVisibility(View.VISIBLE);
            tvTextProgress.setText(item.getExpectedWaitTime());
        }

        // The last record gets the blue dot and the darker label color, and every other record
        // gets the normal dot and grey text.
        if (item.isLastOne()) {
            ivDot.setImageResource(R.drawable.dot_blue_salel);
            tvProgressSale.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
        } else {
            ivDot.setImageResource(R.drawable.dot_normal_sale);
            tvProgressSale.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hui));
        }
        // This runs after the tip and handler visibility is set above, because it reads that
        // visibility. The line is dp64 tall when both are visible and dp34 otherwise.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vDownLine.getLayoutParams();
        if (llSaleTip.getVisibility() == View.VISIBLE && tvChangePeople.getVisibility() == View.VISIBLE) {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp64);
        } else {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp34);
        }
        vDownLine.setLayoutParams(layoutParams);
        vDownLine.setVisibility(View.VISIBLE);
    }
}
