/*
 * Binds recommended course cards: a cover with rounded top corners, title, sign-up count, a live
 * or schedule line, and a price area with an optional struck-through old price. Each branch of
 * convert sets the visibility of every conditional view it touches, so recycled cards do not keep
 * the previous course's state.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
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
import com.evtavan.hy.api.module.HomeBottonInfoBean;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DataUtils;
import com.evtavan.hy.util.StringUtil;

import java.util.List;

public class HomeRecommendCoursesAdapter extends BaseQuickAdapter<HomeBottonInfoBean.RecommendCourseBean.CourseListBean, BaseViewHolder> {


    public HomeRecommendCoursesAdapter(Context mContext, @Nullable List<HomeBottonInfoBean.RecommendCourseBean.CourseListBean> data) {
        super(R.layout.card_item_course, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBottonInfoBean.RecommendCourseBean.CourseListBean item) {
        ImageView ivCover = helper.getView(R.id.iv_course_cover);
        PicassoHelp.initIconImageTopCircular(item.getCover(),ivCover,5);

        TextView tvType = helper.getView(R.id.tv_type);
        LinearLayout cardView = helper.getView(R.id.card_view);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        TextView tvActivity = helper.getView(R.id.tv_activity);
        RelativeLayout rlNextChapterTime = helper.getView(R.id.rl_next_chapter_time);
        TextView tvNextChapterTime = helper.getView(R.id.tv_next_chapter_time);
        // Only auditions "1" passes the name through StringUtil.setLookTagText; any other value,
        // null included, shows the plain name.
        if ("1".equals(item.getAuditions())) {
            helper.setText(R.id.tv_title,
                    StringUtil.setLookTagText(mContext, item.getCourseName()));
        } else {
            helper.setText(R.id.tv_title, item.getCourseName());
        }
        helper.setText(R.id.tv_apply, " " + item.getApplyNumNew());
        // 检查是左边还是右边
        ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
        int itemPosition = helper.getAdapterPosition();
        // (position + 1) % 2 == 1 holds for even positions. Position 0 gets dp14 left and dp7
        // right, position 1 gets dp7 left and dp14 right; both get no top margin and dp14 bottom.
        // The cast above needs grid layout params from the parent.
        if ((itemPosition + 1) % 2 == 1) {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.dp14),
                    0, (int) mContext.getResources().getDimension(R.dimen.dp7),
                    (int) mContext.getResources().getDimension(R.dimen.dp14));
        } else {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.dp7),
                    0, (int) mContext.getResources().getDimension(R.dimen.dp14),
                    (int) mContext.getResources().getDimension(R.dimen.dp14));
        }
        cardView.setLayoutParams(params);
        // Method "8010" branches on live status: "6101" shows the live-status block and hides the
        // schedule line, and any other status shows the next live time or "待更新". Other methods
        // show the schedule line with the fixed text "视频课".
        if ("8010".equals(item.getTeachingMethod())) {
            if ("6101".equals(item.getLiveStatus())) {
                helper.getView(R.id.ll_live_status).setVisibility(View.VISIBLE);
                tvNextChapterTime.setVisibility(View.GONE);
                rlNextChapterTime.setVisibility(View.GONE);
            } else {
                // getNextLiveTime holds milliseconds as a decimal string; a non-numeric value
                // makes Long.valueOf throw.
                if (!StringUtil.isEmpty(item.getNextLiveTime())) {
                    String string = TimeUtils.millis2String(Long.valueOf(item.getNextLiveTime()));
                    // millis2String uses the library's default yyyy-MM-dd HH:mm:ss pattern.
                    // Cutting 5 characters from the front and 3 from the back leaves MM-dd HH:mm,
                    // and the dashes then become dots, so the label reads MM.dd HH:mm followed by
                    // " 直播".
                    String substring = string.substring(5, string.length() - 3).replaceAll("-", ".");
                    tvNextChapterTime.setText(substring + " 直播");
                } else {
                    tvNextChapterTime.setText("待更新");
                }
                tvNextChapterTime.setVisibility(View.VISIBLE);
                rlNextChapterTime.setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_live_status).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_live_status).setVisibility(View.GONE);
            tvNextChapterTime.setVisibility(View.VISIBLE);
            rlNextChapterTime.setVisibility(View.VISIBLE);
            tvNextChapterTime.setText("视频课");
        }
        // Type "5311" shows "免费" in youhui_lu colour and hides both discount views; any other type
        // shows the price with a ¥ prefix in youhui_hong colour.
        if ("5311".equals(item.getType())) {
            tvType.setText("免费");
            tvType.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_lu));
            tvActivity.setVisibility(View.GONE);
            tvOldPrice.setVisibility(View.GONE);
        } else {
            tvType.setText("¥" + item.getPrice());
            tvType.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hong));
            // The discount applies only for the exact string "true". getPrice must then parse as a
            // float, or parseFloat throws. Values of 100000 and above go through
            // DataUtils.parseMoneyCount; smaller ones keep the raw string, so "99.5" shows as
            // "¥99.5".
            if ("true".equals(item.getDiscount())) {
                tvActivity.setVisibility(View.VISIBLE);
                tvOldPrice.setVisibility(View.VISIBLE);
                float price = Float.parseFloat(item.getPrice());
                if( price >= 100000) {
                    tvOldPrice.setText("¥" + DataUtils.parseMoneyCount(price));
                }else {
                    tvOldPrice.setText("¥" + item.getPrice());
                }
                // setFlags replaces the paint's whole flag set with strike-through plus
                // anti-aliasing.
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvActivity.setVisibility(View.GONE);
                tvOldPrice.setVisibility(View.GONE);
            }
        }

    }


}
