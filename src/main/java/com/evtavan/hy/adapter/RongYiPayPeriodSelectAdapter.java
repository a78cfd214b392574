/*
 * Lists installment period choices, one row per OrderPayHuaBeiInfo.ListBean. convert writes each
 * row's period and total-rate label, and it picks the icon and text color from the item's
 * isSelectFenQi flag. A tap on a row's click_layout hands the row's current adapter position to
 * the OnPayClickListener set through setOnItemPayClickListener. setDatas swaps in a new list and
 * redraws every row.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;

import java.util.List;

public class RongYiPayPeriodSelectAdapter extends BaseQuickAdapter<OrderPayHuaBeiInfo.ListBean, BaseViewHolder> {
    List<OrderPayHuaBeiInfo.ListBean> list;
    Context context;
    public RongYiPayPeriodSelectAdapter(List<OrderPayHuaBeiInfo.ListBean> list,Context context) {
        super(R.layout.item_popu_rongyi_pay, list);
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list field and the bound data, then refreshes the whole list.
     */
    public void setDatas(List<OrderPayHuaBeiInfo.ListBean> list) {
        this.list = list;
        setNewData(list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderPayHuaBeiInfo.ListBean item) {
        final ImageView ivSelect = (ImageView) helper.getView(R.id.iv_select);
        helper.getView(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null){
                    // The position is read when the tap happens, not when the row is bound, so it
                    // stays correct after rows move.
                    int adapterPosition = helper.getAdapterPosition();
                    mOnItemClickListener.onItemClick(adapterPosition);
                }
            }
        });

        // The rate is multiplied by 100 before concatenation, so a period of 12 with a rate of 0.5
        // shows "12/50.0% (总费率)".
        helper.setText(R.id.tv_period,item.getPriodNum()+"/"+item.getFeeRate()*100.0F+"% (总费率)");
        // Both branches set the icon and the color, so a recycled row never keeps the look of the
        // item it showed before.
        if (item.isSelectFenQi()){
            ivSelect.setImageResource(R.mipmap.popu_pay_select);
            helper.setTextColor(R.id.tv_period, ContextCompat.getColor(mContext,R.color.cate_blue));
        }else {
            ivSelect.setImageResource(R.mipmap.popu_pay_unselect);
            helper.setTextColor(R.id.tv_period, ContextCompat.getColor(mContext,R.color.black_30));
        }
    }

    public interface OnPayClickListener{
        void onItemClick(int position);
    }
    /**
     * Stays null until setOnItemPayClickListener is called, and taps are ignored while it is null.
     */
    private OnPayClickListener mOnItemClickListener = null;
    public void setOnItemPayClickListener(OnPayClickListener listener) {
        mOnItemClickListener = listener;
    }


}
