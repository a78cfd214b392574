/*
 * Groups the top-of-home-page data: a banner list, a topic list, an activity list and one image
 * URL string, each list with its own nested bean of string fields. The three nested list types are
 * exactly what HomePageDataItem's parseBannerItem, parseCateLogsItem and parsePromotionItem
 * accept. Those methods turn them into sortable section entries.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class HomeTopInfoBean {

    private List<BannerListBean> bannerList;
    /**
     * Stored as tableList but read and written only through getTopicList and setTopicList. Code
     * that works by field name and code that uses the accessors will see different names for the
     * same data.
     */
    private List<TopicListBean> tableList;
    /**
     * One string, not a list, unlike the other three fields.
     */
    private String themImgUrl;
    private List<ActivityListBean> activityList;

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<TopicListBean> getTopicList() {
        return tableList;
    }

    public String getThemImgUrl() {
        return themImgUrl;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.tableList = topicList;
    }

    public void setThemImgUrl(String themImgUrl) {
        this.themImgUrl = themImgUrl;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    /**
     * One banner: a cover, a title and a jumpType and jumpUrl pair, all strings, so jumpType must
     * be compared with equals.
     */
    public static class BannerListBean {

        private String cover;
        private String jumpType;
        private String jumpUrl;
        private String title;

        public String getCover() {
            return cover;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        /**
         *  banner图片
         */
        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One topic entry with table-prefixed fields. parseCateLogsItem picks its section type from
     * how many of these there are: exactly 4 versus any other count.
     */
    public static class TopicListBean {

        private String tableIcon;
        private String tableId;
        private String tableTitle;
        private String tableType;

        public String getTableIcon() {
            return tableIcon;
        }

        public String getTableId() {
            return tableId;
        }

        public String getTableTitle() {
            return tableTitle;
        }

        public String getTableType() {
            return tableType;
        }

        public void setTableIcon(String tableIcon) {
            this.tableIcon = tableIcon;
        }

        public void setTableId(String tableId) {
            this.tableId = tableId;
        }

        public void setTableTitle(String tableTitle) {
            this.tableTitle = tableTitle;
        }

        public void setTableType(String tableType) {
            this.tableType = tableType;
        }
    }

    /**
     * Has the same jumpType and jumpUrl pair as BannerListBean plus a title and cover. The two
     * classes share no common type, so code that handles jumps must accept each of them
     * separately.
     */
    public static class ActivityListBean {

        private String activityTitle;
        private String cover;
        private String jumpType;
        private String jumpUrl;

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getCover() {
            return cover;
        }

        public String getJumpType() {
           return jumpType;
        }
        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

    }
}
