/*
 * Binds search-result course entries into the shared home item row layout through
 * BaseQuickAdapter, which calls convert once per bound entry. Each bind loads the cover and picks
 * one of three time displays from the teaching-method and live-status codes. It then shows either
 * the free label or a price block, chosen from the type and pay-type codes. Rows are recycled, so
 * every branch sets visibility on both alternatives rather than trusting layout defaults.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.CourseFilterSearchResponse;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;

import java.util.List;

public class SearchResultNormalCoursesAdapter extends BaseQuickAdapter<CourseFilterSearchResponse.SearchCourseBean,BaseViewHolder> {
    /**
     * Stores the context in the inherited mContext field, which convert needs for the dp-to-pixel
     * value passed to the image helper.
     */
    public SearchResultNormalCoursesAdapter(Context mContext, @Nullable List<CourseFilterSearchResponse.SearchCourseBean> data) {
        super(R.layout.item_main_home, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseFilterSearchResponse.SearchCourseBean curitem) {
        PicassoHelp.initIconImage(curitem.getCover(), (ImageView) helper.getView(R.id.iv_cover),
                DensityUtil.dip2px(mContext, 1));
        TextView tv_free=(TextView) helper.getView(R.id.tv_free);//""免费
        TextView course_time=(TextView) helper.getView(R.id.course_time);
        LinearLayout ll_live_tag=(LinearLayout) helper.getView(R.id.ll_live_tag);
        View timeLayout=helper.getView(R.id.time_layout);

        // Set only when a non-live 8010 course yields an empty formatted start time; every other
        // path leaves the time row visible.
        boolean isTimeEmpty=false;
        if("8010".equals(curitem.getTeachingMethod())){
            // Status 6101 shows the live tag in place of the time text.
            if("6101".equals(curitem.getLiveStatus())){
                ll_live_tag.setVisibility(View.VISIBLE);
                course_time.setVisibility(View.GONE);
            }else{
                ll_live_tag.setVisibility(View.GONE);
                course_time.setVisibility(View.VISIBLE);
                // The timestamp is turned into a string first; with pattern MM.dd/HH:mm a result
                // looks like 03.15/19:30.
                String time = DateUtils.stampToDate(""+curitem.getNextStartTime(), "MM.dd/HH:mm");
                if(TextUtils.isEmpty(time)){
                    isTimeEmpty=true;
                }else{
                    timeLayout.setVisibility(View.VISIBLE);
                    course_time.setText(time);
                }
            }
        }else{
            ll_live_tag.setVisibility(View.GONE);
            course_time.setVisibility(View.VISIBLE);
            // Other teaching methods show a lesson count, so 12 becomes 12课时.
            course_time.setText(curitem.getVideoDuration()+"课时");
        }
        if(isTimeEmpty){
            timeLayout.setVisibility(View.GONE);
        }else{
            timeLayout.setVisibility(View.VISIBLE);
        }


        View price_layout=helper.getView(R.id.price_layout);
        helper.setText(R.id.tv_title, curitem.getTitle());
        // Type 1 appends 人在学, so 120 shows as 120人在学; any other type shows the value unchanged.
        helper.setText(R.id.tv_apply,1==curitem.getApplyNumNewType() ? curitem.getApplyNumNew()+"人在学":curitem.getApplyNumNew());//在学人数
        if("5311".equals(curitem.getType()) && "0".equals(curitem.getPayType())){
            tv_free.setVisibility(View.VISIBLE);
            price_layout.setVisibility(View.GONE);
            tv_free.setText("免费");
        }else{
            price_layout.setVisibility(View.VISIBLE);
            tv_free.setVisibility(View.GONE);
            PriceTextView.setTextPrice("￥"+curitem.getPrice(),helper.getView(R.id.tv_price));//原价
        }
    }

}
