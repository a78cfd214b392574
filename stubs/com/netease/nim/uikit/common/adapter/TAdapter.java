// Stand-in for NetEase NIM UIKit (not served by any registry): ListView adapter that builds rows with TViewHolders.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final List<T> items;
    private final TAdapterDelegate delegate;
    private final LayoutInflater inflater;
    private final Map<Class<?>, Integer> viewTypes = new HashMap<>();

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegate.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (getViewTypeCount() == 1) {
            return 0;
        }
        Class<?> cls = delegate.viewHolderAtPosition(position);
        Integer type = viewTypes.get(cls);
        if (type == null) {
            type = viewTypes.size();
            viewTypes.put(cls, type);
        }
        return type;
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            try {
                TViewHolder holder = delegate.viewHolderAtPosition(position).newInstance();
                holder.context = context;
                holder.adapter = this;
                view = holder.getView(inflater);
                view.setTag(holder);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        TViewHolder holder = (TViewHolder) view.getTag();
        holder.position = position;
        holder.refresh(getItem(position));
        return view;
    }
}
