package com.evtavan.hy.api.response;

import java.util.List;

public class HotRecommendCateResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CateSimpleBean> results;

        public List<CateSimpleBean> getResults() {
            return results;
        }

        public void setResults(List<CateSimpleBean> results) {
            this.results = results;
        }

    }

    public static class CateSimpleBean {
        private String cateId;
        private String name;
        private boolean click;

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

    }
}
