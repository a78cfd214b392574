/*
 * Models a response whose data holds a list of ListBean coupon entries. Each entry has ids, a
 * title, usage text, int codes for type, business purpose and superimposing, a list of compatible
 * coupons by id and type, and a list of per-pay-channel rules. Each channel rule carries a limit
 * flag, a boxed limit amount, an untyped pay type list and period strategies pairing a period
 * count with an amount. Everything is plain storage, so ranking or matching coupons happens in the
 * callers.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class NewQuanSelectPayResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The only field of DataBean; getList returns null on a fresh DataBean, so callers check
         * before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id is a String while couponId is an int; the two are separate fields and nothing
             * here keeps them in step.
             */
            private String id;
            private int businessPurpose;
            /**
             * Kept as a String, while amounts in the channel rules are Double, so combining them
             * needs a parse first.
             */
            private String deductionPercentage;
            private String title;
            private String usageRule;
            private int type;
            private int couponId;
            /**
             * An int, not a boolean; any value is stored, so readers decide which values count as
             * set.
             */
            private int isSuperimposed;
            /**
             * Each entry names another coupon by couponCompatibleId and couponType; a null or
             * empty list leaves readers nothing to match against.
             */
            private List<CouponCompatibleDetailsBean> couponCompatibleDetails;
            /**
             * One CouponChannelInfosBean per payChannel is expected by readers, but nothing stops
             * two entries with the same channel, so a lookup by channel must decide which one
             * wins.
             */
            private List<CouponChannelInfosBean> couponChannelInfos;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getBusinessPurpose() {
                return businessPurpose;
            }

            public void setBusinessPurpose(int businessPurpose) {
                this.businessPurpose = businessPurpose;
            }

            public String getDeductionPercentage() {
                return deductionPercentage;
            }

            public void setDeductionPercentage(String deductionPercentage) {
                this.deductionPercentage = deductionPercentage;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUsageRule() {
                return usageRule;
            }

            public void setUsageRule(String usageRule) {
                this.usageRule = usageRule;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public int getIsSuperimposed() {
                return isSuperimposed;
            }

            public void setIsSuperimposed(int isSuperimposed) {
                this.isSuperimposed = isSuperimposed;
            }

            public List<CouponCompatibleDetailsBean> getCouponCompatibleDetails() {
                return couponCompatibleDetails;
            }

            public void setCouponCompatibleDetails(List<CouponCompatibleDetailsBean> couponCompatibleDetails) {
                this.couponCompatibleDetails = couponCompatibleDetails;
            }

            public List<CouponChannelInfosBean> getCouponChannelInfos() {
                return couponChannelInfos;
            }

            public void setCouponChannelInfos(List<CouponChannelInfosBean> couponChannelInfos) {
                this.couponChannelInfos = couponChannelInfos;
            }

            public static class CouponCompatibleDetailsBean {

                private String couponCompatibleId;
                private int couponType;

                public String getCouponCompatibleId() {
                    return couponCompatibleId;
                }

                public void setCouponCompatibleId(String couponCompatibleId) {
                    this.couponCompatibleId = couponCompatibleId;
                }

                public int getCouponType() {
                    return couponType;
                }

                public void setCouponType(int couponType) {
                    this.couponType = couponType;
                }
            }

            public static class CouponChannelInfosBean {

                private int payChannel;
                /**
                 * The getter is isLimit and the setter setLimit, so by JavaBeans naming the
                 * property is limit, while the field itself is named isLimit.
                 */
                private boolean isLimit;
                /**
                 * Boxed Double, so it can be null, as can PeriodStrategyBean.amount; unboxing a
                 * null to double throws NullPointerException.
                 */
                private Double useLimitAmount;
                /**
                 * Element type is left open with a wildcard, so readers get Object elements and
                 * must cast to use them.
                 */
                private List<?> payTypeList;
                /**
                 * Each PeriodStrategyBean pairs periodsNum with an amount, for example 3 periods
                 * with amount 100.0; whether that amount is per period or in total is not stated
                 * here, so both are stored as given.
                 */
                private List<PeriodStrategyBean> periodStrategy;

                public int getPayChannel() {
                    return payChannel;
                }

                public void setPayChannel(int payChannel) {
                    this.payChannel = payChannel;
                }

                public boolean isLimit() {
                    return isLimit;
                }

                public void setLimit(boolean limit) {
                    isLimit = limit;
                }

                public Double getUseLimitAmount() {
                    return useLimitAmount;
                }

                public void setUseLimitAmount(Double useLimitAmount) {
                    this.useLimitAmount = useLimitAmount;
                }

                public List<?> getPayTypeList() {
                    return payTypeList;
                }

                public void setPayTypeList(List<?> payTypeList) {
                    this.payTypeList = payTypeList;
                }

                public List<PeriodStrategyBean> getPeriodStrategy() {
                    return periodStrategy;
                }

                public void setPeriodStrategy(List<PeriodStrategyBean> periodStrategy) {
                    this.periodStrategy = periodStrategy;
                }

                public static class PeriodStrategyBean {

                    /**
                     * Plain int with no range check; zero or negative counts are stored as given.
                     */
                    private int periodsNum;
                    private Double amount;

                    public int getPeriodsNum() {
                        return periodsNum;
                    }

                    public void setPeriodsNum(int periodsNum) {
                        this.periodsNum = periodsNum;
                    }

                    public Double getAmount() {
                        return amount;
                    }

                    public void setAmount(Double amount) {
                        this.amount = amount;
                    }
                }
            }
        }
    }
}
