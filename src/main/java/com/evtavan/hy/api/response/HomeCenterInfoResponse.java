/*
 * Response holding a list of liveListItem entries. The same item type is the element of
 * HomeCateDetailTopLiveResponse's data, so field changes here affect both responses. Each item is
 * a plain record of mostly String fields.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class HomeCenterInfoResponse extends BaseResponse {

    /**
     * Null until setData is called. Callers get back the exact list that was stored.
     */
    private List<liveListItem> data;

    public List<liveListItem> getData() {
        return data;
    }

    public void setData(List<liveListItem> data) {
        this.data = data;
    }

    /**
     * Static nested, so items can be created without an enclosing response.
     * HomeCateDetailTopLiveResponse refers to this lowercase type name as it stands, so renaming
     * it means updating that class too.
     */
    public static class liveListItem {

        private String courseId;
        private String liveStartTime;
        /**
         * Readable only through getApplyNumNew. Nothing in this class assigns it, so it is null
         * unless the field is set directly.
         */
        private String applyNumNew;
        private String applyNum;
        private String classId;
        private String chapterId;
        private String lineNumber;
        /**
         * Held as a String rather than a boolean, and no value is checked or normalized.
         */
        private String isLive;
        private String title;
        private String cover;
        private String chapterName;
        /**
         * Primitive int, read only through getApplyNumNewType. It is never assigned in this class,
         * so it reads 0 unless set directly.
         */
        private int applyNumNewType;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getLineNumber() {
            return lineNumber;
        }

        public void setLineNumber(String lineNumber) {
            this.lineNumber = lineNumber;
        }

        public String getIsLive() {
            return isLive;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public int getApplyNumNewType() {
            return applyNumNewType;
        }
    }
}
