/*
 * Holds one page of leave-message records together with its paging numbers. The four int paging
 * fields read 0 when unset, and the record list stays null until set.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class LeaveMessagesBean implements Serializable {
    
    /**
     * pageSize : 1000
     * pageIndex : 1
     * totalItem : 20
     * totalPage : 1
     */

    private int pageSize;
    /**
     * The paging values are stored as given and never computed. Nothing checks totalPage against
     * totalItem and pageSize: with the sample's 20 items at 1000 per page, one page is expected,
     * but a mismatched value would be kept as is.
     */
    private int pageIndex;
    private int totalItem;
    private int totalPage;
    /**
     * The list may hold fewer items than totalItem on a partial page. Use its size, not totalItem,
     * when indexing.
     */
    private List<ListBean> list;
    
    public int getPageSize() {
        return pageSize;
    }
    
    public int getPageIndex() {
        return pageIndex;
    }
    
    public int getTotalItem() {
        return totalItem;
    }
    
    public int getTotalPage() {
        return totalPage;
    }
    
    public List<ListBean> getList() {
        return list;
    }
    
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    
    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }
    
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
    
    public void setList(List<ListBean> list) {
        this.list = list;
    }
    
    /**
     * One message: an int task id, content and date kept as raw strings with no parsing, and a
     * list of URL strings.
     */
    public static class ListBean implements Serializable {
        /**
         * complaintTaskId : 43
         * leaveMsgContent : b'\xe8\x80\x81\xe5\xb8\x88
         * leaveDate : 2017-05-18 15:05
         * leaveMsgUrl : []
         */
    
        private int complaintTaskId;
        private String leaveMsgContent;
        private String leaveDate;
        /**
         * May be an empty list or null, and callers must handle both.
         */
        private List<String> leaveMsgUrl;
    
        public int getComplaintTaskId() {
            return complaintTaskId;
        }
    
        public String getLeaveMsgContent() {
            return leaveMsgContent;
        }
    
        public String getLeaveDate() {
            return leaveDate;
        }
    
        public List<String> getLeaveMsgUrl() {
            return leaveMsgUrl;
        }
    
        public void setComplaintTaskId(int complaintTaskId) {
            this.complaintTaskId = complaintTaskId;
        }
    
        public void setLeaveMsgContent(String leaveMsgContent) {
            this.leaveMsgContent = leaveMsgContent;
        }
    
        public void setLeaveDate(String leaveDate) {
            this.leaveDate = leaveDate;
        }
    
        public void setLeaveMsgUrl(List<String> leaveMsgUrl) {
            this.leaveMsgUrl = leaveMsgUrl;
        }
    }
}
