/*
 * Plays the bundled gif_play animation in an ImageView a single time through Glide. A request
 * listener inspects the decoded drawable before it is set. When it is an animated GifDrawable, the
 * listener caps its loop count at one, and any other drawable passes through unchanged.
 */
package com.evtavan.hy.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evtavan.hy.R;

public class GlideLoadHelper {

    /**
     * 加载播放的gif
     */
    public static void loadGif(Context context,ImageView imageView){
        Glide.with(context)
                .load(R.drawable.gif_play)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling of the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        if(resource instanceof GifDrawable) {
                            GifDrawable drawable = (GifDrawable) resource;
                            drawable.setLoopCount(1);// 播放的次数
                        }
                        // Returning false lets Glide go on to put the drawable into imageView;
                        // returning true would leave setting the view to the listener.
                        return false;
                    }
                }).into(imageView);
    }
}
