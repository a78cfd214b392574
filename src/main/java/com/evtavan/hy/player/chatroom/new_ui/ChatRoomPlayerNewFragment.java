/*
 * Plays the live class video inside ChatRoomNewActivity and runs the student side of raising a
 * hand to join the teacher's mic link. parseData receives the room, turns the provider and RTC
 * flag into curPlayType, and then plays through one of two engines: LivingPlayHelper with the
 * iLive AVRootView (type 0), or TzLiveSdkEngine inside flLiveContent (types 1 to 4). Callbacks
 * from both engines post messages 51, 52 and 64 to one Handler, which switches between the error,
 * playing and class-ended overlays and sends attendance reports over EventBus. Hand-raise state
 * lives in the isSendHand and isHand flags, which presenters, EventBus events, the invite dialog
 * and the engine callbacks all change. setMaiStatusUI shows that state. If parseData arrives
 * before the views exist, mNeedPlayOnCreate defers playback to onActivityCreated.
 */
package com.evtavan.hy.player.chatroom.new_ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.alivc.rtc.AliRtcAuthInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.api.response.GetLivingUrlResponse;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.core.play.presenter.AcceptInvitePresenter;
import com.evtavan.hy.core.play.presenter.GetLivingUrlPresenter;
import com.evtavan.hy.core.play.presenter.InChannelPresenter;
import com.evtavan.hy.core.play.presenter.InToLiveRoomPresenter;
import com.evtavan.hy.core.play.presenter.OutChannelPresenter;
import com.evtavan.hy.core.play.presenter.RaiseHandPresenter;
import com.evtavan.hy.core.play.presenter.RejectInvitePresenter;
import com.evtavan.hy.core.play.presenter.StreamPushStatusPresenter;
import com.evtavan.hy.core.play.presenter.UserEvalutionPresenter;
import com.evtavan.hy.core.play.view.AcceptInviteView;
import com.evtavan.hy.core.play.view.GetLivingUrlView;
import com.evtavan.hy.core.play.view.InChannelView;
import com.evtavan.hy.core.play.view.OutChannelView;
import com.evtavan.hy.core.play.view.PushStatuslView;
import com.evtavan.hy.core.play.view.RaiseHandView;
import com.evtavan.hy.core.play.view.RejectInviteView;
import com.evtavan.hy.customview.CircularProgressView;
import com.evtavan.hy.customview.CountDownTimerView;
import com.evtavan.hy.customview.CountDownTimerViewForLiving;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.WaitMaiView;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.player.chatroom.fragment.tab.ChatRoomTabFragment;
import com.evtavan.hy.player.chatroom.helper.LivingPlayHelper;
import com.evtavan.hy.receiver.StatusObservable;
import com.evtavan.hy.service.BackService;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.FloatWindowUtils;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StatusBarUtil1;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.github.mmin18.widget.RealtimeBlurView;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.torteren.tzlive.common.TzLiveProviderType;
import com.torteren.tzlive.live.TzEngineEventListener;
import com.torteren.tzlive.live.TzLiveSdkEngine;
import com.torteren.tzlive.net.UserServerHelper;
import com.renlerio.common.config.AppConfig;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Course;
import com.renlerio.common.domain.ManagersBean;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventHold;
import com.suke.widget.SwitchButton;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import com.tencent.ilivesdk.view.BaseVideoView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens as the long-click, click, switch and iLive status listener. It also acts as the finish
 * callback for the countdown views: onFinish and onFinished are the two finish hooks, and
 * onProgress is a further callback method.
 */
