package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HighQualityCoursesResponse.DataBean;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.NoScrollViewPagerAutoHeight2;

import java.util.List;

/**
 * Pager in which each page holds one group of courses, shown as a vertical list inside that page.
 */
public class HigtQualityCourseViewPageAdapter extends PagerAdapter {

    private Context mContext;
    private List<List<DataBean>> mList;
    private NoScrollViewPagerAutoHeight2 mViewPager;

    public HigtQualityCourseViewPageAdapter(Context context, List<List<DataBean>> dataList, final NoScrollViewPagerAutoHeight2 viewPager) {
        mList = dataList;
        mContext = context;
        this.mViewPager = viewPager;
    }

    /**
     * Every page but the last takes 85% of the pager width, so the next page peeks in. The last
     * page takes the full width so no blank space trails it. For example, with 3 groups, pages 0
     * and 1 return 0.85 and page 2 returns 1.0.
     */
    @Override
    public float getPageWidth(int position) {
        if (position == mList.size()-1){
            return 1f;
        }
        return 0.85f;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by instantiateItem(ViewGroup, int). This method is required
     * for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object
     * <code>object</code>
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Create the page for the given position.
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page. This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Each page gets its own layout manager and adapter, because a LayoutManager can be
        // attached to only one RecyclerView at a time.
        final List<DataBean> data = mList.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_higt_quality_course_viewpage, null);
        NoScrollRecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        BaseQuickAdapter<DataBean,BaseViewHolder> adapter = new HigtQualityCourseListAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The inflated view is both the added child and the returned key. destroyItem removes it
        // by that same reference, and isViewFromObject matches on identity.
        container.addView(view);
        return view;
    }

    /**
     * Remove a page for the given position.
     * container The containing View from which the page will be removed.
     * position  The page position to be removed.
     * object    The same object that was returned by
     * instantiateItem(View, int).
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
