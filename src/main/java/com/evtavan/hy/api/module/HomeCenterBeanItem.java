/*
 * Wraps a list of HomeCenterInfoResponse.liveListItem entries as a MultipleItem of the caller's
 * item type. The list reference is stored uncopied, and the getter returns that same reference or
 * null.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.HomeCenterInfoResponse;
import com.evtavan.hy.domain.MultipleItem;

import java.util.List;

public class HomeCenterBeanItem extends MultipleItem{

    public HomeCenterBeanItem(int itemType, List<HomeCenterInfoResponse.liveListItem> homeTopInfoBean) {
        super(itemType);
        this.homeTopInfoBean = homeTopInfoBean;
    }

    private List<HomeCenterInfoResponse.liveListItem> homeTopInfoBean;

    public List<HomeCenterInfoResponse.liveListItem> getHomeTopInfoBean() {
        return homeTopInfoBean;
    }

    public void setHomeTopInfoBean(List<HomeCenterInfoResponse.liveListItem> homeTopInfoBean) {
        this.homeTopInfoBean = homeTopInfoBean;
    }
}
