/*
 * Holds one complaint task's details inside a wrapper that extends BaseModel. The wrapper keeps a
 * single nested complaintTaskInfo behind a getter and setter. That nested object carries text
 * status flags, the complaint and evaluation text, score strings and two lists of URL strings. It
 * also holds a list of DealRecordArrayListBean entries, one per handling record. No method here
 * computes anything; every value is read and written as stored.
 */
package com.evtavan.hy.api.module;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplaintTaskData extends BaseModel {

    /**
     * The type and the field have the same name. Java keeps type names and variable names in
     * separate namespaces, so this compiles. The accessors below write the type in its qualified
     * form, ComplaintTaskData.complaintTaskInfo.
     */
    private complaintTaskInfo complaintTaskInfo;


    public ComplaintTaskData.complaintTaskInfo getComplaintTaskInfo() {
        return complaintTaskInfo;
    }

    public void setComplaintTaskInfo(ComplaintTaskData.complaintTaskInfo complaintTaskInfo) {
        this.complaintTaskInfo = complaintTaskInfo;
    }

    /**
     * Static nested and Serializable. Every field is a String, boolean, int or ArrayList of String
     * or of DealRecordArrayListBean, and that bean is also Serializable. Most yes/no values, such
     * as isSureModify or isLeaveMsg, are kept as Strings, so callers must compare text rather than
     * test a boolean.
     */
    public static class complaintTaskInfo implements Serializable {
        private String statusResult;
        private String groupId;
        private String complaintTaskId;
        private String complaintContent;
        private ArrayList<DealRecordArrayListBean> dealRecordList;
        /**
         * old, show, groupId and isConfirm have a getter but no setter in this class. They stay
         * false or null unless something writes the field directly.
         */
        private boolean old;
        private String complaintTaskNo;
        private String studentEvaluationContent;
        private String isSureModify;
        private String isLeaveMsg;
        private String isTeachingQuality;
        private String isSureScore;
        private String studentEvaluationScore;
        private ArrayList<String> studentEvaluationUrl;
        private ArrayList<String> voucherUrl;
        private String buttonHide;
        private boolean show;
        /**
         * Field initializers run in the implicit constructor, so a new instance starts with dayNum
         * 2 and secondNum 30000 (30 * 1000). A setter or a later field write replaces them.
         */
        private int dayNum = 2;
        private int secondNum = 30 * 1000;

        public String getButtonHide() {
            return buttonHide;
        }

        public void setButtonHide(String buttonHide) {
            this.buttonHide = buttonHide;
        }

        public boolean isShow() {
            return show;
        }

        public String getComplaintContent() {
            return complaintContent;
        }

        public void setComplaintContent(String complaintContent) {
            this.complaintContent = complaintContent;
        }

        public String getComplaintTaskId() {
            return complaintTaskId;
        }

        public void setComplaintTaskId(String complaintTaskId) {
            this.complaintTaskId = complaintTaskId;
        }

        public String getComplaintTaskNo() {
            return complaintTaskNo;
        }

        public void setComplaintTaskNo(String complaintTaskNo) {
            this.complaintTaskNo = complaintTaskNo;
        }

        public ArrayList<DealRecordArrayListBean> getDealRecordList() {
            return dealRecordList;
        }

        public void setDealRecordList(ArrayList<DealRecordArrayListBean> dealRecordList) {
            this.dealRecordList = dealRecordList;
        }

        public String getGroupId() {
            return groupId;
        }

        public boolean isOld() {
            return old;
        }

        public void setIsLeaveMsg(String isLeaveMsg) {
            this.isLeaveMsg = isLeaveMsg;
        }

        public String getIsLeaveMsg() {
            return isLeaveMsg;
        }

        public String getStudentEvaluationContent() {
            return studentEvaluationContent;
        }

        public void setStudentEvaluationContent(String studentEvaluationContent) {
            this.studentEvaluationContent = studentEvaluationContent;
        }

        /**
         * isConfirm is declared below this getter. Java lets a method read a field declared later
         * in the class, so the order is harmless.
         */
        public String getIsConfirm() {
            return isConfirm;
        }

        private String isConfirm;


        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public int getSecondNum() {
            return secondNum;
        }

        public void setSecondNum(int secondNum) {
            this.secondNum = secondNum;
        }


        public String getIsTeachingQuality() {
            return isTeachingQuality;
        }

        public void setIsTeachingQuality(String isTeachingQuality) {
            this.isTeachingQuality = isTeachingQuality;
        }

        public String getStatusResult() {
            return statusResult;
        }

        public void setStatusResult(String statusResult) {
            this.statusResult = statusResult;
        }

        public String getIsSureModify() {
            return isSureModify;
        }

        public void setIsSureModify(String isSureModify) {
            this.isSureModify = isSureModify;
        }

        public String getIsSureScore() {
            return isSureScore;
        }

        public void setIsSureScore(String isSureScore) {
            this.isSureScore = isSureScore;
        }

        public String getStudentEvaluationScore() {
            return studentEvaluationScore;
        }

        public void setStudentEvaluationScore(String studentEvaluationScore) {
            this.studentEvaluationScore = studentEvaluationScore;
        }

        public ArrayList<String> getStudentEvaluationUrl() {
            return studentEvaluationUrl;
        }

        public void setStudentEvaluationUrl(ArrayList<String> studentEvaluationUrl) {
            this.studentEvaluationUrl = studentEvaluationUrl;
        }

        public ArrayList<String> getVoucherUrl() {
            return voucherUrl;
        }

        public void setVoucherUrl(ArrayList<String> voucherUrl) {
            this.voucherUrl = voucherUrl;
        }

        /**
         * One entry of dealRecordList. The time, wait and amount values are plain Strings. Nothing
         * here parses or validates them.
         */
        public static class DealRecordArrayListBean implements Serializable{

            private String complaintTime;
            private String dealNick;
            private String expectedWaitTime;
            private String resultStatus;
            private String refundAmount;
            private String complaintDealStatus;

            public String getComplaintDealStatus() {
                return complaintDealStatus;
            }

            public void setComplaintDealStatus(String complaintDealStatus) {
                this.complaintDealStatus = complaintDealStatus;
            }

            public String getComplaintTime() {
                return complaintTime;
            }

            public void setComplaintTime(String complaintTime) {
                this.complaintTime = complaintTime;
            }

            public String getDealNick() {
                return dealNick;
            }

            public void setDealNick(String dealNick) {
                this.dealNick = dealNick;
            }

            public String getExpectedWaitTime() {
                return expectedWaitTime;
            }

            public void setExpectedWaitTime(String expectedWaitTime) {
                this.expectedWaitTime = expectedWaitTime;
            }

            public String getResultStatus() {
                return resultStatus;
            }

            public void setResultStatus(String resultStatus) {
                this.resultStatus = resultStatus;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            /**
             * lastOne and isOver are declared after their accessors. Both default to false until
             * set.
             */
            public boolean isLastOne() {
                return lastOne;
            }

            public void setLastOne(boolean lastOne) {
                this.lastOne = lastOne;
            }

            private boolean lastOne;

            public boolean isOver() {
                return isOver;
            }

            /**
             * The parameter is named over, so it does not shadow the field, and isOver can be
             * assigned without this.
             */
            public void setOver(boolean over) {
                isOver = over;
            }

            private boolean isOver;
        }





    }
}
