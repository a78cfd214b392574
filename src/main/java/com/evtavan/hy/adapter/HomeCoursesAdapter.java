/*
 * Fills two-column grid cards for hot live courses with a cover, title, sign-up count, schedule
 * row and price. convert sets each card's margins from the parity of its position. It picks a
 * schedule mode from teaching method and live status and passes it to showLiveStatus. It then sets
 * the price area, which can override that mode for ended paid live courses. View references come
 * from the nested ViewHolder, whose fields are filled by the generated binding when it is
 * constructed.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeBottonInfoBean;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DataUtils;
import com.evtavan.hy.util.StringUtil;

import java.util.List;

public class HomeCoursesAdapter extends BaseQuickAdapter<HomeBottonInfoBean.HotLiveCoursesBean, HomeCoursesAdapter.ViewHolder> {

    public HomeCoursesAdapter(Context mContext, @Nullable List<HomeBottonInfoBean.HotLiveCoursesBean> mlist) {
        super(R.layout.card_item_course, mlist);
        this.mContext = mContext;
    }

    /**
     * @param status 1直播中  2 直播课 3 视频课 4全部到期
     */
    private void showLiveStatus(ViewHolder holder, int status) {
        // Mode 1 shows the live indicator and hides the time text. Modes 2 and 3 show the time
        // text and hide the indicator, and mode 3 also sets that text to 视频课. Mode 4 hides the
        // whole row. Any other value changes nothing.
        if (status == 1) {
            holder.rlNextChapterTime.setVisibility(View.VISIBLE);
            holder.llLiveStatus.setVisibility(View.VISIBLE);
            holder.tvNextChapterTime.setVisibility(View.GONE);
        } else if (status == 2) {
            holder.rlNextChapterTime.setVisibility(View.VISIBLE);
            holder.tvNextChapterTime.setVisibility(View.VISIBLE);
            holder.llLiveStatus.setVisibility(View.GONE);
        } else if (status == 3) {
            holder.rlNextChapterTime.setVisibility(View.VISIBLE);
            holder.tvNextChapterTime.setVisibility(View.VISIBLE);
            holder.tvNextChapterTime.setText("视频课");
            holder.llLiveStatus.setVisibility(View.GONE);
        } else if (status == 4) {
            holder.rlNextChapterTime.setVisibility(View.GONE);
            holder.tvNextChapterTime.setVisibility(View.GONE);
            holder.llLiveStatus.setVisibility(View.GONE);
        }
    }


    @Override
    protected void convert(ViewHolder holder, HomeBottonInfoBean.HotLiveCoursesBean value) {
        PicassoHelp.initIconImageTopCircular(value.getCover(), holder.ivCourseCover, 5);
        holder.tvTitle.setText(value.getTitle());
        holder.tvApply.setText(" " + value.getApplyNumNew());
        // The cast assumes the card's layout params are GridLayoutManager.LayoutParams; any other
        // kind throws ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.cardView.getLayoutParams();
        // Even adapter positions are laid out as the left column, with 14 dp outside and 7 dp
        // towards the middle; e.g. position 0 gives (0+1)%2 = 1, so left dp14 and right dp7. Odd
        // positions mirror this. Top is 0 and bottom dp14 for both.
        if ((holder.getAdapterPosition() + 1) % 2 == 1) {
            lp.setMargins((int) mContext.getResources().getDimension(R.dimen.dp14), 0, (int) mContext.getResources().getDimension(R.dimen.dp7), (int) mContext.getResources().getDimension(R.dimen.dp14));
        } else {
            lp.setMargins((int) mContext.getResources().getDimension(R.dimen.dp7), 0, (int) mContext.getResources().getDimension(R.dimen.dp14), (int) mContext.getResources().getDimension(R.dimen.dp14));
        }
        holder.cardView.setLayoutParams(lp);

        if ("8010".equals(value.getTeachingMethod())) {
            // Live status 6101 selects the live indicator (mode 1). Otherwise the next start time,
            // when present, becomes the schedule text (mode 2), and 待更新 is shown when it is
            // absent.
            if ("6101".equals(value.getLiveStatus())) {
                showLiveStatus(holder, 1);
            } else {
                if (!StringUtil.isEmpty(value.getNextStartTime())) {
                    String time = TimeUtils.millis2String(Long.valueOf(value.getNextStartTime()));
                    // Keeps characters from index 5 up to the last three, then swaps '-' for '.';
                    // under the library's default pattern this drops the year prefix and the
                    // seconds. A non-numeric nextStartTime makes Long.valueOf throw.
                    String nextLiveTime = time.substring(5, time.length() - 3).replaceAll("-", ".");
                    holder.tvNextChapterTime.setText(nextLiveTime + " 直播");
                } else {
                    holder.tvNextChapterTime.setText("待更新");
                }
                showLiveStatus(holder, 2);
            }
        } else {
            // Every teaching method other than 8010 is shown as a video course (mode 3).
            showLiveStatus(holder, 3);
        }

        // Course type 5311 is free, and tvActivity and the old price are hidden; every other type
        // shows ¥ and the price.
        if ("5311".equals(value.getCourseType())) {
            holder.tvType.setText("免费");
            holder.tvType.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_lu));
            holder.tvActivity.setVisibility(View.GONE);
            holder.tvOldPrice.setVisibility(View.GONE);
        } else {
            holder.tvType.setText("¥" + value.getPrice());
            holder.tvType.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hong));
            // A paid 8010 course with live status 6102 hides the schedule row, overriding the mode
            // chosen above.
            if ("6102".equals(value.getLiveStatus()) && "8010".equals(value.getTeachingMethod())) {
                showLiveStatus(holder, 4);
            }
            if ("true".equals(value.getDiscount())) {
                holder.tvActivity.setVisibility(View.VISIBLE);
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                // A discounted price must parse as a float or this throws. Values of 100000 and
                // above go through DataUtils.parseMoneyCount; e.g. "120000" takes that path, while
                // "999" is printed as it is.
                float price = Float.parseFloat(value.getPrice());
                if (price >= 100000) {
                    holder.tvOldPrice.setText("¥" + DataUtils.parseMoneyCount(price));
                } else {
                    holder.tvOldPrice.setText("¥" + value.getPrice());
                }
                // setFlags replaces all paint flags with anti-aliasing plus strike-through, so the
                // old price is drawn crossed out.
                holder.tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvActivity.setVisibility(View.GONE);
                holder.tvOldPrice.setVisibility(View.GONE);
            }
        }

    }

    /**
     * BaseQuickAdapter is typed on this holder. ButterKnife.bind in the constructor fills the
     * fields through the generated binding, which throws if any bound id is missing from the item
     * view.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_course_cover)
        public ImageView ivCourseCover;
        @BindView(R.id.tv_type)
        public TextView tvType;
        @BindView(R.id.tv_activity)
        public TextView tvActivity;
        @BindView(R.id.tv_old_price)
        public TextView tvOldPrice;
        @BindView(R.id.card_view)
        public LinearLayout cardView;
        @BindView(R.id.tv_next_chapter_time)
        public TextView tvNextChapterTime;
        @BindView(R.id.rl_next_chapter_time)
        public RelativeLayout rlNextChapterTime;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_apply)
        public TextView tvApply;
        @BindView(R.id.ll_live_status)
        public LinearLayout llLiveStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
