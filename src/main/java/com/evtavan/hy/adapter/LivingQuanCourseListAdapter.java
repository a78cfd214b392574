/*
 * Binds course cards in the portrait course list. It repeats the landscape adapter's row logic on
 * a different layout and reuses that adapter's ItemCallBack type, so one host handler can serve
 * both lists. Each bind sets the title, coupon line, buy label and background, prices and cover.
 * It routes taps on the card to onShowCourseDetail and taps on the buy button to onShowTiMuDetail.
 * Label writes are layered, and the later ones win: coupon state, then showPriceType "2", then
 * buyStatus "2".
 */
package com.evtavan.hy.adapter;

import android.graphics.Color;
import android.graphics.Paint;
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
import com.evtavan.hy.api.module.LivingQuanItemBean;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

import java.util.List;

public class LivingQuanCourseListAdapter extends BaseQuickAdapter<LivingQuanItemBean
        .ListEntity, BaseViewHolder> {

    /**
     * Null until setItemCallBack is called; until then taps do nothing.
     */
    LivingQuanCourseLandListAdapter.ItemCallBack mItemCallBack;

    public LivingQuanCourseListAdapter(List<LivingQuanItemBean.ListEntity> data) {
        super(R.layout.item_quan_course_list_new, data);
    }

    public LivingQuanCourseLandListAdapter.ItemCallBack getItemCallBack() {
        return mItemCallBack;
    }

    public void setItemCallBack(LivingQuanCourseLandListAdapter.ItemCallBack itemCallBack) {
        mItemCallBack = itemCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingQuanItemBean.ListEntity item) {

        TextView courset_title = (TextView) helper.getView(R.id.courset_title);
        if (!TextUtils.isEmpty(item.getCourseTitle())) {
            courset_title.setText(item.getCourseTitle());
        } else {
            courset_title.setText("");
        }

        TextView buy_bt = (TextView) helper.getView(R.id.buy_bt);
        // Listeners are replaced on every bind, so each one captures this row's item and not the
        // item the recycled view last showed.
        buy_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps reported by UIUtils.isFastClick(1000) are dropped before the host is
                // called.
                if (UIUtils.isFastClick(1000)) {
                    return;
                }
                if (mItemCallBack != null) {
                    mItemCallBack.onShowTiMuDetail(item);
                }
            }
        });
        helper.getView(R.id.parcent_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.isFastClick(1000)) {
                    return;
                }
                if (mItemCallBack != null) {
                    mItemCallBack.onShowCourseDetail(item);
                }
            }
        });

        TextView remainning = (TextView) helper.getView(R.id.remainning);

        // The coupon line shows only for receive status "2" with a coupon title; status "0" with a
        // title switches the button to claim-and-buy.
        if ("2".equals(item.getReceiveStatus()) && !TextUtils.isEmpty(item.getCouponTitle())) {
            remainning.setText("已领取:" + item.getCouponTitle());
            remainning.setVisibility(View.VISIBLE);
            buy_bt.setText("去购买");
        } else if ("0".equals(item.getReceiveStatus()) && !TextUtils.isEmpty(item.getCouponTitle())) {
            buy_bt.setText("领劵购买");
            remainning.setVisibility(View.GONE);
        } else {
            remainning.setVisibility(View.GONE);
            buy_bt.setText("去购买");
        }
        if ("2".equals(item.getShowPriceType())) {
            buy_bt.setText("去购买");
        }
        BrandMiddleTextView tv_price_old = (BrandMiddleTextView) helper.getView(R.id.tv_price_old);
        // Writes the raw course price first. The best-price branch below rewrites it through
        // StringUtil.getStringPrice, while the reserve-price and full-price branches hide it.
        if (!TextUtils.isEmpty(item.getCoursePrice())) {
            tv_price_old.setText("¥:" + item.getCoursePrice());
        }
        BrandMiddleTextView tv_price = (BrandMiddleTextView) helper.getView(R.id.tv_price);
        // Reserve-price mode hides the old price, and hides the coupon line even when the coupon
        // check above made it visible.
        if ("2".equals(item.getShowPriceType())) {
            tv_price.setText("预付款:¥" + StringUtil.getStringPrice(item.getReservePrice()));
            tv_price_old.setVisibility(View.INVISIBLE);
            remainning.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(item.getBestPrice())) {
                tv_price.setText("券后价:¥" + StringUtil.getStringPrice(item.getBestPrice()));
                // Made visible here because a branch that hides it may have run on an earlier bind
                // of this recycled view.
                tv_price_old.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getCoursePrice())) {
                    tv_price_old.setText("¥:" + StringUtil.getStringPrice(item.getCoursePrice()));
                }
                // The strike-through marks the course price as the price before the coupon.
                tv_price_old.setPaintFlags(tv_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price_old.setTextColor(Color.parseColor("#A1A1A3"));
            } else if (!TextUtils.isEmpty(item.getCoursePrice())) {
                tv_price.setText("全款:¥" + StringUtil.getStringPrice(item.getCoursePrice()));
                tv_price_old.setVisibility(View.INVISIBLE);
            }
        }
        // A bought course overrides every earlier label.
        if ("2".equals(item.getBuyStatus())) {
            buy_bt.setText("已购买");
            buy_bt.setBackgroundResource(R.mipmap.bg_live_quan_buy_end);
        } else {
            buy_bt.setBackgroundResource(R.mipmap.bg_quan_list_buy);
        }


        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // The cover loads with 15-pixel rounded corners and a placeholder. Glide.with throws for a
        // destroyed host, and the catch keeps that from crashing the list.
        if (!TextUtils.isEmpty(item.getCover())) {
            String imageUrl = Utils.getImgUrl(item.getCover());
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners
                    (15)).placeholder(R.mipmap.load_img_banner);
            try {
                Glide.with(mContext).load(imageUrl).apply(options).into(iv_cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // With no cover, the pending load for this view is cancelled before the
                // placeholder is set, so a late image from a previous row cannot replace it.
                Glide.with(mContext).clear(iv_cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
            iv_cover.setImageResource(R.mipmap.load_img_banner);
        }
    }

}
