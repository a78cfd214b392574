package com.evtavan.hy.polyv.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab row of the download pages; the same strip as the live room's.
 */
public class PagerSlidingTabStrip extends com.evtavan.hy.player.common.viewpager.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
