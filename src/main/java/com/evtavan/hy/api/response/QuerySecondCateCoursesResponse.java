package com.evtavan.hy.api.response;

import com.renlerio.common.domain.SecondCateCourseBean;
import java.util.List;

public class QuerySecondCateCoursesResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int totalItem;
        private List<SecondCateCourseBean> results;

        public int getTotalItem() {
            return totalItem;
        }

        public void setTotalItem(int totalItem) {
            this.totalItem = totalItem;
        }

        public List<SecondCateCourseBean> getResults() {
            return results;
        }

        public void setResults(List<SecondCateCourseBean> results) {
            this.results = results;
        }

    }
}
