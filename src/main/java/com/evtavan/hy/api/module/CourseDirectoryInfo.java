/*
 * A directory video row built from a Chapter.Vedio, reporting item type 1 for a multi-type list
 * adapter. Unlike the VideosBean-based rows, it carries the video's download status. The only
 * constructor copies the video fields and the caller's oneName, indexName and index. period and
 * chapterId are left null until set.
 */
package com.evtavan.hy.api.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renlerio.common.domain.Chapter;

public class CourseDirectoryInfo implements MultiItemEntity {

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
    private String period;
    private String chapterId;//所属章节Id
    /**
     * The initial 0 is always replaced, because the only constructor assigns
     * vedio.getDownloadStatus(). The field holds whatever the source reports, including null if
     * that getter returns null.
     */
    private Integer downloadStatus = 0;//下载状态
    private String oneName;
    private int indexName;

    /**
     * sourceSize is taken as returned, with no "" appended. A null size stays null here rather
     * than becoming "null".
     */
    public CourseDirectoryInfo(Chapter.Vedio vedio, String oneN, int indexN, int index) {
        this.id = vedio.getId();
        this.videoName = vedio.getVideoName();
        this.sourceSize = vedio.getSourceSize();
        this.polyvVid = vedio.getPolyvVid();
        this.seconds = vedio.getSeconds();
        this.videoDf = vedio.getVideoDf();
        this.downloadStatus = vedio.getDownloadStatus();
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
     * Fixed at 1, so an adapter gives this row the same layout type as CourseDirectoryDownInfo.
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

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getChapterId() {
        return chapterId;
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

    /**
     * Declared last but assigned by the constructor. Until setIndex is called it keeps the index
     * passed in.
     */
    private int index;
}
