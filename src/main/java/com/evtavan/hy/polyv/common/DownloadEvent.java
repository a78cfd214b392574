/*
 * Event object carrying a PolyvDownloadInfo, an event type and an optional list position, posted
 * through EventBus by MyDownloadListener.
 */
package com.evtavan.hy.polyv.common;

import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;

public class DownloadEvent {
    public PolyvDownloadInfo polyvDownloadInfo;
    public int type;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    public int groupPosition;
    public DownloadEvent(PolyvDownloadInfo polyvDownloadInfo, int type) {
        this.type = type;
        this.polyvDownloadInfo = polyvDownloadInfo;
    }
    public DownloadEvent(PolyvDownloadInfo polyvDownloadInfo, int type, int groupPosition) {
        this.type = type;
        this.groupPosition = groupPosition;
        this.polyvDownloadInfo = polyvDownloadInfo;
    }


}
