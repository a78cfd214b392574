/*
 * Wraps a single UseCollectionBean as its data on top of what BaseResponse carries, with a plain
 * getter and setter.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.UseCollectionBean;

public class UserCollectionListResponse extends BaseResponse {

    private UseCollectionBean data;

    public UseCollectionBean getData() {
        return data;
    }

    public void setData(UseCollectionBean data) {
        this.data = data;
    }
}
