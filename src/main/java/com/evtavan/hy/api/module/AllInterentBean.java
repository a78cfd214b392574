package com.evtavan.hy.api.module;

import java.util.List;

public class AllInterentBean extends BaseModel {
    private List<HomeInterentBean.CategoryListBean> categoryList;

    public List<HomeInterentBean.CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<HomeInterentBean.CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

}
