/*
 * Binds favourite courses into one fixed layout. Each row shows cover, title, learner count, a
 * schedule or lesson count, and either a free label or a price, and tapping it opens the course
 * page.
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
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;
import com.renlerio.common.domain.SecondCateCourseBean;

import java.util.List;

/**
 * 收藏课程列表适配器
 */
public class CollectionCourselistAdapter2 extends BaseQuickAdapter<SecondCateCourseBean, BaseViewHolder> {

    /**
     * Stores the given context in the inherited mContext, which convert uses for image sizing and
     * for starting the course page.
     */
    public CollectionCourselistAdapter2(Context mContext, @Nullable List<SecondCateCourseBean> data) {
        super(R.layout.item_my_colection_course, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, SecondCateCourseBean item) {
        // The cover is loaded with a 1dp value converted to pixels for this screen's density.
        PicassoHelp.initIconImage(item.getCover(), (ImageView) holder.getView(R.id.iv_cover), DensityUtil.dip2px(mContext,1));
        TextView tv_free = holder.getView(R.id.tv_free);
        TextView course_time=holder.getView(R.id.course_time);
        LinearLayout ll_live_tag=holder.getView(R.id.ll_live_tag);
        // Decides time_layout's visibility after the branches; it becomes true only when a course
        // that is not live-status "6101" has no formattable next start time.
        boolean timeLayoutGone = false;
        View time_layout=holder.getView(R.id.time_layout);
        View ll_content_top = holder.getView(R.id.ll_content_top);
        ll_content_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseInfoActivity.start(mContext,item.getCourseId());
            }
        });
        // Example: method "8010" with status "6101" shows the live tag and hides course_time.
        // "8010" with another status formats nextStartTime as "MM.dd/HH:mm". Any other method
        // shows videoDuration + "课时".
        if("8010".equals(item.getTeachingMethod())){
            //直播课
            if("6101".equals(item.getLiveStatus())){
                ll_live_tag.setVisibility(View.VISIBLE);
                course_time.setVisibility(View.GONE);
                timeLayoutGone = false;
            }else {
                ll_live_tag.setVisibility(View.GONE);
                course_time.setVisibility(View.VISIBLE);
               // The timestamp is passed as a string; an empty result means no time label.
               String stringTime= DateUtils.stampToDate(item.getNextStartTime()+"","MM.dd/HH:mm");
                if(TextUtils.isEmpty(stringTime)){
                    timeLayoutGone = true;
                }else {
                    time_layout.setVisibility(View.VISIBLE);
                    course_time.setText(stringTime);
                    timeLayoutGone = false;
                }
            }
        }else {
            ll_live_tag.setVisibility(View.GONE);
            course_time.setVisibility(View.VISIBLE);
            course_time.setText(item.getVideoDuration()+"课时");
            timeLayoutGone = false;
        }
        if(timeLayoutGone){
            time_layout.setVisibility(View.GONE);
        }else {
            time_layout.setVisibility(View.VISIBLE);
        }
        View price_layout=holder.getView(R.id.price_layout);
        holder.setText(R.id.tv_title, item.getTitle());
        // When applyNumNewType is 1 the count gets "人在学"; otherwise the raw applyNumNew text is
        // shown.
        holder.setText(R.id.tv_apply, 1 == item.getApplyNumNewType() ? (item.getApplyNumNew() + "人在学") : item.getApplyNumNew());
        // Both type "5311" and payType "0" are needed for the free label; otherwise price_layout
        // shows the price with a "￥" prefix.
        if ("5311".equals(item.getType()) && "0".equals(item.getPayType())) {
            //免费
            tv_free.setVisibility(View.VISIBLE);
            price_layout.setVisibility(View.GONE);
            tv_free.setText("免费");
        } else {
            price_layout.setVisibility(View.VISIBLE);
            tv_free.setVisibility(View.GONE);
            PriceTextView.setTextPrice("￥" + item.getPrice(), holder.getView(R.id.tv_price));
        }
    }

    }
