// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, a single tap on the video.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureClickListener {
    void callback(boolean start, boolean end);
}
