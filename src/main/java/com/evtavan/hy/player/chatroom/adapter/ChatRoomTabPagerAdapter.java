package com.evtavan.hy.player.chatroom.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtavan.hy.player.chatroom.fragment.tab.ChatRoomTabFragment;
import com.evtavan.hy.player.chatroom.fragment.tab.OnlinePeopleTabFragment;
import com.evtavan.hy.player.chatroom.new_ui.ChatRoomTabFirstFragment;
import com.evtavan.hy.player.common.viewpager.PagerSlidingTabStrip;

/**
 * The two pages under the live player: 0 the chat tab, 1 the online people. Tells the pages
 * which one is current, so a page loads when it is first shown.
 */
public class ChatRoomTabPagerAdapter extends FragmentPagerAdapter
        implements PagerSlidingTabStrip.OnTabClickListener, PagerSlidingTabStrip.OnTabDoubleTapListener {
    private static final String[] TITLES = {"聊天", "在线成员"};
    private final Fragment[] fragments = new Fragment[TITLES.length];
    private int lastSwitch = -1;

    public ChatRoomTabPagerAdapter(FragmentManager fm, Context context, ViewPager pager) {
        super(fm);
        fragments[0] = new ChatRoomTabFirstFragment();
        fragments[1] = new OnlinePeopleTabFragment();
    }

    public int getCacheCount() {
        return fragments.length;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return position >= 0 && position < fragments.length ? fragments[position] : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /** While swiping, the page coming into view is made current so it can start loading. */
    public void onPageScrolled(int position) {
        if (position != lastSwitch) {
            onLeave(lastSwitch);
            current(position);
            lastSwitch = position;
        }
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < fragments.length; i++) {
            if (i != position) {
                onLeave(i);
            }
        }
        current(position);
        lastSwitch = position;
    }

    @Override
    public void onCurrentTabClicked(int position) {
        current(position);
    }

    @Override
    public void onCurrentTabDoubleTap(int position) {
        current(position);
    }

    private void current(int position) {
        Fragment f = getItem(position);
        if (f instanceof ChatRoomTabFragment) {
            ((ChatRoomTabFragment) f).onCurrent();
        }
    }

    private void onLeave(int position) {
        Fragment f = getItem(position);
        if (f instanceof ChatRoomTabFragment) {
            ((ChatRoomTabFragment) f).onLeave();
        }
    }
}
