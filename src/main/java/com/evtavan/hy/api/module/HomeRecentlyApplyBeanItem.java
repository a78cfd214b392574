/*
 * Holds the course entries of one home-page section. Each entry is a DataBean of plain string
 * fields for the course, its apply counts, its teacher, and its live or recorded timing. Unlike
 * the sibling item classes shown, it declares no constructor taking an item type, and its list is
 * set afterwards through setData.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.HomeMultipleItem;

import java.util.List;

public class HomeRecentlyApplyBeanItem extends HomeMultipleItem {

    /**
     * Null until setData is called. getData returns the same list reference that was passed in.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, including counts, times and durations. Callers must parse them
     * before doing arithmetic or comparing dates, and any field never set stays null.
     */
    public static class DataBean {

        private String courseId;
        private String teachingMethod;
        /**
         * applyNum, applyNumNew and applyNumNewType sit side by side, and none of them is computed
         * from another here.
         */
        private String applyNum;
        private String applyNumNew;
        private String applyNumNewType;
        private String cover;
        private String title;
        /**
         * mainTeacherId, teacherName and teacherIcon describe one teacher as three independent
         * strings, and nothing here keeps them consistent.
         */
        private String mainTeacherId;
        private String teacherName;
        private String teacherIcon;
        /**
         * No unit or format is fixed for this duration string by this class.
         */
        private String videoDuration;
        private String chapterName;
        /**
         * liveStartTime, liveEndTime and liveDate are stored separately, and no ordering or
         * consistency between them is checked.
         */
        private String liveStartTime;
        private String liveEndTime;
        /**
         * Held as a String, so comparing it with a step value needs equals rather than ==.
         */
        private String liveStep;
        private String liveDate;

        public String getApplyNum() {
            return applyNum;
        }

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public String getApplyNumNewType() {
            return applyNumNewType;
        }

        public String getChapterName() {
            return chapterName;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCover() {
            return cover;
        }

        public String getLiveDate() {
            return liveDate;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public String getLiveStep() {
            return liveStep;
        }

        public String getMainTeacherId() {
            return mainTeacherId;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setApplyNumNew(String applyNumNew) {
            this.applyNumNew = applyNumNew;
        }

        public void setApplyNumNewType(String applyNumNewType) {
            this.applyNumNewType = applyNumNewType;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setLiveDate(String liveDate) {
            this.liveDate = liveDate;
        }

        public void setLiveEndTime(String liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public void setLiveStep(String liveStep) {
            this.liveStep = liveStep;
        }

        public void setMainTeacherId(String mainTeacherId) {
            this.mainTeacherId = mainTeacherId;
        }

        public void setTeacherIcon(String teacherIcon) {
            this.teacherIcon = teacherIcon;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }
    }
}
