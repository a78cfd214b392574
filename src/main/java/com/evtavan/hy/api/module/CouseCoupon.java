/*
 * Wraps a single coupon record: the outer class only holds one CouponBean, and the nested bean
 * keeps the coupon's assignment window, counts, validity period, usage limit and owner as fields
 * with plain getters and setters. Nothing is computed or checked. Time and amount fields are
 * strings and count fields are ints, so any date parsing, percentage math or comparison against
 * counts happens in calling code. getCoupon returns null until setCoupon has been called.
 */
package com.evtavan.hy.api.module;

public class CouseCoupon extends BaseModel {
    /**
     * Held by reference; setCoupon does not copy the bean, so edits made to it after the call show
     * through getCoupon.
     */
    private CouponBean coupon;

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    /**
     * Static, so it can be built on its own with the implicit no-argument constructor; a
     * non-static inner class would need an enclosing CouseCoupon instance.
     */
    public static class CouponBean {
        private String assignEndTime;
        /**
         * assignNumber and assignedNumber are separate ints that start at 0; no code here relates
         * one to the other or keeps either within bounds.
         */
        private int assignNumber;
        private String assignStartTime;
        private int assignedNumber;
        private String buyStatus;
        private String category;
        private int collectNum;
        private String couponId;
        /**
         * deductionPercentage and useLimitAmount are strings, so an empty or non-numeric value is
         * stored as given and fails only when a caller parses it.
         */
        private String deductionPercentage;
        private String effectiveEndTime;
        /**
         * effectivePermanent is a string, not a boolean, and the start and end times beside it are
         * strings too; whichever combination has been set is returned unchanged.
         */
        private String effectivePermanent;
        private String effectiveStartTime;
        /**
         * holdLimit, collectNum and usedNum default to 0, and setting one never changes the
         * others.
         */
        private int holdLimit;
        /**
         * id and couponId are kept as separate strings; neither is derived from the other.
         */
        private String id;
        private String stale;
        private String title;
        private String type;
        private String useLimitAmount;
        private String useStale;
        private int usedNum;
        private String userId;

        public String getAssignEndTime() {
            return assignEndTime;
        }

        public int getAssignNumber() {
            return assignNumber;
        }

        public String getAssignStartTime() {
            return assignStartTime;
        }

        public int getAssignedNumber() {
            return assignedNumber;
        }

        public String getBuyStatus() {
            return buyStatus;
        }

        public String getCategory() {
            return category;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getDeductionPercentage() {
            return deductionPercentage;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public String getEffectivePermanent() {
            return effectivePermanent;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public int getHoldLimit() {
            return holdLimit;
        }

        public String getId() {
            return id;
        }

        public String getStale() {
            return stale;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUseLimitAmount() {
            return useLimitAmount;
        }

        public String getUseStale() {
            return useStale;
        }

        public int getUsedNum() {
            return usedNum;
        }

        public String getUserId() {
            return userId;
        }

        public void setAssignEndTime(String assignEndTime) {
            this.assignEndTime = assignEndTime;
        }

        public void setAssignNumber(int assignNumber) {
            this.assignNumber = assignNumber;
        }

        public void setAssignStartTime(String assignStartTime) {
            this.assignStartTime = assignStartTime;
        }

        public void setAssignedNumber(int assignedNumber) {
            this.assignedNumber = assignedNumber;
        }

        public void setBuyStatus(String buyStatus) {
            this.buyStatus = buyStatus;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setDeductionPercentage(String deductionPercentage) {
            this.deductionPercentage = deductionPercentage;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public void setEffectivePermanent(String effectivePermanent) {
            this.effectivePermanent = effectivePermanent;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public void setHoldLimit(int holdLimit) {
            this.holdLimit = holdLimit;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStale(String stale) {
            this.stale = stale;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUseLimitAmount(String useLimitAmount) {
            this.useLimitAmount = useLimitAmount;
        }

        public void setUseStale(String useStale) {
            this.useStale = useStale;
        }

        public void setUsedNum(int usedNum) {
            this.usedNum = usedNum;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
