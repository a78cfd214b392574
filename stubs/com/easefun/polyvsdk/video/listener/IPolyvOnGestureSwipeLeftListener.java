// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, a leftward swipe (one call a step; end on release).
package com.easefun.polyvsdk.video.listener;

public abstract class IPolyvOnGestureSwipeLeftListener {
    public abstract void callback(boolean start, boolean end);
}
