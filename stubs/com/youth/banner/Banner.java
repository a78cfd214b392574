// Stand-in for Banner 1.4.x (com.youth.banner, not served by any registry): looping ViewPager of images with auto play, a dot indicator and click callbacks.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int delayTime = BannerConfig.TIME;
    private boolean isAutoPlay = BannerConfig.IS_AUTO_PLAY;
    private int count, currentItem;
    private OnBannerClickListener bannerClickListener;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) viewPager.setCurrentItem(currentItem, false);
                else viewPager.setCurrentItem(currentItem);
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) this.imageUrls.addAll(imageUrls);
        count = this.imageUrls.size();
        return this;
    }

    @Deprecated
    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public Banner start() {
        stopAutoPlay();
        buildViews();
        buildIndicator();
        currentItem = count > 1 ? 1 : 0;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(currentItem, false);
        selectIndicator(0);
        startAutoPlay();
        return this;
    }

    public void update(List<?> imageUrls) {
        setImages(imageUrls);
        start();
    }

    public void startAutoPlay() {
        handler.removeCallbacks(task);
        if (isAutoPlay && count > 1) handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    private void buildViews() {
        imageViews.clear();
        if (count == 0) return;
        int pages = count > 1 ? count + 2 : 1;
        for (int i = 0; i < pages; i++) {
            ImageView view = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object url = imageUrls.get(count > 1 ? toRealPosition(i) : 0);
            if (imageLoader != null) imageLoader.displayImage(getContext(), url, view);
            imageViews.add(view);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        boolean show = count > 1 && bannerStyle != BannerConfig.NOT_INDICATOR;
        indicator.setVisibility(show ? VISIBLE : GONE);
        if (!show) return;
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private void selectIndicator(int real) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == real ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    public int toRealPosition(int position) {
        if (count == 0) return 0;
        int realPosition = (position - 1) % count;
        return realPosition < 0 ? realPosition + count : realPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        selectIndicator(toRealPosition(position));
        if (mOnPageChangeListener != null) mOnPageChangeListener.onPageSelected(toRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (count > 1 && state == ViewPager.SCROLL_STATE_IDLE) {
            if (currentItem == 0) viewPager.setCurrentItem(count, false);
            else if (currentItem == count + 1) viewPager.setCurrentItem(1, false);
        }
        if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = imageViews.get(position);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int real = count > 1 ? toRealPosition(position) : 0;
                    if (bannerClickListener != null) bannerClickListener.OnBannerClick(real + 1);
                    if (listener != null) listener.OnBannerClick(real);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
