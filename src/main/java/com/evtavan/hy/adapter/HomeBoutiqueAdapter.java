/*
 * Binds boutique course cards with a cover image, a title, a learner count and either a free badge
 * or a price. Each bind also resizes the cover container to half the screen width minus the dp40
 * dimension, divided by 1.65. This keeps every cover at the same aspect ratio whatever the device
 * width.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HomeBoutiqueResponse;
import com.evtavan.hy.api.response.HomeBoutiqueResponse.DataBean;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;

import java.util.List;

public class HomeBoutiqueAdapter extends BaseQuickAdapter<HomeBoutiqueResponse.DataBean, BaseViewHolder> {

    private LayoutInflater inflater;

    public HomeBoutiqueAdapter(Context context, @Nullable List<DataBean> data) {
        super(R.layout.little_jinpin_item_course, data);
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        ImageView iv_course_cover = (ImageView) helper.getView(R.id.iv_course_cover);
        RelativeLayout rlView = (RelativeLayout) helper.getView(R.id.rl1);
        PicassoHelp.initIconImageNoPlaceHolder(item.getCover(),iv_course_cover);
        TextView tvFree = (TextView) helper.getView(R.id.tv_free);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        LinearLayout price_layout = (LinearLayout) helper.getView(R.id.price_layout);
        // Only a missing dimension resource is caught here; other failures in this block still
        // propagate.
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlView.getLayoutParams();
            // The inner int cast truncates the half-width before the division. Example: a 1080px
            // screen with dp40 at 120px gives (1080-120)/2 = 480, and 480/1.65 ≈ 290.9 truncates
            // to 290.
            layoutParams.height = (int) ((int)((ScreenUtils.getScreenWidth()-mContext.getResources().getDimension(R.dimen.dp40))/2)/1.65);
            rlView.setLayoutParams(layoutParams);
        } catch (Resources.NotFoundException e) {
        }

        TextView title = ((TextView) helper.getView(R.id.tv_title));
        ImageView ivTitleTag = ((ImageView) helper.getView(R.id.iv_title_tag));
        ivTitleTag.getLayoutParams();
        // The title tag image is hidden on every bind.
        ivTitleTag.setVisibility(View.GONE);
        title.setText(item.getTitle());

        // When getApplyNumNewType is 1, the count is followed by the literal "人在学"; otherwise the
        // raw value is shown. A leading space is added in both cases.
        helper.setText(R.id.tv_apply, " "+(1 == item.getApplyNumNewType() ? item.getApplyNumNew()+"人在学" : item.getApplyNumNew()));
        // A pay type of "0" shows the free badge and hides the price block. Any other value, null
        // included, shows the price with a ￥ prefix through PriceTextView. The free branch clears
        // tvPrice so that a recycled row does not keep an old price.
        if ("0".equals(item.getPayType())) {
            tvFree.setVisibility(View.VISIBLE);
            price_layout.setVisibility(View.GONE);
            tvPrice.setText("");
        } else {
            tvFree.setVisibility(View.GONE);
            price_layout.setVisibility(View.VISIBLE);
            PriceTextView.setTextPrice("￥" + item.getPrice(), tvPrice);
        }
    }
}
