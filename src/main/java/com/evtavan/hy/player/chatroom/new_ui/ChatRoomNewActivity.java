/*
 * Runs a live classroom screen that pairs a video player fragment with a two-page chat pager, and
 * connects both to a NIM chat room and to the iLive login. Startup is a chain. onCreate calls
 * iLiveLogin, which first gets a new signature if one is needed. It then requests the stream size
 * when a chapter id exists, and after that the chat configuration. When that configuration
 * arrives, NIM observers are registered and the room is entered, and the enter result feeds the
 * player and message fragments or an error UI. Leaving goes through clearChatRoom, which asks for
 * a retention dialog and, unless one is showing after one second, calls initLiveOut to exit or to
 * hand playback to a float window. interRoom, roomId, mChapterId and mIsCurPortrait are shared by
 * most methods, and interRoom is assigned only in init(), which must have run before onCreate's
 * body dereferences it.
 */
package com.evtavan.hy.player.chatroom.new_ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.LivingTiMuListAdapter;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.LiveChainActionItem;
import com.evtavan.hy.api.module.LiveDetailCoursePopItem;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.api.module.LivingTiMiItemBean;
import com.evtavan.hy.api.response.GetLivingUrlResponse;
import com.evtavan.hy.api.response.LivePushTeacherImInfoResponse;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.connector.ImLiveLoginProvider;
import com.evtavan.hy.core.UserUpdateInfoManager;
import com.evtavan.hy.core.account.presenter.LoginOutPresenter;
import com.evtavan.hy.core.account.view.LoginOutView;
import com.evtavan.hy.core.live.presenter.LiveRoomInfoPresenter;
import com.evtavan.hy.core.live.view.LiveRoomInfoView;
import com.evtavan.hy.core.play.presenter.GetLivingUrlPresenter;
import com.evtavan.hy.core.play.presenter.GetZiLiaoPresenter;
import com.evtavan.hy.core.play.presenter.LiveDialogPresenter;
import com.evtavan.hy.core.play.presenter.LivingTiMuPresenter;
import com.evtavan.hy.core.play.presenter.RecallInfoPresenter;
import com.evtavan.hy.core.play.view.GetLivingUrlView;
import com.evtavan.hy.core.play.view.LivingBackDialogiView;
import com.evtavan.hy.core.play.view.LivingKeTangLianXiView;
import com.evtavan.hy.core.play.view.RecallInfoView;
import com.evtavan.hy.core.userstudy.presenter.UserStudyRecordPresenter;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.dialog.LiveNewNoticeDialog;
import com.evtavan.hy.customview.dialog.LiveSetDialog;
import com.evtavan.hy.customview.dialog.LivingBackDialog;
import com.evtavan.hy.customview.dialog.LivingBackListDialog;
import com.evtavan.hy.customview.dialog.LivingQuestionDialog;
import com.evtavan.hy.customview.dialog.LivingQuestionLandsapeDialog;
import com.evtavan.hy.customview.dialog.LivingTiMuListDialog;
import com.evtavan.hy.customview.dialog.ZiLiaoDialog;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.player.chatroom.adapter.ChatRoomFragmentAdapter;
import com.evtavan.hy.player.chatroom.helper.ChatRoomMemberCache;
import com.evtavan.hy.player.chatroom.helper.LivingPlayHelper;
import com.evtavan.hy.player.chatroom.widget.UserEvalutionUtils;
import com.evtavan.hy.service.BackStayService;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.CommadUtils;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.FloatWindowUtils;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker2;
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
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.renlerio.common.config.AppConfig;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.RecallInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventHold;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.trtc.TRTCCloud;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own toolbar views and for the buttons of the question dialogs
 * it builds. It is also the callback of the history question list, so onClick and onShowTiMuDetail
 * receive events from dialogs created here.
 */
public class ChatRoomNewActivity extends BaseActivity implements View.OnClickListener, LivingTiMuListAdapter.CallBack {

    public static String[] permissionsREAD = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String TAG = ChatRoomNewActivity.class.getSimpleName();
    /**
     * Keys for the extras written by start and startTask and read back in init and onCreate. MUTE
     * is read in onCreate but neither starter puts it, so isMute begins false until a successful
     * room entry overwrites it.
     */
    private static final String NEXT_LIVE_TIME = "next_live_time";
    private static final String ISPLAY = "isPlay";
    private static final String VIP = "VIP";
    private static final String TITLE = "title";
    private static final String INTER_ROOM = "interRoom";
    private static final String COURS_EBEAN = "course_Bean";
    private static final String COVER = "cover";
    private static final String MUTE = "mute";
    private static int count = 0;
    private static final int KILLOUT = 2;
    private static final int LOGINOTHER = 3;
    /**
     * Read from the VIP extra. VIP rooms hide the materials button, skip the BackStayService
     * action in onActivityResult, add a KAO_QIN_REPORT_END event on exit, and are stored as
     * room_vip by saveState.
     */
    public boolean isVip;
    @BindView(R.id.full_screen_layout)
    @Nullable
    RelativeLayout rlFullScreenLayout;
    @BindView(R.id.iv_fullscreen)
    @Nullable
    ImageView ivFull;
    @BindView(R.id.back_layout)
    @Nullable
    RelativeLayout rlBackLayout;
    @BindView(R.id.top_toolbar_layout)
    @Nullable
    FrameLayout mTopToolBarLayout;
    @BindView(R.id.notice_bt)
    @Nullable
    LinearLayout mNoticeBt;
    @BindView(R.id.only_click_layout)
    @Nullable
    FrameLayout mOnlyClickLayout;
    @BindView(R.id.chat_room_viewpager)
    @Nullable
    ViewPager mViewPager;
    /**
     * Player fragment, found by id in the activity layout during init. Most methods null-check it
     * before calling it, because playback, exitRoom and orientation switching all go through it.
     */
    private ChatRoomPlayerNewFragment fragment;
    /**
     * Message fragment, held at pager index 1 and opened first. It receives the enter result,
     * notices, question buttons and answer messages.
     */
    private ChatRoomMessageNewFragment firstFragment;
    /**
     * Fragment at pager index 0; selecting that page stores show_message as true.
     */
    private ChatRoomSecondFragment secondFragment;
    /**
     * Progress dialog created in onCreate. onLoginDone dismisses and nulls it, which also stops
     * onlineStatus from updating its text after an entry attempt has finished.
     */
    private DialogMaker2 mDialogMaker;
    /**
     * Chat configuration from getRecallInfoSuccess, handed to the message fragment in
     * initMessageFragment. enterRoom is reached only from that callback, so it is set before this
     * activity starts an entry itself.
     */
    private RecallInfo mInfo;
    /**
     * Room info from a successful entry. The enterRequest fallback replaces it with an empty
     * ChatRoomInfo so initChatRoomFragment can still read an online count. It is null before
     * either has run.
     */
    private ChatRoomInfo roomInfo;
    private RecallInfoPresenter mRecallInfoPresenter;
    /**
     * Pending NIM enter call. It is non-null only between enterRequestOk and onLoginDone, which is
     * what lets the progress dialog's cancel listener abort it.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    private MyReceiver receiver;
    private String roomId;
    private String cover;
    private String title;
    /**
     * From the ISPLAY extra and passed to the player fragment. It also lets onCreate fetch the
     * push teacher when a chapter id exists, and makes initLiveOut destroy any float window.
     */
    private boolean isplay;
    private String key;
    private int liveId;
    /**
     * Read from the video_play setting, default true. When it is true and a user exit happens
     * while the player is playing, initLiveOut moves playback to a float window instead of
     * leaving. onlyToH5Activity forces it on.
     */
    private boolean mVideoPlay;
    /**
     * Mirror of the voice_play setting, updated by the settings dialog. While it is false, onPause
     * and onResume call setLivingVoiceMute.
     */
    private boolean mVoicePlay;
    /**
     * Room-wide mute flag, overwritten from the room info on successful entry and passed to both
     * fragments.
     */
    private boolean isMute;
    /**
     * Whether this member is muted or temporarily muted, taken from the entry result's member.
     */
    private boolean mOneMuted;
    private CourseBean mCourseBean;
    /**
     * Currently open question dialog, either the portrait or the landscape variant.
     * showTeacherTiMuDialog dismisses the previous one before replacing it, so only one is
     * tracked.
     */
    private Dialog mIngAnswerdialog;
    /**
     * Set once a float window takes over playback, so onPause no longer calls setLivingVoiceMute.
     */
    private boolean mIsFloat;
    private long lastOneTime = 0;
    private ZiLiaoDialog mZiLiaoDialog;
    @BindView(R.id.setting_layout)
    @Nullable
    RelativeLayout settingLayout;
    @BindView(R.id.rl_get_ziliao)
    @Nullable
    LinearLayout rl_get_ziliao;
    @BindView(R.id.notice_layout)
    @Nullable
    RelativeLayout mNoticeLayout;
    @BindView(R.id.first_layout)
    @Nullable
    FrameLayout mFirstLayout;

    /**
     * 当前是否是竖屏显示
     */
    public boolean mIsCurPortrait = true;
    public boolean mIsClickNoticeBt = false;
    @BindView(R.id.tv_notice_new_tip)
    @Nullable
    TextView mNoticeText;
    @BindView(R.id.tv_online_people)
    @Nullable
    TextView mOnlinePeople;
    ArrayList<Fragment> fragmentList;
    /**
     * When another caller sets it, onPause and onResume skip analytics and mute handling once.
     * onResume always clears it afterwards.
     */
    public boolean mIsStartImDialog = false;

    /**
     * Last notice text and link. updateNotice compares against them to ignore repeats, and the
     * notice button opens a dialog only when at least one of them is non-empty.
     */
    private String mNoticeString = "";
    private String mNoticeUrlString = "";
    private ChatRoomFragmentAdapter mChatRoomFragmentAdapter;
    /**
     * Displayed online count. -1 means not yet known, and changeOnlinePeople adjusts it only once
     * it is positive.
     */
    private int onlinePeople = -1;
    public LiveRoomInfo interRoom;
    /**
     * Copied from interRoom in onCreate. When it is set, initAnnoOnline does not fetch the room's
     * online count.
     */
    public boolean ifMainCourseLiving = false;
    private LoginOutPresenter mLoginOutPresenter;
    private GetZiLiaoPresenter mGetZiLiaoPresenter;
    private LiveDialogPresenter mLiveDialogPresenter;
    private LivingTiMuPresenter livingTiMuPresenter;
    private GetLivingUrlPresenter mLivingUrlPresenter;
    private ImLiveLoginProvider mImLiveLoginProvider;

