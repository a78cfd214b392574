/*
 * Shows a grid of image thumbnails from path strings. Values that start with http are used as they
 * are, and all others are resolved against the fixed asset base URL. Each image loads with rounded
 * corners at 300×300 px. Tapping it opens ShowImageActivity with the resolved URL.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.ui.activity.ShowImageActivity;
import com.evtavan.hy.util.DensityUtil;

import java.util.List;

public class ShowPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShowPicAdapter(List<String> data) {
        super(R.layout.item_show_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 5)))
                .override(300, 300);
        String url = item.startsWith("http") ? item : "https://res.assets.example/" + item;
        Glide.with(mContext).load(url)
                .apply(options.placeholder(R.mipmap.bg_zuoye_img_error)
                        .error(R.mipmap.bg_zuoye_img_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        // The listener captures the resolved url, so the full-screen viewer opens the same address
        // the thumbnail loaded.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImageActivity.start(mContext, url);
            }
        });
    }
}
