/*
 * Requests the home-page activity settings for terminal type "2" and reports the result to the
 * attached view, which attachView must set first. A network failure calls netError and an
 * exception calls systemError. A non-success status calls getHomeActivityFailed with the code and
 * message. On success the settings object is passed on, and it may be null.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryHomeActivitySettingsResponse;
import com.evtavan.hy.core.course.view.HomeActivityNetView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomePageActivityNewPresenter extends BasePresenter {
    HomeActivityNetView homeActivityNetView;

    public HomePageActivityNewPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        homeActivityNetView = (HomeActivityNetView) baseView;
    }

    /**
     * 获取首页活动设置
     */
    public void getHomePageActivitySetting() {
        Map<String, String> params = new HashMap<>(16);
        // The terminal type is fixed at "2", the same value PutClassVideoPresenter puts in its
        // write URL.
        params.put("terminalType", "2");
        ApiHelper.getHomePageActivity(params,new EntityCallBack<QueryHomeActivitySettingsResponse>(QueryHomeActivitySettingsResponse.class) {
            @Override
            public void onNetworkError() {
                homeActivityNetView.netError();
            }

            @Override
            public void onError(Call call, Exception e, QueryHomeActivitySettingsResponse mode) {
                homeActivityNetView.systemError();
            }

            @Override
            public void onOtherStatus(String code, QueryHomeActivitySettingsResponse mode) {
                // The server code and message are both forwarded, so the view can react to
                // specific statuses.
                homeActivityNetView.getHomeActivityFailed(code, mode.getMsg());

            }

            @Override
            public void onSuccess(QueryHomeActivitySettingsResponse mode) {
                QueryHomeActivitySettingsResponse.DataBean data = mode.getData();
                // Both branches call getHomeActivitySuccess. A missing data block therefore
                // arrives as a successful null rather than a failure, and the view must handle a
                // null settings object.
                if (data != null){
                    homeActivityNetView.getHomeActivitySuccess(data);
                }else {
                    homeActivityNetView.getHomeActivitySuccess(null);
                }
            }
        });
    }
}
