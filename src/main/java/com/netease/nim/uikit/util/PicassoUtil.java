/*
 * Loads images by URL into ImageViews with Picasso and rounds their corners through a
 * RoundedTransformationBuilder transformation. Images are decoded as RGB_565, which uses 2 bytes
 * per pixel instead of the 4 of ARGB_8888 and drops alpha. Each path is turned into a URL by
 * CommonUtil.getImgUrl; an empty result skips the load and leaves the view as it was.
 */
package com.netease.nim.uikit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class PicassoUtil {
    /**
     * Builds a new rounded-rectangle transformation on each call. The radius is in dp and oval is
     * off, so only the corners are rounded.
     */
    private static Transformation getTransformation(int radius) {
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(radius)
                .oval(false)
                .build();
    }

    public static void initIconImage(Context context, String path, ImageView imageView, int sizeRadio) {
        String headImgPath = CommonUtil.getImgUrl(path);
        if (!TextUtils.isEmpty(headImgPath)) {
            Picasso.with(context)
                    .load(headImgPath)
                    .placeholder(R.mipmap.load_img)
                    .error(R.mipmap.load_img)
                    .transform(getTransformation(sizeRadio))
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }
    }

    /**
     * An empty path returns before any URL conversion. The default-avatar placeholder is used with
     * a 100 dp radius and fit(), which waits for the view's measured size and scales the image to
     * it.
     */
    public static void initIconImageNew(Context context, String path, ImageView imageView) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        String headImgPath = CommonUtil.getImgUrl(path);
        if (!TextUtils.isEmpty(headImgPath)) {
            Picasso.with(context)
                    .load(headImgPath)
                    .placeholder(R.mipmap.morentouxiang)
                    .error(R.mipmap.morentouxiang)
                    .transform(getTransformation(100))
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(imageView);
        }
    }
}
