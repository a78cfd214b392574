/*
 * Binds each course record into a card: a cover image with rounded corners, the title, an
 * enrolment line, and then either a "free" label or a price row. The free and price views are
 * switched in opposite directions in each branch. This means a recycled card never keeps the state
 * of the course it showed before.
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
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DensityUtil;
import com.renlerio.common.domain.SecondCateCourseBean;

import java.util.List;

public class SecondStaggeredCoursesAdapter extends BaseQuickAdapter<SecondCateCourseBean, BaseViewHolder> {
    /**
     * mContext is the adapter's inherited context field. It is set here because convert needs it
     * to turn the 2dp corner radius into pixels.
     */
    public SecondStaggeredCoursesAdapter(Context mContext, @Nullable List<SecondCateCourseBean> data) {
        super(R.layout.little_jinpin_item_course, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondCateCourseBean item) {
        PicassoHelp.loadRoundImg(item.getCover(),
                (ImageView) helper.getView(R.id.iv_course_cover), DensityUtil.dip2px(mContext, 2));
        TextView tv_free = helper.getView(R.id.tv_free);
        TextView tv_course_count = helper.getView(R.id.tv_course_count);
        helper.getView(R.id.card_view);
        View view_price =helper.getView(R.id.price_layout);
        helper.setText(R.id.tv_title,item.getTitle());
        // When the type flag is 1, the raw count gets the "people studying" suffix, so 120 becomes
        // "120人在学". Any other flag shows the value exactly as it comes.
        helper.setText(R.id.tv_apply,1==item.getApplyNumNewType()?item.getApplyNumNew()+"人在学":item.getApplyNumNew());
        // Both type "5311" and pay type "0" must match for the free label. The literal comes first
        // in each equals, so a null field falls to the price branch instead of throwing.
        if ("5311".equals(item.getType())&&"0".equals(item.getPayType())) {
            tv_free.setVisibility(View.VISIBLE);
            view_price.setVisibility(View.GONE);
            tv_free.setText("免费");
        } else {
            tv_free.setVisibility(View.GONE);
            view_price.setVisibility(View.VISIBLE);
            // The price is shown with a leading yen sign, so 99 becomes "￥99".
            PriceTextView.setTextPrice("￥"+(item.getPrice()),  helper.getView(R.id.tv_price));
        }
    }
}
