/*
 * Carries a list of question records as data on top of BaseResponse, each record with an id, a
 * pagerwork string, a pageworkType int and a sort int. Nothing here orders the list by sort or
 * checks the type; records are kept exactly as set.
 */
package com.evtavan.hy.api.response;

import java.util.List;

/**
 * @name 引导页的动态问题
 */
public class YingDaoLastQuestionDescResponse extends BaseResponse {
    /**
     * Public as well as exposed through getData and setData, so other code can read or replace the
     * list directly without the setter.
     */
    public List<LastQuestionDescBean> data;

    public List<LastQuestionDescBean> getData() {
        return data;
    }

    public void setData(List<LastQuestionDescBean> data) {
        this.data = data;
    }

    public static class LastQuestionDescBean {

        private String id;
        private String pagerwork;
        private int pageworkType;
        /**
         * sort is only stored; the list keeps the order it was given, so any code that needs that
         * order has to sort by this value itself.
         */
        private int sort;

        public String getId() {
            return id;
        }

        public String getPagerwork() {
            return pagerwork;
        }

        public int getPageworkType() {
            return pageworkType;
        }

        public int getSort() {
            return sort;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPagerwork(String pagerwork) {
            this.pagerwork = pagerwork;
        }

        public void setPageworkType(int pageworkType) {
            this.pageworkType = pageworkType;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
