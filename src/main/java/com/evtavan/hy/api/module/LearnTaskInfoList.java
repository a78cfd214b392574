/*
 * Response wrapper holding a list of LearnTaskInfo tasks. The list is null until set, is returned
 * by reference, and is not sorted by this class.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class LearnTaskInfoList extends BaseModel{
    private List<LearnTaskInfo> list;

    public List<LearnTaskInfo> getList() {
        return list;
    }

    public void setList(List<LearnTaskInfo> list) {
        this.list = list;
    }
}
