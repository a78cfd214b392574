/*
 * Plays a live class video as a guest in a Tencent iLive room, hosts the chat and online-people
 * tabs below the video, and runs a student "raise hand" voice link. parseData stores the course
 * and room fields and creates the presenters, then startLive either asks about mobile data or
 * calls joinRoom. Room member events, server responses and EventBus events then update isLive,
 * isplay, isFalse, isSendHand and isHand, and send codes to the message Handler, which switches
 * the hint overlay. The raise-hand path goes presenter request, then studentHand role change, then
 * startTush audio push; endHand reverses it. parseData reads views that findViews binds in
 * onActivityCreated, so it only works after that has run.
 */
package com.evtavan.hy.player.chatroom.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.core.account.presenter.LoginOutPresenter;
import com.evtavan.hy.core.account.view.LoginOutView;
import com.evtavan.hy.core.play.presenter.AcceptInvitePresenter;
import com.evtavan.hy.core.play.presenter.InChannelPresenter;
import com.evtavan.hy.core.play.presenter.OutChannelPresenter;
import com.evtavan.hy.core.play.presenter.RaiseHandPresenter;
import com.evtavan.hy.core.play.presenter.RejectInvitePresenter;
import com.evtavan.hy.core.play.presenter.SendFlowerPresenter;
import com.evtavan.hy.core.play.view.AcceptInviteView;
import com.evtavan.hy.core.play.view.InChannelView;
import com.evtavan.hy.core.play.view.OutChannelView;
import com.evtavan.hy.core.play.view.RaiseHandView;
import com.evtavan.hy.core.play.view.RejectInviteView;
import com.evtavan.hy.core.play.view.SendFlowerView;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.player.chatroom.adapter.ChatRoomTabPagerAdapter;
import com.evtavan.hy.player.chatroom.fragment.tab.ChatRoomTabFragment;
import com.evtavan.hy.player.chatroom.fragment.tab.OnlinePeopleTabFragment;
import com.evtavan.hy.player.common.viewpager.FadeInOutPageTransformer;
import com.evtavan.hy.player.common.viewpager.PagerSlidingTabStrip;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Course;
import com.renlerio.common.domain.ManagersBean;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveMemStatusLisenter;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILivePushOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import com.tencent.ilivesdk.view.BaseVideoView;
import com.tencent.livesdk.ILVChangeRoleRes;
import com.tencent.livesdk.ILVLiveManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 直播和聊天公用的页面。
 */
