/*
 * Callback that reports a tab position, either as a new selection or as a reselection.
 */
package com.evtavan.hy.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
