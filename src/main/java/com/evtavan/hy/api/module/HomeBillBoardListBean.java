/*
 * Models a billboard list in three levels: a list of BillBoardBean entries, each with a channel
 * id, a type string and its own list of BillBoardCourseBean entries that carry only a course name.
 * All nested classes are static, so each level can be built on its own.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class HomeBillBoardListBean {

    /**
     * The field is public as well as having accessors, so code can replace it directly without
     * going through setDataList.
     */
    public List<BillBoardBean> dataList;

    public List<BillBoardBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BillBoardBean> dataList) {
        this.dataList = dataList;
    }

    public static class BillBoardBean {

        private String channelId;
        private String type;
        private List<BillBoardCourseBean> courseList;

        public String getChannelId() {
            return channelId;
        }

        public String getType() {
            return type;
        }


        public List<BillBoardCourseBean> getCourseList() {
            return courseList;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCourseList(List<BillBoardCourseBean> courseList) {
            this.courseList = courseList;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class BillBoardCourseBean {

            private String courseName;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }
        }
    }

}
