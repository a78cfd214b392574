package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.BaseResponse;
import java.util.List;

public class QryRefundInventoryBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String agreementTime;
        private String isConfirm;
        private String orderNo;
        private String refundChannel;
        private String refundMoney;
        private List<RefundCourseDTOSBean> refundCourseDTOS;

        public String getAgreementTime() {
            return agreementTime;
        }

        public void setAgreementTime(String agreementTime) {
            this.agreementTime = agreementTime;
        }

        public String getIsConfirm() {
            return isConfirm;
        }

        public void setIsConfirm(String isConfirm) {
            this.isConfirm = isConfirm;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRefundChannel() {
            return refundChannel;
        }

        public void setRefundChannel(String refundChannel) {
            this.refundChannel = refundChannel;
        }

        public String getRefundMoney() {
            return refundMoney;
        }

        public void setRefundMoney(String refundMoney) {
            this.refundMoney = refundMoney;
        }

        public List<RefundCourseDTOSBean> getRefundCourseDTOS() {
            return refundCourseDTOS;
        }

        public void setRefundCourseDTOS(List<RefundCourseDTOSBean> refundCourseDTOS) {
            this.refundCourseDTOS = refundCourseDTOS;
        }

        public static class RefundCourseDTOSBean {
            private String courseId;
            private String title;
            private String coursePrice;
            private String consumptionMoney;
            private String isRefund;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoursePrice() {
                return coursePrice;
            }

            public void setCoursePrice(String coursePrice) {
                this.coursePrice = coursePrice;
            }

            public String getConsumptionMoney() {
                return consumptionMoney;
            }

            public void setConsumptionMoney(String consumptionMoney) {
                this.consumptionMoney = consumptionMoney;
            }

            public String getIsRefund() {
                return isRefund;
            }

            public void setIsRefund(String isRefund) {
                this.isRefund = isRefund;
            }

        }
    }
}
