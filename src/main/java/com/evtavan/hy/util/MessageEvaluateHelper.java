package com.evtavan.hy.util;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.renlerio.common.eventBus.MessageEvaluateEvent;
import com.renlerio.common.eventBus.MessageEvaluateResultEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Turns a MessageEvaluateEvent (a rating given on an evaluation message of a chat) into its API
 * call, then answers it with a MessageEvaluateResultEvent. Called by the screens that host the
 * recent-contact list: SessionActivity and the main screen's messages tab.
 */
public class MessageEvaluateHelper {

    /**
     * A user who is not logged in is sent to the login screen and the event is dropped. P2P
     * sessions submit a personal evaluation. Team sessions submit when requestType is 0 and only
     * query when it is 1. Any other session or request type is ignored.
     */
    public static void onEvaluate(Context mContext, MessageEvaluateEvent event){
        if(!SPUtils.getIsLogin()){
            LoginMainActivity.start(mContext);
        }else {
            int sessionType = event.sessionType;
            if(SessionTypeEnum.P2P.getValue() == sessionType){
                p2pEvaluate(event);
            }else if(SessionTypeEnum.Team.getValue() == sessionType){
                int requestType = event.requestType;
                if(requestType == 0){
                    teamEvaluate(event);
                }else if(1 == requestType){
                    //查询投诉主管是否已经评论过
                    qryComplainEvaluate(event);
                }
            }
        }
    }

    /**
     * 个人评价接口
     * @param event
     */
    private static void p2pEvaluate(MessageEvaluateEvent event) {
        Map<String, String> infoParams = new HashMap<>();
        infoParams.put("addressId", event.addressId);
        // The score is sent as a decimal string, for example 5 becomes "5".
        infoParams.put("grade", event.score + "");
        infoParams.put("type", "0");
        ApiHelper.sendP2PEvaluateResult(infoParams, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                String status = json.optString("status");
                JSONObject data = json.optJSONObject("data");
                if ("0".equals(status)) {
                    boolean isFirst = data != null && "1".equals(data.optString("times"));
                    // The score sent in the result event is event.score only when the status is
                    // "0". isFirst is true only when data.times equals "1". Every other outcome
                    // below sends event.lastScore, so the receiver can restore the previous
                    // rating.
                    EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.score,event.uuid,false,event.addressId,isFirst,event.sessionType));
                } else {
                    EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.lastScore,event.uuid,false,event.addressId,false,event.sessionType));
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject responseObj) {
                EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.lastScore,event.uuid,false,event.addressId,false,event.sessionType));
            }

            @Override
            public void onNetworkError() {
                EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.lastScore,event.uuid,false,event.addressId,false,event.sessionType));
            }

            @Override
            public void onOtherStatus(String status, JSONObject data) {
                if ("A1003".equals(status)) {
                    ToastUtils.showShort("已完成评价，无需重复提交");
                }
                // The fourth argument is true only for status A1003, the same case that shows the
                // "already evaluated" toast.
                EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.lastScore,event.uuid,"A1003".equals(status),event.addressId,false,event.sessionType));
            }
        });
    }

    /**
     * 团队评价接口
     * @param event
     */
    private static void teamEvaluate(MessageEvaluateEvent event){
        Map<String, String> infoParams = new HashMap<>();
        infoParams.put("groupId", event.groupId);
        infoParams.put("studentEvaluationScore", event.score + "");
        ApiHelper.sendTeamEvaluateResult(infoParams, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                String status = json.optString("status");
                JSONObject data = json.optJSONObject("data");
                if ("0".equals(status)) {
                    // Here isFirst comes from a boolean field rather than a "times" string. A
                    // missing data object counts as false.
                    boolean isFirst = data != null && data.optBoolean("isFirst");
                    EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.score,event.uuid,false,event.addressId,isFirst,event.sessionType));
                } else {
                    EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.lastScore,event.uuid,false,event.addressId,false,event.sessionType));
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject responseObj) {
                EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.lastScore,event.uuid,false,event.addressId,false,event.sessionType));
            }

            @Override
            public void onNetworkError() {
                EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.lastScore,event.uuid,false,event.addressId,false,event.sessionType));
            }

            @Override
            public void onOtherStatus(String status, JSONObject data) {
                if ("A1003".equals(status)) {
                    ToastUtils.showShort("已完成评价，无需重复提交");
                }
                EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.lastScore,event.uuid,"A1003".equals(status),event.addressId,false,event.sessionType));
            }
        });
    }

    /**
     * 查询投诉主管是否已经评论过
     * @param event
     */
    private static void qryComplainEvaluate(MessageEvaluateEvent event){
        Map<String, String> infoParams = new HashMap<>();
        infoParams.put("groupId", event.groupId);
        ApiHelper.getTeamEvaluateResult(infoParams, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                String status = json.optString("status");
                JSONObject data = json.optJSONObject("data");
                if ("0".equals(status)) {
                    // On success the server's gradeRes replaces the score, and a missing data
                    // object gives 0. The three failure callbacks below post nothing, so no result
                    // event follows a failed query.
                    int gradeRes = data != null?data.optInt("gradeRes"):0;
                    EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,gradeRes,event.uuid,false,event.addressId,false,event.sessionType));
                } else {
                    EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime,event.lastScore,event.uuid,false,event.addressId,false,event.sessionType));
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject responseObj) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onOtherStatus(String status, JSONObject data) {

            }
        });
    }
}
