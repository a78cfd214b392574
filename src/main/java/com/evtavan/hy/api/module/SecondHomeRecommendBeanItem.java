package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.SecondHomeRecommendMultipleItem;

public class SecondHomeRecommendBeanItem extends SecondHomeRecommendMultipleItem {
    private Object innerBean;

    public SecondHomeRecommendBeanItem(int itemType, Object innerBean) {
        super(itemType);
        this.innerBean = innerBean;
    }

    public Object getInnerBean() {
        return innerBean;
    }

    public void setInnerBean(Object innerBean) {
        this.innerBean = innerBean;
    }

}
