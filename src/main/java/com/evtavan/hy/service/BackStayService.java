/*
 * Runs as a sticky foreground service that receives MessageEventHold events from other screens on
 * the main thread and turns them into timed network work. That work covers attendance reports, an
 * HTTP heartbeat loop, fetching MQTT settings and then connecting one static MqttAndroidClient,
 * learning-task countdowns that award integral, and small-video watch uploads. Presenters report
 * results to the anonymous view fields, and those views schedule the next step through MyHandler
 * messages or posted runnables. The flags mStartKaoQin and mStartMqttKaoQin gate these loops, and
 * logoutSet clears both flags and all handler work when the user is not logged in. Network type
 * changes are stored in NET_WORK_TYPE and posted as sticky EventBus events.
 */
package com.evtavan.hy.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.api.module.LearnTaskInfo;
import com.evtavan.hy.core.mine.presenter.IntegralLearnPresenter;
import com.evtavan.hy.core.mine.presenter.IntegralReceivePresenter;
import com.evtavan.hy.core.mine.presenter.LearnTaskInfoPresenter;
import com.evtavan.hy.core.mine.view.IntegralLearnView;
import com.evtavan.hy.core.mine.view.IntegralReceiveView;
import com.evtavan.hy.core.mine.view.LearnTaskInfoView;
import com.evtavan.hy.core.play.presenter.GetMqttInfoPresenter;
import com.evtavan.hy.core.play.presenter.HttpInfoPresenter;
import com.evtavan.hy.core.play.presenter.InToLiveRoomPresenter;
import com.evtavan.hy.core.play.presenter.KaoQinUploadPresenter;
import com.evtavan.hy.core.play.view.KaoQinView;
import com.evtavan.hy.core.play.view.MqttInfoView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.model.PublishMessage;
import com.evtavan.hy.polyv.presenter.UploadWatchHeartPresenter;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventHold;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The MQTT client and its topic and id fields are static, so the static publish helpers use
 * whatever connection the most recent init call built.
 */
public class BackStayService extends Service {
    private static final String CHANNEL_ONE_ID = "tz10010";
    private static final CharSequence CHANNEL_ONE_NAME = "畅快说";
    public static final String TAG = "MyMqttService";

    public String HOST = "tcp://mqtt-instance.example:1883";// 服务器地址
    public String USERNAME = "Token|YOUR_ACCESS_KEY_ID|YOUR_INSTANCE_ID"; // 用户名
    public String PASSWORD = "RW|YOUR_TOKEN"; // 密码
    /**
     * CLIENTID is used as the MQTT client id and in the last-will payload, and publishAction
     * embeds it in every outgoing message. The server response replaces it.
     */
    @SuppressLint("MissingPermission")
    public static String CLIENTID = "GID_IM_Dev@@@a1245e5f"; // 客户端id
    /**
     * PUBLISH_TOPIC is read by the static publish method and serves as the last-will topic in
     * init.
     */
    public static String PUBLISH_TOPIC = "GID_IM_Dev_MQTT/testMq4Iot";//发布主题
    /**
     * Only response() publishes to this topic.
     */
    public static String RESPONSE_TOPIC = "message_arrived";// 响应主题
    public static String EXPIRE_TIME = "expire_time";// 到期时间
    private HttpInfoPresenter mHttpInfoPresenter;
    private IntegralReceivePresenter integralReceivePresenter;
    private IntegralLearnPresenter integralLearnPresenter;
    private GetMqttInfoPresenter getMqttInfoPresenter;
    private InToLiveRoomPresenter mInToLiveRoomPresenter;
    private KaoQinUploadPresenter mKaoQinUploadPresenter;
    private LearnTaskInfoPresenter learnTaskInfoPresenter;
    /**
     * This field is null until the first init call. init closes and replaces it, and onDestroy
     * disconnects it but leaves the reference in place.
     */
    private static MqttAndroidClient mqttAndroidClient;
    private String mCourseName;
    private UploadWatchHeartPresenter mUploadWatchHeartPresenter;
    /**
     * Holds the payload of the latest UPLOAD_STUDY_RECORD_FOR_SMALL event. uploadStudyRecord does
     * nothing while it is null, and vodUploadForSmall reads the video, course, class, chapter,
     * play type and realtime values from it.
     */
    public JSONObject smallVidelUploadParams;

    /**
     * publishAction sends only while this is true, and setRoleStudent changes it.
     */
    public static boolean ROLE_STUDENT = true;
    private MqttConnectOptions mMqttConnectOptions;

