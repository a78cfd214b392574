/*
 * Loads the three data sets for the upper part of the second-level category page: banners,
 * capsules and third-level categories. Each result goes to the attached SecondCateTopView. Each
 * query builds its own request map, calls the matching ApiHelper method and maps the four callback
 * outcomes onto one success method or one fail method of the view. The queries do not depend on
 * each other and may run in any order, but attachView must come first because every callback uses
 * the view field.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryBannersResponse;
import com.evtavan.hy.api.response.QueryCapsuleResponse;
import com.evtavan.hy.api.response.QueryThirdCatesResponse;
import com.evtavan.hy.core.category.view.SecondCateTopView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 二级分类页面
 */
public class SecondCateTopPresenter extends BasePresenter {

    /**
     * Assigned only in attachView.
     */
    SecondCateTopView secondCateTopView;

    public SecondCateTopPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // The cast throws ClassCastException if the given view does not implement
        // SecondCateTopView.
        secondCateTopView = (SecondCateTopView) baseView;
    }

    /**
     * 获取分类页面banner列表
     */
    public void queryBanners(String pageTip, String cateId) {

        // type is always sent as "1", both here and in queryCapsule.
        Map<String, String> map = new HashMap<>(16);
        map.put("page", pageTip);
        // cateId is optional. A null or empty id leaves the key out of the map rather than sending
        // an empty value.
        if (!TextUtils.isEmpty(cateId)) {
            map.put("cateId", cateId);
        }
        map.put("type", "1");
        ApiHelper.queryBanners(map, new EntityCallBack<QueryBannersResponse>(QueryBannersResponse.class) {
            @Override
            public void onNetworkError() {
                secondCateTopView.queryBannerFail();
            }

            @Override
            public void onError(Call call, Exception e,
                                QueryBannersResponse queryBannersResponse) {
                secondCateTopView.queryBannerFail();
            }

            @Override
            public void onOtherStatus(String code,
                                      QueryBannersResponse queryBannersResponse) {
                secondCateTopView.queryBannerFail();
            }

            @Override
            public void onSuccess(QueryBannersResponse queryBannersResponse) {
                // A null response or null data counts as a failure, so queryBannerSuccess is only
                // called with the data object present.
                if (queryBannersResponse == null || queryBannersResponse.getData() == null) {
                    secondCateTopView.queryBannerFail();
                } else {
                    secondCateTopView.queryBannerSuccess(queryBannersResponse.getData());
                }
            }
        });
    }

    /**
     * 获取分类页面胶囊列表
     */
    public void queryCapsule(String pageTip) {

        Map<String, String> map = new HashMap<>(16);
        map.put("page", pageTip);
        map.put("type", "1");
        // No category id is sent, unlike in queryBanners, so the capsule request depends only on
        // the page tip.
        ApiHelper.queryCapsule(map, new EntityCallBack<QueryCapsuleResponse>(QueryCapsuleResponse.class) {
            @Override
            public void onNetworkError() {
                secondCateTopView.queryCapsuleFail();
            }

            @Override
            public void onError(Call call, Exception e,
                                QueryCapsuleResponse queryCapsuleResponse) {
                secondCateTopView.queryCapsuleFail();
            }

            @Override
            public void onOtherStatus(String code,
                                      QueryCapsuleResponse queryCapsuleResponse) {
                secondCateTopView.queryCapsuleFail();
            }

            @Override
            public void onSuccess(QueryCapsuleResponse queryCapsuleResponse) {
                if (queryCapsuleResponse == null || queryCapsuleResponse.getData() == null) {
                    secondCateTopView.queryCapsuleFail();
                } else {
                    // The view receives the list held inside the data object, not the data object
                    // itself.
                    secondCateTopView.queryCapsuleSuccess(queryCapsuleResponse.getData().getList());
                }
            }
        });
    }

    /**
     * 获取第三级分类列表
     */
    public void queryThirdLevelBySecond(String cateId) {

        Map<String, String> map = new HashMap<>(16);
        map.put("cateId", cateId);
        // The request carries only the category id.
        ApiHelper.queryThirdLevelBySecond(map, new EntityCallBack<QueryThirdCatesResponse>(QueryThirdCatesResponse.class) {
            @Override
            public void onNetworkError() {
                secondCateTopView.queryThirdLevelFail();
            }

            @Override
            public void onError(Call call, Exception e,
                                QueryThirdCatesResponse queryThirdCatesResponse) {
                secondCateTopView.queryThirdLevelFail();
            }

            @Override
            public void onOtherStatus(String code,
                                      QueryThirdCatesResponse queryThirdCatesResponse) {
                secondCateTopView.queryThirdLevelFail();
            }

            @Override
            public void onSuccess(QueryThirdCatesResponse queryThirdCatesResponse) {
                // Here only a null response leads to the fail call. Whatever getData() returns is
                // handed to the view as it is.
                if (queryThirdCatesResponse == null) {
                    secondCateTopView.queryThirdLevelFail();
                } else {
                    secondCateTopView.queryThirdLevelSuccess(queryThirdCatesResponse.getData());
                }
            }
        });
    }

}
