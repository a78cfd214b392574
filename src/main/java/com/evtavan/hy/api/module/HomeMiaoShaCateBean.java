package com.evtavan.hy.api.module;

import java.util.List;

public class HomeMiaoShaCateBean extends BaseModel {
    private List<ListBean> list;
    private HomeMiaoCourseListBean courseListBean;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public HomeMiaoCourseListBean getCourseListBean() {
        return courseListBean;
    }

    public void setCourseListBean(HomeMiaoCourseListBean courseListBean) {
        this.courseListBean = courseListBean;
    }

    public static class ListBean {
        private int activityRulesId;
        private long startTime;
        private int status;

        public int getActivityRulesId() {
            return activityRulesId;
        }

        public void setActivityRulesId(int activityRulesId) {
            this.activityRulesId = activityRulesId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
