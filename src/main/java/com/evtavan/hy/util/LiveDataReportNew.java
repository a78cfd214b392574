/*
 * Builds a live-room report as an AndroidLiveData object. It fills in only the non-empty values it
 * is given, then adds device and network details looked up from the passed context. The object is
 * serialized with Gson, turned into a string map by PhoneSystemUtil.toHashMap, and handed to
 * LiveDataReportPresenter.setExceptionReport. Both overloads apply the same throttle: one report
 * per eventId every five seconds, tracked in the static dataTimeMap. They differ only in where the
 * course, class, chapter and chatroom ids come from, and in whether terminalType is set.
 */
package com.evtavan.hy.util;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.core.course.presenter.LiveDataReportPresenter;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.AndroidLiveData;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description ： 直播数据上报公用类
 */

public class LiveDataReportNew {
    /**
     * Created with the application context, so it does not depend on the context callers pass to
     * the report methods.
     */
    private LiveDataReportPresenter liveDataReportPresenter;
    private Context mContext;


    /**
     * Maps each eventId to the time, in milliseconds, of its last accepted report. The map is
     * static, so every instance and both overloads share it, and nothing here removes entries.
     * Because it is a HashMap, a null eventId is stored under a single null key.
     */
    public static Map<String, Long> dataTimeMap = new HashMap<>(16);

    public LiveDataReportNew() {
        mContext = LiveApplication.getApplication().getApplicationContext();
        liveDataReportPresenter = new LiveDataReportPresenter(mContext);
    }

    private static LiveDataReportNew instance = null;

    /**
     * Creates the shared instance on first use. The constructor is public, so other instances can
     * still exist, but they share the same throttle map.
     */
    public static LiveDataReportNew getInstance() {
        if (null == instance) {
            instance = new LiveDataReportNew();
        }
        return instance;
    }



    /*
     * 上传直播相关数据
     *@param module  上报模块
     *@param  eventId    事件Id
     *@param  exceptionInfo    异常信息 ，异常信息使用&@&分隔，为了方便后台处理，具体格式如下
     * 服务名&@&接口名&@&异常码&@&异常描述&@&HTML数据（非必传）
     *
     *@param   courseId      课程Id
     *@param   classId     章节Id
     *@param   chapterId     开播Id
     *@param   chatroomId     聊天室Id
     *@param   traceId     流水号
     *@param   status 状态描述  用于进出房间等情况
     *@param   context 上下文件对象
     */
    public void getUpLoadDataInfo(String module, String eventId, String exceptionInfo,
                                  String courseId, String classId, String chapterId,
                                  String chatroomId,String traceId,String status, Context context) {

        try {// 这里上传的时候，做了过滤处理

            // An eventId with no entry counts as time 0, so its first report always passes the
            // check.
            Long time = dataTimeMap.get(eventId);
            if(time == null)
                time = 0L;
            long currTime = System.currentTimeMillis();
            // Reports arriving within five seconds of the last accepted one are dropped. If one is
            // accepted at 10,000 ms, a call at 13,000 ms gives 3,000, which is under 5,000, so it
            // is dropped. A call at 15,000 ms gives exactly 5,000 and is accepted. Dropped calls
            // do not move the timestamp.
            if(currTime-time<1000l*5){
                return;
            }
            // The time is recorded before the report is built. If a later step throws, the eventId
            // stays throttled for the next five seconds anyway.
            dataTimeMap.put(eventId,currTime);
            LogUtil.d("getUpLoadDataInfo",currTime+" : " +time);
            AbsNimLog.d("getUpLoadDataInfo",dataTimeMap.toString());

            AndroidLiveData data = new AndroidLiveData();
            data.setModule(module);
            data.setEventId(eventId);

            // Null or empty arguments are skipped, so their fields are left as AndroidLiveData
            // initializes them.
            if (!TextUtils.isEmpty(exceptionInfo)) {
                data.setExceptionInfo(exceptionInfo);
            }
            if (!TextUtils.isEmpty(courseId)) {
                data.setCourseId(courseId);
            }
            if (!TextUtils.isEmpty(classId)) {
                data.setClassId(classId);
            }

            if (!TextUtils.isEmpty(chapterId)) {
                data.setChapterId(chapterId);
            }

            if (!TextUtils.isEmpty(chatroomId)) {
                data.setChatroomId(chatroomId);
            }

            if (!TextUtils.isEmpty(traceId)) {
                data.setTraceId(traceId);
            }
            if (!TextUtils.isEmpty(status)) {
                data.setStatus(status);
            }


            // Device and network values come from the caller's context. Each is set only when its
            // lookup returns non-empty text.
            String mImei = PhoneSystemUtil.getDeviceId(context);
            if (!TextUtils.isEmpty(mImei)) {
                data.setImei(mImei);
            }

            //公网ip
            String internetIp = PhoneSystemUtil.getIPAddress(context);
            if (!TextUtils.isEmpty(internetIp)) {
                data.setInternetIp(internetIp);
            }

            //客户端版本
            String clientVersion = SystemUtil.getVersionName();
            if (!TextUtils.isEmpty(clientVersion)) {
                data.setClientVersion(clientVersion);
            }

            //pcClientType  1android，2ios，3pc

            String activeMacAddress = NetworkUtil.getActiveMacAddress(context);
            if (!TextUtils.isEmpty(activeMacAddress)) {
                data.setPcMac(activeMacAddress);
            }

            data.setPcClientType("1");
            String device = PhoneSystemUtil.getHandSetInfo(context);
            if (!TextUtils.isEmpty(device)) {
                data.setDevice(device);
            }

            //终端类型 0:pc  1:Android  2:Android Pad  3:ios iphone  4:ios pad  5: 触屏
            data.setTerminalType("2");

            Gson gson = new Gson();
            String pcJson = gson.toJson(data);

            // The JSON is flattened into a string map because that is the form setExceptionReport
            // takes.
            HashMap<String, String> map = PhoneSystemUtil.toHashMap(pcJson);
            LogUtil.d(" liveUpLoadDataInfo ret =" + pcJson);
            liveDataReportPresenter.setExceptionReport(map);
        } catch (Exception e) {
            LogUtil.e("liveUpLoadDataInfo error =" + e.toString());
        }

    }

