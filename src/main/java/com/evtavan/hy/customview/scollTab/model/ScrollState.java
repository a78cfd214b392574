/*
 * Integer scroll-state codes: 0 idle, 1 dragging, 2 settling.
 */
package com.evtavan.hy.customview.scollTab.model;

public interface ScrollState {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
