/*
 * Requests grid data for the module chosen by moduleChose and reports the outcome to a
 * QueryMineGridDatasView. Every callback also passes moduleChose == 1, so the view can tell a
 * request for module 1 from one for any other value. A success with at least one item goes to
 * queryMineGridDatasSuccess; a null or empty list goes to emptyData, which is separate from the
 * failure path. attachView must run first.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.MineGridDatasResponse;
import com.evtavan.hy.core.category.view.QueryMineGridDatasView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryMineGridDatasPresenter extends BasePresenter {
    public QueryMineGridDatasPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        queryMineGridDatasView = (QueryMineGridDatasView) view;
    }

    QueryMineGridDatasView queryMineGridDatasView;

    public void queryMineGridDatas(int moduleChose) {
        Map<String, String> params = new HashMap<>(16);
        // The module number is sent as a string, for example 1 becomes "1", 0 becomes "0".
        params.put("moduleChose", moduleChose + "");
        ApiHelper.queryMineGridDatas(params, new EntityCallBack<MineGridDatasResponse>(MineGridDatasResponse.class) {
            @Override
            public void onNetworkError() {
                // Network failure reports NETWORK_ERROR; the other failure branches report
                // SYSTEM_ERROR.
                queryMineGridDatasView.QueryMineGridDatasFailed(ViewType.NETWORK_ERROR, "网络请求失败", moduleChose == 1);
            }

            @Override
            public void onError(Call call, Exception e, MineGridDatasResponse response) {
                queryMineGridDatasView.QueryMineGridDatasFailed(ViewType.SYSTEM_ERROR, "系统错误", moduleChose == 1);
            }

            @Override
            public void onOtherStatus(String status, MineGridDatasResponse response) {
                // The server's msg is used only when a response body exists; otherwise the fixed
                // system-error text is sent.
                if (response != null) {
                    queryMineGridDatasView.QueryMineGridDatasFailed(ViewType.SYSTEM_ERROR, response.getMsg(), moduleChose == 1);
                } else {
                    queryMineGridDatasView.QueryMineGridDatasFailed(ViewType.SYSTEM_ERROR, "系统错误", moduleChose == 1);
                }
            }

            @Override
            public void onSuccess(MineGridDatasResponse mineGridDatasResponse) {
                // The check short-circuits, so a null response or null data never reaches size().
                // A list of size 0 counts as empty, not as a failure.
                if (mineGridDatasResponse != null &&
                        mineGridDatasResponse.getData() != null &&
                        mineGridDatasResponse.getData().size() > 0) {
                    queryMineGridDatasView.queryMineGridDatasSuccess(mineGridDatasResponse.getData(),
                            moduleChose == 1);
                } else {
                    queryMineGridDatasView.emptyData(moduleChose == 1);
                }
            }
        });
    }
}
