/*
 * Receives the same page scroll, selection and state events as an indicator, plus attach and
 * detach hooks and a data-change refresh.
 */
package com.evtavan.hy.customview.scollTab.model;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();
    void onDetachFromMagicIndicator();
    void notifyDataSetChanged();
}
