/*
 * Extends ScrollView to pass each scroll change on to one optional listener, but only the vertical
 * offsets are forwarded.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {


    public ObservableScrollView(Context context) {
        super(context);
    }


    private OnScrollChangedListener onScrollChangedListener;

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollY, int oldScrollY);

    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // Only t and oldt go to the listener, as new and old scrollY. Horizontal offsets are
            // dropped.
            onScrollChangedListener.onScrollChanged(t, oldt);
        }
    }

    /**
     * A single slot: a later call replaces the earlier listener, and null turns the callback off.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }
}
