/*
 * Holds a list of coupon records plus a messageId on top of what BaseResponse carries. Each record
 * mixes received fields with two local flags, canSelectable and isSelected, which start as true
 * and false. canAdded decides from useLimitAmount whether a coupon has no positive usage limit,
 * and canSupport treats isSuperimposed as true only when it is the text "1". Neither check changes
 * any state, so they can be called in any order and as often as needed.
 */
package com.evtavan.hy.api.response;

import android.text.TextUtils;

import java.util.List;

public class UserQuansListResponse extends BaseResponse {

    private List<DataBean> data;
    /**
     * A primitive long, so it reads 0 when it was never set rather than null.
     */
    private long messageId;

    public List<DataBean> getData() {
        return data;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public static class DataBean {
        /**
         * Stored as a double but set through an int parameter, so a value passed to
         * setBiggestPreference is always whole: 7 is stored as 7.0.
         */
        private double biggestPreference;

        private String couponId;
        private String couponInstanceId;
        private String deductionPercentage;
        /**
         * effectiveEndTime and effectiveStartTime are longs that nothing here compares or
         * validates, and both default to 0.
         */
        private long effectiveEndTime;
        private long effectiveStartTime;
        private String id;
        private String isSuperimposed;
        private String title;
        private int type;
        private String usageRule;
        private String useLimitAmount;
        /**
         * Starts true; only setCanSelectable changes it, and isCanSelectable is its only reader in
         * this class.
         */
        private boolean canSelectable = true;
        private boolean isSelected = false;

        /**
         * A coupon without a positive usage limit amount can be added; an unparsable amount cannot.
         */
        public boolean canAdded() {
            // TextUtils.isEmpty covers both null and "", so a coupon with no limit text counts as
            // addable.
            if (TextUtils.isEmpty(useLimitAmount)) {
                return true;
            } else {
                try {
                    // The text is parsed and unboxed before the comparison: "0" or "-5" returns
                    // true here, while "50" skips this branch and falls through to the final
                    // false.
                    if (Double.valueOf(useLimitAmount) <= 0) {
                        return true;
                    }
                } catch (Exception e) {
                    // Any parse failure, such as "abc" throwing NumberFormatException, gives false
                    // instead of propagating the exception.
                    return false;
                }
            }
            // Reached when the limit parses to a positive number, and also for "NaN", because NaN
            // <= 0 is false.
            return false;

        }

        public boolean canSupport() {
            // Only the exact text "1" returns true; null, "", " 1" or "true" all give false.
            return !TextUtils.isEmpty(getIsSuperimposed()) && "1".equals(getIsSuperimposed());
        }

        public double getBiggestPreference() {
            return biggestPreference;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponInstanceId() {
            return couponInstanceId;
        }

        public String getDeductionPercentage() {
            return deductionPercentage;
        }

        public long getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public long getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public String getId() {
            return id;
        }

        public String getIsSuperimposed() {
            return isSuperimposed;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUsageRule() {
            return usageRule;
        }

        public String getUseLimitAmount() {
            return useLimitAmount;
        }

        public boolean isCanSelectable() {
            return canSelectable;
        }

        public void setBiggestPreference(int biggestPreference) {
            this.biggestPreference = biggestPreference;
        }

        public void setCanSelectable(boolean canSelectable) {
            this.canSelectable = canSelectable;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponInstanceId(String couponInstanceId) {
            this.couponInstanceId = couponInstanceId;
        }

        public void setDeductionPercentage(String deductionPercentage) {
            this.deductionPercentage = deductionPercentage;
        }

        public void setEffectiveEndTime(long effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public void setEffectiveStartTime(long effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsSuperimposed(String isSuperimposed) {
            this.isSuperimposed = isSuperimposed;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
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
