// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, the video played to its end.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
