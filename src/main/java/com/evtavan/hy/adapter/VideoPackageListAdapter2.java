/*
 * Binds video package cards for a two-column grid, sizing and spacing each card from the screen
 * width and the column the row falls in. Left and right columns get mirrored margins, and the
 * cover height follows a fixed width-to-height ratio. The learner count and price are filled in
 * per row, and the count text is cleared when the value does not parse.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.VideoPackage;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DataUtils;

import java.util.List;

public class VideoPackageListAdapter2 extends BaseQuickAdapter<VideoPackage.ListBean, BaseViewHolder> {
    private LayoutInflater inflater;
    public VideoPackageListAdapter2(Context context,@Nullable List<VideoPackage.ListBean> data) {
        super(R.layout.item_video_package2, data);
         // Sets the base class context field that convert uses for dimension lookups.
         this.mContext = context;
         this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPackage.ListBean item) {
        View cardView = helper.getView(R.id.cardview);
        View contentLayout = helper.getView(R.id.ll_content);
        TextView tvCount = helper.getView(R.id.tv_package_count);
        tvCount.setText(Html.fromHtml("内含"+"<font color=\"#F8ED1C\">"+ item.getCourseCount()+"</font>"+"门"));
        ImageView ivCourseCover =  helper.getView(R.id.iv_course_cover);
        RelativeLayout rl1=helper.getView(R.id.rl1);

        PicassoHelp.initIconImageNoPlaceHolder(item.getCover(), ivCourseCover);
        TextView tv_free = helper.getView(R.id.tv_free);
        TextView tv_price = helper.getView(R.id.tv_price);
        LinearLayout ll_price_layout = helper.getView(R.id.price_layout);
        try {
            // The cast assumes ll_content is the item root inside a RecyclerView laid out by a
            // GridLayoutManager; only a missing resource is caught below, so any other params type
            // throws.
            ViewGroup.MarginLayoutParams layoutParams1 = (GridLayoutManager.LayoutParams) contentLayout.getLayoutParams();
            // Even positions form the left column: position 0 gives (0+1)%2 == 1, so it gets 15dp
            // on the outer left and 6dp toward the gap, and position 1 gets the mirror image.
            if ((helper.getAdapterPosition()+1) % 2 == 1){
                layoutParams1.setMargins((int) (mContext.getResources().getDimension(R.dimen.dp15)),
                        0,
                        (int)(mContext.getResources().getDimension(R.dimen.dp6)),
                        (int)(mContext.getResources().getDimension(R.dimen.dp15)));
            }else {
                layoutParams1.setMargins((int)(mContext.getResources().getDimension(R.dimen.dp6)),
                        0,
                        (int)(mContext.getResources().getDimension(R.dimen.dp15)),
                        (int)(mContext.getResources().getDimension(R.dimen.dp15)));
            }
            contentLayout.setLayoutParams(layoutParams1);
            // This cast requires cardView's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth();
            // Column width is half of the screen width minus 40dp of total margins, and card
            // height is that width divided by 1.65. For example, a 1080 px screen where 40dp is
            // 120 px gives a 480 px width and a 290 px height.
            int cover_width = (int) ((screenWidth- mContext.getResources().getDimension(R.dimen.dp40))/2);
            params.height = (int) (cover_width / 1.65);
            cardView.setLayoutParams(params);
        } catch (Resources.NotFoundException e) {
        }

        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_title_tag =  helper.getView(R.id.iv_title_tag);
        tv_title.setText(item.getTitle());
        try {
            // studyNum must be an integer string; otherwise tv_apply is cleared.
            helper.setText(R.id.tv_apply," "+ DataUtils.parseApplyCount(Integer.parseInt(item.getStudyNum())) + "人在学");
        }catch (Exception e){
            helper.setText(R.id.tv_apply, "");
        }

        // The free label is hidden and the price row shown on every bind, so a recycled row never
        // keeps another state.
        tv_free.setVisibility(View.GONE);
        ll_price_layout.setVisibility(View.VISIBLE);
        PriceTextView.setTextPrice("￥" + item.getPrice(), tv_price);


    }
}
