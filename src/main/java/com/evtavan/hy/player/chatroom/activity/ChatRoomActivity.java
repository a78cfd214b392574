/*
 * Runs a live classroom screen that joins a chat room through the messaging SDK and hosts a player
 * fragment and a message fragment. onCreate starts three requests in parallel. The room-config
 * request, on success, stores limits, registers status and kick-out observers and enters the chat
 * room. The playback-signature request, on success, hands keys to the player fragment. A third
 * lookup stores its result through setYaoKeTeachersId. A successful entry reads mute flags, saves
 * function switches into preferences and initializes the message fragment. Leaving goes through
 * logoutChatRoom and clearChatRoom, which either move playback into a floating window or report
 * the exit, stop the player and finish.
 */
package com.evtavan.hy.player.chatroom.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.api.response.GetLivingUrlResponse;
import com.evtavan.hy.api.response.LivePushTeacherImInfoResponse;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.core.live.presenter.LiveRoomInfoPresenter;
import com.evtavan.hy.core.live.view.LiveRoomInfoView;
import com.evtavan.hy.core.play.presenter.GetRtcPlaySignPresenter;
import com.evtavan.hy.core.play.presenter.RecallInfoPresenter;
import com.evtavan.hy.core.play.view.GetRtcPlaySignView;
import com.evtavan.hy.core.play.view.RecallInfoView;
import com.evtavan.hy.core.userstudy.presenter.UserStudyRecordPresenter;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.FloatWindow.PermissionListener;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.player.chatroom.fragment.ChatRoomMessageFragment;
import com.evtavan.hy.player.chatroom.fragment.ChatRoomPlayerFragment;
import com.evtavan.hy.player.chatroom.helper.ChatRoomMemberCache;
import com.evtavan.hy.player.chatroom.widget.UserEvalutionUtils;
import com.evtavan.hy.service.BackStayService;
import com.evtavan.hy.util.CommadUtils;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.FloatWindowUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker2;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.RecallInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventHold;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomActivity extends UI implements View.OnClickListener{

    /**
     * Keys for the intent extras written by start and startTask and read back in onCreate. MUTE is
     * read but neither start method writes it, so isMute begins false until the chat room result
     * arrives.
     */
    private static final String INTER_ROOM = "interRoom";
    private static final String ISPLAY = "isPlay";
    private static final String TITLE = "title";
    private static final String COVER = "cover";
    private static final String MUTE = "mute";
    private static final String VIP = "VIP";
    private static final String NEXT_LIVE_TIME = "next_live_time";

    private static final String TAG = ChatRoomActivity.class.getSimpleName();
    /**
     * Static, so code outside this activity can reach the content layout. onDestroy clears it only
     * while it still points at this instance's own content view.
     */
    public static RelativeLayout mLLayout;

    // container
    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    // data
    public LiveRoomInfo interRoom;
    public String roomId;
    public boolean isVip;
    private boolean isLive;
    private String title;
    private String cover;
    private ChatRoomInfo roomInfo;
    private boolean hasEnterSuccess = false; // 进入聊天室是否成功
    private boolean enterImFinished = false;//im的返回
    private boolean isMute;//是否被全员禁言
    private boolean mOneMuted;//自己是否被禁言
    private ChatRoomPlayerFragment fragment;
    private ChatRoomMessageFragment messageFragment;
    private RecallInfo mInfo;
    /**
     * Counts entry failures whose code is neither 13003 nor 404. Because the check is a
     * post-increment compared with 0, only the first such failure starts a retry.
     */
    private int isFirst = 0;
    private DialogMaker2 mDialogMaker;
    private boolean hasEnterTimSuccess = false;
    private int mLoginTimTimes = 0;
    private CommadUtils commadUtils;
    private LiveRoomInfoPresenter mLiveRoomInfoPresenter;
    private boolean mIsFloat;
    private int liveId;
    private GetLivingUrlResponse.DataBean mLivingUrlBean;

    private String mNextStartTime;
    private long lastOneTime = 0L;

    private RelativeLayout mRlMessageTip;
    private TextView mTvTip;
    public static String[] permissionsREAD = {
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Only warns and never blocks. A music-stream volume of 0 or 1 shows a mute hint. On API 23
     * and above, a missing RECORD_AUDIO grant shows a microphone hint.
     */
    private void audioIsOK(){
        AudioManager  audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        int currentRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if(currentRingVolume<2){
            UIUtils.showToast("您当前处于静音状态,请调整手机音量",Toast.LENGTH_LONG);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                UIUtils.showToast("您当前没有开启麦克风权限，请在手机设置中允许麦克风/录音权限", Toast.LENGTH_LONG);
            }
        }

    }


    /**
     * Both launchers pack the same extras plus the room object as a Serializable. This one uses
     * FLAG_ACTIVITY_CLEAR_TOP and also carries the next live time.
     */
    public static void start(Context context, LiveRoomInfo interRoom, boolean isPlaying, String title, String cover, boolean mIsVip, String nextLiveTime) {
        Intent intent = new Intent();
        intent.setClass(context, ChatRoomActivity.class);
        intent.putExtra(ISPLAY, isPlaying);
        intent.putExtra(TITLE, title);
        intent.putExtra(COVER, cover);
        intent.putExtra(VIP, mIsVip);
        intent.putExtra(NEXT_LIVE_TIME, nextLiveTime);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTER_ROOM, interRoom);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    /**
     * Marks the room as coming back from the small player before it is serialized. onCreate
     * therefore re-fetches live room info, and saveState ignores the IM-side switch value.
     * NEW_TASK allows launching from a context that is not an activity.
     */
    public static void startTask(Context context, LiveRoomInfo interRoom, boolean isPlaying, String title, String cover, boolean mIsVip) {
        Intent intent = new Intent();
        intent.setClass(context, ChatRoomActivity.class);
        intent.putExtra(ISPLAY, isPlaying);
        intent.putExtra(TITLE, title);
        intent.putExtra(COVER, cover);
        intent.putExtra(VIP, mIsVip);
        Bundle bundle = new Bundle();
        interRoom.setFromSmallPlay(true);
        bundle.putSerializable(INTER_ROOM, interRoom);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //切换当前View为message界面
    @Override
    public void onClick(View v) {
        // Clicking the unread tip toggles the screen mode as the rotate button would, hides the
        // tip, and posts a sticky event so the list below switches to the message page. The event
        // is sent only once the message fragment is attached.
        if (fragment != null)
            fragment.onClickSwitchScreen();//相当于点击右下角横竖屏幕切换
        setTipVisibility(false,0);
        //告知直播间底下的列表显示message界面当前View
        if (messageFragment != null && messageFragment.isAdded())
            EventBus.getDefault().postSticky(new MessageEvent("0", EventConstant.CHAT_SILIAO));
    }

    /**
     * The text is rewritten on every call, even when hiding. A count of 3 gives "老师给你发了3条消息".
     */
    public void setTipVisibility(boolean  isShown, int count){
        mTvTip.setVisibility(isShown ? View.VISIBLE : View.GONE);
        mTvTip.setText("老师给你发了"+count+"条消息");
    }



    /**
     * 显示课程评价弹窗
     */
    public void showVideoEvalution(String courseTitle, VideoEvalutionResponse.DataBean data){
        // Nothing is shown without room data, because course and class IDs come from interRoom.
        // The current orientation is passed so the dialog can lay itself out for landscape.
        // Cancelling notifies the player fragment.
        if (interRoom == null)
            return;
        boolean landscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        UserEvalutionUtils.showEvaluation(this,true, courseTitle,
                interRoom.getCourseId(), interRoom.getClassId(),
                data, landscape,
                new UserEvalutionUtils.UserEvalutionCallback() {
                    @Override
                    public void onCancelled() {//关闭评价弹窗时通知播放页
                        if (fragment != null) {
                            fragment.cancelEvalution();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_room_activity);

        // Registered with the screen manager here and removed in onDestroy, so the two calls must
        // stay paired.
        ActivityManager.getScreenManager().pushActivity(this);

        mVideoPlay = SPUtils.getConfigBoolean("video_play", true);
        // Catches the system close-dialogs broadcast to count Home and recent-apps presses. It is
        // unregistered in onDestroy.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(receiver, filter);

        mDialogMaker = new DialogMaker2();
        mLLayout = findViewById(R.id.content);

        mTvTip = findViewById(R.id.tv_message_tip);
        mRlMessageTip = findViewById(R.id.rl_message_tip);
        mNextStartTime = getIntent().getStringExtra(NEXT_LIVE_TIME);
        title = getIntent().getStringExtra(TITLE);
        cover = getIntent().getStringExtra(COVER);
        isVip = getIntent().getBooleanExtra(VIP, false);
        isLive = getIntent().getBooleanExtra(ISPLAY, false); // 是否为直播
        isMute = getIntent().getBooleanExtra(MUTE, false); // 是否禁言
        // The room object is required; roomId and all later requests read from it.
        interRoom = ((LiveRoomInfo) getIntent().getSerializableExtra(INTER_ROOM));
        roomId = interRoom.getRoomid();
        System.out.println("####  getPushTeacher ="+interRoom.getPushTeacher());

        mVoicePlay = SPUtils.getConfigBoolean("voice_play", true);

        // Each presenter gets its view attached before its request is sent, so the callbacks below
        // have a target.
        mRecallInfoPresenter = new RecallInfoPresenter(this);
        mRecallInfoPresenter.attachView(mRecallInfoView);

        mLiveRoomInfoPresenter = new LiveRoomInfoPresenter(this);
        mLiveRoomInfoPresenter.attachView(mLiveRoomInfoView);

        if (interRoom.isFromSmallPlay()) {
            mLiveRoomInfoPresenter.getLiveRoomInfo(interRoom.getCourseId(), interRoom.getClassId());
        }//从小窗回来时重新请求业务开关

        // Room config must arrive before the chat room is entered.
        // mRecallInfoView.getRecallInfoSuccess performs the entry, and its failure closes the
        // screen.
        mRecallInfoPresenter.getRecallInfo(roomId);

        mGetRtcPlaySignPresenter = new GetRtcPlaySignPresenter(this);
        mGetRtcPlaySignPresenter.attachView(getRtcPlaySignView);
        // Runs in parallel with the room-config request. Its success callback sets up the player
        // fragment, whatever the state of the chat room entry.
        mGetRtcPlaySignPresenter.getRtcPlaySign(SPUtils.getAccount(), interRoom.getCourseId(), interRoom.getClassId());

        // If the loading dialog cannot be shown, the dialog state is cleared, any floating window
        // is destroyed and the activity finishes. The remaining onCreate steps below still run.
        try {
            mDialogMaker.showProgressDialog(this, null, "", true, null).setCanceledOnTouchOutside(false);//加载框
        } catch (Exception e) {
            onLoginDone();
            LogUtil.e(TAG, "####  DialogMaker.showProgressDialog");
            UIUtils.destroyFloatWindow();
            finish();
        }
        getYaoKeTeachersId();//查询助教老师ID

        //记录学生浏览习惯
        new UserStudyRecordPresenter(this).addStudyRecord(interRoom.getCourseId(), interRoom.getClassId());
        mRlMessageTip.setOnClickListener(this);
        mTvTip.setOnClickListener(this);
        audioIsOK();
        DataReportNew.getInstance().uploadDatasNew(DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10047.getValue(), "教室浏览", null,this), true);
        CountUtils.addAppCount(this, AppCountEnum.C10043);
        commadUtils = new CommadUtils(this);
    }

    /**
     * im登陆之后回调
     * @param isSuccess 是否成功
     * @param result 聊天室的信息和直播相关信息
     */
    private void onImReturned(boolean isSuccess, EnterChatRoomResultData result) {
        // Called with the entry result, or with false and null after the re-login fails. On
        // failure the player fragment still receives the previous mute flags.
        LogUtil.d("### onImReturned isSuccess ="+isSuccess+"   result =");
        if (result != null) {
            LogUtil.d("### onImReturned  result ="+result.toString());
        }
        interRoom.setSuccessInter(isSuccess);

        if (isSuccess && result != null) {
            roomInfo = result.getRoomInfo();

            // Whole-room mute comes from the room info, and personal mute comes from this user's
            // member record. Both are passed on to the player fragment.
            isMute = roomInfo.isMute();
            // Passes false so a room that came from the small player keeps the switches fetched by
            // the live-room-info request instead.
            saveState(false,interRoom.getFunctionStatus());

            ChatRoomMember member = result.getMember();
            member.setRoomId(roomInfo.getRoomId());
            mOneMuted = member.isMuted();
            // The member is tagged with the room ID before caching, so clearRoomCache(roomId) in
            // clearChatRoom can remove it.
            ChatRoomMemberCache.getInstance().saveMyMember(member);

            // 更新显示聊天室数据
            initMessageFragment();
        }
        if (fragment != null) {//加载直播相关的view显示
            fragment.setNimLoadFinish(isSuccess,isMute,mOneMuted);

        }
    }

    private GetRtcPlaySignPresenter mGetRtcPlaySignPresenter;
    private String mLoginSign;
    private int mAppid = 0;
    private String mSecretKey;

    /**
     * Playback keys are required by the player fragment. A failure only shows a toast, and the
     * player fragment is never set up through this path.
     */
    GetRtcPlaySignView getRtcPlaySignView = new GetRtcPlaySignView() {
        @Override
        public void getRtcPlaySignFail(String status, String msg) {
            AbsNimLog.e(TAG, "#### getRtcPlaySignFail  status =" + status + " msg = " + msg);
            ToastUtils.showShort("获取播放秘钥失败,请重新进入房间");
        }

        @Override
        public void getRtcPlaySignSuccess(String login_sign, String appId, String secret_key) {
            mLoginSign = login_sign;
            try {
                // If appId is not a number, mAppid keeps its old value, 0 at first, and the
                // fragment is still initialized.
                mAppid = Integer.parseInt(appId);
            } catch (Exception e) {
                AbsNimLog.e(TAG, "#### getRtcPlaySignSuccess mAppid parse error ");
            }
            mSecretKey = secret_key;
            initChatRoomFragment();
        }
    };

@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // 不恢复状态
}

@Override
public void onSaveInstanceState(Bundle outState) {
    // 不保存状态
}

    /**
     * ************************************ im 初始化 **********************************
     */
    private void enterRoom() {
        // Resets the flag checked by the UNLOGIN branch of the online-status observer before each
        // new entry.
        hasEnterSuccess = false;
        enterRequestOk();
    }
    //IM登陆
    public void enterRequestOk() {
        // 进入聊天室
        final EnterChatRoomData data = setExtension();//这里加上了用户头像地址
        // The entry request is kept in a field. Its callback dismisses the loading dialog and
        // updates the UI only while the activity is not finishing.
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // The dialog is dismissed even when the activity is finishing, so the progress
                // view does not outlive the screen.
                onLoginDone();
                if (!isFinishing()) {
                    onImReturned(true,result);
                }
            }

            // Codes 13003 and 404 only show a message. The first failure with any other code counts
            // in isFirst and starts a fresh IM login through initImFalied, and the screen stays open
            // for the retried entry. Every other failure path then calls finish().
            @Override
            public void onFailed(int code) {
                interRoom.setSuccessInter(false);
                com.netease.nim.uikit.common.util.log.LogUtil.ui("enter chat room failed, callback code=" + code);
                LogManager.reportError("enter chat room failed, callback code=" + code,"enterRequest","进入云信失败");

                if (code == 13003) {
                    MyToast.show(ChatRoomActivity.this, "你已被拉入黑名单，不能再进入");
                } else if (code == 404) {
                    MyToast.show(ChatRoomActivity.this, "聊天室不存在");
                } else if (isFirst++ == 0) {
                    initImFalied();
                    return;
                }
                if (fragment != null)
                    fragment.exitRoom();
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions get no retry: the player is stopped and the screen closes.
                if (fragment != null)
                    fragment.exitRoom();
                LogUtil.e(TAG, "#### onException");
                finish();
            }
        });

    }

    @NonNull
    private EnterChatRoomData setExtension() {// 用户信息扩展字段
        // The head icon URL is added to both the member extension and the notify extension, only
        // when an icon code is stored. Otherwise the data goes out with the SDK's default
        // extensions. Null maps are replaced with new HashMaps before use.
        final EnterChatRoomData data = new EnterChatRoomData(roomId);
        Map<String, Object> mExtension = data.getExtension();
        Map<String, Object> mNotifyExtension = data.getNotifyExtension();
        if (mExtension == null)
            mExtension = new HashMap<>();
        if (mNotifyExtension == null)
            mNotifyExtension = new HashMap<>();
        String iconCode = SPUtils.getIcon();
        if (!TextUtils.isEmpty(iconCode)) {String userImg = Utils.getImgUrl(iconCode);
            mExtension.put("headIcon", userImg);
            mNotifyExtension.put("headIcon", userImg);
            data.setExtension(mExtension);
            data.setNotifyExtension(mNotifyExtension);
            return data;
        }
        return data;
    }

    /**
     * On a slow device the layout fragment may not exist yet, so this reposts itself every 50 ms
     * until findFragmentById returns it. The keys are then set before parseData, which receives
     * the intent values and mute flags.
     */
    private void initChatRoomFragment() {
        fragment = (ChatRoomPlayerFragment) getSupportFragmentManager().findFragmentById(
                R.id.tx_chat_rooms_fragment);
        if (fragment != null) {
            fragment.setRtcParams(mLoginSign, mAppid, mSecretKey);
            fragment.parseData(title, isLive, roomId, interRoom.getCourseId(), cover, title, isMute,
                    mOneMuted,interRoom.getClassId(),interRoom,isVip,mNextStartTime);
        } else { // on slow phones chat room fragment need time to load
            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    initChatRoomFragment();
                }
            }, 50);
        }
    }

    /**
     * Polls the same way as initChatRoomFragment. It passes the room-config result mInfo, which is
     * already set because entry starts only after that request succeeds.
     */
    private void initMessageFragment() {
        messageFragment = (ChatRoomMessageFragment) getSupportFragmentManager().findFragmentById(
                R.id.chat_room_message_fragment);
        if (messageFragment != null) {
            messageFragment.init(roomId,interRoom,mInfo,isVip);
        } else { // on slow phones chat room fragment need time to load
            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    initMessageFragment();
                }
            }, 50);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        // Results tagged "1" or "2" in from_chatroom go to the player fragment; anything else goes
        // to the message fragment. Non-VIP users also publish action "1" after a message result.
        String from = data.getStringExtra("from_chatroom");

        if ("1".equals(from) || "2".equals(from)) {
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (messageFragment != null) {
                messageFragment.onActivityResult(requestCode, resultCode, data);
                if (!isVip)
                    BackStayService.publishAction("1");
            }

        }
    }

    /**
     * ********************* 监听 ***************************
     */
    private void registerObservers(boolean register) {
        // Called with true after room config loads and with false in onDestroy, so the same two
        // observer instances must be used both times.
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    /**
     * 聊天室在线状态监听
     * 基本信息
     * resultCode：状态码
     * roomId：聊天室ID
     * status：当前在线状态
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData data) {
            // Events for other rooms are ignored. Status changes only update the loading dialog
            // text, which stops once onLoginDone has cleared mDialogMaker, or report a lost
            // network to the player.
            if (!data.roomId.equals(roomId)) {
                return;
            }

            switch (data.status) {//一个枚举
                case CONNECTING://连接
                    if (mDialogMaker != null) {
                        mDialogMaker.updateLoadingMessage("连接中...");
                    }
                    break;
                case LOGINING://登陆到聊天室
                    if (mDialogMaker != null) {
                        mDialogMaker.updateLoadingMessage("加载中...");
                    }
                    break;
                case LOGINED:
                    break;
                case UNLOGIN://未登陆
                    if (hasEnterSuccess) {
                        int code = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId);
                        AbsNimLog.d(TAG, "chat room enter error code:" + code);
                    }
                    break;
                case NET_BROKEN://网络连接失败
                    MyToast.show(ChatRoomActivity.this, "当前网络不可用");
                    if (fragment != null) {
                        fragment.noNet();
                    }
                    break;
                default:
                    break;
            }
            AbsNimLog.i(TAG, "chat room online status changed to " + data.status.name());
        }
    };
    /**
     * Compared with the kick-out reason value. LOGINOTHER returns early, and KILLOUT adds a
     * blacklist toast before the shared exit.
     */
    private static final int KILLOUT = 2;
    private static final int LOGINOTHER = 3;
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent event) {
            if (LOGINOTHER == event.getReason().getValue()) {
                return ;
            }
            if (KILLOUT == event.getReason().getValue()) {//被拉入黑名单的处理
                MyToast.show(ChatRoomActivity.this, "您已被当前教室拉黑");
            }
            // Passes false so a kick-out never opens the floating window. It always reports the
            // exit, stops the player and finishes.
            clearChatRoom(false);
            CountUtils.addAppCount(ChatRoomActivity.this, AppCountEnum.C10055, "type", "异地登录/拉黑");
        }
    };

    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            Iterator<RecentContact> iterator = recentContacts.iterator();
            String accounts = "";
            while (iterator.hasNext()) {
                accounts = accounts + iterator.next().getFromAccount();
            }
        }
    };

    /**
     * The float branch is taken only when the video_play preference, the showFloat argument and
     * active playback all hold. Then the window opens after a 300 ms delay and this method returns
     * without reporting or stopping the player. Example: with video_play false and showFloat true,
     * the settings hint is shown and the normal exit follows.
     */
    public void clearChatRoom(boolean showFloat) {
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        if (mVideoPlay && showFloat)
            if (fragment != null && fragment.getIsPlay()) {//如果当前状态为视频播放
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initFloatWindow();
                    }
                }, 300);
                return;
            }
        if(!mVideoPlay && showFloat){//未开启小窗播放
            UIUtils.showCenterToast("可在我的设置里开启直播小窗播放功能");
        }
        existLiveRoomReport();
        if (fragment != null)
            fragment.exitRoom();
        finish();
    }
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            Log.d("mPermissionListener", "onSuccess");
        }

        @Override
        public void onFail() {
            ToastUtils.showShort("开启悬浮窗失败,请检查是否开启了悬浮窗权限!");
        }
    };
    /**
     * The player view is handed to the floating window, and this path calls neither exitRoom nor
     * existLiveRoomReport. If setup throws, the float window is destroyed, and the activity
     * finishes in both cases.
     */
    private void initFloatWindow() {
        UIUtils.showToast("直播小窗功能自动开启,可在我的设置里关闭");
        mIsFloat = true;
        try {
            if (fragment != null) {
                FloatWindowUtils.getInstance().initLiveFloatWindow(fragment.getPlayView(), fragment.curPlayType);
            }
        } catch (Exception e) {
            UIUtils.destroyFloatWindow();
        }
        finish();
    }

    //注销login
    public void logoutChatRoom(boolean showTips) {
        // getCurrentFocus can return null, which would throw here. The empty catch lets logout
        // continue without hiding the keyboard.
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }

        // Leaves the chat room first, then records the count, then runs the shared cleanup.
        // showTips decides whether the floating window or the settings hint can appear.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        CountUtils.addAppCount(this, AppCountEnum.C10054);

        clearChatRoom(showTips);
    }

    private void onLoginDone() {//登录完毕
        if (mDialogMaker != null)
            mDialogMaker.dismissProgressDialog();//消失
        // Nulling the dialog makes the later null checks in the status observer skip dialog
        // updates, and makes repeat calls harmless.
        mDialogMaker = null;
    }

    /**
     * im 登陆失败时
     */
    private void initImFalied() {
        // Logs in again with the stored account and IM token. Success retries the entry once more,
        // and failure or exception reports an unsuccessful entry to onImReturned.
        String account = SPUtils.getAccount();
        String token = SPUtils.get(this, "im_password", "").toString();
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                enterRequestOk();
            }

            @Override
            public void onFailed(int code) {
                onImReturned(false, null);
            }

            @Override
            public void onException(Throwable exception) {
                LogManager.reportError(exception.getMessage(),"IMLogin onException");
                onImReturned(false, null);
            }
        };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    @Override
    protected void onDestroy() {
        AbsNimLog.e("ChatRoomActivity","onDestroy");
        if (fragment != null)
            fragment.onDestroy();
        super.onDestroy();
        unregisterReceiver(receiver);
        // A newer instance may already have set the static layout, so it is cleared only when it
        // is still this activity's view.
        if (mLLayout == findViewById(R.id.content))
            mLLayout = null;
        registerObservers(false);
        ActivityManager.getScreenManager().popActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reads the clipboard on every return to the foreground through the command helper.
        commadUtils.getPasteString();

        if(SPUtils.getIsLogin()){
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }
    }

    /**
     * 返回键拦截：全屏时切回竖屏，否则退出直播间
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in full screen only rotates to portrait. Otherwise playback push is stopped and
        // logoutChatRoom(true) ends the screen, possibly into the floating window. Returning false
        // skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null && fragment.isFullScreen()) {//目前是全屏的,当前状态切换到竖屏
                fragment.onClickSwitchScreen();
            } else {
                if (fragment != null)
                    fragment.initStopTush();
                logoutChatRoom(true);
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys in full screen hide the settings panel, then the default handling still
            // adjusts the volume.
            if (fragment != null && fragment.isFullScreen()) {//目前是全屏的
                fragment.hideSet();
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void existLiveRoomReport() {
        // Builds the class, course and room IDs, plus the player's RTC flag when the fragment
        // exists, into a sticky exit event. VIP rooms also post an attendance-end event. A
        // JSONException posts nothing.
        if (interRoom != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("classId", interRoom.getClassId());
                object.put("courseId", interRoom.getCourseId());
                object.put("roomId", roomId);
                if (fragment != null)
                    object.put("is_rtc", fragment.isPlayRtc);
                EventBus.getDefault().postSticky(new MessageEventHold(object, EventConstant.EXIST_LIVE_ROOM));
                if (isVip) {
                    EventBus.getDefault().postSticky(new MessageEventHold(object, EventConstant.KAO_QIN_REPORT_END));
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * close system Dialog
     */
    private MyReceiver receiver;

    private class MyReceiver extends BroadcastReceiver {
        private final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the reason extra and counts only the Home and recent-apps reasons. Other
            // reasons and a missing reason do nothing.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason == null) {
                    return;
                } else if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // home键处理逻辑
                    CountUtils.addAppCount(ChatRoomActivity.this, AppCountEnum.C10055, "type", "Home键");
                } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    //多任务界面
                    CountUtils.addAppCount(ChatRoomActivity.this, AppCountEnum.C10055, "type", "最近任务列表");
                }
            }
        }
    }

    private RecallInfoPresenter mRecallInfoPresenter;

    /**
     * Loaded from the video_play preference, default true. It decides whether leaving can open the
     * floating window.
     */
    private boolean mVideoPlay;

    /**
     * Overrides the voice_play preference value loaded in onCreate, for this instance only.
     */
    public void setVoicePlay(boolean voicePlay) {
        mVoicePlay = voicePlay;
    }

    private boolean mVoicePlay;
    LiveRoomInfoView mLiveRoomInfoView = new LiveRoomInfoView() {

        @Override
        public void LiveRoomInfoError() {

        }

        @Override
        public void LiveRoomInfoFailed(String message) {

        }

        @Override
        public void LiveRoomInfoSuccess(LiveRoomInfo data) {
            // Passes true, which skips the small-player guard in saveState, so the re-fetched
            // switches are always stored.
            LogUtil.d(TAG,"#### LiveRoomInfoSuccess");
            saveState(true, data.getFunctionStatus());
        }

        @Override
        public void GetPushTeacherImInfoSuccess(LivePushTeacherImInfoResponse.DataBean data) {

        }

        @Override
        public void GetPushTeacherImInfoFail(String status, String msg) {

        }
    };
    RecallInfoView mRecallInfoView = new RecallInfoView() {
        @Override
        public void getRecallInfoSuccess(RecallInfo info) {
            // Stores the per-room limits in preferences for other screens to read. Permissions are
            // then requested, and the observers are registered before entering so that status
            // changes during entry are seen.
            mInfo = info;
            SPUtils.put(ChatRoomActivity.this,"addOneLimit", info.getAddOneLimit());
            SPUtils.put(ChatRoomActivity.this,"flowerLimit", info.getFlowerLimit());
            SPUtils.put(ChatRoomActivity.this,"imgFrequency", info.getImgFrequency());
            getPermissions();
            registerObservers(true);
            enterRoom();
        }

        @Override
        public void getRecallInfoFailed(String message) {
            LogUtil.e(TAG, "#### message =" + message);
            LogManager.reportError( message, Constant.getMsgFilterConfig, "获取聊天室配置失败");
            onLoginDone();
            if (fragment != null)
                fragment.exitRoom();
            finish();

        }
    };
    private void getYaoKeTeachersId() {
        // Cleared first, so a failed request or a non-"0" status leaves an empty value rather than
        // the previous room's ID.
        SPUtils.setYaoKeTeachersId("");
        if (interRoom == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(16);
        params.put("courseId", interRoom.getCourseId());
        String url = Constant.chatroomYaoKeTeachersId;
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            String message = object.optString("data");
                            // Only status "0" stores the data string. Malformed JSON is logged and
                            // leaves the cleared value.
                            if("0".equals(status)){
                                SPUtils.setYaoKeTeachersId(message);
                                LogUtil.d("##### getYaoKeTeachersId ="+message);
                            }
                        }catch (Exception e){
                            LogUtil.e("### getYaoKeTeachersId ="+e.getMessage());
                        }
                    }
                });
    }

    /**
     * 解析保存业务开关：二进制首位为是否可打赏，末位为是否可发图片
     *
     * @param isFirst 是否来自直播间信息接口
     * @param status 业务开关
     */
    private void saveState(boolean isFirst, String status) {
        // The isFirst parameter hides the field of the same name: false means the call came from
        // the chat room entry, which is ignored for small-player rooms or missing room data.
        if (!isFirst) {
            if (interRoom == null || interRoom.isFromSmallPlay()) {
                return;
            }
        }

        String functionStatus = null;
        try {
             // Example: "5" becomes "101" and is padded to "0101", so canRaise is '0' (false) and
             // canSend is '1' (true). "20" becomes "10100": first '1', last '0'. A non-numeric
             // status leaves the value null, and only room_vip is written.
             functionStatus = Integer.toBinaryString(Integer.parseInt(status));

        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(functionStatus)) {
            if (functionStatus.length() == 1) {
                functionStatus = "000" + functionStatus;
            } else if (functionStatus.length() == 2) {
                functionStatus = "00" + functionStatus;
            } else if (functionStatus.length() == 3) {
                functionStatus = "0" + functionStatus;
            }
            if (functionStatus.length() > 3) {
                String canSend = String.valueOf(functionStatus.charAt(functionStatus.length() - 1));
                // The first character is the highest set bit once padded to four digits, not a
                // fixed bit. Values of 16 or more therefore read a higher bit, and a negative
                // value always gives true.
                String canRaise = String.valueOf(functionStatus.charAt(0));
                SPUtils.setBoolean(this, "CANRAISE", "1".equals(canRaise));
                SPUtils.setBoolean(this, "CANSENDIMAGE", "1".equals(canSend));
            }
        }
        // Written on every call that passes the guard, whether or not the status could be parsed.
        SPUtils.setBoolean(this, "room_vip", isVip);

    }

    /**
     * Runs only on API 23 and above. requestEach emits one result per permission, and only a
     * denial marked never-ask-again shows the error toast.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEach(Manifest.permission.CAMERA
                    , Manifest.permission.INTERNET
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                // 用户已经同意该权限
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                MyToast.show(ChatRoomActivity.this, getString(R.string.error_grant));
                            }
                        }
                    });
        }
    }
}
