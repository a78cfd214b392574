/*
 * Carries one LiveActivityInfo as data. getData returns the reference last passed to setData, or
 * null if never set.
 */
package com.evtavan.hy.api.response;

import com.renlerio.common.domain.LiveActivityInfo;

public class QueryLiveActivityResponse extends BaseResponse {

    private LiveActivityInfo data;

    public LiveActivityInfo getData() {
        return data;
    }

    public void setData(LiveActivityInfo data) {
        this.data = data;
    }
}
