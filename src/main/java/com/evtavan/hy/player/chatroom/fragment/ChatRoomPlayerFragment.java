/*
 * Drives the video area and interaction controls of a live classroom screen: it chooses between an
 * RTC stream and a pulled stream URL through LivingPlayHelper, shows status overlays, and handles
 * raise-hand and connect-mic, flowers, sharing, brightness and volume, and orientation changes.
 * The host first lets onActivityCreated build the views, the pager, the URL and push-status
 * presenters and the play helper. It then calls setRtcParams and parseData, which create the
 * remaining presenters and start playback through startLive and joinRoom. Results arrive through
 * presenter view callbacks and sticky EventBus MessageEvents, and most overlay changes are
 * funneled through one Handler whose message codes pick which overlay to show. The flags isLive,
 * isSendHand and isHand, together with the helper's isplay field, are shared by every path and
 * decide what each button or event does.
 */
package com.evtavan.hy.player.chatroom.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.api.response.GetLivingUrlResponse;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.core.account.presenter.LoginOutPresenter;
import com.evtavan.hy.core.account.view.LoginOutView;
import com.evtavan.hy.core.play.presenter.AcceptInvitePresenter;
import com.evtavan.hy.core.play.presenter.GetLivingUrlPresenter;
import com.evtavan.hy.core.play.presenter.InChannelPresenter;
import com.evtavan.hy.core.play.presenter.InToLiveRoomPresenter;
import com.evtavan.hy.core.play.presenter.OutChannelPresenter;
import com.evtavan.hy.core.play.presenter.RaiseHandPresenter;
import com.evtavan.hy.core.play.presenter.RejectInvitePresenter;
import com.evtavan.hy.core.play.presenter.SendFlowerPresenter;
import com.evtavan.hy.core.play.presenter.StreamPushStatusPresenter;
import com.evtavan.hy.core.play.presenter.UserEvalutionPresenter;
import com.evtavan.hy.core.play.view.AcceptInviteView;
import com.evtavan.hy.core.play.view.GetLivingUrlView;
import com.evtavan.hy.core.play.view.InChannelView;
import com.evtavan.hy.core.play.view.OutChannelView;
import com.evtavan.hy.core.play.view.PushStatuslView;
import com.evtavan.hy.core.play.view.RaiseHandView;
import com.evtavan.hy.core.play.view.RejectInviteView;
import com.evtavan.hy.core.play.view.SendFlowerView;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.NoScrollViewPager;
import com.evtavan.hy.customview.TouchRelativeLayout;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.player.chatroom.activity.ChatRoomActivity;
import com.evtavan.hy.player.chatroom.adapter.ChatRoomTabPagerAdapter;
import com.evtavan.hy.player.chatroom.fragment.tab.ChatRoomTabFragment;
import com.evtavan.hy.player.chatroom.fragment.tab.OnlinePeopleTabFragment;
import com.evtavan.hy.player.chatroom.helper.LivingPlayHelper;
import com.evtavan.hy.player.chatroom.widget.UserLiveEvalutionHolder;
import com.evtavan.hy.player.common.viewpager.FadeInOutPageTransformer;
import com.evtavan.hy.service.BackStayService;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.FloatWindowUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Course;
import com.renlerio.common.domain.ManagersBean;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventHold;
import com.suke.widget.SwitchButton;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Summary 教室播放器
 */
