package com.evtavan.hy.player.common.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades a page out as it leaves the centre and in as it arrives.
 */
public class FadeInOutPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
