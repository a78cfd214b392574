// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, the video could not be loaded; the reason is one of PolyvPlayErrorReason.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoPlayErrorListener2 {
    boolean onVideoPlayError(int playErrorReason);
}
