/*
 * Carries only an item type, passed to HomeMultipleItem. It holds no data of its own.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.HomeMultipleItem;

public class HomeSchoolCooperationBeanItem extends HomeMultipleItem {


    public HomeSchoolCooperationBeanItem(int itemType) {
        super(itemType);
    }
}
