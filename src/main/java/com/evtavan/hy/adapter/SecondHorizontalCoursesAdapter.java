/*
 * Binds second-level category courses into the shared home item row layout. Per entry it loads the
 * cover and picks a live tag, a start time or a lesson count. It then shows either the free label
 * or a price, chosen by the same type and pay-type codes.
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
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;
import com.renlerio.common.domain.SecondCateCourseBean;

import java.util.List;

public class SecondHorizontalCoursesAdapter extends BaseQuickAdapter<SecondCateCourseBean, BaseViewHolder> {
    /**
     * Nullable data goes straight to BaseQuickAdapter; the context goes into the inherited
     * mContext used for the dp conversion below.
     */
    public SecondHorizontalCoursesAdapter(Context mContext, @Nullable List<SecondCateCourseBean> data) {
        super(R.layout.item_main_home, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondCateCourseBean curitem) {
        PicassoHelp.initIconImage(curitem.getCover(), (ImageView) helper.getView(R.id.iv_cover),
                DensityUtil.dip2px(mContext, 1));
        TextView tv_free=(TextView) helper.getView(R.id.tv_free);//""免费
        TextView course_time=(TextView) helper.getView(R.id.course_time);
        LinearLayout ll_live_tag=(LinearLayout) helper.getView(R.id.ll_live_tag);
        View timeLayout=helper.getView(R.id.time_layout);

        boolean isTimeEmpty=false;
        if("8010".equals(curitem.getTeachingMethod())){
            // Within method 8010, status 6101 shows the live tag and hides the time text; any
            // other status formats the next start time.
            if("6101".equals(curitem.getLiveStatus())){
                ll_live_tag.setVisibility(View.VISIBLE);
                course_time.setVisibility(View.GONE);
            }else{
                ll_live_tag.setVisibility(View.GONE);
                course_time.setVisibility(View.VISIBLE);
                String time = DateUtils.stampToDate(""+curitem.getNextStartTime(), "MM.dd/HH:mm");
                // An empty formatted time leaves course_time's text untouched and marks the time
                // row to be hidden by the check that follows.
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
            course_time.setText(curitem.getVideoDuration()+"课时");
        }
        // This final step decides the time row for all branches: it is hidden only in the
        // empty-time case.
        if(isTimeEmpty){
            timeLayout.setVisibility(View.GONE);
        }else{
            timeLayout.setVisibility(View.VISIBLE);
        }

        View price_layout=helper.getView(R.id.price_layout);
        helper.setText(R.id.tv_title, curitem.getTitle());
        // Type 1 appends 人在学, so 30 shows as 30人在学; other types show the raw value.
        helper.setText(R.id.tv_apply,1==curitem.getApplyNumNewType() ? curitem.getApplyNumNew()+"人在学":curitem.getApplyNumNew());//在学人数
        // Free needs type 5311 and pay type 0 together; type 5311 with pay type 1 still shows the
        // price.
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
