/*
 * Backs a grid of buttons labelled from a list of strings, reusing cells through a tagged
 * ViewHolder. Each cell's delete button posts a sticky EventBus string built from the cell
 * position, for some subscriber to act on.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.evtavan.hy.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainGridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mList;

    public MainGridAdapter(Context mContext, ArrayList<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of reading from a null list.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout parameters of the item root from XML
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_item1, null, false);
            holder.delete = convertView.findViewById(R.id.gridview_item_delete);
            holder.button = convertView.findViewById(R.id.main_gv_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.button.setText(mList.get(position));
        // The listener is set again on every call so that a recycled cell posts its current
        // position. For example, position 3 posts "3#biedazi". Because the event is sticky, a
        // subscriber that registers later still receives the last one.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                使用EventBus发送一个带位置的粘性信息
                 */
                EventBus.getDefault().postSticky(position+"#biedazi");
            }
        });
        return convertView;
    }

    /**
     * Cached on the cell with setTag so findViewById runs only when a cell is first inflated.
     */
    public static class ViewHolder {
        Button delete;
        Button button;
    }


}
