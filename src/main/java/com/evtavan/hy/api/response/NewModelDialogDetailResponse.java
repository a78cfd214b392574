package com.evtavan.hy.api.response;

import java.util.List;

public class NewModelDialogDetailResponse extends BaseResponse {
    private DialogDetailData data;

    public DialogDetailData getData() {
        return data;
    }

    public void setData(DialogDetailData data) {
        this.data = data;
    }

    public static class DialogDetailData {
        private String title;
        private String modalImage;
        private String modalUrl;
        private List<CourseData> courses;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getModalImage() {
            return modalImage;
        }

        public void setModalImage(String modalImage) {
            this.modalImage = modalImage;
        }

        public String getModalUrl() {
            return modalUrl;
        }

        public void setModalUrl(String modalUrl) {
            this.modalUrl = modalUrl;
        }

        public List<CourseData> getCourses() {
            return courses;
        }

        public void setCourses(List<CourseData> courses) {
            this.courses = courses;
        }

    }

    public static class CourseData {
        private String id;
        private String title;
        private String cover;
        private double price;
        private double originalPrice;
        private String applyNumStr;
        private List<YuYueData> appoints;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getApplyNumStr() {
            return applyNumStr;
        }

        public void setApplyNumStr(String applyNumStr) {
            this.applyNumStr = applyNumStr;
        }

        public List<YuYueData> getAppoints() {
            return appoints;
        }

        public void setAppoints(List<YuYueData> appoints) {
            this.appoints = appoints;
        }

    }

    public static class YuYueData {
        private String id;
        private String title;
        private String startTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

    }
}
