/*
 * Response model for one page of integral history: paging counters plus a list of ListBean
 * records. Nothing here checks the counters against each other or against the list size. ListBean
 * keeps every record field as a String, including the signed amount.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class IntegralUserDetailList extends BaseModel {

    /**list : [{"createTime":"2020-01-01 14:04:39","id":"10","integral":"-60","taskName":"VIP兑换","taskTypeDic":"会员兑换"},{"createTime":"2019-12-31 11:47:13","id":"9","integral":"-50","taskName":"VIP兑换","taskTypeDic":"会员兑换"}]
     * pageIndex : 1
     * pageSize : 10
     * totalItem : 17
     * totalPage : 2
     */

    private int pageIndex;
    private int pageSize;
    private int totalItem;
    /**
     * The counters are stored as received. With the sample values, totalItem 17 at pageSize 10
     * gives totalPage 2, and page 2 then holds only 7 records.
     */
    private int totalPage;
    /**
     * Null until setList is called. The getter returns this same list object, so changes made
     * through it show here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested class, so records can be created without an enclosing IntegralUserDetailList
     * instance.
     */
    public static class ListBean {
        /**
         * createTime : 2020-01-01 14:04:39
         * id : 10
         * integral : -60
         * taskName : VIP兑换
         * taskTypeDic : 会员兑换
         */

        private String createTime;
        private String id;
        /**
         * The signed amount is kept as text, for example "-60" for a spend, so it must be parsed
         * before summing and may carry a leading minus. createTime above is also raw text in the
         * sample form yyyy-MM-dd HH:mm:ss and is not parsed here.
         */
        private String integral;
        private String taskName;
        private String taskTypeDic;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getIntegral() {
            return integral;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskTypeDic() {
            return taskTypeDic;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskTypeDic(String taskTypeDic) {
            this.taskTypeDic = taskTypeDic;
        }
    }
}
