/*
 * Builds analytics payloads as JSON and forwards them to CountUtils. getUpLoadDataInfo fills an
 * AndroidData record with event fields, channel, timestamp, current and referring page codes and
 * device details, then serializes it with Gson. uploadDatasNew converts that string to a map
 * through PhoneSystemUtil.toHashMap and sends it under its event_id. Callers pass the first
 * method's result straight into the second, as CommadUtils.showPhoneDialog does.
 */
package com.evtavan.hy.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.core.course.presenter.CollectDataPresenter;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.AndroidData;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.activity.UI;

import java.util.HashMap;

public class DataReportNew {
    /**
     * Created lazily by getInstance on first use and reused afterwards.
     */
    private static DataReportNew instance;

    private Context mContext;
    private CollectDataPresenter mCollectDataPresenter;

    /**
     * Uses the application context, so the instance holds no activity.
     */
    public DataReportNew() {
        mContext = LiveApplication.getApplication().getApplicationContext();
        mCollectDataPresenter = new CollectDataPresenter(mContext);
    }

    public static DataReportNew getInstance() {
        if (null == instance) {
            instance = new DataReportNew();
        }
        return instance;
    }

    /**
     * Delegates with a null fromPageId, so the referrer comes from UI.SECOND_ACTIVITY.
     */
    public static String getUpLoadDataInfo(String eventId, String eventName, String event_attr, Context context) {
        return getUpLoadDataInfo(eventId, eventName, event_attr, null, context);
    }

    /**
     * 将埋点数据按 event_id 上报友盟统计
     */
    public void uploadDatasNew(String upInfos, boolean isBuried) {
        // A null payload, which getUpLoadDataInfo returns on failure, is logged and dropped here.
        if (TextUtils.isEmpty(upInfos)) {
            LogUtil.e("##### upInfos is null!!");
            return;
        }
        // With isBuried false nothing is sent.
        if (isBuried) {
            try {
                HashMap<String, String> upLoadInfo = PhoneSystemUtil.toHashMap(upInfos);
                if (upLoadInfo != null) {
                    Object event_id = upLoadInfo.get("event_id");
                    // Sent only when event_id is a String; the whole map, including event_id
                    // itself, becomes the event's attributes.
                    if (event_id instanceof String) {
                        // 事件id配置 第一个参数是 context 第二个参数多一个示例如果区分多个属性
                        // 那么就只能传个hashmap
                        String eventId = String.valueOf(event_id);
                        CountUtils.addAppCount(mContext, eventId, upLoadInfo);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param eventId
     * @param eventName
     * @param eventAttr 事件属性
     * @return
     */
    public static String getUpLoadDataInfo(String eventId, String eventName, String eventAttr, String fromPageId,
                                           Context context) {
        try {
            AndroidData androidData = new AndroidData();
            androidData.setEvent_id(eventId);
            androidData.setEvent_name(eventName);
            // Optional fields are set only when non-empty, so absent values keep AndroidData's
            // defaults.
            if (!TextUtils.isEmpty(eventAttr)) {
                androidData.setEvent_attr(eventAttr);
            }
            String channel = SPUtils.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                androidData.setChannel(channel);
            }
            try {
                String startTime = String.valueOf(System.currentTimeMillis());
                if (!TextUtils.isEmpty(startTime)) {
                    androidData.setBegin_time(startTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                String cmpNameTemp = "";
                // The top activity's short class name identifies the current page, e.g.
                // ".ui.MainActivity" is cut after the last dot to "MainActivity" and looked up in
                // PageCodeUtil.PAGE_CODE_MAP. Names without a code leave current_url unset.
                cmpNameTemp = am.getRunningTasks(1).get(0).topActivity.getShortClassName();
                if (!TextUtils.isEmpty(cmpNameTemp)) {
                    if (cmpNameTemp.indexOf(".") != -1) {
                        cmpNameTemp = cmpNameTemp.substring(cmpNameTemp.lastIndexOf(".") + 1);
                    }
                    String currentCode = PageCodeUtil.PAGE_CODE_MAP.get(cmpNameTemp);
                    if (!TextUtils.isEmpty(currentCode)) {
                        androidData.setCurrent_url(currentCode);
                    }
                    LogUtil.d("#####  current_url =" + cmpNameTemp + "  currentCode =" + currentCode);
                }

                // An explicit fromPageId is stored as-is without a map lookup; otherwise
                // UI.SECOND_ACTIVITY is mapped to a page code.
                if (!TextUtils.isEmpty(fromPageId)) {
                    androidData.setReferrer_url(fromPageId);
                    LogUtil.d("#####  fromPageId =" + fromPageId + "" + fromPageId);

                } else {
                    // 来源页面
                    if (null != UI.SECOND_ACTIVITY) {
                        String referrerActivity = UI.SECOND_ACTIVITY;
                        String refCode = PageCodeUtil.PAGE_CODE_MAP.get(referrerActivity);
                        LogUtil.d("#####  referrer_url =" + referrerActivity + "  refCode =" + refCode);
                        if (!TextUtils.isEmpty(refCode)) {
                            androidData.setReferrer_url(refCode);
                        }

                    }
                }
            } catch (Exception e) {
                // Page lookup failures are swallowed here so the version and device fields below
                // are still filled.
                e.printStackTrace();
            }
            androidData.setVersion(SystemUtil.getVersionName());
            androidData.setUseragent(PhoneSystemUtil.getSystemUserAgent());
            androidData.setDevice(PhoneSystemUtil.getHandSetInfo(context));
            androidData.setDevice_id(PhoneSystemUtil.getDeviceId(context));
            androidData.setNetwork(PhoneSystemUtil.getSubscriptionOperatorType(context));
            Gson gson = new Gson();
            return gson.toJson(androidData);
        } catch (Exception e) {
            // Any other failure returns null, which uploadDatasNew discards.
            return null;
        }
    }

}
