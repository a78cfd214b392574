/*
 * Binds each refund course row of a RecyclerView: the one-based row number follows the "课程" prefix
 * after going through StringUtil.numberToChinese, and the title, paid amount and consumed amount
 * come from the row's RefundCourseDTOSBean.
 */
package com.evtavan.hy.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.QryRefundInventoryBean;
import com.evtavan.hy.util.StringUtil;

import java.util.List;

public class RefundCourseAdapter extends BaseQuickAdapter<QryRefundInventoryBean.DataBean.RefundCourseDTOSBean,BaseViewHolder> {

    public List<QryRefundInventoryBean.DataBean.RefundCourseDTOSBean> mTmpList;
    public RefundCourseAdapter(Context context, List<QryRefundInventoryBean.DataBean.RefundCourseDTOSBean> data) {
        super(R.layout.item_refund_course, data);
        // Keeps the same list reference that was handed to the base adapter.
        mTmpList = data;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QryRefundInventoryBean.DataBean.RefundCourseDTOSBean item) {
        // getPosition() is the holder's zero-based layout position, so the first row passes 1 and
        // the third passes 3 to numberToChinese.
        helper.setText(R.id.tv_index,"课程"+StringUtil.numberToChinese(helper.getPosition()+1));
        helper.setText(R.id.tv_course,item.getTitle());
        helper.setText(R.id.tv_has_pay,"已付金额  ￥"+item.getCoursePrice());
        helper.setText(R.id.tv_has_use,"￥"+item.getConsumptionMoney());
    }
   
   

}
