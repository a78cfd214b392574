// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, the subtitle line at the current position (null when none).
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

public abstract class IPolyvOnVideoSRTListener {
    public abstract void onVideoSRT(PolyvSRTItemVO subtitle);
}
