/*
 * Holds a play duration and a video id; the video id is reached through accessors whose names
 * differ from the field.
 */
package com.evtavan.hy.api.module;

public class CheckVid extends BaseModel {
    private int playDuration;
    /**
     * Read and written through getVid and setVid.
     */
    private String polyvVid;

    public int getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public String getVid() {
        return polyvVid;
    }

    public void setVid(String vid) {
        this.polyvVid = vid;
    }
}
