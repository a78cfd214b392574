/*
 * Shows evaluation images as rounded thumbnails, each with a close button that reports its
 * position to an optional listener. The image source comes from the material's url. Values
 * containing "homework" load remotely, with the asset base URL added when they do not start with
 * http. Other http values load as given. Any other value loads a local file when one exists at
 * that path, and otherwise loads the base URL plus the value.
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
import com.evtavan.hy.api.module.EvaluationMaterial;
import com.evtavan.hy.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;

public class ShowEvaluationImageAdapter extends BaseQuickAdapter<EvaluationMaterial, BaseViewHolder> {
    public ShowEvaluationImageAdapter(@Nullable ArrayList<EvaluationMaterial> data) {
        super(R.layout.item_ans_image, data);
    }

    /**
     * The listener is optional. While it is null, close taps do nothing.
     */
    private OnPicClose mOnPicClose;

    public interface OnPicClose {
        void onClose(int pos);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationMaterial item) {
        ImageView imageView = helper.getView(R.id.iv_pic_show);
        // The corner radius is 5dp converted to pixels. The override makes Glide decode each image
        // at 300×300 px instead of full size.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 5)))
                .override(300, 300);
        // For example, "homework/a.jpg" loads from the asset base plus "homework/a.jpg", while an
        // http URL that contains "homework" is used unchanged.
        if(item.getUrl().contains("homework")){
            String url =  item.getUrl().startsWith("http")?item.getUrl(): "https://res.assets.example/"+item.getUrl();
            Glide.with(mContext).load(url)
                    .apply(options.placeholder(R.mipmap.bg_zuoye_img_error)
                            .error(R.mipmap.bg_zuoye_img_error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        }else if(item.getUrl().startsWith("http")){
            // Remote URLs that do not contain "homework" go straight to Glide with the same
            // placeholder, error image and disk caching.
            Glide.with(mContext).load(item.getUrl())
                    .apply(options.placeholder(R.mipmap.bg_zuoye_img_error)
                            .error(R.mipmap.bg_zuoye_img_error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        }else{
            // This branch handles paths without http, such as a freshly picked local image. An
            // existing file on disk wins. Otherwise the value is treated as a path on the asset
            // host.
            File file = new File(item.getUrl());
            String url =  item.getUrl().startsWith("http")?item.getUrl(): "https://res.assets.example/"+item.getUrl();
            Glide.with(mContext).load(file.exists() ? file : url)
                    .apply(options.placeholder(R.mipmap.bg_zuoye_img_error)
                            .error(R.mipmap.bg_zuoye_img_error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        }

        // The listener is replaced on every bind. The position is read when the click happens, so
        // it follows items that moved after binding, and it is -1 if the row is no longer in the
        // adapter.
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
