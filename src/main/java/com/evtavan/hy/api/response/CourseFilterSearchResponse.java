package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.CourseSearchItem;
import java.util.List;

public class CourseFilterSearchResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int totalItem;
        private List<SearchCourseBean> results;

        public int getTotalItem() {
            return totalItem;
        }

        public void setTotalItem(int totalItem) {
            this.totalItem = totalItem;
        }

        public List<SearchCourseBean> getResults() {
            return results;
        }

        public void setResults(List<SearchCourseBean> results) {
            this.results = results;
        }

    }

    public static class SearchCourseBean extends CourseSearchItem {
        private String type;
        private String videoDuration;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

    }
}
