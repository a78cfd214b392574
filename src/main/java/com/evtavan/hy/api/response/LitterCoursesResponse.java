package com.evtavan.hy.api.response;

import java.util.List;

public class LitterCoursesResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String activityTag;
        private String applyNumNew;
        private int applyNumNewType;
        private String courseId;
        private String cover;
        private String coverVideo;
        private String originalPrice;
        private String price;
        private String title;
        private String videoDuration;
        private boolean auditions;

        public String getActivityTag() {
            return activityTag;
        }

        public void setActivityTag(String activityTag) {
            this.activityTag = activityTag;
        }

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public void setApplyNumNew(String applyNumNew) {
            this.applyNumNew = applyNumNew;
        }

        public int getApplyNumNewType() {
            return applyNumNewType;
        }

        public void setApplyNumNewType(int applyNumNewType) {
            this.applyNumNewType = applyNumNewType;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCoverVideo() {
            return coverVideo;
        }

        public void setCoverVideo(String coverVideo) {
            this.coverVideo = coverVideo;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public boolean isAuditions() {
            return auditions;
        }

        public void setAuditions(boolean auditions) {
            this.auditions = auditions;
        }

    }
}
