/*
 * Lists instalment plans as selectable rows showing the amount per period, the number of periods
 * and a service charge note. The selected look of a row comes from each item's own flag, so the
 * caller updates the flags and refreshes the list. Tapping a row only reports its position through
 * the listener set with setOnItemPayClickListener.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;

import java.util.List;

public class PayPeriodSelectAdapter extends BaseQuickAdapter<OrderPayHuaBeiInfo.ListBean, BaseViewHolder> {
    List<OrderPayHuaBeiInfo.ListBean> list;
    Context context;
    private OnPayClickListener mOnItemClickListener;
    public PayPeriodSelectAdapter(List<OrderPayHuaBeiInfo.ListBean> data, Context context) {
        super(R.layout.item_popu_pay, data);
        list= data;
        this.context= context;
    }
    /**
     * Replaces the shown plans through the library's setNewData, which swaps in the new data and
     * redraws the list.
     */
    public void setDatas(List<OrderPayHuaBeiInfo.ListBean> mData){
        list= mData;
        setNewData(mData);
    }
    /********************************
     * 支付
     ********************************/
    public interface OnPayClickListener {
        void onItemClick(int position);
    }
    public void setOnItemPayClickListener(OnPayClickListener listener) {
        mOnItemClickListener = listener;
    }
    @Override
    protected void convert(final BaseViewHolder helper, OrderPayHuaBeiInfo.ListBean item) {
        ImageView iv_select=helper.getView(R.id.iv_select);
        // A new listener is attached on every bind and reads the holder position at tap time, so a
        // recycled row reports the item it currently shows.
        helper.getView(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    int position = helper.getAdapterPosition();
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        // For example, an instalment price of "100.00" over "3" periods renders as ¥100.00 x 3
        // followed by the period suffix.
        helper.setText(R.id.tv_period,String.format("还款方式：¥%s x %s期", item.getFenQiPrice(), item.getPriodNum()));
        // A null, empty, zero or negative charge falls into the no-fee branch; only a charge above
        // 0 is shown per period.
        if (!TextUtils.isEmpty(item.getServiceCharge()) && Double.parseDouble(item.getServiceCharge()) > 0) {
            helper.setText(R.id.tv_period_desc,String.format("含手续费¥%s /期", item.getServiceCharge()));
            helper.setTextColor(R.id.tv_period_desc, ContextCompat.getColor(mContext, R.color.youhui_hui));

        } else {
            helper.setText(R.id.tv_period_desc,"免手续费");
            helper.setTextColor(R.id.tv_period_desc, ContextCompat.getColor(mContext, R.color.cate_course_price));
        }

        if(item.isSelectFenQi()){
            iv_select.setImageResource(R.mipmap.popu_pay_select);
            helper.setTextColor(R.id.tv_period, ContextCompat.getColor(mContext, R.color.cate_blue));
        }else {
            iv_select.setImageResource(R.mipmap.popu_pay_unselect);
            helper.setTextColor(R.id.tv_period, ContextCompat.getColor(mContext, R.color.black_30));
        }
    }
}