public class ChatRoomPlayerNewFragment extends ChatRoomTabFragment
        implements View.OnLongClickListener, SwitchButton.OnCheckedChangeListener, ILiveLoginManager.TILVBStatusListener,
        View.OnClickListener, CircularProgressView.FinishCallBack, CountDownTimerView.FinishCallBack {

    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private final String TAG = "ChatRoomPlayerNewFragment";
    /**
     * Starts from parseData's isOnline flag. It becomes true on any first frame, on a successful
     * push-status check or on restart, and false on END_CLASS. It decides which message overlay 51
     * shows and whether studentHand may connect.
     */
    private boolean isLive = false;
    private Course chatCourse;
    /**
     * Set by the cast in onAttach, so the host must be a ChatRoomNewActivity or attaching throws
     * ClassCastException.
     */
    private ChatRoomNewActivity mActivity;

    private int liveId;
    private int scrollState;
    private String classId;
    private String key, coursesId;
    private String mRoomId;
    private int onlinePeople;
    private boolean isVip;
    private boolean allMute = false, myMute = false;
    private AVRootView avRootView;
    private TXCloudVideoView avRootViewForRtc;
    private TXCloudVideoView avRootViewForUrl;
    private String cover;
    private String sharetitle;
    private ImageView ivPlayerBg;
    private FrameLayout flLiveContent;
    private RealtimeBlurView blurView;
    private RelativeLayout mHintLayout;
    private ImageView errorImg;
    private TextView tvHint;
    private String title;
    private TextView tvLoading;
    private String loginSign, techerId;
    private boolean isMobileTrafficPlay = false; // 是否允许在流量下观看直播
    private List<String> supervises;
    private LivingPlayHelper mLivingPlayHelper;
    private LottieAnimationView maiAnimationView;
    private TextView tvHandsup;
    private LinearLayout mMaiLayout;
    private WaitMaiView mWaitMaiView;
    private ImageView teachetIcon;
    private TextView teachetName;
    private FrameLayout plroot;
    private FrameLayout mTopToolBarLayout;
    /**
     * Connectivity subscription from registNetChange, disposed in onDestroy.
     */
    private Disposable networkDisposable;
    /**
     * Invite dialog, built on first use in showNormalDialog and reused for later invites.
     */
    private Dialog alertDialog;

    private AcceptInvitePresenter mAcceptInvitePresenter;
    private AVLoadingIndicatorView maiDialogAni;
    private TextView mRejectBt;
    private GetLivingUrlPresenter mGetLivingUrlPresenter;
    private GetLivingUrlResponse.DataBean mLivingUrlBean;
    /**
     * Engine obtained through getInstance in onActivityCreated. It stays null before that, which
     * is why parseData checks it.
     */
    private TzLiveSdkEngine tzLiveSdkEngine;
    /**
     * Read only in onActivityCreated, so setPlayerCover must run before the view is created to
     * affect the background.
     */
    private String mCoverUrl;
    private UserEvalutionPresenter mUserEvalutionPresenter;
    /**
     * Room data from parseData. Most callbacks and error uploads read it, and some dereference it
     * directly, so it must be set before playback starts.
     */
    private LiveRoomInfo interRoom;
    private List<ManagersBean> list;
    private String mChapterId;
    private InToLiveRoomPresenter mInToLiveRoomPresenter;
    private FrameLayout mSurfaceVideoLayout;
    private OutChannelPresenter mOutChannelPresenter;
    private InChannelPresenter mInChannelPresenter;
    private RaiseHandPresenter mRaiseHandPresenter;
    /**
     * Makes kaoQinMqttReport post the full KAO_QIN_REPORT_MQTT payload once. Every later call only
     * posts an UPDATELASTTIME timestamp.
     */
    private boolean mqttReported = false;

    private RejectInvitePresenter mRejectInvitePresenter;

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
    }

    @Override
    public boolean onLongClick(View v) {
        // Toggles gravity-driven rotation of the iLive view and keeps mIsAutoRotation in step.
        // Returning false reports the long press as not consumed.
        if (mIsAutoRotation) {
            avRootView.setAutoOrientation(false);
            ToastUtils.showShort("你已关闭视频重力感应功能!");
            mIsAutoRotation = false;
        } else {
            avRootView.setAutoOrientation(true);
            ToastUtils.showShort("你已打开视频重力感应功能!");
            mIsAutoRotation = true;
        }
        return false;
    }

    @Override
    protected void onInit() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to ChatRoomNewActivity; later code calls its methods, such
        // as setViewPageMagin and isMute.
        mActivity = (ChatRoomNewActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first, because every later step here uses plroot, the video views or the hint
        // views that it looks up.
        findViews();
        // With a cover URL, Glide loads it under the blur view, using the default background as
        // placeholder. Without one, the blur is hidden and the default background is shown
        // directly.
        if (!TextUtils.isEmpty(mCoverUrl)) {
            Glide.with(getContext()).load(Utils.getImgUrl(mCoverUrl)).apply(new RequestOptions().placeholder(R.mipmap.bg)).into(ivPlayerBg);
            blurView.setVisibility(View.VISIBLE);
        } else {
            blurView.setVisibility(View.GONE);
            ivPlayerBg.setImageResource(R.mipmap.bg);
        }
        mGetLivingUrlPresenter = new GetLivingUrlPresenter(getContext());
        mGetLivingUrlPresenter.attachView(getLivingUrlView);
        mStreamPushStatusPresenter = new StreamPushStatusPresenter(getContext());
        mStreamPushStatusPresenter.attachView(pushStatuslView);
        // Closes any floating player before this fragment starts its own playback.
        FloatWindowUtils.closePlayer();
        // The helper reports TRTC-style events to liveStatusCallBack. The lines below give it the
        // video views and the iLive and RTMP callbacks, and register the engine listener.
        mLivingPlayHelper = new LivingPlayHelper(getContext(), liveStatusCallBack);
        tzLiveSdkEngine = TzLiveSdkEngine.getInstance(getActivity());
        tzLiveSdkEngine.setmEventListener(tzEngineEventListener);
        UserServerHelper.initParams(AppConfig.evn);
        mLivingPlayHelper.setUrlVideoView(avRootViewForUrl);
        mLivingPlayHelper.setRtcVideoView(avRootViewForRtc);
        mLivingPlayHelper.setmTencentCallBack(tecentSdkPlayCallBack);
        mLivingPlayHelper.setmTRTMPCallBack(liveStatusTRTMPCallBack);
        // parseData ran before the view existed, so the same start sequence runs here. Show the
        // playing overlay if the helper already plays a live class, show the error overlay if the
        // room is not pushing, and otherwise start joining.
        if (mNeedPlayOnCreate) {
            mLivingPlayHelper.setLiveRoomInfo(interRoom);
            initToPlaying();
            if (mLivingPlayHelper.isplay && isLive) {
                handler.sendEmptyMessage(52);
            } else if (!interRoom.isPush()) {
                handler.sendEmptyMessage(51);
            } else {
                startLive();
            }
        }
        // Cleared unconditionally so the deferred start runs at most once per view creation.
        mNeedPlayOnCreate = false;

    }

    private void findViews() {
        plroot = (FrameLayout) findView(R.id.pl_root);
        avRootView = (AVRootView) findView(R.id.av_root_view);
        ivPlayerBg = (ImageView) findView(R.id.player_bg);
        blurView = (RealtimeBlurView) findView(R.id.blur_view);
        errorImg = (ImageView) findView(R.id.img_living_error);
        tvHint = (TextView) findView(R.id.img_living_error_msg);
        tvLoading = (TextView) findView(R.id.tv_loading_text);
        mHintLayout = (RelativeLayout) findView(R.id.hint_layout);
        mHintLayout = (RelativeLayout) findView(R.id.hint_layout);
        flLiveContent = (FrameLayout) findView(R.id.fl_live_content);
        avRootViewForRtc = (TXCloudVideoView) findView(R.id.av_root_view_for_rtc);
        avRootViewForUrl = (TXCloudVideoView) findView(R.id.av_root_view_for_url);
        mSurfaceVideoLayout = (FrameLayout) findView(R.id.chart_content_userlist_item_surface_container);
        // Rotation follows the device only after a long press turns it on.
        avRootView.setAutoOrientation(false);
        // With false, showOrHide toggles the top bar rather than hiding it. From the initial state
        // this usually makes the bar visible and starts the 3-second auto-hide.
        showOrHide(false);
    }

    private void initContenView(View view, Dialog alertDialog) {
        // Routes both dialog buttons to onClick. It keeps the animation, icon and name views that
        // showNormalDialog fills for each invite.
        mRejectBt = (TextView) view.findViewById(R.id.tv_no);
        TextView yesButton = (TextView) view.findViewById(R.id.tv_yes);
        maiDialogAni = (AVLoadingIndicatorView) view.findViewById(R.id.mai_dialog_ani);
        teachetIcon = (ImageView) view.findViewById(R.id.iv_teacher);
        teachetName = (TextView) view.findViewById(R.id.name);
        mRejectBt.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }

    /**
     * 30-second countdown shown on the dialog's reject button. It is replaced on every new invite,
     * and onFinish runs when it expires.
     */
    private CountDownTimerViewForLiving mMaiTimer;

    //腾讯云播放初始化start
    public void iLiveLogin(String userId, String sign) {
        // After a successful iLive login, plays the stored room through the helper. The null
        // checks cover a login that completes after the room or helper is gone.
        ILiveLoginManager.getInstance().iLiveLogin(userId, sign, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (interRoom != null && mLivingPlayHelper != null) {
                    mLivingPlayHelper.playLivingByTencentSdk(interRoom.getRoomid());
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    public void getSign() {
        // Logs out of iLive first so the new sign starts a fresh session. The logout result is not
        // awaited; the sign request runs right after.
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });

        final Map<String, String> params = new HashMap<>(16);
        // Requests a fresh login sign with an empty parameter map. This runs when the iLive play
        // callback reports error 1000.
        OkHttpUtils.post().url(Constant.getSign).headers(ApiBase.getNormalHeader())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Expects {"data":{"loginSign":...}}. A missing data object raises inside the
                    // try, and that failure is sent to LogManager with the request and response.
                    JSONObject job = new JSONObject(response);
                    JSONObject jobData = job.optJSONObject("data");
                    String sign = jobData.optString("loginSign");
                    iLiveLogin(SPUtils.getAccount(), sign);
                } catch (Exception e) {
                    LogManager.reportExceptionError(params, response, e, Constant.getSign);
                }

            }
        });


    }

    int rotation = 180;

    /**
     * View to use as the on-screen player: the iLive root for type 0 and for any unknown type, and
     * the engine container for types 1 to 4.
     */
    public View getPlayView() {
        if (curPlayType == 0) {
            return avRootView;
        }
        if (curPlayType == 1 || curPlayType == 2 || curPlayType == 3 || curPlayType == 4) {
            return flLiveContent;
        }
        return avRootView;
    }

    public void setPlayerCover(String cover) {
        LogUtil.d("### setPlayerCover cover =" + cover);
        this.mCoverUrl = cover;
    }

    private boolean isHeightFull = false;

    /**
     * Must be called before any setMaiStatusUI call, because it assigns the text, wait view and
     * animation that the state switch updates. The Lottie link animation loops forever in reverse
     * mode while it is visible.
     */
    public void setmMaiLayout(LinearLayout mMaiLayout) {
        LogUtil.d("ChatRoomPlayerNewFragment", "#### setmMaiLayout");
        this.mMaiLayout = mMaiLayout;
        tvHandsup = mMaiLayout.findViewById(R.id.mai_text);
        mWaitMaiView = mMaiLayout.findViewById(R.id.mai_wait_connect);
        maiAnimationView = mMaiLayout.findViewById(R.id.mai_connecting);
        mWaitMaiView.setCallBack(this);
        mWaitMaiView.setOnClickListener(this);
        maiAnimationView.setOnClickListener(this);

        maiAnimationView.setImageAssetsFolder("images");
        maiAnimationView.setAnimation("lianmeizhong.json");
        maiAnimationView.setRepeatMode(ValueAnimator.REVERSE);
        maiAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        maiAnimationView.playAnimation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered as a sticky subscriber, so the latest sticky MessageEvent already posted is
        // delivered right away. Unregistration happens in onDestroy, not onDestroyView.
        EventBus.getDefault().register(ChatRoomPlayerNewFragment.this);
        View view = inflater.inflate(R.layout.chat_room_player_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        registNetChange();
        return view;
    }

    private void registNetChange() {
        // Connectivity is observed on the io scheduler and delivered on the main thread, so the
        // handler calls below run on the UI thread.
        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(LiveApplication.getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        // Ignores network changes that arrive while the host activity is
                        // finishing.
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        android.net.NetworkInfo.State state = connectivity.getState();
                        String name = connectivity.getTypeName();
                        // Switches on the connectivity type name. NONE and unknown names change
                        // nothing, so losing the network is left to the engine's own disconnect
                        // callbacks.
                        switch (name) {
                            case "NONE":
                                break;
                            // While playing on mobile data, the playing overlay is refreshed only
                            // when traffic playback is allowed. Otherwise message 56 is sent.
                            case "MOBILE":
                                if (mLivingPlayHelper.isplay) {
                                    if (isMobileTrafficPlay) {
                                        handler.sendEmptyMessage(52);
                                    } else {
                                        handler.sendEmptyMessage(56);
                                    }

                                }
                                break;
                            case "WIFI":
                                if (mLivingPlayHelper.isplay) {
                                    handler.sendEmptyMessage(52);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private LivingPlayHelper.LiveStatusTRTCcallBack liveStatusCallBack = new LivingPlayHelper.LiveStatusTRTCcallBack() {
        @Override
        public void onFirstVideoFrame(String userId, int width, int height, int elapsedMs) {
            // The first remote frame marks the class live over RTC. A user id of "ali" switches
            // curPlayType to 3 and any other id to 1. The URL view is removed from plroot before
            // the playing overlay is shown.
            isLive = true;
            isPlayRtc = true;
            if ("ali".equals(userId)) {
                curPlayType = 3;
            } else {
                curPlayType = 1;
            }
            if (plroot != null && avRootViewForUrl != null) {
                LogUtil.d(TAG, "### remove avRootViewForUrl");
                plroot.removeView(avRootViewForUrl);
            }

            handler.sendEmptyMessage(52);
        }

        @Override
        public void onEnterRoom(long l) {
            // A non-positive enter result is uploaded as a join error, always with code 0.
            if (l <= 0) {
                LiveErrorUpload.TRTCJoinRoomError(0, interRoom, mActivity);
            }
        }

        @Override
        public void onUserVideoAvailable(String s, boolean b) {

        }

        @Override
        public void onRtcDisconnected(boolean isHoldHand) {
            if (!isHoldHand && getActivity() != null && !getActivity().isFinishing()) {
            }
        }

        @Override
        public void onUserSubStreamAvailable(String s, boolean b) {

        }

        @Override
        public void onError(int i, String s, Bundle bundle) {

        }

        @Override
        public void onConnectionLost() {
            MyToast.show(getContext(), "当前网络不可用");
            handler.sendEmptyMessage(51);
            LiveErrorUpload.TRTCNetError(0, interRoom, getContext());
        }


        @Override
        public void onSendFirstLocalAudioFrame() {
            inChannel();
        }


        @Override
        public void onSwitchRole(int i, String s) {
            // Any non-zero role-switch code is uploaded as an error together with the room data.
            if (i != 0) {
                LiveErrorUpload.TRTCChangeRoleError(i, interRoom, mActivity);
            }
        }

        @Override
        public void onSetLianMianUi(boolean isHand) {
            isSendHand = isHand;
            ChatRoomPlayerNewFragment.this.isHand = isHand;
            setMaiStatusUI(isHand ? 3 : 1);
        }

        @Override
        public void onExitRoom(int i) {
           // A non-zero exit code is uploaded as an out-room error, with 0 as the reported code.
           if(i!=0){
               LiveErrorUpload.TRTCOutRoomError(0, interRoom, mActivity);
           }
        }
    };
    /**
     * Callbacks for plain RTMP playback through the helper. Only disconnect and first frame change
     * state.
     */
    private LivingPlayHelper.LiveStatusTRTMPcallBack liveStatusTRTMPCallBack = new LivingPlayHelper.LiveStatusTRTMPcallBack() {
        @Override
        public void onPlayRtmpStart() {

        }

        @Override
        public void onPlayRtmpConnected() {

        }

        @Override
        public void onPlayRtmpDisconnect() {
            // A lost RTMP stream shows the no-network toast and the error overlay.
            MyToast.show(getContext(), "当前网络不可用");
            handler.sendEmptyMessage(51);
        }
        @Override
        public void onPlayRtmpLoading() {

        }
        @Override
        public void onFirstVideoFrame() {
            // RTMP playback counts as live but not RTC.
            isLive = true;
            isPlayRtc = false;
            handler.sendEmptyMessage(52);
        }
    };

    /**
     * Events from TzLiveSdkEngine for curPlayType 1 to 4. UI changes go through the handler or
     * runOnUiThread, not straight from the callback.
     */
    TzEngineEventListener tzEngineEventListener = new TzEngineEventListener() {
        @Override
        public void onFirstFramereceived(String userId, TzLiveProviderType type) {
            isLive = true;
            isPlayRtc = false;
            handler.sendEmptyMessage(52);
            // Marking the helper as playing stops notLivingRunnable from falling back and lets
            // hand raising proceed.
            mLivingPlayHelper.isplay = true;
        }

        @Override
        public void onFirstPacketSent(String userId, TzLiveProviderType type) {
            // The first packet sent means the student's mic link is live. The server is notified,
            // the UI switches to linked, and both hand flags are set.
            inChannel();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setMaiStatusUI(3);
                }
            });
            isSendHand = true;
            isHand = true;
        }

        // Success conventions differ by provider: for TzLiveTRtc a result at or below 0 is
        // uploaded as an error, and for TzLiveAliRtc any non-zero result is.
        @Override
        public void onJoinChannelResult(long code, TzLiveProviderType type) {
            int result = (int) code;
            switch (type) {
                case TzLiveTRtc:
                    if (result <= 0) {
                        LiveErrorUpload.TRTCJoinRoomError(result, interRoom, mActivity);
                    }
                    break;
                case TzLiveAliRtc:
                    if (result != 0) {
                        LiveErrorUpload.ALIRTCJoinRoomError(result, interRoom, mActivity);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onJoinNetResult(long code, String msg, TzLiveProviderType type) {
            super.onJoinNetResult(code, msg, type);
            int result = (int) code;
            // Code 10001 with the message 课程未开始直播 is skipped. 10001, 10003 and 10004 otherwise go
            // to separate upload calls, and any other code is not reported.
            if (result == 10001) {
                if ("课程未开始直播".equals(msg)) {
                    return;
                }
                LiveErrorUpload.TZSDKLiveStats(String.valueOf(code), coursesId, classId, "", msg, mActivity);
            } else if (result == 10003) {
                LiveErrorUpload.TZSDKLiveUrl(String.valueOf(code), coursesId, classId, "", msg, mActivity);
            } else if (result == 10004) {
                LiveErrorUpload.TZSDKLiveSign(String.valueOf(code), coursesId, classId, "", msg, mActivity);
            }
        }

        @Override
        public void onLeaveChannelResult(int result, TzLiveProviderType type) {
            // Any non-zero leave result is uploaded through the upload method that matches the
            // provider type.
            switch (type) {
                case TzLiveTRtc:
                    if (result != 0) {
                        LiveErrorUpload.TRTCOutRoomError(result, interRoom, mActivity);
                    }
                    break;
                case TzLiveAliRtc:
                    if (result != 0) {
                        LiveErrorUpload.ALIRTCOutRoomError(result, interRoom, mActivity);
                    }
                    break;
                case TzLiveAgoraRtc:
                    if (result != 0) {
                        LiveErrorUpload.AgoraRTCOutRoomError(result, interRoom, mActivity);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onOccurError(int error, TzLiveProviderType type) {
            // For TzLiveRtmp and TzLiveTRtc, -2301 and -10000 are uploaded as network errors with
            // code 0, and every other code as an SDK error. For AliRtc and AgoraRtc only -10000
            // counts as a network error.
            switch (type) {
                case TzLiveRtmp:
                case TzLiveTRtc:
                    if (-2301 != error && -10000 != error) {
                        LiveErrorUpload.TRTCSDKError(error, interRoom, getContext());
                        break;
                    }
                    LiveErrorUpload.TRTCNetError(0, interRoom, getContext());
                    break;
                case TzLiveAliRtc:
                    if (-10000 == error) {
                        LiveErrorUpload.ALIRTCNetError(error, interRoom, getContext());
                        break;
                    }
                    LiveErrorUpload.ALIRTCSDKError(error, interRoom, getContext());
                    break;
                case TzLiveAgoraRtc:
                    if (-10000 == error) {
                        LiveErrorUpload.AgoraRTCNetError(error, interRoom, getContext());
                        break;
                    }
                    LiveErrorUpload.AgoraRTCSDKError(error, interRoom, getContext());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onOccurInfo(int info, TzLiveProviderType type) {
        }

        @Override
        public void onPublishResult(int result, String streamId, TzLiveProviderType type) {
        }

        @Override
        public void onUnpublishResult(int result, TzLiveProviderType type) {
        }
    };

    boolean ishand =false ;
    private void joinRoom() {
        // Joining always starts with isPlayRtc false; an RTC first-frame callback sets it again.
        isPlayRtc = false;
        // Type 0 plays through the iLive SDK and hides the engine container. Types 1 to 4 join the
        // engine channel inside flLiveContent with the logged-in account. Any other value does
        // nothing.
        if(curPlayType==0){
            flLiveContent.setVisibility(View.GONE);
            mLivingPlayHelper.setStartAgain(false);
            mLivingPlayHelper.playLivingByTencentSdk(mRoomId);
        }else if(curPlayType==1 || curPlayType==2 || curPlayType==3 || curPlayType==4){
            flLiveContent.setVisibility(View.VISIBLE);
            tzLiveSdkEngine.joinTzChannel(flLiveContent,mRoomId,SPUtils.getAccount());
        }
    }

    private void inChannel() {
        // Uses the presenter from initPresenter, so it works only after initToPlaying has run.
        mInChannelPresenter.inChannel(coursesId,classId);
    }

    private void reStartClass() {
        // Marks the class live, rejoins with the current curPlayType and shows the loading text in
        // place of the error image and hint.
        isLive = true;
        joinRoom();
        tvLoading.setVisibility(View.VISIBLE);
        errorImg.setVisibility(View.INVISIBLE);
        tvHint.setVisibility(View.INVISIBLE);
    }

    /**
     * 延时检查是否已开始播放,未播放时切换RTMP或显示未开播
     */
    private Runnable notLivingRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 10 seconds after initToPlaying. If nothing is playing yet and the room is
            // pushing, RTC mode or provider 2 falls back through startAgain. Any other case shows
            // the error overlay, and a pushing room also uploads a 404 play error. Example:
            // provider 1 with RTC off and pushing skips both fallbacks, so 51 is sent and the
            // upload runs.
            if (mLivingPlayHelper != null && !mLivingPlayHelper.isplay) {
                if(isEnableRtc && interRoom.isPush()){
                    startAgain();
                }else{
                    if(provider==2 && interRoom.isPush()){
                        startAgain();
                        return;
                    }
                    handler.sendEmptyMessage(51);
                    if(interRoom.isPush()){
                        LiveErrorUpload.TRTCPlayError(404, interRoom, mActivity, "播放失败,是否观看重复,provider: " + provider);
                    }
                }
            }
        }
    };

    private LivingPlayHelper.TecentSdkPlayCallBack tecentSdkPlayCallBack = new LivingPlayHelper.TecentSdkPlayCallBack() {
        @Override
        public void onError(int err) {
            // Error 1000 fetches a new sign and logs in again. -1 or 1 stores need_refresh_sign
            // and shows the error overlay. 10005 falls back through startAgain. Other codes are
            // ignored.
            if(err==1000){
                getSign();
            }else if(err==-1 || err==1){
                SPUtils.setBoolean(LiveApplication.getApplication(), "need_refresh_sign",true);
                handler.sendEmptyMessage(51);
            }else if(err == 10005){
                startAgain();
            }
        }

        @Override
        public void onLiveListener(int type) {
            // Types 4 and 8 show the error overlay. Types 3 and 7 mark the class live, but the
            // overlay is cleared and fill mode set only once the root view has a render view at
            // index 0.
            if (type == 4) {
                handler.sendEmptyMessage(51);
            } else if (type == 3) {
                isLive = true;
                BaseVideoView arenderView = avRootView.getViewByIndex(0);
                if (arenderView != null) {
                    handler.sendEmptyMessage(52);
                    arenderView.setDiffDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                    arenderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                }
            } else if (type == 7) {
                isLive = true;
                BaseVideoView videoView = avRootView.getViewByIndex(0);
                if (videoView != null) {
                    handler.sendEmptyMessage(52);
                    videoView.setDiffDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                    videoView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                }
            } else if (type == 8) {
                handler.sendEmptyMessage(51);
            }
        }

        @Override
        public void onMaiDownSuccess() {
            // Ending the link through the helper resets the UI the same way whether it succeeds or
            // fails.
            initEndHand();
        }

        @Override
        public void onMaiDownError() {
            initEndHand();
        }

        @Override
        public void onMaiPushError(int error) {
            // A failed push tells the server the student left, clears both flags and returns to
            // the idle button.
            MyToast.show(getActivity(), getString(R.string.raise_failed));
            outChannel(false);
            isSendHand = isHand = false;
            setMaiStatusUI(1);
        }

        @Override
        public void onMaiPushSuccess(ILivePushRes data) {
            // A successful push tells the server the student joined, sets isHand and shows the
            // linked state with a toast.
            inChannel();
            isHand = true;
            setMaiStatusUI(3);
            MyToast.show(getActivity(), getString(R.string.raise_linking));
        }
    };
    /**
     * True from the moment a hand request is pending or accepted until it ends. Together with
     * isHand it controls what cancel, timeout and end events do.
     */
    boolean isSendHand = false;
    /**
     * True once linking has started through studentHand or a link callback. studentHand returns
     * early while it is set, and endHand clears it.
     */
    boolean isHand = false;

    public void hideSet() {

    }

    public void setLivingVoiceMute(boolean mute) {
        // The flag is negated before being forwarded, so the helper or engine receives the
        // opposite of mute. The helper is used for type 0 and the engine for all other types.
        if(curPlayType==0){
            if (mLivingPlayHelper != null) {
                mLivingPlayHelper.setLivingVoiceMute(curPlayType, !mute);
            }
        }else{
            if(tzLiveSdkEngine!=null){
                tzLiveSdkEngine.setMuteAudio(!mute);
            }
        }
    }
    public boolean getIsPlay(){
        // Playback state comes from the helper. It is false before onActivityCreated creates the
        // helper.
        if(mLivingPlayHelper!=null){
            return mLivingPlayHelper.isplay;
        }
        return false;
    }

    GetLivingUrlView getLivingUrlView = new GetLivingUrlView() {
        @Override
        public void onGetLivingUrlSuccess(GetLivingUrlResponse.DataBean data, boolean isPlay) {
            // The URL data is cached on every success, but it is played only when the request
            // asked for playback. It then plays the original RTMP address with type 1.
            mLivingUrlBean = data;
            if (isPlay) {
                mLivingPlayHelper.playLivingByUrl(1, mLivingUrlBean.getOriginalRtmp());
            }
        }

        @Override
        public void onGetLivingUrlFailed(String tips,String timestamp) {
            LogUtil.e(TAG, "#### onGetLivingUrlFailed status =" + tips +"   message =" + timestamp);
            // Status 21 and every other failure show the same error overlay and toast.
            if("21".equals(tips)){
                handler.sendEmptyMessage(51);
                ToastUtils.showShort("老师可能不在教室");
            }else{
                handler.sendEmptyMessage(51);
                ToastUtils.showShort("老师可能不在教室");
            }
        }
    };

    public void noNet() {
    }

    private void changeSize(int mode) {
        int height=0;
        int width=0;
        // Used only for type 0. Mode 0 fills the window (landscape) and mode 1 uses the portrait
        // height, falling back to dp202 until mHeight is known. Any other mode leaves the size at
        // 0 by 0.
        if (mode == 0) {
            height = DensityUtil.getWindowHeight(getActivity());
            width = DensityUtil.getWindowWidth(getActivity());
        } else if (mode == 1) {
            height = mHeight > 0 ? mHeight : (int) getResources().getDimension(R.dimen.dp202);
            width = DensityUtil.getWindowWidth(getActivity());
        }

        AVVideoView arenderView = avRootView.getViewByIndex(0);
        if (arenderView != null) {
            arenderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
            arenderView.setPosHeight(height);
            arenderView.setPosWidth(width);
            arenderView.autoLayout();
            // Landscape rotates the render view by 270 degrees and portrait by -270.
            arenderView.setRotation(mode == 0 ? 270 : -270);
        }
    }

    /**
     * Portrait player height from the last setPlayViewHeight call, or 0 until it has run.
     * onConfigurationChanged restores it when returning to portrait.
     */
    private int mHeight = 0;

    private void setPlayViewHeight(int videoWidth, int videoHeight) {
        if (!isAdded() || mActivity == null || plroot == null) {
            return;
        }
        // Types 2 to 4 keep their layout height, so only types 0 and 1 resize to the stream.
        if(curPlayType == 2 || curPlayType == 3 || curPlayType == 4){
            return;
        }
        ViewGroup.LayoutParams layoutParams = plroot.getLayoutParams();
        int width = DensityUtil.getScreenWidth(mActivity);
        // Usable height is screen height minus the status bar.
        int height = DensityUtil.getScreenHeight(mActivity) - StatusBarUtil1.getStatusBarHeight(mActivity);
        mHeight = 0;
        if (!isAdded()) {
            return;
        }
        boolean isCanChange = true;
        // Invalid stream sizes fall back to dp202 and are never full height.
        if (videoWidth < 1 || videoHeight < 1) {
            mHeight = (int) getResources().getDimension(R.dimen.dp202);
            isCanChange = false;
        } else {
            // Scales the stream to the screen width. Example: 1080 wide, 2260 usable, stream
            // 1280x720 gives 720*1080/1280 = 607, below 80% (1808), so the height becomes the
            // larger of 607 and dp202. A 720x1280 stream gives 1920, at or above 1808, so it takes
            // the full 2260 and isHeightFull becomes true.
            mHeight = videoHeight * width / videoWidth;
            //判断是否小于80%屏幕
            if (mHeight < (height * 0.8)) {
                int maxH = (int) getResources().getDimension(R.dimen.dp202);
                mHeight = maxH > mHeight ? maxH : mHeight;
                isCanChange = false;
            } else {
                mHeight = height;
            }
        }
        // Layout is applied only in portrait. In landscape mHeight is just stored for the next
        // switch back.
        if (mActivity.mIsCurPortrait) {
            layoutParams.height = mHeight;
            plroot.setLayoutParams(layoutParams);
            if (curPlayType == 0) {
                AVVideoView arenderView = avRootView.getViewByIndex(0);
                if (arenderView != null) {
                    arenderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                    arenderView.setPosHeight(mHeight);
                    arenderView.setPosWidth(width);
                    arenderView.autoLayout();
                }
            }
            // Moves the activity's pager below the player so the two don't overlap.
            mActivity.setViewPageMagin(mHeight);
        }
        isHeightFull = isCanChange;

    }

    public void cancelEvalution() {
    }

    private int isFalse = 0;
    private long lastFlowersTime = 0;
    private long lastOneTime = 0;

    /**
     * 数据埋点上报
     */
    private void kaoQinScore() {
        // Posts a sticky VIDEO_START event with the course fields. courseType is chosen by isVip.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("classId", classId);
            jsonObject.put("courseId", coursesId);
            jsonObject.put("roomId", mRoomId);
            jsonObject.put("courseName", title);
            jsonObject.put("isVip",isVip);
            jsonObject.put("courseType", isVip ? "5310" : "5311");
            EventBus.getDefault().postSticky(new MessageEventHold(jsonObject, EventConstant.VIDEO_START));
        } catch (JSONException e) {
        }
    }

    private void kaoQinReport() {
        // Sticky attendance report with the chapter id. parseData posts it only for VIP rooms.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("classId", classId);
            jsonObject.put("courseId", coursesId);
            jsonObject.put("roomId", mRoomId);
            jsonObject.put("courseName", title);
            jsonObject.put("chapterId", mChapterId);
            EventBus.getDefault().postSticky(new MessageEventHold(jsonObject, EventConstant.KAO_QIN_REPORT));
        } catch (JSONException e) {
        }
    }

    /**
     * 直播打点上报
     */
    public void kaoQinMqttReport() {
        Log.e("TAG","stop----");
        // Hands the room and chapter to BackService and starts the service. This happens on every
        // call: from parseData and from every playing-overlay message.
        BackService.setRoomId(mRoomId,mChapterId);
        Intent intent = new Intent(LiveApplication.getApplication(),BackService.class);
        LiveApplication.getApplication().startService(intent);
        try {
            // Only the first call sends the full MQTT attendance payload. Later calls just refresh
            // the last-seen time.
            if (mqttReported) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("time", System.currentTimeMillis());
                EventBus.getDefault().postSticky(new MessageEventHold(jsonObject, EventConstant.UPDATELASTTIME));
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("classId", classId);
                jsonObject.put("courseId", coursesId);
                jsonObject.put("roomId", mRoomId);
                jsonObject.put("courseName", title);
                jsonObject.put("chapterId", mChapterId);
                jsonObject.put("isVip",isVip);
                jsonObject.put("courseType", isVip ? "5310" : "5311");
                EventBus.getDefault().postSticky(new MessageEventHold(jsonObject, EventConstant.KAO_QIN_REPORT_MQTT));
                mqttReported = true;
            }
        } catch (JSONException e) {
            LiveErrorUpload.TZStuHttpLink("", coursesId, classId, "", e.getMessage(),mActivity);
            e.printStackTrace();
        }
    }

    private void studentHand() {
        // Returns early while a link is already active, so repeated allow events don't reconnect.
        if (isHand) {
            return;
        }
        // Connecting requires both the class flag and actual playback. Type 0 goes through the
        // iLive helper and types 1 to 4 through the engine. isHand is set in every branch of this
        // case.
        if (isLive && mLivingPlayHelper.isplay) {
            if(curPlayType==0){
                mLivingPlayHelper.tencentConnetMai();
            }else if(curPlayType==1 || curPlayType==2 || curPlayType==3 || curPlayType==4){
                tzLiveSdkEngine.interactionTzChannel();
            }else{
                ToastUtils.showShort("该版本禁止连麦,请升级版本");
            }
            isHand = true;
        } else {
            LogUtil.d(TAG, "当前老师不在直播");
        }
    }
    private void endHand() {
        // For type 0 the UI reset waits for the helper's onMaiDownSuccess or onMaiDownError. Types
        // 1 to 4 reset right away. isHand is cleared either way.
        if (curPlayType == 0) {
            mLivingPlayHelper.tencentConnetDownMai();
        } else if (curPlayType == 1 || curPlayType == 2 || curPlayType == 3 || curPlayType == 4) {
            tzLiveSdkEngine.interactionEndTzChannel();
            initEndHand();
        }
        isHand = false;
    }

    private void initEndHand() {
        // Resets only the button and isSendHand. isHand is left to the caller.
        ToastUtils.showShort(R.string.end_raise);
        setMaiStatusUI(1);
        isSendHand = false;
    }

    private void setMaiStatusUI(int state) {
        // State 1 is the idle raise-hand button, 2 runs a 30-second waiting progress, and 3 shows
        // the looping link animation and records a click event. Other values change nothing.
        switch (state) {
            case 1:
                tvHandsup.setText("举手连麦");
                mWaitMaiView.cancleProgress();
                mWaitMaiView.setVisibility(View.VISIBLE);
                maiAnimationView.setVisibility(View.GONE);
                break;
            case 3:
                maiAnimationView.setVisibility(View.VISIBLE);
                mWaitMaiView.cancleProgress();
                mWaitMaiView.setVisibility(View.GONE);
                tvHandsup.setText("连麦中");
                Map<String, Object> options = new HashMap<>();
                options.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
                if (mActivity != null) {
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0023", options, true);
                }
                break;
            case 2:
                tvHandsup.setText("等待应答");
                mWaitMaiView.setVisibility(View.VISIBLE);
                mWaitMaiView.onClick(30L * 1000);
                maiAnimationView.setVisibility(View.GONE);
                break;
        }
    }

    public void setTopLayout(FrameLayout topLayout) {
        this.mTopToolBarLayout = topLayout;
    }

    /**
     * true always shows the bar, and false toggles it. A visible bar schedules hideController
     * after 3 seconds, replacing any pending one. A hidden bar also hides the notice text.
     */
    public synchronized void showOrHide(boolean isShow) {
        if (mActivity == null || mActivity.isFinishing() || mTopToolBarLayout == null) {
            return;
        }
        if (isShow) {
            mTopToolBarLayout.setVisibility(View.VISIBLE);
        } else {
            if (mTopToolBarLayout.getVisibility() == View.VISIBLE) {
                mTopToolBarLayout.setVisibility(View.GONE);
            } else {
                mTopToolBarLayout.setVisibility(View.VISIBLE);
            }
        }
        if (mTopToolBarLayout.getVisibility() == View.VISIBLE) {
            handler.removeMessages(hideController);
            handler.sendEmptyMessageDelayed(hideController, 3000);
        }else{
            mActivity.hideNoticeText();
        }

        // Tapping the player while the error hint is up, RTC is enabled, the class is live and
        // nothing plays retries through startAgain.
        if (tvHint.getVisibility() == View.VISIBLE && isEnableRtc && isLive && mLivingPlayHelper!=null && !mLivingPlayHelper.isplay) {
            startAgain();
        }
    }

    private void setFiveTip() {
        ((ChatRoomNewActivity) getActivity()).setTipVisibility(false, 0);
    }

    public void onClickSwitchScreen() {
        CountUtils.addAppCount(getContext(), AppCountEnum.C10045);
        setFiveTip();
        String appThirdValue = "";
        // The current configuration decides the direction: portrait requests landscape, and
        // anything else requests portrait. Each direction records its own analytics event.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            appThirdValue = AppThirdCountEnum.T10054.getValue();
            appThirdValue = AppThirdCountEnum.T10054.getValue();
            if (mActivity != null) {
                boolean isClose = false;

                Map<String, Object> options = new HashMap<>();
                options.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
                TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0003", options, isClose);
            }
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            appThirdValue = AppThirdCountEnum.T10055.getValue();
            if (mActivity != null) {
                boolean isClose = false;
                Map<String, Object> options = new HashMap<>();
                options.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");

                TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0004", options, isClose);
            }
        }
        // The upload label depends on whether the landscape value was the one picked.
        String info = DataReportNew.getUpLoadDataInfo(appThirdValue, appThirdValue == AppThirdCountEnum.T10054.getValue() ? "点击全屏切换" : "点击半屏切换", null, getContext());
        DataReportNew.getInstance().uploadDatasNew(info, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape: enters fullscreen, makes plroot as tall as the window, removes the pager
        // margin and, for type 0, resizes the iLive view.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mActivity.setPortraitUi(false);
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams layoutParams = plroot.getLayoutParams();
            layoutParams.height = DensityUtil.getWindowHeight(getActivity());

            plroot.setLayoutParams(layoutParams);
            mActivity.setViewPageMagin(0);
            if (curPlayType == 0) {
                changeSize(0);
            }
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait: restores mHeight, or dp202 if none has been computed, sets the pager
            // margin and leaves fullscreen.
            mActivity.setPortraitUi(true);
            ViewGroup.LayoutParams layoutParams = plroot.getLayoutParams();
            if (mHeight > 0) {
                layoutParams.height = mHeight;
            } else {
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp202);
            }

            plroot.setLayoutParams(layoutParams);
            mActivity.setViewPageMagin(mHeight);
            if (curPlayType == 0) {
                changeSize(1);
            }

            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    AcceptInviteView mAcceptInviteView = new AcceptInviteView() {
        @Override
        public void acceptInviteSuccess() {
            // An accepted invite counts as a pending request, then connects through studentHand.
            isSendHand = true;
            studentHand();
        }

        @Override
        public void acceptInviteFailed() {
            outChannel(false);
        }
    };

    RejectInviteView mRejectInviteView = new RejectInviteView() {
        @Override
        public void rejectInviteSuccess() {
            // Success and failure both tell the server the student left the channel, without the
            // auto-show flag.
            outChannel(false);
        }

        @Override
        public void rejectInviteFailed() {
            outChannel(false);
        }
    };

    InChannelView mInChannelView = new InChannelView() {

        @Override
        public void inChannelFailed() {
            // If the server call for joining the channel fails, the student is taken back out, and
            // an active link is ended too.
            outChannel(false);
            if(isHand){
                endHand();
            }
        }
    };

    OutChannelView mOutChannelView = new OutChannelView() {
        @Override
        public void outChannelFailed() {
            // A failed leave still clears the pending flag and returns to the idle button.
            try {
                isSendHand = false;
                setMaiStatusUI(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    RaiseHandView mRaiseHandView = new RaiseHandView() {

        @Override
        public void raiseHandFailed(String msg) {
            // A failed raise request tells the server the student left the channel.
            outChannel(false);
        }
    };


    private boolean isAllowRaise=false;

    private void onClickHandup() {
        // Checks run in order: linking blocked by a provider 2 fallback, the click report,
        // cancelling a pending request, the teacher's CANRAISE flag in preferences, then the
        // activity's mute state. Only after all pass is the raise request sent.
        if (mIsCannotLink){
            ToastUtils.showShort("当前模式禁止连麦,请退出重试!");
            return;
        }
        String raiseHand = AppThirdCountEnum.T10068.getValue();
        String info = DataReportNew.getUpLoadDataInfo(raiseHand, "举手连麦", null, getContext());
        DataReportNew.getInstance().uploadDatasNew(info, true);
        // A second tap while a request is pending cancels it through outChannel with auto-show.
        if (isSendHand){
            outChannel(true);
            return;
        }
        isAllowRaise = SPUtils.getBoolean(getActivity(), "CANRAISE", false);
        if (!isAllowRaise) {
            ToastUtils.showShort(getString(R.string.teacher_close_raise));
            return;
        }
        if(mActivity.isMute()){
            ToastUtils.showShort("当前老师已禁言");
            return;
        }
        raiseHand();
    }


    private boolean mIsAutoRotation = false;//是否打开重力感应旋转

    private void liveOut() {
        // Dismisses any open invite dialog, then ends an active link, or withdraws a pending
        // request with a toast.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            maiDialogAni.hide();
        }
        if (isHand) {
            endHand();
        } else if (isSendHand) {
            ToastUtils.showShort(getString(R.string.teacher_repulse));
            setMaiStatusUI(1);
            isSendHand = false;
        }
    }
    public void initStopTush(){
        // A pending request is withdrawn in both branches; an active link is also ended.
        if (isHand){
            if(isSendHand){
                outChannel(false);
            }
            endHand();
        }else{
            if(isSendHand){
                outChannel(false);
            }
        }
    }



    private final int hideController = 1;
    /**
     * 0 means iLive playback in avRootView, and 1 to 4 mean TzLiveSdkEngine playback in
     * flLiveContent. It is set by computPlayType and startAgain and changed to 1 or 3 on an RTC
     * first frame. inToLiveRoom receives 1 for types 1 and 3, and 0 for the rest.
     */
    public int curPlayType = 0;

    public boolean isPlayRtc = false;
    /**
     * Comes from the room in parseData. It is forced false when the provider is above 4 and after
     * any startAgain fallback.
     */
    private boolean isEnableRtc = false;
    private int provider = 0;
    /**
     * Serial queue for overlay changes coming from engine, network and timer callbacks. Each case
     * returns false.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case hideController:
                    if (mTopToolBarLayout != null) {
                        // The auto-hide is skipped while the notice button is active.
                        if (!mActivity.mIsClickNoticeBt) {
                            mTopToolBarLayout.setVisibility(View.GONE);
                            mActivity.hideNoticeText();
                        }
                    }
                    return false;
                case 51:
                    // Error overlay: a live class shows the not-entered text and ends or withdraws
                    // any hand, and otherwise the not-started text is shown. Exceptions are
                    // printed and the message is still consumed.
                    try {
                        EventBus.getDefault().postSticky(new MessageEventHold(new JSONObject(), EventConstant.NO_VIDEO_END));
                        tvLoading.setVisibility(View.GONE);
                        errorImg.setVisibility(View.VISIBLE);
                        mHintLayout.setVisibility(View.VISIBLE);
                        tvHint.setVisibility(View.VISIBLE);
                        if(isLive){
                            tvHint.setText(getString(R.string.teacher_not_enter));
                            liveOut();
                        }else{
                            tvHint.setText(getString(R.string.not_start_time));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                case 52:
                    // Playing overlay: hides the loading text, error image and hint, then runs the
                    // attendance report.
                    tvLoading.setVisibility(View.GONE);
                    errorImg.setVisibility(View.INVISIBLE);
                    tvHint.setVisibility(View.INVISIBLE);
                    mHintLayout.setVisibility(View.GONE);
                    kaoQinMqttReport();
                    return false;
                case 64:
                    // Class-ended overlay. A pending request is withdrawn and the button label
                    // reset.
                    errorImg.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.VISIBLE);
                    mHintLayout.setVisibility(View.VISIBLE);
                    tvHint.setText(getString(R.string.teacher_end_class));
                    if (isSendHand) {
                        // This sticky END_HAND also reaches this fragment's own onMessageEvent.
                        EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.END_HAND));
                        tvHandsup.setText(getString(R.string.raise_hand));
                        isSendHand = false;
                    }
                    return false;
                default:
                    return false;
            }

        }
    });

    private AliRtcAuthInfo userInfo;

    public AliRtcAuthInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AliRtcAuthInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void parseData(String title, boolean isOnline, String liveStausChatroomKey, String roomid, String coursesId, String cover, String sharetitle, boolean isAllMute,
                          boolean isMyMute, int onlinecount, String classId, LiveRoomInfo interRoom, boolean isVip,String nextStartTime) {
        // Stores the room state. This may run before or after onActivityCreated, and the end of
        // the method handles both cases.
        this.title = title;
        this.isVip = isVip;
        isLive = isOnline;
        key = liveStausChatroomKey;
        mRoomId = roomid;
        this.coursesId = coursesId;
        this.classId = classId;
        this.cover = cover;
        this.sharetitle = sharetitle;
        allMute = isAllMute;
        myMute = isMyMute;
        this.onlinePeople = onlinecount;
        this.interRoom = interRoom;
        this.mNextStartTime = nextStartTime;
        this.mChapterId = interRoom.getChapterId();
        isEnableRtc =  interRoom.isEnableRtc();
        provider =  interRoom.getProvider();
        // Providers above 4 fall back to provider 1 without RTC. Example: provider 6 becomes 1
        // with RTC off, so computPlayType gives type 2.
        if(provider > 4){
            provider = 1;
            isEnableRtc = false;
        }
        // The engine exists only after onActivityCreated, so an earlier call leaves the engine's
        // RTC flag untouched here.
        if(tzLiveSdkEngine!=null){
            tzLiveSdkEngine.setEnableRtc(isEnableRtc);
        }
        computPlayType(isEnableRtc,provider);
        // Supervisor ids from the room are saved to preferences right away.
        if (interRoom.getTeachQualityList() != null) {
            teachQualityInfoList = interRoom.getTeachQualityList();
            teachInfoToList();
        }
        SPUtils.getConfigBoolean("voice_play", true);
        // Once attached, playback starts as in onActivityCreated. Before that, mNeedPlayOnCreate
        // defers it.
        if (isAdded()) {
            if (mLivingPlayHelper != null) {
                mLivingPlayHelper.setLiveRoomInfo(interRoom);
            }
            initToPlaying();
            if (mLivingPlayHelper.isplay && isLive) {
                handler.sendEmptyMessage(52);
            } else {
                if (!interRoom.isPush()) {
                    handler.sendEmptyMessage(51);
                } else {
                    startLive();
                }
            }
        } else {
            mNeedPlayOnCreate = true;
        }
        if (isVip) {
            kaoQinReport();
        }
        kaoQinMqttReport();
    }

    private boolean mIsCannotLink = false;

    /**
     * 播放前进行的工作
     *
     */
    private void initToPlaying() {
        // Adds this fragment as an observer, removed in onDestroy. The steps below must run in
        // this order: the helper gets the live flag and type, views not used by the type are
        // removed, and the iLive root is set only for type 0.
        StatusObservable.getInstance().addObserver(this);
        mLivingPlayHelper.setIsLive(isLive);
        mLivingPlayHelper.initPlayType(curPlayType);
        initPlayLivingView(curPlayType);
        if(curPlayType==0){
            ILiveRoomManager.getInstance().initAvRootView(avRootView);
        }
        mLivingPlayHelper.mTeachererId = interRoom.getPushTeacher();
        // Presenters must exist before inToLiveRoom below and before any channel or hand call.
        initPresenter();
        // Sizes the player from the room's stream size before the first frame arrives.
        // LIVE_SIZE_CHANGE events can resize it later.
        setPlayViewHeight(interRoom.getStreamWidth(), interRoom.getStreamHeight());
        mInToLiveRoomPresenter.inToLiveRoom(mRoomId, (curPlayType==1 || curPlayType==3) ? 1 : 0);
        // Starts the 10-second check for a silent stream. Each call of this method posts another
        // check.
        handler.postDelayed(notLivingRunnable, 10000L);
    }

    private void initPresenter(){
        // Creates a new set of presenters and attaches this fragment's view callbacks on every
        // call. It then fetches the evaluation info for the chapter.
        mInToLiveRoomPresenter = new InToLiveRoomPresenter(getContext());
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
        mUserEvalutionPresenter = new UserEvalutionPresenter(getActivity(),isVip);
        mUserEvalutionPresenter.attachListener(userVideoEvalutionListener);
        LogUtil.d(TAG,"#### mChapterId =" + mChapterId);
        mUserEvalutionPresenter.fetchLiveEvalutionInfo(mChapterId, classId);
    }

    private void initPlayLivingView(int playType){
        // Removes the containers the play type does not use, and removed views stay removed. Type
        // 0 keeps avRootView, type 1 the RTC view, type 2 the RTC, URL and surface views, type 3
        // the surface layout, and type 4 only flLiveContent.
        switch (playType){
            case 0:
                plroot.removeView(avRootViewForRtc);
                plroot.removeView(avRootViewForUrl);
                plroot.removeView(mSurfaceVideoLayout);
                break;
            case 1:
                plroot.removeView(avRootView);
                plroot.removeView(avRootViewForUrl);
                plroot.removeView(mSurfaceVideoLayout);
                break;
            case 2:
                plroot.removeView(avRootView);
                break;
            case 3:
                plroot.removeView(avRootViewForRtc);
                plroot.removeView(avRootViewForUrl);
                plroot.removeView(avRootView);
                break;
            case 4:
                plroot.removeView(avRootViewForRtc);
                plroot.removeView(avRootViewForUrl);
                plroot.removeView(avRootView);
                plroot.removeView(mSurfaceVideoLayout);
                break;

        }

        // All four views are handed to the helper whatever the type, including ones just removed.
        mLivingPlayHelper.setUrlVideoView(avRootViewForUrl);
        mLivingPlayHelper.setRtcVideoView(avRootViewForRtc);
        mLivingPlayHelper.setHuDongVideoView(avRootView);
        mLivingPlayHelper.setAliRtcVideoView(mSurfaceVideoLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the handler also drops any pending notLivingRunnable and auto-hide messages.
        unbinder.unbind();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        // EventBus and the network subscription are released here, so they outlive the view until
        // the fragment itself is destroyed.
        StatusObservable.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(ChatRoomPlayerNewFragment.this);
        safelyDispose(networkDisposable);
        super.onDestroy();
    }

    private void safelyDispose(Disposable... disposables) {
        // Null and already-disposed entries are skipped.
        for (Disposable subscription : disposables) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    public void exitRoom() {
        // Leaves both playback paths, because the active one depends on curPlayType.
        if (mLivingPlayHelper != null) {
            mLivingPlayHelper.exitRoom(null);
        }
        if(tzLiveSdkEngine!=null){
            tzLiveSdkEngine.leaveTzChannel();
        }

    }

    private String mNextStartTime;
    /**
     * Sticky and on the main thread. Each event type maps to one hand, size, class or supervisor
     * change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int type = event.type;
        // The teacher asked for confirmation, so the request becomes pending and the 30-second
        // waiting state starts.
        if (type == EventConstant.QUERY_HAND) {
            isSendHand = true;
            setMaiStatusUI(2);
        } else if (type == EventConstant.ALLOW_HAND) {
            String content = event.message;
            // Connects only if this student has a pending request.
            if (isSendHand) {
                studentHand();
            }
        }else if (type == EventConstant.END_HAND) {
            LogUtil.d(TAG, "### onMessageEvent  END_HAND ");
            if (isHand) {
                endHand();
            } else if (isSendHand) {
                ToastUtils.showShort(getString(R.string.delete));
                setMaiStatusUI(1);
                isSendHand = false;
            }
        }else if(type == EventConstant.CHANGE_ROLE){
            LogUtil.d(TAG, "### onlyEndHand CHANGE_ROLE");
            // Only type 0 ends the link on a role change.
            if(curPlayType == 0) endHand();
        } else if (type == EventConstant.LIVE_SIZE_CHANGE) {
            try {
                // Expects a JSON message with integer width and height. Malformed JSON is printed
                // and ignored.
                JSONObject object = new JSONObject(event.message);
                int width = object.getInt("width");
                int height = object.getInt("height");
                setPlayViewHeight(width, height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == EventConstant.MIX_STREAM) {
            // Link failed at the mix stage. Any active link is ended, the server is told the
            // student left, and the UI is reset to idle.
            ToastUtils.showShort(getString(R.string.raise_failed));
            if (isHand) {
                endHand();
            }
            outChannel(false);
            setMaiStatusUI(1);
            isSendHand = false;
        } else if (type == EventConstant.KICK_OUT) {
            liveOut();
        } else if (type == EventConstant.END_CLASS) {
            // Runs once per live session, because isLive is cleared below.
            if (!isLive) {
                return;
            }
            liveOut();
            handler.sendEmptyMessage(64);
            isLive = false;
            // Type 0 stops iLive playback; any other type destroys the engine.
            if(curPlayType == 0){
                mLivingPlayHelper.stopThuDongPLAY();
            }else{
                tzLiveSdkEngine.destroy();
            }
            mLivingPlayHelper.isplay = false;
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.dismissTiMuDialog(false);

            }
            EventBus.getDefault().postSticky(new MessageEventHold(new JSONObject(), EventConstant.NO_VIDEO_END));
        } else if (type == EventConstant.START_CLASS) {
            getProvide();
        } else if (type == EventConstant.STARTLIAN_HAND) {
            ToastUtils.showShort(getString(R.string.connecting_can_cancel));
            setMaiStatusUI(3);
        } else if (type == EventConstant.TEATOSTU) {
            String invitation = event.message;
            // Invites are shown only during a live, playing class.
            if (!TextUtils.isEmpty(invitation) && isLive && mLivingPlayHelper.isplay) {
                showNormalDialog(invitation);
            }
        } else if (event.type == EventConstant.SUPERVISEPEOPLE) {
            // Adds the supervisor id only if it is new, then saves the whole list.
            if (teachQualityInfoList != null) {
                for (String sp : teachQualityInfoList) {
                    if (sp.equals(event.message)) {
                        return;
                    }
                }
                teachQualityInfoList.add(event.message);
                teachInfoToList();
            } else {
                teachQualityInfoList = new ArrayList<>();
                teachQualityInfoList.add(event.message);
                teachInfoToList();
            }
        }
    }
    /**
     * 获取直播流启动可播放状态
     *
     */
    private void getProvide(){
        // Asks which provider should serve the restarted class. If it changed, the chat room is
        // cleared and MAIN_INTER_ROOM is posted to re-enter. The same provider, a non-zero status,
        // missing data, a parse failure or a network error all simply rejoin through reStartClass.
        Map<String, String> params = new HashMap<>(16);
        params.put("courseId", coursesId);
        params.put("classId", classId);
        OkHttpUtils.get().url(Constant.getLivingProvide).params(params)
                .headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                reStartClass();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.d("##### getProvide" + response);
                    JSONObject jobj = new JSONObject(response);
                    String status = jobj.optString("status");
                    String msg = jobj.optString("msg");
                    JSONObject data = jobj.optJSONObject("data");
                    if("0".equals(status) && data!=null){
                        int type = data.optInt("provider");
                        if(provider != type){
                            if(getActivity() !=null && getActivity() instanceof ChatRoomNewActivity){
                                ((ChatRoomNewActivity)getActivity()).clearChatRoom(false);
                            }
                            EventBus.getDefault().postSticky(new MessageEvent(coursesId + "_" + classId, EventConstant.MAIN_INTER_ROOM));
                        }else{
                            reStartClass();
                        }
                    }else{
                        reStartClass();
                    }
                }catch (Exception e){
                    reStartClass();
                }
            }
        });
    }

    private List<String> teachQualityInfoList;

    private void teachInfoToList() {
        // Saves the list as a JSON array string under SUPERVISEPEOPLE.
        Gson gson = new Gson();
        String s = gson.toJson(this.teachQualityInfoList);
        SPUtils.saveString("SUPERVISEPEOPLE", s);
    }

    private void acceptInvite() {
        mAcceptInvitePresenter.acceptInvite(coursesId,classId);
    }

    private void rejectInvite() {
        mRejectInvitePresenter.rejectInvite(coursesId, classId);
    }

    private void outChannel(boolean autoshow) {
        // autoshow is passed through to the presenter as is. Tap-to-cancel and timeout paths pass
        // true; failure and cleanup paths pass false.
        mOutChannelPresenter.outChannel(coursesId, classId, autoshow);
    }


    private void raiseHand() {
        mRaiseHandPresenter.raiseHand(coursesId, classId);
    }

    private void showNormalDialog(String content) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        LogUtil.d(TAG, "#### showNormalDialog message =" + content);
        String userId = null;
        String name = null;
        try {
            // Expects content as "userId&name", for example "123&X". A missing part is caught,
            // which leaves name, and possibly userId, null.
            String[] split = content.split("&");
            userId = split[0];
            name = split[1];
        } catch (Exception e) {

        }
        // The dialog is built once, or again if its views were lost, with a width of the screen
        // minus 38dp on each side. It can't be dismissed by an outside touch.
        if (alertDialog == null || mRejectBt==null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_room_mai_dialog, null);
            alertDialog = new Dialog(getContext(), R.style.common_dialog);
            initContenView(view, alertDialog);
            alertDialog.setContentView(view);
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(getContext(), 38) * 2;
            alertDialog.getWindow().setAttributes(lp);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCanceledOnTouchOutside(false);
        }
        // The user id is matched against the room's managers to pick the icon. Modes 1 to 4 each
        // have one, and any other mode uses the default teacher icon.
        int mode = UIUtils.getTeacherType(userId, interRoom.getManagers());
        switch (mode) {
            case 1:
                teachetIcon.setImageResource(R.mipmap.icon_chatroom_ls);
                break;
            case 2:
                teachetIcon.setImageResource(R.mipmap.icon_chatroom_zj);
                break;
            case 3:
                teachetIcon.setImageResource(R.mipmap.icon_chatroom_kcjd);
                break;
            case 4:
                teachetIcon.setImageResource(R.mipmap.icon_chatroom_bzr);
                break;
            default:
                teachetIcon.setImageResource(R.mipmap.icon_chatroom_ls);
                break;
        }

        teachetName.setText(name);
        if (mMaiTimer != null) {
            mMaiTimer.cancel();
        }
        // Restarts the 30-second countdown, ticking every second, on the reject button. onFinish
        // rejects the invite when it ends.
        mMaiTimer = new CountDownTimerViewForLiving(mRejectBt, 30 * 1000, 1000, this);
        mMaiTimer.start();
        maiDialogAni.setVisibility(View.VISIBLE);
        maiDialogAni.show();
        alertDialog.show();
    }

    @Override
    public void onFinish() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // When the invite countdown ends, the invite is rejected and the dialog closed.
        rejectInvite();
        alertDialog.dismiss();
        maiDialogAni.hide();

    }

    @Override
    public void onFinished() {
        LogUtil.d(TAG, "#### onFinished");
        // Does nothing while linked. Otherwise it withdraws a pending request with auto-show, or
        // resets the idle button.
        if (isHand) {
            return;
        }
        if (isSendHand) {
            outChannel(true);
        } else {
            setMaiStatusUI(1);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps within 400 ms of the previous one are ignored.
        if (UIUtils.isFastClick(400))
            return;
        switch (v.getId()) {
            case R.id.mai_wait_connect:
                if (mWaitMaiView.isProgressIng) {
                    // Both branches raise or cancel the same way, so the progress state doesn't
                    // change the tap's effect.
                    onClickHandup();
                } else {
                    onClickHandup();
                }
                break;
            case R.id.mai_connecting:
                // Tapping the link animation leaves the channel with auto-show.
                outChannel(true);
                break;
            case R.id.tv_no:
                rejectInvite();
                alertDialog.dismiss();
                maiDialogAni.hide();
                if (mMaiTimer != null) {
                    mMaiTimer.cancel();
                }
                break;
            case R.id.tv_yes:
                // The flag is set before accepting so acceptInviteSuccess can connect through
                // studentHand. The countdown is cancelled so it can't auto-reject afterwards.
                isSendHand = true;
                acceptInvite();
                alertDialog.dismiss();
                maiDialogAni.hide();
                if (mMaiTimer != null) {
                    mMaiTimer.cancel();
                }
                break;
        }
    }

    @Override
    public void onProgress(int durationS) {

    }

    UserEvalutionPresenter.UserVideoEvalutionListener userVideoEvalutionListener = new UserEvalutionPresenter.UserVideoEvalutionListener() {
        @Override
        public void onUserVideoEvalutionUpdated(String errMsg, VideoEvalutionResponse.DataBean dataBean) {
            // The evaluation is shown only when the data allows it and the activity is still
            // alive.
            if (dataBean != null && dataBean.canEvalute() && mActivity != null && !mActivity.isFinishing()) {
                mActivity.showVideoEvalution(errMsg, dataBean);
            }
        }
    };

    private void startLive() {
        // Warns about mobile data only when no floating live window exists, traffic playback isn't
        // enabled, and the device is online but not on Wi-Fi. It joins the room in every case.
        if (FloatWindow.get("live") == null && !isMobileTrafficPlay) {
            if (!UIUtils.isWifiConnected(UIUtils.getContext()) && Utils.isNetworkAvailable(UIUtils.getContext())) {
                ToastUtils.showShort("正在使用流量播放~");
            }
        }
        joinRoom();
    }

    @Override
    public void onForceOffline(int error, String message) {
        ToastUtils.showShort(message);
    }

    PushStatuslView pushStatuslView = new PushStatuslView() {
        @Override
        public void outPushStatusFail(String message) {
            // A failed push-status check shows the error overlay and the message as a long toast.
            handler.sendEmptyMessage(51);
            if(!TextUtils.isEmpty(message)){
                ToastUtils.showLong(message);
            }else{
                ToastUtils.showLong(message);
            }
        }
        @Override
        public void outPushStatusSuccess(boolean isPushing, String pushTeacher,String chapId) {
            // The stream is pushing, so the chapter id is updated here and in the activity. The
            // URL request passes true so its success callback starts RTMP playback.
            isLive = true;
            mChapterId = chapId;
            if (mActivity != null && !mActivity.isFinishing()){
                mActivity.setmChapterId(chapId);
            }
            mGetLivingUrlPresenter.getLivingUrl(coursesId, classId,mChapterId,0, true);
        }
    };

    private StreamPushStatusPresenter mStreamPushStatusPresenter;
    /**
     * Set by parseData when it runs before the fragment is attached. onActivityCreated reads and
     * clears it.
     */
    public boolean mNeedPlayOnCreate = false;

    /**
     * 根据provider和是否启用RTC计算播放类型
     */
    private void computPlayType(boolean enableRtc,int provider){
        // Provider 1, 3 and 4 give types 1, 3 and 4 with RTC, and type 2 without it. Provider 2
        // and any other value give type 0. Example: provider 3 with RTC off gives type 2.
        curPlayType = 0;
        switch (provider){
            case 1:
                curPlayType = enableRtc ?  1 : 2;
                break;
            case 2:
                curPlayType = 0;
                break;
            case 3:
                curPlayType = enableRtc ?  3 : 2;
                break;
            case 4:
                curPlayType = enableRtc ?  4 : 2;
                break;

        }

    }

    private void startAgain(){
        if(mActivity == null || mActivity.isFinishing()){
            return;
        }
        // Uploads which RTC path failed, then tears down the engine and turns RTC off before
        // rejoining.
        if(provider == 1 || provider == 2){
            LiveErrorUpload.TRTCPlayError(0, interRoom, mActivity, String.format("腾讯云%s播放失败,切换RTMP",provider == 1 ? "RTC" : "互动直播"));
        }else if(provider == 4){
            LiveErrorUpload.AgoraRTCPlayError(0, interRoom, mActivity, String.format("声网RTC播放失败,切换RTMP"));
        }else {
            LiveErrorUpload.ALIRTCPlayError(0, interRoom, mActivity, String.format("阿里RTC播放失败,切换RTMP"));
        }
        tzLiveSdkEngine.leaveTzChannel();
        tzLiveSdkEngine.destroy();
        isEnableRtc = false;
        if(tzLiveSdkEngine!=null){
            tzLiveSdkEngine.setEnableRtc(false);
        }
        // Provider 2 moves to type 2, blocks hand raising and exits the iLive session. Other
        // providers recompute the type, so 1, 3 and 4 become type 2 and any other value becomes 0.
        if(provider == 2){
            curPlayType = 2;
            mIsCannotLink = true;
            LivingPlayHelper.exitTencentLive();
        }else{
            computPlayType(isEnableRtc,provider);
        }
        // Rejoins through the engine inside flLiveContent whatever the new type is.
        flLiveContent.setVisibility(View.VISIBLE);
        tzLiveSdkEngine.joinTzChannel(flLiveContent,mRoomId,SPUtils.getAccount());
    }
}
