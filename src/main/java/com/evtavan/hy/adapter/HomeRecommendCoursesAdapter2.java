/*
 * Binds recommended-course cards in a two-column grid. Each bind loads the cover, writes the title
 * (with a tag when auditions is "1") and sets margins by column from the adapter position. It then
 * picks a schedule label from the teaching method and live status, and a price block from the
 * course type and discount flag. Every branch sets the visibility of each view it toggles, because
 * a recycled holder keeps whatever the previous course left.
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

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.RecommendCourseResponse;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DataUtils;
import com.evtavan.hy.util.StringUtil;

import java.util.List;

public class HomeRecommendCoursesAdapter2 extends BaseQuickAdapter<RecommendCourseResponse.Course, BaseViewHolder> {

    public HomeRecommendCoursesAdapter2(Context context, @Nullable List<RecommendCourseResponse.Course> data) {
        super(R.layout.card_item_course, data);
        // convert reads dimensions and colors through mContext, so it holds the context given
        // here.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCourseResponse.Course item) {

        PicassoHelp.initIconImageTopCircular(item.getCover(), (ImageView) helper.getView(R.id.iv_course_cover), 5);
        TextView tvType = helper.getView(R.id.tv_type);

        LinearLayout cardView = helper.getView(R.id.card_view);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        TextView tvActivity = helper.getView(R.id.tv_activity);

        RelativeLayout rlNextChapterTime = helper.getView(R.id.rl_next_chapter_time);
        TextView tvNextChapterTime = helper.getView(R.id.tv_next_chapter_time);
        TextView tvTitle = helper.getView(R.id.tv_title);

        // Only the exact string "1" gets the tagged title from StringUtil.setLookTagText; null or
        // any other value shows the plain course name.
        if ("1".equals(item.getAuditions())) {
            tvTitle.setText(StringUtil.setLookTagText(mContext, item.getCourseName()));
        } else {
            tvTitle.setText(item.getCourseName());
        }


        helper.setText(R.id.tv_apply, " " + item.getApplyNumNew());

        // The cast assumes a GridLayoutManager parent; under any other layout manager it throws
        // ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
        // Position 0 gives (0+1)%2 = 1 and takes the left-column margins (dp14 left, dp7 right);
        // position 3 gives 4%2 = 0 and takes the right-column ones (dp7 left, dp14 right). A
        // holder with no position (-1) gives 0 and falls into the right column.
        if ((helper.getAdapterPosition() + 1) % 2 == 1) {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp14), 0, (int) mContext.getResources().getDimension(R.dimen.dp7), (int) mContext.getResources().getDimension(R.dimen.dp14));
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp7), 0, (int) mContext.getResources().getDimension(R.dimen.dp14), (int) mContext.getResources().getDimension(R.dimen.dp14));
        }
        cardView.setLayoutParams(layoutParams);

        if ("8010".equals(item.getTeachingMethod())) {
            if ("6101".equals(item.getLiveStatus())) {
                //直播中 ll_live_status 显示
                helper.getView(R.id.ll_live_status).setVisibility(View.VISIBLE);
                // While live, the badge replaces the time text, but the row container must stay
                // visible for the badge to show.
                tvNextChapterTime.setVisibility(View.GONE);
                rlNextChapterTime.setVisibility(View.VISIBLE);
            } else {
                //未在直播 ll_live_status 隐藏，显示下次直播时间
                if (!StringUtil.isEmpty(item.getNextLiveTime())) {
                    // nextLiveTime holds epoch millis as text; a non-numeric value makes
                    // Long.valueOf throw NumberFormatException, which is not caught here.
                    String time = TimeUtils.millis2String(Long.valueOf(item.getNextLiveTime()));
                    // millis2String uses the library's default yyyy-MM-dd HH:mm:ss pattern.
                    // substring(5, length-3) drops the year with its dash and the trailing :ss,
                    // and the dashes become dots, so the text reads MM.dd HH:mm followed by the
                    // live suffix.
                    tvNextChapterTime.setText(time.substring(5, time.length() - 3).replaceAll("-", ".") + " 直播");
                } else {
                    // When StringUtil.isEmpty reports no time, a placeholder label is shown
                    // instead of a date.
                    tvNextChapterTime.setText("待更新");
                }
                tvNextChapterTime.setVisibility(View.VISIBLE);
                rlNextChapterTime.setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_live_status).setVisibility(View.GONE);
            }
        } else {
            // Any other teaching method shows the fixed video-course label and hides the live
            // badge.
            helper.getView(R.id.ll_live_status).setVisibility(View.GONE);
            tvNextChapterTime.setVisibility(View.VISIBLE);
            rlNextChapterTime.setVisibility(View.VISIBLE);
            tvNextChapterTime.setText("视频课");
        }


        if ("5311".equals(item.getType())) {

            // A price such as "0.00" parses to 0 and takes the free label in youhui_lu.
            // Double.parseDouble throws on a non-numeric price.
            if (!StringUtil.isEmpty(item.getPrice()) && 0 != Double.parseDouble(item.getPrice())) {
                tvType.setText("¥" + item.getPrice()); //设置文本内容
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hong));
            } else {
                tvType.setText("免费");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_lu));
            }
            tvActivity.setVisibility(View.GONE);
            tvOldPrice.setVisibility(View.GONE);
        } else {
            // Other types always show the list price first; the discount branch may overwrite it
            // with the discounted price.
            tvType.setText("¥" + item.getPrice()); //设置文本内容
            tvType.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hong));
            // Only the exact string "true" enables the discount. This branch needs
            // getDiscountInfo() to return an object whose discount parses as a float.
            if ("true".equals(item.getDiscount())) {
                tvActivity.setVisibility(View.VISIBLE);

                tvActivity.setText(item.getDiscountInfo().getDiscountTitle());

                tvOldPrice.setVisibility(View.VISIBLE);

                float orPrice = Float.parseFloat(item.getPrice());
                float newPrice = Float.parseFloat(item.getDiscountInfo().getDiscount());
                // Only the original price decides the format. With price 120000 and discount
                // 99000, both go through DataUtils.parseMoneyCount; with price 99999, both raw
                // strings are shown unchanged.
                if (orPrice >= 100000) {
                    tvOldPrice.setText("¥" + DataUtils.parseMoneyCount(orPrice));
                    tvType.setText("¥" + DataUtils.parseMoneyCount(newPrice));
                } else {
                    tvOldPrice.setText("¥" + item.getPrice());
                    tvType.setText("¥" + item.getDiscountInfo().getDiscount());
                }
                // setFlags replaces every paint flag with exactly strike-through plus anti-alias,
                // instead of adding them to the current flags.
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线加抗锯齿
            } else {
                tvActivity.setVisibility(View.GONE);
                tvOldPrice.setVisibility(View.GONE);
            }
        }

    }

}
