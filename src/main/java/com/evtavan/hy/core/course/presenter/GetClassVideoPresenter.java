/*
 * Reads a stored video configuration entry from the server for one node and hands its "data"
 * object to the attached view as a JSON string. attachView must run before getVideoConfigRead,
 * because every callback goes through the view field that attachView sets. Each outcome maps to
 * its own view method: network failure to netError, an exception to systemError, a non-success
 * status to getClassVideoFailed, and success to getClassVideoSuccess.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.course.view.GetClassVideoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class GetClassVideoPresenter extends BasePresenter {
    /**
     * Set only by attachView and null until then.
     */
    GetClassVideoView mGetClassVideoView;

    public GetClassVideoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mGetClassVideoView = (GetClassVideoView) baseView;
    }

    /**
     * Sends the node together with the saved login token, so the value read belongs to the current
     * user's session.
     */
    public void getVideoConfigRead(String node) {
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("node", node);
        params.put("token", SPUtils.getToken());
        ApiHelper.getConfigRead(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mGetClassVideoView.netError();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject res) {
                mGetClassVideoView.systemError();
            }

            @Override
            public void onOtherStatus(String otherStatus, JSONObject res) {
                // The server's status string is passed through unchanged as the failure reason.
                mGetClassVideoView.getClassVideoFailed(otherStatus);
            }

            @Override
            public void onSuccess(JSONObject res) {
                // The data object is serialized back to text, so the view receives a string and
                // must parse it itself.
                JSONObject jsonObject = res.optJSONObject("data");
                mGetClassVideoView.getClassVideoSuccess(jsonObject.toString());
            }
        });
    }
}
