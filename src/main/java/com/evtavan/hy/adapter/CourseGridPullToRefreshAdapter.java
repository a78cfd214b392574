/*
 * Binds Courses to the item_home_course layout in a two-column RecyclerView grid via
 * BaseQuickAdapter. For each item, convert loads the cover, sets the title and sign-up text, gives
 * the card column-dependent margins and a fixed live-course label, then calls checkProce to style
 * the price and badge icons by course type. mContext is supplied by the base adapter.
 */
package com.evtavan.hy.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CourseGridPullToRefreshAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

    public CourseGridPullToRefreshAdapter(List<Courses> data) {
        super(R.layout.item_home_course, data);
    }

    /**
     * Switches the badge icons, type label and price between the VIP style (red price "¥" plus the
     * price) and the free open-course style (green "免费"). Every view is set in both branches, so
     * recycled holders carry no stale styling.
     */
    private void checkProce(Courses item,BaseViewHolder holder){
        TextView tvPrice= holder.getView(R.id.tv_price);
        ImageView iv1 = holder.getView(R.id.iv_icon1);
        ImageView iv2 = holder.getView(R.id.iv_icon2);
        TextView tv_type = holder.getView(R.id.tv_type);

        // "5310": VIP (paid) course
        if(item.getCourseType().equals("5310")){
            iv1.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.vip_1));
            iv2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.vip_2));
            tv_type.setText("VIP课");
            tvPrice.setTextColor(ContextCompat.getColor(UIUtils.getContext(),R.color.icon_red));
            tvPrice.setText("¥" + item.getPrice());
        }else{
            iv1.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.gkk_1));
            iv2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gkk_2));
            tv_type.setText("公开课");
            tvPrice.setTextColor(ContextCompat.getColor(UIUtils.getContext(),R.color.green));
            tvPrice.setText("免费");
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, Courses item) {
        ImageView m = helper.getView(R.id.iv);
        PicassoHelp.initDefaultImage(item.getCover(), m);
        TextView typeTv = helper.getView(R.id.tv_type_icon);
        helper.setText(R.id.tv_head, item.getTitle());
        // Apply-number type 1 adds a suffix, so "25" is shown as "25 人报名"; any other type shows
        // the value unchanged.
        String st = 1 == item.getApplyNumNewType() ? (item.getApplyNumNew() + " 人报名") : item.getApplyNumNew();
        helper.setText(R.id.tv_count, st);
        // The position is made 1-based so that odd means left column. Position 0 gives i = 1: left
        // 16dp, right 8dp. Position 1 gives i = 2: left 8dp, right 16dp. A holder with no position
        // (-1) gives i = 0 and takes the right-column margins.
        int i = helper.getAdapterPosition() + 1;
        // items in the left column get a wider left margin, right column a wider right margin
        LinearLayout linearLayout = helper.getView(R.id.cv_root);
        // The cast holds only while the card root's parent is laid out by a GridLayoutManager;
        // other params would throw ClassCastException. getDimension returns pixels as a float, and
        // the int casts below truncate them.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
        if (i % 2 == 1) {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp16),
                    (int) mContext.getResources().getDimension(R.dimen.dp12),
                    (int) mContext.getResources().getDimension(R.dimen.dp8),
                    0
            );
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp8),
                    (int) mContext.getResources().getDimension(R.dimen.dp12),
                    (int) mContext.getResources().getDimension(R.dimen.dp16),
                    0
            );
        }
        // Every item gets the red live-course label, whatever the course data says.
        typeTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.video_type_red_bg));
        typeTv.setText("直播课");
        checkProce(item,helper);

    }
}
