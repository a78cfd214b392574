/*
 * Sends two reports for a live room. Both carry the stored uid, the fixed ORGAN_ID, the room id,
 * and the course id as objectId. getWsSign asks ApiHelper.wsSign for socket addresses and passes a
 * non-empty url list to wsUrlSuccess. httpLiveRoomReport adds EVENT_TYPE as eventType and passes
 * the returned "timeout" to wsHttpSuccess. Every failure goes to the one Failed callback, tagged
 * SIGN_TYPE or HTTP_TYPE, so a single view method can tell the two requests apart. attachView must
 * run first, since the view field is assigned only there.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.LiveRoomReportView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRoomReportPresenter extends BasePresenter {

    /**
     * 机构id为1008
     */
    public static final String ORGAN_ID = "1008";
    /**
     * Sent as the eventType parameter by httpLiveRoomReport.
     */
    public static final String EVENT_TYPE = "1";

    /**
     * Tag that getWsSign passes to Failed.
     */
    public static final String SIGN_TYPE = "1";

    /**
     * Tag that httpLiveRoomReport passes to Failed.
     */
    public static final String HTTP_TYPE = "2";

    public static final String LOCAL_TYPE = "3";

    /**
     * Assigned in attachView. The error callbacks use it without a null check, while getWsSign's
     * parsing path checks it.
     */
    private LiveRoomReportView mLiveRoomReportView;

    public LiveRoomReportPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mLiveRoomReportView = (LiveRoomReportView) view;
    }

    /**
     * 获取socket地址
     *
     * @param roomid
     * @param courseId
     */
    public void getWsSign(String roomid, String courseId) {
        Map<String, String> map = new HashMap<>(16);
        // uid is read from SPUtils storage under the key "uid" each time a request is built.
        map.put("uid", SPUtils.getString("uid"));
        map.put("organId", ORGAN_ID);
        map.put("roomId", roomid);
        map.put("objectId", courseId);
        ApiHelper.wsSign(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mLiveRoomReportView.Failed(SIGN_TYPE);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mLiveRoomReportView.Failed(SIGN_TYPE);
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
                mLiveRoomReportView.Failed(SIGN_TYPE);
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response == null || response.optJSONObject("data") == null) {
                    mLiveRoomReportView.Failed(SIGN_TYPE);
                    return;
                }
                try {
                    // "data.url" is expected to be a JSON array of strings, and fastjson parses
                    // its text into a list; for example, ["x","y"] gives two entries. A missing
                    // "url" leaves jsonArray null, and the exception that follows lands in the
                    // catch as Failed(SIGN_TYPE).
                    JSONArray jsonArray = response.optJSONObject("data").optJSONArray("url");
                    List<String> arrUrl = JSON.parseArray(jsonArray.toString(), String.class);
                    // An empty list counts as a failure, so wsUrlSuccess always receives at least
                    // one address.
                    if (arrUrl == null || arrUrl.size() == 0) {
                        mLiveRoomReportView.Failed(SIGN_TYPE);
                        return;
                    }
                    if (mLiveRoomReportView != null) {
                        mLiveRoomReportView.wsUrlSuccess(arrUrl);
                    }
                } catch (Exception e) {
                    if (mLiveRoomReportView != null) {
                        mLiveRoomReportView.Failed(SIGN_TYPE);
                    }
                }
            }
        });
    }

    /**
     * http上报
     *
     * @param roomid
     * @param courseId
     */
    public void httpLiveRoomReport(String roomid, String courseId) {
        Map<String, String> map = new HashMap<>(16);
        map.put("uid", SPUtils.getString("uid"));
        map.put("organId", ORGAN_ID);
        map.put("roomId", roomid);
        map.put("eventType", EVENT_TYPE);
        map.put("objectId", courseId);
        ApiHelper.httpLiveRoomReport(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mLiveRoomReportView.Failed(HTTP_TYPE);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mLiveRoomReportView.Failed(HTTP_TYPE);
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
                mLiveRoomReportView.Failed(HTTP_TYPE);
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response == null || response.optJSONObject("data") == null) {
                    mLiveRoomReportView.Failed(HTTP_TYPE);
                    return;
                }
                try {
                    // optInt gives 0 when "timeout" is missing, so {"data":{}} leads to
                    // wsHttpSuccess(0).
                    int time = response.optJSONObject("data").optInt("timeout");
                    mLiveRoomReportView.wsHttpSuccess(time);
                } catch (Exception e) {
                    mLiveRoomReportView.Failed(HTTP_TYPE);
                }
            }
        });
    }
}
