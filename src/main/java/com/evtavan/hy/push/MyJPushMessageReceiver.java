/*
 * Handles JPush callbacks by turning notification taps and custom messages into PullMessage
 * records. On a tap, the notification's extras are copied onto a PullMessage, which is serialized
 * with Gson and passed to MainActivity under "PULLMESSAGE", or MainActivity opens without it when
 * no type is set. A custom message for a logged-in account is filled the same way and marked read,
 * then posted as a sticky EventBus event if MainActivity is in the foreground or inserted through
 * DaoUtil otherwise. The other callbacks only log or defer to the base class.
 */
package com.evtavan.hy.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.evtavan.hy.greenDao.DaoUtil;
import com.evtavan.hy.greenDao.PullMessage;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.NewYunYingUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.google.gson.Gson;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 **/
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    /**
     * 用户点击某一条消息
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        clickMessage(context, message);
    }

    /**
     * Builds a PullMessage from the tapped notification and picks the MainActivity launch.
     * Content, title and id are set before the extras are parsed, so they survive a parse failure.
     */
    private void clickMessage(Context context, NotificationMessage message) {
        PullMessage pullMessage = new PullMessage();
        try {
            pullMessage.setContent(message.notificationContent);
            pullMessage.setTitle(message.notificationTitle);
            pullMessage.setMessageId(message.msgId);
            String notificationExtras = message.notificationExtras;
            JSONObject jsonObject = new JSONObject(notificationExtras);
            // Keys come in the JSONObject's own order and unknown keys are skipped; optLong turns
            // a non-numeric sendDateTime into 0 instead of throwing.
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                switch (key) {
                    case "strategyType":
                        pullMessage.setStrategyType(jsonObject.optString(key));
                        break;
                    case "type":
                        pullMessage.setType(jsonObject.optString(key));
                        break;
                    case "url":
                        pullMessage.setUrl(jsonObject.optString(key));
                        break;
                    case "courseId":
                        pullMessage.setCourseId(jsonObject.optString(key));
                        break;
                    case "classId":
                        pullMessage.setClassId(jsonObject.optString(key));
                        break;
                    case "complaintTaskId":
                        String complaintTaskId = jsonObject.optString(key);
                        // A non-empty complaintTaskId opens MainActivity with only that id and
                        // returns at once, so no PullMessage is launched and later keys are not
                        // read.
                        if (!TextUtils.isEmpty(complaintTaskId)) {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("complaintTaskId", complaintTaskId);
                            // NEW_TASK is required because a receiver's context is not an
                            // Activity; CLEAR_TOP clears anything above an existing MainActivity
                            // instead of stacking another.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            return;
                        }
                        break;
                    case "functionPage":
                        pullMessage.setFunctionPage(jsonObject.optString(key));
                        break;
                    case "app_popupFlag":
                        pullMessage.setApp_popupFlag(("1".equals(jsonObject.optString(key))));
                        break;
                    case "sendDateTime":
                        pullMessage.setSendDateTime(jsonObject.optLong(key));
                        break;
                    case "pushType":
                        pullMessage.setPushType(jsonObject.optString(key));
                        break;
                }
            }
        } catch (Exception e) {
        }
        // Any exception while parsing is swallowed, so the message goes on with whatever fields
        // were already set; a missing pushType then defaults to "0".
        if (StringUtil.isEmpty(pullMessage.getPushType())) {
            pullMessage.setPushType("0");
        }
        // Opened notifications are stored as unread ("0"), while saveMessage stores "1".
        pullMessage.setRead("0");
        // Without a type there is nothing to route, so the stack is reduced through
        // popAllActivityExceptOne and MainActivity opens with no payload.
        if (TextUtils.isEmpty(pullMessage.getType())) {
            ActivityManager.getScreenManager().popAllActivityExceptOne(null);
            Intent launchIntent = new Intent(context, MainActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(launchIntent);
            return;
        }
        // The uid is taken from the account in SPUtils at tap time and is set only on the routed
        // path.
        pullMessage.setUid(SPUtils.getAccount());
        String json = new Gson().toJson(pullMessage);
        ActivityManager.getScreenManager().popAllActivityExceptOne(null);
        Intent launchIntent = new Intent(context, MainActivity.class);
        launchIntent.putExtra("PULLMESSAGE", json);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launchIntent);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        saveMessage(context, customMessage);
    }

    /**
     * Saves a custom message only when it is non-null and an account is stored; a message with
     * empty extra is dropped, since all saving happens inside the extra check.
     */
    private void saveMessage(Context context, CustomMessage customMessage) {
        if (customMessage == null) return;
        if (TextUtils.isEmpty(SPUtils.getAccount())) return;
        PullMessage pullMessage = new PullMessage();
        pullMessage.setMessageId(customMessage.messageId);
        pullMessage.setContent(customMessage.message);
        pullMessage.setTitle(customMessage.title);
        String extra = customMessage.extra;
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    switch (key) {
                        case "strategyType":
                            pullMessage.setStrategyType(jsonObject.optString(key));
                            break;
                        case "type":
                            pullMessage.setType(jsonObject.optString(key));
                            break;
                        case "url":
                            pullMessage.setUrl(jsonObject.optString(key));
                            break;
                        case "courseId":
                            pullMessage.setCourseId(jsonObject.optString(key));
                            break;
                        case "classId":
                            pullMessage.setClassId(jsonObject.optString(key));
                            break;
                        case "complaintTaskId":
                            // A complaintTaskId key drops the whole message, but chainId or nodeId
                            // entries already put into NewYunYingUtil in the same loop remain.
                            return;
                        case "functionPage":
                            pullMessage.setFunctionPage(jsonObject.optString(key));
                            break;
                        case "app_popupFlag":
                            pullMessage.setApp_popupFlag(("1".equals(jsonObject.optString(key))));
                            break;
                        case "sendDateTime":
                            pullMessage.setSendDateTime(jsonObject.optLong(key));
                            break;
                        case "pushType":
                            pullMessage.setPushType(jsonObject.optString(key));
                            break;
                        // A title in extra replaces the one taken from customMessage.title.
                        case "title":
                            pullMessage.setTitle(jsonObject.optString(key));
                            break;
                        case "chainId":
                            //极光推送   消息的id  对应chainId
                            NewYunYingUtil.getInstance().msgIdChainId.put(customMessage.messageId, jsonObject.optString(key));
                            break;
                        case "nodeId":
                            //极光推送
                            NewYunYingUtil.getInstance().msgIdNodeId.put(customMessage.messageId, jsonObject.optString(key));
                            break;
                    }
                }
            } catch (JSONException e) {
            }
            // A JSONException only stops reading further keys, and the partly filled message is
            // still stored.
            pullMessage.setUid(SPUtils.getAccount());
            pullMessage.setRead("1");
            if (StringUtil.isEmpty(pullMessage.getPushType())) {
                pullMessage.setPushType("0");
            }
            String json = new Gson().toJson(pullMessage);
            // Each message takes exactly one of two paths. The sticky post stays available to a
            // subscriber that registers after it is posted, and outside the foreground the record
            // goes to the database instead.
            if (MainActivity.isForeground) {
                EventBus.getDefault().postSticky(new MessageEvent(json, EventConstant.GET_PULL_MESSAGE));
            } else {
                DaoUtil.insertData(pullMessage, context);
            }
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The button's action extra is only checked for null and logged, and no routing is done.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "[onRegister] " + s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag, alias and mobile number results go unchanged to the base JPushMessageReceiver.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
