// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, a downward drag on the right half (one call a step; end on release).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightDownListener {
    void callback(boolean start, boolean end);
}
