/*
 * Binds course cards in a grid: cover image, title, sign-up count, live icon, teaching-method tag
 * and a price block. convert sets margins by position, fills the fields and then calls checkProce
 * for the price styling. isFull is fixed at construction and, when true, forces a fixed cover
 * height on every card.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.Courses;

import java.util.List;

public class HomePullToRefreshAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {


    /**
     * When true, every bound cover gets a height of 300 raw pixels; when false the layout's own
     * height is used.
     */
    private boolean isFull;

    public HomePullToRefreshAdapter(List<Courses> data, boolean isFull) {
        super(R.layout.item_home_course, data);
        this.isFull = isFull;
    }


    /**
     * Course type "5310" gets the vip_1 and vip_2 icons, the label "VIP课" and the price with a ¥
     * prefix in icon_red colour. Any other type gets the gkk icons, "公开课" and "免费" in green colour
     * in place of the price. getCourseType must not be null, since equals is called on it.
     */
    private void checkProce(Courses item, BaseViewHolder helper) {
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvIsvip = helper.getView(R.id.tv_type);
        ImageView ivColor=(ImageView)helper.getView(R.id.iv_icon1);
        ImageView ivQuan=(ImageView)helper.getView(R.id.iv_icon2);
        if (item.getCourseType().equals("5310")) {
            ivColor.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.vip_1));
            ivQuan.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.vip_2));
            tvIsvip.setText("VIP课");
            tvPrice.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.icon_red));
            tvPrice.setText("¥" + item.getPrice());
        } else {
            ivColor.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.gkk_1));
            ivQuan.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.gkk_2));
            tvIsvip.setText("公开课");
            tvPrice.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.green));
            tvPrice.setText("免费");
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, Courses item) {
        ImageView imageView =helper.getView(R.id.iv);
        LinearLayout view = helper.getView(R.id.cv_root);
        int itemPodition = helper.getAdapterPosition();
        TextView typeTv = helper.getView(R.id.tv_type_icon);
        // 检查是左边还是右边
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Odd positions get dp16 left and dp8 right, even positions the reverse; both get dp12 top
        // and no bottom margin. Example: position 3 gives dp16, dp12, dp8, 0. The cast above needs
        // the parent to supply GridLayoutManager layout params.
        if (itemPodition % 2 == 1) {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.dp16),
                    (int) mContext.getResources().getDimension(R.dimen.dp12), (int) mContext.getResources().getDimension(R.dimen.dp8), 0);
        } else {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.dp8),
                    (int) mContext.getResources().getDimension(R.dimen.dp12), (int) mContext.getResources().getDimension(R.dimen.dp16), 0);
        }
        view.setLayoutParams(params);
        PicassoHelp.initDefaultImage(item.getCover()
                ,imageView);
        helper.setText(R.id.tv_head, item.getTitle());
        // When the type is 1, " 人报名" is appended to the count; any other type shows the raw value.
        helper.setText(R.id.tv_count, 1 == item.getApplyNumNewType() ? item.getApplyNumNew() + " 人报名" : item.getApplyNumNew());
        // getLiveStatus must not be null here; only the "6101" status shows the live icon.
        if(item.getLiveStatus().equals("6101")) {
            helper.getView(R.id.iv_islive).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_islive).setVisibility(View.GONE);
        }
        // "8011" gets the blue background and "视频课"; any other value, null included, gets the red
        // background and "直播课".
        if ("8011".equals(item.getTeachingMethod())) {
            typeTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.video_type_blue_bg));
            typeTv.setText("视频课");
        } else {
            typeTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.video_type_red_bg));
            typeTv.setText("直播课");
        }

        // The cast requires the cover's parent to be a RelativeLayout.
        if (isFull) {
            RelativeLayout.LayoutParams params1  = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params1.height = 300;
            imageView.setLayoutParams(params1);
        }
        checkProce(item, helper);
    }


}
