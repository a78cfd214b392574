/*
 * Holds a list of ListBean options together with a choicePreiodId string. Both are stored and
 * returned as given, with plain getters and setters and no logic tying them together. Each
 * ListBean carries its own ids, period count, amounts, fee rate and a selectFenQi flag.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 在线报名可选择的花呗分期
 */
public class OrderPayHuaBeiInfo implements Serializable {

    /**
     * Kept as text and never checked against the ids in list, so it may name an entry that is
     * absent.
     */
    private String choicePreiodId;
    private List<ListBean> list;

    public String getChoicePreiodId() {
        return choicePreiodId;
    }

    public void setChoicePreiodId(String choicePreiodId) {
        this.choicePreiodId = choicePreiodId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested. Each instance is one option, and every amount in it is held as a string.
     */
    public static class ListBean {


        /**
         * fenQiId : 1
         * fenQiPrice : 2.17
         * serviceCharge : 0.00
         * totalMoeny : 502.17
         */

        private float feeRate;
        private String fenQiId;
        private String fenQiPrice;
        private String id;
        private String priodNum;
        private String serviceCharge;
        /**
         * Stored, not computed: nothing here sums fenQiPrice, serviceCharge or a period count into
         * totalMoeny.
         */
        private String totalMoeny;
        /**
         * Defaults to false and is set per entry, with no code here keeping only one entry true or
         * matching it to choicePreiodId.
         */
        private boolean selectFenQi;


        /**
         * feeRate is the only numeric field. As a float it defaults to 0.0 when unset, and it is
         * not derived from serviceCharge or totalMoeny here.
         */
        public float getFeeRate() {
            return feeRate;
        }

        public void setFeeRate(float feeRate) {
            this.feeRate = feeRate;
        }

        public String getFenQiId() {
            return fenQiId;
        }

        public void setFenQiId(String fenQiId) {
            this.fenQiId = fenQiId;
        }

        public String getFenQiPrice() {
            return fenQiPrice;
        }

        public void setFenQiPrice(String fenQiPrice) {
            this.fenQiPrice = fenQiPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPriodNum() {
            return priodNum;
        }

        public void setPriodNum(String priodNum) {
            this.priodNum = priodNum;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getTotalMoeny() {
            return totalMoeny;
        }

        public void setTotalMoeny(String totalMoeny) {
            this.totalMoeny = totalMoeny;
        }

        public boolean isSelectFenQi() {
            return selectFenQi;
        }

        public void setSelectFenQi(boolean selectFenQi) {
            this.selectFenQi = selectFenQi;
        }
    }
}
