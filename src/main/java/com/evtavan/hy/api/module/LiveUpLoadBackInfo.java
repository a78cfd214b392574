package com.evtavan.hy.api.module;

import java.util.List;

public class LiveUpLoadBackInfo extends BaseModel {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

}
