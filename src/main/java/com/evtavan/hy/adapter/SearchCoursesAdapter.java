/*
 * Fills course cards from search results. Each card gets a Glide-loaded cover with rounded
 * corners, a title, and a video badge that is hidden for one teaching method. The first and last
 * cards get an extra 15dp outer margin. getItemViewType returns the position, so every position
 * has its own view type and holders are not shared between positions.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.customview.CornerTransform;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.Utils;

import java.util.List;

public class SearchCoursesAdapter extends BaseQuickAdapter<CourseItem, BaseViewHolder> {

    /**
     * The context is stored in mContext at construction so convert can use it for Glide and
     * resource lookups.
     */
    public SearchCoursesAdapter(Context context, @Nullable List<CourseItem> data) {
        super(R.layout.search_item_course1, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseItem item) {
        // The corner radius is 5dp converted to pixels for the device density; a new transform and
        // new options are built on every bind.
        CornerTransform transform = new CornerTransform(mContext, DensityUtil.dip2px(mContext, 5));
        //只是绘制左上角和右上角圆角
        transform.setExceptCorner(false, false, true, true);

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.load_img).placeholder(R.mipmap.load_img).transforms(transform);
        Glide.with(mContext).asBitmap().load(Utils.getImgUrl(item.getCover())).apply(options).into((ImageView) baseViewHolder.getView(R.id.iv_course_cover));
        RelativeLayout.LayoutParams layoutParams2;
        LinearLayout ll_root = (LinearLayout) baseViewHolder.getView(R.id.ll_root);
        // Only the first card gets a left margin and only the last gets a right margin. With a
        // single card, position 0 matches first, so it gets the left margin but not the right one.
        // Because each position has its own view type, a margin set here stays with that
        // position's card.
        if (baseViewHolder.getAdapterPosition() == 0) {

            layoutParams2 = (RelativeLayout.LayoutParams) ll_root.getLayoutParams();
            layoutParams2.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp15);
            ll_root.setLayoutParams(layoutParams2);
        } else if (baseViewHolder.getAdapterPosition() == (mData.size() - 1)) {
            layoutParams2 = (RelativeLayout.LayoutParams) ll_root.getLayoutParams();
            layoutParams2.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp15);
            ll_root.setLayoutParams(layoutParams2);
        }
        baseViewHolder.setText(R.id.tv_title, item.getTitle());
        // The video badge is hidden only when the teaching method equals "8010"; any other value,
        // null included, shows it.
        if (("8010").equals(item.getTeachingMethod())) {
            baseViewHolder.setVisible(R.id.iv_video, false);
        } else {
            baseViewHolder.setVisible(R.id.iv_video, true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
