// Stand-in for the Polyv VOD SDK (its served player needs a native library): an advert of the video service (adverts are only played when opened with setOpenAd).
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {
    private String addrUrl;
    private String location;
    private String matterUrl;

    /** The page the advert opens when tapped. */
    public String getAddrUrl() {
        return addrUrl;
    }

    /** Where it plays: before the video, while paused or after it. */
    public String getLocation() {
        return location;
    }

    /** The advert's image or video. */
    public String getMatterUrl() {
        return matterUrl;
    }
}
