/*
 * Carries pay records. data is an OrderPayRecordsData whose result list holds
 * OrderPayDetailListItem entries, reached as getData().getResult(). Both nested classes are static
 * and only store values.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class QueryOrderPayInfosResponse extends BaseResponse {

    private OrderPayRecordsData data;

    public OrderPayRecordsData getData() {
        return data;
    }

    public void setData(OrderPayRecordsData data) {
        this.data = data;
    }

    public static class OrderPayRecordsData {
        /**
         * Public as well as wrapped by a getter and setter, so code can reach the list either way.
         * Both paths read and write this one field, and it stays null until assigned.
         */
        public List<OrderPayDetailListItem> result;

        public List<OrderPayDetailListItem> getResult() {
            return result;
        }

        public void setResult(List<OrderPayDetailListItem> result) {
            this.result = result;
        }
    }

    public static class OrderPayDetailListItem {

        /**
         * A long that reads 0 when unset. No conversion of it happens here.
         */
        private long modifyTime;
        private String orderNo;
        /**
         * The ...Fk fields and statusDicFk are kept as strings, with no parsing or lookup in this
         * class.
         */
        private String ordersIdFk;
        private String payOrderNo;
        private String statusDicFk;

        public long getModifyTime() {
            return modifyTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrdersIdFk() {
            return ordersIdFk;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public String getStatusDicFk() {
            return statusDicFk;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrdersIdFk(String ordersIdFk) {
            this.ordersIdFk = ordersIdFk;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public void setStatusDicFk(String statusDicFk) {
            this.statusDicFk = statusDicFk;
        }
    }
}
