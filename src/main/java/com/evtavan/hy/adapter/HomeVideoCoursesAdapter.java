/*
 * Binds quality video-course cards in a two-column grid, reaching views through a
 * ButterKnife-bound ViewHolder instead of looking them up by id. Each bind loads the cover, sets
 * the title (with a tag when auditions is "1") and sets margins by column. It then forces the
 * schedule row into its video state through showLiveStatus and fills the price block from the
 * course type and discount flag. Each branch sets the visibility of the views it toggles, because
 * holders are recycled.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeBottonInfoBean;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DataUtils;
import com.evtavan.hy.util.StringUtil;

import java.util.List;

public class HomeVideoCoursesAdapter extends
        BaseQuickAdapter<HomeBottonInfoBean.QualityVideoCoursesBean, HomeVideoCoursesAdapter.ViewHolder> {

    public HomeVideoCoursesAdapter(Context context, @Nullable List<HomeBottonInfoBean
            .QualityVideoCoursesBean> data) {
        super(R.layout.card_item_course, data);
        // convert reads dimensions and colors through mContext.
        mContext = context;
    }

    /**
     * ButterKnife.bind in the constructor fills the ten fields, so they are ready by the time
     * convert runs.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_old_price)
        public TextView tvOldPrice;
        @BindView(R.id.tv_activity)
        public TextView tvActivity;
        @BindView(R.id.iv_course_cover)
        public ImageView ivCourseCover;
        @BindView(R.id.tv_type)
        public TextView tvType;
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
            // Binding happens once per holder; a recycled holder keeps the same views.
            ButterKnife.bind(this, view);
        }
    }

    /* 按状态 1~4 切换直播状态、下次开课时间的显示 */
    private void showLiveStatus(ViewHolder helper, int mLiveCourserStatus) {
        // Only the values 1 to 4 change anything; any other value leaves every view as the
        // previous binding left it. Status 2 shows the time text without changing it, 3 also
        // writes the video label, and 4 hides the whole row.
        if (mLiveCourserStatus == 1) {
            helper.rlNextChapterTime.setVisibility(View.VISIBLE);
            helper.llLiveStatus.setVisibility(View.VISIBLE);
            helper.tvNextChapterTime.setVisibility(View.GONE);
        } else if (mLiveCourserStatus == 2) {
            helper.rlNextChapterTime.setVisibility(View.VISIBLE);
            helper.tvNextChapterTime.setVisibility(View.VISIBLE);
            helper.llLiveStatus.setVisibility(View.GONE);
        } else if (mLiveCourserStatus == 3) {
            helper.rlNextChapterTime.setVisibility(View.VISIBLE);
            helper.tvNextChapterTime.setVisibility(View.VISIBLE);
            helper.tvNextChapterTime.setText("视频课");
            helper.llLiveStatus.setVisibility(View.GONE);
        } else if (mLiveCourserStatus == 4) {
            helper.rlNextChapterTime.setVisibility(View.GONE);
            helper.tvNextChapterTime.setVisibility(View.GONE);
            helper.llLiveStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(ViewHolder helper, HomeBottonInfoBean.QualityVideoCoursesBean item) {
        PicassoHelp.initIconImageTopCircular(item.getCover(), helper.ivCourseCover, 5);

        if ("1".equals(item.getAuditions())) {
            helper.tvTitle.setText(StringUtil.setLookTagText(mContext, item.getTitle()));
        } else {
            helper.tvTitle.setText(item.getTitle());
        }

        helper.tvApply.setText(" " + item.getApplyNumNew());

        // The cast needs a GridLayoutManager parent; another layout manager throws
        // ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)
                helper.cardView.getLayoutParams();
        // Position 0 gives (0+1)%2 = 1 and takes the left-column margins; position 1 gives 0 and
        // takes the right-column ones.
        if ((helper.getAdapterPosition() + 1) % 2 == 1) {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp14),
                    0, (int) mContext.getResources().getDimension(R.dimen.dp7), (int)
                            mContext.getResources().getDimension(R.dimen.dp14));
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp7),
                    0, (int) mContext.getResources().getDimension(R.dimen.dp14), (int)
                            mContext.getResources().getDimension(R.dimen.dp14));
        }
        helper.cardView.setLayoutParams(layoutParams);

        // Every course is shown in status 3, so the live badge stays hidden and the row always
        // reads 视频课.
        showLiveStatus(helper, 3);

        // Course type 5311 is always labelled 免费 without reading the price, and both discount
        // views are hidden.
        if ("5311".equals(item.getCourseType())) {
            helper.tvType.setText("免费");
            helper.tvType.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_lu));
            helper.tvActivity.setVisibility(View.GONE);
            helper.tvOldPrice.setVisibility(View.GONE);
        } else {
            // Other types show the raw price string here; only the old-price line below may be
            // reformatted.
            helper.tvType.setText("¥" + item.getPrice()); //设置文本内容
            helper.tvType.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hong));
            // Only the exact string "true" shows the activity label and the struck-through old
            // price.
            if ("true".equals(item.getDiscount())) {
                helper.tvActivity.setVisibility(View.VISIBLE);
                helper.tvOldPrice.setVisibility(View.VISIBLE);

                // Float.parseFloat throws on a null or non-numeric price. From 100000 up, for
                // example 150000, the old price goes through DataUtils.parseMoneyCount; 99999.5 is
                // shown as the raw string.
                float orPrice = Float.parseFloat(item.getPrice());
                if (orPrice >= 100000) {
                    helper.tvOldPrice.setText("¥" + DataUtils.parseMoneyCount(orPrice));
                } else {
                    helper.tvOldPrice.setText("¥" + item.getPrice());
                }
                // setFlags replaces all paint flags with strike-through plus anti-alias.
                helper.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint
                        .ANTI_ALIAS_FLAG); //中划线加抗锯齿
            } else {
                helper.tvActivity.setVisibility(View.GONE);
                helper.tvOldPrice.setVisibility(View.GONE);
            }
        }
    }

}
