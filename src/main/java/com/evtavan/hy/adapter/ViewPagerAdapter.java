/*
 * Pages through a fixed list of prebuilt views, adding a view to the container when the pager
 * needs it and removing it when released, with each page's title taken from a parallel list.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> mViewList; // 界面列表
	private List<String> mTitleList; // Title标题

	public ViewPagerAdapter(List<View> views, List<String> titles) { // 构造函数
		mViewList = views;
		mTitleList = titles;
	}

	@Override
	public int getCount() {
		return mViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removal is by position, so the list must keep its order while pages are attached.
		container.removeView(mViewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViewList.get(position));
		// The view itself is returned as the page key, which is why isViewFromObject compares by
		// identity.
		return mViewList.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles must have at least as many entries as views, since the same position indexes both
		// lists.
		return mTitleList.get(position);
	}

}
