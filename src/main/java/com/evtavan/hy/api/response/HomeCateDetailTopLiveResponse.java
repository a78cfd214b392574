/*
 * Response whose data is a list of HomeCenterInfoResponse.liveListItem, so its element shape
 * follows that class and changes there change what this response holds. It also declares its own
 * nested DataBean of nine String fields.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class HomeCateDetailTopLiveResponse extends BaseResponse {

    /**
     * Null until setData is called. The list is stored and returned by reference.
     */
    private List<HomeCenterInfoResponse.liveListItem> data;

    public List<HomeCenterInfoResponse.liveListItem> getData() {
        return data;
    }

    public void setData(List<HomeCenterInfoResponse.liveListItem> data) {
        this.data = data;
    }

    /**
     * Static nested holder whose fields are all Strings, including isLive and applyNum, so any
     * numeric or true/false reading must be parsed by the caller. Every field name here also
     * appears on liveListItem.
     */
    public static class DataBean {

        /**
         * A String, not a boolean, and no value is checked or normalized here.
         */
        private String isLive;
        private String liveStartTime;
        private String cover;
        private String lineNumber;
        private String chapterId;
        private String courseId;
        private String classId;
        private String applyNum;
        private String title;

        public String getIsLive() {
            return isLive;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLineNumber() {
            return lineNumber;
        }

        public void setLineNumber(String lineNumber) {
            this.lineNumber = lineNumber;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
