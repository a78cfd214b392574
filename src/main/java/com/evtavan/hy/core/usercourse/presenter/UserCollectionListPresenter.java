/*
 * Fetches one page of the user's collection list with the saved token and reports the result to
 * the attached view, which attachView must set before the request. Network failures call netError,
 * request errors call systemError, and other statuses pass the server message on. On success the
 * presenter chooses between the empty state for an empty first page and a success call carrying
 * the data plus a page count.
 */
package com.evtavan.hy.core.usercourse.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.UserCollectionListResponse;
import com.evtavan.hy.core.usercourse.view.UserCollectionListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserCollectionListPresenter extends BasePresenter {

    /**
     * Null until attachView runs; every callback below dereferences it.
     */
    UserCollectionListView mUserCollectionListView;

    public UserCollectionListPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 绑定View
     */
    public void attachView(BaseView view) {
        super.attachView(view);
        mUserCollectionListView = (UserCollectionListView) view;
    }

    /**
     * pageIndex and pageSize are final because the anonymous callback reads them after this method
     * has returned.
     */
    public void getUserCollectionList(final int pageIndex, final int pageSize) {
        Map<String, String> params = new HashMap<>(16);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("token", SPUtils.getToken());
        ApiHelper.userCollectionList(params, new EntityCallBack<UserCollectionListResponse>(UserCollectionListResponse.class) {
            @Override
            public void onNetworkError() {
                mUserCollectionListView.netError();
            }

            @Override
            public void onError(Call call, Exception e, UserCollectionListResponse reponse) {
                mUserCollectionListView.systemError();
            }

            @Override
            public void onOtherStatus(String status, UserCollectionListResponse reponse) {
                mUserCollectionListView.getUserCollectionFaild(reponse.getMsg());
            }

            @Override
            public void onSuccess(UserCollectionListResponse reponse) {
                int totalItem = reponse.getData().getTotalItem();
                // An empty later page, say pageIndex 3 with totalItem 0, skips emptyData and still
                // goes to the success call.
                if (totalItem == 0 && pageIndex == 1) {
                    mUserCollectionListView.emptyData();
                } else {
                    // pageSize must not be 0, or the integer division throws. With totalItem 25
                    // and pageSize 10 the view receives 3; it receives at least 1.
                    mUserCollectionListView.getUserCollectionSuccess(reponse.getData(), Math.max(1, SystemUtil.countPage(totalItem, pageSize)));
                }
            }
        });
    }

}
