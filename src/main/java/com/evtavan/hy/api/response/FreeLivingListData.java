package com.evtavan.hy.api.response;

import java.util.List;

public class FreeLivingListData {
    private List<ResultsBean> results;
    private int totalItem;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public static class ResultsBean {
        private String applyNumNew;
        private int applyNumNewType;
        private String chapterName;
        private String courseId;
        private String cover;
        private String liveDate;
        private String liveEndTime;
        private String liveStartTime;
        private String liveStep;
        private String teacherIcon;
        private String teacherName;
        private String title;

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

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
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

        public String getLiveDate() {
            return liveDate;
        }

        public void setLiveDate(String liveDate) {
            this.liveDate = liveDate;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(String liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public String getLiveStep() {
            return liveStep;
        }

        public void setLiveStep(String liveStep) {
            this.liveStep = liveStep;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public void setTeacherIcon(String teacherIcon) {
            this.teacherIcon = teacherIcon;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
