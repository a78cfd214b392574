/*
 * Describes one entry of a course schedule: its ids, title, start date, start and end times,
 * teacher name, chapter type, video and live flags, homework, completion and remark flags, and the
 * id and name of the parent syllabus node it sits under. Its videos are VideosBean entries, the
 * same type ChaptersBean uses. Only isClick is a boolean. Every other flag here, such as isVideo,
 * liveStatus, completeFlag and remarkFlag, is a String whose values this class does not check.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class ChapterItem implements Serializable {
    private String title;
    private String id;
    private String startDate;
    private String startTime;
    private String endTime;
    private String teacherName;
    private String chapterType;
    private String isVideo;
    private String liveStatus;
    /**
     * A primitive boolean, false on a new item. The accessors follow the bean pattern for a
     * property named click, so isClick() reads it and setClick() writes it.
     */
    private boolean isClick;
    private List<VideosBean> videos;


    public String getRemarkFlag() {
        return remarkFlag;
    }

    public void setRemarkFlag(String remarkFlag) {
        this.remarkFlag = remarkFlag;
    }

    private HomeWorkBean homework;
    private String completeFlag;
    private String remarkFlag;
    /**
     * Unlike Chapter.Vedio, which keeps index as an int, this index is a String. Sorting by it
     * compares text, so "10" comes before "9" unless the caller parses it first.
     */
    private String index;
    private String syllabusDetailId;
    /**
     * The parent id and name are set separately, so nothing keeps them in step; either can be null
     * while the other is set.
     */
    private String syllabusDetailParentId;
    private String syllabusDetailParentName;

    public String getSyllabusDetailParentId() {
        return syllabusDetailParentId;
    }

    public void setSyllabusDetailParentId(String syllabusDetailParentId) {
        this.syllabusDetailParentId = syllabusDetailParentId;
    }

    public String getSyllabusDetailParentName() {
        return syllabusDetailParentName;
    }



    public void setSyllabusDetailParentName(String syllabusDetailParentName) {
        this.syllabusDetailParentName = syllabusDetailParentName;
    }

    public String getSyllabusDetailId() {
        return syllabusDetailId;
    }

    public void setSyllabusDetailId(String syllabusDetailId) {
        this.syllabusDetailId = syllabusDetailId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Returns the stored list itself, which is null until setVideos runs.
     */
    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public HomeWorkBean getHomework() {
        return homework;
    }

    public void setHomework(HomeWorkBean homework) {
        this.homework = homework;
    }

    public String getCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(String completeFlag) {
        this.completeFlag = completeFlag;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getChapterType() {
        return chapterType;
    }

    public void setChapterType(String chapterType) {
        this.chapterType = chapterType;
    }


}
