/*
 * Paged list response: data wraps a page of ListBean entries with pageIndex, pageSize and
 * totalItem. Each entry carries course fields such as prices, counts and flags. All types are
 * plain beans filled through setters or fields by whatever reads the response; unset ints, doubles
 * and booleans hold 0 or false, and unset objects hold null.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class ActivityChannelListByIdResponse extends BaseResponse {

    /**
     * Stays null when no data object has been set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {
        /**
         * The field is named results but its accessors say list, so a parser binding by field
         * expects the key results, while one binding by getter and setter sees a property named
         * list.
         */
        private List<ListBean> results;
        /**
         * Plain ints default to 0, so an unset paging value reads the same as a real 0.
         */
        private int pageIndex;
        private int pageSize;
        private int totalItem;

        public List<ListBean> getList() {
            return results;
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

        public void setList(List<ListBean> results) {
            this.results = results;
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

        /**
         * Static nested class, so entries can be created without an outer DataBean.
         */
        public static class ListBean {

            private String id;
            private String title;
            /**
             * Booleans default to false when never set.
             */
            private boolean auditions;
            private boolean newCourse;
            private String cover;
            private int applyNum;
            private int collectNum;
            /**
             * videoDuration is text here, whereas CollectionItem in the collection list response
             * keeps it as an int.
             */
            private String videoDuration;
            /**
             * Prices are doubles, so arithmetic on them is binary floating point: 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double originalPrice;
            private double activityPrice;
            private double price;
            /**
             * payType is a String here but an int in CollectionItem.
             */
            private String payType;
            private String courseId;
            /**
             * An int, so a fractional percentage cannot be held.
             */
            private int deductionPercentage;
            /**
             * Stored as an int, not a boolean.
             */
            private int effectivePermanent;
            private int usedNum;
            /**
             * applyNumNew is text while applyNum is an int, so the two are not interchangeable
             * without parsing.
             */
            private String applyNumNew;
            private int applyNumNewType;

            public double getActivityPrice() {
                return activityPrice;
            }

            public int getApplyNum() {
                return applyNum;
            }

            public String getApplyNumNew() {
                return applyNumNew;
            }

            public int getApplyNumNewType() {
                return applyNumNewType;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getCover() {
                return cover;
            }

            public int getDeductionPercentage() {
                return deductionPercentage;
            }

            public int getEffectivePermanent() {
                return effectivePermanent;
            }

            public String getId() {
                return id;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public String getPayType() {
                return payType;
            }

            public double getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public int getUsedNum() {
                return usedNum;
            }

            public String getVideoDuration() {
                return videoDuration;
            }

            public boolean isAuditions() {
                return auditions;
            }

            public boolean isNewCourse() {
                return newCourse;
            }

            public void setActivityPrice(double activityPrice) {
                this.activityPrice = activityPrice;
            }

            public void setApplyNum(int applyNum) {
                this.applyNum = applyNum;
            }

            public void setAuditions(boolean auditions) {
                this.auditions = auditions;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDeductionPercentage(int deductionPercentage) {
                this.deductionPercentage = deductionPercentage;
            }

            public void setEffectivePermanent(int effectivePermanent) {
                this.effectivePermanent = effectivePermanent;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNewCourse(boolean newCourse) {
                this.newCourse = newCourse;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUsedNum(int usedNum) {
                this.usedNum = usedNum;
            }
        }
    }
}
