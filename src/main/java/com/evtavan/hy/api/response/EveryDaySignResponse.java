package com.evtavan.hy.api.response;

public class EveryDaySignResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String dayIntegral;
        private String weekIntegral;
        private boolean sign;

        public String getDayIntegral() {
            return dayIntegral;
        }

        public void setDayIntegral(String dayIntegral) {
            this.dayIntegral = dayIntegral;
        }

        public String getWeekIntegral() {
            return weekIntegral;
        }

        public void setWeekIntegral(String weekIntegral) {
            this.weekIntegral = weekIntegral;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

    }
}
