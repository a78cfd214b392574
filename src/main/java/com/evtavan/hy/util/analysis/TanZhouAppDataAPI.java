/*
 * Builds analytics records for app launches, page views, page exits and clicks, adds device and
 * network fields, and posts each one as JSON to the collection endpoint. The configured
 * sharedInstance overload must run first: it stores the SdkConfigOption in a static field read by
 * the constructor, initConfig and getMinIntervalTime, then creates one instance per application
 * context. Every trackEvent overload ends in the ten-argument version, which sends directly
 * through sendData. Page tracking shares SPUtils state across calls: a page start saves its start
 * time and referrer, and the matching exit reads them back and publishes its own code as the next
 * referrer.
 */
package com.evtavan.hy.util.analysis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.analysis.bean.PageInfoBean;
import com.evtavan.hy.util.analysis.config.SdkConfigOption;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.evtavan.hy.util.analysis.util.AnalyseDataUtils;
import com.evtavan.hy.util.analysis.util.AopUtils;
import com.evtavan.hy.util.analysis.util.NetworkUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class TanZhouAppDataAPI {

    /**
     * One live instance per application context; sharedInstance(context) only reads from it.
     */
    private static final Map<Context, TanZhouAppDataAPI> sInstanceMap = new HashMap<>();
    private String mServerUrl;
    private final Context mContext;
    /**
     * Static, so all instances share the options passed last to sharedInstance(context, options);
     * a later call replaces them without rerunning initConfig.
     */
    private static SdkConfigOption mSAConfigOptions;
    private static final String TAG = "TanZhouAppDataAPI";


    /**
     * Read once in the constructor; an empty value is reported as an empty device_id.
     */
    private String mAndroidId = null;


    private TrackTaskManagerThread mTrackTaskManagerThread;

    private TanZhouAppDataScreenOrientationDetector mOrientationDetector;


    /**
     * Used by the empty implementation, whose mContext therefore stays null.
     */
    TanZhouAppDataAPI() {
        mContext = null;
    }

    /**
     * Accepts 1 through 0xF and merges bits into the existing type instead of replacing it:
     * current 0x3 with argument 0x4 becomes 0x7, while 0 or 0x10 is ignored. From initConfig it
     * receives the configured value itself, so ORing leaves that value unchanged.
     */
    private void enableAutoTrack(int autoTrackEventType) {
        if (autoTrackEventType <= 0 || autoTrackEventType > 0xF) {

            return;
        }
        try {
            autoTrackEventType |= mSAConfigOptions.mAutoTrackEventType;
            mSAConfigOptions.setAutoTrackEventType(autoTrackEventType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context yields a fresh empty implementation that is not stored. serverURL matters
     * only when the instance is first created; later calls return the existing instance unchanged.
     */
    private static TanZhouAppDataAPI getInstance(Context context, String serverURL) {
        if (context == null) {
            return new TanZhouAppDataAPIEmptyImplementation();
        }
        synchronized (sInstanceMap) {
            Context appContext = context.getApplicationContext();
            TanZhouAppDataAPI instance = sInstanceMap.get(appContext);
            if (instance == null) {
                instance = new TanZhouAppDataAPI(appContext, serverURL);
                sInstanceMap.put(appContext, instance);
            }
            return instance;
        }
    }


    private void initConfig(String serverURL) {
        setServerUrl(serverURL);
        // Zero fields count as unset and get defaults: bulk size 100 and cache size 32 * 1024 *
        // 1024 = 33554432.
        if (mSAConfigOptions.mMinIntervalTime == 0) {
            mSAConfigOptions.setMinIntervalTime(0);
        }
        if (mSAConfigOptions.mMaxBulkSize == 0) {
            mSAConfigOptions.setMaxBulkSize(100);
        }
        if (mSAConfigOptions.mMaxCacheSize == 0) {
            mSAConfigOptions.setMaxCacheSize(32 * 1024 * 1024L);
        }
        if (mSAConfigOptions.mAutoTrackEventType != 0) {
            enableAutoTrack(mSAConfigOptions.mAutoTrackEventType);
        }
        // Always called, so a false option disables and releases any existing detector.
        enableTrackScreenOrientation(mSAConfigOptions.mTrackScreenOrientationEnabled);
    }

    /**
     * The offline return comes before counting as well as posting, so CountUtils never sees events
     * made without a network.
     */
    private void sendData(JSONObject jsonobject) {
        try {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                return;
            }
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("terminalType", "2");
            if (!TextUtils.isEmpty(SPUtils.getToken())) {
                paramMap.put("token", SPUtils.getToken());
            }
            String event_id = jsonobject.optString("event_id");

            // Attribute values are flattened to strings with optString for the local counter; the
            // posted body keeps the original JSON types.
            JSONObject event_attr = jsonobject.optJSONObject("event_attr");
            Map<String, String> attrMap = new HashMap<>();
            if (event_attr != null) {
                Iterator<String> iterator = event_attr.keys();
                while (iterator.hasNext()) {
                    String attrKey = iterator.next();
                    String attrValue = event_attr.optString(attrKey);
                    attrMap.put(attrKey, attrValue);
                }
            }
            String json = jsonobject.toString();

            LogUtil.d(TAG, "#### attrMap =" + attrMap.toString());
            CountUtils.addAppCount(mContext, event_id, attrMap);

            // Both callbacks are empty, so the server reply and any error are ignored.
            String url = Constant.collectData;
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(json)
                    .headers(ApiBase.getNormalHeader())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Both branches store the value; an empty URL is only logged.
     */
    private void setServerUrl(String serverURL) {
        if (TextUtils.isEmpty(serverURL)) {
            mServerUrl = serverURL;
            Log.d(TAG, "Server url is null or empty.");
        } else {
            mServerUrl = serverURL;
        }
    }

    /**
     * Never creates the real API: before the configured overload has run, each call returns a new
     * empty implementation that is not stored.
     */
    public static TanZhouAppDataAPI sharedInstance(Context context) {
        if (context == null) {
            return new TanZhouAppDataAPIEmptyImplementation();
        }
        synchronized (sInstanceMap) {
            Context appContext = context.getApplicationContext();
            TanZhouAppDataAPI instance = sInstanceMap.get(appContext);

            if (instance == null) {
                return new TanZhouAppDataAPIEmptyImplementation();
            }
            return instance;
        }
    }

    /**
     * The detector is created lazily and dropped on disable, so enabling again builds a new one.
     */
    public void enableTrackScreenOrientation(boolean enable) {
        try {
            if (enable) {
                if (mOrientationDetector == null) {
                    mOrientationDetector = new TanZhouAppDataScreenOrientationDetector(mContext,
                            SensorManager.SENSOR_DELAY_NORMAL);
                }
                mOrientationDetector.enable();
            } else {
                if (mOrientationDetector != null) {
                    mOrientationDetector.disable();
                    mOrientationDetector = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the static options, so every instance reports the last configuration; AnalyticMessages
     * uses this as its send delay.
     */
    public int getMinIntervalTime() {
        return mSAConfigOptions.mMinIntervalTime;
    }


    public void trackEvent(int eventType, String className, boolean isFrom) {
        trackEvent(eventType, className, "", null, isFrom, "");
    }

    public void trackEvent(int eventType, String className, boolean isFrom, String pageTag, String pageLable) {
        trackEvent(eventType, className, "", null, isFrom, "", pageTag, pageLable, "", "");
    }

    /**
     * Passes isFrom as false; the short overloads fill the remaining text arguments with empty
     * strings, and those without pmap pass null.
     */
    public void trackEvent(int eventType, String className, String ecode) {
        trackEvent(eventType, className, ecode, null, false, "");
    }

    /**
     * The options must already be in mSAConfigOptions because initConfig reads them; the task
     * thread is started before configuration runs.
     */
    TanZhouAppDataAPI(Context context, String serverURL) {
        mContext = context;
        mTrackTaskManagerThread = new TrackTaskManagerThread();
        Thread trackTaskThread = new Thread(mTrackTaskManagerThread, "TZAPP.TaskQueueThread");
        trackTaskThread.start();
        initConfig(serverURL);
        mAndroidId = AnalyseDataUtils.getAndroidID(mContext);


    }



    public void trackEvent(int eventType, String className, String ecode, Map<String, ?> pmap, boolean isFrom) {
        trackEvent(eventType, className, ecode, pmap, isFrom, "", "", "", "", "");
    }

    /**
     * referrerUrl goes into the refererUrl slot and flag into isFrom.
     */
    public void trackEvent(int eventType, String className, String ecode, Map<String, ?> pmap, String referrerUrl, boolean flag) {
        trackEvent(eventType, className, ecode, pmap, flag, "", "", "", referrerUrl, "");
    }

    public void trackEvent(int eventType, String className, String ecode, Map<String, ?> pmap, boolean isFrom, String eventName) {
        trackEvent(eventType, className, ecode, pmap, isFrom, eventName, "", "", "", "");
    }

    public void trackEvent(int eventType, String className, String ecode, Map<String, ?> pmap, boolean isFrom, String eventName, String pageTag, String pageLable, String referrerUrl) {
        trackEvent(eventType, className, ecode, pmap, isFrom, eventName, pageTag, pageLable, referrerUrl, "");
    }

    /**
     * Each call resets the stored referrer to "1" and the main screen index to 0 before swapping
     * in the new options, even when an instance already exists.
     */
    @Deprecated
    public static TanZhouAppDataAPI sharedInstance(Context context, SdkConfigOption SAConfigOptions) {
        //重置referrer
        SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID, "1");
        //重置MainActivity的CurrrentIndex
        SPUtils.saveConfigInt(LocalDataParameter.MAINACTIVITY_CURRRENT_INDEX, 0);

        mSAConfigOptions = SAConfigOptions;

        return getInstance(context, SAConfigOptions.mServerUrl);
    }

    /**
     * @param eventType          事件类型
     * @param ecode              事件标识
     * @param pmap               事件属性
     * @param eventName          事件名称
     * @param pageTag            页面标识
     * @param pageLable          页面名称
     * @param refererUrl         上一页标识
     * @param currentUrlIdentify 当前页面标识，不为空时作为 current_url 上报
     */
    public void trackEvent(int eventType, String className, String ecode, Map<String, ?> pmap, boolean isFrom, String eventName, String pageTag, String pageLable, String refererUrl, String currentUrlIdentify) {

        // Elapsed milliseconds since this class's saved page start; with no saved start the
        // default "0" makes it the current epoch time. Parsed outside the try, so a non-numeric
        // stored value throws out of trackEvent.
        String loading_time = (System.currentTimeMillis() - Long.parseLong(SPUtils.getConfigString(className + LocalDataParameter.PAGE_VIEW_START_TIME, "0"))) + "";

        if (EventType.END_APP_SCREEN == eventType) {
            if (!StringUtil.isEmpty(loading_time)) {
                long loadtime = Long.parseLong(loading_time);

                // Exits under 500 ms are dropped: a start saved at 10000 and an exit at 10300 give
                // 300, so nothing is recorded. The string is built from a number and is never
                // empty, so the emptiness check always passes.
                if (loadtime < 500) {
                    return;
                }

            }
        }
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            JSONObject itemData = new JSONObject();
            JSONObject event_attr = new JSONObject();
            // Each caller attribute is also saved through AopUtils.saveSpecialData so the page's
            // later END_APP_SCREEN can report it; event_attr is attached only when the map has
            // entries.
            if (pmap != null && !pmap.isEmpty()) {
                Iterator<String> it = pmap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = pmap.get(key);
                    event_attr.put(key, value);

                    //保存特殊事件数据
                    AopUtils.saveSpecialData(eventType, key, value, className, pageLable, pageTag);

                }
                itemData.put(EventParameter.EVENT_ATTR, event_attr);
            }
            switch (eventType) {
                case EventType.START_APP:
                case EventType.END_APP:
                    itemData.put(EventParameter.EVENT_ID, ecode);
                    break;
                case EventType.START_APP_SCREEN:
                case EventType.BANNER:
                case EventType.FLOATING:
                case EventType.CAPSULE:

                    // Only a real page start outside the splash flow is filtered. If the page code
                    // equals the referrer (passed in, else the stored one), the repeat view is
                    // skipped unless the class is one of those listed.
                    if (!SPUtils.getConfigBoolean(LocalDataParameter.APP_IS_FROM_SPLASH, false) && eventType == EventType.START_APP_SCREEN) {
                        String current_needReportCode = AopUtils.isPageNeedReport(className).getPageCode();
                        String self_referrerID = StringUtil.isEmpty(refererUrl) ? SPUtils.getConfigString(LocalDataParameter.REFERRER_PAGE_ID, "") : refererUrl;
                        //页面code与上一页一致时，仅以下页面继续记录pv
                        if (current_needReportCode.equals(self_referrerID)
                                && !("CourseInfoActivity".equals(className)
                                || "VideoPackageActivity".equals(className)
                                || "AdvertiseActivity".equals(className)
                                || "HomeBannerView".equals(className)
                                || "HomeFloatingView".equals(className)
                                || "CourseInfoFloatingView".equals(className))) {
                            return;
                        }
                    }

                    PageInfoBean.DataBean dataBean_current = AopUtils.isPageNeedReport(className);
                    String eventName_1 = dataBean_current.getPageName();
                    String pagecode_1 = dataBean_current.getEventId();
                    // The page-view counter key joins the class name with the label, or with the
                    // configured page name when no label is given.
                    AopUtils.savePageViewTimes(className + (StringUtil.isEmpty(pageLable) ? eventName_1 : pageLable));

                    long startTime = System.currentTimeMillis();
                    itemData.put(EventParameter.BEGIN_TIME, "" + startTime);
                    itemData.put(EventParameter.EVENT_NAME, AopUtils.getEventNameByClassName(className));
                    // current_url precedence: currentUrlIdentify, then pageTag, then the page code
                    // configured for the class.
                    itemData.put(EventParameter.CURRENT_URL, StringUtil.isEmpty(currentUrlIdentify) ? (StringUtil.isEmpty(pageTag) ? AopUtils.isPageNeedReport(className).getPageCode() : pageTag) : currentUrlIdentify);
                    itemData.put(EventParameter.EVENT_ID, StringUtil.isEmpty(pageTag) ? pagecode_1 : AopUtils.getEventIdByPageCode(pageTag));
                    itemData.put(EventParameter.REFERRER_URL, StringUtil.isEmpty(refererUrl) ? SPUtils.getConfigString(LocalDataParameter.REFERRER_PAGE_ID, "") : refererUrl);
                    // These saves pair with END_APP_SCREEN: the start time feeds its stay time and
                    // the referrer becomes its referrer_url.
                    SPUtils.saveConfigString(className + LocalDataParameter.PAGE_VIEW_START_TIME, "" + startTime);
                    SPUtils.saveConfigString(className + LocalDataParameter.REFERRER_PAGE_ID_OF_SELF, StringUtil.isEmpty(refererUrl) ? SPUtils.getConfigString(LocalDataParameter.REFERRER_PAGE_ID, "") : refererUrl);

                    break;
                case EventType.END_APP_SCREEN:
                    // Saved special data is merged after the caller's attributes, so a key present
                    // in both takes the saved value.
                    Map<String, Object> specialData_map = AopUtils.getSpecialData(className, pageLable, pageTag);
                    if (specialData_map != null && !specialData_map.isEmpty()) {
                        Iterator<String> it = specialData_map.keySet().iterator();
                        while (it.hasNext()) {
                            String key = it.next();
                            Object value = specialData_map.get(key);
                            event_attr.put(key, value);
                        }
                        itemData.put(EventParameter.EVENT_ATTR, event_attr);
                    }
                    PageInfoBean.DataBean dataBean_current_duration = AopUtils.isPageNeedReport(className);
                    String eventName_1_duration = dataBean_current_duration.getPageName();
                    String pagecode_1_duration = dataBean_current_duration.getEventId();
                    String current_needReportCode_duration = AopUtils.isPageNeedReport(className).getPageCode();
                    itemData.put(EventParameter.CURRENT_URL, StringUtil.isEmpty(currentUrlIdentify) ? (StringUtil.isEmpty(pageTag) ? current_needReportCode_duration : pageTag) : currentUrlIdentify);
                    itemData.put(EventParameter.EVENT_ID, StringUtil.isEmpty(pageTag) ? pagecode_1_duration : AopUtils.getEventIdByPageCode(pageTag));

                    // Reports the referrer saved at this page's start, then makes this page's code
                    // the global referrer that the next page start reads.
                    itemData.put(EventParameter.REFERRER_URL, SPUtils.getConfigString(className + LocalDataParameter.REFERRER_PAGE_ID_OF_SELF, ""));
                    SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID, StringUtil.isEmpty(pageTag) ? current_needReportCode_duration : pageTag);


                    //MainActivity单独处理
                    SPUtils.saveConfigString(LocalDataParameter.MAINACTIVITY_CURRRENT_LAST_INDEX, StringUtil.isEmpty(pageTag) ? current_needReportCode_duration : pageTag);


                    // The start time is not cleared, so a second exit for the same class measures
                    // from the same start.
                    itemData.put(EventParameter.STAYTIME, loading_time);
                    break;
                case EventType.CLICK:
                    // saveClickTimes runs before getClickTimes, so the reported count reflects
                    // what this call saved.
                    AopUtils.saveClickTimes(ecode);
                    String currentUrl = AopUtils.getCurrentUrlByClickCode(ecode);
                    itemData.put(EventParameter.EVENT_ID, ecode);
                    itemData.put(EventParameter.CURRENT_URL, StringUtil.isEmpty(pageTag) ? currentUrl : pageTag);
                    itemData.put(EventParameter.REFERRER_URL, "");
                    itemData.put(EventParameter.EVENT_NAME, StringUtil.isEmpty(eventName) ? AopUtils.getClickNameByCliclCode(ecode) : eventName);
                    itemData.put(EventParameter.CLICK_TIMES, AopUtils.getClickTimes(ecode));
                    // The click is already counted when an empty event id stops it. A null ecode
                    // leaves the key absent, so getString throws and the catch logs it; either way
                    // nothing is sent.
                    if (StringUtil.isEmpty(itemData.getString(EventParameter.EVENT_ID))) {
                        return;
                    }
                    break;
                // Other event types carry only the common fields added below.
                default:
                    break;
            }
            // Common fields for every event that reaches this point; terminal type and product id
            // are fixed strings.
            String userId = SPUtils.getString("uid");
            itemData.put(EventParameter.USER_ID, userId);
            itemData.put(EventParameter.USER_ID, userId);
            itemData.put(EventParameter.IP, NetworkUtils.getLocalIpAddress(mContext));
            String device_id = !TextUtils.isEmpty(mAndroidId) ? mAndroidId : "";
            itemData.put(EventParameter.DEVICE_ID, device_id);
            itemData.put(EventParameter.VERSION, packageInfo.versionName);
            itemData.put(EventParameter.TERMINALTYPE, "2");
            itemData.put(EventParameter.DEVICE_MAKERS, AnalyseDataUtils.getManufacturer());
            itemData.put(EventParameter.DEVICE, !TextUtils.isEmpty(Build.MODEL) ? Build.MODEL.trim() : "");
            itemData.put(EventParameter.OS_NAME, "Android");
            itemData.put(EventParameter.OS_VERSION, Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "");
            itemData.put(EventParameter.DEVICE_HEIGHT, AnalyseDataUtils.getDeviceHight(mContext));
            itemData.put(EventParameter.DEVICE_WIDTH, AnalyseDataUtils.getDeviceWidth(mContext));
            itemData.put(EventParameter.IS_WIFI, NetworkUtils.isWifi(mContext));
            itemData.put(EventParameter.NETWORK, AnalyseDataUtils.getCarrier(mContext));
            itemData.put(EventParameter.NETWORK_TYPE, NetworkUtils.networkType(mContext));
            itemData.put(EventParameter.PRODUCT_ID, "1008");

            //渠道号
            String channelId_banner = SPUtils.getConfigString(LocalDataParameter.APP_BANNERS_CHANNELID, "");
            // A banner channel id saved in config takes priority over the app's channel.
            if (StringUtil.isEmpty(channelId_banner)) {
                itemData.put(EventParameter.CHANNELID, SPUtils.getChannel());
            } else {
                itemData.put(EventParameter.CHANNELID, channelId_banner);
            }
            // Sent directly from this call rather than through the AnalyticMessages queue, so
            // getMinIntervalTime has no effect on this path.
            sendData(itemData);

        } catch (Exception e) {
            // Any failure here, including a null mContext on the empty implementation, is only
            // logged and the event is not sent.
            e.printStackTrace();
            Log.d(TAG, "trackEvent: " + e);
        }

    }

}
