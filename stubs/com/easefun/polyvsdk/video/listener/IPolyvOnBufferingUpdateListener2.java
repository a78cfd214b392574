// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, how much of the video is loaded, in percent.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnBufferingUpdateListener2 {
    void onBufferingUpdate(int percent);
}
