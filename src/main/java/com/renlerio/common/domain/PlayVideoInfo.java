/*
 * Holds the identifiers and settings for playing one video, together with mutable state: a current
 * position and three boolean flags. The seven-argument constructor fills the identifiers, bitrate
 * and title in one call. The no-argument constructor leaves those fields null or 0 for setters to
 * fill. videoDf and currentPosition are set only through setters.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

/**
 * @描述 播放视频实体类
 */
public class PlayVideoInfo implements Serializable {

    /**
     * Starts true, so an object built with either constructor reports isVodPlay() as true until
     * setVodPlay(false) is called.
     */
    private boolean isVodPlay = true;   //点播还是本地下载
    private boolean isBuy = false; //是否购买课程，下载视频时用来判断
    private String vid;//点播视频ID
    private String videoId;
    private String videoDf;

    private String classId; //课程ID
    private String chapterId; //章节ID
    private String courseId;
    /**
     * Defaults to 0 under both constructors, and only setCurrentPosition changes it.
     */
    private int currentPosition;

    private int bitrate;//码率
    private String title;//点播视频标题
    private boolean isHand;//是否是手动暂停

    /**
     * Leaves every field at its default except isVodPlay, which the field initializer sets to
     * true.
     */
    public PlayVideoInfo() {

    }

    /**
     * Argument order differs from field order: courseId comes before classId and chapterId, and
     * videoId is last. Swapping two String arguments still compiles, so callers must match
     * positions exactly.
     */
    public PlayVideoInfo(String vid, int bitrate, String title, String courseId, String classId, String chapterId, String videoId) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.title = title;
        this.courseId = courseId;
        this.classId = classId;
        this.chapterId = chapterId;
        this.videoId = videoId;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public boolean isVodPlay() {
        return isVodPlay;
    }

    /**
     * The setter drops the is prefix, as setBuy and setHand also do, so it pairs with isVodPlay()
     * as the JavaBeans property vodPlay.
     */
    public void setVodPlay(boolean vodPlay) {
        isVodPlay = vodPlay;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isHand() {
        return isHand;
    }

    public void setHand(boolean hand) {
        isHand = hand;
    }

    public String getVideoDf() {
        return videoDf;
    }

    public void setVideoDf(String videoDf) {
        this.videoDf = videoDf;
    }
}
