/*
 * Holds one page of courses together with its paging counters. Each entry in results carries
 * identifiers, display text and several status strings for one course and class. All of the data
 * moves through plain accessors, and nothing here validates or derives any value.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class AllCourseModel extends BaseModel {

    /**
     * Stored separately from results, so it is not computed from the list size.
     */
    private int totalCount;
    private int pageSize;
    private int pageIndex;
    /**
     * Null until set.
     */
    private List<CoursesBean> results;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<CoursesBean> getResults() {
        return results;
    }

    public void setResults(List<CoursesBean> results) {
        this.results = results;
    }

    /**
     * Static, so instances can be created without an enclosing AllCourseModel.
     */
    public static class CoursesBean {

        /**
         * Identifier and count fields are all Strings, so callers have to parse chapterNum and
         * endChapterNum before doing arithmetic on them.
         */
        private String courseId;
        private String classId;
        private String title;
        private String schedule;
        private String cover;
        private String chapterNum;
        private String teachingMethod;
        private String period;
        private String courseType;
        /**
         * Stored independently of chapterNum; no relation between the two is enforced.
         */
        private String endChapterNum;
        //上课状态 liveClass 直播中，ready 未上课，unshelve 已下架，over 已结束
        private String classStatus;
        //classAccessStatus 授权状态 accessBuy accessRent accessDeny accessDelete
        private String classAccessStatus;
        /**
         * A separate flag alongside classStatus, which can itself hold unshelve; nothing keeps the
         * two in agreement.
         */
        private String unShelve;

        /**
         * Has a getter but no setter, so unless it is filled in by reflection it stays 0.
         */
        private int payType;

        /**
         * One more status string, separate from classStatus and status.
         */
        private String liveStatus;

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getUnShelve() {
            return unShelve;
        }

        public void setUnShelve(String unShelve) {
            this.unShelve = unShelve;
        }

        public String getClassAccessStatus() {
            return classAccessStatus;
        }

        public void setClassAccessStatus(String classAccessStatus) {
            this.classAccessStatus = classAccessStatus;
        }

        public String getClassStatus() {
            return classStatus;
        }

        public void setClassStatus(String classStatus) {
            this.classStatus = classStatus;
        }

        /**
         * A third status string with no link to the other two.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Defaults to false until set.
         */
        private boolean canCancel;


        public boolean isCanCancel() {
            return canCancel;
        }

        public void setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
        }

        /**
         * Kept as an unparsed String.
         */
        private String nextStartTime;

        public String getNextStartTime() {
            return nextStartTime;
        }

        public void setNextStartTime(String nextStartTime) {
            this.nextStartTime = nextStartTime;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getEndChapterNum() {
            return endChapterNum;
        }

        public void setEndChapterNum(String endChapterNum) {
            this.endChapterNum = endChapterNum;
        }

        /**
         * The only getter in this class with no matching setter.
         */
        public int getPayType() {
            return payType;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getChapterNum() {
            return chapterNum;
        }

        public void setChapterNum(String chapterNum) {
            this.chapterNum = chapterNum;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

    }
}
