package com.evtavan.hy.api.response;

import com.renlerio.common.domain.LeaveMessagesBean;

public class LeaveMessagesResponse extends BaseResponse {
    private LeaveMessagesBean data;

    public LeaveMessagesBean getData() {
        return data;
    }

    public void setData(LeaveMessagesBean data) {
        this.data = data;
    }

}
