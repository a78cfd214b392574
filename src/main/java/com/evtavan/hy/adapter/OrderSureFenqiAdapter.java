/*
 * Lists the periods of one instalment method as labels of the form "N期" and marks the entry whose
 * id equals the selected id; a caller that changes the id with setSelectId must then refresh this
 * adapter for the marks to redraw.
 */
package com.evtavan.hy.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;

import java.util.List;

public class OrderSureFenqiAdapter extends BaseQuickAdapter<OrderPayHuaBeiInfo.ListBean, BaseViewHolder> {

    private String mSelectId= "";

    public OrderSureFenqiAdapter(List<OrderPayHuaBeiInfo.ListBean> data, String selectId) {
        super(R.layout.item_pay_fenqi, data);
        mSelectId = selectId;

    }

    public String getSelectId() {
        return mSelectId;
    }

    public void setSelectId(String mSelectId) {
        this.mSelectId = mSelectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPayHuaBeiInfo.ListBean item) {

        TextView tvPeriod = helper.getView(R.id.tv_period);
        tvPeriod.setText(String.format("%s期", item.getPriodNum()));
        // Exact id match: a null or unmatched selected id leaves every label unselected, and each
        // item needs a non-null id.
        if (item.getId().equals(mSelectId)) {
            tvPeriod.setSelected(true);
        } else {
            tvPeriod.setSelected(false);
        }
    }

}
