package com.evtavan.hy.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid for lists nested in the home page: it does not scroll by itself and survives
 * the inconsistent-adapter crash a nested list can hit on fast refreshes.
 */
public class HomeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public HomeStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            android.util.Log.e("HomeStaggeredGrid", "layout", e);
        }
    }
}
