package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.renlerio.common.domain.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of sub-category names; a selected (clicked) category is drawn on the blue background.
 */
public class GridviewClassifyAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Category> mList;

    public GridviewClassifyAdapter(Context context, List<Category> list) {
        mContext = context;
        mList = list == null ? new ArrayList<Category>() : list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Category getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        if (convertView == null) {
            float d = mContext.getResources().getDisplayMetrics().density;
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            tv.setSingleLine();
            tv.setPadding(0, (int) (8 * d), 0, (int) (8 * d));
        }
        Category item = mList.get(position);
        tv.setText(item.getName());
        tv.setTextColor(item.isClick() ? 0xFF558FFF : 0xFF303943);
        tv.setBackgroundResource(item.isClick() ? R.drawable.classify_blue_bg : R.drawable.classify_gray_bg);
        return tv;
    }
}
