package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.LiveRoomInfo;

public class LiveRoomInfoResponse extends BaseResponse {
    private LiveRoomInfo data;

    public LiveRoomInfo getData() {
        return data;
    }

    public void setData(LiveRoomInfo data) {
        this.data = data;
    }

}
