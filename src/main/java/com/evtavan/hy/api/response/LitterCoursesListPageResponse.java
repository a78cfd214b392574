package com.evtavan.hy.api.response;

import java.util.List;

public class LitterCoursesListPageResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int totalItem;
        private List<LitterCoursesResponse.DataBean> results;

        public int getTotalItem() {
            return totalItem;
        }

        public void setTotalItem(int totalItem) {
            this.totalItem = totalItem;
        }

        public List<LitterCoursesResponse.DataBean> getResults() {
            return results;
        }

        public void setResults(List<LitterCoursesResponse.DataBean> results) {
            this.results = results;
        }

    }
}
