/*
 * Shows a flat list of answer options and highlights the single option whose id matches a selected
 * id set from outside. The selection lives only in mSelectedId; setting it or replacing the data
 * calls notifyDataSetChanged so the visible rows restyle. Each row is restyled on every bind, so
 * recycled views never keep an old highlight.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.response.YinDaoAnswerBean;

import java.util.ArrayList;
import java.util.List;

public class FirstAnswerAdapter extends BaseAdapter {

    private Context mContext;
    private List<YinDaoAnswerBean> mDatas;
    private LayoutInflater mInflater;
    private String mSelectedId;

    public FirstAnswerAdapter(Context context, List<YinDaoAnswerBean> datas) {
        // A null list is replaced by an empty one here and in setDatas, so mDatas is never null
        // after construction.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mContext = context;
        mDatas = datas;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated with the parent passed in and attachToRoot set to false, so the
            // layout's own parameters are kept. The view holder is stored in the tag for reuse.
            convertView = mInflater.inflate(R.layout.item_first_answers, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        YinDaoAnswerBean item = mDatas.get(position);

        // With no selected id set (null), equals returns false for every item, so no row is
        // highlighted.
        if (item.getId().equals(mSelectedId)){
            viewHolder.content_layout.setBackgroundResource(R.drawable.bg_4d3bf5_conner_5dp);
            viewHolder.answer_title.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            viewHolder.content_layout.setBackgroundResource(R.drawable.bg_f7f6fc_conner_5dp);
            viewHolder.answer_title.setTextColor(mContext.getResources().getColor(R.color.get_text));
        }
        viewHolder.answer_title.setText(item.getName());
        return convertView;
    }

    public void setDatas(List<YinDaoAnswerBean> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Stores the id to highlight and refreshes the list. Only rows whose item id equals it use the
     * selected background and white text.
     */
    public void setmSelectedId(String mSelectedId) {
        this.mSelectedId = mSelectedId;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView answer_title;
        LinearLayout content_layout;

        public ViewHolder(View view) {
            answer_title =  view.findViewById(R.id.answer_title);
            content_layout = view.findViewById(R.id.content_layout);
        }
    }


}
