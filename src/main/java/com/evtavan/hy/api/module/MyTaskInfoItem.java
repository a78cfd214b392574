/*
 * Wraps a MyTaskInfo in a MultipleItem, passing the item type to the superclass constructor and
 * keeping the info object by reference.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class MyTaskInfoItem extends MultipleItem {
    /**
     * Package-private, so code in this package can replace it directly; null is accepted.
     */
    MyTaskInfo myTaskInfo;
    public MyTaskInfoItem(int itemType, MyTaskInfo myTaskInfo) {
        super(itemType);
        this.myTaskInfo = myTaskInfo;
    }

    public MyTaskInfo getMyTaskInfo() {
        return myTaskInfo;
    }

    public void setMyTaskInfo(MyTaskInfo myTaskInfo) {
        this.myTaskInfo = myTaskInfo;
    }
}
