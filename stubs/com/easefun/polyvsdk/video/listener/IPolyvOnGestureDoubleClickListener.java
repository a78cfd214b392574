// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, a double tap on the video.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureDoubleClickListener {
    void callback();
}
