package com.renlerio.common.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab bar for a ViewPager: one tab per page title, a tap selects the page, paging moves the
 * selection. The strip (set with setTabStrip, or a default one) draws the tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private SizeFlexibleSlidingTabStrip mTabStrip;
    private TabColorizer mColorizer;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
    }

    public void setTabStrip(SizeFlexibleSlidingTabStrip strip) {
        removeAllViews();
        mTabStrip = strip;
        mTabStrip.setColorizer(mColorizer);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        mColorizer = colorizer;
        if (mTabStrip != null) {
            mTabStrip.setColorizer(colorizer);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        if (mTabStrip == null) {
            setTabStrip(new SizeFlexibleSlidingTabStrip(getContext(), true, 16, 0xff999999, 0xff333333));
        }
        mTabStrip.removeAllViews();
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            mTabStrip.addTab(adapter.getPageTitle(i)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
        }
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        viewPager.addOnPageChangeListener(mPageListener);
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        mTabStrip.select(position);
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
