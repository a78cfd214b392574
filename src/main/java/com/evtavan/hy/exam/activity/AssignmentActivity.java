/*
 * Screen with two tabs, unfinished and finished assignments, shown in a ViewPager and switched by
 * a SegmentControl. init, the BaseActivity hook, sets the status bar and then builds the pager.
 * The segment control and the pager each listen to the other, so both keep showing the same index.
 * start opens the screen from a Context, and the back icon closes it.
 */
package com.evtavan.hy.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.segmentcontrol.SegmentControl;
import com.evtavan.hy.exam.fragment.FinishFragment;
import com.evtavan.hy.exam.fragment.UnFinishFragment;

import java.util.ArrayList;

public class AssignmentActivity extends BaseActivity {
    @BindView(R.id.pager)
    public ViewPager mPager;
    @BindView(R.id.segment_contro)
    public SegmentControl mSegmentControl;

    private UnFinishFragment unFinishFragment;
    private FinishFragment finishFragment;
    private ArrayList<Fragment> fragmentList;

    /**
     * The order of fragmentList sets the page indexes: 0 is UnFinishFragment and 1 is
     * FinishFragment. This order must match the segment order in the layout, because indexes pass
     * unchanged between the two views.
     */
    private void initView() {
        unFinishFragment = new UnFinishFragment();
        finishFragment = new FinishFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(unFinishFragment);
        fragmentList.add(finishFragment);
        mSegmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Tapping segment 1 moves the pager to page 1 (FinishFragment). That fires
                // onPageSelected, which sets the segment control to the index it already shows.
                mPager.setCurrentItem(index);
            }
        });
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));
        // The page listener is added after this call, so selecting page 0 at startup does not call
        // back into the segment control.
        mPager.setCurrentItem(0);
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps the segment control in step when the user swipes between pages instead of
            // tapping a segment.
            mSegmentControl.setCurrentIndex(arg0);
        }
    }

    /**
     * Serves fragments from the list it is given. FragmentPagerAdapter keeps created fragments in
     * the FragmentManager, so getItem runs only when a page's fragment is first needed.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;
        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back :
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds an explicit Intent with no extras, so the screen needs no input from the caller.
     */
    public static void start(Context mContext) {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, AssignmentActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assignment;
    }

    @Override
    public void init() {
        // The status bar is styled before the pager and segment control are wired.
        setBlueStatusBar();
        initView();
    }
}
