/*
 * Binds course entries from NewModelDialogDetailResponse into item_new_link_animation_more_list
 * rows for a dialog list. convert fills the title, cover, apply count and price pair, and gives
 * the first row extra top spacing. Taps on a row's top content go to the OnItemClick callback
 * supplied at construction.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.NewModelDialogDetailResponse;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DensityUtil;

import java.util.List;

public class DialogNewYunYingAnimatMoreAdapter extends BaseQuickAdapter<NewModelDialogDetailResponse.CourseData, BaseViewHolder> {

    /**
     * Required: the click listener calls it without a null check.
     */
    private OnItemClick mOnItemClick;

    public DialogNewYunYingAnimatMoreAdapter(Context context, List<NewModelDialogDetailResponse.CourseData> datas, OnItemClick mOnItemClick) {
        super(R.layout.item_new_link_animation_more_list, datas);
        this.mContext = context;
        this.mOnItemClick = mOnItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewModelDialogDetailResponse.CourseData item) {

        View tempBg = helper.getView(R.id.temp_bg);
        // Only adapter position 0 gets a 20dp top margin on temp_bg; other rows reset it to 0
        // because views are recycled. The margin is set on the existing params object, and any
        // failure, such as params that are not RelativeLayout.LayoutParams, is caught and leaves
        // the margin unchanged.
        try {
            if (helper.getAdapterPosition() == 0) {
                ((RelativeLayout.LayoutParams) tempBg.getLayoutParams()).topMargin = DensityUtil.dip2px(mContext, 20);
            } else {
                ((RelativeLayout.LayoutParams) tempBg.getLayoutParams()).topMargin = 0;
            }
        } catch (Exception e) {

        }

        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        TextView tvApply = helper.getView(R.id.tv_apply);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        PicassoHelp.initIconImage(item.getCover(), ivCover, 5);
        tvApply.setText(item.getApplyNumStr());
        // An original price of 0 hides the old price; any other value shows it with "¥" and a
        // strike-through.
        if (item.getOriginalPrice() == 0) {
            tvOldPrice.setVisibility(View.GONE);
        } else {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText("¥" + item.getOriginalPrice());
            // The strike-through flag is OR'ed into the paint's current flags, so other paint
            // flags stay as they were.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // A price of 0 shows "免费"; other prices are formatted by
        // PriceTextView.setTextPriceLittlePage.
        if (item.getPrice() == 0) {
            tvPrice.setText("免费");
        } else {
            PriceTextView.setTextPriceLittlePage("¥" + item.getPrice(), tvPrice);
        }

        helper.getView(R.id.ll_content_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's own CourseData is passed to the callback.
                mOnItemClick.onCloseClick(item);
            }
        });


    }

    public interface OnItemClick {
        void onCloseClick(NewModelDialogDetailResponse.CourseData item);
    }
}
