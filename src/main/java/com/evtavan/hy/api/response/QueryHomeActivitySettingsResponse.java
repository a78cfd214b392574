/*
 * Carries a nested display-settings payload as data. The payload holds image and link strings,
 * font colour strings, a start and end time as strings, a theme id and name, and a list of per-tab
 * entries. Readers go from getData() to getTabParamList() to each TabParamListBean, and any step
 * can yield null when that part was never set. The classes only store and return values. Nothing
 * here parses the colours, compares the times or orders the tabs.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class QueryHomeActivitySettingsResponse extends BaseResponse {

    /**
     * Null until setData is called. getData returns whatever was last set, including null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class is static, so it can be created without an enclosing response instance. Every
     * String field keeps the exact text it was given. isUse and themeId read 0, and tabIsGif reads
     * false, when they were never set.
     */
    public static class DataBean {

        /**
         * Kept as text even though it holds a size. No number conversion happens in this class.
         */
        private String centerSize;
        private String dropDownUrl;
        private String endTime;
        /**
         * This and the other colour fields are plain strings with no format check here, so a
         * malformed value passes straight through to the getter.
         */
        private String headNotFontColor;
        private String headSelectFontColor;
        private String headUnderlineFontColor;
        private String homeCenterUrl;
        private String homeHeadUrl;
        private String homeSearchUrl;
        /**
         * Kept as a raw int. No code here checks its range or maps it to a boolean.
         */
        private int isUse;
        private String jumpUrl;
        private String personHeadUrl;
        private String priceUrl;
        /**
         * startTime and endTime are both plain strings. This class neither parses them nor checks
         * that the start comes before the end.
         */
        private String startTime;
        private String tabBkUrl;
        private String tabNotFontColor;
        private String tabSelectFontColor;
        private String terminal;
        private String themeDetail;
        private int themeId;
        private String themeName;
        private boolean tabIsGif;//标签是否gif

        /**
         * The getter uses the is prefix, which the JavaBeans naming convention reads as a boolean
         * property named tabIsGif.
         */
        public boolean isTabIsGif() {
            return tabIsGif;
        }

        public void setTabIsGif(boolean tabIsGif) {
            this.tabIsGif = tabIsGif;
        }

        /**
         * Null until setTabParamList is called. Its order is exactly what the setter received, and
         * nothing here re-sorts it.
         */
        private List<TabParamListBean> tabParamList;

        public String getCenterSize() {
            return centerSize;
        }

        public String getDropDownUrl() {
            return dropDownUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getHeadNotFontColor() {
            return headNotFontColor;
        }

        public String getHeadSelectFontColor() {
            return headSelectFontColor;
        }

        public String getHeadUnderlineFontColor() {
            return headUnderlineFontColor;
        }

        public String getHomeCenterUrl() {
            return homeCenterUrl;
        }

        public String getHomeHeadUrl() {
            return homeHeadUrl;
        }

        public String getHomeSearchUrl() {
            return homeSearchUrl;
        }

        public int getIsUse() {
            return isUse;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPersonHeadUrl() {
            return personHeadUrl;
        }

        public String getPriceUrl() {
            return priceUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTabBkUrl() {
            return tabBkUrl;
        }

        public String getTabNotFontColor() {
            return tabNotFontColor;
        }

        public String getTabSelectFontColor() {
            return tabSelectFontColor;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getThemeDetail() {
            return themeDetail;
        }

        public int getThemeId() {
            return themeId;
        }

        public String getThemeName() {
            return themeName;
        }

        /**
         * Returns the stored list itself rather than a copy, so it may be null. Edits made by the
         * caller change this bean's list.
         */
        public List<TabParamListBean> getTabParamList() {
            return tabParamList;
        }

        public void setCenterSize(String centerSize) {
            this.centerSize = centerSize;
        }

        public void setDropDownUrl(String dropDownUrl) {
            this.dropDownUrl = dropDownUrl;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHeadNotFontColor(String headNotFontColor) {
            this.headNotFontColor = headNotFontColor;
        }

        public void setHeadSelectFontColor(String headSelectFontColor) {
            this.headSelectFontColor = headSelectFontColor;
        }

        public void setHeadUnderlineFontColor(String headUnderlineFontColor) {
            this.headUnderlineFontColor = headUnderlineFontColor;
        }

        public void setHomeCenterUrl(String homeCenterUrl) {
            this.homeCenterUrl = homeCenterUrl;
        }

        public void setHomeHeadUrl(String homeHeadUrl) {
            this.homeHeadUrl = homeHeadUrl;
        }

        public void setHomeSearchUrl(String homeSearchUrl) {
            this.homeSearchUrl = homeSearchUrl;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPersonHeadUrl(String personHeadUrl) {
            this.personHeadUrl = personHeadUrl;
        }

        public void setPriceUrl(String priceUrl) {
            this.priceUrl = priceUrl;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTabBkUrl(String tabBkUrl) {
            this.tabBkUrl = tabBkUrl;
        }

        public void setTabNotFontColor(String tabNotFontColor) {
            this.tabNotFontColor = tabNotFontColor;
        }

        /**
         * Keeps the passed reference, so later changes to that list by the caller show through
         * getTabParamList.
         */
        public void setTabParamList(List<TabParamListBean> tabParamList) {
            this.tabParamList = tabParamList;
        }

        public void setTabSelectFontColor(String tabSelectFontColor) {
            this.tabSelectFontColor = tabSelectFontColor;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public void setThemeDetail(String themeDetail) {
            this.themeDetail = themeDetail;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        /**
         * One tab entry. It is static nested, so it can be built on its own. sort reads 0 when
         * never set, and nothing in this file orders tabParamList by it.
         */
        public static class TabParamListBean {
            private String notSelectedUrl;
            private String selectedUrl;
            private int sort;
            /**
             * Nothing here chooses between this URL and notSelectedUrl or selectedUrl. All three
             * are stored side by side and returned unchanged.
             */
            private String tabGifUrl;
            private String tabName;

            public String getNotSelectedUrl() {
                return notSelectedUrl;
            }

            public String getSelectedUrl() {
                return selectedUrl;
            }

            public int getSort() {
                return sort;
            }

            public String getTabGifUrl() {
                return tabGifUrl;
            }

            public String getTabName() {
                return tabName;
            }

            public void setNotSelectedUrl(String notSelectedUrl) {
                this.notSelectedUrl = notSelectedUrl;
            }

            public void setSelectedUrl(String selectedUrl) {
                this.selectedUrl = selectedUrl;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setTabGifUrl(String tabGifUrl) {
                this.tabGifUrl = tabGifUrl;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }
        }
    }
}
