// Stand-in for the Polyv VOD SDK (its served player needs a native library): one subtitle line of a video.
package com.easefun.polyvsdk.srt;

public class PolyvSRTItemVO {
    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }
}
