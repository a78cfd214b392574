/*
 * Shows homework images as rounded 300×300 thumbnails with a close button that reports the row's
 * position to an optional listener. A url containing "homework" is always loaded remotely, with
 * the asset base URL added unless it already starts with http. Any other value is loaded from a
 * local file when one exists at that path. Otherwise it is loaded as a URL, either unchanged when
 * it starts with http or with the base URL added.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeWorkMaterial;
import com.evtavan.hy.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;

public class ShowImageAdapter extends BaseQuickAdapter<HomeWorkMaterial, BaseViewHolder> {
    public ShowImageAdapter(@Nullable ArrayList<HomeWorkMaterial> data) {
        super(R.layout.item_ans_image, data);
    }

    /**
     * The listener stays null until setOnPicClose is called, and close taps are ignored until
     * then.
     */
    private OnPicClose mOnPicClose;

    public interface OnPicClose {
        void onClose(int pos);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkMaterial item) {
        ImageView imageView = helper.getView(R.id.iv_pic_show);
        // The corner radius is 5dp in pixels, and the decode size is capped at 300×300 px so
        // thumbnails stay small in memory.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 5)))
                .override(300, 300);
        if(item.getUrl().contains("homework")){
            String url =  item.getUrl().startsWith("http")?item.getUrl(): "https://res.assets.example/"+item.getUrl();
            Glide.with(mContext).load(url)
                    .apply(options.placeholder(R.mipmap.bg_zuoye_img_error)
                            .error(R.mipmap.bg_zuoye_img_error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        }else{
            File file = new File(item.getUrl());
            String url =  item.getUrl().startsWith("http")?item.getUrl(): "https://res.assets.example/"+item.getUrl();
            Glide.with(mContext).load(file.exists() ? file : url)
                    .apply(options.placeholder(R.mipmap.bg_zuoye_img_error)
                            .error(R.mipmap.bg_zuoye_img_error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        }

        // The position is taken when the click happens, not when the row is bound, so removals
        // before it do not shift the reported index.
        helper.getView(R.id.iv_select_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPicClose != null) {
                    mOnPicClose.onClose(helper.getAdapterPosition());
                }
            }
        });
    }

    public OnPicClose getOnPicClose() {
        return mOnPicClose;
    }

    public void setOnPicClose(OnPicClose mOnPicClose) {
        this.mOnPicClose = mOnPicClose;

    }
}
