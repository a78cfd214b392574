package com.evtavan.hy.api.response;

public class GetLivingUrlResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int height;
        private int width;
        private String originalRtmp;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getOriginalRtmp() {
            return originalRtmp;
        }

        public void setOriginalRtmp(String originalRtmp) {
            this.originalRtmp = originalRtmp;
        }

    }
}
