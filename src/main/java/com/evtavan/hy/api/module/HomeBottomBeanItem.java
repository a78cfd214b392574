/*
 * Marks a MultipleItem of the given type that carries no data.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class HomeBottomBeanItem extends MultipleItem {
    public HomeBottomBeanItem(int itemType) {
        super(itemType);
    }
}
