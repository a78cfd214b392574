// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, an upward drag on the left half (one call a step; end on release).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftUpListener {
    void callback(boolean start, boolean end);
}
