/*
 * Shows member names in a grid, one inflated cell per String, with the name written into the
 * cell's text view. Cells are recycled through a holder kept in the view's tag. setDatas swaps in
 * a new list and refreshes the grid.
 */
package com.evtavan.hy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavan.hy.R;

import java.util.List;

public class ImMembersAdapter extends BaseAdapter {

    private Activity context;
    private List<String> listItems;
    private LayoutInflater inflater;

    public ImMembersAdapter(Activity context, List<String> listItems) {
        this.context = context;
        this.listItems = listItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout_* attributes on the item root are not
            // applied.
            convertView = inflater.inflate(R.layout.members_gridview_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets recycled cells skip the view lookups on later
            // binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Of the three views the holder finds, only the name view is filled here.
        holder.tvName.setText(listItems.get(position));
        return convertView;
    }

    public void setDatas(List<String> listItems) {
        // A null list is ignored, so the old list stays and no refresh is triggered.
        if (listItems != null) {
            this.listItems = listItems;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the cell's child views once, when a cell is first inflated.
     */
    private class ViewHolder {

        TextView tvName;
        ImageView ivIcon;
        View containner;

        public ViewHolder(View container) {
            tvName = (TextView) container.findViewById(R.id.mine_bottom_tv);
            ivIcon = (ImageView) container.findViewById(R.id.mine_bottom_iv);
            containner = container.findViewById(R.id.mine_bottom_item_inner);
        }
    }

}
