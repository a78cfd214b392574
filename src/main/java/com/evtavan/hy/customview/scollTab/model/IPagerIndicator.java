/*
 * Receives page scroll progress, selection and scroll-state changes, plus a list of PositionData
 * entries.
 */
package com.evtavan.hy.customview.scollTab.model;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
    void onPositionDataProvide(List<PositionData> dataList);
}
