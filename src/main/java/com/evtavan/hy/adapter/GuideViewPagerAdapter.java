/*
 * Pages through a fixed list of views that are built beforehand. The view for a position is added
 * to the pager when the page is instantiated and removed when it is destroyed. The view itself is
 * returned as the page key, and isViewFromObject matches it by identity. A null list gives zero
 * pages.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

private List<View> views;

public GuideViewPagerAdapter(List<View> views) {
        this.views = views;
}

@Override
public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

}

@Override
public int getCount() {
  if (views != null){
          return views.size();
  }
        return 0;

}

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

@Override
public boolean isViewFromObject(View view, Object object) {
        return view == object;
}
}
