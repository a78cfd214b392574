/*
 * Implements the IM library's upload listener by forwarding page and click events to
 * TanZhouAppDataAPI.trackEvent. Every call passes true as the last argument and uses the
 * application context captured in the constructor. Several methods send a fixed page name, such as
 * SessionActivity or ImBookingCourseDialog, in place of a caller-supplied eventName. onUpload only
 * prints the JSON to standard output. onToLivingFromLib opens a live room through ToLivingUtils,
 * using the context passed in by the caller.
 */
package com.evtavan.hy.util;

import android.content.Context;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.util.LibUploadListerner;

import java.util.Map;

/**
 * 功能描述：im相关数据上报
 */
public class LibUploadImp implements LibUploadListerner {

    private Context mContext;

    /**
     * The context is read once here and reused by every tracking method.
     */
    public LibUploadImp() {
        this.mContext = LiveApplication.getApplication();
    }


    @Override
    public void onUpload(JsonObject data) {
        System.out.println("#### onUpload ="+data.toString());
    }

    @Override
    public void sesstionPageUpload(boolean flag, Map<String, Object> eventData, String eventId ) {
        // When flag is false, nothing is reported. imPrivateChatPageUpload behaves the same way.
        if(flag){
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SessionActivity",eventId,eventData,true);
        }
    }

    @Override
    public void imGroupChatPageUpload(boolean flag, Map<String, Object> eventData, String eventName,String eventId ) {
        // A true flag reports trackEvent type CLICK and a false flag reports type BANNER. The methods below
        // use the same mapping.
        if(flag){
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, eventName,eventId,eventData,true);
        }else{
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, eventName,eventId,eventData,true);
        }
    }

    @Override
    public void imPrivateChatPageUpload(boolean flag, Map<String, Object> eventData, String eventId) {
        if(flag){
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "P2PMessageActivity",eventId,eventData,true);
        }
    }

    @Override
    public void imGroupMembersPageUpload(boolean flag, Map<String, Object> eventData, String eventId) {
        if(flag){
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "ImGroupMembersActivity",eventId,eventData,true);
        }else{
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "ImGroupMembersActivity",eventId,eventData,true);
        }
    }

    @Override
    public void imClickBookingCourseUpload(boolean flag, Map<String, Object> eventData, String eventName, String eventId) {
        // flag is ignored here, so this always reports type CLICK.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, eventName,eventId,eventData,true);
    }

    /**
     * The eventName parameter is ignored; the page name is fixed to ImBookingCourseButton.
     */
    @Override
    public void imBookingCoursePageUpload(boolean flag, Map<String, Object> eventData,String eventName, String eventId) {
        if(flag){
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "ImBookingCourseButton",eventId,eventData,true);
        }else{
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "ImBookingCourseButton",eventId,eventData,true);
        }
    }


    /**
     * The eventName parameter is ignored; the page name is fixed to ImBookingCourseDialog.
     */
    @Override
    public void imBookingCoursePageViewUpload(boolean flag, Map<String, Object> eventData, String eventName, String eventId) {
        if(flag){
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "ImBookingCourseDialog",eventId,eventData,true);
        }else{
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "ImBookingCourseDialog",eventId,eventData,true);
        }
    }

    @Override
    public void onPageBackToFront(Map<String, Object> eventData, String eventName, String eventId) {
        // Always reports type BANNER, with no flag.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, eventName,eventId,eventData,true);
    }

    /**
     * Unlike the tracking methods, this uses the caller's context rather than mContext, and it
     * passes null as the second argument to toLivingRoom.
     */
    @Override
    public void onToLivingFromLib(Context context, String roomId) {
        ToLivingUtils live = new ToLivingUtils(context);
        live.toLivingRoom(roomId, null);
    }
}
