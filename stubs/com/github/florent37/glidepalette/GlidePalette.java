// Stand-in for GlidePalette (not served by any registry): Glide request listener that builds a Palette from the loaded bitmap.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlidePalette<TranscodeType> implements RequestListener<TranscodeType> {
    public static final int VIBRANT = 0, VIBRANT_DARK = 1, VIBRANT_LIGHT = 2, MUTED = 3, MUTED_DARK = 4, MUTED_LIGHT = 5;
    protected String url;
    protected int paletteProfile = VIBRANT;
    protected boolean crossfade;
    protected CallBack callBack;

    public static GlidePalette<Drawable> with(String url) {
        GlidePalette<Drawable> palette = new GlidePalette<>();
        palette.url = url;
        return palette;
    }

    public GlidePalette<TranscodeType> use(int paletteProfile) {
        this.paletteProfile = paletteProfile;
        return this;
    }

    public GlidePalette<TranscodeType> intoCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public GlidePalette<TranscodeType> crossfade(boolean crossfade) {
        this.crossfade = crossfade;
        return this;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<TranscodeType> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(TranscodeType resource, Object model, Target<TranscodeType> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = resource instanceof Bitmap ? (Bitmap) resource
                : resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
        if (bitmap != null && callBack != null) {
            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(@Nullable Palette palette) {
                    if (palette != null) callBack.onPaletteLoaded(palette);
                }
            });
        }
        return false;
    }

    public interface CallBack {
        void onPaletteLoaded(@Nullable Palette palette);
    }
}
