package com.evtavan.hy.api.response;

import java.util.List;

public class HomeCateDetailResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<LiveClassBean> liveClass;

        public List<LiveClassBean> getLiveClass() {
            return liveClass;
        }

        public void setLiveClass(List<LiveClassBean> liveClass) {
            this.liveClass = liveClass;
        }

        public static class LiveClassBean {
            private String courseName;
            private String isLive;
            private String liveStartTime;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getIsLive() {
                return isLive;
            }

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            public String getLiveStartTime() {
                return liveStartTime;
            }

            public void setLiveStartTime(String liveStartTime) {
                this.liveStartTime = liveStartTime;
            }

        }
    }
}
