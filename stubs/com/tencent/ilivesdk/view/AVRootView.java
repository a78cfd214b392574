// Stand-in for Tencent iLive SDK (not served by any registry): container of the room's video views (a FrameLayout here).
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {

    public static final int MAX_VIEW = 10;
    private final AVVideoView[] views = new AVVideoView[MAX_VIEW];
    private boolean autoOrientation = true;

    public AVRootView(Context context) {
        super(context);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoOrientation(boolean auto) {
        autoOrientation = auto;
    }

    public AVVideoView getViewByIndex(int index) {
        if (index < 0 || index >= MAX_VIEW) {
            return null;
        }
        if (views[index] == null) {
            views[index] = new AVVideoView(getContext());
            addView(views[index], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return views[index];
    }
}
