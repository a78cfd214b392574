/*
 * Serializable record for one downloadable video, holding its identity, course and chapter
 * context, file size, progress counters and selection state. MyDownloadListener writes percent and
 * total as a download runs and reads filesize and videoId to show progress. Three constructors
 * fill a few fields; everything else is set through setters.
 */
package com.evtavan.hy.polyv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 下载视频相关信息
 */

public class PolyvDownloadInfo implements Serializable {

    private String vid; // 视频vid
    private String duration; // 时长
    /**
     * MyDownloadListener uses this value, not total, to build the "downloaded / size" text, so it
     * needs to be set before progress is shown.
     */
    private long filesize; // 文件大小
    private int bitrate;
    private String title;
    private String videoId;
    /**
     * Starts as an empty string rather than null, so getClassId returns a non-null value until
     * setClassId is given null.
     */
    private String classId ="";
    /**
     * Accessed through isSelect and setSelect; starts false.
     */
    private boolean isSelect = false;
    private String chapterId;
    private String chapterNum;
    private String chapterTitle;
    private String classTitle;
    /**
     * Despite the name, MyDownloadListener stores the downloaded byte count here (its current
     * value), not a percentage; on success it is set equal to total.
     */
    private long percent;   // 当前下载进度
    /**
     * Written with the total reported by each progress callback and again on success.
     */
    private long total;   // 视频大小
    private String cover;
    private String courseId;
    private String courseTitle;
    private String teacherName;
    private String videoType;
    private int downloadSize;
    private  String expiredTime;
    /**
     * Starts at 0 and is only changed through setIsread.
     */
    private int isread = 0;
    /**
     * Nested list of the same type, null until setDownloadedList is called.
     */
    private  List<PolyvDownloadInfo> downloadedList;
    private  int num;
    private  String preiod;

    public int getBitrate() {
        return bitrate;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCover() {
        return cover;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public List<PolyvDownloadInfo> getDownloadedList() {
        return downloadedList;
    }

    public String getDuration() {
        return duration;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getIsread() {
        return isread;
    }

    public int getNum() {
        return num;
    }

    public long getPercent() {
        return percent;
    }

    public String getPreiod() {
        return preiod;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTitle() {
        return title;
    }

    public long getTotal() {
        return total;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setDownloadedList(List<PolyvDownloadInfo> downloadedList) {
        this.downloadedList = downloadedList;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public void setPreiod(String preiod) {
        this.preiod = preiod;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public PolyvDownloadInfo() {
    }

    /**
     * Fills only these five fields; the rest keep their defaults: classId empty, isSelect false,
     * isread 0, other numbers 0 and references null.
     */
    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
    }

    /**
     * Same as the five-argument constructor plus videoId, which MyDownloadListener uses as the
     * preferences key when it reads download speed.
     */
    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title, String videoId) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        return "PolyvDownloadInfo{" +
                "vid='" + vid + '\'' +
                ", duration='" + duration + '\'' +
                ", filesize=" + filesize +
                ", bitrate=" + bitrate +
                ", title='" + title + '\'' +
                ", percent=" + percent +
                ", total=" + total +
                '}';
    }
}
