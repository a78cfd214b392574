/*
 * Holds message limits and filter switches together with a list of accids, as plain getters and
 * setters with no checks. Each value is stored exactly as set, and nothing here enforces the
 * limits.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 敏感词过滤、白名单集合
 */
public class RecallInfo implements Serializable {

    /**
     * minMsgLength : 2
     * openLocalFilter : false
     * msgFrequency : 1000
     * addOneLimit : 5
     * imgFrequency : 5
     * openGlobalFilter : true
     * openVipFilter : false
     * flowerLimit : 10
     * isWhitelist : false
     */

    private int minMsgLength;
    /**
     * The three filter switches openLocalFilter, openGlobalFilter and openVipFilter are
     * independent and default to false. Nothing here combines them or orders them.
     */
    private boolean openLocalFilter;
    /**
     * The only long field, so it can hold values beyond the int range used by the other limits.
     */
    private long msgFrequency;
    /**
     * Like the other int limits, this defaults to 0 when unset, and nothing here rejects negative
     * values.
     */
    private int addOneLimit;
    /**
     * 10秒内发图片的频率
     */
    private int imgFrequency;
    /**
     * 送花限制次数
     */
    private int flowerLimit;
    /**
     * 是否在白名单
     */
    private boolean isWhitelist;
    private boolean openGlobalFilter;
    private boolean openVipFilter;
    /**
     * Null until setAccids is called, and the list is kept by reference.
     */
    private List<String> accids;

    public List<String> getAccids() {
        return accids;
    }

    public void setAccids(List<String> accids) {
        this.accids = accids;
    }

    public int getAddOneLimit() {
        return addOneLimit;
    }

    public void setAddOneLimit(int addOneLimit) {
        this.addOneLimit = addOneLimit;
    }

    public int getFlowerLimit() {
        return flowerLimit;
    }

    public void setFlowerLimit(int flowerLimit) {
        this.flowerLimit = flowerLimit;
    }

    public int getImgFrequency() {
        return imgFrequency;
    }

    public void setImgFrequency(int imgFrequency) {
        this.imgFrequency = imgFrequency;
    }

    public int getMinMsgLength() {
        return minMsgLength;
    }

    public void setMinMsgLength(int minMsgLength) {
        this.minMsgLength = minMsgLength;
    }

    public long getMsgFrequency() {
        return msgFrequency;
    }

    public void setMsgFrequency(long msgFrequency) {
        this.msgFrequency = msgFrequency;
    }

    public boolean isOpenGlobalFilter() {
        return openGlobalFilter;
    }

    public void setOpenGlobalFilter(boolean openGlobalFilter) {
        this.openGlobalFilter = openGlobalFilter;
    }

    public boolean isOpenLocalFilter() {
        return openLocalFilter;
    }

    public void setOpenLocalFilter(boolean openLocalFilter) {
        this.openLocalFilter = openLocalFilter;
    }

    public boolean isOpenVipFilter() {
        return openVipFilter;
    }

    public void setOpenVipFilter(boolean openVipFilter) {
        this.openVipFilter = openVipFilter;
    }

    /**
     * The field isWhitelist is exposed as the JavaBeans property whitelist through isWhitelist()
     * and setWhitelist().
     */
    public boolean isWhitelist() {
        return isWhitelist;
    }

    public void setWhitelist(boolean whitelist) {
        isWhitelist = whitelist;
    }


}
