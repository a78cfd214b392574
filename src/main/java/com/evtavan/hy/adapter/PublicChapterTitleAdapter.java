/*
 * Renders the public course's chapter list as a numbered timeline, with connector lines above and
 * below each row except at the two ends. Each row shows its start as MM-dd HH:mm and is styled by
 * its live status. Only rows with status "6101" get the live tag and become clickable, reporting
 * their position to the listener given to setListener. All other rows show the scheduled time and
 * ignore taps.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.ChapterInfoItem;
import com.evtavan.hy.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录
 */

public class PublicChapterTitleAdapter extends BaseQuickAdapter<ChapterInfoItem, BaseViewHolder> {

    /**
     * This hides the base adapter's context field; convert reads this one, which the constructor
     * sets.
     */
    private Context mContext;
    private int mCurIndex = -1;
    private OnItemClickListener mItemClickListener;

    public PublicChapterTitleAdapter(Context context, @Nullable List<ChapterInfoItem> data) {
        super(R.layout.item_chapter_title_free_list, data);
        this.mContext=context;
    }
    /**
     * Null input becomes an empty list, so later binding works on an empty list rather than on
     * null.
     */
    public void setDatas(List<ChapterInfoItem> mData){
        this.mData=mData;
        if(this.mData==null){
            this.mData=new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    /********************************
     * 播放的章节点击事件
     ********************************/
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChapterInfoItem item) {
        View iv_chapter_line_up = helper.getView(R.id.iv_chapter_line_up);
        View iv_chapter_line = helper.getView(R.id.iv_chapter_line);
        ImageView iv_live_tag = helper.getView(R.id.iv_live_tag);
        ImageView iv_live_tag_living = helper.getView(R.id.iv_live_tag_living);
        TextView tv_live_time = helper.getView(R.id.tv_live_time);//直播开始时间
        RelativeLayout rl_is_live=helper.getView(R.id.rl_is_live);
        RelativeLayout item_view=helper.getView(R.id.item_view);
        TextView tv_chapter_title=helper.getView(R.id.tv_chapter_title);
        int position=helper.getAdapterPosition();
        // The first row hides the upper connector and the last row hides the lower one, so a
        // single-row list hides both.
        if (position == 0) {
            iv_chapter_line_up.setVisibility(View.INVISIBLE);
        } else {
            iv_chapter_line_up.setVisibility(View.VISIBLE);
        }
        if (position == getItemCount() - 1) {
            iv_chapter_line.setVisibility(View.INVISIBLE);
        } else {
            iv_chapter_line.setVisibility(View.VISIBLE);
        }
        int num=position+1;
        // Numbers start at 1 and are padded below 10: position 0 reads "01 Title" and position 9
        // reads "10 Title".
        tv_chapter_title.setText(num<10?("0"+num+" "+item.getTitle()):(num+" "+item.getTitle()));
        // Date and time come from two separate stamps, so the label joins the start date as MM-dd
        // with the start time as HH:mm.
        tv_live_time.setText(DateUtils.stampToDate(item.getStartDate(), "MM-dd") + " " +
                DateUtils.stampToDate(item.getStartTime(), "HH:mm"));
        boolean isCan=false;
        // Any status other than "6101", including null, takes the else branch.
        if ("6101".equals(item.getLiveStatus())) {
            iv_live_tag.setVisibility(View.GONE);
            iv_live_tag_living.setVisibility(View.VISIBLE);
            rl_is_live.setVisibility(View.VISIBLE);
            tv_live_time.setVisibility(View.GONE);
            tv_chapter_title.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
            //直播中
            isCan=true;
        } else {
            iv_live_tag.setVisibility(View.VISIBLE);
            iv_live_tag_living.setVisibility(View.GONE);
            rl_is_live.setVisibility(View.GONE);
            tv_live_time.setVisibility(View.VISIBLE);
            tv_chapter_title.setTextColor(mContext.getResources().getColor(R.color.cateTextColor));
            //已回放或者未开播
            isCan=false;
        }
        // isCan is reassigned above, so the anonymous listener needs this final copy in order to
        // capture it.
        final boolean canClick=isCan;
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives this row's current adapter position.
                if(mItemClickListener!=null&&canClick){
                    mItemClickListener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
    }

}
