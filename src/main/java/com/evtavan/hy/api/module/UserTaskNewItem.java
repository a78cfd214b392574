package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class UserTaskNewItem extends MultipleItem {
    private UserTaskNewInfo userTaskNewInfo;

    public UserTaskNewItem(int itemType, UserTaskNewInfo userTaskNewInfo) {
        super(itemType);
        this.userTaskNewInfo = userTaskNewInfo;
    }

    public UserTaskNewInfo getUserTaskNewInfo() {
        return userTaskNewInfo;
    }

    public void setUserTaskNewInfo(UserTaskNewInfo userTaskNewInfo) {
        this.userTaskNewInfo = userTaskNewInfo;
    }

}
