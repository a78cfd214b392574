// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): load-more footer contract.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
