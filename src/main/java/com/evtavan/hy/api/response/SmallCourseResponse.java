package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.ResultsBean;
import java.util.List;

public class SmallCourseResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int totalCount;
        private List<ResultsBean> courseList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ResultsBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<ResultsBean> courseList) {
            this.courseList = courseList;
        }

    }
}