public class ChatRoomPlayerFragment extends ChatRoomTabFragment
        implements ViewPager.OnPageChangeListener, View.OnLongClickListener, SwitchButton.OnCheckedChangeListener {
    private static final String TAG = "ChatRoomPlayerFragment";
    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private ImageView mIvNoTeacher;
    private ImageView mIvCover;
    private View mVGoBack;
    private ImageView ivShare;
    private ImageView tvSendFlower;
    private ImageView sendOne;
    private NoScrollViewPager viewPager;
    private RelativeLayout rlController;
    private SwitchButton mSbAudioPlay;
    private LinearLayout llChatRoom;
    private TextView tvHandsup;
    private LinearLayout plrootll;
    private ImageView ivHandsup;
    private RelativeLayout rlError;
    private TextView tvLink;

    private List<ManagersBean> list;
    private List<String> supervises;
    private String key;
    private String classId;
    private String title;
    private String coursesId;
    private String cover;
    private String techerId;
    /**
     * Message code for the Handler that hides the controller panel. Because it is a final int with
     * a constant initializer, it can be used as a case label in the Handler's switch.
     */
    private final int hideController = 1;
    private boolean isVip;
    /**
     * Becomes true once the user taps the retry button on the hint overlay. Until then, startLive
     * on mobile data shows the traffic warning instead of playing, and the connectivity observer
     * posts message 56 rather than 52.
     */
    private boolean isMobileTrafficPlay = false;
    /**
     * Set by parseData, START_CLASS and a successful push-status lookup, and cleared by END_CLASS.
     * It gates flowers and invite dialogs, and it decides which text messages 51 and 52 show.
     */
    private boolean isLive = false;
    private String sharetitle;
    /**
     * Last scroll state reported by the ViewPager. selectPage only forwards a selection to the
     * adapter when this is SCROLL_STATE_IDLE.
     */
    private int scrollState;
    /**
     * Chat mute flags checked by initMute before flowers and hand-raises. They are replaced by
     * parseData and setNimLoadFinish and toggled by CHATMUTE events.
     */
    private boolean allMute = false;
    private boolean myMute = false;
    /**
     * Re-read from the "CANRAISE" preference on every hand-up tap. raiseHandFailed stores false
     * there when the failure message is "28".
     */
    private boolean isAllowRaise = false;
    private int liveId;
    private String mSecretKey;
    /**
     * Selects the branch taken by the hint-button click: 0 or 100 rejoins the room, and 50
     * re-checks whether the stream is playing.
     */
    private int isFalse = 0;
    /**
     * isSendHand means a raise request or accepted invite is outstanding and the button offers to
     * cancel it. isHand means studentHand has actually switched the player into the speaking role.
     * Every path that ends a raise clears both flags and restores the button label.
     */
    boolean isSendHand = false;
    boolean isHand = false;
    private Course chatCourse;
    /**
     * Time in milliseconds of the last flower that passed the cooldown. Its initial value of 0
     * lets the first flower through at once.
     */
    private long lastFlowersTime = 0L;
    private long lastOneTime = 0L;
    int rotation = 180;
    private int addOneLimit = 5;
    /**
     * Flower cooldown in seconds. onCreateView overwrites it from the "flowerLimit" preference,
     * with 5 as the default.
     */
    private int flowerLimit = 5;
    /**
     * Used only by the share text. When the class is not live and this is empty, the share falls
     * back to the site home page.
     */
    private String mNextStartTime;
    private int mAppid = 0;
    private String mRoomId;
    private UserLiveEvalutionHolder mEvalutionHolder;
    /**
     * Connection parameters for RTC playback. setRtcParams rebuilds this map, and joinRoom and
     * studentHand pass it to the helper, so setRtcParams must run before playback starts or an
     * empty map is sent.
     */
    private HashMap<String, String> tecentRtcParams = new HashMap<>();
    /**
     * getPlayView, studentHand, initStopTush and the room-entry report all branch on this flag.
     * joinRoom resets it to false each time it starts playback.
     */
    public boolean isPlayRtc = false;
    public int curPlayType = 0;
    /**
     * Overwritten from the room info in parseData. joinRoom plays over RTC when it is true;
     * otherwise it takes the push-status and stream-URL path.
     */
    private boolean isEnableRtc = true;//是否开启rtc教室
    private InToLiveRoomPresenter mInToLiveRoomPresenter;
    private SendFlowerPresenter mSendFlowerPresenter;
    /**
     * Both callbacks are empty, so the only feedback a user gets from sending a flower is the
     * toast shown in onClickFlower.
     */
    SendFlowerView mSendFlowerView = new SendFlowerView() {
        @Override
        public void sendFlowerFailed(String message) {

        }

        @Override
        public void sendFlowerSuccess() {

        }
    };
    private RaiseHandPresenter mRaiseHandPresenter;
    /**
     * On failure, the button label is reset and the channel is left without submitting. A failure
     * message of "28" also stores false under "CANRAISE", so the next onClickHandup stops at the
     * teacher_close_raise toast without contacting the server.
     */
    RaiseHandView mRaiseHandView = new RaiseHandView() {
        @Override
        public void raiseHandFailed(String message) {
            if ("28".equals(message)) {//老师禁止连麦
                SPUtils.setBoolean(getActivity(), "CANRAISE", false);
            }
            tvHandsup.setText("举手连麦");
            outChannel(false);
        }
    };
    private AcceptInvitePresenter mAcceptInvitePresenter;
    /**
     * On success, the button is switched to its cancel label, the raise is marked as pending, and
     * studentHand is called; it only changes the role if the class is live and playing. On
     * failure, a toast is shown and the channel is left without submitting.
     */
    AcceptInviteView mAcceptInviteView = new AcceptInviteView() {
        @Override
        public void acceptInviteFailed() {
            ToastUtils.showShort("网络请求失败");
            outChannel(false);
        }

        @Override
        public void acceptInviteSuccess() {
            tvHandsup.setText(getString(R.string.cancel_raise));
            isSendHand = true;
            studentHand();
        }
    };
    private RejectInvitePresenter mRejectInvitePresenter;
    /**
     * Both outcomes call outChannel(false), so the student leaves the channel whether the reject
     * request succeeded or not.
     */
    RejectInviteView mRejectInviteView = new RejectInviteView() {
        @Override
        public void rejectInviteFailed() {
            outChannel(false);
        }

        @Override
        public void rejectInviteSuccess() {
            outChannel(false);
        }
    };


    private InChannelPresenter mInChannelPresenter;
    /**
     * Entering the channel failed, so outChannel() is called, which submits with true.
     */
    InChannelView mInChannelView = new InChannelView() {
        @Override
        public void inChannelFailed() {
            outChannel();
        }
    };
    private OutChannelPresenter mOutChannelPresenter;
    /**
     * Reverts the button to its query label only while a raise is pending. The try block guards
     * getString, which throws if the fragment is no longer attached.
     */
    OutChannelView mOutChannelView = new OutChannelView() {

        @Override
        public void outChannelFailed() {
            try {
                if (isSendHand) {
                    tvHandsup.setText(getString(R.string.query));
                    isSendHand = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private GetLivingUrlPresenter mGetLivingUrlPresenter;
    private StreamPushStatusPresenter mStreamPushStatusPresenter;
    /**
     * On failure, posts message 51 (the overlay for a teacher who is absent or a class not yet
     * started) and toasts the message. On success, marks the class live, stores the returned
     * chapter id and requests the stream URL with autoPlay true, which ends in playLivingByUrl.
     */
    PushStatuslView pushStatuslView = new PushStatuslView() {
        @Override
        public void outPushStatusFail(String message) {
            handler.sendEmptyMessage(51);
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showLong(message);
            } else {
                ToastUtils.showLong(message);
            }
        }

        @Override
        public void outPushStatusSuccess(boolean success, String pushTeacher, String mLivePushChapterId) {
            isLive = true;
            mChapterId = mLivePushChapterId;
            mGetLivingUrlPresenter.getLivingUrl(coursesId, classId, mChapterId, 0, true);
        }
    };
    /**
     * Filled from the room info in parseData or from the push-status result. While it is empty,
     * joinRoom looks up the push status first, and parseData arms the 12-second not-living
     * watchdog.
     */
    private String mChapterId;
    private RelativeLayout llHint;//异常提示层容器
    private LongPressView tvTitle;
    private ImageView ivBack, ivBackBad, mIvShareBad, ivFullscreen, ivHintButton;
    private String mLoginSign;
    private TXCloudVideoView avRootView;
    private TXCloudVideoView avRootViewForUrl;
    private FrameLayout mFrameLayout;
    private LinearLayout llLoading;
    private TextView tvHint;
    private GetLivingUrlResponse.DataBean mLivingUrlBean;
    private LinearLayout mLlSetLayout;
    private RelativeLayout mRelativeBackShare;
    private ImageView mRlIvSet;

    private SeekBar mSbLight, mSbVolume;
    private TouchRelativeLayout mTouchRelativeLayout;
    private LivingPlayHelper mLivingPlayHelper;
    private List<String> teachQualityInfoList;
    /**
     * Posted 10 s after the invite dialog opens. If the student has not answered by then, it
     * rejects the invite and closes the dialog. Both dialog buttons cancel it first, so it never
     * runs after an answer.
     */
    private Runnable rejectRunnable = new Runnable() {
        @Override
        public void run() {
            rejectInvite();
            alertDialog.dismiss();
        }
    };
    private AlertDialog alertDialog;
    private boolean mIsAutoRotation = false;

    /**
     * Uses the course and class ids stored by parseData. The presenter exists only after
     * initPresenter, which parseData calls, so this must not run earlier.
     */
    private void rejectInvite() {
        mRejectInvitePresenter.rejectInvite(coursesId, classId);
    }

    /**
     * Same precondition as rejectInvite: the presenter is built in initPresenter.
     */
    private void acceptInvite() {
        mAcceptInvitePresenter.acceptInvite(coursesId, classId);
    }

    private LoginOutPresenter mLoginOutPresenter;

    private UserEvalutionPresenter mUserEvalutionPresenter;

    @Override
    protected void onInit() {
    }

    /**
     * Called from onActivityCreated, once the layout is inflated. It looks up every view and sends
     * the clicks of the buttons registered here to the shared onclick listener. It then toggles
     * the controller panel through showOrHide, which arms the 5-second auto-hide whenever the
     * panel ends up visible, and finally installs the remaining listeners.
     */
    private void findViews() {
        plrootll = (LinearLayout) findView(R.id.pl_rootll);
        viewPager = (NoScrollViewPager) findView(R.id.chat_room_viewpager);
        mFrameLayout = (FrameLayout) findView(R.id.fl_play_content);

        rlController = (RelativeLayout) findView(R.id.rl_controller);//信息面板
        ivBack = (ImageView) findView(R.id.iv_back);//返回按钮
        ivBackBad = (ImageView) findView(R.id.iv_back_bad);//返回按钮
        mIvShareBad = (ImageView) findView(R.id.rl_iv_share_bad);
        mRelativeBackShare = (RelativeLayout) findView(R.id.rl_back_share);
        tvTitle = (LongPressView) findView(R.id.tv_title);//标题
        ivFullscreen = (ImageView) findView(R.id.iv_fullscreen);//全屏按钮
        llHint = (RelativeLayout) findView(R.id.ll_hint);//异常控制面板
        mTouchRelativeLayout = (TouchRelativeLayout) findView(R.id.touch_relativeLayout);
        tvHint = (TextView) findView(R.id.tv_hint);//提示网络文字
        ivHintButton = (ImageView) findView(R.id.iv_hint_button);//网络错误：点击重试按钮
        mIvNoTeacher = (ImageView) findView(R.id.iv_no_teacher);
        llLoading = (LinearLayout) findView(R.id.ll_loading);//视频加载

        llChatRoom = (LinearLayout) findView(R.id.ll_chat_room);
        avRootView = (TXCloudVideoView) findView(R.id.av_root_view_for_rtc);
        avRootViewForUrl = (TXCloudVideoView) findView(R.id.av_root_view_for_url);
        tvHandsup = (TextView) findView(R.id.tv_handsup);
        ivHandsup = (ImageView) findView(R.id.iv_handsup);
        ivShare = (ImageView) findView(R.id.rl_iv_share);
        tvSendFlower = (ImageView) findView(R.id.tv_send_flower);
        sendOne = (ImageView) findView(R.id.tv_send_one);

        mIvCover = (ImageView) findView(R.id.iv_cover);
        mLlSetLayout = (LinearLayout) findView(R.id.ll_set_layout);
        mRlIvSet = (ImageView) findView(R.id.rl_iv_set);
        mSbLight = (SeekBar) findView(R.id.sb_light);
        mSbVolume = (SeekBar) findView(R.id.sb_volume);
        mVGoBack = findView(R.id.v_go_back);
        mSbAudioPlay = (SwitchButton) findView(R.id.sb_audio_play);

        tvLink = (TextView) findView(R.id.tv_link);
        rlError = (RelativeLayout) findView(R.id.rl_error);
        // Wraps the evaluation tips layout. Playback start, orientation changes and class end are
        // forwarded to it.
        mEvalutionHolder = new UserLiveEvalutionHolder(findView(R.id.layout_evalution_tips));

        mTouchRelativeLayout.setClickable(true);
        mTouchRelativeLayout.initDataAndContext(getActivity());

        ivHintButton.setOnClickListener(onclick);
        ivFullscreen.setOnClickListener(onclick);
        ivBack.setOnClickListener(onclick);
        mRlIvSet.setOnClickListener(onclick);
        mVGoBack.setOnClickListener(onclick);
        ivBackBad.setOnClickListener(onclick);
        mIvShareBad.setOnClickListener(onclick);

        tvHandsup.setOnClickListener(onclick);
        ivHandsup.setOnClickListener(onclick);
        ivShare.setOnClickListener(onclick);
        tvSendFlower.setOnClickListener(onclick);
        sendOne.setOnClickListener(onclick);
        tvLink.setOnClickListener(onclick);
        showOrHide();
        initListener();
    }

    private void inChannel() {
        mInChannelPresenter.inChannel(coursesId, classId);
    }

    /**
     * Tapping the settings content area closes the settings panel. Tapping the video area toggles
     * the controller, and the two seek bars drive window brightness and the touch layout's volume.
     */
    private void initListener() {
        RelativeLayout mRelativeSet = (RelativeLayout) findView(R.id.rl_set_content);
        mRelativeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSet();
            }
        });

        mTouchRelativeLayout.setOnClickListener(new TouchRelativeLayout.OnTouchClickListener() {
            @Override
            public void onClick() {
                // While the hint overlay is visible, taps are ignored so the controller is not
                // toggled on top of an error or status message.
                if (llHint.getVisibility() == View.VISIBLE) {
                    return;
                }
                showOrHide();
            }
        });
        //调节亮度
        mSbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the slider to a window brightness fraction: progress 37 gives 0.37. Values
                // above 1 are capped at 1, and progress 0 becomes 0.01, so the window is never set
                // to zero brightness.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.screenBrightness = (float) (progress / 100.0);
                if (lp.screenBrightness > 1)
                    lp.screenBrightness = 1;
                else if (lp.screenBrightness < 0.01f)
                    lp.screenBrightness = (float) 0.01;
                getActivity().getWindow().setAttributes(lp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //调节音量
        mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes the slider as a 0–1 fraction, for example progress 50 gives 0.5.
                mTouchRelativeLayout.setVolumeSlide((float) (progress / 100.0));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The offscreen limit is taken from the adapter's cache count so its tab fragments stay alive
     * while paging. The fragment listens to page changes itself and forwards them to the adapter.
     */
    private void setupPager() {
        adapter = new ChatRoomTabPagerAdapter(getFragmentManager(), getActivity(), viewPager);
        viewPager.setOffscreenPageLimit(adapter.getCacheCount());
        viewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Returns the RTC view when isPlayRtc is set. Otherwise it empties mFrameLayout before handing
     * back the view used for URL playback.
     */
    public TXCloudVideoView getPlayView() {
        if (isPlayRtc) {
            return avRootView;
        } else {
            mFrameLayout.removeAllViews();
            return avRootViewForUrl;
        }

    }

    private void changeAllUnread(
            String message
    ) {
    }

    /**
     * Forwards results to the tab at index 1, which the cast assumes is the online-people tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null && adapter.getItem(1) != null) {
            OnlinePeopleTabFragment liveRoomOnLinePepole = (OnlinePeopleTabFragment) adapter.getItem(1);
            liveRoomOnLinePepole.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Switches the host to audio-only playback or back. It stores the choice under "voice_play",
     * which parseData reads to restore the switch, and records a count tagged on or off.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (getActivity() instanceof ChatRoomActivity) {
            //切换音频播放
            ((ChatRoomActivity) getActivity()).setVoicePlay(isChecked);
        }
        SPUtils.saveConfigBoolean("voice_play", isChecked);
        CountUtils.addAppCount(getContext(), AppCountEnum.C10067, "type", isChecked ? "开" : "关");
    }

    /**
     * 点击全屏切换按钮
     */
    public void onClickSwitchScreen() {
        CountUtils.addAppCount(getContext(), AppCountEnum.C10045);
        setFiveTip();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换到横屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (getContext() != null) {
                Map<String, Object> properties = new HashMap<>();
                // interRoom is null until parseData runs, in which case an empty course id is
                // reported.
                properties.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
                TanZhouAppDataAPI.sharedInstance(getContext()).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0003", properties, false);
            }
            DataReportNew.getInstance().uploadDatasNew(DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10054.getValue(),
                    "点击全屏切换",
                    null, getContext()), true);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (getContext() != null) {
                Map<String, Object> properties = new HashMap<>();
                properties.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
                TanZhouAppDataAPI.sharedInstance(getContext()).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0004", properties, false);
            }
            DataReportNew.getInstance().uploadDatasNew(DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10055.getValue(),
                    "点击半屏切换",
                    null, getContext()), true);
        }
    }

    /**
     * In landscape, the chat pane is hidden, the flower, +1 and settings buttons are shown, the
     * window goes fullscreen and the player root takes the whole window height. In portrait, all
     * of that is reversed and the root returns to its fixed height. Both branches close the
     * settings panel and tell the evaluation holder about the orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llChatRoom.setVisibility(View.GONE);
            tvSendFlower.setVisibility(View.VISIBLE);
            sendOne.setVisibility(View.VISIBLE);
            mRlIvSet.setVisibility(View.VISIBLE);
            ivFullscreen.setImageDrawable(getResources().getDrawable(R.mipmap.chat_live_small));
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            // The fullscreen flag is changed both through the attributes object and through
            // addFlags, so both forms agree.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hideSet();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) plrootll.getLayoutParams();
            // Making the player root as tall as the window lets the video cover the screen in
            // landscape.
            params.height = DensityUtil.getWindowHeight(getActivity());
            plrootll.setLayoutParams(params);
            changeSize(0);
            if (mEvalutionHolder != null) {
                mEvalutionHolder.onLandScape();
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivFullscreen.setImageDrawable(getResources().getDrawable(R.mipmap.chat_live_to_all));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) plrootll.getLayoutParams();
            // Portrait restores the fixed dp202 dimension for the player area.
            params.height = (int) getResources().getDimension(R.dimen.dp202);
            plrootll.setLayoutParams(params);
            changeSize(1);
            hideSet();
            mRlIvSet.setVisibility(View.GONE);
            tvSendFlower.setVisibility(View.GONE);
            sendOne.setVisibility(View.GONE);
            llChatRoom.setVisibility(View.VISIBLE);
            if (mEvalutionHolder != null) {
                mEvalutionHolder.onPortrait();
            }
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            // Clears FLAG_FULLSCREEN both through the attributes and through clearFlags, mirroring
            // the landscape branch.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Registers with EventBus here and unregisters in onDestroy. Because the subscriber is sticky,
     * the latest sticky MessageEvent is delivered as soon as registration happens.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.chat_room_fragment_tencent, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Loads the cooldown used by onClickFlower, falling back to 5 seconds.
        flowerLimit = SPUtils.getInt(getContext(), "flowerLimit", 5);
        LogUtil.d("### ChatRoomPlayerFragment" + "   flowerLimit =" + flowerLimit);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Order matters: views must be found before the pager and helper use them. The URL and
     * push-status presenters are created here, while every other presenter waits for parseData.
     * The helper receives both video views so it can play either way.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setupPager();
        mGetLivingUrlPresenter = new GetLivingUrlPresenter(getContext());
        mGetLivingUrlPresenter.attachView(getLivingUrlView);
        mStreamPushStatusPresenter = new StreamPushStatusPresenter(getContext());
        mStreamPushStatusPresenter.attachView(pushStatuslView);
        FloatWindowUtils.closePlayer();
        mLivingPlayHelper = new LivingPlayHelper(getContext(), null);
        mLivingPlayHelper.setUrlVideoView(avRootViewForUrl);
        mLivingPlayHelper.setRtcVideoView(avRootView);
    }

    /**
     * Releases the ButterKnife binding made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Removes every pending Handler message and runnable, which covers the auto-hide, the invite
     * auto-reject and the not-living watchdog, so none of them fire after destruction. EventBus is
     * then unregistered before the superclass call.
     */
    @Override
    public void onDestroy() {
        if (mEvalutionHolder != null) {
            mEvalutionHolder.destroy();
        }
        handler.removeCallbacksAndMessages(null);

        TIMlogout();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void TIMlogout() {
    }

    /**
     * Calls the helper's static exit only once a helper instance has been created.
     */
    public void exitRoom() {
        if (mLivingPlayHelper != null) {
            LivingPlayHelper.exitTencentLive();
        }
    }

    public void hideSet() {
        mLlSetLayout.setVisibility(View.GONE);
    }

    /**
     * Handler on the looper of the thread that builds the fragment. Each message code sets up one
     * overlay state; the case comments below describe what each one shows.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Auto-hide posted by showOrHide 5 s after the controller appears.
                case hideController://隐藏控制层
                    rlController.setVisibility(View.GONE);
                    break;
                // Posted by push-status failure, stream-URL failure and the not-living watchdog.
                // It marks playback as stopped. If the class is live, it shows the
                // teacher-not-entered text and ends any hand-raise through liveOut(false);
                // otherwise it shows the not-started text. Failures, such as getString while
                // detached, are swallowed.
                case 51:
                    try {
                        setIsPlay(false);

                        if (isLive) {
                            tvHint.setText(getString(R.string.teacher_not_enter));
                            liveOut(false);
                        } else {
                            tvHint.setText(getString(R.string.not_start_time));
                        }
                        tvHint.setVisibility(View.VISIBLE);
                        llHint.setVisibility(View.VISIBLE);
                        mRelativeBackShare.setVisibility(View.VISIBLE);
                        ivHintButton.setVisibility(View.GONE);
                        mIvNoTeacher.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }
                    break;
                // Posted by parseData when playback is already running and by the connectivity
                // observer. When live, it hides the overlay and marks playback as running, which
                // also starts the evaluation holder; otherwise it shows the not-started overlay.
                case 52:
                    if (isLive) {
                        llHint.setVisibility(View.GONE);
                        mRelativeBackShare.setVisibility(View.GONE);
                        setIsPlay(true);
                    } else {
                        llHint.setVisibility(View.VISIBLE);
                        tvHint.setText(getString(R.string.not_start_time));
                        tvHint.setVisibility(View.VISIBLE);
                        mRelativeBackShare.setVisibility(View.VISIBLE);
                        ivHintButton.setVisibility(View.GONE);
                        mIvNoTeacher.setVisibility(View.VISIBLE);
                    }
                    break;
                // Hides the hint overlay and the back/share bar.
                case 53:

                    llHint.setVisibility(View.GONE);
                    mRelativeBackShare.setVisibility(View.GONE);
                    break;
                // Shows the loading indicator.
                case 54:
                    llLoading.setVisibility(View.VISIBLE);
                    break;
                // Mobile-data warning. The retry button stays visible, so tapping it sets
                // isMobileTrafficPlay and rejoins the room.
                case 56:
                    tvHint.setText(getString(R.string.net_tip));
                    ivHintButton.setVisibility(View.VISIBLE);
                    mIvNoTeacher.setVisibility(View.GONE);
                    mRelativeBackShare.setVisibility(View.GONE);
                    llHint.setVisibility(View.VISIBLE);
                    break;
                case 57:
                    noNet();
                    break;
                // Posted on END_CLASS: stops playback, shows the class-ended overlay and toasts.
                // It is the last case, so there is no fall-through.
                case 64:
                    setIsPlay(false);
                    llHint.setVisibility(View.VISIBLE);
                    tvHint.setText(getString(R.string.teacher_end_class));
                    ivHintButton.setVisibility(View.GONE);
                    mIvNoTeacher.setVisibility(View.VISIBLE);
                    mRelativeBackShare.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getString(R.string.end_class));
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Writes the helper's isplay flag, which the watchdog, the connectivity observer, studentHand
     * and the retry button all read. Only a transition to playing notifies the evaluation holder.
     */
    private void setIsPlay(boolean isPlay) {
        mLivingPlayHelper.isplay = isPlay;
        if (isPlay) {
            if (mEvalutionHolder != null) {
                mEvalutionHolder.startPlay();
            }
        }
    }

    /**
     * Shows the no-network text with the retry button and hides the no-teacher image.
     */
    public void noNet() {
        tvHint.setText(getString(R.string.not_net));
        mIvNoTeacher.setVisibility(View.GONE);
        ivHintButton.setVisibility(View.VISIBLE);
        llHint.setVisibility(View.VISIBLE);
    }

    public void cancelEvalution() {
        if (mEvalutionHolder != null) {
            mEvalutionHolder.cancelEvalution();
        }
    }


    /**
     * The host reports the chat login result here. The error layer is shown when loading failed,
     * and both mute flags are replaced.
     */
    public void setNimLoadFinish(boolean isLoaded, boolean allMute, boolean myMute) {
        this.allMute = allMute;
        this.myMute = myMute;
        rlError.setVisibility(isLoaded ? View.GONE : View.VISIBLE);
    }

    /*从直播页面获取数据*/
    public void parseData(
            String title,
            boolean isLive,
            String roomid,
            String courses_id,
            String cover,
            String sharetitle,
            boolean allMute,
            boolean myMute,
            String classId,
            LiveRoomInfo interRoom,
            boolean isVip,
            String mNextStartTime
    ) {
        this.title = title;
        this.isVip = isVip;
        this.isLive = isLive;
        this.mRoomId = roomid;
        this.coursesId = courses_id;
        this.classId = classId;
        this.cover = cover;
        this.sharetitle = sharetitle;
        this.allMute = allMute;
        this.myMute = myMute;
        this.interRoom = interRoom;
        // An empty chapter id makes joinRoom query the push status first and arms the 12-second
        // watchdog at the end.
        this.mChapterId = interRoom.getChapterId();
        this.mNextStartTime = mNextStartTime;
        mLivingPlayHelper.setIsLive(isLive);
        mLivingPlayHelper.mTeachererId = interRoom.getPushTeacher();
        isEnableRtc = interRoom.isEnableRtc();
        LogUtil.d(TAG, "#### isEnableRtc =" + isEnableRtc);
        // Must come before the room-entry call below and before any button can reach a presenter.
        initPresenter();

        // The list is persisted as JSON so it can be restored outside this fragment.
        if (interRoom.getTeachQualityList() != null) {
            teachQualityInfoList = interRoom.getTeachQualityList();
            teachInfoToList();
        }
        if (!TextUtils.isEmpty(cover)) {
            PicassoHelp.initDefaultImage(cover, mIvCover);
        }
        rlError.setVisibility(interRoom.isSuccessInter() ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        // The long-click listener returns false, so long presses on the title are not consumed.
        tvTitle.setOnLongClickListener(this);
        if (!isLive) {
            llHint.setVisibility(View.VISIBLE);
            tvHint.setText(getString(R.string.not_start_time));
            mIvNoTeacher.setVisibility(View.VISIBLE);
            ivHintButton.setVisibility(View.GONE);
        } else {
            llHint.setVisibility(View.VISIBLE);
            tvHint.setText(getString(R.string.running));
            ivHintButton.setVisibility(View.GONE);
            mIvNoTeacher.setVisibility(View.GONE);
        }
        boolean isAudioPLay = SPUtils.getConfigBoolean("voice_play", true);
        // The switch is set before its listener is attached, so restoring the saved value does not
        // trigger onCheckedChanged or log a count.
        mSbAudioPlay.setChecked(isAudioPLay);
        mSbAudioPlay.setOnCheckedChangeListener(this);
        // If the helper is already playing and the class is live, message 52 reveals the video
        // without rejoining; otherwise startLive decides whether to join.
        if (mLivingPlayHelper.isplay && isLive) {
            handler.sendEmptyMessage(52);
            mRelativeBackShare.setVisibility(View.GONE);
        } else {
            startLive();
        }
        // Reports entry to the live room, passing 1 when isPlayRtc is set and 0 otherwise.
        mInToLiveRoomPresenter.inToLiveRoom(mRoomId, isPlayRtc ? 1 : 0);
        // VIP users post a KAO_QIN_REPORT sticky event; other users post KAO_QIN_REPORT_MQTT. Both
        // carry the same JSON payload.
        if (isVip) {
            kaoQinReport();
        } else {
            kaoQinMqttReport();
        }
        adapter.onPageSelected(1);
        // When there is no chapter id, the watchdog posts message 51 after 12000 ms unless
        // playback has started by then.
        if (TextUtils.isEmpty(mChapterId)) {
            handler.postDelayed(notLivingRunnable, 12000);
        }
    }

    /**
     * Rebuilds the RTC parameter map with three entries, storing appId as a decimal string, for
     * example appid 7 gives "7". Call it before parseData so joinRoom and studentHand pass a
     * filled map.
     */
    public void setRtcParams(String loginSign, int appid, String secretKey) {
        this.mLoginSign = loginSign;
        this.mAppid = appid;
        this.mSecretKey = secretKey;
        tecentRtcParams = new HashMap<String, String>();
        tecentRtcParams.put("appId", "" + mAppid);
        tecentRtcParams.put("loginSign", mLoginSign);
        tecentRtcParams.put("secretKey", mSecretKey);
    }

    /**
     * Creates a fresh presenter for each interaction and attaches this fragment's callbacks.
     * parseData sets isVip before calling this, and the evaluation presenter depends on that
     * value.
     */
    private void initPresenter() {

        mInToLiveRoomPresenter = new InToLiveRoomPresenter(getContext());
        mSendFlowerPresenter = new SendFlowerPresenter(getContext());
        mSendFlowerPresenter.attachView(mSendFlowerView);
        mRaiseHandPresenter = new RaiseHandPresenter(getContext());
        mRaiseHandPresenter.attachView(mRaiseHandView);
        mAcceptInvitePresenter = new AcceptInvitePresenter(getContext());
        mAcceptInvitePresenter.attachView(mAcceptInviteView);
        mRejectInvitePresenter = new RejectInvitePresenter(getContext());
        mRejectInvitePresenter.attachView(mRejectInviteView);
        mOutChannelPresenter = new OutChannelPresenter(getContext());
        mOutChannelPresenter.attachView(mOutChannelView);
        mInChannelPresenter = new InChannelPresenter(getContext());
        mInChannelPresenter.attachView(mInChannelView);
        mLoginOutPresenter = new LoginOutPresenter(getActivity());
        mLoginOutPresenter.attachView(loginOutView);
        mUserEvalutionPresenter = new UserEvalutionPresenter(getActivity(), isVip);
        mUserEvalutionPresenter.attachListener(userVideoEvalutionListener);
    }

    /**
     * The isHand guard stops a second role switch. With RTC playback, the helper changes the role
     * with code 20; otherwise it starts RTC playback with its last argument true. isHand is set
     * only when the class is live and playing, so an ALLOW_HAND received while not playing can
     * succeed later.
     */
    private void studentHand() {
        if (isHand) {
            return;
        }
        if (isLive && mLivingPlayHelper.isplay) {
            if (isPlayRtc) {
                mLivingPlayHelper.onRTcChangeRole(20);
            } else {
                mLivingPlayHelper.playLivingByRtc(1, mRoomId, tecentRtcParams, true);
            }
            isHand = true;
        } else {
            LogUtil.d(TAG, "当前老师不在直播");
        }
    }

    /**
     * Returns false while no helper exists, that is, before onActivityCreated.
     */
    public boolean getIsPlay() {
        if (mLivingPlayHelper != null) {
            return mLivingPlayHelper.isplay;
        } else {
            return false;
        }
    }


    /**
     * Acts only during RTC playback. It drops the speaking role with code 21 if held and leaves
     * the channel without submitting if a raise is pending. The back button calls it before the
     * host leaves the chat room.
     */
    public void initStopTush() {
        if (isPlayRtc) {
            if (isHand) {
                mLivingPlayHelper.onRTcChangeRole(21);
            }
            if (isSendHand) {
                outChannel(false);
            }
        }
    }

    /**
     * Any orientation other than portrait counts as full screen.
     */
    public boolean isFullScreen() {
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            System.out.println("xxxx false");
            return false;
        } else {
            System.out.println("xxxx true");
            return true;
        }
    }


    /**
     * Logout result handler that delegates to SystemHelp.txLogout with the host activity.
     */
    LoginOutView loginOutView = new LoginOutView() {
        @Override
        public void loginOut() {
            SystemHelp.txLogout(getActivity());
        }
    };
    private ChatRoomTabPagerAdapter adapter;

    /**
     * With no floating "live" window, on mobile data the user has not approved, and with the
     * network up, the traffic warning with a retry button is shown and nothing plays. With no
     * floating window and no network, the no-network text is shown. In every other case, the
     * floating window is torn down and joinRoom starts playback here.
     */
    private void startLive() {
        IFloatWindowImpl live = FloatWindow.get("live");
        if (live == null && !isMobileTrafficPlay && !UIUtils.isWifiConnected(UIUtils.getContext()) && Utils.isNetworkAvailable(UIUtils.getContext())) {
            tvHint.setText(getString(R.string.use_flow));
            tvHint.setVisibility(View.VISIBLE);
            mIvNoTeacher.setVisibility(View.GONE);
            ivHintButton.setVisibility(View.VISIBLE);
            llHint.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            UIUtils.destroyFloatWindow();
        } else if (live == null && !Utils.isNetworkAvailable(UIUtils.getContext())) {
            tvHint.setText(getString(R.string.not_net_simple));
            llHint.setVisibility(View.VISIBLE);
            mIvNoTeacher.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            UIUtils.destroyFloatWindow();
        } else {
            if (live != null && live.getB() != null) {
                LogUtil.d("######## live.getB().isRtc =" + live.getB().getmPlayType());
                if (mRoomId.equals(live.getRoomId()) && isLive && live.getB().getmPlayType() == 2 && !isEnableRtc) {
                    UIUtils.destroyFloatWindow();
                    joinRoom();
                } else {
                    UIUtils.destroyFloatWindow();
                    joinRoom();
                }
            } else {
                UIUtils.destroyFloatWindow();
                joinRoom();
            }
        }
    }


    /**
     * Sticky subscriber on the main thread. Each event type updates the raise-hand state, the mute
     * flags, the pager or the overlays as described in the branches below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent messageEvent) {
        // QUERY_HAND: a raise is now pending, so the button offers to cancel it.
        if (messageEvent.type == EventConstant.QUERY_HAND) {
            tvHandsup.setText(getString(R.string.cancel_raise));
            isSendHand = true;
        } else if (messageEvent.type == EventConstant.ALLOW_HAND) {
            String classId = messageEvent.message;

            // ALLOW_HAND only acts when a raise is pending; otherwise it is ignored.
            if (isSendHand) {
                studentHand();
            }
        } else if (messageEvent.type == EventConstant.END_HAND) {
            // END_HAND: if speaking, the role is dropped with code 21; if only pending, a toast is
            // shown. Both paths reset the button and clear the flags.
            if (isHand) {
                mLivingPlayHelper.onRTcChangeRole(21);
                isHand = false;
                isSendHand = false;
                tvHandsup.setText(getString(R.string.query));
            } else {
                if (isSendHand) {
                    ToastUtils.showShort(getString(R.string.delete));
                    tvHandsup.setText(getString(R.string.query));
                    isSendHand = false;
                }
            }
        } else if (messageEvent.type == EventConstant.CHANGE_ROLE) {
            // CHANGE_ROLE forces role code 21 only when the student is not currently speaking.
            if (!isHand) {
                mLivingPlayHelper.onRTcChangeRole(21);
            }
        } else if (messageEvent.type == EventConstant.STARTLIAN_HAND) {
            ToastUtils.showShort(getString(R.string.connecting_can_cancel));
            tvHandsup.setText("取消连麦");
        } else if (messageEvent.type == EventConstant.TEATOSTU) {
            // A teacher invite opens the accept/reject dialog only when the message is non-empty
            // and the class is live and playing.
            if (!TextUtils.isEmpty(messageEvent.message)) {
                if (isLive && mLivingPlayHelper.isplay) {
                    showNormalDialog(messageEvent.message);
                }
            }
        } else if (messageEvent.type == EventConstant.SENDFLOW) {
            // Goes through the same live, mute and cooldown checks as a tap, but without the
            // confirmation toast.
            onClickFlower(false);
        } else if (messageEvent.type == EventConstant.MIX_STREAM) {
            // MIX_STREAM: the raise failed, so the channel is left without submitting and the
            // button is reset.
            ToastUtils.showShort(getString(R.string.raise_failed));
            outChannel(false);
            tvHandsup.setText(getString(R.string.query));
            isSendHand = false;
        } else if (messageEvent.type == EventConstant.KICK_OUT) {
            liveOut(false);
        } else if (messageEvent.type == EventConstant.END_CLASS) {
            // isLive is cleared before message 64 is posted and liveOut runs, so later checks
            // treat the class as ended. liveOut(true) also shows the evaluation holder, and the
            // helper leaves the room.
            isLive = false;
            handler.sendEmptyMessage(64);
            liveOut(true);
            mLivingPlayHelper.exitRoom(null);

        } else if (messageEvent.type == EventConstant.SUPERVISEPEOPLE) {
            // Adds the incoming id only once: with ["a"], a message of "a" returns early, while
            // "b" gives ["a","b"], which is then persisted. The early return ends the whole
            // handler, which is safe because no branch follows.
            if (teachQualityInfoList != null) {
                for (String classId : teachQualityInfoList) {
                    if (classId.equals(messageEvent.message)) {
                        return;
                    }
                }
                teachQualityInfoList.add(messageEvent.message);
                teachInfoToList();
            } else {
                teachQualityInfoList = new ArrayList<>();
                teachQualityInfoList.add(messageEvent.message);
                teachInfoToList();
            }
        } else if (messageEvent.type == EventConstant.SELECTLIVE) {
            viewPager.setCurrentItem(0);
        } else if (messageEvent.type == EventConstant.CANRAISE) {
            // "0" only announces that connecting is allowed. Any other value announces that it is
            // forbidden and ends any current or pending raise through liveOut(false).
            if ("0".equals(messageEvent.message)) {
                MyToast.show(getContext(), "老师允许连麦!");
            } else {
                MyToast.show(getContext(), "老师禁止连麦!");
                liveOut(false);
            }
        } else if (messageEvent.type == EventConstant.CANSENDPIC) {
            if ("0".equals(messageEvent.message)) {
                MyToast.show(getContext(), "老师开启了发送图片功能!");
            } else {
                MyToast.show(getContext(), "老师关闭了发送图片功能!");
            }
        } else if (messageEvent.type == EventConstant.SELECTTEACHER) {
        } else if (messageEvent.type == EventConstant.START_CLASS) {
            // START_CLASS marks the class live and joins directly, skipping startLive's network
            // checks.
            isLive = true;
            joinRoom();
        } else if (messageEvent.type == EventConstant.ALLUNREAD) {
            changeAllUnread(messageEvent.message);
        } else if (messageEvent.type == EventConstant.CHAT_SILIAO) {
            // "0" shows page 1. "1" shows page 0 and, when logged in, sets the chatting account to
            // "all" with SessionTypeEnum.None. "2" does nothing.
            switch (messageEvent.message) {
                case "0":
                    viewPager.setCurrentItem(1, false);
                    break;
                case "1":
                    viewPager.setCurrentItem(0, false);
                    if (SPUtils.getIsLogin()) {
                        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
                    }
                    break;
                case "2":
                    break;
            }
        } else if (messageEvent.type == EventConstant.CHATMUTE) {
            // "1" and "2" switch the personal mute on and off. "3" and "4" switch the all-mute off
            // and on. "5", "6" and "9" have no effect. "7" and "8" take the user out of the room.
            if ("1".equals(messageEvent.message)) {
                myMute = true;
            } else if ("2".equals(messageEvent.message)) {
                myMute = false;
            } else if ("3".equals(messageEvent.message)) {
                allMute = false;
            } else if ("4".equals(messageEvent.message)) {
                allMute = true;
            } else if ("5".equals(messageEvent.message)) {

            } else if ("6".equals(messageEvent.message)) {

            } else if ("9".equals(messageEvent.message)) {

            } else if ("7".equals(messageEvent.message)
                    || "8".equals(messageEvent.message)) {
                // Leaves the chat room, clears the host's chat state and records the count. Any
                // failure, such as a host that is not ChatRoomActivity, is only logged.
                try {
                    ToastUtils.showShort("你已经离开了教室!");
                    NIMClient.getService(ChatRoomService.class).exitChatRoom(mRoomId);
                    ((ChatRoomActivity) getActivity()).clearChatRoom(false);
                    CountUtils.addAppCount(getContext(), AppCountEnum.C10055, "type", "异地登录/拉黑");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Hides the host's tip; the cast requires the host to be ChatRoomActivity.
     */
    private void setFiveTip() {
        ((ChatRoomActivity) getActivity()).setTipVisibility(false, 0);
    }

    private void changeSize(int configuration) {

    }

    /**
     * Either button first cancels the pending auto-reject. Accepting marks the raise as pending
     * and calls acceptInvite, and cancelling calls rejectInvite. The dialog is kept in alertDialog
     * so rejectRunnable can close it when it rejects after 10 s.
     */
    private void showNormalDialog(String classId) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getActivity());
        normalDialog.setTitle(getString(R.string.sure_raise));
        normalDialog.setPositiveButton(getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.removeCallbacks(rejectRunnable);
                        tvHandsup.setText(getString(R.string.delete));
                        isSendHand = true;
                        acceptInvite();
                        alertDialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.removeCallbacks(rejectRunnable);
                        rejectInvite();
                        alertDialog.dismiss();
                    }
                });
        // 显示
        alertDialog = normalDialog.show();
        handler.postDelayed(rejectRunnable, 10000);
    }

    private void showOrHide() {

        // Toggles the panel. When it becomes hidden, any pending hide message only sets GONE
        // again, which has no visible effect.
        rlController.setVisibility(rlController.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

        if (rlController.getVisibility() == View.VISIBLE) {
            // This clears only the pending hideController message before the 5 s auto-hide is
            // scheduled again.
            handler.removeMessages(hideController);
            handler.sendEmptyMessageDelayed(hideController, 5000);
        }
    }

    /**
     * Selections made during a drag are ignored by selectPage, so the adapter is told about the
     * page once the state returns to idle.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        selectPage(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwards only the page position to the adapter.
        adapter.onPageScrolled(position);
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    /**
     * Reads the pager's current item rather than the argument, so the adapter always gets the page
     * actually shown.
     */
    private void selectPage(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            adapter.onPageSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * Stores the whole list as a JSON array, for example ["a","b"], under "SUPERVISEPEOPLE".
     */
    private void teachInfoToList() {
        SPUtils.saveString("SUPERVISEPEOPLE", new Gson().toJson(teachQualityInfoList));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, which subscribes again each time, so subscriptions do not pile up.
        safelyDispose(networkDisposable);
    }

    private Disposable networkDisposable;

    @Override
    public void onResume() {
        super.onResume();
        // Watches connectivity on an io thread and handles changes on the main thread. It only
        // reacts while the stream is playing: Wi-Fi posts 52, and mobile data posts 52 if the user
        // approved mobile playback or 56 otherwise. Loss of network triggers no message.
        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(LiveApplication.getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        connectivity.getState();
                        final String name = connectivity.getTypeName();
                        switch (name) {
                            case "WIFI":
                                if (mLivingPlayHelper.isplay) {
                                    handler.sendEmptyMessage(52);
                                }
                                break;
                            case "MOBILE":
                                if (mLivingPlayHelper.isplay) {
                                    if (isMobileTrafficPlay) {
                                        handler.sendEmptyMessage(52);
                                    } else {
                                        handler.sendEmptyMessage(56);
                                    }
                                }
                                break;
                            case "NONE":
                                break;
                        }
                    }
                });
    }


    /**
     * Forwards evaluation updates to the holder together with the current course and class ids.
     */
    UserEvalutionPresenter.UserVideoEvalutionListener userVideoEvalutionListener = new UserEvalutionPresenter.UserVideoEvalutionListener() {
        @Override
        public void onUserVideoEvalutionUpdated(
                String userId,
                VideoEvalutionResponse.DataBean response
        ) {
            if (mEvalutionHolder != null) {
                mEvalutionHolder.setEvalutionProp(coursesId, classId, userId, response);
            }
        }
    };

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * If speaking, the role is dropped with code 21 silently; if only pending, the teacher_repulse
     * toast is shown. Either way, the flags and label are reset. isCheck true, used at class end,
     * also shows the evaluation holder.
     */
    private void liveOut(boolean isCheck) {
        if (isHand) {
            mLivingPlayHelper.onRTcChangeRole(21);
            isHand = false;
            isSendHand = false;
            tvHandsup.setText(getString(R.string.query));
        } else {
            if (isSendHand) {
                ToastUtils.showShort(getString(R.string.teacher_repulse));
                tvHandsup.setText(getString(R.string.query));
                isSendHand = false;
            }
        }
        if (isCheck && mEvalutionHolder != null) {
            mEvalutionHolder.display();
        }
    }

    /**
     * Posts the sticky T_OTHER__END event before asking the presenter to log out.
     */
    private void loginOut() {
        EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.T_OTHER__END));
        mLoginOutPresenter.loginOut();
    }

    /**
     * Non-VIP users also publish action "2" through BackStayService. The course and class ids come
     * from interRoom, while the room id comes from the stored field.
     */
    private void sendFlower() {
        if (!isVip) {
            BackStayService.publishAction("2");
        }
        mSendFlowerPresenter.sendFlower(mRoomId, interRoom.getCourseId(), interRoom.getClassId());
    }

    /**
     * Skips null and already-disposed entries, so it can be called before any subscription exists.
     */
    private void safelyDispose(Disposable... disposables) {
        for (Disposable subscription : disposables) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }

        }
    }

    /**
     * Checks run in this order: class live, not muted, cooldown passed. With flowerLimit 5 and the
     * last send at 100000 ms, a tap at 104000 computes 99000, which is not greater than 100000, so
     * it toasts the cooldown message; a tap at 105001 computes 100001 and sends. isFlower only
     * controls the confirmation toast.
     */
    private void onClickFlower(boolean isFlower) {
        if (!isLive) {
            ToastUtils.showShort(getString(R.string.course_not_start));
            return;
        }
        if (initMute()) {
            return;
        }

        if (System.currentTimeMillis() - flowerLimit * 1000 > lastFlowersTime) {
            lastFlowersTime = System.currentTimeMillis();
            if (isFlower) {
                ToastUtils.showShort(getString(R.string.send_flower));
            }
            sendFlower();
        } else {
            ToastUtils.showShort(getString(R.string.flower_cooling));
        }
    }

    /**
     * The all-mute case is checked first and shows its own message. Returns true when the action
     * must be blocked.
     */
    private boolean initMute() {
        if (allMute) {
            ToastUtils.showShort(getString(R.string.all_stop_speak));
            return true;
        } else if (myMute) {
            ToastUtils.showShort(getString(R.string.stop_speak));
            return true;
        }
        return false;
    }

    /**
     * While a raise is pending, a tap cancels it through outChannel() with submit true. Otherwise
     * the "CANRAISE" preference must be true, since it defaults to false, and the user must not be
     * muted before the request is sent.
     */
    private void onClickHandup() {
        if (isSendHand) {
            outChannel();
        } else {
            isAllowRaise = SPUtils.getBoolean(getActivity(), "CANRAISE", false);
            if (!isAllowRaise) {
                ToastUtils.showShort(getString(R.string.teacher_close_raise));
                return;
            }
            if (initMute()) {
                return;
            }
            raiseHand();
        }
    }

    /**
     * User-initiated cancel and the in-channel failure use submit true; automatic cleanup paths
     * call outChannel(false).
     */
    private void outChannel() {
        outChannel(true);
    }

    private void outChannel(boolean submit) {
        mOutChannelPresenter.outChannel(coursesId, classId, submit);
    }

    /**
     * The in-progress label is set at once. The final label comes from the QUERY_HAND event or
     * from the failure callback.
     */
    private void raiseHand() {
        mRaiseHandPresenter.raiseHand(coursesId, classId);
        tvHandsup.setText("举手中..");
    }

    /**
     * Posts the attendance payload (class, course, room and title) as a sticky event for whichever
     * subscriber handles KAO_QIN_REPORT.
     */
    private void kaoQinReport() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("classId", classId);
            jObject.put("courseId", coursesId);
            jObject.put("roomId", mRoomId);
            jObject.put("courseName", title);
            MessageEventHold event = new MessageEventHold(jObject, EventConstant.KAO_QIN_REPORT);
            EventBus.getDefault().postSticky(event);
        } catch (JSONException e) {
        }
    }


    /**
     * Same payload as kaoQinReport, posted under KAO_QIN_REPORT_MQTT for non-VIP users.
     */
    private void kaoQinMqttReport() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("classId", classId);
            jObject.put("courseId", coursesId);
            jObject.put("roomId", mRoomId);
            jObject.put("courseName", title);
            MessageEventHold event = new MessageEventHold(jObject, EventConstant.KAO_QIN_REPORT_MQTT);
            EventBus.getDefault().postSticky(event);
        } catch (JSONException e) {
        }
    }

    private LiveRoomInfo interRoom;

    /**
     * Resets isPlayRtc, then plays over RTC when enabled, with the helper's last argument false,
     * unlike studentHand. Otherwise it fetches the stream URL directly when a chapter id is known,
     * or queries the push status first, whose success then fetches the URL.
     */
    private void joinRoom() {
        isPlayRtc = false;
        if (isEnableRtc) {
            mLivingPlayHelper.playLivingByRtc(1, mRoomId, tecentRtcParams, false);
        } else {
            if (TextUtils.isEmpty(mChapterId)) {
                mStreamPushStatusPresenter.getPushStatus(coursesId, classId);
            } else {
                mGetLivingUrlPresenter.getLivingUrl(coursesId, classId, mChapterId, 0, true);
            }

        }
    }

    /**
     * Armed by parseData when no chapter id is known. If playback still has not started when it
     * runs, it posts message 51.
     */
    private Runnable notLivingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLivingPlayHelper.isplay) {
                return;
            } else {
                handler.sendEmptyMessage(51);
            }
        }
    };

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Flower tap from the landscape controls, counted with the "全屏" tag.
                case R.id.tv_send_flower:
                    onClickFlower(true);
                    CountUtils.addAppCount(getContext(), AppCountEnum.C10047, "type", "全屏");
                    DataReportNew.getInstance().uploadDatasNew(DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10051.getValue(),
                            "教室互动 送花",
                            null, getContext()), true);

                    break;
                // The +1 action has no cooldown or mute check. It posts a sticky SEND_ONE event
                // for another component to act on.
                case R.id.tv_send_one:
                    CountUtils.addAppCount(getContext(), AppCountEnum.C10046, "type", "全屏");
                    DataReportNew.getInstance().uploadDatasNew(DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10052.getValue(),
                            "教室互动 +1",
                            null, getContext()), true);
                    ToastUtils.showShort(getString(R.string.send_one));
                    EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.SEND_ONE));
                    break;
                case R.id.tv_handsup:
                case R.id.iv_handsup:
                    // Taps that UIUtils.isFastClick flags within its 2000 window are dropped
                    // before reaching onClickHandup.
                    if (UIUtils.isFastClick(2000)) {
                        return;
                    }
                    onClickHandup();
                    break;
                // In landscape, the first tap only returns to portrait. In portrait, any RTC hand
                // state is ended before the host leaves the chat room.
                case R.id.iv_back_bad:
                    if (isFullScreen()) {
                        onClickSwitchScreen();
                        return;
                    }
                    initStopTush();
                    ((ChatRoomActivity) getActivity()).logoutChatRoom(true);
                    break;
                // In landscape, returns to portrait; in portrait, forwards a back key to the
                // activity with a null event.
                case R.id.iv_back:
                    if (isFullScreen()) {
                        onClickSwitchScreen();
                        return;
                    }
                    getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    break;
                case R.id.iv_fullscreen:
                    onClickSwitchScreen();
                    break;
                // Checks the network first. A tap approves mobile playback for the rest of the
                // session. With isFalse at 0 or 100, it shows the running text and rejoins; at 50,
                // it hides the overlay if playing or posts 51 otherwise.
                case R.id.iv_hint_button:
                    if (!Utils.isNetworkAvailable(UIUtils.getContext())) {
                        ToastUtils.showShort(R.string.not_net_simple);
                        return;
                    }
                    if (ivHintButton.getVisibility() == View.VISIBLE) {
                        isMobileTrafficPlay = true;
                        if (isFalse == 0 || isFalse == 100) {
                            tvHint.setText(getString(R.string.running));
                            tvHint.setVisibility(View.VISIBLE);
                            ivHintButton.setVisibility(View.GONE);
                            joinRoom();
                        } else if (isFalse == 50) {
                            if (mLivingPlayHelper.isplay) {
                                llHint.setVisibility(View.GONE);
                            } else {
                                handler.sendEmptyMessage(51);
                            }
                        }
                    }
                    break;
                // Toggles the settings panel. On opening, the sliders are seeded with the current
                // system brightness and volume.
                case R.id.rl_iv_set:
                    if (mLlSetLayout.getVisibility() == View.VISIBLE) {
                        hideSet();
                    } else {
                        mSbLight.setProgress(SystemUtil.getBrightness(getActivity()));
                        mSbVolume.setProgress(SystemUtil.getVolume(getContext()));
                        mLlSetLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rl_iv_share:
                case R.id.rl_iv_share_bad:
                    showShareDialog();
                    break;
                // Asks the host to retry its room entry request.
                case R.id.tv_link:
                    ((ChatRoomActivity) getActivity()).enterRequestOk();
                    break;
                case R.id.v_go_back:
                    hideSet();
                    break;
            }
        }
    };

    /**
     * Picks the share link and text from VIP and live state. A non-VIP user in a live class shares
     * the live link built from the course and class ids. A non-VIP user whose class is not live
     * shares the course page with the next start time, or the site home page when no time is
     * known. VIP users share the course page. The dialog sits at the bottom at full width, with a
     * layout chosen by orientation.
     */
    private void showShareDialog() {
        CountUtils.addAppCount(getContext(), AppCountEnum.C10044);
        DataReportNew.getInstance().uploadDatasNew(DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10048.getValue(),
                "分享按钮点击",
                null, getContext()), true);
        // The landscape layout variant is used when isFullScreen reports true.
        View view = LayoutInflater.from(getActivity()).inflate(isFullScreen() ? R.layout.layout_share_dialog_lash : R.layout.layout_share_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        dialog.getWindow().setWindowAnimations(R.style.formButtomAnimation);
        dialog.setContentView(view);
        dialog.show();
        String url;
        String content;
        // 1 = share the site home page instead of the course
        int shareType;
        if (!isVip && isLive) {
            url = Constant.shareLiveCourse + coursesId + "/" + classId;
            content = "小伙伴们都在学习中，赶紧一起来上课吧！";
            shareType = 0;
        } else if (!isVip && !isLive) {
            if (TextUtils.isEmpty(mNextStartTime)) {
                content = "编程开发、设计运营、淘宝营销等千门好课等你来学";
                url = "https://m.courses.example/";
                shareType = 1;
            } else {
                content = "下节学习时间：" + mNextStartTime + "记得准时来上课哟~";
                url = Constant.shareCourse + coursesId;
                shareType = 0;
            }
        } else {
            url = Constant.shareCourse + coursesId;
            content = "为您精心准备的优质课程，赶紧来报名吧！";
            shareType = 0;
        }


        UMWeb web = new UMWeb(url);


        // The home-page share uses the bare title, while course shares append the course title.
        if (shareType != 0) {
            web.setTitle("示例学院");//标题
        } else {
            web.setTitle("示例学院-" + title);//标题
        }
        web.setThumb(new UMImage(getContext(), R.mipmap.ic_launcher));  //缩略图
        web.setDescription(content);//描述


        // Mini-program card that shares the same link and description; its path carries the course
        // and class ids.
        UMMin umMin = new UMMin(url);
        umMin.setThumb(new UMImage(getActivity(), R.drawable.icon_ws));
        umMin.setTitle("示例学院");
        umMin.setDescription(content);
        umMin.setPath(String.format("/pages/live/main?courseId=%s&classId=%s", coursesId, classId));
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");


        // The WEIXIN target receives the mini-program card and every other platform receives the
        // web card. Any tap, including cancel through the default branch, closes the dialog.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        new ShareAction(getActivity()).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(ShareUtils.umShareListener).share();

                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_qq:
                        new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.share_qqzone:
                        new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_xl:
                        new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(ShareUtils.umShareListener).share();
                        break;
                    default:
                        break;
                }


                dialog.dismiss();
            }
        };


        ViewGroup view_share_wx = (ViewGroup) view.findViewById(R.id.view_share_weixin);
        ViewGroup view_share_wxfrd = (ViewGroup) view.findViewById(R.id.view_share_weixinfriend);
        ViewGroup view_share_QQ = (ViewGroup) view.findViewById(R.id.view_share_qq);
        ViewGroup view_share_xl = (ViewGroup) view.findViewById(R.id.view_share_xl);
        ViewGroup share_qqzone = (ViewGroup) view.findViewById(R.id.share_qqzone);
        View share_cancel_btn = view.findViewById(R.id.share_cancel_btn);
        view_share_wx.setOnClickListener(shareListener);
        view_share_wxfrd.setOnClickListener(shareListener);
        view_share_QQ.setOnClickListener(shareListener);
        share_qqzone.setOnClickListener(shareListener);
        share_cancel_btn.setOnClickListener(shareListener);
        view_share_xl.setOnClickListener(shareListener);


        // Applied after show so the dialog window spans the full width, docked at the bottom with
        // no padding.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

    }

    /**
     * On success, the bean is stored and the original RTMP address is played when autoPlay is set;
     * both requests shown pass true. On failure, the code and message are logged, message 51 is
     * posted and a toast is shown.
     */
    GetLivingUrlView getLivingUrlView = new GetLivingUrlView() {
        @Override
        public void onGetLivingUrlSuccess(
                GetLivingUrlResponse.DataBean response,
                boolean autoPlay
        ) {
            mLivingUrlBean = response;
            if (autoPlay) {
                mLivingPlayHelper.playLivingByUrl(1, mLivingUrlBean.getOriginalRtmp());

            }
        }

        @Override
        public void onGetLivingUrlFailed(
                String code,
                String msg
        ) {
            LogUtil.e(TAG, "#### onGetLivingUrlFailed status =" + code
                    + "   message =" + msg);
            if ("21".equals(code)) {
            }
            handler.sendEmptyMessage(51);
            ToastUtils.showShort("老师可能不在教室");
        }
    };
}
