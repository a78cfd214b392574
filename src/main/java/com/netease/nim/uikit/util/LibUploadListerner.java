package com.netease.nim.uikit.util;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Reports IM page events to the app's analytics; the app registers its implementation in
 * LibUploadUtils.
 */
public interface LibUploadListerner {
    void onUpload(JsonObject data);

    void sesstionPageUpload(boolean flag, Map<String, Object> eventData, String eventId);

    void imGroupChatPageUpload(boolean flag, Map<String, Object> eventData, String eventName, String eventId);

    void imPrivateChatPageUpload(boolean flag, Map<String, Object> eventData, String eventId);

    void imGroupMembersPageUpload(boolean flag, Map<String, Object> eventData, String eventId);

    void imClickBookingCourseUpload(boolean flag, Map<String, Object> eventData, String eventName, String eventId);

    void imBookingCoursePageUpload(boolean flag, Map<String, Object> eventData, String eventName, String eventId);

    void imBookingCoursePageViewUpload(boolean flag, Map<String, Object> eventData, String eventName, String eventId);

    void onPageBackToFront(Map<String, Object> eventData, String eventName, String eventId);

    void onToLivingFromLib(Context context, String roomId);
}
