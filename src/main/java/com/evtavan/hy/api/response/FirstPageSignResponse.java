package com.evtavan.hy.api.response;

import java.util.List;

public class FirstPageSignResponse extends BaseResponse {
    private SignData data;

    public SignData getData() {
        return data;
    }

    public void setData(SignData data) {
        this.data = data;
    }

    public static class SignData {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

    }

    public static class DataBean {
        private List<SignStageBean> signStage;

        public List<SignStageBean> getSignStage() {
            return signStage;
        }

        public void setSignStage(List<SignStageBean> signStage) {
            this.signStage = signStage;
        }

        public static class SignStageBean {
            private String integral;
            private String time;

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

        }
    }
}
