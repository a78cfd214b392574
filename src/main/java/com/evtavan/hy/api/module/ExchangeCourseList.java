/*
 * Holds one page of exchangeable courses: a list of CourseListBean entries plus the paging numbers
 * pageIndex, pageSize and totalItem. Every member is a plain field with a getter and setter.
 * Nothing is computed, validated or copied, so the object only carries values that other code
 * sets. The nested CourseListBean is static, so entries can be built without an outer
 * ExchangeCourseList instance.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class ExchangeCourseList extends BaseModel {

    /**
     * 课程列表
     */
    private List<CourseListBean> courseList;
    /**
     * The three paging ints read 0 when never set, so a page number of 0 cannot be told apart from
     * a missing one.
     */
    private int pageIndex;
    private int pageSize;
    private int totalItem;

    /**
     * Returns the stored list itself, not a copy, and returns null until setCourseList is called.
     * Changes made through the returned list show in this object.
     */
    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalItem() {
        return totalItem;
    }

    /**
     * Keeps the caller's reference, so later edits to that list are seen here. Null is accepted as
     * well.
     */
    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public static class CourseListBean {
        /**
         * courseId :       //课程Id
         * ：	String
         *
         * courseType : //课程类型
         * ：String
         *
         * cover : //课程封面
         * ：String
         *
         * diffPrice : //差价
         * ：double
         *
         * exchangeIntegral : //兑换积分
         * ：String
         *
         * price : //售价
         * ：String
         *
         * taskId : //任务Id
         * ：String
         *
         * teachingMethod : //教学方式
         * ：String
         *
         * title : //课程名称
         * ：String
         */

        private String courseId;
        private String courseType;
        private String cover;
        /**
         * Unlike the price strings around it, diffPrice is a primitive double. It reads 0.0 when
         * unset, which is the same as a real zero difference.
         */
        private double diffPrice;
        private String exchangeIntegral;
        private String price;
        private String taskId;
        private String teachingMethod;
        private String title;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getCover() {
            return cover;
        }

        public double getDiffPrice() {
            return diffPrice;
        }

        public String getExchangeIntegral() {
            return exchangeIntegral;
        }

        public String getPrice() {
            return price;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        public String getTitle() {
            return title;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDiffPrice(double diffPrice) {
            this.diffPrice = diffPrice;
        }

        public void setExchangeIntegral(String exchangeIntegral) {
            this.exchangeIntegral = exchangeIntegral;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
