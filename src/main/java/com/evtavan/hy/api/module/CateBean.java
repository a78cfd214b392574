package com.evtavan.hy.api.module;

import java.util.List;

public class CateBean extends BaseModel {
    private List<String> cateIds;

    public List<String> getCateIds() {
        return cateIds;
    }

    public void setCateIds(List<String> cateIds) {
        this.cateIds = cateIds;
    }

}