    /**
     * MyHandler holds the service through a WeakReference, so a queued or delayed message does not
     * keep the service strongly reachable. If the service has been collected, the message is
     * dropped.
     */
    private MyHandler mHandler = new MyHandler(this) ;
    static class MyHandler extends Handler {
        WeakReference<BackStayService> mWeakReference;
        public MyHandler(BackStayService service){
            mWeakReference = new WeakReference<>(service);
        }
        @Override
        public void handleMessage(Message msg) {
            BackStayService service = mWeakReference.get();
            if (service != null) {
                switch (msg.what) {
                    // The video id travels in obj, the progress in arg1 and the total in arg2. A
                    // failed cast leaves vodId null, and the isEmpty check then skips the upload.
                    case MSG_UPLOAD_STUDY_RECORD:
                        String vodId = null;
                        try {
                            vodId = (String) msg.obj;
                        }catch (Exception e){

                        }
                        int totalTime = msg.arg2;
                        int progress = msg.arg1;
                        LogUtil.d(TAG, "handleMessage vodId ="+vodId+"  totalTime ="+totalTime+"  progress ="
                                +progress);
                        if (!TextUtils.isEmpty(vodId)) {
                            // uploadStudyRecord posts the next MSG_UPLOAD_STUDY_RECORD, so each
                            // message handled here continues the upload loop.
                            service.uploadStudyRecord(vodId, progress,totalTime);
                        }
                        break;

                    case MSG_REQUEST_MQTT_INFO:
                        service.requestMqttInfo();
                        break;
                    case MSG_HEARTBEAT:
                        service.requestHeartbeat();
                        break;
                }
            }
        }
    }

    /**
     * mStartKaoQin gates the attendance report loop. mStartMqttKaoQin gates the heartbeat, MQTT
     * info requests, reconnects after failure or loss, and the init call after settings arrive.
     */
    private boolean mStartKaoQin = false;
    private boolean mStartMqttKaoQin = false;

    private String mChapterId;
    private String mRoomId;
    private String mClassId;
    private String mCourseId;
    /**
     * A value of -1 means no small-video start event has been received, and the end event then
     * skips the final upload. Otherwise it holds the start position that the end event
     * extrapolates from.
     */
    private  int smallVideoReportTimeStart = -1;
    /**
     * This is the wall-clock time of the small-video start event. Both the end extrapolation and
     * the realtime value in vodUploadForSmall measure elapsed time from it.
     */
    private long smallVideoCurrentTime = 0;
    private String  smallVideoId = null;
    private int smallVodTotalTime = 0;
    private boolean isVip = false;
    /**
     * Records the time of the last heartbeat success. UPDATELASTTIME compares against it to decide
     * whether the heartbeat loop has stalled.
     */
    private long mLastTime;
    /**
     * A value of 1 allows one immediate retry when the MQTT info request fails. After that retry,
     * failures wait 60 s, and KAO_QIN_REPORT_MQTT resets it to 1.
     */
    int linkCount = 1;
    //6完成每日分享，1完成新手引导
    IntegralReceiveView integralReceiveView = new IntegralReceiveView() {
        // Only a successful response with type "6" or "1" shows a toast, and failures are ignored.
        @Override
        public void Success(boolean isSuccess, String integral,String type) {
            if (!isSuccess){
                return;
            }
            if ("6".equals(type)){
                Utils.showCustomToast(getApplicationContext(), "完成每日分享", integral);
            }else if ("1".equals(type)){
                Utils.showCustomToast(getApplicationContext(), "完成新手引导", integral);
            }
        }

        @Override
        public void Failed(String msg) {

        }
    };

    //任务时间倒计时器
    private CountDownTimer countDownTimer;
    LearnTaskInfoView learnTaskInfoView = new LearnTaskInfoView() {
        @Override
        public void Success(List<LearnTaskInfo> learnTaskInfo,String courseId,String classId,
                            String courseType,String teachingMethod) {

            // A null or empty list starts no new timer, so any countdown already running keeps
            // going.
            if (null != learnTaskInfo && learnTaskInfo.size() > 0) {
                //按照属性从小到大排序
                Collections.sort(learnTaskInfo);
                //根据第一个元素可以直接获取到最小的时间差
                int diffTime = learnTaskInfo.get(0).getDiffTime();
                //表示倒计时的时间，起止时间为learnTaskInfo.get(0).getDiffTime()至0秒，每隔2000毫秒倒计时回调一次
                countDownTimerSet(learnTaskInfo,diffTime,diffTime,courseId,classId,courseType,teachingMethod);
            }

        }

        @Override
        public void Failed(String msg) {

        }
    };