    private LiveRoomInfoPresenter mLiveRoomInfoPresenter;

    /**
     * Collects the normal online members and every guest page for the class-only count. A
     * non-empty list makes getClassRoomOnlineMemberCounts return at once, and a failed guest page
     * clears it so a later call starts over.
     */
    private List<ChatRoomMember> allOnlineMembers = new ArrayList<ChatRoomMember>();
    private LiveSetDialog liveSetDialog;
    private CommadUtils commadUtils;
    /**
     * Count of generic entry failures. The first one triggers a NIM re-login through initImFalied;
     * the second goes to the toast and the error UI.
     */
    private int isFirst = 0;
    private boolean mShowFirstNotice = false;
    private String mCourseLandingPageActionId = "";
    private String mCourseLandingPageActionUrl = "";

    /**
     * Attached to mRecallInfoPresenter in onCreate. It is the last step before room entry, so a
     * failure here dismisses the loading dialog and ends the activity.
     */
    RecallInfoView mRecallInfoView = new RecallInfoView() {
        @Override
        public void getRecallInfoFailed(String code) {
            LogManager.reportError(code, Constant.getMsgFilterConfig, "获取聊天室配置失败");
            onLoginDone();
            finish();
        }

        @Override
        public void getRecallInfoSuccess(RecallInfo LiveDetailCoursePopup) {
            // The limits are stored in preferences under addOneLimit, flowerLimit and
            // imgFrequency. Observers are registered before enterRoom so that status and kick-out
            // events during entry are seen.
            mInfo = LiveDetailCoursePopup;
            SPUtils.put(ChatRoomNewActivity.this, "addOneLimit", LiveDetailCoursePopup.getAddOneLimit());
            SPUtils.put(ChatRoomNewActivity.this, "flowerLimit", LiveDetailCoursePopup.getFlowerLimit());
            SPUtils.put(ChatRoomNewActivity.this, "imgFrequency", LiveDetailCoursePopup.getImgFrequency());
            getPermissions();
            registerObservers(true);
            enterRoom();
        }
    };

    /**
     * On API 23 and above, requests camera, internet and storage permissions and handles each
     * result separately. Only a denial with no rationale to show produces a toast. Entry does not
     * wait, because enterRoom is called right after this returns.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions permissions = new RxPermissions(this);
            permissions.requestEach(Manifest.permission.CAMERA,
                    Manifest.permission.INTERNET,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                if (permission.granted) {

                } else if (permission.shouldShowRequestPermissionRationale) {
                } else {
                    ToastUtils.showShort(getString(R.string.error_grant));
                }
            });
        }
    }

    /**
     * Created lazily in showHistoryDialog and reused. The history callbacks update it only when it
     * already exists.
     */
    private LivingTiMuListDialog timuListDialog;

