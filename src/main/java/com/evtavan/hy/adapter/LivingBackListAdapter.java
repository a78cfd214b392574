/*
 * Fills item_live_back_list rows from course entities through BaseQuickAdapter's convert: the
 * title, a learner count, price and button styling that differs for free and paid courses, and a
 * cover with rounded corners. Tapping a row's parcent_view passes the course id to the
 * ItemCallBack. Taps are dropped when UIUtils.isFastClick(1000) reports true or when no callback
 * is set.
 */
package com.evtavan.hy.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.LiveDetailCoursePopItem;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.util.DataUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

import java.util.List;

public class LivingBackListAdapter extends BaseQuickAdapter<LiveDetailCoursePopItem.DetailCoursePopupEntity.CoursesEntity,BaseViewHolder> {

    public LivingBackListAdapter(List<LiveDetailCoursePopItem.DetailCoursePopupEntity.CoursesEntity> data) {
        super(R.layout.item_live_back_list,data);
    }

    /**
     * Set from outside through setItemCallBack; while it is null, row taps do nothing.
     */
    ItemCallBack mItemCallBack;

    public ItemCallBack getItemCallBack() {
        return mItemCallBack;
    }

    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.mItemCallBack = itemCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveDetailCoursePopItem.DetailCoursePopupEntity.CoursesEntity item) {
        // An empty or null title is written as "" so a recycled row never keeps the previous
        // course's title.
        TextView courseTitle = helper.getView(R.id.courset_title);
        if (!TextUtils.isEmpty(item.getTitle())) {
            courseTitle.setText(item.getTitle());
        } else {
            courseTitle.setText("");
        }
        TextView buyBt = helper.getView(R.id.buy_bt);
        helper.getView(R.id.parcent_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.isFastClick(1000)) {
                    return;
                }
                if (mItemCallBack != null) {
                    mItemCallBack.onClickCourse(item.getId());
                }
            }

        });

        BrandMiddleTextView priceNewTv = helper.getView(R.id.tv_price_old);
        TextView mTvApplyCount = helper.getView(R.id.tv_apply_count);
        // An empty count shows "0人在学". Otherwise the string goes through parseInt, so "007" shows
        // "7人在学", and a non-integer string would throw.
        if (TextUtils.isEmpty(item.getApplyNumStr())) {
            mTvApplyCount.setText("0人在学");
        }else {
            mTvApplyCount.setText(Integer.parseInt(item.getApplyNumStr()) + "人在学");
        }

         // A price counts as free only when it is empty, "0" or "0.00". A value such as "0.0"
         // takes the paid branch and is formatted with a yen sign.
         if (TextUtils.isEmpty(item.getPrice())||"0".equals(item.getPrice())||"0.00".equals(item.getPrice())) {  //免费
           buyBt.setBackgroundResource(R.drawable.bg_blue_conner_1dp);
           buyBt.setTextColor(Color.parseColor("#3073F4"));
           buyBt.setText("立即学习");
           priceNewTv.setTextColor(Color.parseColor("#3073F4"));
                priceNewTv.setTextSize(14);
           priceNewTv.setText("免费");
        } else{
           buyBt.setBackgroundResource(R.drawable.bg_red_conner_1dp);
           buyBt.setTextColor(Color.parseColor("#EB4B35"));
           buyBt.setText("立即报名");
           priceNewTv.setTextColor(Color.parseColor("#EB4B35"));
           PriceTextView.setTextPriceSmall("¥" + DataUtils.mToFormat(item.getPrice()), priceNewTv);
        }



        ImageView ivCover=helper.getView(R.id.iv_cover);
        String cover = item.getCover();
        // The cover loads only when a path is present. It is turned into a URL by Utils.getImgUrl
        // and drawn with 15 rounded corners over a placeholder, and any exception from the Glide
        // call is printed rather than rethrown.
        if (!TextUtils.isEmpty(cover)) {
            String coverUrl = Utils.getImgUrl(cover);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15))
                    .placeholder(R.mipmap.load_img_banner);
            try {
                Glide.with(mContext).load(coverUrl).apply(options)
                        .into(ivCover);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Receives the id of the tapped course; convert invokes it only after the fast-click check.
     */
    public interface ItemCallBack{
        void onClickCourse(String id);
    }

}
