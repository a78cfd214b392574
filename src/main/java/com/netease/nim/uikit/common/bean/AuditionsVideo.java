/*
 * Serializable holder for one video entry. It has String fields for auditions, chapterId,
 * vedioName and videoDf, plus int time and vedioId, each with a plain getter and setter.
 */
package com.netease.nim.uikit.common.bean;

import java.io.Serializable;

public class AuditionsVideo implements Serializable {

    private String auditions;
    private String chapterId;
    private int time;
    /**
     * vedioId is numeric while chapterId is a String, so comparing or joining ids across them
     * needs a conversion.
     */
    private int vedioId;
    private String vedioName;
    private String videoDf;

    public String getAuditions() {
        return auditions;
    }

    public void setAuditions(String auditions) {
        this.auditions = auditions;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getVedioId() {
        return vedioId;
    }

    public void setVedioId(int vedioId) {
        this.vedioId = vedioId;
    }

    public String getVedioName() {
        return vedioName;
    }

    public void setVedioName(String vedioName) {
        this.vedioName = vedioName;
    }

    public String getVideoDf() {
        return videoDf;
    }

    public void setVideoDf(String videoDf) {
        this.videoDf = videoDf;
    }
}
