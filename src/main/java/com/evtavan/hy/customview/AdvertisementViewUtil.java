/*
 * Fills a FrameLayout with one to four advertisement images from a list of CapsuleBean items,
 * using a prepared layout for each count. init clears the container, inflates the layout that
 * matches the list size, loads each cover URL through Glide via imageShow, and wires each image's
 * click to the callback held in the static onClickCallback field. The singleton is created lazily.
 * The callback is static as well, so one registered callback serves every container this utility
 * fills.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.util.DensityUtil;
import com.renlerio.common.domain.CapsuleBean;

import java.util.List;

public class AdvertisementViewUtil {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile AdvertisementViewUtil mAdvertisementViewUtil = null;

    /**
     * Double-checked locking: the unsynchronized first check avoids locking once the instance
     * exists, and the second check inside the lock stops two racing threads from both creating
     * one.
     */
    public static AdvertisementViewUtil getInstance() {
        if (mAdvertisementViewUtil == null) {
            synchronized (AdvertisementViewUtil.class) {
                if (mAdvertisementViewUtil == null) {
                    mAdvertisementViewUtil = new AdvertisementViewUtil();
                }
            }
        }
        return mAdvertisementViewUtil;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AdvertisementViewUtil() {
    }

    /**
     * 显示图片
     *
     * @param context
     * @param url
     * @param iv_image
     */
    public void imageShow(Context context, String url, ImageView iv_image) {
        // The placeholder shows while the image loads, and Glide.with ties the request to the
        // lifecycle of the given context.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bg_home_small_banner);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv_image);
    }

    /**
     * Overwritten with the list size on every init call before it is read, so the starting value
     * of 1 never chooses a layout.
     */
    private static int imageNumber = 1;
    /**
     * Static and shared by all containers, so a later setOnClickCallback replaces the listener for
     * images that are already on screen.
     */
    public static onClickCallback onClickCallback;

    /**
     * 初始化广告栏
     *
     * @param activityListBeans 广告集合
     * @param msg_container     装载广告的盛放用的父控件
     */
    public void init(final Context context, FrameLayout msg_container, final List<CapsuleBean> activityListBeans) {
        // Clearing first means repeated calls replace the previous ads instead of stacking
        // layouts.
        msg_container.removeAllViews();
        imageNumber = activityListBeans.size();
        // Only sizes 1 to 4 have a layout. An empty list, or one with five or more items, leaves
        // the container empty after the clear above.
        if (imageNumber == 1) {
            //只有一张图片
            View inflate = View.inflate(context, R.layout.item_advertisement_one, null);
            ImageView iv_image_one = (ImageView) inflate.findViewById(R.id.iv_image_one);
            // The height is set to 0.29 of the screen width only when that width is positive. For
            // a width of 1080 pixels, the image becomes (int) 313.2 = 313 pixels tall. Otherwise
            // the layout's own height stands.
            if (DensityUtil.SCREEN_WIDTH > 0) {
                ViewGroup.LayoutParams layoutParams = iv_image_one.getLayoutParams();
                layoutParams.height = (int) (DensityUtil.SCREEN_WIDTH * 0.29);
                iv_image_one.setLayoutParams(layoutParams);
            }

            imageShow(context, activityListBeans.get(0).getCover(), iv_image_one);
            msg_container.addView(inflate);
            // The listener reads the static callback at click time, so a callback set after init
            // still receives clicks. The second argument is the item's position in the list.
            iv_image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallback != null) {
                        onClickCallback.onItemClick(activityListBeans.get(0), 0);
                    }
                }
            });
        } else if (imageNumber == 2) {
            //有两张图片
            View inflate = View.inflate(context, R.layout.item_advertisement_two, null);
            // Unlike the single-image case, these layouts take no height from the screen width.
            ImageView iv_image_one = (ImageView) inflate.findViewById(R.id.iv_image_one);
            ImageView iv_image_two = (ImageView) inflate.findViewById(R.id.iv_image_two);
            imageShow(context, activityListBeans.get(0).getCover(), iv_image_one);
            imageShow(context, activityListBeans.get(1).getCover(), iv_image_two);
            msg_container.addView(inflate);
            iv_image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallback != null) {
                        onClickCallback.onItemClick(activityListBeans.get(0), 0);
                    }
                }
            });
            iv_image_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallback != null) {
                        onClickCallback.onItemClick(activityListBeans.get(1), 1);
                    }
                }
            });
        } else if (imageNumber == 3) {
            //有三张图片
            View inflate = View.inflate(context, R.layout.item_advertisement_three, null);
            ImageView iv_image_one = (ImageView) inflate.findViewById(R.id.iv_image_one);
            ImageView iv_image_two = (ImageView) inflate.findViewById(R.id.iv_image_two);
            ImageView iv_image_three = (ImageView) inflate.findViewById(R.id.iv_image_three);
            imageShow(context, activityListBeans.get(0).getCover(), iv_image_one);
            imageShow(context, activityListBeans.get(1).getCover(), iv_image_two);
            imageShow(context, activityListBeans.get(2).getCover(), iv_image_three);
            msg_container.addView(inflate);
            iv_image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallback != null) {
                        onClickCallback.onItemClick(activityListBeans.get(0), 0);
                    }
                }
            });
            iv_image_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallback != null) {
                        onClickCallback.onItemClick(activityListBeans.get(1), 1);
                    }
                }
            });
            iv_image_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallback != null) {
                        onClickCallback.onItemClick(activityListBeans.get(2), 2);
                    }
                }
            });
        } else if (imageNumber == 4) {
            //4 有四张图片
            View inflate = View.inflate(context, R.layout.item_advertisement_four, null);
            // Image i shows item i's cover and reports index i on click, the same pattern as the
            // smaller layouts.
            ImageView iv_image_one = (ImageView) inflate.findViewById(R.id.iv_image_one);
            ImageView iv_image_two = (ImageView) inflate.findViewById(R.id.iv_image_two);
            ImageView iv_image_three = (ImageView) inflate.findViewById(R.id.iv_image_three);
            ImageView iv_image_four = (ImageView) inflate.findViewById(R.id.iv_image_four);
            imageShow(context, activityListBeans.get(0).getCover(), iv_image_one);
            imageShow(context, activityListBeans.get(1).getCover(), iv_image_two);
            imageShow(context, activityListBeans.get(2).getCover(), iv_image_three);
            imageShow(context, activityListBeans.get(3).getCover(), iv_image_four);
            msg_container.addView(inflate);
            iv_image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallback != null) {
                        onClickCallback.onItemClick(activityListBeans.get(0), 0);
                    }
                }
            });
            iv_image_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallback != null) {
                        onClickCallback.onItemClick(activityListBeans.get(1), 1);
                    }
                }
            });
            iv_image_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallback != null) {
                        onClickCallback.onItemClick(activityListBeans.get(2), 2);
                    }
                }
            });
            iv_image_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallback != null) {
                        onClickCallback.onItemClick(activityListBeans.get(3), 3);
                    }
                }
            });
        }
    }

    /**
     * Assigns the static field through the instance, so the callback applies to every use of this
     * class.
     */
    public void setOnClickCallback(onClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    /**
     * type receives the clicked item's index in the list, from 0 to 3.
     */
    public interface onClickCallback {
        void onItemClick(CapsuleBean capsuleBean, int type);
    }


}
