/*
 * Shows a list of image address strings, one item_images row per string, loading each into that
 * row's iv_image view with Glide.
 */
package com.netease.nim.uikit.common.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;

import java.util.List;

public class ImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ImagesAdapter(@Nullable List<String> data) {
        super(R.layout.item_images, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_img=helper.getView(R.id.iv_image);
        // Loading into the ImageView cancels any earlier Glide request on that view, so a recycled
        // row does not show a previous item's image.
        Glide.with(mContext).load(item).into(iv_img);
    }
}
