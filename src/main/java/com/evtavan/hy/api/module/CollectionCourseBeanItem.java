/*
 * Wraps one collection entry as a multi-type list item: the item type goes to the superclass and
 * the entry is kept here.
 */
package com.evtavan.hy.api.module;

import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.api.response.CollectionCourseListResponse;
import com.evtavan.hy.domain.CollectionMultipleItem;

public class CollectionCourseBeanItem extends CollectionMultipleItem {
    private CollectionCourseListResponse.CollectionItem collectionBean;
    /**
     * A fastjson JSONObject, not org.json; the constructor does not set it, so it stays null until
     * setMessageObject is called.
     */
    private JSONObject messageObject;
    /**
     * The collection entry is stored as given, with no null check.
     */
    public CollectionCourseBeanItem(int itemType, CollectionCourseListResponse.CollectionItem collectionBean ) {
        super(itemType);
        this.collectionBean = collectionBean;

    }

    public JSONObject getMessageObject() {
        return messageObject;
    }

    public void setMessageObject(JSONObject messageObject) {
        this.messageObject = messageObject;
    }

    public CollectionCourseListResponse.CollectionItem getCollectionBean() {
        return collectionBean;
    }

    public void setCollectionBean(CollectionCourseListResponse.CollectionItem collectionBean) {
        this.collectionBean = collectionBean;
    }

}