    /**
     * Attached to livingTiMuPresenter in onCreate. It turns question results into dialogs, list
     * data, chat answer messages and the question button.
     */
    LivingKeTangLianXiView livingKeTangLianXiView = new LivingKeTangLianXiView() {
        @Override
        public void getLivingIngTiMuSuccess(LivingTiMiItemBean dataBean) {

            // An ongoing question fetched from the server, so the dialog is built without the
            // local cache.
            showTeacherTiMuDialog(dataBean, false);
        }

        @Override
        public void getLivingIngTiMuFail(String code, String message) {
        }

        @Override
        public void getLivingHistoryTiMusSuccess(List<LivingTiMiItemBean> data) {
            if (timuListDialog != null) {
                timuListDialog.setData(data);
            }
        }

        @Override
        public void getLivingHistoryTiMusFailed(String code, String message) {
            if (timuListDialog != null) {
                try {
                    // Error codes are parsed as integers and made positive before the list shows
                    // them; for example "-2" becomes 2. A non-numeric code throws, is caught, and
                    // leaves the list unchanged.
                    int errorType = Integer.parseInt(code);
                    errorType = Math.abs(errorType);
                    LogUtil.d(TAG, "#### errorType =" + errorType);
                    timuListDialog.setError(errorType);
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void submitAnswerSuccess(String questionId, int studentAnswer) {
            try {
                // After the server accepts an answer, it is also sent into the chat through the
                // message fragment. The message is a JSON object of msgType 406 carrying account,
                // nickname, question id and the chosen answer.
                JSONObject json = new JSONObject();
                json.put("accid", SPUtils.getAccount());
                json.put("msgType", "406");
                json.put("nickname", SPUtils.getNick());
                json.put("questionId", questionId);
                json.put("studentAnswer", studentAnswer);
                String totalMsg = json.toString();
                LogUtil.d(TAG, "##### submitAnswer totalMsg =" + totalMsg);
                firstFragment.sendAnswer(totalMsg);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void checkHasTiMus(boolean hasTiMus) {
            // This callback only shows the question button; a false result changes nothing.
            if (hasTiMus) {
                firstFragment.showTiMuBt();
            }
        }

        @Override
        public void submitAnswerFail(String code, String message) {

        }

    };

    /**
     * Reads the room and course from the intent, builds the two-page chat pager and wires its
     * touch handling. interRoom is assigned only here, and onCreate dereferences it right after
     * super.onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        interRoom = (LiveRoomInfo) getIntent().getSerializableExtra(INTER_ROOM);
        mCourseBean = (CourseBean) getIntent().getSerializableExtra(COURS_EBEAN);
        // A missing room id becomes an empty string, so later equals checks and NIM calls receive
        // a non-null id.
        roomId = interRoom.getRoomid();
        if (TextUtils.isEmpty(roomId)) {
            roomId = "";
        }
        // Seeds the chapter id; setmChapterId later fills it only if this left it empty.
        mChapterId = interRoom.getChapterId();
        fragment = (ChatRoomPlayerNewFragment) getSupportFragmentManager().findFragmentById(R.id.chat_room_player_fragment);
        // Hands the activity's top toolbar to the player fragment so the fragment can show and
        // hide it.
        fragment.setTopLayout(mTopToolBarLayout);

        boolean isHyKeCheng = false;
        if ("2".equals(interRoom.getLiveType())) {
            isHyKeCheng = true;
        } else {
            isHyKeCheng = false;
        }
        firstFragment = ChatRoomMessageNewFragment.getInstance(roomId, mCourseBean,isHyKeCheng);
        LogUtil.d(TAG, "####  ChatRoomMessageNewFragment init2");

        firstFragment.setmNoticeLayout(mNoticeLayout);
        secondFragment = new ChatRoomSecondFragment();
        // Page order matters. Index 0 is secondFragment and index 1 is the message fragment, which
        // setCurrentItem(1) opens first. The settings dialog's open-message switch selects index 0
        // when checked and index 1 when not.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(secondFragment);
        fragmentList.add(firstFragment);
        mChatRoomFragmentAdapter = new ChatRoomFragmentAdapter(getSupportFragmentManager(), this, fragmentList);
        mViewPager.setAdapter(mChatRoomFragmentAdapter);
        mViewPager.setCurrentItem(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                LogUtil.d(TAG, "#### postion =  positionOffset =" + positionOffset + "  positionOffsetPixels =" + positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change closes the keyboard. The selected page is saved as show_message:
                // true for page 0 and false for page 1.
                LogUtil.d(TAG, "#### postion =" + position);
                if (firstFragment != null) {
                    firstFragment.downInputMethod();
                }
                if (position == 0) {
                    SPUtils.saveConfigBoolean("show_message", true);
                } else {
                    SPUtils.saveConfigBoolean("show_message", false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int statusBarHeight) {
            }

        });
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift in portrait, a touch at 280 dp or more from the screen top only
                // resets the notice flag. Touches above that line, or any touch in landscape,
                // toggle the top bar. For example, a lift at 300 dp in portrait does not toggle
                // the bar.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    LogUtil.d(TAG, "#### event.getRawY() =" + event.getRawY());
                    if (mIsCurPortrait && !(event.getRawY() < DensityUtil.dip2px(ChatRoomNewActivity.this, 280))) {
                        hideNoticeText();
                    } else {
                        topBarShowOrHide();
                    }


                }
                if (event.getAction() == MotionEvent.ACTION_DOWN && firstFragment != null) {
                    firstFragment.downInputMethod();
                }
                // Returning false leaves the event to the ViewPager, so swiping between pages
                // still works.
                return false;
            }
        });
    }


    /**
     * Acts only in landscape, asking the player fragment to switch back to portrait.
     */
    public void changPotrait() {
        if (!mIsCurPortrait) {
            if (fragment != null) {
                fragment.onClickSwitchScreen();
            }
        }

    }

    /**
     * Does not call super, so the framework's saved view state is not restored into this window
     * after recreation.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }


    /**
     * Fetches the NIM room info and shows its total online user count. It is skipped when
     * ifMainCourseLiving is set.
     */
    public void initAnnoOnline() {
        if (ifMainCourseLiving) {
            return;
        }
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo room) {

                LogUtil.d(TAG, "## param =" + room.toString());
                onlinePeople = room.getOnlineUserCount();
                mOnlinePeople.setText(onlinePeople + "人");
            }

            @Override
            public void onFailed(int code) {

                AbsNimLog.d(TAG, "fetch room info failed:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                AbsNimLog.d(TAG, "fetch room info exception:" + exception);

            }
        });
    }

    /**
     * Screen-open analytics. It sends the course id (empty when interRoom is null) and the last
     * stored course price, default "0.00". It then stores page id "14" as the referrer for the
     * next page.
     */
    public static void sendData(LiveRoomInfo interRoom, Context con) {
        // 参数
        Map<String, Object> params = new HashMap<>();
        params.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
        params.put(EventParameter.COURSEPRICE, SPUtils.getConfigString(LocalDataParameter.COURSEINFOACTIVITY_CURRENT_PRICE, "0.00"));
        TanZhouAppDataAPI.sharedInstance(con).trackEvent(EventType.START_APP_SCREEN, "ChatRoomNewActivity", "", params, true);
        SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID, "14");
    }

    /**
     * Starts the screen with the room and course as serializable extras, which init reads back.
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of this screen.
     */
    public static void start(Context context, LiveRoomInfo interRoom, boolean isPlay, String title, String cover, boolean isVip, String nextLiveTime, CourseBean courseBean) {
        Intent intent = new Intent();
        intent.setClass(context, ChatRoomNewActivity.class);
        intent.putExtra(ISPLAY, isPlay);
        intent.putExtra(TITLE, title);
        intent.putExtra(COVER, cover);
        intent.putExtra(VIP, isVip);
        intent.putExtra(NEXT_LIVE_TIME, nextLiveTime);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTER_ROOM, interRoom);
        bundle.putSerializable(COURS_EBEAN, courseBean);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        sendData(interRoom, context);
    }

    /**
     * Starts the screen with FLAG_ACTIVITY_NEW_TASK, which allows a start from a context that is
     * not an activity. It sets fromSmallPlay on the caller's interRoom before serializing it. That
     * makes onCreate refetch room info and makes saveState skip its permission flags. No next-live
     * time is passed.
     */
    public static void startTask(Context context, LiveRoomInfo interRoom, boolean isPlay, String title, String cover, boolean isVip, CourseBean courseBean) {
        Intent intent = new Intent();
        intent.setClass(context, ChatRoomNewActivity.class);
        intent.putExtra(ISPLAY, isPlay);
        intent.putExtra(TITLE, title);
        intent.putExtra(COVER, cover);
        intent.putExtra(VIP, isVip);
        Bundle bundle = new Bundle();
        interRoom.setFromSmallPlay(true);
        bundle.putSerializable(INTER_ROOM, interRoom);
        bundle.putSerializable(COURS_EBEAN, courseBean);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        sendData(interRoom, context);
    }

    /**
     * Pages through guest members by enter time. Each call asks for pageSize members continuing
     * from loadTime. A full page recurses with the last member's enter time, and a short page ends
     * paging and counts. With pageSize 200, pages of 200, 200 and 37 give three fetches before
     * counting.
     */
    private void getChatRoomGuests(int pageSize, long loadTime) {
        ChatRoomMemberCache.getInstance().fetchRoomMembers(roomId, MemberQueryType.GUEST, loadTime, pageSize, new SimpleCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> members, int code) {
                if (success) {

                    allOnlineMembers.addAll(members);
                    if (members.size() >= pageSize) {
                        long lastEnterTime = members.get(members.size() - 1).getEnterTime();
                        getChatRoomGuests(pageSize, lastEnterTime);
                    } else {
                        //游客拉取结束，统计本班人数
                        int count = 0;
                        // Every collected member is counted except those whose extension carries a
                        // non-empty classRoomFlag different from this class id. classRoomFlag is
                        // the value each client sets in setExtension. Members with no extension
                        // are counted.
                        for (ChatRoomMember chatRoomMember : allOnlineMembers) {
                            if (chatRoomMember.getExtension() != null) {
                                String classRoomFlag = String.valueOf(chatRoomMember.getExtension().get("classRoomFlag"));
                                if (!TextUtils.isEmpty(classRoomFlag)) {
                                    if (!interRoom.getClassId().equals(classRoomFlag)) {
                                        // 不是同一个班级，不统计
                                        continue;
                                    }
                                }
                            }
                            count++;
                        }
                        onlinePeople = count;
                        // The label is set through runOnUiThread, so it is updated on the main
                        // thread whichever thread delivers the result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mOnlinePeople.setText(onlinePeople + "人");
                            }
                        });
                    }
                    LogUtil.d(TAG, "### getClassRoomOnlineMemberCounts size 2=" + allOnlineMembers.size() + "threadid =" + Thread.currentThread().getId());


                } else {
                    LogUtil.d(TAG, "### getClassRoomOnlineMemberCounts size 3  code=" + code);
                    // A failed guest page discards everything collected, so the next
                    // getClassRoomOnlineMemberCounts call refetches from scratch instead of
                    // reporting a partial count.
                    allOnlineMembers.clear();
                }
            }
        });
    }

    /**
     * Starts the class-only online count with one page of up to 200 normal online members, then
     * all guest pages. It returns at once while allOnlineMembers holds data. A failure of this
     * first fetch adds nothing and leaves the label unchanged.
     */
    public void getClassRoomOnlineMemberCounts() {
        if (allOnlineMembers.size() > 0) {
            return;
        }
        ChatRoomMemberCache.getInstance().fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0, 200, new SimpleCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> members, int code) {
                if (success) {
                    allOnlineMembers.addAll(members);
                    LogUtil.d(TAG, "### getClassRoomOnlineMemberCounts size 1=" + allOnlineMembers.size());

                    // Guests are paged from enter time 0 in pages of 200. Normal members beyond
                    // the first 200 are not included, because this fetch does not page.
                    getChatRoomGuests(200, 0);
                }
            }
        });
    }

    /**
     * Reacts to NIM connection changes for this room only. It shows loading texts while connecting
     * or logging in, logs the enter error code when logged out after an entry attempt, and shows a
     * network toast 2 seconds after the connection breaks.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusChangeData) {
            // 判断要通知的聊天室，是否是已经登录的聊天室
            if (!statusChangeData.roomId.equals(roomId)) {
                return;
            }
            StatusCode code = statusChangeData.status;

            if (code == StatusCode.CONNECTING) {
                if (mDialogMaker != null)
                    mDialogMaker.updateLoadingMessage("连接中...");
            } else if (code == StatusCode.LOGINING) {
                if (mDialogMaker != null)
                    mDialogMaker.updateLoadingMessage("加载中...");
            } else if (code == StatusCode.LOGINED) {
                // 已登录，无需处理
            } else if (code == StatusCode.UNLOGIN) {
                // hasEnterSuccess is also set by the error-UI fallback, so the code is logged
                // after any finished entry attempt.
                if (hasEnterSuccess) {
                    int errorCode = NIMClient.getService(ChatRoomService.class)
                            .getEnterErrorCode(roomId);
                    AbsNimLog.d(TAG, "chat room enter error code:" + errorCode);
                }
            } else if (code == StatusCode.NET_BROKEN) {
                // The check runs 2 seconds after the break is reported. On Wi-Fi, or with no
                // network at all, it reports the network as unavailable; otherwise it warns that
                // mobile data is in use.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UIUtils.isWifiConnected(UIUtils.getContext()) || !Utils.isNetworkAvailable(UIUtils.getContext())) {
                            ToastUtils.showShort("当前网络不可用!");
                        } else {
                            ToastUtils.showShort("正在使用流量播放!");
                        }
                    }
                }, 2000);
            }
            AbsNimLog.i(TAG, "chat room online status changed to " + statusChangeData.status.name());
        }
    };

    /**
     * Reason value 3 shows a login-expired message and value 2 a blacklisted message. Every reason
     * then starts the exit with isOut false, so no float window is offered.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent reason) {
            if (3 == reason.getReason().getValue()) {
                MyToast.show(ChatRoomNewActivity.this, "您的登录状态已失效，请重新登录");

            } else if (2 == reason.getReason().getValue()) {
                MyToast.show(ChatRoomNewActivity.this, "您已被当前教室拉黑");
            }
            clearChatRoom(false);
            CountUtils.addAppCount(ChatRoomNewActivity.this, AppCountEnum.C10055, "type", "异地登录/拉黑");

        }
    };

    /**
     * Set after a successful entry or after falling back to the error UI. onlineStatus logs entry
     * error codes only once it is true.
     */
    private boolean hasEnterSuccess = false;

    /**
     * Fallback when entry fails. It dismisses the progress dialog, gives the player fragment an
     * empty room info, marks interRoom as not entered and switches the message fragment to its
     * error UI. The message fragment's init is not called on this path.
     */
    private void enterRequest() {
        onLoginDone();

        roomInfo = new ChatRoomInfo();

        interRoom.setSuccessInter(false);
        if (firstFragment != null) {
            firstFragment.setIfErrorUi(true);
        }
        initChatRoomFragment();
        hasEnterSuccess = true;


    }

    /**
     * Entry point after the chat configuration arrives. Passing false means a success also
     * initialises the player fragment and failures are handled rather than ignored.
     */
    private void enterRoom() {
        enterRequestOk(false);
    }

    /**
     * Chapter of the live class, used for question fetches and answer submission. The question
     * methods do nothing while it is empty.
     */
    private String mChapterId;

    /**
     * Set once the one-second retention window in clearChatRoom has passed. A retention course
     * popup that arrives afterwards is dropped, so no dialog appears during the exit.
     */
    boolean isTimeOut;

    /**
     * Set by clearChatRoom and after a retention dialog is shown. The delayed exit check looks for
     * showing retention dialogs only while it is set.
     */
    boolean isShowdDialog;

    /**
     * Starts leaving the room. It requests dialog action "16" for the course, then after one
     * second exits unless a retention dialog is showing. isOut is true for user exits, which may
     * move playback to a float window.
     */
    public void clearChatRoom(boolean isOut) {
        isTimeOut = false;
        isShowdDialog = true;
        mLiveDialogPresenter.getDialogAction("16", mCourseBean.getCourseId(), "", "", "");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a retention dialog is open at the one-second mark, the exit stops here. The
                // dialog's buttons later call initLiveOut through upLoadAction, or leave the user
                // in the room.
                if (isShowdDialog) {
                    if (mLivingBackListDialog != null && mLivingBackListDialog.isShowing()) {
                        return;
                    }
                    if (mLivingBackDialog != null && mLivingBackDialog.isShowing()) {
                        return;
                    }
                }
                isTimeOut = true;
                // mIsFinish blocks a second exit, for example a kick-out that arrives after the
                // user already pressed back.
                if (!mIsFinish) {
                    initLiveOut(isOut);
                }
            }
        }, 1000);


    }

    /**
     * Runs the exit once. With isOut true, video play enabled and the player playing, it schedules
     * a float window 300 ms later and returns without leaving the NIM room. Otherwise it leaves
     * the room, posts the exit events, calls exitRoom on the player, removes any float window when
     * isplay is set, and finishes.
     */
    private void initLiveOut(boolean isOut) {
        mIsFinish = true;
        // The member cache for this room is cleared on both paths.
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        if (mVideoPlay && isOut && fragment != null && fragment.getIsPlay()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initFloatWindow(fragment.curPlayType);
                }
            }, 300);
            return;
        }
        if (!mVideoPlay && isOut) {
            UIUtils.showCenterToast("可在我的设置里开启直播小窗播放功能");
        }
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        CountUtils.addAppCount(this, AppCountEnum.C10054);
        existLiveRoomReport();
        if (fragment != null) {
            fragment.exitRoom();
        }
        if (isplay) {
            UIUtils.destroyFloatWindow();
        }
        finish();
    }

    /**
     * Shows a one-time hint unless little_live_play_show is already "1", then passes the room
     * parameters to FloatWindowUtils and attaches the player's view. If attaching throws, the
     * window is destroyed. The activity finishes either way.
     */
    private void initFloatWindow(int curPlayType) {
        if (!"1".equals(SPUtils.getString("little_live_play_show", "0"))) {
            UIUtils.showToast("直播小窗功能开始，可在我的设置里关闭");
        }
        SPUtils.saveString("little_live_play_show", "1");
        mIsFloat = true;
        FloatWindowUtils.getInstance().setFloatWindowParam(interRoom, isplay, title, cover, isVip, mCourseBean);
        try {
            if (fragment != null) {
                FloatWindowUtils.getInstance().initLiveFloatWindow(fragment.getPlayView(), curPlayType);
            }
        } catch (Exception e) {
            UIUtils.destroyFloatWindow();
        }
        finish();
    }

    /**
     * Posts sticky EventBus events carrying the class, course and room ids, so subscribers that
     * register later still receive EXIST_LIVE_ROOM, NO_VIDEO_END and, for VIP rooms,
     * KAO_QIN_REPORT_END.
     */
    private void existLiveRoomReport() {
        if (interRoom != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("classId", interRoom.getClassId());
                json.put("courseId", interRoom.getCourseId());
                json.put("roomId", roomId);
                EventBus.getDefault().postSticky(new MessageEventHold(json, EventConstant.EXIST_LIVE_ROOM));
                EventBus.getDefault().postSticky(new MessageEventHold(json, EventConstant.NO_VIDEO_END));
                if (isVip) {
                    EventBus.getDefault().postSticky(new MessageEventHold(json, EventConstant.KAO_QIN_REPORT_END));
                }
            } catch (JSONException e) {
            }
        }
    }


    /**
     * Enters the NIM room with the data from setExtension. On success it stores the room and
     * member state, saves the permission flags and feeds both fragments. With newQQ true the
     * player fragment is not re-initialised and failures are ignored.
     */
    public void enterRequestOk(boolean newQQ) {

        EnterChatRoomData data = setExtension();
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {

                interRoom.setSuccessInter(true);

                onLoginDone();
                roomInfo = result.getRoomInfo();
                // isMute must be set here, before initChatRoomFragment and setRemainParams, since
                // both read it.
                isMute = roomInfo.isMute();
                saveState();
                ChatRoomMember member = result.getMember();
                member.setRoomId(roomInfo.getRoomId());
                mOneMuted = member.isMuted() || member.isTempMuted();
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                // With newQQ true the player fragment keeps its current state; only the message
                // side is refreshed by initMessageFragment below.
                if (!newQQ) {
                    initChatRoomFragment();
                }
                if (firstFragment != null) {
                    firstFragment.setRemainParams(isMute, mOneMuted);
                    firstFragment.setIfErrorUi(false);
                }
                initMessageFragment();
                hasEnterSuccess = true;

            }

            @Override
            public void onFailed(int code) {
                if (newQQ) {
                    return;
                }
                LiveErrorUpload.ImJoinError(code, interRoom, mContext, "");
                interRoom.setSuccessInter(false);
                com.netease.nim.uikit.common.util.log.LogUtil.ui("enter chat room failed, callback code=" + code);
                LogManager.reportError("enter chat room failed, callback code=" + code, "enterRequest", "进入云信失败");
                onLoginDone();
                // Code 13003 shows a blacklist message and finishes without the error UI. Code 404
                // shows a room-missing message, then falls back. Any other code re-logs into NIM
                // once (isFirst becomes 1); a second such failure shows a toast and falls back.
                if (code == 13003) {
                    ToastUtils.showShort("你已被拉入黑名单，不能再进入");
                    finish();
                    return;
                } else if (code == 404) {
                    ToastUtils.showShort("聊天室不存在");
                } else {
                    isFirst++;
                    if (isFirst < 2) {
                        initImFalied();
                        return;
                    } else {
                        ToastUtils.showLong("云信登录失败，请重新尝试App登录");
                    }
                }
                enterRequest();
            }

            @Override
            public void onException(Throwable exception) {

                // An exception is reported with code 11111 and goes straight to the error UI,
                // without a retry.
                onLoginDone();
                LiveErrorUpload.ImJoinError(11111, interRoom, mContext, exception.getMessage());
                enterRequest();
            }
        });
    }

    private boolean mIsFinish;

    /**
     * Clears the pending request and the progress dialog. Each outcome in enterRequestOk calls it,
     * so the dialog does not stay open, and nulling enterRequest makes a later cancel do nothing.
     */
    private void onLoginDone() {
        enterRequest = null;
        if (mDialogMaker != null) {
            mDialogMaker.dismissProgressDialog();
        }
        mDialogMaker = null;
    }


    /**
     * Builds the enter data. Both the member extension and the notification extension carry
     * classRoomFlag (the class id) and classRoomRole (the permission), plus headIcon when a stored
     * icon id exists. getChatRoomGuests reads classRoomFlag from other members to count only this
     * class.
     */
    @NonNull
    private EnterChatRoomData setExtension() {
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        Map<String, Object> extension = data.getExtension();
        Map<String, Object> notifyExtension = data.getNotifyExtension();
        if (extension == null) {
            extension = new HashMap<>();
        }
        if (notifyExtension == null) {
            notifyExtension = new HashMap<>();
        }
        String accId = SPUtils.getIcon();
        if (!TextUtils.isEmpty(accId)) {
            extension.put("headIcon", Utils.getImgUrl(accId));
            notifyExtension.put("headIcon", Utils.getImgUrl(accId));
        }
        extension.put("classRoomFlag", interRoom.getClassId());
        extension.put("classRoomRole", interRoom.getPermission());
        notifyExtension.put("classRoomFlag", interRoom.getClassId());
        notifyExtension.put("classRoomRole", interRoom.getPermission());
        data.setExtension(extension);
        data.setNotifyExtension(notifyExtension);
        return data;
    }

    /**
     * Decodes functionStatus as a bit string padded to four digits: the first digit sets CANRAISE
     * and the last sets CANSENDIMAGE. For "5", "101" becomes "0101", so CANRAISE is false and
     * CANSENDIMAGE true; "9" gives "1001" and enables both. A non-numeric status skips the flags,
     * and fromSmallPlay rooms never write them. room_vip is saved in every case.
     */
    private void saveState() {
        String binary = null;
        try {
            binary = Integer.toBinaryString(Integer.parseInt(interRoom.getFunctionStatus()));
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(binary)) {
            if (binary.length() == 1) {
                binary = "000" + binary;
            } else if (binary.length() == 2) {
                binary = "00" + binary;
            } else if (binary.length() == 3) {
                binary = "0" + binary;
            }
            int length = binary.length();
            if (length > 3) {
                String lastBit = String.valueOf(binary.charAt(length - 1));
                String firstBit = String.valueOf(binary.charAt(0));
                if (!interRoom.isFromSmallPlay()) {

                    SPUtils.setBoolean(this, "CANRAISE", "1".equals(firstBit));
                    SPUtils.setBoolean(this, "CANSENDIMAGE", "1".equals(lastBit));
                }
            }
        }
        SPUtils.setBoolean(this, "room_vip", isVip);
    }


    /**
     * Adds or removes both NIM observers using the same flag. Registration happens in
     * getRecallInfoSuccess and removal in onDestroy.
     */
    private void registerObservers(boolean register) {

        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            String s = "";
            for (RecentContact ct : messages) {
                s += ct.getFromAccount();
            }
        }
    };

    /**
     * Starts a user exit with isOut true and hides the keyboard. If nothing has focus,
     * getCurrentFocus() returns null, and the resulting exception is caught after the exit has
     * already been scheduled.
     */
    private void logoutChatRoom() {
        try {
            clearChatRoom(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In landscape, volume keys first hide the player's settings overlay, then keep normal volume
     * handling. Back in landscape only returns to portrait. In portrait, back calls initStopTush
     * on the player and starts the delayed exit. Back is not passed to super, so the framework
     * does not finish the activity itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (fragment != null && !mIsCurPortrait) {
                fragment.hideSet();
            }
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null && !mIsCurPortrait) {
                fragment.onClickSwitchScreen();
            } else {
                if (fragment != null) {
                    fragment.initStopTush();
                }
                logoutChatRoom();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forces mVideoPlay on before exiting, so a playing stream moves to a float window regardless
     * of the video_play setting.
     */
    public void onlyToH5Activity() {
        if (fragment != null) {
            fragment.initStopTush();
        }
        mVideoPlay= true ;
        logoutChatRoom();
    }

    /**
     * Time of the last kaoQinMqttReport call. Starting at 0 makes the first updateTime report at
     * once.
     */
    private long mLastPersonTime;

    /**
     * Wires the views, the intent values and the presenters, then starts the login chain with
     * iLiveLogin. Before that it destroys any existing float window and calls
     * LivingPlayHelper.exitTencentLive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getScreenManager().pushActivity(this);//保存当前activiy
        UIUtils.destroyFloatWindow();
        LivingPlayHelper.exitTencentLive();
        if (AppConfig.isDebug != 3) {
            TRTCCloud.setConsoleEnabled(true);
            TRTCCloud.setLogCompressEnabled(false);
        }
        mVideoPlay = SPUtils.getConfigBoolean("video_play", true);
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Catches home and recent-apps presses; the receiver is unregistered in onDestroy.
        registerReceiver(receiver, filter);
        rlFullScreenLayout.setOnClickListener(this);
        rlBackLayout.setOnClickListener(this);
        mNoticeBt.setOnClickListener(this);
        mOnlyClickLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        rl_get_ziliao.setOnClickListener(this);
        mFirstLayout.setOnClickListener(this);
        mOnlinePeople.setOnClickListener(this);
        mNextStartTime = getIntent().getStringExtra(NEXT_LIVE_TIME);
        title = getIntent().getStringExtra(TITLE);
        cover = getIntent().getStringExtra(COVER);
        isVip = getIntent().getBooleanExtra(VIP, false);
        isplay = getIntent().getBooleanExtra(ISPLAY, false);
        isMute = getIntent().getBooleanExtra(MUTE, false);
        mDialogMaker = new DialogMaker2();
        mIsFinish = false;
        // The materials button is hidden for VIP rooms and for rooms where both getWeChat() and
        // getQQ() are empty.
        if (isVip) {
            rl_get_ziliao.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(interRoom.getWeChat()) && TextUtils.isEmpty(interRoom.getQQ())) {
                rl_get_ziliao.setVisibility(View.GONE);
            } else {
                rl_get_ziliao.setVisibility(View.VISIBLE);
            }
        }


        if (fragment != null) {
            fragment.setPlayerCover(interRoom.getCoverUrl());
        }
        ifMainCourseLiving = interRoom.isIfMainCourseLiving();
        // 音频播放
        mVoicePlay = SPUtils.getConfigBoolean("voice_play", true);
        mGetZiLiaoPresenter = new GetZiLiaoPresenter(this);
        mLiveDialogPresenter = new LiveDialogPresenter(this);
        mLiveDialogPresenter.attachView(mBackDialogiView);

        mLivingUrlPresenter = new GetLivingUrlPresenter(this);
        mLivingUrlPresenter.attachView(mGetLivingUrlView);

        livingTiMuPresenter = new LivingTiMuPresenter(this, interRoom.getCourseId(), interRoom.getClassId(), interRoom.getChapterId());
        livingTiMuPresenter.attachView(livingKeTangLianXiView);

        mLoginOutPresenter = new LoginOutPresenter(this);
        mLoginOutPresenter.attachView(loginOutView);


        mImLiveLoginProvider = new ImLiveLoginProvider(false);
        mImLiveLoginProvider.setOnImLiveLoginListener(liveSignListner);
        //获取直播间信息
        mLiveRoomInfoPresenter = new LiveRoomInfoPresenter(this);
        mLiveRoomInfoPresenter.attachView(mLiveRoomInfoView);
        // Rooms opened with fromSmallPlay refetch live room info, and LiveRoomInfoSuccess then
        // updates the function status.
        if (interRoom.isFromSmallPlay()) {
            mLiveRoomInfoPresenter.getLiveRoomInfo(interRoom.getCourseId(), interRoom.getClassId());
        }
        // The push teacher id is fetched only when a chapter id exists and the room is playing or
        // pushing. The result is handed to the message fragment.
        if (!TextUtils.isEmpty(interRoom.getChapterId()) && (isplay || interRoom.isPush())) {
            mLiveRoomInfoPresenter.getPushTeacherImInfo(interRoom.getCourseId(), interRoom.getClassId(), interRoom.getChapterId());
        }


        //聊天配置
        mRecallInfoPresenter = new RecallInfoPresenter(this);
        mRecallInfoPresenter.attachView(mRecallInfoView);
        // 创建对话框
        try {
            // Cancelling the loading dialog aborts a pending entry and finishes, but only while
            // enterRequest is set. Before entry starts or after it ends, the listener does
            // nothing.
            mDialogMaker.showProgressDialog(this, null, "", true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (enterRequest != null) {
                        enterRequest.abort();
                        onLoginDone();
                        finish();
                    }
                }
            }).setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // iLiveLogin starts the chain that ends in room entry. The teacher-id request, the study
        // record and the audio check run alongside it and do not wait for it.
        iLiveLogin();
        getYaoKeTeachersId();
        UserStudyRecordPresenter userStudyRecordPresenter = new UserStudyRecordPresenter(this);
        userStudyRecordPresenter.addStudyRecord(interRoom.getCourseId(), interRoom.getClassId());
        audioIsOK();

        String mAladdinServiceReqStr = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10047.getValue(), "教室浏览", null, this);
        DataReportNew.getInstance().uploadDatasNew(mAladdinServiceReqStr, true);
        CountUtils.addAppCount(this, AppCountEnum.C10043);
        commadUtils = new CommadUtils(this);
    }

    /**
     * Calls the player fragment's onDestroy directly before super. It then removes the receiver
     * and the NIM observers, and pops this activity from the screen manager stack.
     */
    @Override
    protected void onDestroy() {
        AbsNimLog.e("ChatRoomNewActivity", "onDestroy");
        if (fragment != null) {
            fragment.onDestroy();
        }
        super.onDestroy();
        unregisterReceiver(receiver);
        registerObservers(false);
        ActivityManager.getScreenManager().popActivity(this);
    }

    /**
     * Warns with a toast when the music volume is below 2 and, on API 23 and above, when
     * microphone permission is missing. Neither check blocks entry.
     */
    private void audioIsOK() {

        AudioManager service = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int media = service.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (media < 2) {
            UIUtils.showToast("您当前处于静音状态,请调整手机音量", Toast.LENGTH_LONG);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                UIUtils.showToast("您当前没有开启麦克风权限，请在手机设置中允许麦克风/录音权限", Toast.LENGTH_LONG);
            }

        }
    }

    /**
     * Clears the stored YaoKe teacher id first, so a value from an earlier room does not remain.
     * It stores the data field only when the response status is "0"; network errors and bad JSON
     * leave it empty.
     */
    private void getYaoKeTeachersId() {
        SPUtils.setYaoKeTeachersId("");
        if (interRoom == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("courseId", interRoom.getCourseId());
        GetBuilder builder = OkHttpUtils.get();
        builder.url(Constant.chatroomYaoKeTeachersId).params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int statusCode) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject mJsonObject = new JSONObject(response);
                    String status = mJsonObject.optString("status");
                    String data = mJsonObject.optString("data");
                    if ("0".equals(status)) {
                        SPUtils.setYaoKeTeachersId(data);
                        LogUtil.d("##### getYaoKeTeachersId =" + data);
                    }
                } catch (Exception e) {
                    LogUtil.e("### getYaoKeTeachersId =" + e.getMessage());
                }

            }
        });
    }

    /**
     * Logs into NIM again with the stored account and the im_password token after the first
     * generic entry failure. Success retries entry; failure or an exception falls back to the
     * error UI without another retry.
     */
    private void initImFalied() {
        // 登录
        String account = SPUtils.getAccount();
        String token = SPUtils.get(this, "im_password", "").toString();
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        enterRequestOk(false);
                    }

                    @Override
                    public void onFailed(int code) {
                        enterRequest();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogManager.reportError(exception.getMessage(), "IMLogin onException");
                        ToastUtils.showLong("云信登录失败，请重新尝试App登录");
                        LiveErrorUpload.ImJoinError(11111, interRoom, mContext, exception.getMessage());
                        enterRequest();
                    }
                };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    /**
     * Passes the room, title, cover, mute states, online count and next live time to the player
     * fragment. roomInfo must be non-null, which enterRequestOk and enterRequest both ensure
     * before calling.
     */
    private void initChatRoomFragment() {
        if (fragment != null) {
            fragment.parseData(title, isplay, key, roomId, interRoom.getCourseId(), cover, title, isMute, mOneMuted, roomInfo.getOnlineUserCount(), interRoom.getClassId(), interRoom, isVip, mNextStartTime);
        }

    }

    private String mNextStartTime;

    /**
     * For push rooms only, calls kaoQinMqttReport at most once every 180000 ms, which is three
     * minutes. A call two minutes after the last report does nothing.
     */
    public void updateTime() {
        if (!interRoom.isPush()) {
            return;
        }
        try {
            if (System.currentTimeMillis() - 180000 > mLastPersonTime) {
                if (fragment != null) {
                    fragment.kaoQinMqttReport();
                }
                mLastPersonTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialises the message fragment with the configuration and the room, checks for an ongoing
     * question, and then shows the first-visit guide.
     */
    private void initMessageFragment() {


        if (firstFragment != null) {
            firstFragment.init(roomId, interRoom, mInfo, isVip);
            getKeTangTiMuIng();
        }
        showFirstDirect();
    }


    /**
     * Reports the player's play state, and false when the fragment is missing.
     */
    public boolean isIsplay() {
        if (fragment != null) {
            return fragment.getIsPlay();
        }
        return false;
    }

    /**
     * Same exit as the portrait back key, for callers outside this class.
     */
    public void exist() {
        if (fragment != null) {
            fragment.initStopTush();
        }
        logoutChatRoom();
    }

    /**
     * Reports the message fragment's mute state, and false before that fragment exists.
     */
    public boolean isMute() {
        if (firstFragment != null) {
            return firstFragment.isMute();
        }
        return false;
    }

    /**
     * Requests materials only with a non-empty room id. roomId is never null after init, but it
     * may be empty.
     */
    public void getZiLiaoRequest() {
        if (mGetZiLiaoPresenter != null && !TextUtils.isEmpty(roomId)) {
            mGetZiLiaoPresenter.getZiliao(roomId, interRoom.getCourseId(), interRoom.getClassId());
        }
    }

    public void setPlayMaiLayout(LinearLayout maiLayout) {
        if (fragment != null) {
            fragment.setmMaiLayout(maiLayout);
        }
    }

    private void setLivingVoiceMute(boolean mute) {
        if (fragment != null) {
            fragment.setLivingVoiceMute(mute);
        }
    }

    /**
     * Results whose from_chatroom extra is "1" or "2" go to the player fragment. All others,
     * including results without the extra, go to the message fragment, and non-VIP users also
     * trigger BackStayService action "1". A null data intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String value = data.getStringExtra("from_chatroom");
        if ("1".equals(value) || "2".equals(value)) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (firstFragment != null) {
                firstFragment.onActivityResult(requestCode, resultCode, data);
                if (!isVip) {
                    BackStayService.publishAction("1");
                }
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button and the online-people label act like the back key: landscape returns
            // to portrait, and portrait leaves the room.
            case R.id.back_layout:
            case R.id.tv_online_people:
                if (fragment != null && !mIsCurPortrait) {
                    fragment.onClickSwitchScreen();
                } else {
                    if (fragment != null) {
                        fragment.initStopTush();
                    }
                    logoutChatRoom();
                }
                break;
            case R.id.rl_get_ziliao:
                if (firstFragment != null && firstFragment.isAdded()) {
                    firstFragment.downInputMethod();
                }
                String ziLiaoReportStr = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10064.getValue(), "教室内获取资料", null, this);
                DataReportNew.getInstance().uploadDatasNew(ziLiaoReportStr, true);
                showZiliaoDialog();
                break;
            case R.id.setting_layout:
                if (firstFragment != null && firstFragment.isAdded()) {
                    firstFragment.downInputMethod();
                }
                initSetShow();
                break;
            case R.id.notice_bt:
                if (isFinishing()) {
                    return;
                }
                String noticeAngReportStr = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10063.getValue(), "公告", null, this);
                DataReportNew.getInstance().uploadDatasNew(noticeAngReportStr, true);
                // The notice dialog opens only when text or a link is present, and opening it
                // hides the new-notice tip.
                if (!(TextUtils.isEmpty(mNoticeString) && TextUtils.isEmpty(mNoticeUrlString))) {
                    LiveNewNoticeDialog liveNoticeDialog = new LiveNewNoticeDialog(this, !mIsCurPortrait, mNoticeUrlString, mNoticeString);
                    liveNoticeDialog.show();
                    if (mNoticeText.getVisibility() == View.VISIBLE) {
                        mNoticeText.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.only_click_layout:
                topBarShowOrHide();
                if (firstFragment != null) {
                    firstFragment.downInputMethod();
                }
                break;
            case R.id.full_screen_layout:
                if (firstFragment != null && firstFragment.isAdded()) {
                    firstFragment.downInputMethod();
                }
                onClickSwitchScreen();
                break;
            case R.id.dialog_tv_no:
            case R.id.dialog_tv_yes:
                // The confirm button's tag holds the selection state. 1 means a valid answer. -1
                // brings the multiple-choice warning. Anything else, or no tag, means nothing was
                // chosen. The tag must be an Integer, since it is unboxed to int.
                if (mIngAnswerdialog != null) {
                    if (v.getId() == R.id.dialog_tv_yes) {
                        if (v.getTag() == null || ((int) v.getTag() != 1)) {
                            if (v.getTag() != null && ((int) v.getTag() == -1)) {
                                ToastUtils.showShort("本题为多选题，请认真选择答案！");
                            } else {
                                ToastUtils.showShort("请先选择答案");
                            }
                            return;
                        }
                        // After confirming, the dialog is dismissed, switched to show its answer
                        // section, and shown again, so the user sees the answer while the
                        // submission runs.
                        mIngAnswerdialog.dismiss();

                        if (mIngAnswerdialog instanceof LivingQuestionLandsapeDialog) {
                            ((LivingQuestionLandsapeDialog) mIngAnswerdialog).setDaanLayoutVisible();
                        } else if (mIngAnswerdialog instanceof LivingQuestionDialog) {
                            ((LivingQuestionDialog) mIngAnswerdialog).setDaanLayoutVisible();
                        }
                        mIngAnswerdialog.show();
                    } else {
                        mIngAnswerdialog.dismiss();
                    }
                    String questionId = "";
                    int studentAnswer = 0;
                    if (mIngAnswerdialog instanceof LivingQuestionLandsapeDialog) {
                        if (((LivingQuestionLandsapeDialog) mIngAnswerdialog).getDataBean() != null) {
                            questionId = ((LivingQuestionLandsapeDialog) mIngAnswerdialog).getDataBean().getQuestionId();
                            studentAnswer = ((LivingQuestionLandsapeDialog) mIngAnswerdialog).getStudentAnswer();
                        }

                    } else if (mIngAnswerdialog instanceof LivingQuestionDialog) {
                        if (((LivingQuestionDialog) mIngAnswerdialog).getDataBean() != null) {
                            questionId = ((LivingQuestionDialog) mIngAnswerdialog).getDataBean().getQuestionId();
                            studentAnswer = ((LivingQuestionDialog) mIngAnswerdialog).getStudentAnswer();
                        }
                    }
                    // The answer is submitted with the chapter id; dismissing with the negative
                    // button submits answer 0. Nothing is sent when the dialog has no question
                    // data or the message fragment is missing.
                    if (!TextUtils.isEmpty(questionId) && firstFragment != null) {
                        if (v.getId() == R.id.dialog_tv_no) {
                            studentAnswer = 0;
                        }
                        LogUtil.d(TAG, "##### submit studentAnswer =" + studentAnswer);
                        livingTiMuPresenter.submitAnswer(mChapterId, questionId, studentAnswer);
                    }
                }
                break;
            case R.id.first_layout:
                // Tapping the guide hides it; showFirstDirect has already recorded the visit.
                mFirstLayout.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * 横竖屏切换
     */
    public void onClickSwitchScreen() {
        // Requests the orientation opposite to the current configuration and reports which
        // direction was chosen to both analytics channels.
        int orientation = getResources().getConfiguration().orientation;
        String value;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            value = AppThirdCountEnum.T10054.getValue();
            Map<String, Object> params = new HashMap<>();
            params.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0003", params, false);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            value = AppThirdCountEnum.T10055.getValue();
            Map<String, Object> params = new HashMap<>();
            params.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0004", params, false);
        }
        String switchReportStr = DataReportNew.getUpLoadDataInfo(value,
                value == AppThirdCountEnum.T10054.getValue() ? "点击全屏切换" : "点击半屏切换", null, this);
        DataReportNew.getInstance().uploadDatasNew(switchReportStr, true);
    }

    /**
     * 显示设置dialog
     */
    private void initSetShow() {
        // Opens a new settings dialog each time. Its switches store voice_play and update
        // mVoicePlay, select the chat page, clear messages, and toggle the teacher-only filter in
        // the message fragment.
        if (isFinishing()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0015", params, false);
        String settingReportStr = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10065.getValue(), "教室设置", null, this);
        DataReportNew.getInstance().uploadDatasNew(settingReportStr, true);
        liveSetDialog = new LiveSetDialog(this, !mIsCurPortrait);
        liveSetDialog.setOnSetListener(new LiveSetDialog.OnSetListener() {

            @Override
            public void onBackClick(boolean isShow) {
                LogUtil.d(TAG, "  onBackClick isChecked =" + isShow);
                SPUtils.saveConfigBoolean("voice_play", isShow);
                mVoicePlay = isShow;
                CountUtils.addAppCount(ChatRoomNewActivity.this, AppCountEnum.C10067, "type", isShow ? "开" : "关");
            }

            @Override
            public void onOpenMessageClick(boolean isChecked) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(isChecked ? 0 : 1);
                }
            }

            @Override
            public void onMessageClearClick() {
                if (firstFragment != null && firstFragment.isAdded()) {
                    firstFragment.messageClear();
                }

            }

            @Override
            public void onOnlyTeacherClick(boolean isChecked) {
                if (firstFragment != null && firstFragment.isAdded()) {
                    firstFragment.onlyTc(isChecked);
                }
            }
        });
        liveSetDialog.show();
    }

    /**
     * 显示资料dialog
     */
    private void showZiliaoDialog() {
        if (isFinishing()) {
            return;
        }
        // Portrait reuses one cached ZiLiaoDialog. Landscape builds a new dialog each time, 38 dp
        // narrower than the screen on each side. For a 1080 px screen at density 3, that is 1080 −
        // 228 = 852 px.
        if (mIsCurPortrait) {
            if (mZiLiaoDialog == null) {
                mZiLiaoDialog = new ZiLiaoDialog(this, interRoom);
            }
            mZiLiaoDialog.show();
        } else {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_ziliao_dialog, null);
            Dialog dialog = new Dialog(this, R.style.common_dialog);
            initContenView(contentView, dialog);
            dialog.setContentView(contentView);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 38) * 2;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }
    }

    /**
     * Fills the landscape materials dialog with the WeChat id if one is set, otherwise with the QQ
     * id and QQ styling. The chosen id is copied to the clipboard as soon as the dialog is built,
     * and the copy button then requests materials and closes the dialog. With no id, a toast is
     * shown and the button gets no listener.
     */
    private void initContenView(View contentView, Dialog dialog) {
        TextView dialog_wx = (TextView) contentView.findViewById(R.id.tv_dialog_wx);
        TextView dialog_copy = (TextView) contentView.findViewById(R.id.tv_copy_wx);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_link_style);
        LinearLayout ll_link_style = (LinearLayout) contentView.findViewById(R.id.ll_link_style);
        String text = "";
        if (!TextUtils.isEmpty(interRoom.getWeChat())) {
            text = interRoom.getWeChat();
            dialog_wx.setText("微信账号:" + interRoom.getWeChat());
        } else {
            ll_link_style.setBackgroundResource(R.drawable.shape_dialog_qq);
            imageView.setImageResource(R.mipmap.icon_qq_tag);
            text = interRoom.getQQ();
            dialog_wx.setText("QQ账号:" + interRoom.getQQ());
            dialog_wx.setTextColor(ContextCompat.getColor(this, R.color.dialog_qq));

        }
        if (TextUtils.isEmpty(text)) {
            UIUtils.showToast("老师没有设置信息哦!");
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);

        dialog_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetZiLiaoPresenter.getZiliao(roomId, interRoom.getCourseId(), interRoom.getClassId());
                dialog.dismiss();
            }
        });


    }

    public void setTipVisibility(boolean isShow, int letterNum) {
    }

    /**
     * 显示或者隐藏topbar
     */
    public void topBarShowOrHide() {
        // Debounced to 300 ms by UIUtils.isFastClick; the player fragment does the actual toggle.
        if (UIUtils.isFastClick(300)) {
            return;
        }
        if (fragment != null) {
            fragment.showOrHide(false);
        }
    }

    /**
     * 隐藏nottice bt
     */
    public void hideNoticeText() {
        mIsClickNoticeBt = false;
    }

    /**
     * 切换横竖屏UI
     */
    public void setPortraitUi(boolean curProtrait) {
        // Stores the new orientation, which most layout choices here read. It also updates the
        // message fragment's layout and swaps the full-screen icon.
        mIsCurPortrait = curProtrait;
        if (firstFragment != null) {
            firstFragment.setPortraitUi(curProtrait);
        }
        if (mIsCurPortrait) {
            ivFull.setImageResource(R.mipmap.chatroom_full_screen);
        } else {
            ivFull.setImageResource(R.mipmap.chatroom_half_screen);
        }
        int topBarHeight = mIsCurPortrait ? (int) getResources().getDimension(R.dimen.dp300) : (DensityUtil.getScreenWidth(this) / 2);

    }

    private void showNotice() {
        if (fragment != null) {
            fragment.showOrHide(true);
        }
    }

    /**
     * Synchronized, so notice updates apply one at a time. Empty text and link clear the stored
     * notice and hide the button. Otherwise, a notice identical to the stored one is ignored. A
     * new notice shows the button, shows the tip unless reportdata is set, and is posted into the
     * chat as a local notice.
     */
    public synchronized void updateNotice(String notice, String url, boolean reportdata) {
        if (TextUtils.isEmpty(notice) && TextUtils.isEmpty(url)) {
            mNoticeString = notice;
            mNoticeUrlString = url;
            mNoticeBt.setVisibility(View.GONE);

        } else {
            if (!(TextUtils.isEmpty(mNoticeString) && TextUtils.isEmpty(mNoticeUrlString))) {
                if (notice.equals(mNoticeString) && url.equals(mNoticeUrlString)) {
                    return;
                }
            }
            mNoticeBt.setVisibility(View.VISIBLE);
            mNoticeString = notice;
            mNoticeText.setVisibility(reportdata ? View.GONE : View.VISIBLE);
            mNoticeUrlString = url;
            if (firstFragment != null) {
                firstFragment.sendLocalNotice(notice, url);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    /**
     * Reads the reason extra of system-dialog-close broadcasts. "homekey" and "recentapps" each
     * log a count and trigger a local live-room report; other reasons are ignored.
     */
    private class MyReceiver extends BroadcastReceiver {
        private final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason == null)
                    return;
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    CountUtils.addAppCount(ChatRoomNewActivity.this, AppCountEnum.C10055, "type", "Home键");
                    UserUpdateInfoManager.getInstance().localLiveRoomReport(false);
                }
                if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    UserUpdateInfoManager.getInstance().localLiveRoomReport(false);
                    CountUtils.addAppCount(ChatRoomNewActivity.this, AppCountEnum.C10055, "type", "最近任务列表");
                }
            }
        }
    }

    /**
     * 设置ViewPager顶部边距
     */
    public void setViewPageMagin(int height) {
        // In portrait, the top margin is height, or dp202 when height is 0 or less. It is capped
        // by a limit based on screen height: above 1920 px the cap is the screen width minus dp64,
        // above 1280 px it is dp202 plus dp15, and otherwise dp202 plus dp10. Landscape always
        // uses dp100. The margin is applied only when the pager has FrameLayout parameters.
        int topHight;
        if (mIsCurPortrait) {
            if (height <= 0) {
                topHight = (int) getResources().getDimension(R.dimen.dp202);
            } else {
                topHight = height;
            }
            int minHight = (DensityUtil.getScreenWidth(this) - (int) getResources().getDimension(R.dimen.dp64));
            if (DensityUtil.getScreenHeight(this) > 1920) {
                // 高分辨率屏幕保持按屏幕宽度计算的上限
            } else if (DensityUtil.getScreenHeight(this) > 1280) {
                minHight = (int) getResources().getDimension(R.dimen.dp202) + (int) getResources().getDimension(R.dimen.dp15);
            } else {
                minHight = (int) getResources().getDimension(R.dimen.dp202) + (int) getResources().getDimension(R.dimen.dp10);
            }
            if (topHight > minHight) {
                topHight = minHight;
            }
        } else {
            topHight = (int) getResources().getDimension(R.dimen.dp100);
        }

        LogUtil.d(TAG, "###  topHight =" + topHight + "  screenHight = " + DensityUtil.getScreenHeight(this));
        if (mViewPager != null && mViewPager.getLayoutParams() != null) {
            if (mViewPager.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) (mViewPager.getLayoutParams())).topMargin = topHight;
            }

        }
    }

    /**
     * Shows the guide overlay only on the first visit, tracked by chatroom_direct. The flag is
     * written as "1" on every call.
     */
    private void showFirstDirect() {
        String first = SPUtils.getString("chatroom_direct", "0");
        if ("1".equals(first)) {
            mFirstLayout.setVisibility(View.GONE);
        } else {
            mFirstLayout.setVisibility(View.VISIBLE);
        }
        SPUtils.saveString("chatroom_direct", "1");
    }

    /**
     * The first value wins: a chapter id set by init or by an earlier call is never replaced.
     */
    public void setmChapterId(String classId) {
        if (TextUtils.isEmpty(mChapterId)) {
            this.mChapterId = classId;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped once when mIsStartImDialog is set. With voice play off and no float window, it
        // calls setLivingVoiceMute(false); onResume passes true under the matching condition.
        if (!mIsStartImDialog) {
            MobclickAgent.onPause(this);
            if (!mVoicePlay && !mIsFloat) {
                setLivingVoiceMute(false);
            }
            String mAladdinServiceReqStr = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10067.getValue(), "后台播放", null, this);
            DataReportNew.getInstance().uploadDatasNew(mAladdinServiceReqStr, true);
        }
        if (firstFragment != null) {
            firstFragment.downInputMethod();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same skip flag guards resume work and is then cleared. The chatting account "all" is
        // set on every resume, and a second time when logged in.
        if (!mIsStartImDialog) {
            MobclickAgent.onResume(this);
            if (!mVoicePlay) {
                setLivingVoiceMute(true);
            }
            commadUtils.getPasteString();
            if (SPUtils.getIsLogin()) {
                NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
            }
        }
        mIsStartImDialog = false;
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

    public void setVoicePlay(boolean voicePlay) {
        this.mVoicePlay = voicePlay;
    }

    /**
     * 显示直播课历史题目弹窗
     */
    public void showHistoryDialog() {
        // The list dialog is created once, with this activity as its callback. It is filled and
        // shown only when a chapter id exists, and the chat input panel is hidden behind it.
        if (isFinishing()) {
            return;
        }
        if (timuListDialog == null) {
            timuListDialog = new LivingTiMuListDialog(this);
            timuListDialog.setCallBack(this);
        }
        if (!TextUtils.isEmpty(mChapterId)) {
            livingTiMuPresenter.getLivingHistoryTiMus(mChapterId);
            timuListDialog.show();
            if (firstFragment != null && firstFragment.isAdded() && firstFragment.inputPanel != null) {
                firstFragment.inputPanel.hideInput();
            }
        }

    }

    public void getKeTangTiMuIng() {
        // Both requests need a chapter id: one for the ongoing question and one for whether the
        // chapter has any questions.
        if (!TextUtils.isEmpty(mChapterId)) {
            livingTiMuPresenter.getLivingIngTiMu(mChapterId);
            livingTiMuPresenter.checkChaperHasTiMus(mChapterId);
        }

    }


    /**
     * Closes the open question dialog. With isEnd it also shows that the teacher ended answering,
     * but only if a dialog existed.
     */
    public void dismissTiMuDialog(boolean isEnd) {
        if (mIngAnswerdialog != null) {
            mIngAnswerdialog.dismiss();
            if (isEnd) {
                ToastUtils.showShort("老师已经结束答题");
            }
        }

    }

    /**
     * 显示考试
     *
     * @param dataBean
     */
    public void showTeacherTiMuDialog(LivingTiMiItemBean dataBean, boolean useLocalCache) {
        // A question needs both an id and content to be shown. Any open question dialog is
        // dismissed, then a portrait or landscape dialog is built for the current orientation,
        // with onClick handling its buttons. useLocalCache is true when the dialog is opened from
        // the history list.
        if (dataBean == null || isFinishing() || TextUtils.isEmpty(dataBean.getQuestionId()) || TextUtils.isEmpty(dataBean.getContent())) {
            return;
        }
        if (mIngAnswerdialog != null) {
            mIngAnswerdialog.dismiss();
        }
        if (mIsCurPortrait) {
            mIngAnswerdialog = new LivingQuestionDialog(this, R.style.CustomDialog, dataBean, useLocalCache);
            ((LivingQuestionDialog) mIngAnswerdialog).setOnNegateListener(this);
            ((LivingQuestionDialog) mIngAnswerdialog).setOnPositiveListener(this);
        } else {
            mIngAnswerdialog = new LivingQuestionLandsapeDialog(this, R.style.CustomDialog, dataBean, useLocalCache);
            ((LivingQuestionLandsapeDialog) mIngAnswerdialog).setOnNegateListener(this);
            ((LivingQuestionLandsapeDialog) mIngAnswerdialog).setOnPositiveListener(this);
        }

        mIngAnswerdialog.show();
    }


    @Override
    public void onShowTiMuDetail(LivingTiMiItemBean liveQuestionItem, int position) {
        showTeacherTiMuDialog(liveQuestionItem, true);
    }

    /**
     * The stream size from the living-URL request is stored on interRoom, or 0 by 0 on failure.
     * Both outcomes continue to the chat configuration request, so entry never depends on this
     * call succeeding.
     */
    GetLivingUrlView mGetLivingUrlView = new GetLivingUrlView() {
        @Override
        public void onGetLivingUrlSuccess(GetLivingUrlResponse.DataBean dataBean, boolean showToast) {
            interRoom.setStreamHeight(dataBean.getHeight());
            interRoom.setStreamWidth(dataBean.getWidth());

            mRecallInfoPresenter.getRecallInfo(roomId);
        }

        @Override
        public void onGetLivingUrlFailed(String code, String msg) {
            interRoom.setStreamHeight(0);
            interRoom.setStreamWidth(0);
            mRecallInfoPresenter.getRecallInfo(roomId);
        }
    };

    /**
     * A room info refresh stores the new function status and reapplies saveState; failures keep
     * the previous values.
     */
    LiveRoomInfoView mLiveRoomInfoView = new LiveRoomInfoView() {
        @Override
        public void GetPushTeacherImInfoSuccess(LivePushTeacherImInfoResponse.DataBean dataBean) {
            if (dataBean != null) {
                firstFragment.setPushTeacherId(dataBean.getTeacherId());
            }
        }

        @Override
        public void LiveRoomInfoSuccess(LiveRoomInfo liveRoomInfo) {
            interRoom.setFunctionStatus(liveRoomInfo.getFunctionStatus());
            LogUtil.d(TAG, "#### LiveRoomInfoSuccess getNotice =" + interRoom.getNotice());
            saveState();
        }

        @Override
        public void GetPushTeacherImInfoFail(String code, String message) {
        }

        @Override
        public void LiveRoomInfoError() {
        }

        @Override
        public void LiveRoomInfoFailed(String message) {
        }
    };

    /**
     * Continues the startup chain. A stored need_refresh_sign flag, or no iLive login, leads to a
     * new signature first. Otherwise it goes straight to the stream-size request when a chapter id
     * exists, or to the chat configuration request.
     */
    public void iLiveLogin() {
        if (SPUtils.getBoolean(this, "need_refresh_sign", false)) {
            mImLiveLoginProvider.getSign(ChatRoomNewActivity.this);
        } else {
            if (ILiveLoginManager.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(interRoom.getChapterId())) {
                    mLivingUrlPresenter.getLivingUrl(interRoom.getCourseId(), interRoom.getClassId(), interRoom.getChapterId(), 1, false);
                } else {
                    mRecallInfoPresenter.getRecallInfo(roomId);
                }
            } else {
                mImLiveLoginProvider.getSign(ChatRoomNewActivity.this);
            }
        }

    }

    /**
     * 直播签名与IM登录回调
     */
    ImLiveLoginProvider.OnImLiveLoginListener liveSignListner = new ImLiveLoginProvider.OnImLiveLoginListener() {
        @Override
        public void onGetImInfoSuccess() {

        }

        @Override
        public void onGetImInfoFail(String code, String message) {
            // 获取IM失败
        }

        @Override
        public void onGetSignSuccess(final String sign) {
            // The startup chain continues at once, without waiting for the iLive login below. When
            // not yet logged in, the force-offline listener is installed, any old session is
            // logged out, and a new login is made with the signature. Login errors are only
            // counted and reported.
            if (!TextUtils.isEmpty(interRoom.getChapterId())) {
                mLivingUrlPresenter.getLivingUrl(interRoom.getCourseId(), interRoom.getClassId(), interRoom.getChapterId(), 1, false);
            } else {
                mRecallInfoPresenter.getRecallInfo(roomId);
            }
            if (ILiveLoginManager.getInstance().isLogin()) {
                return;
            }
            initUseOutListener();
            ILiveLoginManager.getInstance().iLiveLogout();
            ILiveLoginManager.getInstance().iLiveLogin(SPUtils.getAccount(), sign, new ILiveCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    CountUtils.addAppCount(mContext, AppCountEnum.C10087, "errInfo", SPUtils.getNick() + "errCode =" + errCode + "  errMsg =" + errMsg);

                    try {
                        LiveErrorUpload.iLiveLoginError(errCode, interRoom, mContext);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }

                @Override
                public void onSuccess(Object data) {
                }
            });

        }

        @Override
        public void onGetSignFail() {
            // Without a signature the chain still continues, so chat entry does not depend on the
            // iLive login.
            if (!TextUtils.isEmpty(interRoom.getChapterId())) {
                mLivingUrlPresenter.getLivingUrl(interRoom.getCourseId(), interRoom.getClassId(), interRoom.getChapterId(), 1, false);
            } else {
                mRecallInfoPresenter.getRecallInfo(roomId);
            }
        }

        @Override
        public void onLoginImSuccess() {
        }

        @Override
        public void onLoginImFail(int index) {
            LiveErrorUpload.ImLoginError(index, interRoom, mContext);
        }
    };

    /**
     * Attached to mLoginOutPresenter in onCreate; its callback performs the system logout through
     * SystemHelp.
     */
    LoginOutView loginOutView = new LoginOutView() {
        @Override
        public void loginOut() {
            SystemHelp.txLogout(ChatRoomNewActivity.this);
        }
    };

    /**
     * 监听离线状态
     */
    private void initUseOutListener() {

        // When iLive forces this user offline, the error is counted, the iLive room is quit, and
        // loginOut runs whether quitting succeeds or fails.
        ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
            @Override
            public void onForceOffline(int i, String s) {
                CountUtils.addAppCount(mContext, AppCountEnum.C10087, "errInfo", SPUtils.getNick() + "errCode =" + i + "  errMsg =" + s);

                LogUtil.d("####  onForceOffline chatroom");
                ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtil.d("####  onSuccess chatroom");
                        loginOut();
                    }

                    @Override
                    public void onError(String s, int i, String s1) {
                        LogUtil.d("#### initUseOutListener onError chatroom");
                        loginOut();
                    }
                });
            }
        });
    }

    private void liveViewDestory() {
        ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(String s, int i, String s1) {
            }
        });
        ILiveRoomManager.getInstance().onDestory();
    }

    /**
     * Posts a sticky end event, removes the status listener so it cannot fire again, calls
     * exitRoom on the player, and asks the presenter to log out.
     */
    private void loginOut() {
        EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.T_OTHER__END));
        ILiveLoginManager.getInstance().setUserStatusListener(null);
        if (fragment != null) {
            fragment.exitRoom();
        }
        mLoginOutPresenter.loginOut();
    }

    public void showVideoEvalution(String eventId, VideoEvalutionResponse.DataBean dataBean) {
        if (interRoom == null) {
            return;
        }
        // The rating view gets the course, the class and whether the screen is in landscape now.
        // Cancelling it tells the player fragment.
        UserEvalutionUtils.showEvaluation(this, true, eventId, interRoom.getCourseId(), interRoom.getClassId(), dataBean, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, new UserEvalutionUtils.UserEvalutionCallback() {
            @Override
            public void onCancelled() {
                if (fragment != null) {
                    fragment.cancelEvalution();
                }
            }
        });
    }

    /**
     * 在线人数加一或减一
     */
    public void changeOnlinePeople(boolean isAdd) {
        // Adjusts only a known positive count, so an unfetched -1 or a 0 stays as is. For example,
        // 12 becomes 13 on a join.
        if (onlinePeople > 0) {
            if (isAdd) {
                onlinePeople = onlinePeople + 1;

            } else {
                onlinePeople = onlinePeople - 1;
            }
            mOnlinePeople.setText(onlinePeople + "人");
        }

    }

    /**
     * Null before any entry result, and an empty object after the error fallback.
     */
    public ChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Retention dialogs; the delayed check in clearChatRoom exits only when neither is showing.
     */
    private LivingBackDialog mLivingBackDialog;
    private LivingBackListDialog mLivingBackListDialog;

    /**
     * Attached to mLiveDialogPresenter in onCreate. getLivingCourseSuccess reads the stored chain
     * action's content, so getLivingDialogSuccess must have delivered it first. Clicks in either
     * dialog go to upLoadAction with that content.
     */
    LivingBackDialogiView mBackDialogiView = new LivingBackDialogiView() {
        private LiveChainActionItem mLiveChainActionItem;

        @Override
        public void getLivingDialogSuccess(LiveChainActionItem liveChainActionItem) {
            mLiveChainActionItem = liveChainActionItem;
        }

        @Override
        public void getLivingCourseSuccess(LiveDetailCoursePopItem liveDetailCoursePopItem) {
            if (ChatRoomNewActivity.this.isFinishing()) {
                return;
            }
            LiveChainActionItem.ChainActionEntity.ActionEntity.ContentEntity contentEntity =
                    mLiveChainActionItem.getChainAction().getAction().getContent();

            // A popup that arrives after the one-second window is dropped, because the exit has
            // already started.
            if (isTimeOut) {
                return;
            }
            // Course number type "2" shows the list dialog and "1" the single dialog. Other values
            // show nothing but still send the exposure event.
            if ("2".equals(liveDetailCoursePopItem.getDetailCoursePopup().getCourseNumberType())) {
                //展示列表提醒
                mLivingBackListDialog = new LivingBackListDialog(ChatRoomNewActivity.this,
                        liveDetailCoursePopItem.getDetailCoursePopup());

                mLivingBackListDialog.setOnItemDialogClickListener(new LivingBackListDialog.OnItemDialogClickListener() {

                    @Override
                    public void onItemActionClick(int position, String courseId) {
                        upLoadAction(position, contentEntity, courseId, mLiveChainActionItem);
                    }
                });
                mLivingBackListDialog.show();
            } else if ("1".equals(liveDetailCoursePopItem.getDetailCoursePopup().getCourseNumberType())) {
                //展示单独提醒
                mLivingBackDialog = new LivingBackDialog(ChatRoomNewActivity.this,
                        liveDetailCoursePopItem.getDetailCoursePopup());

                mLivingBackDialog.setOnItemDialogClickListener(new LivingBackListDialog.OnItemDialogClickListener() {

                    @Override
                    public void onItemActionClick(int position, String courseId) {
                        upLoadAction(position, contentEntity, courseId, mLiveChainActionItem);
                    }
                });
                mLivingBackDialog.show();
            }
            try {
                Map<String, Object> params = new HashMap<>();

                params.put("courseId", mCourseBean.getCourseId());
                if (mLiveChainActionItem != null) {
                    params.put("chainId", mLiveChainActionItem.getChainAction().getChainId());
                }
                params.put("nodeId", mLiveChainActionItem.getChainAction().getNodeId());
                params.put("broadcastId", roomId);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "L-0005-V0001", params, true,
                        "教室挽留弹窗曝光");
            } catch (Exception e) {
                e.printStackTrace();
            }
            isShowdDialog = true;
        }
    };

    /**
     * 弹框点击
     */
    private void upLoadAction(int position, LiveChainActionItem.ChainActionEntity.ActionEntity.ContentEntity contentEntity, String courseId, LiveChainActionItem mLiveChainActionItem) {
        // Handles a retention dialog click. Position 1 opens the chosen course and leaves the
        // room, 2 leaves the room, and 3 stays. Each leave uses isOut false, so no float window
        // appears. The click is tracked, then the matching handler string is parsed to request the
        // next dialog action. Other positions send an event with an empty code and an empty action
        // request.
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", mCourseBean.getCourseId());
        if (mLiveChainActionItem != null) {
            params.put("chainId", mLiveChainActionItem.getChainAction().getChainId());
            params.put("nodeId", mLiveChainActionItem.getChainAction().getNodeId());
        }
        params.put("broadcastId", roomId);
        String code = "";
        String desc = "";
        String content = "";
        switch (position) {
            case 1:
                // The course page is started before initLiveOut(false) finishes this activity.
                CourseInfoActivity.start(mContext, courseId, mCourseBean.getCourseId(), true);
                initLiveOut(false);
                code = "L-0005-E0001";
                desc = "教室挽留弹窗点击课程";
                content = contentEntity.getOnClick();
                params.put("ClickcourseId", courseId);
                break;

            case 2:
                //退出
                code = "L-0005-E0002";
                desc = "教室挽留弹窗点击立即退出";
                content = contentEntity.getOnExit();
                initLiveOut(false);
                break;

            case 3:
                code = "L-0005-E0003";
                desc = "教室挽留弹窗点击继续观看";
                content = contentEntity.getOnContinue();
                //继续
                break;

        }
        try {
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "ChatRoomNewActivity", code, params, true, desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String eventId = "";
        String chainId = "";
        String nodeId = "";
        String triggerType = "";
        // The content is read as key=value pairs split on "&". For example "eventId=7&nodeId=2"
        // gives eventId "7" and nodeId "2", and "triggerType=" an empty triggerType. Every part
        // must contain "=". Keys are matched with contains in the order eventId, nodeId, chainId,
        // triggerType, and the first match wins. The result requests the next dialog in the chain.
        String[] parts = content.split("&");
        for (String s : parts) {
            if (s.contains("eventId")) {
                eventId = s.split("=", 2)[1];
            } else if (s.contains("nodeId")) {
                nodeId = s.split("=", 2)[1];
            } else if (s.contains("chainId")) {
                chainId = s.split("=", 2)[1];
            } else if (s.contains("triggerType")) {
                triggerType = s.split("=", 2)[1];
            }
        }
        mLiveDialogPresenter.getDialogAction(eventId, mCourseBean.getCourseId(), chainId, nodeId, triggerType);
    }
}
