/*
 * Declares one success callback that receives two MarqueeViewItemBean.ListBean entries together: a
 * broadcast item and a user-info item.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.api.module.MarqueeViewItemBean;
import com.evtavan.hy.mvp.BaseView;

/**
 * @Description: 直播跑马灯接口返回
 */
public interface MarqueeSetiView extends BaseView {

    void getLivingMarqueeSuccess(MarqueeViewItemBean.ListBean broadCastItem, MarqueeViewItemBean.ListBean userInfoItem);
}
