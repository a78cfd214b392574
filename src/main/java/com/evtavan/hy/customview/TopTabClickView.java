package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.adapter.TobTabCheckAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equally wide text tabs; a tap selects the tab and reports its text and position.
 */
public class TopTabClickView extends RecyclerView {
    public interface CallBack {
        void onItemClick(String mSelect, int position);
    }

    private final TobTabCheckAdapter mAdapter = new TobTabCheckAdapter(new ArrayList<String>());

    public TopTabClickView(Context context) {
        this(context, null);
    }

    public TopTabClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 1));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(mAdapter);
    }

    public void setTextCallBack(List<String> list, CallBack callBack) {
        int size = list == null ? 0 : list.size();
        setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, size)));
        mAdapter.setmCallBack(callBack);
        mAdapter.setNewData(list == null ? new ArrayList<String>() : new ArrayList<>(list));
    }

    public void setTextColors(int selectedColorRes, int unSelectedColorRes) {
        mAdapter.setTextColors(selectedColorRes, unSelectedColorRes);
    }

    public void setTextSize(int selectedSize, int unSelectedSize) {
        mAdapter.setTextSize(selectedSize, unSelectedSize);
    }

    public void setIrrorColor(int color) {
        mAdapter.setmIrrorColor(color);
    }

    public int getCurrentTab() {
        return mAdapter.getCurSelectedIndex();
    }

    public void setCurrentTab(int index) {
        if (index != mAdapter.getCurSelectedIndex()) mAdapter.setCurSelectedIndex(index);
    }

    public int getmDataSize() {
        return mAdapter.getData().size();
    }
}
