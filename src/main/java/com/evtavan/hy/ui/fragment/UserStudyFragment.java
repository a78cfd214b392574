/*
 * Hosts a three-page ViewPager of course pages and keeps its pager, the tab row and the analytics
 * events in step. onViewCreated fills the title list, builds the adapter and hooks the tab row so
 * that a tab tap moves the pager. The adapter creates each child page lazily and caches it in a
 * field, so that addCanRiLi and refreshLive can reach it later. selectIndex can be called before
 * the views are bound. In that case it stores the requested tab, which initTabs and onViewCreated
 * apply once the views exist.
 */
package com.evtavan.hy.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.customview.CanScrollViewPager;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;

import java.util.ArrayList;
import java.util.List;

public class UserStudyFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Drives both the adapter's page count and the tab labels, so it must be filled before
     * initTabs sets the adapter.
     */
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.viewpager_user)
    CanScrollViewPager viewpager;

    @BindView(R.id.top_tab_view)
    TopTabClickView magicIndicator;
    /**
     * Each stays null until the adapter's getItem first builds that page, and is reused on later
     * calls.
     */
    AllCourseInfoFragment allCourseFragment;
    LiveCourseFragment2 liveCourseFragment;
    UserDownloadFragment userDownloadFragment;

    private void initTabs() {
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // With three pages, no page is ever more than two away from the current one, so a limit of
        // 3 keeps every created page attached and the cached fields keep pointing at live
        // fragments.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.addOnPageChangeListener(this);
        // Page 0 is the pager's default, so only another stored tab needs applying.
        if (toTwo != 0) {
            magicIndicator.setCurrentTab(toTwo);
            viewpager.setCurrentItem(toTwo);
        }
    }

    private void initView() {
        viewpager.setScroll(false);

    }

    public void addCanRiLi() {
        // The page may not have been created yet, or may not be attached, so the call is made only
        // when both checks pass.
        if (liveCourseFragment != null && liveCourseFragment.isAdded()) {
            liveCourseFragment.goPutRiLi();
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (allCourseFragment == null) {
                        allCourseFragment = new AllCourseInfoFragment();
                        setScoll(true);
                    }
                    allCourseFragment.setScroll();
                    return allCourseFragment;
                case 1:
                    if (liveCourseFragment == null) {
                        liveCourseFragment = new LiveCourseFragment2();
                    }
                    setScoll(true);
                    return liveCourseFragment;
                case 2:
                    if (userDownloadFragment == null) {
                        userDownloadFragment = new UserDownloadFragment();
                    }
                    setScoll(true);
                    return userDownloadFragment;
            }
            // Reached only for a position outside 0–2, which getCount of 3 rules out.
            return allCourseFragment;
        }

        @Override
        public int getCount() {
            // Always 3 once onViewCreated has run.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_user_study;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first so that a recreated view does not append a second set of titles, which
        // would make getCount 6.
        titles.clear();
        titles.add("全部课程");
        titles.add("课程表");
        titles.add("我的下载");
        initView();
        initTabs();

        magicIndicator.setTextCallBack(titles, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String title, int position) {
                // Position 0 maps to A-2-E0001 and 1 to A-2-E0002; every other position, meaning
                // tab 2 here, maps to A-2-E0003.
                String events = "";
                switch (position) {
                    case 0:
                        events = "A-2-E0001";
                        break;
                    case 1:
                        events = "A-2-E0002";
                        break;
                    default:
                        events = "A-2-E0003";
                        break;
                }

                // Pages 0 and 2 are reported by onPageSelected when the page actually changes.
                if (position == 1 || position == viewpager.getCurrentItem()) {
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "UserStudyFragment", events);
                }
                // Example: on page 0, tapping tab 2 skips tracking above, then this call fires
                // onPageSelected(2), which sends A-2-E0003 once. Tapping tab 1 is tracked only
                // above, because onPageSelected sends no event for page 1.
                viewpager.setCurrentItem(position);
            }
        });
        if (toTwo != 0) {
            // Repeated here after setTextCallBack has handed the titles to the tab row.
            magicIndicator.setCurrentTab(toTwo);
        }
        magicIndicator.setTextSize(18, 16);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // The page 0 event is sent only while that fragment is attached.
            if (allCourseFragment != null && allCourseFragment.isAdded()) {
                allCourseFragment.setScroll();

                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "UserStudyFragment", "A-2-E0001");
            }
        } else {
            setScoll(true);
        }

        if (position == 2) {
            // Page 2 also bumps a local usage counter before sending its event.
            CountUtils.addAppCount(getContext(), AppCountEnum.C10017);
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "UserStudyFragment", "A-2-E0003");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setScoll(boolean scoll) {

    }

    public void refreshLive() {
        if (liveCourseFragment != null && liveCourseFragment.isAdded()) {
            liveCourseFragment.initData(true);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen-start event is sent only when the stored main index is 1 and the stored last
        // index is neither "1" nor "3". When it is sent, "2" is saved as the referrer page id.
        int currId = SPUtils.getConfigInt(LocalDataParameter.MAINACTIVITY_CURRRENT_INDEX, 0);
        if (currId == 1) {
            String last_index = SPUtils.getConfigString(LocalDataParameter.MAINACTIVITY_CURRRENT_LAST_INDEX, "");

            if (!last_index.equals("1") && !last_index.equals("3")) {
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "UserStudyFragment", false);
                SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID, "2");
            }
        }

    }

    // Tab requested before the views were bound; applied once they are
    private int toTwo = 0;

    public void selectIndex(int i) {
        // Indices of 3 or more are ignored, since there are only three pages. A null viewpager
        // means the views are not bound yet, so the index is kept in toTwo instead.
        if (i < 3) {
            if (viewpager != null) {
                viewpager.setCurrentItem(i);
                magicIndicator.setCurrentTab(i);
            } else {
                toTwo = i;
            }

        }
    }
}
