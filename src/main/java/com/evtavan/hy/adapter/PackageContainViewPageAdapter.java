/*
 * Pages a nested course list in a ViewPager, one page per inner list, each shown as a two-column
 * grid of course cards. Every page builds its own PackageRecommendCoursesAdapter in
 * package-contain mode. Tapping a card opens the course detail screen for that course's id. The
 * inflated page view is also the key object the pager tracks, so destroyItem and isViewFromObject
 * work on that same view.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.VideoPackageInfo;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.ui.activity.CourseInfoActivity;

import java.util.List;

public class PackageContainViewPageAdapter extends PagerAdapter {
    /**
     * The outer size gives the page count, and each inner list is the whole data set of one page's
     * grid.
     */
    private List<List<VideoPackageInfo.CoursePackageBean.CourseListBean>> mList;
    private Context mContext;

    public PackageContainViewPageAdapter(Context context, List<List<VideoPackageInfo.CoursePackageBean.CourseListBean>> list) {
        mList = list;
        this.mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This is final so the click listener below can resolve a tap against this page's own list
        // rather than the outer one.
        final List<VideoPackageInfo.CoursePackageBean.CourseListBean> courseListBeans = mList.get(position);
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_pakage_containt_viewpage, null);
        NoScrollRecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        BaseQuickAdapter recommentListAdapter = new PackageRecommendCoursesAdapter(mContext, courseListBeans, true);
        recyclerView.setAdapter(recommentListAdapter);
        recommentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position is the row index inside this page's grid, which shadows the page
                // position of instantiateItem.
                VideoPackageInfo.CoursePackageBean.CourseListBean courseListBean = courseListBeans.get(position);
                CourseInfoActivity.start(mContext,courseListBean.getId());
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
