/*
 * Turns a list of course groups into ViewPager pages, one page per inner list. instantiateItem
 * inflates a page holding a non-scrolling two-column grid and binds the group through
 * RecommendCoursesAdapter. It then adds the page view to the container and returns that same view
 * as the page key. isViewFromObject matches by identity and destroyItem removes the view, which
 * relies on that key.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.ResultsBean;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.ui.activity.CourseInfoActivity;

import java.util.List;

public class RecommendCoursesViewPageAdapter extends PagerAdapter {

    private Context          mContext;
    private List<List<ResultsBean>> list;

    public RecommendCoursesViewPageAdapter(Context mContext, List<List<ResultsBean>> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Page count equals the number of groups, so an empty outer list shows no pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        List<ResultsBean> listCourse = list.get(position);
        // The page is inflated with a null parent, so the root's layout attributes from XML are
        // not applied; the view is attached only by addView below.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_viewpage, null);
        NoScrollRecyclerView recyclerView = (NoScrollRecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The one-argument constructor is used, so these cards carry no current course id in their
        // events.
        BaseQuickAdapter<ResultsBean, BaseViewHolder> adapter = new RecommendCoursesAdapter(listCourse);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The course is read from the grid adapter's data at the tapped grid position, not
                // from the page position.
                ResultsBean     bean    = (ResultsBean) adapter.getData().get(position);
                CourseInfoActivity.start(mContext, bean.getCourseId());
            }
        });
        container.addView(v);
        return v;

    }

}
