/*
 * A list adapter that lets TAdapter build each row, then gives every row's view holder the same
 * SystemMessageListener.
 */
package com.evtavan.hy.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtavan.hy.im.viewholder.SystemMessageViewHolder;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

public class SystemMessageAdapter extends TAdapter {
    private SystemMessageViewHolder.SystemMessageListener systemMessageListener;

    public SystemMessageAdapter(Context context, List<?> data, TAdapterDelegate delegate, SystemMessageViewHolder.SystemMessageListener systemMessageListener) {
        super(context, data, delegate);
        this.systemMessageListener = systemMessageListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // TAdapter and its delegate create or reuse the row view and set its tag; the cast below
        // needs that tag to be a SystemMessageViewHolder.
        View view = super.getView(position, convertView, parent);

        // The listener is set again on every call, so recycled rows get it too; a null listener
        // leaves holders untouched.
        if (systemMessageListener != null) {
            SystemMessageViewHolder fmVh = (SystemMessageViewHolder)view.getTag();

            fmVh.setListener(systemMessageListener);
        }

        return view;
    }
}
