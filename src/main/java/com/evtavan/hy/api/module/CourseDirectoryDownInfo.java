/*
 * One video row of a course directory list, built from a VideosBean. It reports item type 1
 * through MultiItemEntity, so a BaseRecyclerViewAdapterHelper multi-type adapter can choose this
 * row's layout by that number. The constructor copies the video's id, name, size, vid, seconds and
 * videoDf, plus the caller's oneName, indexName and index. cover, period, teacherName, chapterId
 * and chapterNum stay null until their setters are called.
 */
package com.evtavan.hy.api.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renlerio.common.domain.VideosBean;

public class CourseDirectoryDownInfo implements MultiItemEntity {

    public int getIndexName() {
        return indexName;
    }

    public void setIndexName(int indexName) {
        this.indexName = indexName;
    }

    public String getOneName() {
        return oneName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    private String id; // 章节下视频ID
    private String videoName;
    private String sourceSize;
    private String polyvVid;
    private String seconds;
    private String videoDf;
    private String cover;
    private String period;
    private String teacherName;
    private String chapterId;//所属章节Id
    private String chapterNum;//所属章节序号
    private String oneName;
    private int indexName;
    private int index;

    /**
     * vedio must not be null, since its getters are called at once. Appending "" turns whatever
     * getSourceSize returns into a String. A null reference becomes the text "null".
     */
    public CourseDirectoryDownInfo(VideosBean vedio, String oneN, int indexN, int index) {
        this.id = vedio.getVideoId();
        this.videoName = vedio.getVideoName();
        this.sourceSize = vedio.getSourceSize() + "";
        this.polyvVid = vedio.getPolyvVid();
        this.seconds = vedio.getSeconds();
        this.videoDf = vedio.getVideoDf();
        this.indexName = indexN;
        this.oneName = oneN;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPolyvVid() {
        return polyvVid;
    }

    public void setPolyvVid(String polyvVid) {
        this.polyvVid = polyvVid;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getSourceSize() {
        return sourceSize;
    }

    public void setSourceSize(String sourceSize) {
        this.sourceSize = sourceSize;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }


    public String getVideoDf() {
        return videoDf;
    }

    public void setVideoDf(String videoDf) {
        this.videoDf = videoDf;
    }

    /**
     * Always returns 1, the same type as CourseDirectoryInfo. CourseDirectoryItemInfo uses 2 and
     * CourseHomeWorkItemInfo uses 3, so an adapter mixing these rows can tell them apart.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getChapterId() {
        return chapterId;
    }


    public String getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
