/*
 * Binds each enrolled-course row in a swipeable list. convert fills the cover, title, start-time
 * label and chapter count, then calls checkProce, which overwrites some of those labels by course
 * type, placement status and shelf status. The order matters: checkProce must run after convert's
 * defaults so its overrides win. The row's delete button reports the tapped row's adapter position
 * to the onSwipeListener that was last set, and taps do nothing while no listener is set.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.UIUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.renlerio.common.domain.CourseTable;

import java.util.List;

public class ApplyDeletePullToRefreshAdapter extends BaseQuickAdapter<CourseTable, BaseViewHolder> {
    /**
     * Listener notified when the delete button is tapped; null until setOnDelListener is called.
     */
    private onSwipeListener mOnSwipeListener;
    public ApplyDeletePullToRefreshAdapter(Context context, List<CourseTable> data) {
        super(R.layout.item_message_swipe, data);
        // Fills the base adapter's mContext, which checkProce uses to load the icon drawables.
        this.mContext = context;
    }

    /**
     * Applies type-specific labels, icons and the delete-button colour. It runs after convert's
     * defaults, so any text set here replaces them. Courses whose type code is "5310" get the VIP
     * styling; every other code falls to the open-course branch.
     */
    private void checkProce(CourseTable studyCourseBean, BaseViewHolder baseViewHolder) {
        TextView tvType = baseViewHolder.getView(R.id.tv_type);
        ImageView ivIcon1 = baseViewHolder.getView(R.id.iv_icon1);
        ImageView ivIcon2 = baseViewHolder.getView(R.id.iv_icon2);
        if (studyCourseBean.getTypeDicFk().equals("5310")) {
            //单独逻辑 处理分班状态和上下架状态
            if ("1".equals(studyCourseBean.getPlacementStatus())) {
                // Placement status "1" replaces the period and the start-time text and clears the
                // chapter count, whatever convert wrote there.
                baseViewHolder.setText(R.id.tv_period, "待分班   ");
                baseViewHolder.setText(R.id.tv_update, "时间待定");
                baseViewHolder.setText(R.id.tv_count, "");
            }else {
                // Shelf code "1411" clears the count and update labels and shows the unshelved
                // label in the period slot instead of the period number.
                if ("1411".equals(studyCourseBean.getUnshelveDicFk())) {
                    baseViewHolder.setText(R.id.tv_count, "");
                    baseViewHolder.setText(R.id.tv_period, "已下架");
                    baseViewHolder.setText(R.id.tv_update, "");
                }else{
                    // For example, a period of 3 gives "3期" followed by padding spaces.
                    baseViewHolder.setText(R.id.tv_period, studyCourseBean.getPeriod() + "期   ");
                }
            }

            ivIcon1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.vip_1));
            ivIcon2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.vip_2));
            tvType.setText("VIP课");
            baseViewHolder.setBackgroundColor(R.id.btnDelete,
                    ContextCompat.getColor(UIUtils.getContext(),
                            R.color.youhui_hui));
        } else {
            // 公开课
            baseViewHolder.setText(R.id.tv_period, "");
            ivIcon1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gkk_1));
            ivIcon2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gkk_2));
            tvType.setText("公开课");
            baseViewHolder.setBackgroundColor(R.id.btnDelete,
                    ContextCompat.getColor(UIUtils.getContext(),
                            R.color.price));
            // 检测上下架状态
            if ("1411".equals(studyCourseBean.getUnshelveDicFk())) {
                baseViewHolder.setText(R.id.tv_count, "");
                baseViewHolder.setText(R.id.tv_period, "已下架");
                baseViewHolder.setText(R.id.tv_update, "");
            }
        }
    }

    /**
     * Row callbacks, each given the row's adapter position.
     */
    public interface onSwipeListener {
        void onDel(int pos);
        void onTop(int pos);
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final CourseTable item) {

        ((SwipeMenuLayout) helper.itemView).setIos(false).setLeftSwipe(true);

        PicassoHelp.initDefaultImage(item.getCover(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_head, item.getTitle());
        // An empty or null chapter number counts as 0, so the row reads "更新了0节". Non-numeric text
        // makes Integer.parseInt throw NumberFormatException.
        int updateCount = TextUtils.isEmpty(item.getEndChapterNumber())?0:Integer.parseInt(item.getEndChapterNumber());

        // Class status "3" takes precedence over any start time. Otherwise a non-empty timestamp
        // is formatted by DateUtils, and a null or empty one shows the time-to-be-decided label.
        if("3".equals(item.getClassStatus())){
            helper.setText(R.id.tv_update, "已结束");
        }else{
            if(item.getStartTime()!=null){
                if(!"".equals(item.getStartTime())){
                    helper.setText(R.id.tv_update, DateUtils.stampToDate(item.getStartTime())+"开课");
                }else {
                    helper.setText(R.id.tv_update, "时间待定");
                }
            }else {
                helper.setText(R.id.tv_update, "时间待定");
            }
        }
        helper.setText(R.id.tv_count, "更新了" + updateCount + "节");
        checkProce(item, helper);
        // Live status "6101" shows the live badge. Any other value hides it, so a recycled row
        // does not keep a stale badge.
        if(item.getLiveStatusDicFk().equals("6101")){
            helper.getView(R.id.rl_live_status).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.rl_live_status).setVisibility(View.GONE);
        }
        Button btnDelete =
                helper.getView(R.id.btnDelete);
        btnDelete.setText("取消报名");

        helper.getView(R.id.btnDelete)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnSwipeListener != null) {
                            // The position is read when the tap happens, not when the row is
                            // bound, so it still matches the row after items above it are inserted
                            // or removed.
                            mOnSwipeListener.onDel(helper.getAdapterPosition());
                        }
                    }
                });

    }

}
