package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation rounding the corners named by the corner type with the given radius (px).
 */
public class RoundCornersTransformation extends BitmapTransformation {
    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    private boolean rounds(boolean top, boolean left) {
        switch (cornerType) {
            case ALL: return true;
            case TOP_LEFT: return top && left;
            case TOP_RIGHT: return top && !left;
            case BOTTOM_LEFT: return !top && left;
            case BOTTOM_RIGHT: return !top && !left;
            case TOP: return top;
            case BOTTOM: return !top;
            case LEFT: return left;
            default: return !left;
        }
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (!rounds(true, true)) canvas.drawRect(0, 0, radius, radius, paint);
        if (!rounds(true, false)) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!rounds(false, true)) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!rounds(false, false)) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundCornersTransformation" + radius + cornerType).getBytes());
    }
}
