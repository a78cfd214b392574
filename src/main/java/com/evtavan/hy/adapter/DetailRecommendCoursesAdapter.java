/*
 * Binds recommended-course cards for a RecyclerView through BaseQuickAdapter, one card_item_course
 * row per RecommendCourseInfo. For each row, convert fills the cover and title. It also sets the
 * card's side margins from the row's position. It then chooses a schedule label from the teaching
 * method and live status, and a price label from the type. Every view's visibility and text is set
 * in both branches of each choice, because recycled rows keep whatever an earlier item left on
 * them.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.domain.RecommendCourseInfo;

import java.util.List;

public class DetailRecommendCoursesAdapter extends BaseQuickAdapter<RecommendCourseInfo, BaseViewHolder> {
    /**
     * The context goes into the mContext field inherited from BaseQuickAdapter, which convert uses
     * for resources, colors and the title tag.
     */
    public DetailRecommendCoursesAdapter(Context mContext, @Nullable List<RecommendCourseInfo> data) {
        super(R.layout.card_item_course, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCourseInfo item) {
        PicassoHelp.initIconImageTopCircular(item.getCover(), (ImageView) helper.getView(R.id.iv_course_cover), 5);
        TextView tv_type = helper.getView(R.id.tv_type);
        LinearLayout card_view = helper.getView(R.id.card_view);
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        TextView tv_activity = helper.getView(R.id.tv_activity);

        RelativeLayout rl_next_chapter_time= helper.getView(R.id.rl_next_chapter_time);
        TextView tv_next_chapter_time= helper.getView(R.id.tv_next_chapter_time);
        TextView tv_title= helper.getView(R.id.tv_title);
        // An auditions value of exactly "1" gets the title built by StringUtil.setLookTagText; any
        // other value, including null, shows the plain course name.
        if ("1".equals(item.getAuditions())) {
            tv_title.setText( StringUtil.setLookTagText(mContext, item.getCourseName()));
        } else {
            tv_title.setText(item.getCourseName());
        }

        //报名人数为空时 按0人报名显示
        if(TextUtils.isEmpty(item.getApplyNum())){
            // This writes "0" back into the item itself, so the fallback stays on the data object
            // after binding; the shown text comes from getApplyNumNew.
            item.setApplyNum("0");
        }
        helper.setText(R.id.tv_apply, " "+item.getApplyNumNew());
        // The cast requires the RecyclerView to use a GridLayoutManager, otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) card_view.getLayoutParams();
        // Positions 0, 2, 4 get a wide left and narrow right margin, and positions 1, 3 the
        // reverse. For example, position 0 gives (0+1)%2 = 1, so left is dp14 and right is dp7.
        // Position 1 gives 2%2 = 0, so left is dp7 and right is dp14. Both cases use a zero top
        // and a dp14 bottom.
        if ((helper.getAdapterPosition() + 1) % 2 == 1) {
            layoutParams.setMargins((int)mContext.getResources().getDimension(R.dimen.dp14),0, (int)mContext.getResources().getDimension(R.dimen.dp7),(int)mContext.getResources().getDimension(R.dimen.dp14));
        } else {
            layoutParams.setMargins((int)mContext.getResources().getDimension(R.dimen.dp7),0, (int)mContext.getResources().getDimension(R.dimen.dp14),(int)mContext.getResources().getDimension(R.dimen.dp14));
        }
        card_view.setLayoutParams(layoutParams);

        if("8010".equals(item.getTeachingMethod())){
           // With live status "6101", only the ll_live_status block shows; the time container
           // stays visible but its text is hidden.
           if("6101".equals(item.getLiveStatus())){
               helper.getView(R.id.ll_live_status).setVisibility(View.VISIBLE);
               tv_next_chapter_time.setVisibility(View.GONE);
               rl_next_chapter_time.setVisibility(View.VISIBLE);
           }else{
                if(!StringUtil.isEmpty(item.getNextStartTime())){
                    // The value must be numeric epoch milliseconds, otherwise Long.valueOf throws
                    // NumberFormatException.
                    String time =  TimeUtils.millis2String(Long.valueOf(item.getNextStartTime()));
                    String date = time+"";
                    // TimeUtils formats as "yyyy-MM-dd HH:mm:ss" by default. Cutting five leading
                    // and three trailing characters leaves "MM-dd HH:mm", and the dashes then
                    // become dots.
                    tv_next_chapter_time.setText(date.substring(5,date.length()-3).replaceAll("-",".")+" 直播");
                }else{
                    tv_next_chapter_time.setText("待更新");
                }
                tv_next_chapter_time.setVisibility(View.VISIBLE);
                rl_next_chapter_time.setVisibility(View.VISIBLE);
               helper.getView(R.id.ll_live_status).setVisibility(View.GONE);
            }
        }else{
            helper.getView(R.id.ll_live_status).setVisibility(View.GONE);
            tv_next_chapter_time.setVisibility(View.VISIBLE);
            rl_next_chapter_time.setVisibility(View.VISIBLE);
            tv_next_chapter_time.setText("视频课");
        }

        // Type "5311" shows the free label in youhui_lu; any other type shows "¥" plus the price
        // in youhui_hong.
        if ("5311".equals(item.getType())) {
            tv_type.setText("免费");
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_lu));
            tv_activity.setVisibility(View.GONE);
            tv_old_price.setVisibility(View.GONE);
        } else {
            tv_type.setText("¥" + item.getPrice());
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hong));
            tv_activity.setVisibility(View.GONE);
            tv_old_price.setVisibility(View.GONE);
        }
    }
}
