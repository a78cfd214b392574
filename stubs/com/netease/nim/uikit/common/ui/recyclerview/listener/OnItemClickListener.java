// Stand-in for NetEase NIM UIKit (not served by any registry): item taps of a RecyclerView via a GestureDetector.
package com.netease.nim.uikit.common.ui.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnItemClickListener<T extends RecyclerView.Adapter> implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;

    public abstract void onItemClick(T adapter, View view, int position);

    @Override
    @SuppressWarnings("unchecked")
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View child = rv.findChildViewUnder(ev.getX(), ev.getY());
                    if (child != null) {
                        int pos = rv.getChildAdapterPosition(child);
                        if (pos != RecyclerView.NO_POSITION) {
                            onItemClick((T) rv.getAdapter(), child, pos);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
