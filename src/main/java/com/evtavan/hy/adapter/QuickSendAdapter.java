/*
 * Shows a list of plain strings, one per row, by writing each string into the desc text view of
 * the item_quick_send_list layout.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;

import java.util.List;

public class QuickSendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public QuickSendAdapter(Context mContext,@Nullable List<String> data) {
        super(R.layout.item_quick_send_list, data);
        // mContext is inherited from BaseQuickAdapter; it is set here so the caller's context is
        // held by the adapter from the moment it is built.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Rows are recycled, so the text is set on every bind and no earlier row's text remains.
        TextView desc = helper.getView(R.id.desc);
        desc.setText(item);
    }


}
