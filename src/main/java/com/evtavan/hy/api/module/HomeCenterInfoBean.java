/*
 * Holds a list of live entries, each a liveListItem of nine String fields with plain getters and
 * setters. Nothing is parsed, so values such as isLive and liveStartTime stay as the strings they
 * were given.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class HomeCenterInfoBean {

    /**
     * The field is package-private, so classes in this package can read or replace the list
     * without the accessors. It is null until set.
     */
    List<liveListItem> liveList;

    public List<liveListItem> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<liveListItem> liveList) {
        this.liveList = liveList;
    }

    /**
     * This is a non-static inner class, so its implicit constructor takes the enclosing
     * HomeCenterInfoBean. An instance can only be made from one, as outer.new liveListItem(), and
     * each item keeps a reference to that outer object.
     */
    public class liveListItem {
        private String chapterId;
        private String classId;
        private String courseId;
        private String courseName;
        private String cover;
        /**
         * isLive is a String, not a boolean, so callers must compare its text. It is null when
         * never set.
         */
        private String isLive;
        private String lineNumber;
        private String liveStartTime;
        private String reportNumber;

        public String getChapterId() {
            return chapterId;
        }

        public String getClassId() {
            return classId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCover() {
            return cover;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getLineNumber() {
            return lineNumber;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public String getReportNumber() {
            return reportNumber;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public void setLineNumber(String lineNumber) {
            this.lineNumber = lineNumber;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public void setReportNumber(String reportNumber) {
            this.reportNumber = reportNumber;
        }
    }

}
