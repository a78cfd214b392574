package com.evtavan.hy.player.common.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs bound to a ViewPager: one tab per page titled by the adapter, the selected one
 * highlighted. The second tab can show the online count and the third an unread count.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF2D9CFF;
    private static final int NORMAL_COLOR = 0xFF666666;
    private static final long DOUBLE_TAP_TIME = 300;

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private OnCustomTabListener customTabListener;
    private OnTabClickListener tabClickListener;
    private OnTabDoubleTapListener tabDoubleTapListener;
    private int currentPosition;
    private int onlinePeople = -1;
    private int linkCount;
    private long lastTapTime;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCustomTabListener(OnCustomTabListener listener) {
        customTabListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setOnTabDoubleTapListener(OnTabDoubleTapListener listener) {
        tabDoubleTapListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        boolean fill = customTabListener == null || customTabListener.screenAdaptation();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = createTab(i, adapter.getPageTitle(i));
            LinearLayout.LayoutParams lp = fill
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        updateTabs();
    }

    private View createTab(final int position, CharSequence title) {
        View tab = null;
        if (customTabListener != null && customTabListener.getTabLayoutResId(position) != 0) {
            try {
                tab = LayoutInflater.from(getContext()).inflate(customTabListener.getTabLayoutResId(position), tabsContainer, false);
            } catch (RuntimeException e) {
                tab = null;
            }
        }
        if (tab == null) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(24, 0, 24, 0);
            tab = tv;
        }
        tab.setTag(title == null ? "" : title.toString());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (pager.getCurrentItem() == position) {
                    if (tabDoubleTapListener != null && now - lastTapTime < DOUBLE_TAP_TIME) {
                        tabDoubleTapListener.onCurrentTabDoubleTap(position);
                    } else if (tabClickListener != null) {
                        tabClickListener.onCurrentTabClicked(position);
                    }
                } else {
                    pager.setCurrentItem(position);
                }
                lastTapTime = now;
            }
        });
        return tab;
    }

    private TextView titleView(View tab) {
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        if (tab instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tab;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = titleView(group.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            TextView tv = titleView(tab);
            if (tv == null) {
                continue;
            }
            String text = String.valueOf(tab.getTag());
            if (i == 1 && onlinePeople >= 0) {
                text = text + "(" + onlinePeople + ")";
            } else if (i == 2 && linkCount > 0) {
                text = text + "(" + (linkCount > 99 ? "99+" : String.valueOf(linkCount)) + ")";
            }
            tv.setText(text);
            tv.setTextColor(i == currentPosition ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    public void setOnlinePeople(int onlinePeople) {
        this.onlinePeople = onlinePeople;
        updateTabs();
    }

    public void setLink(int count) {
        linkCount = count;
        updateTabs();
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() + (int) (tab.getWidth() * positionOffset) - getWidth() / 3, 0);
        }
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        updateTabs();
    }

    public abstract static class OnCustomTabListener {
        public int getTabLayoutResId(int position) {
            return 0;
        }

        public boolean screenAdaptation() {
            return false;
        }
    }

    public interface OnTabClickListener {
        void onCurrentTabClicked(int position);
    }

    public interface OnTabDoubleTapListener {
        void onCurrentTabDoubleTap(int position);
    }
}
