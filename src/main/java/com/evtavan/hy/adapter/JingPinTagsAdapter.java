/*
 * Shows a list of tag strings, each bound as plain text into one tag item view from its own item
 * layout.
 */
package com.evtavan.hy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;

import java.util.List;

public class JingPinTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public JingPinTagsAdapter(List<String> data) {
        super(R.layout.item_jingpin_tags, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
