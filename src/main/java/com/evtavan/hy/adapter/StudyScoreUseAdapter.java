/*
 * Binds each course that can be exchanged for points. Each row shows the title, the original price
 * struck through, a point cost with an optional extra cash amount, a rounded cover image, and a
 * button that opens the course detail screen. The last row gets a different background from the
 * others. The cover is loaded asynchronously through Glide.
 */
package com.evtavan.hy.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.ExchangeCourseList;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.Utils;

import java.util.List;

public class StudyScoreUseAdapter extends BaseQuickAdapter<ExchangeCourseList.CourseListBean, BaseViewHolder> {

    public StudyScoreUseAdapter(List<ExchangeCourseList.CourseListBean> data) {
        super(R.layout.item_study_score_use_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeCourseList.CourseListBean courseListBean) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        RelativeLayout reParcentView = helper.getView(R.id.parcent_view);

        View viewDivider = helper.getView(R.id.v_divider_view);
        LogUtil.d("getAdapterPosition", helper.getAdapterPosition()+ " : "+ helper.getLayoutPosition() + " : "+ helper.getOldPosition() + " : "+ helper.getPosition() + " : " + mData.size());
        // The final row uses white_10dp_bg_border_bottom and every other row plain white. The
        // check compares the row position with mData.size() at bind time.
        if (helper.getAdapterPosition() == mData.size() -1 ){
            reParcentView.setBackgroundResource(R.drawable.white_10dp_bg_border_bottom);
        }else {
            reParcentView.setBackgroundResource(R.color.white);
        }
        TextView buyBt = helper.getView(R.id.buy_bt);
        TextView courseTitle = helper.getView(R.id.course_title);
        courseTitle.setText(courseListBean.getTitle());
        BrandMiddleTextView tvOldPrice = helper.getView(R.id.tv_old_price);
        tvOldPrice.setText("¥" + courseListBean.getPrice());
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        BrandMiddleTextView tvScore = helper.getView(R.id.tv_score);
        String scoreValue = courseListBean.getExchangeIntegral();
        BrandMiddleTextView tvOtherValue = helper.getView(R.id.tv_tip_or_price);
        // A zero or negative diffPrice shows only " 积分". Otherwise the cash part is appended, e.g.
        // 9.9 gives " 积分+9.9元".
        String otherValue = courseListBean.getDiffPrice() <= 0D? " 积分" : String.format(" 积分+%s元",courseListBean.getDiffPrice());
        PriceTextView.setTextPriceSmall(scoreValue,otherValue,tvScore,mContext);
        buyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id and task id passed on come from this row's bean.
                CourseInfoActivity.start(mContext,courseListBean.getCourseId(),courseListBean.getTaskId());
            }
        });
        // With an empty cover the ImageView is left as it is. Otherwise the path goes through
        // Utils.getImgUrl and the image is drawn with 5dp corners, converted to pixels for the
        // screen density, showing load_img_banner until it loads.
        if (!TextUtils.isEmpty(courseListBean.getCover())){
            String url = Utils.getImgUrl(courseListBean.getCover());
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 5)))
                    .placeholder(R.mipmap.load_img_banner);
            // Any exception thrown while starting the load is caught and dropped, so binding still
            // completes.
            try {
                Glide.with(mContext).load(url).apply(options).into(ivCover);
            } catch (Exception e) {

            }
        }
    }
}
