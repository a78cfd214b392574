/*
 * Queues analytics events onto a low-priority background HandlerThread and posts each one as a
 * JSON body to the collection endpoint. getInstance keeps one instance per application context,
 * and each instance owns a Worker whose handler runs sendData on that thread. enqueueEventMessage
 * wraps the event in a FLUSH_QUEUE message. It then chooses immediate delivery or a delayed,
 * de-duplicated one from the minimum interval held by TanZhouAppDataAPI, so that API must be
 * configured first.
 */
package com.evtavan.hy.util.analysis;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.analysis.util.NetworkUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class AnalyticMessages {
    /**
     * The only what value the handler acts on; any other value is logged and ignored.
     */
    private static final int FLUSH_QUEUE = 3;
    private final Context mContext;
    private final Worker mWorker;
    /**
     * Keyed by application context, so all activities of one app share a single instance and its
     * one worker thread; access is guarded by synchronizing on the map itself.
     */
    private static final Map<Context, AnalyticMessages> S_INSTANCES = new HashMap<>();
    private String TAG = "TanZhouAppDataAPI";

    private AnalyticMessages(Context context) {
        mContext = context;
        mWorker = new Worker();
    }

    /**
     * The lookup uses the application context rather than the caller's, so the static map holds
     * the app-wide context; the first caller creates the instance and starts its worker thread.
     */
    public static AnalyticMessages getInstance(Context messageContext) {
        synchronized (S_INSTANCES) {
            Context appContext = messageContext.getApplicationContext();
            AnalyticMessages ret;
            if (!S_INSTANCES.containsKey(appContext)) {
                ret = new AnalyticMessages(appContext);
                S_INSTANCES.put(appContext, ret);
            } else {
                ret = S_INSTANCES.get(appContext);
            }
            return ret;
        }
    }

    /**
     * With an interval of 0 or less the message is posted at once. Otherwise it is delayed by that
     * many milliseconds. Each message carries its own event; only the same event still pending is
     * not queued again.
     */
    void enqueueEventMessage(JSONObject message) {
        try {
            Message saveMessage = Message.obtain();
            saveMessage.what = FLUSH_QUEUE;
            saveMessage.obj = message;
            // The interval is read on every call from TanZhouAppDataAPI's shared options; if those
            // options were never set this throws, the catch prints it and the event is dropped.
            // Example: 5000 gives a 5 s delay, during which enqueuing the same JSONObject again is
            // skipped, while a different object with equal content is still queued.
            int delayTime = TanZhouAppDataAPI.sharedInstance(mContext).getMinIntervalTime();
            if (delayTime <= 0) {
                mWorker.runMessage(saveMessage);
            } else {
                mWorker.runMessageOnce(saveMessage, delayTime);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    private void sendData(Message msg) {
        try {
            // Offline events are discarded here, not kept for a later attempt.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                return;
            }
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("terminalType", "2");
            if (!TextUtils.isEmpty(SPUtils.getToken())) {
                paramMap.put("token", SPUtils.getToken());
            }
            // Final so the callback can log the exact body that was posted.
            final String json = ((JSONObject) msg.obj).toString();
            String url = Constant.collectData;
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(json)
                    .headers(ApiBase.getNormalHeader())
                    .build()
                    .execute(new StringCallback() {
                        // The callbacks only log; a failed post is not retried and the event is
                        // lost.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "collectData onError =" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject resultObj = new JSONObject(response);
                                Log.d(TAG, resultObj.optString("status") + "----" + json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Owns the background thread and its handler; every send takes mHandlerLock, so the
     * pending-message check and the queuing happen one call at a time.
     */
    private class Worker {
        private final Object mHandlerLock = new Object();
        private Handler mHandler;

        Worker() {
            // Minimum priority keeps posting from competing with UI work; getLooper blocks until
            // the started thread has its looper ready, so mHandler is set before the constructor
            // returns.
            HandlerThread thread =
                    new HandlerThread("com.evtavan.hy.util.analysis.AnalyticMessages.Worker", Thread.MIN_PRIORITY);
            thread.start();
            mHandler = new AnalyticsMessageHandler(thread.getLooper());
        }

        void runMessage(Message msg) {
            synchronized (mHandlerLock) {
                if (mHandler == null) {
                    Log.i(TAG, "mHandler == null: " + msg.what);
                } else {
                    mHandler.sendMessage(msg);
                }
            }
        }

        void runMessageOnce(Message msg, long delay) {
            synchronized (mHandlerLock) {
                if (mHandler == null) {
                    Log.i(TAG, "mHandler == null: " + msg.what);
                } else {
                    // hasMessages matches a pending message with this what and this same event
                    // object, including one queued through runMessage.
                    if (mHandler.hasMessages(msg.what, msg.obj)) {
                        return;
                    }
                    mHandler.sendMessageDelayed(msg, delay);
                }
            }
        }

        private class AnalyticsMessageHandler extends Handler {
            AnalyticsMessageHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                // Catching here keeps one failing event from ending the looper thread, which would
                // stop every later send.
                try {
                    if (msg.what == FLUSH_QUEUE) {
                        sendData(msg);
                    } else {
                        Log.i(TAG, "msg.what类型错误: " + msg);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
