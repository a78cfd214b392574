package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of the pager's page titles with an underline under the current one; a tap on a
 * title switches the page.
 */
public class InterestSlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;
    private int mCurrent;

    public InterestSlidingTabLayout(Context context) {
        this(context, null);
    }

    public InterestSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mPaint.setColor(0xFF558FFF);
    }

    public void setViewPager(ViewPager vp) {
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = vp;
        PagerAdapter adapter = vp.getAdapter();
        if (adapter == null) throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        };
        vp.addOnPageChangeListener(mPageListener);
        mTabs.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tv.setText(title == null ? "" : title);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setPadding(pad, 0, pad, 0);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            mTabs.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentTab(vp.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        mCurrent = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tv = (TextView) mTabs.getChildAt(i);
            tv.setTextColor(i == position ? 0xFF303943 : 0xFFA1A1A3);
            tv.getPaint().setFakeBoldText(i == position);
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mCurrent);
        if (tab == null) return;
        float d = getResources().getDisplayMetrics().density;
        float w = 16 * d, h = 3 * d, cx = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRoundRect(cx - w / 2, getHeight() - h - 2 * d, cx + w / 2, getHeight() - 2 * d, h / 2, h / 2, mPaint);
    }
}
