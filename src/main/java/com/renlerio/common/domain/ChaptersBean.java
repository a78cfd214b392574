/*
 * Groups one chapter's id, name, due time and download flag with its list of VideosBean entries,
 * all serializable. The download flag is a String, not a boolean, and no accessor checks or
 * converts any value.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class ChaptersBean implements Serializable{
    private String chapterId;
    private String chapterName;
    private String dueTime;
    private String isDownload;

    public String getIsDownload() {
        return isDownload;
    }
    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    /**
     * Held by reference and null until setVideos is called.
     */
    private List<VideosBean> videos;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

}
