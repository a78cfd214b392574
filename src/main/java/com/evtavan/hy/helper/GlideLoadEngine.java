/*
 * Supplies the image loading that the Matisse picker delegates to through its ImageEngine
 * interface, with every method handing a Uri to Glide. Grid thumbnails are decoded as static
 * bitmaps cropped to a square. Previews keep the whole image within resizeX by resizeY. Animated
 * GIFs are requested as GIFs only through loadGifImage.
 */
package com.evtavan.hy.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideLoadEngine implements ImageEngine {

    /**
     * asBitmap makes an animated source show as its first frame, and override(resize, resize) with
     * centerCrop fills a square cell, for example 200 by 200 pixels when resize is 200.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // fitCenter scales the whole image to fit inside resizeX by resizeY while keeping its
        // aspect ratio.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * Returning true tells the picker that loadGifImage can play animated GIFs.
     */
    @Override
    public boolean supportAnimatedGif() {
        return true;
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Identical to loadThumbnail, so GIF cells in the grid still show a static first frame.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }
}
