/*
 * Supplies NewModelDialogDetailResponse.YuYueData rows to a dialog list using the
 * item_dialog_yuyue layout through BaseQuickAdapter.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.NewModelDialogDetailResponse;

import java.util.List;

public class DialogYuYueAdapter extends BaseQuickAdapter<NewModelDialogDetailResponse.YuYueData, BaseViewHolder> {

    /**
     * The given context is kept in BaseQuickAdapter's inherited mContext field, where convert can
     * reach it.
     */
    public DialogYuYueAdapter(Context context, List<NewModelDialogDetailResponse.YuYueData> datas) {
        super(R.layout.item_dialog_yuyue, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewModelDialogDetailResponse.YuYueData item) {
        TextView timeTxt = helper.getView(R.id.tv_time);
    }
}
