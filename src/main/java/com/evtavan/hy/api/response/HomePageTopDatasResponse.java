package com.evtavan.hy.api.response;

import com.renlerio.common.domain.CapsuleBean;
import java.util.List;

public class HomePageTopDatasResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActivityBean activity;
        private String centerSize;
        private String homeCenterUrl;
        private List<BannerListBean> bannerList;
        private List<TableListBean> tableList;

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public String getCenterSize() {
            return centerSize;
        }

        public void setCenterSize(String centerSize) {
            this.centerSize = centerSize;
        }

        public String getHomeCenterUrl() {
            return homeCenterUrl;
        }

        public void setHomeCenterUrl(String homeCenterUrl) {
            this.homeCenterUrl = homeCenterUrl;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<TableListBean> getTableList() {
            return tableList;
        }

        public void setTableList(List<TableListBean> tableList) {
            this.tableList = tableList;
        }

        public static class ActivityBean {
            private List<CapsuleBean> list;

            public List<CapsuleBean> getList() {
                return list;
            }

            public void setList(List<CapsuleBean> list) {
                this.list = list;
            }

        }

        public static class BannerListBean {
            private String cover;
            private String id;
            private String jumpType;
            private String jumpUrl;
            private String title;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJumpType() {
                return jumpType;
            }

            public void setJumpType(String jumpType) {
                this.jumpType = jumpType;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

        public static class TableListBean {
            private String fontColor;
            private String jumpUrl;
            private String labelIcon;
            private String pageId;
            private String tableIcon;
            private String tableId;
            private String tableTitle;

            public String getFontColor() {
                return fontColor;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getLabelIcon() {
                return labelIcon;
            }

            public void setLabelIcon(String labelIcon) {
                this.labelIcon = labelIcon;
            }

            public String getPageId() {
                return pageId;
            }

            public void setPageId(String pageId) {
                this.pageId = pageId;
            }

            public String getTableIcon() {
                return tableIcon;
            }

            public void setTableIcon(String tableIcon) {
                this.tableIcon = tableIcon;
            }

            public String getTableId() {
                return tableId;
            }

            public void setTableId(String tableId) {
                this.tableId = tableId;
            }

            public String getTableTitle() {
                return tableTitle;
            }

            public void setTableTitle(String tableTitle) {
                this.tableTitle = tableTitle;
            }

        }
    }
}
