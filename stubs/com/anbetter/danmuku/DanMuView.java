// Stand-in for DanMu view (com.anbetter.danmuku, not served by any registry): a FrameLayout that hosts the scrolling comment views.
package com.anbetter.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DanMuView extends FrameLayout {
    private boolean prepared;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }

    public void prepare() {
        prepared = true;
        removeAllViews();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void release() {
        prepared = false;
        removeAllViews();
    }
}
