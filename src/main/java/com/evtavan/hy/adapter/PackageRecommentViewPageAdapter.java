/*
 * Pages a nested list of recommended packages in a ViewPager, one page per inner list, each laid
 * out as a two-column grid through RecommendPackageListAdapter. Tapping a grid item opens the
 * package screen for that item's id. The page view returned from instantiateItem is also the
 * object the pager keys on, so removal and matching compare against that same view.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.RecommendPackageList;
import com.evtavan.hy.ui.activity.VideoPackageNewActivity;

import java.util.List;

public class PackageRecommentViewPageAdapter extends PagerAdapter {

    /**
     * Each inner list fills one page, and the outer size is the page count.
     */
    private List<List<RecommendPackageList.ListBean>> mList;
    private Context mContext;

    public PackageRecommentViewPageAdapter(Context context, List<List<RecommendPackageList.ListBean>> list) {
        this.mList = list;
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

        View itemView = null;
        // This is final so the click listener can look up the tapped item in this page's list.
        final List<RecommendPackageList.ListBean> courseListBeans = mList.get(position);
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_pakage_recomment_viewpage, null);
        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        RecommendPackageListAdapter recommentListAdapter = new RecommendPackageListAdapter( courseListBeans);


        recyclerView.setAdapter(recommentListAdapter);
        recommentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position is the row within this page's grid, not the page index.
                RecommendPackageList.ListBean listBean = courseListBeans.get(position);
                VideoPackageNewActivity.start(mContext,listBean.getId());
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