public class HDChatRoomPlayerFragment extends ChatRoomTabFragment implements
        ViewPager.OnPageChangeListener, View.OnLongClickListener {


    private FrameLayout plroot;

    private LinearLayout plrootll;
    // 隐藏控制栏的消息
    private final int hideController = 1;
    /**
     * Every overlay state goes through this callback by message code: 1 hides the controller bar,
     * 64 shows class ended, 56 shows the mobile-data prompt, 57 shows no network, 51 shows that
     * the stream is unavailable, 52 and 53 hide the overlay, and 54 shows loading. Returning false
     * lets the Handler's own handleMessage run after it.
     */
    private Handler     handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case hideController:
                    rlController.setVisibility(View.GONE);
                    break;
                case 64://老师下课
                    llHint.setVisibility(View.VISIBLE);
                    tvHint.setText(getString(R.string.teacher_end_class));
                    ivHintButton.setVisibility(View.GONE);
                    ivBackBad.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getString(R.string.end_class));
                    // If a raise-hand request is still pending when class ends, the sticky
                    // TO_END_HAND event tells other subscribers, and the button goes back to its
                    // raise label.
                    if (isSendHand) {
                        EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.TO_END_HAND));
                        tvHandsup.setText(getString(R.string.raise_hand));
                        isSendHand = false;
                    }
                    break;
                case 56://移动网络提示
                    tvHint.setText(getString(R.string.net_tip));
                    ivHintButton.setVisibility(View.VISIBLE);
                    ivBackBad.setVisibility(View.GONE);
                    llHint.setVisibility(View.VISIBLE);
                    break;
                case 57:
                    noNet();
                    break;
                case 51:
                    try {
                        // While live, a lost stream also ends or withdraws any link through
                        // liveOut. The catch swallows failures such as getString after the
                        // fragment has been detached.
                        if (isLive) {
                            tvHint.setText(getString(R.string.teacher_not_enter));
                            liveOut();
                        } else {
                            tvHint.setText(getString(R.string.not_start_time));
                        }
                        tvHint.setVisibility(View.VISIBLE);
                        llHint.setVisibility(View.VISIBLE);
                        ivBackBad.setVisibility(View.VISIBLE);
                        ivHintButton.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    break;
                case 52:
                    // Unlike 51, a 52 while live only clears the overlay, and when not live it
                    // shows the not-started text without touching the link state.
                    if (isLive) {
                        llHint.setVisibility(View.GONE);
                        ivBackBad.setVisibility(View.GONE);
                        break;
                    }
                    llHint.setVisibility(View.VISIBLE);
                    tvHint.setText(getString(R.string.not_start_time));
                    tvHint.setVisibility(View.VISIBLE);
                    ivBackBad.setVisibility(View.VISIBLE);
                    ivHintButton.setVisibility(View.GONE);
                    break;
                case 53:
                    llHint.setVisibility(View.GONE);
                    ivBackBad.setVisibility(View.GONE);
                    break;
                case 54:
                    llLoading.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private LinearLayout llChatRoom;
    private AVRootView avRootView;
    private RelativeLayout   llHint;
    private LinearLayout     llLoading;
    private ImageView        ivHintButton;
    private TextView         tvHint;
    private LinearLayout llVideo;
    private RelativeLayout rlController;
    private ImageView      ivBack;
    private ImageView        ivBackBad;
    private LongPressView tvTitle;
    private ImageView        ivFullscreen;
    private TextView         tvHandsup;
    private ImageView        ivShare;
    private ImageView        tvSendFlower;
    private ImageView        sendOne;
    private PagerSlidingTabStrip tabs;
    private ViewPager            viewPager;
    private ChatRoomTabPagerAdapter adapter;
    private List<String>            teachQualityInfoList;
    private ScrollView mScrollView;
    private ViewTreeObserver viewTreeObserver;


    /*获取到的主讲人的id*/
    private String techerId;

    /**
     * Created in parseData. onClickSwitchScreen shows it, so full-screen switching needs parseData
     * to have run first.
     */
    private ProgressDialog mProgressDialog;

    //底部控件
    private ImageView           courseUrl;
    private TextView            onlineNumber;
    private TextView            courseTitle;
    private TextView            courseRecommend;
    private TextView            announceText;
    private LinearLayout llOnline;

    /**
     * Becomes true once the user agrees to play over mobile data. After that, startLive and the
     * connectivity observer stop showing the data prompt.
     */
    private boolean isMobileTrafficPlay = false;

    private boolean isLive              = false;//是否直播
    private boolean isplay              = false;//是否在播放
    private boolean isVip;
    private String  classId;
    private String  coursesId;
    private String  roomId;
    private String  key;
    private String  sharetitle;
    private String  cover;
    /**
     * Both mute flags are read by initMute before a flower or raise-hand goes out, and CHATMUTE
     * events set and clear them.
     */
    private boolean allMute      = false;
    private boolean myMute       = false;
    private boolean isAllowRaise = false;
    private String              mSupervisoryTelephone;
    /**
     * Shown on the tab strip. CHATMUTE events 5 and 6 add or subtract one without asking the
     * server again.
     */
    private int                 onlinePeople;
    private List<ManagersBean> list;
    private String              title;
    private int                 scrollState;
    private List<String>        supervises;
    /**
     * Join state for retries: 0 before any join result, 50 after a successful join, and 100 after
     * a failed join asked for a new sign. The replay button and the mobile-data accept only rejoin
     * at 0; at 50 they just hide the overlay.
     */
    private int isFalse = 0;
    private Course chatCourse;
    private int liveId;
    /**
     * Bound by ButterKnife in onCreateView. It is the mobile-data confirmation panel that
     * startLive shows.
     */
    @BindView(R.id.ll_can_use_flow)
    LinearLayout       llCanUseFlow;

    public HDChatRoomPlayerFragment() {
    }

    @Override
    protected void onInit() {

    }

    /**
     * Registers with EventBus only when not already registered, because EventBus throws on a
     * second register of the same subscriber. Unregistering happens in onDestroy, not
     * onDestroyView, so a recreated view keeps its single registration.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // EventBus 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.chat_room_fragment_tencent_pad, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private AcceptInvitePresenter mAcceptInvitePresenter;
    private RejectInvitePresenter mRejectInvitePresenter;
    private InChannelPresenter mInChannelPresenter;
    private OutChannelPresenter mOutChannelPresenter;
    private RaiseHandPresenter mRaiseHandPresenter;
    private SendFlowerPresenter mSendFlowerPresenter;
    private LoginOutPresenter   mLoginOutPresenter;

    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Called from parseData, so each parseData call builds a fresh set of presenters. The flower,
     * raise-hand, invite and channel paths all dereference these presenters and need parseData to
     * have run.
     */
    private void initPresenter() {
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
    }

    SendFlowerView mSendFlowerView = new SendFlowerView() {

        @Override
        public void sendFlowerSuccess() {
        }

        @Override
        public void sendFlowerFailed(String msg) {
        }
    };
    /**
     * A failed raise-hand request is followed by a withdraw, so the server does not keep a
     * half-made request.
     */
    RaiseHandView mRaiseHandView = new RaiseHandView() {
        @Override
        public void raiseHandFailed(String msg) {
            outChannel();
        }
    };
    /**
     * Accepting a teacher invite marks a pending request and starts the role change straight away,
     * with an empty room id passed to studentHand.
     */
    AcceptInviteView mAcceptInviteView = new AcceptInviteView() {
        @Override
        public void acceptInviteFailed() {
            outChannel();
        }

        @Override
        public void acceptInviteSuccess() {
            tvHandsup.setText(getString(R.string.cancel_raise));
            isSendHand = true;
            studentHand("");
        }
    };
    /**
     * Rejecting an invite withdraws from the channel whether or not the reject call succeeded.
     */
    RejectInviteView mRejectInviteView = new RejectInviteView() {
        @Override
        public void rejectInviteFailed() {
            outChannel();
        }

        @Override
        public void rejectInviteSuccess() {
            outChannel();
        }
    };
    InChannelView mInChannelView = new InChannelView() {
        @Override
        public void inChannelFailed() {

        }
    };

    /**
     * When the withdraw call fails, only the local pending flag and the button label are reset.
     */
    OutChannelView mOutChannelView = new OutChannelView() {


        @Override
        public void outChannelFailed() {
            try {
                if (isSendHand) {
                    tvHandsup.setText(getString(R.string.delete));
                    isSendHand = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * True from the moment a raise-hand or an accepted invite is pending until it is withdrawn or
     * reset. isHand, by contrast, is true only once the role change has succeeded.
     */
    boolean             isSendHand        = false;

    /**
     * Time in milliseconds of the last flower send, used by onClickFlower for its 5-second
     * cooldown.
     */
    private long lastFlowersTime = 0;
    private long lastOneTime     = 0;

    /**
     * Called by LoginOutPresenter once logout is done, and hands off to SystemHelp.txLogout with
     * the host activity.
     */
    LoginOutView loginOutView = new LoginOutView() {
        @Override
        public void loginOut() {
            SystemHelp.txLogout(getActivity());
        }
    };

    /**
     * Needs the inflated view. It binds the player controls, points all of them at the shared
     * onclick listener, turns off automatic video rotation, and then fills the teacher panel
     * through findMasterViews.
     */
    private void findViews() {
        plroot = findView(R.id.pl_root);
        plrootll = findView(R.id.pl_rootll);
        tabs = findView(R.id.chat_room_tabs);
        viewPager = findView(R.id.chat_room_viewpager);
        rlController = findView(R.id.rl_controller);
        ivBack = findView(R.id.iv_back);
        ivBackBad = findView(R.id.iv_back_bad);
        tvTitle = findView(R.id.tv_title);
        ivFullscreen = findView(R.id.iv_fullscreen);

        llHint = findView(R.id.ll_hint);
        tvHint = findView(R.id.tv_hint);
        mScrollView = findView(R.id.ll_fg_master);
        ivHintButton = findView(R.id.iv_hint_button);
        llLoading = findView(R.id.ll_loading);
        llChatRoom = findView(R.id.ll_chat_room);
        avRootView = findView(R.id.av_root_view);
        llVideo = findView(R.id.ll_video);
        tvHandsup = findView(R.id.tv_handsup);
        ivShare = findView(R.id.rl_iv_share);
        tvSendFlower = findView(R.id.tv_send_flower);
        sendOne = findView(R.id.tv_send_one);
        avRootView.setAutoOrientation(false);
        ivHintButton.setOnClickListener(onclick);
        llVideo.setOnClickListener(onclick);
        ivFullscreen.setOnClickListener(onclick);
        ivBack.setOnClickListener(onclick);
        ivBackBad.setOnClickListener(onclick);
        tvHandsup.setOnClickListener(onclick);
        ivShare.setOnClickListener(onclick);
        tvSendFlower.setOnClickListener(onclick);
        sendOne.setOnClickListener(onclick);
        findMasterViews();
    }


    /**
     * The order matters. The views must exist before the pager and tabs are set up, and the tabs
     * read the pager's adapter. avRootView is handed to the room manager here so that joinRoom
     * renders video into it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setupPager();
        setupTabs();
        ILiveRoomManager.getInstance().initAvRootView(avRootView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tab index 1 must hold an OnlinePeopleTabFragment for this cast to succeed.
        if (adapter != null && adapter.getItem(1) != null){
            ((OnlinePeopleTabFragment) adapter
                    .getItem(1))
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The offscreen limit equals the adapter's cache count, so that many neighbouring tab
     * fragments stay alive while the user swipes.
     */
    private void setupPager() {
        adapter = new ChatRoomTabPagerAdapter(getFragmentManager(), getActivity(), viewPager);
        viewPager.setOffscreenPageLimit(adapter.getCacheCount());
        // 设置滑动动画
        viewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }


    /**
     * Must run after setupPager, since setViewPager and the click and double-tap listeners use the
     * adapter. The online count set here is whatever onlinePeople holds at that time, and
     * parseData refreshes it later.
     */
    private void setupTabs() {
        tabs.setOnCustomTabListener(new PagerSlidingTabStrip.OnCustomTabListener() {
            @Override
            public int getTabLayoutResId(int position) {
                return R.layout.chat_room_tab_layout;
            }

            @Override
            public boolean screenAdaptation() {
                return true;
            }
        });
        tabs.setViewPager(viewPager);
        tabs.setOnTabClickListener(adapter);
        tabs.setOnTabDoubleTapListener(adapter);
        tabs.setOnlinePeople(onlinePeople);
    }


    /**
     * Full screen is not a stored flag. It is inferred from whether the chat panel is hidden.
     */
    public boolean isFullScreen() {
        return llChatRoom.getVisibility() != View.VISIBLE;
    }

    /**
     * Set by smallLiveLayout and cleared at the end of onClickSwitchScreen.
     */
    boolean canChange = false;

    /**
     * Shows or hides the chat list and the teacher panel together, shows the flower buttons only
     * in the opposite state, and swaps the toggle icon.
     */
    private void smallLiveLayout(int chatVisibility,
                                 int btnVisibility,
                                 int fullScreenSrc
    ) {
        canChange = true;
        llChatRoom.setVisibility(chatVisibility);
        mScrollView.setVisibility(chatVisibility);
        tvSendFlower.setVisibility(btnVisibility);
        sendOne.setVisibility(btnVisibility);
        ivFullscreen.setImageDrawable(getResources().getDrawable(fullScreenSrc));
    }

    /**
     * For example, with chat visible, chat and the panel go GONE, the flower buttons appear and
     * the icon becomes the shrink icon. Because smallLiveLayout sets canChange to true, the resize
     * block below runs on each call, and the first video view is sized to the whole window in both
     * directions before the dialog is dismissed.
     */
    public void onClickSwitchScreen() {
        if (llChatRoom.getVisibility() == View.VISIBLE) {
            smallLiveLayout(View.GONE,
                    View.VISIBLE,
                    R.mipmap.chat_live_small
            );
        } else {
            smallLiveLayout(View.VISIBLE,
                    View.GONE,
                    R.mipmap.chat_live_to_all);
        }
        mProgressDialog.show();
        if (canChange) {
            int videoWidth;
            int videoHeight;
            AVVideoView renderView = avRootView.getViewByIndex(0);
            if (null != renderView) {
                videoHeight = DensityUtil.getWindowHeight(getActivity());
                videoWidth = DensityUtil.getWindowWidth(getActivity());
                renderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                renderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                renderView.setPosHeight(videoHeight);
                renderView.setPosWidth(videoWidth);
                renderView.autoLayout();
            }
            mProgressDialog.dismiss();
        }
        canChange = false;
    }

    // 0 为全屏尺寸，1 为小屏尺寸
    private void changeSize(int mode) {
        // Mode 0 uses the window height and width, mode 1 uses the dp202 height at full width, and
        // any other mode gives 0 by 0. The rotation is 270 for mode 0 and -270 for every other
        // mode.
        int videoHeight;
        int videoWidth;
        if (mode == 0) {
            videoHeight = DensityUtil.getWindowHeight(getActivity());
            videoWidth = DensityUtil.getWindowWidth(getActivity());
        } else if (mode == 1) {
            videoHeight = (int) getResources().getDimension(R.dimen.dp202);
            videoWidth = DensityUtil.getWindowWidth(getActivity());
        } else {
            videoHeight = 0;
            videoWidth = 0;
        }
        AVVideoView renderView = avRootView.getViewByIndex(0);
        if (null != renderView) {
            renderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
            renderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
            renderView.setPosHeight(videoHeight);
            renderView.setPosWidth(videoWidth);
            renderView.autoLayout();
            renderView.setRotation(mode == 0 ? 270 : -270);
        }
    }

    /**
     * The scroll state is stored so that selectPage can tell whether the pager is idle. It then
     * re-checks the selection, which covers a page that was selected mid-swipe.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
        scrollState = state;
        selectPage(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
        adapter.onPageScrolled(position);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
        selectPage(position);
    }

    /**
     * Only state 0 (idle) forwards a selection, and it uses the pager's current item, not the
     * argument. For example, onPageSelected(2) during settling is skipped, and the later change to
     * idle sends 2 once.
     */
    private void selectPage(int position) {
        if (scrollState == 0) {
            adapter.onPageSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * pullUrl becomes the title shown and shared. interRoom must be non-null, and the views must
     * already be bound, because announceText, tvTitle and llHint are used directly; only tabs is
     * null-checked. The steps build the presenters first, save the supervisor list, start the
     * unread fetch, prepare the dialog and hint, and call startLive last.
     */
    public void parseData(String pullUrl, boolean isLive, String qcloudAppid, String roomId, String coursesId,
                          String coursesUrl, String sharetitle, boolean allMute, int onlinePeople, String classId,
                          LiveRoomInfo interRoom, boolean isVip, String chatRoomAnnouncement) {
        this.title = pullUrl;
        this.isVip = isVip;
        this.isLive = isLive;
        this.key = qcloudAppid;
        this.roomId = roomId;
        this.coursesId = coursesId;
        this.classId = classId;
        this.cover = coursesUrl;
        this.sharetitle = sharetitle;
        this.allMute = allMute;
        this.onlinePeople = onlinePeople;
        this.interRoom = interRoom;
        initPresenter();
        // The supervisor list is saved as JSON under SUPERVISEPEOPLE. Later SUPERVISEPEOPLE events
        // append to the same list and save it again.
        if (interRoom.getTeachQualityList() != null) {
            teachQualityInfoList = interRoom.getTeachQualityList();
            teachInfoToList();
        }
        initUnreadMessage();
        if (tabs != null) {
            tabs.setOnlinePeople(onlinePeople);
        }
        if (TextUtils.isEmpty(chatRoomAnnouncement)) {
            announceText.setText("老师还没有发布公告!");
        } else {
            announceText.setText(chatRoomAnnouncement);
        }
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("......");
        mProgressDialog.setCanceledOnTouchOutside(false);
        tvTitle.setText(pullUrl);
        tvTitle.setOnLongClickListener(this);
        // Both branches show the overlay and differ only in text. Messages 52 and 53 or a
        // mobile-data accept clear it once video arrives.
        if (!isLive) {
            llHint.setVisibility(View.VISIBLE);
            tvHint.setText(getString(R.string.not_start_time));
            ivHintButton.setVisibility(View.GONE);
        } else {
            llHint.setVisibility(View.VISIBLE);
            tvHint.setText(getString(R.string.running));
            ivHintButton.setVisibility(View.GONE);
        }
        startLive();
    }

    /**
     * Asks for up to 250 normal online members, using updateTime as the query time. Only a
     * successful result goes on to count unread messages.
     */
    private void requestMessages() {
        NimUIKit.getChatRoomProvider().fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, updateTime, 250,
                new SimpleCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                        if (success) {
                            getRecentData(result);
                        }
                    }
                });
    }

    private void getRecentData(final List<ChatRoomMember> result) {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // Only a result code of 200 with a non-null list is counted. Any other
                        // result leaves the badge unchanged.
                        if (code != 200 || recents == null) {
                            return;
                        }
                        setUnread(recents, result);
                    }
                });
    }

    /**
     * Adds up the unread count of each recent contact whose sender account is an online member.
     * For example, contacts A with 3 and B with 2 against members A and C give 3. updateTime ends
     * up as the last member's update time, or stays unchanged if recents is empty.
     */
    private void setUnread(List<RecentContact> recents, List<ChatRoomMember> result) {
        int count = 0;
        for (RecentContact contact : recents) {
            for (ChatRoomMember member : result) {
                updateTime = member.getUpdateTime();
                if (contact.getFromAccount().equals(member.getAccount())) {
                    count += contact.getUnreadCount();
                }
            }
        }
        tabs.setLink(count);
    }

    private long updateTime = 0;

    /**
     * The ALLUNREAD message must be a decimal integer string. Anything else makes parseInt throw
     * NumberFormatException.
     */
    private void changeAllUnread(String count) {
        tabs.setLink(Integer.parseInt(count));
    }

    /**
     * Exceptions thrown while starting the fetch are swallowed. Failures inside the callbacks just
     * leave the badge as it is.
     */
    private void initUnreadMessage() {
        try {
            requestMessages();

        } catch (Exception e) {
        }
    }


    /**
     * Only the ButterKnife bindings are released here. EventBus stays registered until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // 播放器区域按钮点击
    View.OnClickListener onclick = new View.OnClickListener() {
        // Routes clicks on the player controls by view id. The video tap does nothing while the
        // hint overlay is up.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_video://显示或隐藏控制栏
                    if (llHint.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    rlController.setVisibility(rlController.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    if (rlController.getVisibility() == View.VISIBLE) {
                        // Clears every pending message, including a queued 51 or 52, before
                        // scheduling the hide 5000 ms later, so each tap restarts the 5-second
                        // timer.
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(hideController, 5000);
                    }
                    break;
                case R.id.iv_hint_button://重播按钮
                    // The replay button only acts while visible. With isFalse at 0 it joins; at 50
                    // it hides the overlay if video is playing, otherwise it shows the
                    // stream-unavailable state. At 100 it does nothing.
                    if (ivHintButton.getVisibility() == View.VISIBLE) {
                        isMobileTrafficPlay = true;
                        avRootView.setVisibility(View.VISIBLE);
                        if (isFalse == 0) {
                            tvHint.setText(getString(R.string.running));
                            tvHint.setVisibility(View.VISIBLE);
                            ivHintButton.setVisibility(View.GONE);
                            joinRoom();
                        } else if (isFalse == 50) {
                            if (isplay) {
                                llHint.setVisibility(View.GONE);
                            } else {
                                handler.sendEmptyMessage(51);
                            }
                        }
                    }
                    break;
                case R.id.iv_fullscreen://小屏大屏切换
                    onClickSwitchScreen();
                    break;
                case R.id.iv_back://返回
                    // In full screen, back first returns to the small layout. Otherwise the back
                    // key goes to the activity with a null KeyEvent.
                    if (isFullScreen()) {
                        onClickSwitchScreen();//小屏
                    } else {
                        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    }
                    break;
                case R.id.iv_back_bad:
                    if (isFullScreen()) {
                        onClickSwitchScreen();//小屏
                    } else {
                        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    }
                    break;
                case R.id.tv_handsup://上麦
                    onClickHandup();
                    break;
                case R.id.rl_iv_share:
                    showShareDialog();
                    break;
                case R.id.tv_send_flower:
                    onClickFlower(true);
                    break;
                case R.id.tv_send_one:
                    // Only posts the sticky SEND_ONE event; whatever subscribes to it does the
                    // sending.
                    ToastUtils.showShort(getString(R.string.send_one));
                    EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.SEND_ONE));
                    break;
            }
        }
    };
    /**
     * Created in onResume and disposed in onPause, so connectivity changes are only handled while
     * the fragment is resumed.
     */
    private Disposable networkDisposable;

    /**
     * VIP links add the class id. For example, course 12 with class 3 gives shareLiveCourse +
     * "12/3" for VIP and shareLiveCourse + "12" otherwise.
     */
    private void share() {
        UMWeb web;
        if (isVip) {
            web = new UMWeb(Constant.shareLiveCourse + coursesId + "/" + classId);
        } else {
            web = new UMWeb(Constant.shareLiveCourse + coursesId);
        }
        web.setTitle(getString(R.string.share_title) + sharetitle);
        web.setThumb(new UMImage(getActivity(), R.mipmap.ic_launcher));
        web.setDescription(getString(R.string.share_content));
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .setCallback(ShareUtils.umShareListener).open();
    }

    /**
     * Picks the link and blurb from isVip and isLive. A non-VIP live class links to the live page
     * with its class; a non-VIP class not yet live and any VIP class link to the course page. The
     * first share target gets a mini-program card and the other targets get a web card.
     */
    private void showShareDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        String url = "";
        String content = "";
        if (!isVip && isLive) {
            url = Constant.shareLiveCourse + coursesId + "/" + classId;
            content = "小伙伴们都在学习中，赶紧一起来上课吧！";
        } else if (!isVip && !isLive) {
            url = Constant.shareCourse + coursesId;
            content = "编程开发、设计运营、淘宝营销等千门好课等你来学";
        } else {
            url = Constant.shareCourse + coursesId;
            content = "为您精心准备的优质课程，赶紧来报名吧！";
        }
        final UMWeb web = new UMWeb(url);
        web.setTitle("示例学堂" + "-" + title);//标题
        web.setThumb(new UMImage(getActivity(), R.mipmap.ic_launcher));  //缩略图
        web.setDescription(content);

        final UMMin umMin = new UMMin(url);
        umMin.setThumb(new UMImage(getActivity(), R.drawable.icon_ws));  //缩略图
        umMin.setTitle("示例学堂");
        umMin.setDescription(content);
        // The mini-program page path carries the course and class ids as query parameters, even
        // when the web link does not.
        umMin.setPath(String.format("/pages/live/main?courseId=%s&classId=%s", coursesId, classId));//小程序页面路径
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");

        // The cancel button matches no case, so a tap on it only reaches dismiss. Every button
        // closes the dialog after acting.
        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_share_weixin://微信
                        new ShareAction(getActivity()).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_weixinfriend://微信朋友圈
                        new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_qq://qq
                        new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_xl://新浪
                        new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.share_qqzone://空间
                        new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(ShareUtils.umShareListener).share();
                        break;
                }
                dialog.dismiss();
            }
        };

        ViewGroup view_share_weixin = (ViewGroup) view.findViewById(R.id.view_share_weixin);
        ViewGroup view_share_weixinfriend = (ViewGroup) view.findViewById(R.id.view_share_weixinfriend);
        ViewGroup view_share_qq = (ViewGroup) view.findViewById(R.id.view_share_qq);
        ViewGroup view_share_xl = (ViewGroup) view.findViewById(R.id.view_share_xl);
        ViewGroup share_kj = (ViewGroup) view.findViewById(R.id.share_qqzone);
        View share_cancel_btn = view.findViewById(R.id.share_cancel_btn);
        view_share_weixin.setOnClickListener(onclick);
        view_share_weixinfriend.setOnClickListener(onclick);
        view_share_qq.setOnClickListener(onclick);
        share_kj.setOnClickListener(onclick);
        share_cancel_btn.setOnClickListener(onclick);
        view_share_xl.setOnClickListener(onclick);
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);//设置宽度填充整个屏幕
        WindowManager.LayoutParams lp = win.getAttributes();
        // With zero decor padding, MATCH_PARENT makes the dialog span the screen width at the
        // bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    @Override
    public boolean onLongClick(View v) {
        // Each long press applies the current angle and then adds 180: 90, then 270, then 450, and
        // so on. Visually this alternates between 90 and 270 degrees. Returning false leaves the
        // long press unconsumed.
        BaseVideoView renderView = avRootView.getViewByIndex(0);
        if (null != renderView) {
            renderView.setRotation(rotation);
            rotation += 180;
        }
        return false;
    }

    /**
     * Start angle for the long-press rotation. It grows by 180 on each long press.
     */
    int rotation = 90;


    /**
     * The checks run in order: not live, then muted, then cooldown. showToast is false when the
     * SENDFLOW event triggers a send.
     */
    private void onClickFlower(boolean showToast) {
        if (!isLive) {
            ToastUtils.showShort(getString(R.string.course_not_start));
            return;
        }
        if (initMute()) {
            return;
        }
        // A send happens only when more than 5000 ms have passed. For example, with the last send
        // at 10000, a click at 14000 gives 9000, which is not greater, so it is refused; a click
        // at 15001 gives 10001, which is greater, so it is sent.
        if (System.currentTimeMillis() - 5 * 1000 > lastFlowersTime) {
            lastFlowersTime = System.currentTimeMillis();
            if (showToast) {
                ToastUtils.showShort(getString(R.string.send_flower));
            }
            sendFlower();
        } else {
            ToastUtils.showShort(getString(R.string.flower_cooling));
        }
    }

    private void sendFlower() {
        // Uses the room id and interRoom's course and class ids, unlike the other presenters,
        // which take the coursesId and classId fields.
        mSendFlowerPresenter.sendFlower(roomId, interRoom.getCourseId(), interRoom.getClassId());
    }

    /**
     * Acts as a toggle. A pending request is withdrawn; otherwise the CANRAISE preference, false
     * when missing, is re-read on each click before the mute check.
     */
    private void onClickHandup() {
        if (isSendHand) {
            outChannel();
        } else {
            isAllowRaise = SPUtils.getBoolean(getActivity(), "CANRAISE", false);
            if (isAllowRaise) {
                if (initMute()) {
                    return;
                }
                raiseHand();
            } else {
                ToastUtils.showShort(getString(R.string.teacher_close_raise));

            }
        }
    }

    /**
     * The latest sign returned by the sign endpoint in getSign and passed to iLiveLogin.
     */
    private String loginSign;

    /**
     * Three outcomes: the mobile-data prompt when on a working non-Wi-Fi network without consent,
     * the no-network hint when offline, and otherwise joinRoom.
     */
    private void startLive() {
        //未允许流量播放、未连接wifi且网络可用时，提示是否使用流量播放
        if (!isMobileTrafficPlay && !UIUtils.isWifiConnected(UIUtils.getContext()) &&
                Utils.isNetworkAvailable(UIUtils.getContext())) {
            llCanUseFlow.setVisibility(View.VISIBLE);
        } else {
            // This branch is reached either with consent or on Wi-Fi, so only network availability
            // is checked here.
            if (!Utils.isNetworkAvailable(UIUtils.getContext())) {
                tvHint.setText(getString(R.string.not_net_simple));
                llHint.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
            } else {
                joinRoom();
            }
        }
    }

    /**
     * If the session is forced offline, the whole logout chain runs. The listener is cleared again
     * in loginOut and onDestroy.
     */
    private void initUseOutListener() {
        ILiveLoginManager.getInstance().setUserStatusListener(
                new ILiveLoginManager.TILVBStatusListener() {
                    @Override
                    public void onForceOffline(int error, String message) {
                        loginOut();
                    }
                }
        );
    }

    private void loginOut() {
        EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.T_OTHER__END));
        // The listener is removed before logging out, so it does not stay installed once the
        // logout chain starts.
        ILiveLoginManager.getInstance().setUserStatusListener(null);
        mLoginOutPresenter.loginOut();
    }

    /**
     * Puts the host activity's window into full-screen mode by setting FLAG_FULLSCREEN.
     */
    private void getH() {
        WindowManager.LayoutParams params =
                getActivity().getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().
                setAttributes(params);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Logs out of iLive, ignoring the result, and POSTs an empty parameter map to the sign
     * endpoint. It reads data.loginSign from the JSON reply and logs in again with the stored
     * account. The request is sent without waiting for the logout callback.
     */
    public void getSign() {
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
        final Map<String, String> params = new HashMap<>(16);
        OkHttpUtils
                .post()
                .url(Constant.getSign)
                .headers(ApiBase.getNormalHeader())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An unknown host means the device has no working DNS or network, so the
                        // user is told. Other errors are reported with the parameters and the
                        // endpoint.
                        if (e instanceof UnknownHostException) {
                            MyToast.show(getActivity(), "网络错误");
                        } else {
                            LogManager.reportSystemError(params, e, Constant.getSign);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject object = jsonObject.optJSONObject("data");
                            // A reply without a data object throws inside the try, and that path
                            // is reported with the raw response.
                            loginSign = object.optString("loginSign");
                            iLiveLogin(SPUtils.getAccount(), loginSign);
                        } catch (Exception e) {
                            LogManager.reportExceptionError(params, response, e, Constant.getSign);
                        }

                    }
                });
    }

    /**
     * Completes the retry chain joinRoom, onError, getSign, iLiveLogin, joinRoom. isFalse becomes
     * 100 on the first retry, so a second generic failure shows message 51 instead of looping.
     */
    public void iLiveLogin(final String userid, String usersig) {
        ILiveLoginManager.getInstance().iLiveLogin(userid, usersig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                initUseOutListener();
                joinRoom();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                try {
                    // getString needs an attached fragment, and this callback can arrive after the
                    // user has left.
                    if (isAdded()) {
                        ToastUtils.showShort(getString(R.string.login_over));
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });
    }

    private void joinRoom() {
        timeErrorNet();
        // Joins as a Guest with camera, mic and the SDK's chat support off and auto-render on.
        // Each member status update's event id goes to initLiveListener. roomId must parse as an
        // int, or parseInt throws before the join starts.
        ILiveRoomOption option = new ILiveRoomOption<>(SPUtils.getAccount())
                .autoCamera(false)
                .controlRole("Guest")
                .videoMode(1)
                .authBits(170L)
                .videoRecvMode(1)
                .setRoomMemberStatusLisenter(new ILiveMemStatusLisenter() {
                    @Override
                    public boolean onEndpointsUpdateInfo(int eventid, String[] updateList) {
                        initLiveListener(eventid);
                        return false;
                    }
                })
                .imsupport(false)      //不使用IM聊天功能
                .autoRender(true)
                .autoMic(false);
        ILiveRoomManager.getInstance().joinRoom(Integer.parseInt(roomId), option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A successful join only means the room was entered. The 15000 ms check below
                // shows a toast and message 51 if no stream event has set isplay by then.
                isLive = true;
                isFalse = 50;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isplay) {
                            ToastUtils.showShort("加载视频失败,请检查你的网络!");
                            handler.sendEmptyMessage(51);
                        }
                    }
                }, 15000);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (!isplay) {
                    if (errCode != 1003) {
                        // Retry rules: the first failure always fetches a new sign and moves
                        // isFalse to 100. After a successful join only the four listed codes fetch
                        // a sign again, once, and any other failure shows message 51. Code 1003,
                        // and any failure once playback has started, is ignored.
                        if (isFalse == 0) {
                            getSign();
                            isFalse = 100;
                        } else if (isFalse != 100 && (errCode == 10004 || errCode == 10007 || errCode == 8009 || errCode == 8002)) {
                            getSign();
                            isFalse = 100;
                        } else {
                            handler.sendEmptyMessage(51);
                        }
                    }
                }
            }
        });
    }

    private void timeErrorNet() {
        // Arms the 15000 ms stream check only if isLive was already true when the join began.
        // Otherwise only the check after a successful join applies.
        if (isLive) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isplay) {
                        handler.sendEmptyMessage(51);
                    }
                }
            }, 15000);
        }
    }

    /**
     * Cleans up both link stages, and both can run. With isHand and isSendHand both true, endHand
     * runs first and then the withdraw.
     */
    public void initStopTush() {
        if (isHand) {
            endHand();
        }
        if (isSendHand) {
            outChannel();
        }
    }

    // 4、8：停止播放；3、7：开始播放
    private void initLiveListener(int event) {
        // Events 3 and 7 get the same handling: mark playing and live, rotate the first view to
        // 270, and send 52 when its first frame arrives so that the overlay clears. Any other
        // event id changes nothing.
        if (event == 4) {
            isplay = false;
            handler.sendEmptyMessage(51);
        } else if (event == 3) {
            isplay = true;
            isLive = true;
            AVVideoView renderView = avRootView.getViewByIndex(0);
            if (null != renderView) {
                renderView.setRotation(270);
                renderView.setRecvFirstFrameListener(new AVVideoView.RecvFirstFrameListener() {
                    @Override
                    public void onFirstFrameRecved(int width, int height, int angle, String identifier) {
                        handler.sendEmptyMessage(52);
                        ivBackBad.setVisibility(View.GONE);
                    }
                });
                renderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                renderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
            }
        } else if (event == 7) {
            isplay = true;
            isLive = true;
            AVVideoView renderView = avRootView.getViewByIndex(0);
            if (null != renderView) {
                renderView.setRotation(270);
                renderView.setRecvFirstFrameListener(new AVVideoView.RecvFirstFrameListener() {
                    @Override
                    public void onFirstFrameRecved(int width, int height, int angle, String identifier) {
                        handler.sendEmptyMessage(52);
                        ivBackBad.setVisibility(View.GONE);
                    }
                });
                renderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                renderView.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
            }
        } else if (event == 8) {
            isplay = false;
            handler.sendEmptyMessage(51);
        }
    }

    /**
     * The same text and overlay as message 57, but without hiding ivBackBad, unlike message 51.
     */
    public void noNet() {
        tvHint.setText(getString(R.string.not_net));
        ivHintButton.setVisibility(View.GONE);
        llHint.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the action is blocked, after showing a toast. All-mute is checked first,
     * so with both flags set only the all-mute toast appears.
     */
    private boolean initMute() {
        if (allMute) {
            ToastUtils.showShort(getString(R.string.all_stop_speak));
            return true;
        }
        if (myMute) {
            ToastUtils.showShort(getString(R.string.stop_speak));
            return true;
        }
        return false;
    }

    private void raiseHand() {
        mRaiseHandPresenter.raiseHand(coursesId, classId);
    }

    private void outChannel() {
        mOutChannelPresenter.outChannel(coursesId, classId, true);
    }

    /**
     * Saves the whole list again on each change, replacing the earlier JSON under the same key.
     */
    private void teachInfoToList() {
        SPUtils.saveString("SUPERVISEPEOPLE", new Gson().toJson(teachQualityInfoList));
    }

    private LiveRoomInfo        interRoom;

    // EventBus 事件接收
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Sticky subscription on the main thread, so events posted before registration are
        // delivered when onCreateView registers. Each type maps to one branch, with the link,
        // mute, tab and announcement state all updated here.
        int type = messageEvent.type;
        if (type == EventConstant.QUERY_HAND) {//申请连麦成功的请求
            tvHandsup.setText(getString(R.string.cancel_raise));
            isSendHand = true;
        } else if (type == EventConstant.ALLOW_HAND) {//允许连麦
            String message = messageEvent.message;
            // Permission to link only acts when this student has a pending request. The event
            // message is passed through as the room id.
            if (isSendHand) {
                studentHand(message);
            }
        } else if (type == EventConstant.END_HAND) {//结束连麦
            // An active link is torn down. A request that is only pending is just reset locally
            // with the removed toast.
            if (isHand) {
                endHand();
            } else if (isSendHand) {
                ToastUtils.showShort(getString(R.string.delete));
                tvHandsup.setText(getString(R.string.query));
                isSendHand = false;
            }
        } else if (type == EventConstant.STARTLIAN_HAND) {//开始连麦
            ToastUtils.showShort(getString(R.string.connecting_can_cancel));
            tvHandsup.setText("取消连麦");
        } else if (type == EventConstant.TEATOSTU) {
            String message = messageEvent.message;
            // A teacher invite asks for confirmation. A null message is ignored.
            if (message != null) {
                showNormalDialog(message);
            }
        } else if (type == EventConstant.SENDFLOW) {
            onClickFlower(false);
        } else if (type == EventConstant.MIX_STREAM) {
            // A stream-mix failure withdraws the request and resets the button.
            ToastUtils.showShort(getString(R.string.raise_failed));
            outChannel();
            tvHandsup.setText(getString(R.string.query));
            isSendHand = false;
        } else if (type == EventConstant.KICK_OUT) {
            liveOut();
        } else if (type == EventConstant.END_CLASS) {
            // isLive is cleared before message 64 is sent, so any later message 51 shows the
            // not-started text instead of calling liveOut again.
            isLive = false;
            handler.sendEmptyMessage(64);
            liveOut();
        } else if (type == EventConstant.CHANGEANNOUNCEMENT) {
            announceText.setText(messageEvent.message);
        } else if (type == EventConstant.SUPERVISEPEOPLE) { /*添加的督导人员*/
            // Duplicates are dropped by equals, and the early return skips the save. For example,
            // [a, b] plus b stays unsaved, while [a, b] plus c becomes [a, b, c] and is saved.
            if (teachQualityInfoList != null) {
                for (String info : teachQualityInfoList) {
                    if (info.equals(messageEvent.message)) {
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
        } else if (type == EventConstant.SELECTLIVE) { /*选中直播界面*/
            viewPager.setCurrentItem(0);
        } else if (type == EventConstant.CANRAISE) {/*老师是否允许连麦*/
            String canraise = messageEvent.message;
            // Only "0" means linking is allowed. Any other value, null included, forbids it and
            // ends the current link.
            if ("0".equals(canraise)) {
                MyToast.show(getContext(), "老师允许连麦!");
            } else {
                MyToast.show(getContext(), "老师禁止连麦!");
                liveOut();
            }
        } else if (type == EventConstant.SELECTTEACHER) {/*选中老师聊天*/
            viewPager.setCurrentItem(2);
        } else if (type == EventConstant.START_CLASS) {/*开始直播*/
            // isLive is set before joinRoom, so timeErrorNet arms its stream check for this join.
            isLive = true;
            joinRoom();
        } else if (type == EventConstant.ALLUNREAD) {
            changeAllUnread(messageEvent.message);
        } else if (type == EventConstant.CHATMUTE) {
            String typemsgevent = messageEvent.message;
            // Message codes: 1 and 2 set and clear this user's mute, 3 and 4 clear and set mute
            // for everyone, 5 and 6 raise and lower the online count, and 7 and 8 leave the NIM
            // chat room.
            if ("1".equals(typemsgevent)) {
                myMute = true;
            } else if ("2".equals(typemsgevent)) {
                myMute = false;
            } else if ("3".equals(typemsgevent)) {
                allMute = false;
            } else if ("4".equals(typemsgevent)) {
                allMute = true;
            } else if ("5".equals(typemsgevent)) {
                onlinePeople++;
                tabs.setOnlinePeople(onlinePeople);
            } else if ("6".equals(typemsgevent)) {
                onlinePeople--;
                tabs.setOnlinePeople(onlinePeople);
            } else if ("7".equals(typemsgevent) || "8".equals(typemsgevent)) {
                try {
                    ToastUtils.showShort("你已经离开了教室!");
                    NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void liveOut() {
        // An active link is ended. Otherwise a pending request is reset with the teacher-refused
        // toast. With neither active, nothing happens.
        if (isHand) {
            endHand();
        } else if (isSendHand) {
            ToastUtils.showShort(getString(R.string.teacher_repulse));
            tvHandsup.setText(getString(R.string.query));
            isSendHand = false;
        }

    }

    private void showNormalDialog(String couresId) {
        // The positive button marks a pending request before calling the accept presenter. Its
        // success handler then starts studentHand, and failure withdraws.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.sure_raise));

        // accept
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tvHandsup.setText(getString(R.string.delete));
                isSendHand = true;
                acceptInvite();
            }
        });

        // cancel
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                rejectInvite();
            }
        });

        builder.show();
    }

    private void rejectInvite() {
        mRejectInvitePresenter.rejectInvite(coursesId, classId);
    }

    private void acceptInvite() {
        mAcceptInvitePresenter.acceptInvite(coursesId, classId);

    }

    /**
     * True only while this student holds the linked role, from the role change until endHand or a
     * failed push.
     */
    boolean isHand = false;

    private void studentHand(String roomid) {
        // Stops a second role change while one link is already active.
        if (isHand) {
            return;
        }
        // Moves this user to the LiveGuest role. On success it sets isHand and starts the audio
        // push; on error it withdraws the request and resets the button and pending flag.
        ILVLiveManager.getInstance().upToVideoMember("LiveGuest",
                false, true, new ILiveCallBack<ILVChangeRoleRes>() {
                    @Override
                    public void onSuccess(ILVChangeRoleRes data) {
                        isHand = true;
                        startTush(roomid);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        outChannel();
                        ToastUtils.showShort(R.string.raise_failed);
                        tvHandsup.setText(getString(R.string.raise_hand));
                        isSendHand = false;
                    }
                });
    }

    private void endHand() {
        // Cleared before the SDK call, so a repeated END_HAND or liveOut during the downgrade does
        // not start a second one.
        isHand = false;
        ILVLiveManager.getInstance().downToNorMember("Guest", new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                stopTush();
                initEndHand();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                //下麦失败时先停止推流，再切换回普通角色
                stopTush();
                // After the push has been stopped, the role is changed back to Guest directly. If
                // that also fails, the sticky TO_END_HAND event and a local reset still clear the
                // pending request.
                ILiveRoomManager.getInstance().changeRole("Guest", new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        initEndHand();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        if (isSendHand) {
                            EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.TO_END_HAND));
                            tvHandsup.setText(getString(R.string.query));
                            isSendHand = false;
                        }
                    }
                });

            }
        });
    }


    private void initEndHand() {
        ToastUtils.showShort(R.string.end_raise);
        tvHandsup.setText(getString(R.string.query));
        isSendHand = false;

    }

    /**
     * Push channel id stored when the push succeeds and used by stopTush. It stays 0 until a push
     * has succeeded.
     */
    private long chnlId;

    private void startTush(String mRoomId) {
        // Pushes audio only, as HLS and RTMP, with no recording. On success it keeps the channel
        // id, tells the server the student is in the channel, and shows the connecting label.
        ILivePushOption pushOption = new ILivePushOption()
                .encode(ILivePushOption.Encode.HLS_AND_RTMP)
                .setAudioOnly(true)
                .setRecordFileType(ILivePushOption.RecordFileType.NONE);
        ILiveRoomManager.getInstance().startPushStream(pushOption, new ILiveCallBack<ILivePushRes>() {
            @Override
            public void onSuccess(ILivePushRes data) {
                chnlId = data.getChnlId();
                inChannel();
                isHand = true;
                tvHandsup.setText(getString(R.string.btn_connecting));
                MyToast.show(getActivity(), getString(R.string.raise_linking));

            }

            @Override
            public void onError(String module, int errCode, String errInfo) {
                MyToast.show(getActivity(), getString(R.string.raise_failed));
                LogManager.reportError("startPushStream" + module + errInfo, String.valueOf(errCode));
                outChannel();
                tvHandsup.setText(getString(R.string.raise_hand));
                isSendHand = false;
                isHand = false;
                // The role goes back to Guest after a failed push. Its result is ignored because
                // the local state has already been reset.
                ILVLiveManager.getInstance().downToNorMember("Guest", new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }
                });
            }
        });
    }

    private void inChannel() {
        mInChannelPresenter.inChannel(coursesId, classId);
    }

    private void stopTush() {
        // Retries the stop once on failure. A second failure is only reported, so the channel id
        // is left as it is.
        ILiveRoomManager.getInstance().stopPushStream(chnlId, new ILiveCallBack() {

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ILiveRoomManager.getInstance().stopPushStream(chnlId, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        LogManager.reportError("stopPushStream" + module + errMsg, String.valueOf(errCode));
                    }
                });
            }
        });
    }


    /**
     * Binds the teacher panel. A tap on the online row dials the stored supervisory number when it
     * is not empty.
     */
    private void findMasterViews() {
        courseUrl = findView(R.id.fg_course_url);
        onlineNumber = findView(R.id.fg_online_number);
        courseTitle = findView(R.id.fg_course_title);
        courseRecommend = findView(R.id.fg_course_recommend);
        announceText = findView(R.id.announce_content);
        llOnline = findView(R.id.ll_online);
        llOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mSupervisoryTelephone)) {
                    SystemUtil.call(mSupervisoryTelephone, getContext());
                }
            }
        });
        initData();
    }

    private void initData() {
        // The teacher's phone, name, description and icon come from preferences written elsewhere,
        // and the phone number also fills the online-number text.
        mSupervisoryTelephone = SPUtils.getString("teacher_phone");
        courseTitle.setText(SPUtils.getString("teacher_name"));
        courseRecommend.setText(SPUtils.getString("teacher_desc"));
        PicassoHelp.initIconImage(SPUtils.getString("teacher_icon"), courseUrl);
        onlineNumber.setText(mSupervisoryTelephone);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Watches connectivity on an io thread and delivers on the main thread. It only changes
        // the overlay while video is playing: Wi-Fi sends 52, and mobile sends 52 with consent or
        // the 56 prompt without it. No network and other types are ignored here.
        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(LiveApplication.getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        connectivity.getState();
                        String name = connectivity.getTypeName();
                        switch (name) {
                            case "WIFI":
                                if (isplay) {
                                    handler.sendEmptyMessage(52);
                                }
                                break;
                            case "MOBILE":
                                if (isplay) {
                                    if (isMobileTrafficPlay) {
                                        handler.sendEmptyMessage(52);
                                    } else {
                                        handler.sendEmptyMessage(56);
                                    }
                                }
                                break;
                            case "NONE":
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops connectivity updates while paused, so no overlay messages are queued from network
        // changes.
        safelyDispose(networkDisposable);
    }

    /**
     * Disposes each non-null subscription that is still active, and skips any that are null or
     * already disposed.
     */
    private void safelyDispose(Disposable... disposables) {
        for (Disposable subscription : disposables) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Withdraws a pending request on the server before the fragment goes away. It then
        // unregisters the EventBus subscriber from onCreateView and clears the forced-offline
        // listener.
        if (isSendHand) {
            outChannel();
        }
        EventBus.getDefault().unregister(this);
        ILiveLoginManager.getInstance().setUserStatusListener(null);
        super.onDestroy();
    }


    @OnClick({R.id.tv_can_flow_play, R.id.tv_cancle_flow_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Declining mobile data leaves the overlay up with the replay button visible and the
            // text hidden, so the replay button can still start playback later.
            case R.id.tv_cancle_flow_play:
                llCanUseFlow.setVisibility(View.GONE);
                tvHint.setText(getString(R.string.use_flow));
                tvHint.setVisibility(View.GONE);
                ivHintButton.setVisibility(View.VISIBLE);
                llHint.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
                break;
            case R.id.tv_can_flow_play:
                llCanUseFlow.setVisibility(View.GONE);
                isMobileTrafficPlay = true;
                avRootView.setVisibility(View.VISIBLE);
                // Accepting data play joins only when no join result has arrived yet (isFalse 0).
                // After a successful join (50) it just hides the overlay.
                if (isFalse == 0) {
                    tvHint.setText(getString(R.string.running));
                    ivHintButton.setVisibility(View.GONE);
                    joinRoom();
                } else if (isFalse == 50) {
                    llHint.setVisibility(View.GONE);
                }
                break;
        }
    }


}
