/*
 * Backs a dialog list of strings shown in item_new_link_normal_list rows. Binding depends only on
 * position: the first row's temp_bg gets a 20dp top margin and every other row is reset to 0, so
 * recycled rows don't keep the extra space. Any exception from the layout-params cast is caught
 * and the margin is left unchanged.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.util.DensityUtil;

import java.util.List;

public class DialogNewYunYingNormalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DialogNewYunYingNormalAdapter(Context context, List<String> datas) {
        super(R.layout.item_new_link_normal_list, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        View tempBg = helper.getView(R.id.temp_bg);
        try {
            if (helper.getAdapterPosition() == 0) {
                ((RelativeLayout.LayoutParams) tempBg.getLayoutParams()).topMargin = DensityUtil.dip2px(mContext, 20);
            } else {
                ((RelativeLayout.LayoutParams) tempBg.getLayoutParams()).topMargin = 0;
            }
        } catch (Exception e) {

        }


    }
}
