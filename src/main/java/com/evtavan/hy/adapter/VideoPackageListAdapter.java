/*
 * Binds each video package card in a single-layout list, filling in the course count with the
 * number in a colored font, the cover image, title, price and buyer count.
 */
package com.evtavan.hy.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.VideoPackage;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;

import java.util.List;

public class VideoPackageListAdapter extends BaseQuickAdapter<VideoPackage.ListBean, BaseViewHolder> {

    public VideoPackageListAdapter(List <VideoPackage.ListBean> data) {
        super(R.layout.item_video_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPackage.ListBean item) {
        TextView tvCount = helper.getView(R.id.tv_package_count);
        // Html.fromHtml renders the font tag, so only the count number takes the color and the
        // words around it keep the view's own color.
        tvCount.setText(Html.fromHtml("内含"+"<font color=\"#F8ED1C\">"+ item.getCourseCount()+"</font>"+"门"));

        ImageView ivImg = helper.getView(R.id.iv_img);
        PicassoHelp.initDefaultImage(item.getCover(),ivImg);

        View vLine = helper.getView(R.id.v_one_left);
        // The divider is shown only at adapter position 0 and hidden on every other row, so
        // recycled rows do not keep it.
        vLine.setVisibility(helper.getAdapterPosition() == 0 ?View.VISIBLE:View.GONE);

        TextView tvHead = helper.getView(R.id.tv_head);
        tvHead.setText(item.getTitle());


        BrandMiddleTextView tvPrice = helper.getView(R.id.tv_price);
        PriceTextView.setTextPriceSmall("¥" + item.getPrice(),tvPrice);

        TextView tvCountBuy = helper.getView(R.id.tv_count);
        tvCountBuy.setText(item.getStudyNum() + "人已买");

    }
}
