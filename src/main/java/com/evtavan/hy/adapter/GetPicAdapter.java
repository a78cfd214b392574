/*
 * Renders a grid of picked images that ends in an "add" tile, telling a listener when the user
 * adds or removes a picture. The image item's mimeType field selects the row type. "addPic" is the
 * add tile, "putUrl" is a remote image path, and anything else is a local file path. Remote and
 * local images load through Glide with the same rounded-corner, fixed-size options, and tapping
 * one opens a full-screen viewer.
 */
package com.evtavan.hy.adapter;

import android.net.Uri;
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
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

public class GetPicAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    /**
     * Optional listener; every callback is null-checked, so taps are ignored while it is unset.
     */
    private OnPicClose mOnPicClose;

    public GetPicAdapter(List<ImageItem> data) {
        super(R.layout.item_get_pic, data);
    }

    public OnPicClose getOnPicClose() {
        return mOnPicClose;
    }

    public void setOnPicClose(OnPicClose onPicClose) {
        mOnPicClose = onPicClose;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView iconPic = helper.getView(R.id.iv_pic);
        ImageView iconClose = helper.getView(R.id.icon_close);
        // Corners are rounded by 5dp converted to pixels, and decoding is capped at 300 by 300
        // pixels to keep thumbnails small.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 5.0F))).override(300, 300);
        // The add tile hides both the image and the close button, so only its own container takes
        // taps.
        if ("addPic".equals(item.mimeType)) {
            helper.getView(R.id.rl_add_pic).setVisibility(View.VISIBLE);
            iconClose.setVisibility(View.GONE);
            iconPic.setVisibility(View.GONE);
            helper.getView(R.id.rl_add_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPicClose != null) {
                        mOnPicClose.onAdd();
                    }
                }
            });
        } else {
            String finalUrl;
            if ("putUrl".equals(item.mimeType)){
                helper.getView(R.id.rl_add_pic).setVisibility(View.GONE);
                iconClose.setVisibility(View.VISIBLE);
                iconPic.setVisibility(View.VISIBLE);
                // Relative paths are prefixed with a fixed base address, while paths that already
                // start with "http" are used unchanged.
                if (!item.path.startsWith("http")) {
                    finalUrl = "https://res.example/" + item.path;
                }else{
                    finalUrl = item.path;
                }
                RequestOptions requestOptions2 = requestOptions
                        .placeholder(R.mipmap.bg_zuoye_img_error)
                        .error(R.mipmap.bg_zuoye_img_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Remote images use the full disk cache and show the error image both while
                // loading and on failure.
                Glide.with(mContext).load(finalUrl).apply(requestOptions2).into(iconPic);
            }else{
                helper.getView(R.id.rl_add_pic).setVisibility(View.GONE);
                iconClose.setVisibility(View.VISIBLE);
                iconPic.setVisibility(View.VISIBLE);
                finalUrl = item.path;
                RequestOptions requestOptions2 = requestOptions
                        .placeholder(R.mipmap.bg_zuoye_img_error)
                        .error(R.mipmap.bg_zuoye_img_error)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Local paths are loaded as file URIs and fit-centered inside the fixed size. The
                // raw path is still what the viewer receives on tap.
                Glide.with(mContext).load(Uri.fromFile(new File(item.path))).apply(requestOptions2).into(iconPic);
            }
            iconPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowImageActivity.start(mContext, finalUrl);
                }
            });
            iconClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPicClose != null) {
                        // The position is read when the tap happens, not at bind time, so it stays
                        // right after earlier items are removed. It can be
                        // RecyclerView.NO_POSITION while a row is being removed.
                        mOnPicClose.onClose(helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnPicClose {
        void onClose(int position);
        void onAdd();
    }
}
