package com.evtavan.hy.api.module;

import java.util.List;

public class StudyDataBean extends BaseModel {
    private List<ResultsBean> results;
    private int totalItem;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public static class ResultsBean {
        private String materialPackageId;
        private String name;
        private String courseName;
        private String createTime;
        private String expireTime;
        private String expireType;
        private String fileNum;

        public String getMaterialPackageId() {
            return materialPackageId;
        }

        public void setMaterialPackageId(String materialPackageId) {
            this.materialPackageId = materialPackageId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getExpireType() {
            return expireType;
        }

        public void setExpireType(String expireType) {
            this.expireType = expireType;
        }

        public String getFileNum() {
            return fileNum;
        }

        public void setFileNum(String fileNum) {
            this.fileNum = fileNum;
        }

    }
}
