package com.evtavan.hy.api.module;

import java.util.List;

public class LiveUpLoadBackInfo extends BaseModel {
    private List<Boolean> list;

    public List<Boolean> getList() {
        return list;
    }

    public void setList(List<Boolean> list) {
        this.list = list;
    }

}
