// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, an upward drag on the right half (one call a step; end on release).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightUpListener {
    void callback(boolean start, boolean end);
}
