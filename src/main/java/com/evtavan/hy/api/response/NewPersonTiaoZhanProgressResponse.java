/*
 * Models a response whose data is one TiaoZhanBean: a course id, links, timing values, a status
 * code, count strings, two flags and a list of ListBean records with isToday and completeStatus
 * ints. All fields are plain storage; times come as longs and counts as strings, and nothing here
 * compares nowTime with endTime or derives progress from the list.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class NewPersonTiaoZhanProgressResponse extends BaseResponse {

    private TiaoZhanBean data;

    public TiaoZhanBean getData() {
        return data;
    }

    public void setData(TiaoZhanBean data) {
        this.data = data;
    }

    public static class TiaoZhanBean {

        private String url;
        private String courseId;
        /**
         * nowTime and endTime are longs held side by side so a reader can subtract them; for
         * example nowTime 1000 and endTime 4000 leave 3000 in whatever unit both share.
         */
        private long nowTime;
        private int status;
        private long endTime;
        /**
         * applyNum and receiveNum are strings, so any arithmetic on them needs parsing first.
         */
        private String applyNum;
        /**
         * Primitive booleans start as false, so an unassigned receiveFlag or successFlag reads as
         * false rather than unknown.
         */
        private boolean receiveFlag;
        private boolean successFlag;
        private String learnChangeId;
        private String receiveNum;
        private String receiveUrl;
        /**
         * One ListBean per entry; order is whatever the list was given in, and nothing here sorts
         * it.
         */
        private List<ListBean> list;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public boolean isReceiveFlag() {
            return receiveFlag;
        }

        public void setReceiveFlag(boolean receiveFlag) {
            this.receiveFlag = receiveFlag;
        }

        public boolean isSuccessFlag() {
            return successFlag;
        }

        public void setSuccessFlag(boolean successFlag) {
            this.successFlag = successFlag;
        }

        public String getLearnChangeId() {
            return learnChangeId;
        }

        public void setLearnChangeId(String learnChangeId) {
            this.learnChangeId = learnChangeId;
        }

        public String getReceiveNum() {
            return receiveNum;
        }
        public String getReceiveUrl() {
            return receiveUrl;
        }

        public void setReceiveUrl(String receiveUrl) {
            this.receiveUrl = receiveUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int rather than a boolean, so whether non-zero or one exact value counts as today
             * is up to the reader.
             */
            private int isToday;
            private int completeStatus;

            public int getIsToday() {
                return isToday;
            }

            public void setIsToday(int isToday) {
                this.isToday = isToday;
            }

            public int getCompleteStatus() {
                return completeStatus;
            }

            public void setCompleteStatus(int completeStatus) {
                this.completeStatus = completeStatus;
            }
        }
    }
}
