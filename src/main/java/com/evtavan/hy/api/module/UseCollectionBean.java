package com.evtavan.hy.api.module;

import java.util.List;

public class UseCollectionBean extends BaseModel {
    private int totalItem;
    private List<ListBean> list;

    public int getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

}
