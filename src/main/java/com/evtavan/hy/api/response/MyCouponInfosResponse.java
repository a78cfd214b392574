/*
 * Models a response whose data is a list of DataBean coupon entries, each a flat holder of eleven
 * String fields with getters and setters. Values pass through unchanged: nothing here parses,
 * checks or converts them, so any numeric or time use needs parsing by the caller.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class MyCouponInfosResponse extends BaseResponse {

    /**
     * Null on a fresh instance; a null list and an empty list are different states to code that
     * iterates it.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances need no enclosing MyCouponInfosResponse and can be created
     * on their own.
     */
    public static class DataBean {

        private String biggestPreference;
        /**
         * Kept apart from id: the bean holds both an id and a couponInstanceId, and nothing here
         * links or compares them.
         */
        private String couponInstanceId;
        /**
         * Held as text like useLimitAmount; a value such as "0.8" stays a String until the caller
         * parses it, and a null or non-numeric value fails at that parse.
         */
        private String deductionPercentage;
        /**
         * Start and end times are stored as separate strings with no check that start comes before
         * end.
         */
        private String effectiveEndTime;
        private String effectiveStartTime;
        private String id;
        private String receiveStatus;
        private String title;
        private String type;
        private String usageRule;
        private String useLimitAmount;

        public String getBiggestPreference() {
            return biggestPreference;
        }

        public String getCouponInstanceId() {
            return couponInstanceId;
        }

        public String getDeductionPercentage() {
            return deductionPercentage;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public String getId() {
            return id;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUsageRule() {
            return usageRule;
        }

        public String getUseLimitAmount() {
            return useLimitAmount;
        }

        public void setBiggestPreference(String biggestPreference) {
            this.biggestPreference = biggestPreference;
        }

        public void setCouponInstanceId(String couponInstanceId) {
            this.couponInstanceId = couponInstanceId;
        }

        public void setDeductionPercentage(String deductionPercentage) {
            this.deductionPercentage = deductionPercentage;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReceiveStatus(String receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsageRule(String usageRule) {
            this.usageRule = usageRule;
        }

        public void setUseLimitAmount(String useLimitAmount) {
            this.useLimitAmount = useLimitAmount;
        }
    }
}
