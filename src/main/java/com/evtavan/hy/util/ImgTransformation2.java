/*
 * A Picasso transformation that scales a bitmap down to at most the configured width, keeping its
 * aspect ratio, and then cuts it to the configured height when it is still taller. Each replaced
 * intermediate bitmap is recycled once its successor exists. For example, a 1000x800 source with
 * limits 500 and 300 is first scaled to 500x400, and then rows 100 to 399 are kept.
 */
package com.evtavan.hy.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class ImgTransformation2 implements Transformation {

    private int imgWidht;
    private int imgHeight;

    public ImgTransformation2(int imgWidht,int imgHeight) {
        this.imgWidht = imgWidht;
        this.imgHeight = imgHeight;
    }

    /**
     * Keeps the bottom imgHeight rows, starting at y = height - imgHeight, and at most imgWidht
     * columns. It is only called when the bitmap is taller than imgHeight, so y stays positive.
     */
    private Bitmap cropTop(Bitmap source){
        Bitmap result = Bitmap.createBitmap(source, 0, source.getHeight() - imgHeight, Math.min(imgWidht, source.getWidth()), imgHeight, null, false);
        if (result != source) {
            source.recycle();
        }
        return result;
    }


    @Override public Bitmap transform(Bitmap source) {
        try {
            Bitmap result = null;
            //1.第一次压缩
            if (source.getWidth()> imgWidht) {
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (imgWidht * aspectRatio);
                result = Bitmap.createScaledBitmap(source, imgWidht, targetHeight, false);
            }

            // The source is recycled only when scaling produced a new bitmap. Otherwise the source
            // itself moves on to the crop step.
            if (result != null && result != source) {
                source.recycle();
            } else {
                result = source;
            }

            //2.第二次裁剪
            Bitmap result2 = null;
            if(result.getHeight()> imgHeight){
                result2 = cropTop(result);
            }
            if (result2 != null && result2 != result) {
                result.recycle();
                result = result2;
            }

            return result;
        }catch (Exception e){
            return source;
        }
    }

    /**
     * Both limits are in the key, so Picasso caches the results for different sizes separately.
     */
    @Override public String key() {
        return "transformation desiredWidth" + imgWidht + "x" + imgHeight;
    }

}
