/*
 * Models one chapter as an id, title, live status, start date and start time, all Strings, plus
 * the list of videos that belong to it. Each video is a Vedio, an inner class that adds a video
 * source id, a duration, a size, a name, an index and a download status. The chapter only holds
 * the list handed to setVideos; it does not build, sort or check the videos.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class Chapter implements Serializable {
    private String id;
    private String liveStatus;
    private String startDate;
    private String startTime;
    private String title;
    /**
     * Stored by reference and null until setVideos is called, so code that iterates it has to
     * handle null.
     */
    private List<Vedio> videos;

    public String getId() {
        return id;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public List<Vedio> getVideos() {
        return videos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideos(List<Vedio> videos) {
        this.videos = videos;
    }

    /**
     * A non-static inner class, so each Vedio is tied to a Chapter instance; outside this class it
     * is created as chapter.new Vedio().
     */
    public class Vedio implements Serializable {
        private String id;
        private int index;
        /*保利威视频源ID*/
        private String polyvVid;
        private String seconds;
        private String videoDf;
        //视频大小
        private String sourceSize;

        /**
         * downloadStatus is a boxed Integer that starts at 0, so a fresh Vedio reports 0.
         * setDownloadStatus may replace it with null, and unboxing that result into an int then
         * throws NullPointerException.
         */
        public Integer getDownloadStatus() {
            return downloadStatus;
        }

        public void setDownloadStatus(Integer downloadStatus) {
            this.downloadStatus = downloadStatus;
        }

        //视频下载状态
        private Integer downloadStatus = 0;

        public String getId() {
            return id;
        }

        public int getIndex() {
            return index;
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

        public String getVideoDf() {
            return videoDf;
        }

        public String getVideoName() {
            return videoName;
        }

        private String videoName;

        public void setId(String id) {
            this.id = id;
        }

        /**
         * index is a primitive int, so an unset video has index 0, the same value as a video
         * explicitly given 0.
         */
        public void setIndex(int index) {

            this.index = index;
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

        public void setVideoDf(String videoDf) {
            this.videoDf = videoDf;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }
    }
}
