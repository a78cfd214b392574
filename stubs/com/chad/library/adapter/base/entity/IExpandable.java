// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): item with sub items that can be expanded in place.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
