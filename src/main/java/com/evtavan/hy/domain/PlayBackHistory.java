/*
 * Serializable record of one playback entry. It holds a chapter id, a video id, a video name and a
 * second string id kept in polyvVid, plus two int values, duration and progress. Each field is
 * read and written through a plain getter and setter that does no checking. Because the class is
 * Serializable, the whole object can be stored or passed as one value.
 */
package com.evtavan.hy.domain;

import java.io.Serializable;

public class PlayBackHistory implements Serializable {
    private String chapterId;
    /**
     * Nothing here ties progress to duration or keeps either value non-negative, so callers must
     * hold any such range themselves.
     */
    private int duration;
    private String polyvVid;
    private int progress;
    private String videoId;
    private String videoName;

    public String getChapterId() {
        return chapterId;
    }

    public int getDuration() {
        return duration;
    }

    public String getPolyvVid() {
        return polyvVid;
    }

    public int getProgress() {
        return progress;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPolyvVid(String polyvVid) {
        this.polyvVid = polyvVid;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
