/*
 * Binds a label row of the contact list: convert fetches the tv_label TextView from the row holder
 * and sets it to the bean's getFirstChart() text. inflate must run before refresh, since refresh
 * writes to the view that inflate stores; convert keeps that order on every bind.
 */
package com.netease.nim.uikit.business.ait.selector.holder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.bean.AitContactBean;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

public class SimpleMvpLabelViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, AitContactBean> {
    private TextView textView;

    public SimpleMvpLabelViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    public void inflate(BaseViewHolder holder) {

        textView = holder.getView(R.id.tv_label);

    }

    public void refresh(String firstchart) {
        textView.setText(firstchart);
    }


    @Override
    public void convert(BaseViewHolder holder, AitContactBean data, int position, boolean isScrolling) {
        inflate(holder);
        refresh(data.getFirstChart());
    }
}
