/*
 * Renders course cards for a two-column grid from item_home_course, using BaseViewHolder id
 * lookups rather than bound fields. convert sets the cover, margins that depend on the card's
 * column, the title, the enrolment count, the live marker and the teaching-method label. It then
 * calls checkProce to set the type badge and the price. The adapter keeps no state beyond its
 * list.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.UIUtils;

import java.util.List;

public class RecyclerViewCourseFilterAdapter extends BaseQuickAdapter<CourseItem, BaseViewHolder> {

    public RecyclerViewCourseFilterAdapter(@Nullable List<CourseItem> data) {
        super(R.layout.item_home_course, data);
    }


    /**
     * Only course type "5310" counts as VIP, shown with a red "¥" plus the price. Any other value,
     * a null type included, is shown as a public course with a green "免费".
     */
    private void checkProce(CourseItem model, BaseViewHolder helper) {
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_type = helper.getView(R.id.tv_type);
        ImageView iv_icon1 = helper.getView(R.id.iv_icon1);
        ImageView iv_icon2 = helper.getView(R.id.iv_icon2);

        if (("" + model.getCourseType()).equals("5310")) {
            iv_icon1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.vip_1));
            iv_icon2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.vip_2));
            tv_type.setText("VIP课");
            tv_price.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.icon_red));
            tv_price.setText("¥" + model.getPrice());
        } else {
            iv_icon1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gkk_1));
            iv_icon2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gkk_2));
            tv_type.setText("公开课");
            tv_price.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.green));
            tv_price.setText("免费");
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItem item) {
        PicassoHelp.initDefaultImage(item.getCover(), helper.getView(R.id.iv));
        LinearLayout cardView = helper.getView(R.id.cv_root);
        // A 1-based position decides the column: odd means left and even means right. Adapter
        // position 0 gives 1, so margins 16/12/8/0; position 1 gives 2, so 8/12/16/0. This keeps
        // the outer edges at 16 and the inner gap at 8 plus 8.
        int position = helper.getAdapterPosition() + 1;
        // The cast requires the card root to be a direct child of a RecyclerView laid out by a
        // GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
        if (position % 2 == 1) {
            // getDimension returns pixels as a float, and the int cast drops the fraction.
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp16), (int) mContext.getResources().getDimension(R.dimen.dp12), (int) mContext.getResources().getDimension(R.dimen.dp8), 0);
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp8), (int) mContext.getResources().getDimension(R.dimen.dp12), (int) mContext.getResources().getDimension(R.dimen.dp16), 0);
        }
        helper.setText(R.id.tv_head, item.getTitle());
        // Same count rule as the course list, but with the suffix " 人报名": a type of 1 appends the
        // text, and anything else shows the raw value.
        String join_number = item.getApplyNumNewType() == 1 ? item.getApplyNumNew() + " 人报名" : item.getApplyNumNew();
        helper.setText(R.id.tv_count, join_number);
        // Any live status other than "6101" hides the marker here; the switch below only repeats
        // this for 6101 and 6102.
        if (("" + item.getLiveStatus()).equals("6101")) {
            helper.getView(R.id.iv_islive).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_islive).setVisibility(View.GONE);
        }
        switch ("" + item.getTeachingMethod()) {
            case "8010":
                helper.setBackgroundRes(R.id.tv_type_icon, R.drawable.video_type_red_bg);
                helper.setText(R.id.tv_type_icon, "直播课");
                break;
            case "8011":
                helper.setBackgroundRes(R.id.tv_type_icon, R.drawable.video_type_blue_bg);
                helper.setText(R.id.tv_type_icon, "视频课");
                break;
            // Unknown methods clear both the background (resource 0) and the text, so a reused
            // card shows no label instead of an earlier one.
            default:
                helper.setBackgroundRes(R.id.tv_type_icon, 0);
                helper.setText(R.id.tv_type_icon, "");
                break;
        }

        // liveStatus 6101 显示直播标识，6102 隐藏
        switch (item.getLiveStatus() + "") {
            case "6101":
                helper.setVisible(R.id.iv_islive, true);
                break;
            case "6102":
                helper.setVisible(R.id.iv_islive, false);
                break;
        }


        checkProce(item, helper);

    }

}
