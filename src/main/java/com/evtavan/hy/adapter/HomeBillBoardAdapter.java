/*
 * Renders each billboard as a card with a themed background, a title and a nested vertical list of
 * its courses. A look-all control opens BillBoardActivity for the billboard's channel. A type of
 * "1" picks one drawable, colour and title string; any other type, null included, picks the second
 * set. Only the last card's right margin is widened to the dp15 dimension. The layout's original
 * margin is saved in a view tag so that recycled cards can restore it.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeBillBoardListBean;
import com.evtavan.hy.ui.activity.BillBoardActivity;

import java.util.List;

public class HomeBillBoardAdapter extends BaseQuickAdapter<HomeBillBoardListBean.BillBoardBean, BaseViewHolder> {
    /**
     * The same list is passed to super; it is kept here so the last-position check can read its
     * size.
     */
    List<HomeBillBoardListBean.BillBoardBean> data;
    public HomeBillBoardAdapter(Context mContext, @Nullable List<HomeBillBoardListBean.BillBoardBean> data) {
        super(R.layout.item_billboard, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HomeBillBoardListBean.BillBoardBean item) {
        RecyclerView rvBillBoardCourse = holder.getView(R.id.rv_billboard_course);
        View llBgView = holder.getView(R.id.ll_bg);
        View llBottomBgView = holder.getView(R.id.ll_bottom_bg);
        // The literal is on the left of equals, so a null type falls to the second theme instead
        // of throwing.
        llBgView.setBackground("1".equals(item.getType())?mContext.getResources().getDrawable(R.drawable.boyin_bg):mContext.getResources().getDrawable(R.drawable.shengyue));
        llBottomBgView.setBackgroundColor("1".equals(item.getType())?mContext.getResources().getColor(R.color.red_e97373):mContext.getResources().getColor(R.color.red_e28767));
        rvBillBoardCourse.setBackgroundColor("1".equals(item.getType())?mContext.getResources().getColor(R.color.red_e97373):mContext.getResources().getColor(R.color.red_e28767));
        holder.setText(R.id.tv_title,"1".equals(item.getType())?mContext.getResources().getString(R.string.boying):mContext.getResources().getString(R.string.shenyue));

        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBillBoardCourse.setLayoutManager(manager);

        // A new inner adapter is made on each bind with an empty channelId; the billboard's
        // channel is used only by the look-all click.
        HomeBillBoardItemAdapter adapter = new HomeBillBoardItemAdapter(mContext,item.getCourseList(),"");
        rvBillBoardCourse.setAdapter(adapter);

        holder.getView(R.id.ll_look_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillBoardActivity.start(mContext,item.getChannelId());
            }
        });

        // Everything below is inside a catch-all, so a missing view, layout params of another type
        // or a null data list leaves the margin unchanged.
        try {
            View cardView = holder.getView(R.id.card_view);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
            // The tag, keyed by the card's own id, holds the margin from this view's first bind,
            // before any adjustment. Without it, a card that was once last would keep the wider
            // margin after recycling. Example: a layout margin of 8px is stored on the first bind.
            // If the view later binds the last position it gets dp15, and when it is rebound
            // elsewhere it goes back to 8px.
            Object originalRightMargin = cardView.getTag(R.id.card_view);
            if (originalRightMargin == null) {
                originalRightMargin = layoutParams.rightMargin;
                cardView.setTag(R.id.card_view, originalRightMargin);
            }
            // Example: with 3 billboards only holder position 2 matches data.size() - 1 and gets
            // the dp15 margin.
            if (holder.getPosition() == data.size() - 1) {
                layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp15);
            } else {
                layoutParams.rightMargin = (Integer) originalRightMargin;
            }
            cardView.setLayoutParams(layoutParams);
        }catch (Exception e){

        }
    }
}
