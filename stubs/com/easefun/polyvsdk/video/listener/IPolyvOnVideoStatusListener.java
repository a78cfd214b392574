// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, the video's status code on the video service.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}
