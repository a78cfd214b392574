/*
 * Runs a live chat room screen. On creation it reads the launch extras and asks a presenter for
 * recall info keyed by the room id. Only when that succeeds does it request permissions, register
 * NIM chat room observers and enter the room. A successful entry caches the member and hands the
 * room data to the player and message fragments. A generic entry failure allows one IM re-login
 * and a retried entry, and other failures close the screen. Back either leaves full screen or asks
 * to confirm leaving the room.
 */
package com.evtavan.hy.player.chatroom.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.core.play.presenter.RecallInfoPresenter;
import com.evtavan.hy.core.play.view.RecallInfoView;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.player.chatroom.fragment.ChatRoomMessageFragment;
import com.evtavan.hy.player.chatroom.fragment.PolyvChatRoomPlayerFragment;
import com.evtavan.hy.player.chatroom.helper.ChatRoomMemberCache;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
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
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.renlerio.common.domain.RecallInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolyvChatRoomActivity extends UI {

    /**
     * Tag for the NIM log calls in the status observer.
     */
    private final static String TAG = PolyvChatRoomActivity.class.getSimpleName();
    /**
     * Keys for the intent extras that start writes and onCreate reads back.
     */
    private static final String COVER = "cover";

    private static final String TITLE = "title";
    private static final String MUTE = "mute";
    private static final String VIP = "VIP";
    private static final String ISPLAY = "isPlay";
    private static final String INTER_ROOM = "interRoom";

    private PolyvChatRoomPlayerFragment fragment;
    private ChatRoomMessageFragment messageFragment;

    /**
     * Room description taken from the intent. Its room id, course and class ids and function
     * status feed room entry and both fragments.
     */
    public LiveRoomInfo interRoom;
    private String roomId;
    /**
     * The entry call in flight. It is non-null only between enterRequest and onLoginDone, which is
     * what lets the dialog's cancel handler abort it.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    private ChatRoomInfo roomInfo;
    private int liveId;
    /**
     * Set true only at the end of a successful entry. The UNLOGIN branch reads the enter error
     * code only when this is true.
     */
    private boolean hasEnterSuccess = false;
    private String title;
    private String cover;
    private boolean isplay;
    private boolean isMute;
    private String key;
    /**
     * Starts false and turns true once the generic failure branch has started a re-login. A second
     * generic failure therefore finishes instead.
     */
    private boolean isFirst;
    private boolean isVip;
    private RecallInfoPresenter mRecallInfoPresenter;
    /**
     * These presenter callbacks gate the whole flow. Entry starts only after recall info arrives,
     * and a failure closes the screen before any observer is registered.
     */
    RecallInfoView mRecallInfoView = new RecallInfoView() {


        @Override
        public void getRecallInfoSuccess(RecallInfo info) {
            // Kept so initMessageFragment can pass it to the message fragment.
            mInfo=info;
            getPermissions();
            // Observers are registered before enterRoom so that status events during entry can
            // update the loading dialog text. onDestroy unregisters them.
            registerObservers(true);
            enterRoom();

        }

        @Override
        public void getRecallInfoFailed(String msg) {
            finish();

        }
    };
    private RecallInfo mInfo;
    /**
     * Static, so it holds the content view of whichever instance ran onCreate most recently.
     */
    public static RelativeLayout mLLayout;

    /**
     * Status events can belong to any chat room, so events for another roomId are dropped. The
     * rest update the loading text or, on network loss, notify the player fragment.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusCode) {
            if (!statusCode.roomId.equals(roomId)) {
                return;
            }

            if (statusCode.status == StatusCode.CONNECTING) {
                DialogMaker.updateLoadingMessage("连接中...");
            } else if (statusCode.status == StatusCode.LOGINING) {
                DialogMaker.updateLoadingMessage("登录中...");
            } else if (statusCode.status == StatusCode.LOGINED) {
                // nothing to do once logged in
            } else if (statusCode.status == StatusCode.UNLOGIN) {
                // A non-zero-effect log only: the enter error code is read only after a successful
                // entry, so a drop during the first entry is not looked up.
                if (hasEnterSuccess) {
                    int code = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId);
                    AbsNimLog.d(TAG, "chat room enter error code:" + code);
                }

            } else if (statusCode.status == StatusCode.NET_BROKEN) {
                MyToast.show(PolyvChatRoomActivity.this, "当前网络不可用");
                // The fragment is null until the first successful entry has run
                // initChatRoomFragment.
                if (fragment != null) fragment.noNet();
            }
            AbsNimLog.i(TAG, "chat room online status changed to " + statusCode.status.name());
        }
    };

    /**
     * A kick-out clears this room's member cache and closes the screen. It does not call
     * exitChatRoom, unlike the confirmed exit.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent kickOutEvent) {
            MyToast.show(PolyvChatRoomActivity.this, "您的登录状态已失效，请重新登录");
            clearChatRoom();
        }

    };
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContactList) {
            String account = "";

            for (RecentContact r : recentContactList) {
                account = account + r.getFromAccount();
            }

        }
    };

    /**
     * Asks for confirmation. Confirming hides the keyboard, leaves the room through the chat room
     * service, then clears the local cache and finishes. The negative button only dismisses the
     * dialog.
     */
    protected void logoutChatRoom() {
        new AlertDialog.Builder(this)
                .setMessage("确定要离开教室吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any exception while hiding the keyboard is ignored, so leaving the room
                        // still runs.
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(PolyvChatRoomActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        } catch (Exception e) {
                        }
                        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
                        clearChatRoom();
                    }
                })
                .setNegativeButton("再看看", null)
                .show();
    }

    /**
     * Shows a progress dialog that cannot be dismissed by an outside touch. Cancelling it while a
     * request is pending aborts that request, clears the dialog and closes the screen.
     */
    private void enterRoom() {
        DialogMaker.showProgressDialog(this, null, "", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (enterRequest != null) {
                    enterRequest.abort();
                    onLoginDone();
                    finish();
                }
            }
        }).setCanceledOnTouchOutside(false);
        // Reset so that the status observer treats this attempt as not yet entered.
        hasEnterSuccess = false;
        enterRequest();
    }

    /**
     * Builds the entry data and sends it. It is also the retry target after a successful IM
     * re-login. That retry runs without a progress dialog, because onLoginDone has already
     * dismissed it.
     */
    private void enterRequest() {
        EnterChatRoomData data = setExtension();
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // Every callback calls onLoginDone first, so the dialog is closed and enterRequest
                // cleared whatever the outcome.
                onLoginDone();
                roomInfo = result.getRoomInfo();
                // Both flags come from the same function status. "1" stores true for each, while
                // any other value, including null, stores false.
                SPUtils.setBoolean(PolyvChatRoomActivity.this, "CANRAISE", "1".equals(interRoom.getFunctionStatus()));
                SPUtils.setBoolean(PolyvChatRoomActivity.this, "CANSENDIMAGE", "1".equals(interRoom.getFunctionStatus()));
                ChatRoomMember member = result.getMember();
                // The member gets the room id from the returned room info before it is cached, so
                // cache lookups by room id find it.
                member.setRoomId(roomInfo.getRoomId());
                isMute = member.isMuted();
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                // Fragments are initialised only after roomInfo and isMute are set, since
                // parseData reads the online count and the mute state.
                initChatRoomFragment();
                initMessageFragment();
                hasEnterSuccess = true;
            }

            @Override
            public void onFailed(int code) {
                LogUtil.ui("enter chat room failed, callback code=" + code);
                onLoginDone();
                // 13003 and 404 get their own messages. Any other code triggers at most one IM
                // re-login per activity instance, guarded by isFirst, and the screen stays open for
                // the retried entry. finish() runs on every other failure path.
                if (code == 13003) {
                    MyToast.show(PolyvChatRoomActivity.this, "你已被拉入黑名单，不能再进入");
                } else if (code == 404) {
                    MyToast.show(PolyvChatRoomActivity.this, "聊天室不存在");
                } else {
                    if (!isFirst) {
                        initImFalied();
                        isFirst = true;
                        return;
                    }

                }
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                finish();
            }
        });
    }

    @NonNull
    private EnterChatRoomData setExtension() {
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        Map<String, Object> enterMap = data.getExtension();
        Map<String, Object> notifyMap = data.getNotifyExtension();
        if (enterMap == null) enterMap = new HashMap<>();
        if (notifyMap == null) notifyMap = new HashMap<>();
        String icon = SPUtils.getIcon();
        if (!TextUtils.isEmpty(icon)) {
            enterMap.put("headicon", "https://res.cdn.example/" + icon);
            notifyMap.put("headicon", "https://res.cdn.example/" + icon);
            data.setExtension(enterMap);
            data.setNotifyExtension(notifyMap);
        }
        return data;
    }

    private void onLoginDone() {
        // Clearing enterRequest makes a later dialog cancel skip abort and finish.
        enterRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Clears only the local member cache and finishes. Leaving the room on the server is left to
     * callers such as logoutChatRoom.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        finish();
    }

    /**
     * Packs the arguments into extras, with interRoom stored as a Serializable so onCreate can
     * read it back. SINGLE_TOP reuses an instance already on top of the stack instead of stacking
     * a second one.
     */
    public static void start(
            Context context,
            LiveRoomInfo interRoom,
            boolean isPlay,
            String title,
            String cover,
            boolean isVip) {
        Intent i = new Intent();
        i.setClass(context, PolyvChatRoomActivity.class);
        i.putExtra(ISPLAY, isPlay);
        i.putExtra(TITLE, title);
        i.putExtra(COVER, cover);
        i.putExtra(VIP, isVip);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTER_ROOM, interRoom);
        i.putExtras(bundle);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }
    /**
     * Logs in again with the stored account and IM password, then retries entry. Login failure and
     * exceptions do not retry and close the screen.
     */
    private  void  initImFalied(){
        String account=SPUtils.getAccount();
        // The token comes from the "im_password" preference, with an empty string when none is
        // stored.
        String token= SPUtils.get(this,"im_password","").toString();
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // Retries entry. Since isFirst is already true, a second generic failure
                        // finishes the screen.
                        enterRequest();
                    }

                    @Override
                    public void onFailed(int code) {
                        finish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogManager.reportError(exception.getMessage(),"IMLogin onException");
                        finish();
                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);

    }
    /**
     * Null until an entry succeeds.
     */
    public ChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * ***************************************** 生命周期 *****************************************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.chat_room_activity_polyv);
        // Registers this screen with the app's activity stack manager.
        ActivityManager.getScreenManager().pushActivity(this);
       mLLayout= findViewById(R.id.content);
        title = getIntent().getStringExtra(TITLE);
        cover = getIntent().getStringExtra(COVER);
        isVip = getIntent().getBooleanExtra(VIP, false);
        isplay = getIntent().getBooleanExtra(ISPLAY, false);
        // start never puts MUTE, so when launched through start this is false until the room
        // entry sets it from the member.
        isMute = getIntent().getBooleanExtra(MUTE, false);
        // interRoom must be present, because its room id is read on the next line.
        interRoom = (LiveRoomInfo) getIntent().getSerializableExtra(INTER_ROOM);
        roomId = interRoom.getRoomid();
        mRecallInfoPresenter = new RecallInfoPresenter(this);
        mRecallInfoPresenter.attachView(mRecallInfoView);
        // Entry does not start here. It waits for getRecallInfoSuccess.
        mRecallInfoPresenter.getRecallInfo(roomId);
    }

    private void getPermissions() {
        // Below API 23 permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        } else {
            // Each permission reports separately. Only a denial without a rationale, such as a
            // "don't ask again" denial, shows the toast, while granted and rationale results do
            // nothing.
            new RxPermissions(this).requestEach(
                    Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        } else {
                            MyToast.show(
                                    PolyvChatRoomActivity.this,
                                    getString(R.string.error_grant));
                        }
                    });
        }
    }
    /**
     * Looks up the player fragment in the layout. If it is not attached yet, the method re-posts
     * itself every 50 ms on the activity handler, with no attempt limit, until it is found.
     */
    private void initChatRoomFragment() {
        fragment = (PolyvChatRoomPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.tx_chat_rooms_fragment);

        if (fragment != null) {
            // The title is passed in two argument positions, and the online count comes from
            // roomInfo. This is why the call can run only after entry.
            fragment.parseData(
                    title,
                    isplay,
                    key,
                    roomId,
                    interRoom.getCourseId(),
                    cover,
                    title,
                    isMute,
                    roomInfo.getOnlineUserCount(),                   interRoom.getClassId(),
                    interRoom,
                    isVip);
        } else { // fragment not available yet, retry shortly
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initChatRoomFragment();
                }
            }, 50);
        }
    }

    private void initMessageFragment() {
        // Same 50 ms retry as initChatRoomFragment. It passes the recall info stored by the
        // presenter callback.
        messageFragment = (ChatRoomMessageFragment) getSupportFragmentManager().findFragmentById(R.id.chat_room_message_fragment);
        if (messageFragment != null) {
            messageFragment.init(roomId, interRoom, mInfo, isVip);
        } else { // fragment not available yet, retry shortly
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initMessageFragment();
                }
            }, 50);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both fragments, but the player fragment does not receive request code 260.
        if (null != messageFragment) messageFragment.onActivityResult(requestCode, resultCode, data);
        if (null != fragment && requestCode != 260)
            fragment.onActivityResult(
                    requestCode,
                    resultCode,
                    data);
    }

    @Override
    protected void onDestroy() {
        // The player fragment's onDestroy is invoked directly before super, and the NIM observers
        // are removed afterwards.
        if (fragment != null) fragment.onDestroy();
        super.onDestroy();
        registerObservers(false);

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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so it never finishes the screen directly. In full screen it
        // switches the player back, and otherwise it shows the leave confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null && fragment.isFullScreen()) {
                fragment.onClickSwitchScreen();
            }else {
                logoutChatRoom();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * One flag registers or unregisters both observers, so the pair is always added and removed
     * together.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }


}
