/*
 * Turns a list of video-package groups into ViewPager pages, one page per inner list. Each page
 * holds a non-scrolling two-column grid bound by VideoPackageListAdapter2. The inflated page view
 * is added to the container and returned as its own key. isViewFromObject compares by identity and
 * destroyItem removes the view, so both rely on that key. Tapping a grid item opens
 * VideoPackageNewActivity with that package's id.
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
import com.evtavan.hy.api.module.VideoPackage;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.ui.activity.VideoPackageNewActivity;

import java.util.List;

public class RecommendPackageCoursesViewPageAdapter extends PagerAdapter {

    private Context          mContext;
    private List<List<VideoPackage.ListBean>> list;

    public RecommendPackageCoursesViewPageAdapter(Context mContext, List<List<VideoPackage.ListBean>> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // One page per inner list; an empty outer list shows no pages.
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
        List<VideoPackage.ListBean> listCourse = list.get(position);
        // The page is inflated without a parent, so it is attached only by the addView call below.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_viewpage, null);
        NoScrollRecyclerView recyclerView = (NoScrollRecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        BaseQuickAdapter<VideoPackage.ListBean, BaseViewHolder> adapter = new VideoPackageListAdapter2(mContext,listCourse);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from the page's own list captured when the page was built, indexed
                // by the tapped grid position.
                VideoPackageNewActivity.start(mContext,listCourse.get(position).getId());
            }
        });
        container.addView(v);
        return v;

    }

}
