/*
 * Describes one video entry by chapter, id, name, time and a videoDf string, with a getter and
 * setter for each. It implements Serializable, so it can be passed whole through Java
 * serialization, for example between Android components.
 */
package com.evtavan.hy.domain;

import java.io.Serializable;

public class AuditionsVideo implements Serializable {
    private String auditions;
    private String chapterId;
    /**
     * An int that defaults to 0 when never set. Its unit is not fixed by this class.
     */
    private int time;
    /**
     * Also defaults to 0 until set, so 0 cannot be told apart from an unset id.
     */
    private int vedioId;
    private String vedioName;
    private String videoDf;

    public String getAuditions() {
        return auditions;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getTime() {
        return time;
    }

    public int getVedioId() {
        return vedioId;
    }

    public String getVedioName() {
        return vedioName;
    }

    public String getVideoDf() {
        return videoDf;
    }

    public void setAuditions(String auditions) {
        this.auditions = auditions;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setVedioId(int vedioId) {
        this.vedioId = vedioId;
    }

    public void setVedioName(String vedioName) {
        this.vedioName = vedioName;
    }

    public void setVideoDf(String videoDf) {
        this.videoDf = videoDf;
    }
}
