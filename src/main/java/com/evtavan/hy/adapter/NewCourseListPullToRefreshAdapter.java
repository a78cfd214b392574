/*
 * Binds course search results to rows showing cover, title and learner count. Live courses also
 * get a live tag or their next start time, and every row gets either a free label or a price.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseSearchItem;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;

import java.util.List;

public class NewCourseListPullToRefreshAdapter extends BaseQuickAdapter<CourseSearchItem, BaseViewHolder> {

    private boolean isFull;

    public NewCourseListPullToRefreshAdapter(List<CourseSearchItem> data, boolean isFull) {
        super(R.layout.item_main_home, data);
        this.isFull = isFull;
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseSearchItem item) {
        //封面
        PicassoHelp.initIconImage(item.getCover(),
                (ImageView) helper.getView(R.id.iv_cover), DensityUtil.dip2px(mContext, 1.0F));
        //是否是免费课程
        TextView tvFree = helper.getView(R.id.tv_free);
        //下次开课时间
        TextView courseTime = helper.getView(R.id.course_time);
        //直播标签
        LinearLayout llLivEStatus = helper.getView(R.id.ll_live_tag);
        // The time layout is hidden for non-live teaching methods and for live courses whose next
        // start time formats to an empty string.
        View timeLayout = helper.getView(R.id.time_layout);
        // 为true时隐藏时间布局
        boolean isLivEStatus = false;
        //直播课程
        if ("8010".equals(item.getTeachingMethod())) {
            // Teaching method 8010 marks a live course. Live status 6101 shows the live tag in
            // place of the start time.
            if ("6101".equals(item.getLiveStatus())) {//直播中
                //直播中标签
                llLivEStatus.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                courseTime.setVisibility(View.GONE);
                isLivEStatus = false;
            } else {
                llLivEStatus.setVisibility(View.GONE);
                courseTime.setVisibility(View.VISIBLE);
                Object nextStartTime = item.getNextStartTime();
                // Formatted as MM.dd/HH:mm; the object is concatenated into a string because
                // stampToDate takes a string.
                String time = DateUtils.stampToDate("" + nextStartTime, "MM.dd/HH:mm");
                if (!TextUtils.isEmpty(time)) {
                    isLivEStatus = false;
                    timeLayout.setVisibility(View.VISIBLE);
                    courseTime.setText(time);
                } else {
                    isLivEStatus = true;
                }
            }
        } else {
            llLivEStatus.setVisibility(View.GONE);
            courseTime.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
        }

        // Hides the layout explicitly, since a recycled row may still show it from an earlier
        // bind.
        if (isLivEStatus) {
            timeLayout.setVisibility(View.GONE);
        }
        //价格
        View viewLayout = helper.getView(R.id.price_layout);

        //课程名称
        helper.setText(R.id.tv_title, item.getTitle());
        // Type 1 appends a suffix, e.g. "120" becomes "120人在学"; other types show the value
        // unchanged.
        helper.setText(R.id.tv_apply, 1 == item.getApplyNumNewType() ? item.getApplyNumNew() + "人在学"
                : item.getApplyNumNew());

        // The course is free only when course type is 5311 and pay type is "0" together. Any other
        // combination shows the price with a "￥" prefix.
        if ("5311".equals(item.getCourseType()) && "0".equals(item.getPayType())) {
            tvFree.setVisibility(View.VISIBLE);
            viewLayout.setVisibility(View.GONE);
            tvFree.setText("免费");
        } else {
            viewLayout.setVisibility(View.VISIBLE);
            tvFree.setVisibility(View.GONE);
            PriceTextView.setTextPrice(
                    "￥" + item.getPrice(),
                    (TextView) helper.getView(R.id.tv_price));

        }
    }
}
