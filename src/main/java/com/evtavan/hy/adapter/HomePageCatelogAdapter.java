/*
 * Supplies an AdapterView with one text cell per Category and highlights the cells whose id is in
 * the current selection list. getView reuses convertView through a ViewHolder stored as the view's
 * tag, and setCurSelectedId swaps the selection and redraws.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.renlerio.common.domain.Category;

import java.util.List;

public class HomePageCatelogAdapter extends BaseAdapter{

    private List<Category> listItems;
    private LayoutInflater inflater;
    private Context context;
    private List<String> curSelectedIds;

    /**
     * listItems is held as given, and getCount and getItem read it directly, so it must not be
     * null.
     */
    public HomePageCatelogAdapter(Context context, List<Category> listItems) {
        this.context = context;
        this.listItems = listItems;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder cHolder = null;
        Category category = listItems.get(position);
        // On first use the cell is inflated and its TextView cached in the tag; recycled views
        // skip both inflation and findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_cate_second_page_item, null);
            cHolder = new ViewHolder();
            cHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_grid_name);
            convertView.setTag(cHolder);
        } else {
            cHolder = (ViewHolder) convertView.getTag();
        }
        cHolder.tv_name.setText(category.getName());
        // A null selection list means nothing is selected. Each branch sets background, text
        // colour and typeface, so recycled cells carry no stale styling.
        if(curSelectedIds != null && curSelectedIds.contains(category.getId())) {
            cHolder.tv_name.setBackgroundResource(R.drawable.bg_3073f4_conner_5dp);
            cHolder.tv_name.setTextColor(context.getResources().getColor(R.color.white));
            cHolder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            cHolder.tv_name.setBackgroundResource(R.drawable.bg_f3f5f7_coner_5);
            cHolder.tv_name.setTextColor(context.getResources().getColor(R.color.gray_545c6a));
            cHolder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return convertView;
    }

    /**
     * Stores the given list itself, not a copy, then redraws the cells; passing null clears all
     * highlighting.
     */
    public void setCurSelectedId(List<String> newCurCateId) {
        this.curSelectedIds = newCurCateId;
        notifyDataSetChanged();
    }

    private class ViewHolder {

        TextView tv_name;

    }

}
