/*
 * Shows a course list row with its cover, title, a free-trial tag, the lesson count, the price and
 * the learner count, and opens the course detail screen when the row is tapped. Every value comes
 * from the bound ListBean, so each row is redrawn entirely in convert.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.ActivityChannelListByIdResponse;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.StringUtil;

import java.util.List;

public class BillBoardListAdapter extends BaseQuickAdapter<ActivityChannelListByIdResponse.DataBean.ListBean,
        BaseViewHolder> {
    public BillBoardListAdapter(@Nullable List<ActivityChannelListByIdResponse.DataBean.ListBean> data) {
        super(R.layout.item_billboard_list_course, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityChannelListByIdResponse.DataBean.ListBean item) {
        // A null item returns without touching the views, so a recycled row keeps its previous
        // content.
        if (item == null) {
            return;
        }
        final ImageView mCover = helper.getView(R.id.iv_cover);

        final TextView mCourseDesc = helper.getView(R.id.course_desc);

        final TextView mApplyCount = helper.getView(R.id.tv_apply_count);

        final TextView mFreeTag = helper.getView(R.id.tv_free_tag);

        final TextView coursePrice = helper.getView(R.id.tv_course_price);
        PicassoHelp.initDefaultImage(item.getCover(), mCover);
        helper.setText(R.id.tv_course_title, item.getTitle());
        mFreeTag.setVisibility(item.isAuditions() ? View.VISIBLE : View.GONE);
        String videoDuration = item.getVideoDuration();
        // The text is set before the visibility check. For example, "12" shows "12课时", while an
        // empty or "0" duration hides the label.
        mCourseDesc.setText(videoDuration + "课时");
        mCourseDesc.setVisibility((StringUtil.isEmpty(videoDuration) || "0".equals
                (videoDuration)) ? View.GONE : View.VISIBLE);
        // Pay type "0" shows the free label. Any other value prefixes the price with "¥", so 99
        // becomes "¥99", and PriceTextView formats the result.
        if ("0".equals(item.getPayType())) {
            coursePrice.setText("免费");
        } else {
            String price = "¥" + item.getPrice();
            PriceTextView.setTextPrice(price, coursePrice);
        }
        // When the type flag is 1 the suffix is appended, so "35" becomes "35人在学"; otherwise the
        // raw value is shown as it is.
        mApplyCount.setText(1 == item.getApplyNumNewType() ? item.getApplyNumNew
                () + "人在学" :  item.getApplyNumNew());

        helper.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item captured for this binding, so the tap opens that course's detail
                // screen by its course id.
                CourseInfoActivity.start(mContext, item.getCourseId());
            }
        });
    }

}
