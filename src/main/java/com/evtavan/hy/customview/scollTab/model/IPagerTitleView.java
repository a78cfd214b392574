/*
 * Per-title callbacks: discrete select and deselect, and onLeave/onEnter carrying a progress
 * fraction and scroll direction, each with the title's index and total count.
 */
package com.evtavan.hy.customview.scollTab.model;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);
    void onDeselected(int index, int totalCount);
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
