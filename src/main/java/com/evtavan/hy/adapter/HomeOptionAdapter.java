/*
 * Binds category option rows: each shows its name, and the item's isClick flag chooses between a
 * visible flag icon with get_text colour and a removed icon with youhui_hui colour.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HomeFootDataResponse;

import java.util.List;

public class HomeOptionAdapter extends BaseQuickAdapter<HomeFootDataResponse.Category, BaseViewHolder> {

    public HomeOptionAdapter(Context mContext, @Nullable List<HomeFootDataResponse.Category> data) {
        super(R.layout.item_home_option, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFootDataResponse.Category item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView ivFlag = helper.getView(R.id.iv_flag);
        // Both branches set icon visibility and text colour, so a recycled row never keeps the
        // previous item's styling.
        if (item.isClick()) {
            ivFlag.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.get_text));
        } else {
            ivFlag.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.youhui_hui));
        }
    }


}
