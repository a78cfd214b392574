/*
 * Paged list response: data is a DataBean holding a list of CollectionItem entries plus pageIndex,
 * pageSize and totalItem. Each CollectionItem mixes text and numeric fields for one entry,
 * including course, message and live-status details and two time values held as longs. The beans
 * only store what a parser or caller sets; unset numbers stay 0 and unset objects stay null.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class CollectionCourseListResponse extends BaseResponse {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be built on their own, unlike DataBean below.
     */
    public static class CollectionItem {

        private String id;
        private String liveStatus;
        private String messageContent;
        private String messageId;
        /**
         * nextStartTime and updateTime are longs, so values beyond the int limit of 2147483647
         * fit.
         */
        private long nextStartTime;
        private String courseId;
        private String type;
        private String title;
        private String cover;
        /**
         * discountsPrice and price are Strings here, whereas ListBean in the activity channel list
         * keeps prices as doubles, so these must be parsed before any arithmetic.
         */
        private String discountsPrice;
        private String price;
        /**
         * payType is an int here but a String in that ListBean, so code shared between the two
         * lists cannot pass the value through unchanged.
         */
        private int payType;
        /**
         * videoDuration is an int here and a String in that ListBean.
         */
        private int videoDuration;
        /**
         * applyNum and applyNumNew are both text, while applyNumNewType is an int.
         */
        private String applyNum;
        private long updateTime;
        /**
         * An int defaulting to 0, so a missing collectionType reads as 0.
         */
        private int collectionType;
        private String teachingMethod;

        private String applyNumNew;
        private int applyNumNewType;

        public String getApplyNum() {
            return applyNum;
        }

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public int getApplyNumNewType() {
            return applyNumNewType;
        }

        public int getCollectionType() {
            return collectionType;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCover() {
            return cover;
        }

        public String getDiscountsPrice() {
            return discountsPrice;
        }

        public String getId() {
            return id;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageId() {
            return messageId;
        }

        public long getNextStartTime() {
            return nextStartTime;
        }

        public int getPayType() {
            return payType;
        }

        public String getPrice() {
            return price;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setApplyNumNew(String applyNumNew) {
            this.applyNumNew = applyNumNew;
        }

        public void setApplyNumNewType(int applyNumNewType) {
            this.applyNumNewType = applyNumNewType;
        }

        public void setCollectionType(int collectionType) {
            this.collectionType = collectionType;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDiscountsPrice(String discountsPrice) {
            this.discountsPrice = discountsPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setNextStartTime(long nextStartTime) {
            this.nextStartTime = nextStartTime;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }
    }

    /**
     * DataBean is a non-static inner class, so building one in code needs an enclosing response,
     * as in response.new DataBean().
     */
    public class DataBean {

        /**
         * Here the list field and its accessors share the name list, unlike the results field in
         * the activity channel list response.
         */
        private List<CollectionItem> list;
        private int pageIndex;
        private int pageSize;
        /**
         * totalItem is kept apart from the list; nothing here checks it against list.size() or
         * derives a page count from pageSize.
         */
        private int totalItem;

        public List<CollectionItem> getList() {
            return list;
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

        public void setList(List<CollectionItem> list) {
            this.list = list;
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
    }
}
