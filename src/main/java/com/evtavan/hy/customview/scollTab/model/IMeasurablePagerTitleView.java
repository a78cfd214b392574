/*
 * Title views that additionally report the bounds of their content area.
 */
package com.evtavan.hy.customview.scollTab.model;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();
    int getContentTop();
    int getContentRight();
    int getContentBottom();
}
