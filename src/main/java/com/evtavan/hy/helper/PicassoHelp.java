/*
 * Loads images into ImageViews with Picasso in several fixed styles: plain, fitted, rounded or
 * top-rounded icons, and bitmaps clipped to a rounded rectangle. Most URL-based loaders first pass
 * the url through Utils.getImgUrl and issue no request when the result is empty. Rounded corners
 * come either from a RoundedTransformationBuilder transformation sized in dp, or from an inline
 * Transformation that paints the bitmap through a shader with a radius in raw pixels. Every
 * Picasso request decodes as RGB_565 and gets its context from UIUtils.getContext().
 */
package com.evtavan.hy.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evtavan.hy.R;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PicassoHelp {

    /**
     * Rounds all four corners by corner dp; oval(false) keeps a rounded rectangle rather than an
     * ellipse.
     */
    private static Transformation getTransformation(int corner) {
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(corner)
                .oval(false)
                .build();
    }

    /**
     * Sets a radius only on corner indices 0 and 1, the top-left and top-right in the library's
     * numbering, so the bottom edge stays square.
     */
    private static Transformation getTransformationTopRadus(int corner) {
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(0, corner)
                .cornerRadiusDp(1, corner)
                .oval(false)
                .build();
    }

    /**
     * fit() waits until iv_head has been measured and scales the image to its size, and RGB_565
     * drops alpha to halve memory per pixel against ARGB_8888; the banner placeholder doubles as
     * the error image.
     */
    public static void initBannerImage(String url, ImageView iv_head, int corner) {
        String imgUrl = Utils.getImgUrl(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.load_img_banner)
                    .error(R.mipmap.load_img_banner)
                    .transform(getTransformation(corner))
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(iv_head);
        }
    }

    /**
     * Same request as initBannerImage without rounding, using load_img as placeholder and error
     * image.
     */
    public static void initDefaultImage(String url, ImageView iv_head) {
        String imgUrl = Utils.getImgUrl(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.load_img)
                    .error(R.mipmap.load_img)
                    .config(Bitmap.Config.RGB_565)
                    .fit().into(iv_head);
        }
    }

    public static void initDefaultImage2(String url, ImageView iv_head) {
        long freeSize = SystemUtil.getFreeMemory();
        String imgUrl = "";
        // Each free-memory branch assigns the same Utils.getImgUrl(url), so imgUrl does not depend
        // on freeSize.
        if (freeSize <500*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        } else if (freeSize <300*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        } else if (freeSize <100*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        } else if (freeSize <=100*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        }else {
            imgUrl = Utils.getImgUrl(url);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            // fit() with centerCrop fills the view and trims the overflow, whereas fit() alone, as
            // in the other loaders, scales to the view's exact size and can distort the aspect
            // ratio.
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.load_img)
                    .error(R.mipmap.load_img)
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(iv_head);
        }
    }

    /**
     * Loads without fit, placeholder or error image, so the bitmap keeps its decoded size rather
     * than the view's and no fallback image is set.
     */
    public static void initDefaultImage3(String url, ImageView iv_head) {
        String imgUrl = Utils.getImgUrl(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .config(Bitmap.Config.RGB_565)
                    .into(iv_head);
        }
    }

    /**
     * Makes the same request as initIconImage(String, ImageView): rounded with a 100 dp radius,
     * with morentouxiang as placeholder and error image.
     */
    public static void initIconImageNew(String url, ImageView iv_head) {
        String imgUrl = Utils.getImgUrl(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.morentouxiang)
                    .error(R.mipmap.morentouxiang)
                    .transform(getTransformation(100))
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(iv_head);
        }
    }

    public static void initIconImage(String url, ImageView iv_head) {
        String imgUrl = Utils.getImgUrl(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.morentouxiang)
                    .error(R.mipmap.morentouxiang)
                    .transform(getTransformation(100))
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(iv_head);
        }
    }

    /**
     * Fitted load with neither placeholder nor error image and no rounding.
     */
    public static void initIconImageNoPlaceHolder(String url, ImageView iv_head) {
        String imgUrl = Utils.getImgUrl(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(iv_head);
        }
    }

    /**
     * Decodes the file at full resolution on the calling thread, bypassing Picasso and its caches;
     * a null file returns before any work.
     */
    public static void initIconImageLocalFile(Context context, File file, ImageView iv_icon) {
        if (file==null) return;
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(Uri.fromFile(file));
            // decodeStream returns null for data it cannot decode, which clears iv_icon's image,
            // while a missing file only prints the stack trace and leaves the view unchanged.
            iv_icon.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether decoding succeeded or not; is stays
            // null when the open threw, so this check skips it.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike the other loaders, failure shows load_logo while loading shows load_img, and without
     * fit() the bitmap is not scaled to the view.
     */
    public static void initIconImageNomal(String url, ImageView iv_head) {
        String imgUrl = Utils.getImgUrl(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.load_img)
                    .error(R.mipmap.load_logo)
                    .config(Bitmap.Config.RGB_565)
                    .into(iv_head);
        }
    }

    /**
     * Returns before touching Picasso when iv_head is null; otherwise it matches initBannerImage
     * with load_img as placeholder and error image.
     */
    public static void initGridImage(String url, ImageView iv_head, int corner) {
        if (iv_head==null)
            return;
        String imgUrl = Utils.getImgUrl(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.load_img)
                    .error(R.mipmap.load_img)
                    .transform(getTransformation(corner))
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(iv_head);
        }
    }


    /**
     * Every free-memory branch resolves imgUrl to Utils.getImgUrl(url), and
     * getTransformationTopRadus rounds only the top corners by corner dp.
     */
    public static void initIconImageTopCircular(String url, ImageView iv_head, int corner) {
        long freeSize = SystemUtil.getFreeMemory();
        String imgUrl = "";
        if (freeSize <500*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        } else if (freeSize <300*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        } else if (freeSize <100*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        } else if (freeSize <=100*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        }else {
            imgUrl = Utils.getImgUrl(url);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.load_img)
                    .error(R.mipmap.load_img)
                    .transform(getTransformationTopRadus(corner))
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(iv_head);
        }
    }

    /**
     * Resizes to exactly width by height pixels, which can stretch the aspect ratio since no crop
     * mode is set, then rounds the result with corner taken as a pixel radius, not dp.
     */
    public static void loadRoundImg(String url, ImageView imageView, int corner, final int width, final int height) {
        String imgUrl = Utils.getImgUrl(url);
        if (TextUtils.isEmpty(imgUrl))
            return;
        Picasso.with(UIUtils.getContext())
                .load(imgUrl)
                .error(R.mipmap.load_error) //错误时显示默认图片
                .resize(width, height) //调整大小
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.mipmap.load_img) //加载时显示默认图片
                .transform(new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap bitmap) {
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        // The CLAMP shader paints source pixels only inside the rounded rectangle,
                        // leaving the corners transparent in the ARGB_8888 output even though the
                        // request decodes as RGB_565.
                        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(output);
                        RectF rect = new RectF(0, 0, bitmap.getWidth(),
                                bitmap.getHeight());
                        canvas.drawRoundRect(rect, corner, corner, paint);
                        // Picasso expects a transformation that returns a new bitmap to recycle
                        // its input; the identity check keeps the returned bitmap alive.
                        if (bitmap != output) {
                            bitmap.recycle();
                        }
                        return output;
                    }


                    @Override
                    public String key() {
                        // Picasso folds this key into its cache key, so corner 20 gives "circle20"
                        // and requests differing only in corner are cached apart.
                        return "circle" + corner;
                    }
                })
                .into(imageView);
    }

    /**
     * Loads a drawable resource through the same pixel-radius rounding, at the resource's decoded
     * size because neither resize nor fit is set.
     */
    public static void loadRoundImg2(int resId, ImageView imageView, int corner) {
        Picasso.with(UIUtils.getContext())
                .load(resId)
                .error(R.mipmap.load_error) //错误时显示默认图片
                .placeholder(R.mipmap.load_img) //加载时显示默认图片
                .config(Bitmap.Config.RGB_565)
                .transform(new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap bitmap) {
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(output);
                        RectF rect = new RectF(0, 0, bitmap.getWidth(),
                                bitmap.getHeight());
                        canvas.drawRoundRect(rect, corner, corner, paint);
                        if (bitmap != output) {
                            bitmap.recycle();
                        }
                        return output;
                    }


                    @Override
                    public String key() {
                        return "circle" + corner;
                    }
                })
                .into(imageView);
    }

    /**
     * Passes url to Picasso as given, without Utils.getImgUrl or an empty check; resize(1200, 600)
     * with centerCrop fills a 2:1 frame and crops the excess, with no rounding.
     */
    public static void loadRoundImg2(String url, ImageView imageView) {
        Picasso.with(UIUtils.getContext())
                .load(url)
                .error(R.mipmap.load_error) //错误时显示默认图片
                .placeholder(R.mipmap.load_img) //加载时显示默认图片
                .config(Bitmap.Config.RGB_565)
                .resize(1200, 600) //调整大小
                .centerCrop()
                .into(imageView);
    }

    /**
     * Unlike the two-argument initIconImage, this rounds by corner dp and has no fit(), so the
     * bitmap is rounded and shown at its decoded size; imgUrl is Utils.getImgUrl(url) on every
     * free-memory branch.
     */
    public static void initIconImage(String url, ImageView iv_head, int corner) {
        long freeSize = SystemUtil.getFreeMemory();
        String imgUrl = "";
        if (freeSize <500*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        } else if (freeSize <300*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        } else if (freeSize <100*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        } else if (freeSize <=100*1024*1024) {
            imgUrl = Utils.getImgUrl(url);
        }else {
            imgUrl = Utils.getImgUrl(url);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(UIUtils.getContext())
                    .load(imgUrl)
                    .placeholder(R.mipmap.load_img)
                    .error(R.mipmap.load_img)
                    .transform(getTransformation(corner))
                    .config(Bitmap.Config.RGB_565)
                    .into(iv_head);
        }
    }

    /**
     * Same pixel-radius rounding as the five-argument loadRoundImg but without resize, so the
     * radius is measured in the source bitmap's pixels and its on-screen size varies with how the
     * view scales the image.
     */
    public static void loadRoundImg(String url, ImageView imageView, int corner) {
        String imgUrl = Utils.getImgUrl(url);
        if (TextUtils.isEmpty(imgUrl))
            return;
        Picasso.with(UIUtils.getContext())
                .load(imgUrl)
                .error(R.mipmap.load_error) //错误时显示默认图片
                .placeholder(R.mipmap.load_img) //加载时显示默认图片
                .config(Bitmap.Config.RGB_565)
                .transform(new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap bitmap) {
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(output);
                        RectF rect = new RectF(0, 0, bitmap.getWidth(),
                                bitmap.getHeight());
                        canvas.drawRoundRect(rect, corner, corner, paint);
                        if (bitmap != output) {
                            bitmap.recycle();
                        }
                        return output;
                    }


                    @Override
                    public String key() {
                        return "circle" + corner;
                    }
                })
                .into(imageView);
    }
}
