/*
 * Supplies a fixed list of fragments to a ViewPager and uses a parallel list of strings as the tab
 * titles.
 */
package com.evtavan.hy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> tabList;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> tabList) {
        super(fm);
        this.mFragments = mFragments;
        this.tabList = tabList;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing: a null tabList, or one shorter than the fragment list, yields "".
        // For example, three fragments with two titles leave the third tab blank.
        if (tabList != null && position < tabList.size()) {
            return tabList.get(position);
        }
        return "";
    }
}
