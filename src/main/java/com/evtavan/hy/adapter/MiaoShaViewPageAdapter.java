/*
 * Pages a ViewPager through a fixed list of prebuilt views. When the pager instantiates a page,
 * its view is wrapped in a MiaoShaIemViewUtil, and the wrapper is kept by position so callers can
 * reach it through getChildHandle or stop every timer through stopTimer. Each wrapper gets the
 * category status at its own index. The first page instantiated, if it is page 0, gets the
 * constructor's course list, or the network-error state when that list is null.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtavan.hy.api.module.HomeMiaoCourseListBean;
import com.evtavan.hy.api.module.HomeMiaoShaCateBean;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.MiaoShaIemViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MiaoShaViewPageAdapter extends PagerAdapter {

    private static final String TAG = "MiaoShaViewPageAdapter";
    private List<View> mViewList;
    private Context mContext;
    private ViewPager mViewPager;
    private HomeMiaoCourseListBean mFirstItemCourseListBean;
    /**
     * Statuses by page index. This stays null without a category bean, and pages past its size get
     * no status.
     */
    private List<HomeMiaoShaCateBean.ListBean> statusList;
    public MiaoShaViewPageAdapter(Context context, List<View> list, ViewPager viewPager,
                                  HomeMiaoCourseListBean bean,HomeMiaoShaCateBean cateBean) {
        mViewList = list;
        mContext = context;
        mViewPager = viewPager;
        mFirstItemCourseListBean = bean;
        firstInit = false;
        if(cateBean != null) {
            statusList = cateBean.getList();
        }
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
        // Only detaches the view. Its wrapper stays in courseListAdapters, so stopTimer still
        // reaches pages that are off screen.
        container.removeView(mViewList.get(position));
    }

    public ViewPager getViewPager() {
        return  mViewPager;
    }

    /**
     * Becomes true after the first instantiateItem call, so the preloaded course list is applied
     * at most once.
     */
    private boolean firstInit = false;

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is just the index, e.g. page 3 is titled "3".
        return "" + position;
    }

    private HashMap<Integer,MiaoShaIemViewUtil> courseListAdapters = new HashMap<>();

    public MiaoShaIemViewUtil getChildHandle(int position) {
        return courseListAdapters.get(position);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        LogUtil.d("instantiateItem","#### instantiateItem position ="+position);
        View view = mViewList.get(position);
        MiaoShaIemViewUtil util
                = new MiaoShaIemViewUtil(mContext,view,position);
        if(statusList != null && position < statusList.size()) {
            LogUtil.d(TAG, "instantiateItem status ="
                    +statusList.get(position).getStatus());
            util.setmTopTimeStatus(statusList.get(position).getStatus());
        }
        // A later instantiation of the same position replaces the earlier wrapper.
        courseListAdapters.put(position,util);
        // Only the very first call fills data. If that call is for a position other than 0, page 0
        // is built later without the preloaded list.
        if(!firstInit) {
            if(position == 0) {
                if(mFirstItemCourseListBean != null) {
                    util.setListDatas(mFirstItemCourseListBean,true);
                } else {
                    util.setNetError();
                }
            }
        }
        container.addView(view);
        firstInit = true;
        // The view itself is the page key, matching the identity test in isViewFromObject.
        return view;
    }

    /**
     * Stops the timer of the latest wrapper stored for each position instantiated so far.
     */
    public void stopTimer() {
        Set<Integer> sets = courseListAdapters.keySet();
        for(Integer key : sets) {
           MiaoShaIemViewUtil util =  courseListAdapters.get(key);
           util.stopTimer();
        }
    }
}
