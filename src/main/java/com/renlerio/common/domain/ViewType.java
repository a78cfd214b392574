/*
 * Seven constants naming view states; their ordinals follow declaration order.
 */
package com.renlerio.common.domain;

public enum ViewType {
    LOAD,
    SUCCEED,
    SYSTEM_ERROR,
    DATA_ERROR,
    NETWORK_ERROR,
    GRID,
    PAGE_GRID
    ;

}
