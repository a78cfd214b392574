/*
 * Sends fire-and-forget analytics events about the evaluation prompt and dialog, one numeric
 * courseEvent per action. Live sessions use codes 1 to 3 and the non-live counterparts use 4 to 6,
 * covering display, entering the evaluation and completing it.
 */
package com.evtavan.hy.player.chatroom.widget;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VideoEventReporter {

    /**
     * Skips the request when courseId is null. Every callback is empty, so replies and failures
     * are ignored and callers get no result.
     */
    private static void eventInternal(String courseId,int courseEvent) {
        if (courseId==null) {
            return;
        }
        final Map<String, String> params = new HashMap<>(16);
        params.put("courseId", courseId);
        params.put("courseEvent", String.valueOf(courseEvent));
        ApiHelper.eventVideoEvalution(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse baseResponse) {
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
            }

            @Override
            public void onOtherStatus(String errorCode, BaseResponse baseResponse) {
            }
        });
    }

    public static void liveDisplay(String courseId) {
        eventInternal(courseId, 1);
    }

    public static void eventDisplay(String courseId) {
        eventInternal(courseId, 4);
    }

    public static void liveClickEnterEvalution(String courseId) {
        eventInternal(courseId, 2);
    }

    public static void eventClickEnterEvalution(String courseId) {
        eventInternal(courseId, 5);
    }

    public static void liveEvaluted(String courseId) {
        eventInternal(courseId, 3);
    }

    public static void eventEvaluted(String courseId) {
        eventInternal(courseId, 6);
    }
}
