package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.evtavan.hy.adapter.TabFragmentPagerAdapter;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.ui.fragment.item.OrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "My orders": tabs all / unpaid / paid / cancelled, each an order list of that type.
 */
public class OrderActivity extends BaseActivity {
    private static final List<String> TITLES = Arrays.asList("全部", "待付款", "已付款", "已取消");
    private final List<OrderListFragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        float d = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TopTabClickView tabs = new TopTabClickView(this);
        root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * d)));
        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());
        root.addView(mViewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction stale = fm.beginTransaction();
        for (Fragment old : fm.getFragments()) {
            if (old instanceof OrderListFragment) {
                stale.remove(old);
            }
        }
        stale.commitNow();

        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < TITLES.size(); i++) {
            OrderListFragment f = new OrderListFragment();
            f.setType(i);
            mFragments.add(f);
            pages.add(f);
        }
        mViewPager.setOffscreenPageLimit(TITLES.size());
        mViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), pages, TITLES));
        tabs.setTextCallBack(TITLES, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String mSelect, int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
            }
        });
    }

    /** Reloads every order list (after an order was cancelled or deleted). */
    public void refreshAll() {
        for (OrderListFragment f : mFragments) {
            f.refresh();
        }
    }
}
