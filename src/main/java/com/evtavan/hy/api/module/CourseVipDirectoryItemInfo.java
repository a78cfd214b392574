/*
 * Represents one video row in a course directory list, built either empty for field-by-field
 * filling or from a VideosBean plus its position values. It implements the adapter library's
 * MultiItemEntity so that a multi-type list adapter can ask for its view type, and Serializable so
 * that instances can be written with Java serialization. The VideosBean constructor copies only
 * the video fields and the three position arguments. The chapter, course, cover, period and
 * teacher fields stay null, and isClick stays false, until their setters are called.
 */
package com.evtavan.hy.api.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renlerio.common.domain.VideosBean;

import java.io.Serializable;

public class CourseVipDirectoryItemInfo implements MultiItemEntity, Serializable {

    private String id;
    private String videoName;
    private String sourceSize;
    private String polyvVid;
    private String seconds;
    private boolean isClick;
    private String videoDf;

    private String chapterId;
    private String chapterNum;
    private String period;
    private String cover;
    private String courseId;
    private String teacherName;
    private int indexName;
    private String oneName;
    /**
     * index and indexName are ints and oneName is a string; they are set only by the second
     * constructor or by their setters.
     */
    private int index;

    public CourseVipDirectoryItemInfo() {
    }

    /**
     * item must not be null, since its getters are called immediately; its values are read once
     * here and are not linked to it afterwards.
     */
    public CourseVipDirectoryItemInfo(VideosBean item, String oneName, int indexName, int index) {
        this.id = item.getVideoId();
        this.videoName = item.getVideoName();
        // Concatenating with "" converts the size through String.valueOf, so a size of 2048 is
        // stored as "2048", while a null reference would be stored as the text "null".
        this.sourceSize = item.getSourceSize() + "";
        this.polyvVid = item.getPolyvVid();
        this.seconds = item.getSeconds();
        this.videoDf = item.getVideoDf();
        this.indexName = indexName;
        this.oneName = oneName;
        this.index = index;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getIndexName() {
        return indexName;
    }

    public String getOneName() {
        return oneName;
    }

    public String getPeriod() {
        return period;
    }

    public String getPolyvVid() {
        return polyvVid;
    }

    public String getSeconds() {
        return seconds;
    }

    public String getSourceSize() {
        return sourceSize;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getVideoDf() {
        return videoDf;
    }

    public String getVideoName() {
        return videoName;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndexName(int indexName) {
        this.indexName = indexName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPolyvVid(String polyvVid) {
        this.polyvVid = polyvVid;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setSourceSize(String sourceSize) {
        this.sourceSize = sourceSize;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setVideoDf(String videoDf) {
        this.videoDf = videoDf;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Always returns 1 whatever the fields hold, so every instance gets the same view type in a
     * multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
