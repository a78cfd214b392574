/*
 * Loads a remote image into an ImageView through Glide, picking a size suffix for the URL from the
 * device's free memory. The result is clipped by a RoundCornersTransformation built for the given
 * cornerType with a radius of 5 dp. dip2px converts that radius into pixels from the current
 * screen density before the request options are assembled.
 */
package com.evtavan.hy.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.RoundCornersTransformation;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

public class GlideHelper {
    /**
     * Multiplies by densityDpi / 160, 160 being Android's baseline density: at 480 dpi an input of
     * 5 becomes 15, and the int cast truncates any fraction.
     */
    private static int dip2px(float pxValue) {
        float xdpi = UIUtils.getContext().getResources().getDisplayMetrics().densityDpi;
        return (int) (pxValue * (xdpi / 160));
    }
    public static void initDefaultImage(String url, ImageView iv_head, RoundCornersTransformation.CornerType cornerType) {
        long freeSize = SystemUtil.getFreeMemory();
        String imgUrl="";
        // Free memory below 100*1024*1024 bytes appends "!min", below 300*1024*1024 "!item", and
        // below 500*1024*1024 = 524,288,000 bytes "!s2.5"; at or above that, "!m3" is appended.
        if (freeSize<100*1024*1024) {
            imgUrl=Utils.getImgUrl(url)+"!min";
        } else if (freeSize<300*1024*1024) {
            imgUrl=Utils.getImgUrl(url)+"!item";
        } else if (freeSize<500*1024*1024) {
            imgUrl=Utils.getImgUrl(url)+"!s2.5";
        } else if (freeSize<=100*1024*1024) {
            imgUrl=Utils.getImgUrl(url)+"!m3";
        }else {
            imgUrl=Utils.getImgUrl(url)+"!m3";
        }
        RoundCornersTransformation roundCornersTransformation = new RoundCornersTransformation(UIUtils.getContext(), dip2px(5), cornerType);
        RequestOptions requestOptions = new RequestOptions().centerCrop().
                placeholder(R.mipmap.load_img).
                error(R.mipmap.load_img).
                dontAnimate().
                priority(Priority.HIGH).
                diskCacheStrategy(DiskCacheStrategy.NONE).
                transform(roundCornersTransformation);
        // DiskCacheStrategy.NONE keeps results out of Glide's disk cache, so a load that misses
        // the memory cache fetches imgUrl again.
        Glide.with(UIUtils.getContext()).load(imgUrl).apply(requestOptions).into(iv_head);
    }
}