    /**
     * Same flow as the overload above, except that the ids come from liveRoomInfo, with its roomid
     * becoming chatroomId. A null liveRoomInfo leaves all four ids unset. It shares the eventId
     * throttle with the other overload, so a call through either one blocks the same eventId in
     * both for five seconds.
     */
    public void getUpLoadDataInfo(String module, String eventId, String exceptionInfo, LiveRoomInfo liveRoomInfo, String traceId, String status,Context context) {

        try {// 这里上传的时候，做了过滤处理
            Long time = dataTimeMap.get(eventId);
            if(time == null)
                time = 0L;
            long currTime = System.currentTimeMillis();
            if(currTime-time<1000l*5){
                return;
            }
            dataTimeMap.put(eventId,currTime);
            LogUtil.d("getUpLoadDataInfo",currTime+" : " +time);
            AbsNimLog.d("getUpLoadDataInfo",dataTimeMap.toString());

            AndroidLiveData data = new AndroidLiveData();
            data.setModule(module);
            data.setEventId(eventId);

            if (!TextUtils.isEmpty(exceptionInfo)) {
                data.setExceptionInfo(exceptionInfo);
            }
            // Each id is copied only when it is non-empty, matching the checks in the
            // string-argument overload.
            if (liveRoomInfo != null) {
                if (!TextUtils.isEmpty(liveRoomInfo.getCourseId())) {
                    data.setCourseId(liveRoomInfo.getCourseId());
                }
                if (!TextUtils.isEmpty(liveRoomInfo.getClassId())) {
                    data.setClassId(liveRoomInfo.getClassId());
                }

                if (!TextUtils.isEmpty(liveRoomInfo.getChapterId())) {
                    data.setChapterId(liveRoomInfo.getChapterId());
                }

                if (!TextUtils.isEmpty(liveRoomInfo.getRoomid())) {
                    data.setChatroomId(liveRoomInfo.getRoomid());
                }
            }


            if (!TextUtils.isEmpty(traceId)) {
                data.setTraceId(traceId);
            }
            if (!TextUtils.isEmpty(status)) {
                data.setStatus(status);
            }


            String mImei = PhoneSystemUtil.getDeviceId(context);
            if (!TextUtils.isEmpty(mImei)) {
                data.setImei(mImei);
            }

            //公网ip
            String internetIp = PhoneSystemUtil.getIPAddress(context);
            if (!TextUtils.isEmpty(internetIp)) {
                data.setInternetIp(internetIp);
            }

            //客户端版本
            String clientVersion = SystemUtil.getVersionName();
            if (!TextUtils.isEmpty(clientVersion)) {
                data.setClientVersion(clientVersion);
            }

            //pcClientType  1android，2ios，3pc

            String activeMacAddress = NetworkUtil.getActiveMacAddress(context);
            if (!TextUtils.isEmpty(activeMacAddress)) {
                data.setPcMac(activeMacAddress);
            }

            data.setPcClientType("1");
            String device = PhoneSystemUtil.getHandSetInfo(context);
            if (!TextUtils.isEmpty(device)) {
                data.setDevice(device);
            }

            // No terminalType is set in this overload before serialization.
            Gson gson = new Gson();
            String pcJson = gson.toJson(data);

            HashMap<String, String> map = PhoneSystemUtil.toHashMap(pcJson);
            LogUtil.d(" liveUpLoadDataInfo ret =" + pcJson);
            liveDataReportPresenter.setExceptionReport(map);
        } catch (Exception e) {
            LogUtil.e("liveUpLoadDataInfo error =" + e.toString());
        }

    }


}
