/*
 * Describes one video item as a serializable record: its ids, name, size, duration, expiry, and
 * local UI and download state. Its accessors store and return values with no checks or
 * conversions. Nothing here ties videoState, isClick and isSelect to one another, so callers
 * change each one separately.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

/**
 * 视频下载的对象
 *
 */
public class VideosBean implements Serializable {


    private String chapterId;
    private String videoId;
    /**
     * seconds and auditions are Strings, stored and returned as text; any numeric or boolean
     * reading is left to callers.
     */
    private String seconds;
    private String auditions;
    private String videoDf;
    private String videoName;
    /**
     * A long, so sizes above the int limit of about 2.1 billion still fit; it is 0 when unset.
     */
    private long sourceSize;
    private String titleNum;//标题序号
    private String expiredTime;

    private String polyvVid;

    /**
     * Defaults to 0, which cannot be told apart from a saved position at the very start.
     */
    private int watchPosition;//视频的观看记录位置

    private boolean isClick;//是否是点击查看状态
    private boolean isSelect;//是否Dialog选中状态

    /**
     * Starts at -1, outside the 0 to 3 range listed beside it, so a fresh object can be told apart
     * from one that is waiting. The setter accepts any int without checking that range.
     */
    private int videoState = -1;//0等待下载，1，开始下载，2下载暂停 3:下载完成

    public String getVideoDf() {
        return videoDf;
    }

    public void setVideoDf(String videoDf) {
        this.videoDf = videoDf;
    }

    public String getPolyvVid() {
        return polyvVid;
    }

    public void setPolyvVid(String polyvVid) {
        this.polyvVid = polyvVid;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getWatchPosition() {
        return watchPosition;
    }

    public void setWatchPosition(int watchPosition) {
        this.watchPosition = watchPosition;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getAuditions() {
        return auditions;
    }

    public void setAuditions(String auditions) {
        this.auditions = auditions;
    }

    public String getTitleNum() {
        return titleNum;
    }

    public void setTitleNum(String titleNum) {
        this.titleNum = titleNum;
    }

    public long getSourceSize() {
        return sourceSize;
    }

    public void setSourceSize(long sourceSize) {
        this.sourceSize = sourceSize;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }
}
