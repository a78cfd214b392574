package com.netease.nim.uikit.common.bean;

import java.io.Serializable;

public class QueryGroupConfigResponse extends BaseBeanResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String groupId;
        private String courseLink;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getCourseLink() {
            return courseLink;
        }

        public void setCourseLink(String courseLink) {
            this.courseLink = courseLink;
        }
    }
}
