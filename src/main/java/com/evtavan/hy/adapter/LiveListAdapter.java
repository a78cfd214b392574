/*
 * Binds upcoming live chapter rows in one of three styles: no start time, live now, or scheduled
 * with a time. Tapping a row passes its live flag to the callback given at construction. The title
 * gets a position-based index prefix in the two timed styles only.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.domain.NextLiveChapter;
import com.evtavan.hy.util.DateUtils;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<NextLiveChapter, BaseViewHolder> {
    private LiveChapterCallBack mCallBack;


    public LiveListAdapter(List<NextLiveChapter> liveChapters, final LiveChapterCallBack mCallBack) {
        super(R.layout.item_live_list, liveChapters);
        this.mCallBack = mCallBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, final NextLiveChapter item) {
        View contailer = holder.getView(R.id.contailer);
        ImageView iv_zhibo_bg = holder.getView(R.id.iv_zhibo_bg);
        TextView tv_title = holder.getView(R.id.tv_title);
        contailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback must be non-null, because every row click calls it.
                mCallBack.onLiveItemClick(item.isLiveIng());
            }
        });


        // The plain title set here is kept only by the early-return branch; the timed branches
        // overwrite it with an indexed one.
        holder.setText(R.id.tv_title, item.getNextChapterName());
        // Without a start time, the row keeps the plain title with no index prefix, and gets the
        // plain style with no time or live tag.
        if (TextUtils.isEmpty(item.getNextStartTime())) {
            contailer.setBackgroundResource(R.drawable.bg_0d303943_conner_5dp);
            holder.getView(R.id.time_layout).setVisibility(View.GONE);
            holder.getView(R.id.rl_live_tag).setVisibility(View.GONE);
            iv_zhibo_bg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_zhibo_unlive));
            tv_title.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            return;
        }
        // The same view as contailer, cast to RelativeLayout, so the layout's container must be a
        // RelativeLayout or the cast throws.
        RelativeLayout contailerL = holder.getView(R.id.contailer);
        RelativeLayout rl_live_tag = holder.getView(R.id.rl_live_tag);
        LinearLayout time_layout = holder.getView(R.id.time_layout);
        // A live row gets the blue background and live tag and hides the time, while a scheduled
        // row shows its start formatted as "MM-dd HH:mm".
        if (item.isLiveIng()) {
            contailerL.setBackgroundResource(R.drawable.bg_1a3073f4_conner_5dp);
            time_layout.setVisibility(View.GONE);
            rl_live_tag.setVisibility(View.VISIBLE);
            iv_zhibo_bg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.living_bg));
            tv_title.setTextColor(mContext.getResources().getColor(R.color.blue_code));

        } else {
            contailerL.setBackgroundResource(R.drawable.bg_0d303943_conner_5dp);
            time_layout.setVisibility(View.VISIBLE);
            rl_live_tag.setVisibility(View.GONE);
            holder.setText(R.id.tv_time, DateUtils.stampToDate(item.getNextStartTime(), "MM-dd HH:mm"));
            iv_zhibo_bg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_zhibo_unlive));
            tv_title.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
        }
        // The suffix is always ".1 ", so position 2 gives the prefix " 3.1 ".
        String indexName = "." + 1 + " ";

        String chapterIndexName = " " + (holder.getAdapterPosition() + 1) + indexName;

        holder.setText(R.id.tv_title, chapterIndexName + item.getNextChapterName());
    }

    public interface LiveChapterCallBack {
        void onLiveItemClick(boolean isLive);
    }
}
