/*
 * Wraps a list of result strings and a useUnionPayWx value held as text, both stored and returned
 * unchanged. The list is kept by reference, not copied.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 在线报名下单
 */
public class OrderPayInfoForId implements Serializable {

    private List<String> result;
    private String useUnionPayWx;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public String getUseUnionPayWx() {
        return useUnionPayWx;
    }

    public void setUseUnionPayWx(String useUnionPayWx) {
        this.useUnionPayWx = useUnionPayWx;
    }
}
