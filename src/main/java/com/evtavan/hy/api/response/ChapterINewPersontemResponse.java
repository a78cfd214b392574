/*
 * Response whose data is a list of chapters, each with a chapterId, a title, lock and complete
 * status codes, and a list of VideosBean entries. Each video carries the same two status codes
 * plus ids, a seconds value and an unlockTime. Everything is a plain bean set by a parser or
 * caller, and nothing here derives one status from another.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class ChapterINewPersontemResponse extends BaseResponse {


    private List<ChapterTempItem> data;

    public List<ChapterTempItem> getData() {
        return data;
    }

    public void setData(List<ChapterTempItem> data) {
        this.data = data;
    }


    /**
     * Static nested class, so chapters can be created without an outer response.
     */
    public static class ChapterTempItem {

        private String chapterId;
        private String title;
        /**
         * Status codes are ints defaulting to 0, so a missing value reads the same as a code of 0.
         */
        private int lockStatus;
        private int completeStatus;


        public String getChapterId() {
            return chapterId;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public void setCompleteStatus(int completeStatus) {
            this.completeStatus = completeStatus;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * A chapter's videos each keep their own lockStatus and completeStatus, stored
         * independently of the chapter's.
         */
        private List<VideosBean> videos;

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }


        /**
         * Static nested class inside the static ChapterTempItem, so it needs no enclosing
         * instance.
         */
        public static class VideosBean {

            private int completeStatus;
            /**
             * Two separate ids, learnChangeVideoId and videoId, are kept, and nothing here links
             * one to the other.
             */
            private String learnChangeVideoId;
            private int lockStatus;
            /**
             * An int, so the largest value it can hold is 2147483647.
             */
            private int seconds;
            private String videoId;
            private String videoName;
            private String polyvVid;
            /**
             * Held as a long, unlike the other numbers, so values past the int limit of 2147483647
             * fit.
             */
            private long unlockTime;

            public int getCompleteStatus() {
                return completeStatus;
            }

            public String getLearnChangeVideoId() {
                return learnChangeVideoId;
            }

            public int getLockStatus() {
                return lockStatus;
            }

            public String getPolyvVid() {
                return polyvVid;
            }

            public int getSeconds() {
                return seconds;
            }

            public long getUnlockTime() {
                return unlockTime;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setCompleteStatus(int completeStatus) {
                this.completeStatus = completeStatus;
            }

            public void setLearnChangeVideoId(String learnChangeVideoId) {
                this.learnChangeVideoId = learnChangeVideoId;
            }

            public void setLockStatus(int lockStatus) {
                this.lockStatus = lockStatus;
            }

            public void setPolyvVid(String polyvVid) {
                this.polyvVid = polyvVid;
            }

            public void setSeconds(int seconds) {
                this.seconds = seconds;
            }

            public void setUnlockTime(long unlockTime) {
                this.unlockTime = unlockTime;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }
        }
    }
}
