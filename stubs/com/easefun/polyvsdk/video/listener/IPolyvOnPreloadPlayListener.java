// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, the preloaded start of the video plays.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
