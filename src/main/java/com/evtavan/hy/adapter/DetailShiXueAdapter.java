/*
 * Feeds a ListView with numbered AuditionsVideo rows and highlights the row that is currently
 * playing. getView reuses recycled rows through a ViewHolder stored in the view tag. It numbers
 * each entry from its position and colors it by comparing its video id with playingVodId. Calling
 * setPlayingVodId or setDatas triggers notifyDataSetChanged, so the list redraws with the new
 * highlight or data.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.domain.AuditionsVideo;
import com.evtavan.hy.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailShiXueAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This may be null when passed to the constructor. getCount then reports 0, but getItem,
     * getVodId and getView assume a non-null list.
     */
    private List<AuditionsVideo> mDatas;
    private LayoutInflater mInflater;

    /**
     * Holds the id, as a string, of the video to highlight. Null or empty means no row is
     * highlighted.
     */
    private String playingVodId;

    public DetailShiXueAdapter(Context context, List<AuditionsVideo> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    public List<AuditionsVideo> getDatas(){
        return mDatas;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // The row view and its child lookups are built only once per recycled view; later calls
        // read the ViewHolder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_detail_shixue_list, parent, false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AuditionsVideo data = mDatas.get(position);
        // Every label ends in ".1", so position 0 reads "1.1" and position 4 reads "5.1".
        String sectionNumber = (position+1)+".1";
        viewHolder.courset_title.setText( sectionNumber+" "+data.getVedioName());
        // The stored time is multiplied by 1000 before formatting; a zero or negative time shows
        // the literal "0".
        if (data.getTime() > 0) {
            viewHolder.vod_time.setText(DateUtils.secToTimeDan(data.getTime() * 1000));
        } else {
            viewHolder.vod_time.setText("0");
        }

        // The numeric video id is turned into a string with "" + id so it can be compared with
        // playingVodId. The matching row shows the live tag in place of the duration, with a blue
        // title and background.
        if (!TextUtils.isEmpty(playingVodId) && playingVodId.equals("" + data.getVedioId())) {
            viewHolder.rl_live_tag.setVisibility(View.VISIBLE);
            viewHolder.vod_time.setVisibility(View.GONE);
            viewHolder.content_layout.setBackgroundResource( R.drawable.bg_1a3073f4_conner_5dp);
            viewHolder.courset_title.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
        } else {
            viewHolder.rl_live_tag.setVisibility(View.GONE);
            viewHolder.vod_time.setVisibility(View.VISIBLE);
            viewHolder.content_layout.setBackgroundResource( R.drawable.bg_0d303943_conner_5dp);
            viewHolder.courset_title.setTextColor(mContext.getResources().getColor(R.color.get_text));
        }
        return convertView;
    }

    public int getVodId(int position){
        return  mDatas.get(position).getVedioId();
    }

    public void setDatas(List<AuditionsVideo> datas,int resetPosition) {
        // A null list is replaced by an empty one, so getCount and getView never see null after
        // this call.
        this.mDatas = datas == null ? new ArrayList<AuditionsVideo>() : datas;
        notifyDataSetChanged();
    }


    public void setPlayingVodId(String vodId) {
        this.playingVodId = vodId;
        notifyDataSetChanged();
    }

    @Override
    public AuditionsVideo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable across data changes.
        return position;
    }

    private class ViewHolder {

        /**
         * 课件名字
         */
        TextView courset_title;

        /**
         * 课件的学习百分比视图
         */
        RelativeLayout parcent_view;

        TextView vod_time;

        RelativeLayout rl_live_tag;

        LinearLayout content_layout;

        public ViewHolder(View view) {

            vod_time = (TextView) view.findViewById(R.id.vod_time);

            courset_title = (TextView) view.findViewById(R.id.courset_title);
            parcent_view = (RelativeLayout) view.findViewById(R.id.parcent_view);

            rl_live_tag = (RelativeLayout) view.findViewById(R.id.rl_live_tag);
            content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
        }
    }
}
