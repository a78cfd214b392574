// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, the video is loaded and about to play.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
