package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.CourseSearchItem;
import java.util.List;

public class CourseFilterSearchForCateResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<CourseFilterSearchResponse.SearchCourseBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @SuppressWarnings("unchecked")
        public <T extends CourseSearchItem> List<T> getData() {
            return (List<T>) data;
        }
    }
}
