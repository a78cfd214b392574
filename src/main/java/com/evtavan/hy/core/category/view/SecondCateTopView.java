/*
 * Callbacks that SecondCateTopPresenter calls for banners, capsules and third-level categories.
 * Each pair has one success method and one fail method, and the fail methods carry no reason.
 */
package com.evtavan.hy.core.category.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.BannerBean;
import com.renlerio.common.domain.CapsuleBean;
import com.renlerio.common.domain.Category;

import java.util.List;

/**
 * 二级分类
 */
public interface SecondCateTopView extends BaseView {

    void queryBannerSuccess(List<BannerBean> bannerBeans);

    void queryBannerFail();

    void queryCapsuleSuccess(List<CapsuleBean> capsuleBeans);

    void queryCapsuleFail();

    void queryThirdLevelSuccess(List<Category> bannerBeans);

    void queryThirdLevelFail();

}
