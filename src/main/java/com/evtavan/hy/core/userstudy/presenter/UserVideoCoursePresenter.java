/*
 * Fetches one page of the user's video courses using the token, pageIndex and pageSize, and
 * reports to an attached VideoCourseView, which attachView must set before the request. A null or
 * empty data list is reported as empty data rather than success. Otherwise the list goes to the
 * view with a page count derived from the response.
 */
package com.evtavan.hy.core.userstudy.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.UserVideoListResponse;
import com.evtavan.hy.core.userstudy.view.VideoCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserVideoCoursePresenter extends BasePresenter {
    VideoCourseView videoCourseView;
    public UserVideoCoursePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        videoCourseView = (VideoCourseView) view;
    }

    public void getUserVideoCourseList(int pageIndex, final int pageSize){
        Map<String, String> params = new HashMap<>();
        params.put("token",SPUtils.getToken());
        params.put("pageIndex",pageIndex+"");
        params.put("pageSize",pageSize+"");
        ApiHelper.getUserVideoList(params, new EntityCallBack<UserVideoListResponse>(UserVideoListResponse.class) {
            @Override
            public void onNetworkError() {
                videoCourseView.netError();
            }

            @Override
            public void onError(Call call, Exception e, UserVideoListResponse response) {
                videoCourseView.systemError();
            }

            @Override
            public void onOtherStatus(String status, UserVideoListResponse response) {
                videoCourseView.getVideoCourseFaild(response.getMsg());
            }

            @Override
            public void onSuccess(UserVideoListResponse response) {
                // The null check comes before size(), so a missing list and an empty list both go
                // to emptyData.
                if (response.getData().getData() == null
                        || response.getData().getData().size()==0){
                    videoCourseView.emptyData();
                }else {
                    // getTotalPage() is divided by pageSize with truncating integer division. For
                    // example, 25 with pageSize 10 gives 2, and a pageSize of 0 throws
                    // ArithmeticException.
                    int totalpage = response.getData().getTotalPage() / pageSize;
                    videoCourseView.getVideoCourseSuccess(response.getData().getData(), totalpage);
                }
            }
        });
    }
}
