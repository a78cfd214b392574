/*
 * Binds search-result courses into a compact card layout through BaseQuickAdapter's per-item
 * convert call. Each card shows a rounded cover, the title and the learner count, then either a
 * free label or a price. It shows no time or lesson-count data.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.CourseFilterSearchResponse;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DensityUtil;

import java.util.List;

public class SearchStaggeredCoursesAdapter extends BaseQuickAdapter<CourseFilterSearchResponse.SearchCourseBean, BaseViewHolder> {
    public SearchStaggeredCoursesAdapter(Context mContext, @Nullable List<CourseFilterSearchResponse.SearchCourseBean> data) {
        super(R.layout.little_jinpin_item_course, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseFilterSearchResponse.SearchCourseBean curitem) {
        // The 2dp value is converted to pixels with the context stored by the constructor.
        PicassoHelp.loadRoundImg(curitem.getCover(), (ImageView) helper.getView(R.id.iv_course_cover),
                DensityUtil.dip2px(mContext, 2));

        TextView tv_free=(TextView) helper.getView(R.id.tv_free);//""免费
        TextView iv_course_count=(TextView) helper.getView(R.id.tv_course_count);
        helper.getView(R.id.card_view);

        View price_layout=helper.getView(R.id.price_layout);
        helper.setText(R.id.tv_title, curitem.getTitle());
        // Type 1 adds the 人在学 suffix to the count; other types show the raw value.
        helper.setText(R.id.tv_apply,1==curitem.getApplyNumNewType() ? curitem.getApplyNumNew()+"人在学":curitem.getApplyNumNew());//在学人数
        // Free is shown only when the type is 5311 and the pay type is 0 together; any other pair
        // shows the price, so 49 becomes ￥49.
        if("5311".equals(curitem.getType()) && "0".equals(curitem.getPayType())){
            tv_free.setVisibility(View.VISIBLE);
            price_layout.setVisibility(View.GONE);
            tv_free.setText("免费");
        }else{
            tv_free.setVisibility(View.GONE);
            price_layout.setVisibility(View.VISIBLE);
            PriceTextView.setTextPrice("￥"+curitem.getPrice(),helper.getView(R.id.tv_price));//原价
        }
    }
}
