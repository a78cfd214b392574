// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): refresh header contract.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
