/*
 * Carries one TaskTimeAreaInfo as data. Nothing here reads into it, and it starts null.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.TaskTimeAreaInfo;

public class TaskTimeAreaInfoResponse extends BaseResponse {


    private TaskTimeAreaInfo data;

    public TaskTimeAreaInfo getData() {
        return data;
    }

    public void setData(TaskTimeAreaInfo data) {
        this.data = data;
    }
}
