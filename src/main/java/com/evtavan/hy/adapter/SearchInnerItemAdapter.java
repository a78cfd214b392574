/*
 * Adapter for a ranked list of course entries, used inside each card of SearchNewAdapter. getView
 * reuses convertView when one is given and keeps its found views in a ViewHolder stored as the
 * view's tag. It then sets the entry's title, its rank number and rank background, and a gap view
 * that is shown only for the last entry. getItemId returns 0 for every row.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.response.SearchMyInterestSubCourseResponse;
import com.evtavan.hy.customview.BrandTextView;

import java.util.List;

public class SearchInnerItemAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SearchMyInterestSubCourseResponse.CourseSimpleBean> mDatas;

    public SearchInnerItemAdapter(Context context, List<SearchMyInterestSubCourseResponse.CourseSimpleBean> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search_inner_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchMyInterestSubCourseResponse.CourseSimpleBean bean = mDatas.get(position);
        // An entry shows its title only when both its course id and title are non-empty; if either
        // is empty it shows the category name instead.
        if (!TextUtils.isEmpty(bean.getCourseId()) && !TextUtils.isEmpty(bean.getTitle())) {
            holder.title.setText(bean.getTitle());

        } else {
            holder.title.setText(bean.getCateName());
        }
        if (position==mDatas.size()-1) {
            holder.gap_view.setVisibility(View.VISIBLE);
        } else {
            holder.gap_view.setVisibility(View.GONE);
        }
        // The rank is the 1-based position as text, e.g. position 0 shows "1".
        holder.rank.setText(""+(position+1));

        // Positions 0, 1 and 2 each get their own background, and position 3 onward share
        // bg_gray_fourth. The background is set on every bind, so a reused row never keeps another
        // rank's background.
        switch (position){
            case 0:
                holder.rank.setBackgroundResource(R.drawable.bg_red_first);
                break;
            case 1:
                holder.rank.setBackgroundResource(R.drawable.bg_blue_second);
                break;
            case 2:
                holder.rank.setBackgroundResource(R.drawable.bg_yellow_third);
                break;
            default:
                holder.rank.setBackgroundResource(R.drawable.bg_gray_fourth);
                break;
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView title;
        private BrandTextView rank;
        private View gap_view;

        public ViewHolder(View convertView) {
            rank = convertView.findViewById(R.id.rank);
            title = convertView.findViewById(R.id.title);
            gap_view=convertView.findViewById(R.id.gap_view);
        }
    }
}