    /**
     * diffTime is the task offset in seconds that onFinish matches against, and duration is the
     * number of seconds this timer waits. The first call passes the same value for both. Any
     * previous timer is cancelled, so only one countdown chain is active at a time. Ticks every 2
     * s only log.
     */
    private void countDownTimerSet(List<LearnTaskInfo> learnTaskInfo,int diffTime,int duration,
                                   String courseId,String classId,String courseType,
                                   String teachingMethod){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration * 1000, 2000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.d("CountDownTimer", "millisUntilFinished : " + millisUntilFinished);
            }
            @Override
            public void onFinish() {
                //选出所有和diffTime相同值的元素对应的id,finishTime,integral
                int temp = 0;
                List<LearnTaskInfo> integralTaskInfo = new ArrayList<LearnTaskInfo>(16);
                // Example: offsets [60, 60, 180] collect both 60 s tasks, and temp becomes 2. The
                // next timer then waits 180 − 60 = 120 s with diffTime 180.
                for (int i = 0; i < learnTaskInfo.size(); i++) {
                    if (diffTime == learnTaskInfo.get(i).getDiffTime()) {
                        LearnTaskInfo task = learnTaskInfo.get(i);
                        // These setters change the task objects inside the shared list, so the
                        // same objects carry course context in later rounds too.
                        task.setTaskId(task.getId());
                        task.setCourseId(courseId);
                        task.setClassId(classId);
                        task.setCourseType(courseType);
                        task.setTeachingMethod(teachingMethod);
                        integralTaskInfo.add(task);
                    } else if (diffTime < learnTaskInfo.get(i).getDiffTime() && temp==0){
                        temp = i;
                    }
                }

                // VIP users only get a toast with the summed integral and the first matched task's
                // finish time; nothing is submitted from this branch. Other users submit the
                // matched tasks, and integralLearnView reports the result.
                if (isVip){
                    int integral = 0;
                    for (int i = 0; i < integralTaskInfo.size(); i++) {
                        int fen = integralTaskInfo.get(i).getIntegral();
                        integral = integral+fen;
                    }
                    // A non-zero sum implies at least one matched task, so get(0) has an element.
                    if (integral != 0){
                        Utils.showCustomToast(getApplicationContext(), String.valueOf(integralTaskInfo.get(0).getFinishTime()), String.valueOf(integral) , "积分，积分在该章节结束后统一发放");
                    }
                }else {
                    //调用提交前端的任务完成情况调用接口
                    integralLearnPresenter.integralLearn(integralTaskInfo);
                }

                if (temp > 0){
                    int nextDiffTime = learnTaskInfo.get(temp).getDiffTime();
                    // The next timer runs only for the gap between the two offsets, because this
                    // timer has already consumed diffTime seconds.
                    int nextDuration = learnTaskInfo.get(temp).getDiffTime() - diffTime;
                    countDownTimerSet(learnTaskInfo,nextDiffTime,nextDuration,courseId,classId,
                            courseType,teachingMethod);
                }
            }

        }.start();
      }
    /**
     * On success, shows the accumulated study minutes and the integral awarded. On failure, shows
     * the server's message as a short toast.
     */
    IntegralLearnView integralLearnView = new IntegralLearnView() {
        @Override
        public void Success(int duration, int integral) {
            Utils.showCustomToast(getApplicationContext(), "累积学习" + duration + "分钟", String.valueOf(integral));
        }

        @Override
        public void Failed(String msg) {
            ToastUtils.showShort(msg);
        }
    };

    MqttInfoView mqttInfoView = new MqttInfoView() {
        @Override
        public void Success(JSONObject jsonObject) {
            // A pending MSG_REQUEST_MQTT_INFO retry is dropped so that one success stops the retry
            // loop. The server values replace the connection fields before init() builds a client
            // from them.
            mHandler.removeMessages(MSG_REQUEST_MQTT_INFO);
            LogUtil.d(TAG, "#### jsonObject received");
            USERNAME = jsonObject.optString("username");
            PASSWORD = jsonObject.optString("password");
            PUBLISH_TOPIC = jsonObject.optString("topic");
            HOST =  "tcp://"+jsonObject.optString("address")+":"+jsonObject.optString("port");
            CLIENTID = jsonObject.optString("clientId");
            EXPIRE_TIME =  jsonObject.optString("expireTime");
            // The connection is built only while an MQTT attendance session is active. Settings
            // that arrive after the session ended are stored but not used.
            if (mStartMqttKaoQin){
                init();
            }

        }

        @Override
        public void Failed() {

            // The first failure retries at once and sets linkCount to 0, so if that retry fails
            // too, it goes to the delayed branch. Later retries run every 60 s through
            // MSG_REQUEST_MQTT_INFO, and requestMqttInfo drops them once the session flag or login
            // state is gone.
            if (linkCount==1){
                requestMqttInfo();
                linkCount =0;
            }else {
                Message message = new Message();
                message.what = MSG_REQUEST_MQTT_INFO;
                mHandler.sendMessageDelayed(message, 60 * 1000);
            }

        }
    };

    /**
     * These codes are the message kinds MyHandler handles. removeMessages with one of them cancels
     * only that kind, while removeCallbacksAndMessages(null) elsewhere clears every kind together
     * with the posted attendance runnables.
     */
    private static final int MSG_UPLOAD_STUDY_RECORD = 0;
    private static final int MSG_REQUEST_MQTT_INFO = 2;
    private static final int MSG_HEARTBEAT = 4;
    MqttInfoView heartbeatView = new MqttInfoView() {
        @Override
        public void Success(JSONObject jsonObject) {
            // Removing the pending heartbeat first keeps a single loop even when several requests
            // overlap. The server's "delay" in seconds sets the next interval, with 60 as the
            // default; for example, a delay of 30 schedules the next request after 30000 ms. The
            // next request checks the flag and login state before sending.
            mHandler.removeMessages(MSG_HEARTBEAT);
            mLastTime = System.currentTimeMillis();
            int describe = 60;
            try {
                describe = jsonObject.optInt("delay", 60);
            }catch (Exception e){
                describe = 60;
            }

            Message message = new Message();
            message.what = MSG_HEARTBEAT;
            mHandler.sendMessageDelayed(message, describe * 1000);
        }

        @Override
        public void Failed() {
            // After a failed heartbeat, the next attempt comes after 60 s.
            Message message = new Message();
            message.what = MSG_HEARTBEAT;
            mHandler.sendMessageDelayed(message, 60 * 1000);
        }
    };

    /**
     * Before creating a new client, the previous static client is disconnected, unregistered and
     * closed. The separate try blocks let the new client be built even if one teardown step
     * throws.
     */
    private void init() {
        String serverURI = HOST; // 服务器地址
        if (mqttAndroidClient != null) {
            try {
                mqttAndroidClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mqttAndroidClient.unregisterResources();
                mqttAndroidClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mqttAndroidClient = new MqttAndroidClient(this, serverURI, CLIENTID);
        mqttAndroidClient.setCallback(mqttCallback);
        mMqttConnectOptions = new MqttConnectOptions();
        boolean doConnect = true;
        mMqttConnectOptions.setCleanSession(true); // 清除缓存
        mMqttConnectOptions.setConnectionTimeout(10); // 设置超时时间，单位：秒
        mMqttConnectOptions.setKeepAliveInterval(20); // 设置心跳包发送间隔，单位：秒
        mMqttConnectOptions.setUserName(USERNAME); // 设置用户名
        mMqttConnectOptions.setPassword(PASSWORD.toCharArray()); // 设置密码
        //last will message
        String message = "{\"terminal_uid\":\"" + CLIENTID + "\"}";
        String topic = PUBLISH_TOPIC;
        Integer qos = 0;
        Boolean retained = true;
        // If setWill throws, no connect is made with these options. The failure listener is called
        // with a null token instead, and it reconnects only while the MQTT session flag is set.
        if ((!message.equals("")) || (!topic.equals(""))) {
            try {
                mMqttConnectOptions.setWill(topic, message.getBytes(), qos.intValue(), retained.booleanValue());
            } catch (Exception e) {
                Log.i(TAG, "Exception Occured", e);
                iMqttActionListener.onFailure(null, e);
                doConnect = false;
            }
        }
        if (doConnect) {
            doClientConnection();
        }
    }

    /**
     * A successful connect only logs. A failed connect retries immediately while the session flag
     * is set, and doClientConnection itself defers the attempt by 10 s when there is no network.
     */
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken arg0) {
            Log.i(TAG, "连接成功 ");
        }
        @Override
        public void onFailure(IMqttToken arg0, Throwable arg1) {
            try {
                if (mStartMqttKaoQin){
                    doClientConnection();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 开启连接：已连接则先断开，网络可用时重新连接。
     */
    private void doClientConnection() {
        // The client is null before the first init, and then nothing happens.
        if (mqttAndroidClient == null ) {
            return;
        }
        try {
            if (mqttAndroidClient.isConnected()) {
                try {
                    mqttAndroidClient.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A connect is attempted only when an active network is reported; otherwise
            // isConnectIsNomarl has already scheduled another attempt.
            if (!mqttAndroidClient.isConnected() && (isConnectIsNomarl())) {
                mqttAndroidClient.connect(mMqttConnectOptions, null, iMqttActionListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            Log.i(TAG, "连接断开 ");
            if (mStartMqttKaoQin){
                doClientConnection();//连接断开，重连
            }
        }

        /**
         * 收到消息监听
         * @param topic
         * @param message
         * @throws Exception
         */
        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            Log.i(TAG, "收到消息： " + new String(message.getPayload()));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken arg0) {

        }
    };

    /**
     * 判断网络是否连接
     */
    private boolean isConnectIsNomarl() {
        // Returning false also posts a retry of doClientConnection after 10 s on the calling
        // thread's Looper. That retry does not check mStartMqttKaoQin, so while offline it repeats
        // every 10 s until a network appears.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i(TAG, "当前网络名称：" + name);
            return true;
        } else {
            Log.i(TAG, "没有可用网络");
            /*没有可用网络的时候，延迟10秒再尝试重连*/
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doClientConnection();
                }
            }, 10000);
            return false;
        }
    }

    /**
     * This is a no-op before init. Otherwise it sends a QoS 0, non-retained message on
     * PUBLISH_TOPIC; if publish throws, the exception is printed and the message is dropped.
     */
    public static void publish(String msg) {
        LogUtils.d("publishMessage", msg);
        if (mqttAndroidClient == null) {
            return;
        }
        String topic = PUBLISH_TOPIC;
        Integer qos = 0;
        Boolean retained = false;
        try {
            mqttAndroidClient.publish(topic, msg.getBytes(), qos.intValue(), retained.booleanValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This sends only for the student role, wrapping the action and CLIENTID in a PublishMessage
     * and serialising it with Gson.
     */
    public static void publishAction(String action) {
        if (!ROLE_STUDENT) {
            return;
        }
        PublishMessage msgMqtt = new PublishMessage(action, CLIENTID);
        String msgJson = new Gson().toJson(msgMqtt);
        BackStayService.publish(msgJson);
    }

    /**
     * Same as the single-argument form, but it also wraps data in a PublishMessage.DataBean.
     */
    public static void publishAction(String action,String data) {
        if (!ROLE_STUDENT) {
            return;
        }
        PublishMessage msgMqtt = new PublishMessage(action, CLIENTID, new PublishMessage.DataBean(data));
        String msgJson = new Gson().toJson(msgMqtt);
        BackStayService.publish(msgJson);
    }

    public static void setRoleStudent(boolean roleStudent) {
        ROLE_STUDENT = roleStudent;
    }

    /**
     * This instance method uses the shared static client. It publishes QoS 0 and non-retained on
     * RESPONSE_TOPIC, and does nothing before init.
     */
    public void response(String message) {
        String topic = RESPONSE_TOPIC;
        Integer qos = 0;
        Boolean retained = false;
        try {
            if (mqttAndroidClient != null) {
                mqttAndroidClient.publish(topic, message.getBytes(), qos.intValue(), retained.booleanValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts attendance failures in a row; a success resets it to 0. After five retries, the next
     * failure returns without scheduling anything.
     */
    private int mTryTimes = 0;
    private  KaoQinView kaoQinView = new KaoQinView() {
        @Override
        public void kaoQinReportSuccess(int interval) {
            mTryTimes = 0;
            // The server interval is in minutes; for example, 2 gives 120000 ms until the next
            // report. The posted runnable is cancelled by any removeCallbacksAndMessages(null)
            // call on mHandler.
            long millis = interval * 60 * 1000;
            if (mStartKaoQin) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mKaoQinUploadPresenter.recordKaoQin(mCourseId, mClassId, mCourseName);
                    }
                }, millis);
            }
        }

        @Override
        public void kaoQinReportFailed() {
            if (mTryTimes>=5){
                return;
            }
            mTryTimes++;
            if (mStartKaoQin) {
                // A retry after 5 s happens only while attendance is active and both the course
                // and class ids are present.
                if (!TextUtils.isEmpty(mCourseId) && !TextUtils.isEmpty(mClassId)) {
                    long millis = 5 * 1000;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mKaoQinUploadPresenter.recordKaoQin(mCourseId, mClassId, mCourseName);
                        }
                    }, millis);

                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG,"### BackStayService onCreate");
        // Presenters are created before registering on EventBus, because event handlers call them.
        initPresenter();
        EventBus.getDefault().register(this);
        NotificationManager notificationManager = (NotificationManager) LiveApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, a notification channel is created and the service enters the
        // foreground with an empty notification on id 1. onStartCommand repeats this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID).build();
            startForeground(1, notification);
        }

        // Connectivity is observed on an io thread and delivered on the main thread. Type names
        // NONE, MOBILE and WIFI set NET_WORK_TYPE to 0, 1 and 2 and post a matching sticky event;
        // any other type changes nothing.
        networkDisposable = ReactiveNetwork
                .observeNetworkConnectivity(LiveApplication.getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) throws Exception {
                        connectivity.getState();
                        String name = connectivity.getTypeName();
                        switch (name) {
                            //先判断有没有可用的网络
                            case "NONE":
                                LogUtil.d(TAG,"####  NONE");
                                NET_WORK_TYPE = 0;
                                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.NET_CHANGE_TO_NONE));
                                break;
                            case "MOBILE":
                                NET_WORK_TYPE = 1;
                                LogUtil.d(TAG,"####  MOBILE");
                                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.NET_CHANGE_TO_4G));
                                break;
                            case "WIFI":
                                NET_WORK_TYPE = 2;
                                LogUtil.d(TAG,"####  WIFI");
                                EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.NET_CHANGE_TO_WIFI));
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Stays -1 until the first connectivity emission.
     */
    public static int NET_WORK_TYPE = -1;
    //网络状态观察者
    private Disposable networkDisposable;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.w(TAG, "onStartCommand MyService:" + this);
        NotificationManager notificationManager = (NotificationManager) LiveApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID).build();
            startForeground(1, notification);
        }
        return START_STICKY;

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG,"### BackStayService onDestroy");
        EventBus.getDefault().unregister(this);
        if (networkDisposable != null && !networkDisposable.isDisposed()) {
            networkDisposable.dispose();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().removeAllStickyEvents();
        stopForeground(true);
        try {
            if (mqttAndroidClient!=null) {
                mqttAndroidClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Each presenter is paired with the view field that handles its results. The live-room and
     * watch-heartbeat presenters get no view here.
     */
    private void initPresenter() {
        mInToLiveRoomPresenter = new InToLiveRoomPresenter(this);
        mKaoQinUploadPresenter = new KaoQinUploadPresenter(this);
        mKaoQinUploadPresenter.attachView(kaoQinView);
        getMqttInfoPresenter = new GetMqttInfoPresenter(this);
        getMqttInfoPresenter.attachView(mqttInfoView);
        mHttpInfoPresenter = new HttpInfoPresenter(this);
        mHttpInfoPresenter.attachView(heartbeatView);
        learnTaskInfoPresenter = new LearnTaskInfoPresenter(this);
        learnTaskInfoPresenter.attachView(learnTaskInfoView);
        integralReceivePresenter = new IntegralReceivePresenter(this);
        integralReceivePresenter.attachView(integralReceiveView);
        integralLearnPresenter = new IntegralLearnPresenter(this);
        integralLearnPresenter.attachView(integralLearnView);
        mUploadWatchHeartPresenter = new UploadWatchHeartPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onMessageReceive(MessageEventHold event) {
        if (event == null) {
            return;
        }
        if (event.mInfoHold != null) {
            LogUtil.d(TAG,"#### onMessageReceive event ="+event.mInfoHold.toString());
        }
        JSONObject mInfoHold = event.getmInfoHold();

        if (event.type == EventConstant.EXIST_LIVE_ROOM) {
            if (mInfoHold!=null) {
                String roomId = mInfoHold.optString("roomId");
                boolean is_rtc = mInfoHold.optBoolean("is_rtc");
                // Attendance stops only when the room being left is the one it was started for.
                // The MQTT session flag is cleared and the client disconnected regardless of which
                // room it is.
                if (mStartKaoQin) {
                    if (!TextUtils.isEmpty(mRoomId) && mRoomId.equals(roomId)) {
                        mStartKaoQin = false;
                        // This clears every pending handler item: attendance runnables, heartbeat,
                        // MQTT info retries and small-video uploads.
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
                try {
                    mStartMqttKaoQin = false;
                    if (mqttAndroidClient!=null) {
                        mqttAndroidClient.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int isRtc = 0;
                if (is_rtc){
                    isRtc = 1;
                }
                // The leave request passes is_rtc as 1 or 0.
                mInToLiveRoomPresenter.outOfLiveRoom(roomId,isRtc);
            }

        } else if (event.type == EventConstant.KAO_QIN_REPORT) {
            // Stores the course context and sends the first attendance report now; kaoQinView
            // schedules the rest.
            mClassId = mInfoHold.optString("classId");
            mCourseId = mInfoHold.optString("courseId");
            mRoomId = mInfoHold.optString("roomId");
            mChapterId = mInfoHold.optString("chapterId");
            mCourseName = mInfoHold.optString("courseName");
            mStartKaoQin = true;
            mKaoQinUploadPresenter.recordKaoQin(mCourseId, mClassId, mCourseName);
        }else if (event.type == EventConstant.KAO_QIN_REPORT_MQTT) {
            mClassId = mInfoHold.optString("classId");
            mCourseId = mInfoHold.optString("courseId");
            mRoomId = mInfoHold.optString("roomId");
            mChapterId = mInfoHold.optString("chapterId");
            mCourseName = mInfoHold.optString("courseName");
            isVip = mInfoHold.optBoolean("isVip");
            LogUtil.d(TAG,"  #### KAO_QIN_REPORT_MQTT isVip ="+isVip);
            // The flag must be set before the two requests, because both return without sending
            // when it is false. Resetting linkCount restores the one immediate MQTT info retry.
            mStartMqttKaoQin = true;
            linkCount = 1;
            requestHeartbeat();
            requestMqttInfo();
            String type = mInfoHold.optString("courseType");
            // The type "8010" is passed through as given, and the result reaches
            // learnTaskInfoView, which restarts the countdown.
            learnTaskInfoPresenter.getLearnTaskInfo(mCourseId,type,"8010",mClassId);
        }else if (event.type == EventConstant.VIDEO_START) {
            mClassId = mInfoHold.optString("classId");
            mCourseId = mInfoHold.optString("courseId");
            mRoomId = mInfoHold.optString("roomId");
            mCourseName = mInfoHold.optString("courseName");
            isVip = mInfoHold.optBoolean("isVip");

            //刷新倒计时
            mHandler.removeCallbacksAndMessages(null);
            //获取都该视频的任务列表
            String type = mInfoHold.optString("courseType");
            learnTaskInfoPresenter.getLearnTaskInfo(mCourseId,type ,"8010",mClassId);
        } else if (event.type == EventConstant.KAO_QIN_REPORT_END) {
            // Attendance stops and every pending handler item and the task countdown are
            // cancelled. The MQTT session flag and connection are left as they are.
            mStartKaoQin = false;
            mHandler.removeCallbacksAndMessages(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

        } else if (event.type == EventConstant.NO_VIDEO_END) {
            // Closes the floating window and stops the task countdown.
            UIUtils.destroyFloatWindow();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

        } else if (event.type == EventConstant.UPLOAD_STUDY_RECORD_FOR_SMALL) {
            if (event.mInfoHold == null){
                return;
            }
            // The payload and start time are stored for later uploads, and an immediate
            // MSG_UPLOAD_STUDY_RECORD starts the upload loop in uploadStudyRecord.
            smallVidelUploadParams = event.mInfoHold;
            LogUtil.d(TAG,"########### UPLOAD_STUDY_RECORD_FOR_SMALL ="+event.mInfoHold.toString());
            smallVideoReportTimeStart = event.mInfoHold.optInt("duration");
            smallVideoId = event.mInfoHold.optString("videoId");
            smallVodTotalTime = event.mInfoHold.optInt("totalTime");
            smallVideoCurrentTime = System.currentTimeMillis();
            Message message = new Message();
            message.what = MSG_UPLOAD_STUDY_RECORD;
            message.obj = event.mInfoHold.optString("videoId");
            message.arg1 = event.mInfoHold.optInt("duration");
            message.arg2 = event.mInfoHold.optInt("totalTime");
            mHandler.sendMessage(message);

        } else if (event.type == EventConstant.UPLOAD_STUDY_RECORD_FOR_SMALL_END) {
            LogUtil.d(TAG,"########### UPLOAD_STUDY_RECORD_FOR_SMALL_END =");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Stops the loop, then sends one final upload whose progress is extrapolated from
            // elapsed time. Example: start 30000, elapsed 12000 and total 40000 give 42000, which
            // is capped to 40000. It is skipped if no start was seen or if the total is 1000 or
            // less.
            mHandler.removeMessages(MSG_UPLOAD_STUDY_RECORD);
            if (smallVideoReportTimeStart!=-1){
                if (smallVodTotalTime>1000) {
                    long time = System.currentTimeMillis() - smallVideoCurrentTime;
                    int newProgress = smallVideoReportTimeStart + (int)time;
                    newProgress = newProgress > smallVodTotalTime?smallVodTotalTime:newProgress;
                    vodUploadForSmall(newProgress);
                    LogUtil.d(TAG,"########### UPLOAD_STUDY_RECORD_FOR_SMALL_END " +" smallVideoId="+smallVideoId+" newProgress ="+newProgress);
                }
            }

        } else if (event.type == EventConstant.INTEGRAL_RECEIVE) {
            // Asks the server to grant the daily-share integral, type "6"; integralReceiveView
            // shows the toast.
            integralReceivePresenter.receive("6");
        }else if (event.type == EventConstant.UPDATELASTTIME) {
            // The time is read with optLong, so a missing key gives 0 and no restart happens.
            long currentTime = mInfoHold.optLong("time");
            // Restarts the heartbeat loop when the caller's time is more than 90 s past the last
            // successful response. Example: last 1,000,000 and time 1,095,000 differ by 95,000 ms,
            // so it restarts. The flag is set here because requestHeartbeat sends nothing without
            // it.
            if ((currentTime-90000)>mLastTime){
                mStartMqttKaoQin = true;
                requestHeartbeat();
            }
        }else if (event.type == EventConstant.INTEGRAL_NEW) {
            // Asks for the new-user-guide integral, type "1".
            integralReceivePresenter.receive("1");
        }
        else if (event.type == EventConstant.UPLOAD_STUDY_RECORD_ONCE) {
            if (event.mInfoHold == null){
                return;
            }
            // Cancels the periodic upload loop and sends a single upload using the payload's own
            // duration and realtime values.
            mHandler.removeMessages(MSG_UPLOAD_STUDY_RECORD);
            LogUtil.d(TAG,"########### UPLOAD_STUDY_RECORD_ONCE ="+event.mInfoHold.toString());
            mUploadWatchHeartPresenter.uploadWatchHeart(event.mInfoHold.optString("videoId")
                    ,event.mInfoHold.optInt("duration")
                    ,event.mInfoHold.optString("courseId")
                    ,event.mInfoHold.optString("classId")
                    ,event.mInfoHold.optString("chapterId")
                    ,event.mInfoHold.optString("playType")
                    ,event.mInfoHold.optInt("realtime"));
        }
    }


    /**
     * Heartbeat request; a response schedules the next one through MSG_HEARTBEAT.
     */
    private void requestHeartbeat(){
        // The login check runs first so a logged-out user ends all loops. The response goes to
        // heartbeatView, which schedules the next call.
        if (logoutSet()){
            return;
        }
        if (mStartMqttKaoQin) {
            mHttpInfoPresenter.recordHttp(isVip,mCourseId, mClassId);
        }

    }

    /**
     * It is gated the same way as the heartbeat; the response goes to mqttInfoView, which either
     * connects or schedules a retry.
     */
    private void requestMqttInfo(){
        if (logoutSet()){
            return;
        }
        if (mStartMqttKaoQin){
            getMqttInfoPresenter.recordMqtt(isVip,mCourseId,mClassId,mChapterId,mRoomId);
        }

    }

    /**
     * When not logged in, it reports the condition through LiveErrorUpload, stops both loops and
     * clears all handler work, and returns true so the caller sends nothing. The task countdown
     * and MQTT connection are not touched.
     */
    private boolean logoutSet(){
        if (!SPUtils.getIsLogin()) {
            LiveErrorUpload.TZStuHttpLink("0",mCourseId,mClassId,"","用户未登录",this);
            mStartKaoQin = false;
            mHandler.removeCallbacksAndMessages(null);
            mStartMqttKaoQin = false;
            return true;
        }
        return  false;
    }

    private void vodUploadForSmall(int progress) {
        // The realtime value is measured from the start event, not from the previous upload. Under
        // 10 s, whole seconds are added to the payload's realtime; for example, realtime 5 with
        // 7400 ms elapsed gives 12. At 10 s or more it is 60.
        int time = (int) (System.currentTimeMillis() - smallVideoCurrentTime);
        int realTime = smallVidelUploadParams.optInt("realtime");
        if (time < 10 * 1000){
            realTime = realTime + time/1000;
        }else {
            realTime = 60;
        }
        LogUtil.d(TAG,"##### realTime ="+realTime);
        mUploadWatchHeartPresenter.uploadWatchHeart(smallVidelUploadParams.optString("videoId")
                ,progress
                ,smallVidelUploadParams.optString("courseId")
                ,smallVidelUploadParams.optString("classId")
                ,smallVidelUploadParams.optString("chapterId")
                ,smallVidelUploadParams.optString("playType")
                ,realTime);
    }



    /**
     * Uploads a watch heartbeat now, then repeats every 60 s with progress assumed to advance by
     * 60000 ms per step, not measured from the player. Once the next step would reach totalTime, a
     * single final upload at totalTime is posted after the remaining milliseconds. Example:
     * progress 0 and total 150000 give uploads at 0, 60000 and 120000, then one at 150000 after
     * 30000 ms. The final upload is a Runnable sent as an MSG_UPLOAD_STUDY_RECORD message, so
     * removeMessages(MSG_UPLOAD_STUDY_RECORD) cancels it too.
     */
    public void uploadStudyRecord(String vodId,int progress,int totalTime) {
        // A null value means no small-video start event has arrived, so there is nothing to upload
        // with.
        if (smallVidelUploadParams == null) {
            return;
        }
        vodUploadForSmall(progress);
        int go = 60000 + progress;
        if (go >= totalTime) {
            Message last = Message.obtain(mHandler, new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG,"#### 最后上报时间点");
                    vodUploadForSmall(totalTime);
                }
            });
            last.what = MSG_UPLOAD_STUDY_RECORD;
            mHandler.sendMessageDelayed(last, totalTime-progress);
        } else {
            Message message = new Message();
            message.what = MSG_UPLOAD_STUDY_RECORD;
            message.obj = vodId;
            message.arg1 = go;
            message.arg2 = totalTime;
            mHandler.sendMessageDelayed(message, 60000);
        }

    }

}
