package com.evtavan.hy.player.chatroom.new_ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.QuickSendAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.AddWeChatBean;
import com.evtavan.hy.api.module.ImRoomTeacherInfo;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.api.module.LiveSendCourseItem;
import com.evtavan.hy.api.module.LiveSendQuanItem;
import com.evtavan.hy.api.module.LivingQuanItemBean;
import com.evtavan.hy.api.module.LivingTiMiItemBean;
import com.evtavan.hy.api.module.MarqueeViewItemBean;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.api.response.FloatingLayerResponse;
import com.evtavan.hy.api.response.MyCouponInfosResponse;
import com.evtavan.hy.core.main.presenter.SchoolActivityPresenter;
import com.evtavan.hy.core.main.view.SchoolActivityView;
import com.evtavan.hy.core.play.presenter.GetZiLiaoPresenter;
import com.evtavan.hy.core.play.presenter.IsMvpPresenter;
import com.evtavan.hy.core.play.presenter.LiveActivityPresenter;
import com.evtavan.hy.core.play.presenter.LivingQuanPresenter;
import com.evtavan.hy.core.play.presenter.SendFlowerPresenter;
import com.evtavan.hy.core.play.view.IsMvpView;
import com.evtavan.hy.core.play.view.LivingQuanInfoiView;
import com.evtavan.hy.core.play.view.MarqueeSetiView;
import com.evtavan.hy.core.play.view.SendFlowerView;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.ChatRoomFlowPlusView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.MarqueeTextView;
import com.evtavan.hy.customview.WaitMaiView;
import com.evtavan.hy.customview.dialog.LiveShareDialog;
import com.evtavan.hy.customview.dialog.LivingAddWechatDialog;
import com.evtavan.hy.customview.dialog.LivingMvpDialog;
import com.evtavan.hy.customview.dialog.LivingQuanDialog;
import com.evtavan.hy.customview.dialog.LivingQuanListDialog;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.im.element.AnnouncementOnlyForLocalAttachment;
import com.evtavan.hy.im.element.ChatSendOneAttachment;
import com.evtavan.hy.im.element.attachbean.AnswerQuestionsAttachment;
import com.evtavan.hy.im.session.action.ImageAction;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.player.chatroom.fragment.ChatRoomInputPanel;
import com.evtavan.hy.player.chatroom.helper.MarqueeViewHelp;
import com.evtavan.hy.player.chatroom.module.ChatRoomMsgListPanel;
import com.evtavan.hy.service.BackStayService;
import com.evtavan.hy.ui.ChatRoomPublicNoticeWindow;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.chatroom.ChatRoomSessionCustomization;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomHelper;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.AskAnsWerBean;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.StuAnswerBean;
import com.netease.nim.uikit.business.session.viewholder.StuAnswerAttachment;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.impl.cache.RobotInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.renlerio.common.domain.ManagersBean;
import com.renlerio.common.domain.RecallInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat panel of the live classroom. It hosts the message list and input panels, the flower and +1
 * buttons, the marquee, coupon and course pop-ups, unread counters for teacher private messages,
 * and the error overlay shown when IM setup fails. The host must be a ChatRoomNewActivity, because
 * onAttach casts the context to it.
 */
public class ChatRoomMessageNewFragment extends TFragment implements ModuleProxy, View.OnClickListener, View.OnLayoutChangeListener, MarqueeSetiView, IsMvpView, LivingMvpDialog.onPositiveListener, LivingAddWechatDialog.OnDialogActionListener {

    private static final String TAG = ChatRoomMessageNewFragment.class.getSimpleName();
    protected View rootView;
    private TextView shareText;
    // 聊天面板
    protected ChatRoomInputPanel inputPanel;
    protected AitManager aitManager;
    // context
    private ChatRoomNewActivity mActivity;
    // 消息列表面板
    protected ChatRoomMsgListPanel messageListPanel;
    // data
    private Container container;
    private boolean isOnlyTeacher;
    private int keyHeight = 0;
    private ImageView ivHideAta;
    private int mInputLayoutWidht;
    private LiveRoomInfo interRoom;
    private RecallInfo info;
    private long lastOneTime = 0;
    private long lastUnreadTime = 0;
    private long updateTime = 0;
    /**
     * Online-count refresh is throttled to once per this many seconds while chat messages keep
     * arriving. With 10, a burst of messages triggers at most one refresh every 10 s.
     */
    private int personLimit = 10;//秒
    private long lastPersonTime = 0;
    /**
     * Cooldown in seconds for the +1 button. It is overwritten from preferences in initRootView
     * and raised to at least 1.
     */
    private int addOneLimit = 5;//进入直播间加一的限制时间
    /**
     * Cooldown in seconds for sending flowers. It is overwritten from preferences in onCreateView
     * and raised to at least 1.
     */
    private int flowerLimit = 5;//送花
    private boolean hasTiMu;
    private String pushTeacherId;
    private static ChatRoomSessionCustomization customization;
    public boolean mIsStartImDialog = false;
    private boolean mIsAllowRaise;
    private TextView maiText;
    private Handler mHandler = new Handler();
    private CourseBean mCourseBean;
    private boolean allMute = false;
    private boolean myMute = false;
    /**
     * Null until either init() or setIfErrorUi() runs. onCreateView always assigns it through
     * setIfErrorUi, so it is non-null once the view exists.
     */
    private Boolean isImInitSuccess = null;
    private boolean mNeedShowPromise = true;
    private boolean mNeedChangeShareIcon = true;
    private boolean mIsVip = false;
    private boolean mIsVideoLive;
    private LiveShareDialog liveShareDialog;
    private String roomId;
    private List<String> mTeacherList;
    /**
     * Accounts whose private messages count as teacher messages. It is filled by initTeacherIds()
     * and read by the unread counters and the recent-contact observer.
     */
    private Set<String> mTeacherIds = new HashSet<>();

    private boolean mIsPlayMarquee;


    private TextView jinYanHintText;
    private FrameLayout jinYanLayout;
    private EditText editTextMessage;
    private ImRoomTeacherInfo mNimUserInfos;

    private RelativeLayout mNoticeLayout;

    private LiveActivityPresenter liveActivityPresenter;
    private SendFlowerPresenter mSendFlowerPresenter;

    /**
     * Focuses the view before asking the IME to show, because showSoftInput only acts on a focused
     * view.
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    private RecyclerView mQuikSendView;


    private ImageView ivHead;
    private ImageView ivShare;
    private TextView ivNickName;
    private TextView tvAtaName;

    private RelativeLayout inPutOutInnerLayout;
    private LinearLayout inPutOutLayout;
    private RelativeLayout mPromiseSendLayout;
    private RelativeLayout mMMessageLayout;

    private LinearLayout mShare_layout;
    private MarqueeTextView mMarqueeView;


    private View mSendLayout;
    private RelativeLayout rlIsAta;
    private RelativeLayout rl_unread_red;
    private TextView tv_unread_more;
    private TextView mUnreadTip;
    private View mVBlackBg;
    private RecyclerView recyclerView;
    private LinearLayout mMaiLayout;

    private LinearLayout flowLayout;

    private View rightToolLayout;
    private View bottomToolLayout;
    private View gapView2;
    private View gapView3;
    private View gapView4;
    private View gapViewLeft1;
    private View gapViewLeft2;
    private View gapViewLeft3;
    private View gapLandScapeRightView;
    private View messageLayout;

    public void setmNoticeLayout(RelativeLayout mNoticeLayout) {
        this.mNoticeLayout = mNoticeLayout;
    }

    public void downInputMethod() {
        if (inputPanel != null) {
            inputPanel.hideInputAndEmoji();
        }

    }

    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        return actions;
    }

    @Override
    public void IsHideShare(boolean h) {

        mShare_layout.setVisibility(View.GONE);

    }


    @Override
    public boolean isLongClickEnabled() {
        // Long-press menus on messages are disabled while a voice recording is in progress.
        return !inputPanel.isRecording();
    }

    /**
     * 触摸messageListView，消息列表滚动时
     */
    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    public boolean isMute() {
        return myMute || allMute;
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }


    public void setPushTeacherId(String id) {

        pushTeacherId = id;
        if (messageListPanel != null) {
            messageListPanel.setPushTeacherId(pushTeacherId);

        }
    }

    /**
     * Back first collapses the input or emoji panel. Only when nothing was collapsed does the
     * message list get a chance to consume it. Returns false when neither handled it.
     */
    public boolean onBackPressed() {
        if (inputPanel != null && inputPanel.collapse(true)) {
            return true;
        }
        return messageListPanel != null && messageListPanel.onBackPressed();
    }

    /**
     * 点击响应函数，可以根据需要覆写
     *
     * @param message 被操作的消息
     */
    @Override
    public void onItemFooterClick(IMMessage message) {

        // This callback expects a robot message footer, so the attachment is cast to
        // RobotAttachment. The robot mention is inserted at the current cursor position of the
        // input.
        RobotAttachment attachment = (RobotAttachment) message.getAttachment();

        UserInfo robotInfo = RobotInfoCache.getInstance().getRobotByAccount(attachment.getFromRobotAccount());

        aitManager.insertAitRobot(robotInfo.getAccount(), robotInfo.getName(), inputPanel.getEditSelectionStart());
    }

    /**
     * Builds the session container for the current roomId, so roomId must already be read from the
     * arguments. When the fragment's view is re-created, the existing panels are reloaded with the
     * new container instead of being rebuilt.
     */
    private void findViews() {
        container = new Container(getActivity(), roomId, SessionTypeEnum.ChatRoom, this);

        if (messageListPanel == null) {
            messageListPanel = new ChatRoomMsgListPanel(container, rootView);
        } else {
            messageListPanel.reload(container);
        }

        if (inputPanel == null) {
            inputPanel = new ChatRoomInputPanel(container, rootView, getActionList(), false);
        } else {
            inputPanel.reload(container, null);
        }

        // The input panel takes ownership of the gap and tool views for orientation-dependent
        // layout. hasTiMu and mIsShowQuan are passed as they stand at this moment; later changes
        // go through setHasTiMu and setShowQuan.
        inputPanel.setLivingGapView(mTvQuanTag, mIvToH5, gapViewLeft1, gapViewLeft2, gapViewLeft3, rightToolLayout, gapLandScapeRightView, (RelativeLayout.LayoutParams) inPutOutLayout.getLayoutParams(), R.id.rl_iv_content, ivQuestion, hasTiMu, mIsShowQuan);
        if (aitManager == null) {
            aitManager = new AitManager(getContext(), null, true);
        }
        inputPanel.addAitTextWatcher(aitManager);
        // interRoom is only set when init() ran before the view was created. Otherwise init()
        // pushes the same data into the panels itself.
        if (interRoom != null) {
            mManagers = interRoom.getManagers();
            messageListPanel.setInterRoom(interRoom);
        }
        aitManager.setTextChangeListener(inputPanel);
        // Unread teacher counts are queried as soon as the panels exist.
        initUnreadMessage();
    }

    /**
     * The argument keys must match the ones read back in onCreateView.
     */
    public static ChatRoomMessageNewFragment getInstance(String roomId, CourseBean bean, boolean isVideoLive) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putBoolean("ISVIDEOLIVE", isVideoLive);
        bundle.putSerializable("COURS_EBEAN", bean);
        ChatRoomMessageNewFragment fragment = new ChatRoomMessageNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        recyclerView.addOnLayoutChangeListener(this);

        // One eighth of the window height is the threshold used by onLayoutChange. A 1920 px
        // window gives 240.
        keyHeight = DensityUtil.getWindowHeight(getActivity()) / 8;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (aitManager != null) {
            aitManager.onActivityResult(requestCode, resultCode, data);
        }
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    private ImageView ivQuestion;
    private ImageView  iv_marquee;

    private ImageView mIvToH5;
    private ChatRoomFlowPlusView mSendFlower;
    private ChatRoomFlowPlusView mSendOne;
    private ImageView mTvQuanTag;
    private View mParcent_view;
    private TextView mCourset_title;
    private TextView mRemainning;
    private BrandMiddleTextView mTv_price_old;
    private BrandMiddleTextView mTv_price;
    private ImageView mIv_cover;
    private TextView mBuy_bt;
    private LottieAnimationView plusOneAnim;
    private WaitMaiView mMaiWaitConnect;

    private ImageView mIvTo;
    private RelativeLayout mRlMarquee;
    private ImageView mIvMarqueeClose;

    private TextView errorText;
    private TextView errorBt;
    private LinearLayout mHintLayout;
    private LottieAnimationView flowAnimation;

    private TextView ziXunText;

    private TextView priChatInfo;
    private LinearLayout mTeacherMsgLayout;
    private RelativeLayout mZiXunTeacherLayout;
    private ChatRoomPublicNoticeWindow mNoticeWindow;
    private TextView mTv_notification;
    private final int caleShow = 1;

    /**
     * The +1 heart animation loads its images from the "add1" assets folder and restarts from the
     * first frame on each play.
     */
    private void initPlusOneAnim() {
        plusOneAnim.setImageAssetsFolder("add1");
        plusOneAnim.setAnimation("plus1.json");
        plusOneAnim.setRepeatMode(LottieDrawable.RESTART);
    }

    /**
     * Binds every view and creates all presenters. It runs from onCreateView before roomId and the
     * course bean are read from the arguments. That is why the presenters exist here but their
     * first requests are issued later.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRootView() {
        tvAtaName = rootView.findViewById(R.id.tv_ata_name);
        ivHideAta = rootView.findViewById(R.id.iv_hide_ata);
        rlIsAta = rootView.findViewById(R.id.rl_is_ata);

        mIvTo = rootView.findViewById(R.id.iv_to);
        rl_unread_red = rootView.findViewById(R.id.rl_unread_red);
        mUnreadTip = rootView.findViewById(R.id.unread_tip);
        mVBlackBg = rootView.findViewById(R.id.v_black_bg);
        tv_unread_more = rootView.findViewById(R.id.tv_unread_more);
        mSendLayout = rootView.findViewById(R.id.sendLayout);

        recyclerView = rootView.findViewById(R.id.messageListView);
        mMaiLayout = rootView.findViewById(R.id.mai_layout);
        mMaiWaitConnect = rootView.findViewById(R.id.mai_wait_connect);

        mSendFlower = rootView.findViewById(R.id.iv_send_flower);
        mShare_layout = rootView.findViewById(R.id.share_layout);
//鲜花
        mSendFlower.setBusType(1);
        mIvToH5 = rootView.findViewById(R.id.ad_to_h5);

        mSendOne = rootView.findViewById(R.id.iv_send_one);
        mSendOne.setBusType(2);

        plusOneAnim = rootView.findViewById(R.id.heart_layout);
        initPlusOneAnim();

        mParcent_view = rootView.findViewById(R.id.parcent_view);
        mCourset_title = rootView.findViewById(R.id.courset_title);
        mRemainning = rootView.findViewById(R.id.remainning);
        mTv_price_old = rootView.findViewById(R.id.tv_price_old);
        mTv_price = rootView.findViewById(R.id.tv_price);
        mIv_cover = rootView.findViewById(R.id.iv_cover);
        mBuy_bt = rootView.findViewById(R.id.buy_bt);
        ziXunText = rootView.findViewById(R.id.zixun_text);
        shareText = rootView.findViewById(R.id.mai_text);
        maiText = rootView.findViewById(R.id.share_text);
        mTvQuanTag = rootView.findViewById(R.id.tv_quan_tag);

        jinYanHintText = rootView.findViewById(R.id.jin_yan_text);
        jinYanLayout = rootView.findViewById(R.id.jin_yan_layout);
        editTextMessage = rootView.findViewById(R.id.editTextMessage);
        editTextMessage.setCursorVisible(false);
        jinYanHintText.setVisibility(View.GONE);
        jinYanLayout.setVisibility(View.GONE);


        ivHead = rootView.findViewById(R.id.iv_head);
        ivNickName = rootView.findViewById(R.id.tv_stu_name);
        ivShare = rootView.findViewById(R.id.iv_share);
        ivQuestion = rootView.findViewById(R.id.iv_question);
        if (hasTiMu) {
            ivQuestion.setVisibility(View.VISIBLE);
        } else {
            ivQuestion.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(SPUtils.getString("icon"))) {
            PicassoHelp.initIconImageNew(SPUtils.getString("icon", ""), ivHead);
        }
        ivNickName.setText(SPUtils.getNick());

        gapView2 = rootView.findViewById(R.id.gap_2);
        gapView3 = rootView.findViewById(R.id.gap_3);
        gapView4 = rootView.findViewById(R.id.gap_4);
        gapViewLeft1 = rootView.findViewById(R.id.gap_left1);
        gapViewLeft2 = rootView.findViewById(R.id.gap_left2);
        gapViewLeft3 = rootView.findViewById(R.id.gap_left3);
        gapLandScapeRightView = rootView.findViewById(R.id.adjust_landscape_right);
        toMsgBottom = rootView.findViewById(R.id.new_msg_layout);
        noReadText = rootView.findViewById(R.id.no_read_text);
        flowLayout = rootView.findViewById(R.id.flow_layout);

        inPutOutLayout = rootView.findViewById(R.id.left_lv_layout);
        inPutOutInnerLayout = rootView.findViewById(R.id.rl_input);
        mPromiseSendLayout = rootView.findViewById(R.id.promise_layout);
        bottomToolLayout = rootView.findViewById(R.id.message_activity_list_view_container);
        rightToolLayout = rootView.findViewById(R.id.right_tool_layout);
        messageLayout = rootView.findViewById(R.id.messageActivityBottomLayout);
        mHintLayout = rootView.findViewById(R.id.hint_layout);
        errorText = rootView.findViewById(R.id.tv_msg_error);
        errorBt = rootView.findViewById(R.id.bt_msg_error);
        flowAnimation = rootView.findViewById(R.id.flow_animation);
        mQuikSendView = rootView.findViewById(R.id.quick_send);
        mQuikSendView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mQuikSendView.setAdapter(getQuickAdapter());
        mZiXunTeacherLayout = rootView.findViewById(R.id.zixun_layout);
        priChatInfo = rootView.findViewById(R.id.chat_info);
        mTeacherMsgLayout = rootView.findViewById(R.id.teacher_msg_layout);
        mTeacherMsgLayout.setAlpha(0.95f);
        mNoticeWindow = new ChatRoomPublicNoticeWindow(getContext());
        mMMessageLayout = rootView.findViewById(R.id.textMessageLayout);
        mGetZiLiaoPresenter = new GetZiLiaoPresenter(getActivity());
        // 滚动公告

        mMarqueeView = rootView.findViewById(R.id.marqueeView);
        iv_marquee = rootView.findViewById(R.id.iv_marquee);
        mRlMarquee = rootView.findViewById(R.id.rl_marquee);
        mIvMarqueeClose = rootView.findViewById(R.id.iv_marquee_close);
        mTv_notification = rootView.findViewById(R.id.tv_notification);
        mSendOne.setOnClickListener(this);
        mSendFlower.setOnClickListener(this);
        mIvTo.setOnClickListener(this);
        mTvQuanTag.setOnClickListener(this);
        mIvMarqueeClose.setOnClickListener(this);
        rlIsAta.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        ivHideAta.setOnClickListener(this);
        mShare_layout.setOnClickListener(this);
        mZiXunTeacherLayout.setOnClickListener(this);
        toMsgBottom.setOnClickListener(this);
        errorText.setOnClickListener(this);
        errorBt.setOnClickListener(this);
        mTeacherMsgLayout.setOnClickListener(this);
        // Any touch on the message list closes the keyboard, emoji panel and notice text, at most
        // once per 300 ms. Returning false lets the list still scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (!UIUtils.isFastClick(300)) {
                        if (inputPanel != null) {
                            inputPanel.hideInputAndEmoji();
                        }

                        if (mActivity != null) {
                            mActivity.hideNoticeText();
                        }
                    }
                } catch (Exception e) {

                }

                return false;
            }
        });

        // A stored value of 0 or less becomes 1, so the +1 cooldown is never zero.
        addOneLimit = SPUtils.getInt(getContext(), "addOneLimit", 5);
        if (addOneLimit <= 0) {
            addOneLimit = 1;
        }
        mSendFlowerPresenter = new SendFlowerPresenter(getContext());
        mSendFlowerPresenter.attachView(mSendFlowerView);

        mIsMvpPresenter = new IsMvpPresenter(getContext());
        mIsMvpPresenter.attachView(this);

        mSchoolActivityPresenter = new SchoolActivityPresenter(getActivity());
        mSchoolActivityPresenter.attachView(schoolActivityView);

        mLivingQuanPresenter = new LivingQuanPresenter(getActivity());
        mLivingQuanPresenter.attachView(mLivingQuanInfoiView);


        mMarqueeViewHelp = new MarqueeViewHelp(this);

        // The host activity shows and hides the mic layout itself, so it receives the view here.
        mActivity.setPlayMaiLayout(mMaiLayout);
        flowAnimation.setImageAssetsFolder("images1");
        flowAnimation.setAnimation("flowsend.json");
        flowAnimation.setRepeatMode(LottieDrawable.RESTART);
        // When the flower Lottie animation ends, the banner slides back out.
        flowAnimation.addAnimatorListener(listenerAdapter);
        // The width is read after layout, because getMeasuredWidth is 0 until the list has been
        // measured.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                mInputLayoutWidht = recyclerView.getMeasuredWidth();
            }
        });
        setMessageLayoutHeight();

        setJinYanUi();
    }


    /**
     * Second half of the flower sequence: slide in, play Lottie, then slide out once Lottie
     * finishes.
     */
    private AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            playFlowAnimation(FLOW_OUT);
        }
    };

    /**
     * Shows the unread tip on the activity only in landscape, and hides it again after 4 s.
     * Removing the pending runnable first restarts the 4 s window on every new call. An unread
     * count of 0 does nothing.
     */
    private void setFiveTip(int unread) {
        if (unread == 0) {
            return;
        }

        if (isFullScreen()) {
            if (getActivity() instanceof ChatRoomNewActivity) {
                if (getActivity() == null) {
                    return;
                }
                ((ChatRoomNewActivity) getActivity()).setTipVisibility(true, unread);
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 4000);

            }
        }
    }

    /**
     * Hides the unread tip and passes the latest mUnreadNum. The instanceof check also rejects a
     * null activity, because instanceof is false for null.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!(getActivity() instanceof ChatRoomNewActivity)) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            ((ChatRoomNewActivity) getActivity()).setTipVisibility(false, mUnreadNum);
        }
    };

    private static final int FLOW_IN = 1;
    private static final int FLOW_OUT = 2;

    /**
     * Slides the flower banner in or out. setFillAfter keeps the final position after the
     * animation. The layout is made visible first, so the out animation is also seen.
     * TranslateListener decides what happens at the end.
     */
    private void playFlowAnimation(int type) {
        Animation translate;
        if (type == FLOW_IN) {
            translate = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        } else {
            translate = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        }
        translate.setFillAfter(true);
        translate.setAnimationListener(new TranslateListener(type, flowAnimation, flowLayout));
        flowLayout.setVisibility(View.VISIBLE);
        flowLayout.startAnimation(translate);
    }

    private TextView noReadText;

    private LinearLayout toMsgBottom;
    /**
     * After a successful send, the flower button is locked for flowerLimit seconds plus 500 ms.
     * With 5 that is 5500 ms. The list then jumps to the bottom and the "new messages" bar is
     * reset.
     */
    SendFlowerView mSendFlowerView = new SendFlowerView() {
        @Override
        public void sendFlowerSuccess() {
            mSendFlower.onClick(flowerLimit * 1000 + 500);
            playFlowAnimation(FLOW_IN);
            intNoReadBottom();
            messageListPanel.scrollToBottom();
        }

        @Override
        public void sendFlowerFailed(String error) {

        }
    };

    /**
     * Static, so a pending animation callback holds only the two views and not the fragment. An
     * FLOW_IN end starts the Lottie animation; an FLOW_OUT end hides the banner and the animation.
     */
    private static class TranslateListener implements Animation.AnimationListener {

        int mType;
        LottieAnimationView flowAnimation;
        LinearLayout flowLayout;

        public TranslateListener(int type, LottieAnimationView flowAnimation, LinearLayout flowLayout) {
            mType = type;
            this.flowAnimation = flowAnimation;
            this.flowLayout = flowLayout;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mType == FLOW_IN) {
                flowAnimation.setVisibility(View.VISIBLE);
                flowAnimation.playAnimation();
            } else if (mType == FLOW_OUT) {
                flowLayout.setVisibility(View.GONE);
                flowAnimation.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Error mode keeps the tool and message areas INVISIBLE rather than GONE, so the layout does
     * not shift when they return.
     */
    private void setErrorUi(boolean isVisiable) {
        if (isVisiable) {
            mHintLayout.setVisibility(View.VISIBLE);
            bottomToolLayout.setVisibility(View.INVISIBLE);
            rightToolLayout.setVisibility(View.INVISIBLE);
            messageLayout.setVisibility(View.INVISIBLE);
        } else {
            mHintLayout.setVisibility(View.GONE);
            bottomToolLayout.setVisibility(View.VISIBLE);
            rightToolLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The state is stored even when the fragment is not attached. onCreateView and
     * onConfigurationChanged apply it later.
     */
    public void setIfErrorUi(boolean isError) {
        isImInitSuccess = !isError;
        if (!isAdded() || getActivity() == null) {
            return;
        }
        setErrorUi(isError);
    }


    /**
     * Any orientation other than portrait counts as full screen, including an undefined one.
     */
    public boolean isFullScreen() {
        int orientation = getActivity().getResources().getConfiguration().orientation;
        return !(orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the error overlay is never shown. In portrait it follows the stored IM init
        // result.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setErrorUi(false);

        } else {
            setErrorUi(!isImInitSuccess);
        }
    }

    /**
     * Order matters here. initRootView creates the presenters used below. roomId must be read
     * before findViews builds the container. The panels exist only after findViews, so setVip
     * comes after it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_room_message_new_fragment, container, false);
        initRootView();
        flowerLimit = SPUtils.getInt(getContext(), "flowerLimit", 5);
        if (flowerLimit <= 0) {
            flowerLimit = 1;
        }
        roomId = getArguments().getString("roomId");
        mLivingQuanPresenter.getCourseGoodsList(roomId);
        mIsVideoLive = getArguments().getBoolean("ISVIDEOLIVE");
        // A video live room never shows the mic layout.
        if (mIsVideoLive) {
            mMaiLayout.setVisibility(mIsVideoLive ? View.GONE : View.VISIBLE);
        }

        mCourseBean = (CourseBean) getArguments().getSerializable("COURS_EBEAN");

        // If init() has not reported yet, the normal UI is shown rather than the error overlay.
        if (isImInitSuccess != null) {
            setIfErrorUi(!isImInitSuccess);

        } else {
            setIfErrorUi(false);
        }
        findViews();
        messageListPanel.setVip(mIsVip);
        inputPanel.setVip(mIsVip);
        // The promise prompt and share-icon swap fire 600000 ms (10 minutes) after the view is
        // created.
        mHandler.postDelayed(showPromiseLayout, 600000);
        if (mCourseBean != null) {
            mMarqueeViewHelp.queryAllScrollConfig(mCourseBean.getCourseType());
        }
        if (mCourseBean != null) {
            mIsMvpPresenter.mvpCheck(mCourseBean.getCourseId());
        }

        if (interRoom != null) {
            getFloatAdvertiseInfo();
        }
        // This uses interRoom as well, which is assigned in the same init() call that sets info.
        if (info != null) {
            messageListPanel.setInfo(info, interRoom.getClassId());
            inputPanel.setInfo(info, interRoom.getClassId(), interRoom.getPermission());
        }
        registerNimBroadcastMessage(true);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a ChatRoomNewActivity.
        mActivity = (ChatRoomNewActivity) context;
        LogUtil.d(TAG, "#### isadd =" + isAdded());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_msg_error:
            case R.id.tv_msg_error:
                mActivity.enterRequestOk(true);
                break;
            case R.id.iv_chat_clear:
                messageClear();
                break;
            case R.id.iv_hide_ata:
                // The sticky event is also delivered back to this fragment's own onMessageEvent,
                // where "0" drops the @ message and "1" jumps to it.
                EventBus.getDefault().postSticky(new MessageEvent("0", EventConstant.TO_ATA_MSG));
                rlIsAta.setVisibility(View.GONE);
                mIsShowAta = false;
                break;
            case R.id.iv_marquee_close:
                mRlMarquee.setVisibility(View.GONE);
                mIsPlayMarquee = false;
                break;
            case R.id.iv_only_tc:
                onlyTc(!isOnlyTeacher);
                intNoReadBottom();
                break;
            case R.id.iv_question: {
                mActivity.showHistoryDialog();
                Map<String, Object> properties = new HashMap<>();
                properties.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
                if (mActivity != null) {
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0027", properties, true);
                }
                break;
            }
            case R.id.iv_send_flower: {
                // Muted users get a toast and nothing is tracked. onClickFlower checks mute again
                // with different messages.
                if (myMute || allMute) {
                    ToastUtils.showShort("老师已开启禁言");
                    return;
                }
                onClickFlower(false);
                CountUtils.addAppCount(getContext(), AppCountEnum.C10047, "type", "非全屏");
                JSONObject customInfo = new JSONObject();
                customInfo.put("courseId", mCourseBean.getCourseId());
                String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10051.getValue(), "直播间互动 送花", customInfo.toString(), getContext());
                DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo, true);
                Map<String, Object> properties = new HashMap<>();
                properties.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
                if (mActivity != null) {
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0011", properties, true);
                }
                break;
            }
            case R.id.iv_send_one: {
                if (myMute || allMute) {
                    ToastUtils.showShort("老师已开启禁言");
                    return;
                }
                // The button returns true only when its cooldown has passed. Statistics are sent
                // for every tap, including taps during the cooldown. With addOneLimit 5 the
                // cooldown is 5000 ms.
                if (mSendOne.onClick(addOneLimit * 1000)) {
                    sendOne();
                    plusOneAnim.setVisibility(View.VISIBLE);
                    plusOneAnim.playAnimation();
                }
                CountUtils.addAppCount(getContext(), AppCountEnum.C10046, "type", "非全屏");
                JSONObject customInfo = new JSONObject();
                customInfo.put("courseId", mCourseBean.getCourseId());
                String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10052.getValue(), "直播间互动 +1", customInfo.toString(), getContext());
                DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo, true);
                Map<String, Object> properties = new HashMap<>();
                properties.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
                if (mActivity != null) {
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0012", properties, true);
                }
                break;
            }
            case R.id.iv_to:
            case R.id.teacher_msg_layout:
            case R.id.zixun_layout: {
                if (isAdded()) {
                    downInputMethod();
                }
                if (mActivity != null) {
                    mActivity.changPotrait();
                }
                String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10069.getValue(), "咨询老师", null, getContext());
                DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo, true);
                // Teacher profiles are fetched only once and then cached in mNimUserInfos. Whether
                // the fetch succeeds, fails or throws, the IM dialog still opens. When the room
                // lists no teachers, it opens right away and the tap is not tracked.
                if (mNimUserInfos != null) {
                    startIm();
                } else {
                    List<String> teacherAccounts = new ArrayList<>();
                    for (ManagersBean bean : interRoom.getTeachers()) {
                        teacherAccounts.add(bean.getAccid());
                    }
                    if (teacherAccounts.size() <= 0) {
                        startIm();
                        return;
                    }
                    NIMClient.getService(UserService.class).fetchUserInfo(teacherAccounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> userInfos) {
                            mNimUserInfos = new ImRoomTeacherInfo(userInfos);
                            startIm();
                        }

                        @Override
                        public void onFailed(int code) {
                            startIm();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            startIm();
                        }
                    });
                }
                Map<String, Object> properties = new HashMap<>();
                properties.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
                if (mActivity != null) {
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0024", properties, true);
                }
                break;
            }
            case R.id.iv_to_ziliao:
                if (mActivity != null && !mActivity.isFinishing()) {
                    showZiliaoDialog();
                }
                break;
            case R.id.new_msg_layout:
                intNoReadBottom();
                messageListPanel.scrollToBottom();
                break;
            case R.id.rl_is_ata:
                EventBus.getDefault().postSticky(new MessageEvent("1", EventConstant.TO_ATA_MSG));
                rlIsAta.setVisibility(View.GONE);
                mIsShowAta = false;
                break;
            case R.id.share_layout: {
                mNeedChangeShareIcon = false;
                // interRoom must be non-null here. The share icon stops being swapped by
                // showPromiseLayout once the user has opened sharing.
                liveShareDialog = new LiveShareDialog(getActivity(), isFullScreen(), interRoom.getCoverUrl(), interRoom.getCourseId(), interRoom.getClassId(), interRoom.getName(), isVip);
                liveShareDialog.show();
                if (inputPanel != null) {
                    inputPanel.hideInputAndEmoji();
                }
                Map<String, Object> properties = new HashMap<>();
                properties.put(EventParameter.COURSETYPE, mCourseBean != null ? mCourseBean.getCourseType() : "");
                properties.put(EventParameter.COURSENAME, mCourseBean != null ? mCourseBean.getTitle() : "");
                properties.put(EventParameter.TEACHINGMETHOD, mCourseBean != null ? mCourseBean.getTeachingMethod() : "");
                properties.put(EventParameter.PRICE, mCourseBean != null ? mCourseBean.getPrice() : "");
                properties.put(EventParameter.COURSE_ID, mCourseBean != null ? mCourseBean.getCourseId() : "");
                if (mActivity != null) {
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-13-E0004", properties, true, "", "14", "教室", "");
                }
                break;
            }
            case R.id.tv_quan_tag:
                showQuanListDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Hides the input when the keyboard closes in portrait. Taken together the clauses hold
        // only when both bottoms are non-zero and the bottom edge moved down by more than 80 px,
        // which also satisfies the keyHeight clause.
        AbsNimLog.d(TAG, "######## changed onLayoutChange oldBottom =" + oldBottom + " bottom =" + bottom + " keyHeight = " + keyHeight);
        // 竖屏下键盘收起时，同步收起输入框
        if (mActivity != null && mActivity.mIsCurPortrait && oldBottom != bottom
                && (oldBottom == 0 || bottom == 0 || oldBottom - bottom <= keyHeight)
                && oldBottom != 0 && bottom != 0 && bottom - oldBottom > 80) {
            // While the emoji picker is open, a layout change is not a keyboard close, so the
            // input stays. The short delay lets the current layout pass finish first.
            if (inputPanel != null && inputPanel.getEmoticonPickerView().getVisibility() != View.VISIBLE) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputPanel.hideInput();
                    }
                }, 10);
            }
        }
    }

    /**
     * Sums unread counts over the recent contacts that belong to a teacher account, then shows the
     * total.
     */
    private void setUnread(List<RecentContact> recents, List<ChatRoomMember> members) {
        int unRead = 0;
        for (RecentContact recentContact : recents) {
            if (mTeacherIds.contains(recentContact.getContactId())) {
                unRead += recentContact.getUnreadCount();
            }
        }
        initUnread(unRead);
    }

    /**
     * Reads the local recent-contact list. A failed query or a null list leaves the badge
     * unchanged.
     */
    private void getRecentData(final List<ChatRoomMember> result) {
        NIMClient.getService(MsgService.class)
                .queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // recents参数即为最近联系人列表（最近会话列表）
                        if (code == ResponseCode.RES_SUCCESS && recents != null) {
                            setUnread(recents, result);
                        }
                    }
                });
    }

    /**
     * Looks at the first 250 online normal members (offset 0) and keeps each teacher once. It then
     * moves on to the recent-contact query. A failed fetch leaves the badge unchanged.
     */
    private void requestMessages() {
        MemberQueryType type = MemberQueryType.ONLINE_NORMAL;
        NimUIKit.getChatRoomProvider().fetchRoomMembers(roomId, type, 0, 250, new SimpleCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                if (success) {
                    List<ChatRoomMember> teacherMembers = new ArrayList<>();
                    for (ChatRoomMember nimUserInfo : result) {
                        if (mTeacherIds.contains(nimUserInfo.getAccount()) && !teacherMembers.contains(nimUserInfo)) {
                            teacherMembers.add(nimUserInfo);
                        }
                    }
                    getRecentData(teacherMembers);
                }
            }
        });
    }

    /**
     * A tap on a hot phrase only fills the input box. The user still has to press send.
     */
    private QuickSendAdapter getQuickAdapter() {
        List<String> data = new ArrayList<>();
        data.add("优秀");
        data.add("上网学习，就来乐学");
        data.add("一时学习一时爽");
        data.add("一直学习一直爽");
        QuickSendAdapter quickAdapter = new QuickSendAdapter(getContext(), data);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String content = "";
                String name = "热词";
                String customInfo = null;
                String eventKey = AppThirdCountEnum.T10072.getValue();
                String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(eventKey, name, customInfo, getContext());
                DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo, true);
                content = (String) adapter.getItem(position);
                LogUtil.d(TAG, "@## onItemClick text ="+ adapter.getItem(position));
                if (!TextUtils.isEmpty(content) && inputPanel != null) {
                    editTextMessage.setText(content);
                }
            }
        });
        return quickAdapter;
    }

    /**
     * Three gates apply in order: mute (with a toast), a 1 s fast-click guard, and the flower
     * button's own cooldown.
     */
    private void onClickFlower(boolean isClick) {
        if (initMute()) {
            return;
        }
        if (UIUtils.isFastClick(1000)) {
            return;
        }

        if (mSendFlower.canClick) {
            sendFlower();
        }
    }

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

    /**
     * The back-stay action is published for non-VIP users even when interRoom is null and nothing
     * is sent. The request goes out only while the activity reports the teacher as playing.
     */
    private void sendFlower() {
        if (!isVip) {
            BackStayService.publishAction("2");
        }
        if (interRoom == null) {
            return;
        }
        if (mActivity != null) {
            if (mActivity.isIsplay()) {
                mSendFlowerPresenter.sendFlower(roomId, interRoom.getCourseId(), interRoom.getClassId());

            } else {
                ToastUtils.showShort("老师不在教室");
            }
        }

    }

    /**
     * With the global filter on, +1 is sent as a custom attachment. Otherwise it is a plain text
     * message "1". Any exception is caught, so a failure leaves the list where it was.
     */
    private void sendOne() {
        try {
            if (info != null && info.isOpenGlobalFilter()) {
                ChatSendOneAttachment chatSendOneAttachment = new ChatSendOneAttachment(interRoom.getClassId());
                IMMessage chatRoomCustomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(container.account, chatSendOneAttachment);
                sendMessage(chatRoomCustomMessage, false);
            } else {
                sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, "1"), false);
            }

            if (!isVip) {
                BackStayService.publishAction("3");
            }
            messageListPanel.scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The @ target is read from SPUtils and stored under "AtaMsg" in the remote extension as a
     * one-element list. A space is appended to the nick. This path sends straight to the SDK
     * without the class and role fields that sendMessage adds, and it registers no result
     * callback.
     */
    private void sendAta(String content) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, content);
        List<Map<String, Object>> ataList = new ArrayList<>();
        Map<String, Object> ataUser = new HashMap<>();
        ataUser.put("id", SPUtils.getAtaId());
        ataUser.put("nick", SPUtils.getAta() + " ");
        ataList.add(ataUser);
        Map<String, Object> remoteExtension = new HashMap<>();
        remoteExtension.put("AtaMsg", ataList);
        message.setRemoteExtension(remoteExtension);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        messageListPanel.onMsgSend(message);
        // The input text is restored only after the message has been shown locally.
        inputPanel.restoreText(true);
    }

    public static void setChatRoomSessionCustomization(ChatRoomSessionCustomization customization) {
        ChatRoomMessageNewFragment.customization = customization;
    }

    @Override
    public void onGoActionClick() {
        uploadWechatData("A-10015-E0002");
    }

    @Override
    public void onDismiss() {
        uploadWechatData("A-10015-E0001");
    }

    private void uploadWechatData(String eventId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("roomId", roomId);
        properties.put("userId", SPUtils.getString("uid"));
        if (mActivity != null) {
            TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", eventId, properties, true);
        }
    }

    /**
     * Central send path for text, custom and answer messages. interRoom and mCourseBean must be
     * set. The message is added to the local list right after sending and is not removed if
     * sending fails; failure only shows a toast. Returns true in every case.
     */
    @Override
    public boolean sendMessage(final IMMessage message, boolean isQus) {
        mIsWen = isQus;
        LogUtil.d("### onTextMessageSendButtonPressed  sendMessage");
        intNoReadBottom();
        // Once the user has sent anything, the 10-minute promise prompt is no longer shown.
        mNeedShowPromise = false;

        // A non-robot message addressed to a robot is rebuilt as a robot message before the
        // extension fields are added.
        final ChatRoomMessage chatRoomMessage = changeToRobotMsg((ChatRoomMessage) message);
        ChatRoomHelper.buildMemberTypeInRemoteExt(chatRoomMessage, roomId);

        Map<String, Object> remoteExtension = chatRoomMessage.getRemoteExtension();
        if (remoteExtension == null) {
            remoteExtension = new HashMap<>();
        }
        remoteExtension.put("classRoomFlag", interRoom.getClassId());
        remoteExtension.put("classRoomRole", interRoom.getPermission());
        remoteExtension.put("courseId", interRoom.getCourseId());
        remoteExtension.put("courseType", interRoom.getCourseType());
        // "2" marks a VIP student and "1" any other student.
        remoteExtension.put("pupilage", interRoom.isVipStu() ? "2" : "1");

        // The receivers are the teacher accids serialized as a JSON array string.
        if (mTeacherList != null) {
            remoteExtension.put("receiver", new Gson().toJson(mTeacherList));
        }

        if (mIsWen) {

            // Questions are tagged "3" when the room's analysis flag is "1", and "1" otherwise.
            remoteExtension.put("questions", "1".equals(interRoom.getAnalysis()) ? "3" : "1");

        }

        chatRoomMessage.setRemoteExtension(remoteExtension);
        JSONObject customInfo = new JSONObject();
        customInfo.put("courseId", mCourseBean.getCourseId());
        String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10050.getValue(), "直播间互动 发言", customInfo.toString(), LiveApplication.getApplication().getApplicationContext());
        DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo, true);
        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

                AbsNimLog.d("sendMessage", "onSuccess");
            }

            @Override
            public void onFailed(int code) {
                // These two codes are shown as personal mute and mute-all. Every other code gets
                // the generic failure toast.
                if (code == 13004) {
                    Toast.makeText(NimUIKit.getContext(), "用户被禁言", Toast.LENGTH_SHORT).show();
                } else if (code == 13006) {
                    Toast.makeText(NimUIKit.getContext(), "全体禁言", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NimUIKit.getContext(), "消息发送失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(NimUIKit.getContext(), "消息发送失败！", Toast.LENGTH_SHORT).show();
            }
        });

        messageListPanel.onMsgSend(chatRoomMessage);

        aitManager.reset();
        return true;
    }


    private ChatRoomMessage changeToRobotMsg(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.robot) {
            return message;
        }

        String robot = aitManager.getAitRobot();
        if (TextUtils.isEmpty(robot)) {
            return message;
        }

        String content = message.getContent();

        content = aitManager.removeRobotAitString(content, robot);
        if (content.equals("")) {
            content = " ";
        }

        return ChatRoomMessageBuilder.createRobotMessage(roomId, robot, message.getContent(), "01", content, null, null);

    }

    @Override
    public void onSelectAnswer(StuAnswerBean stuAnswerBean, int optionId, String optionContent) {

        // The chosen answer is wrapped with msgType "611" and the sender's accid, then sent to the
        // room. onSelectNet runs afterwards even when building the JSON failed.
        String jsonStr = JSON.toJSONString(stuAnswerBean);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accid", SPUtils.getAccount());
            jsonObject.put("msgType", "611");
            jsonObject.put("msg", JSON.parseObject(jsonStr));

            StuAnswerAttachment attachment = new StuAnswerAttachment(jsonObject.toString(), interRoom.getClassId());
            attachment.setMsg(JSON.parseObject(jsonStr));
            IMMessage roomCustomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(container.account, attachment);
            sendMessage(roomCustomMessage, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //将答案返回给网络
        onSelectNet(optionContent, optionId);

    }

    /**
     * The click is tracked before the null checks, so it is recorded even when no question is
     * pending. Status "0" records an answer; onGiveUpAnswer records "1" for a dismissed question.
     */
    private void onSelectNet(String optionContent, int optionId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("userId", SPUtils.getString("uid"));
        properties.put("roomId", roomId);
        TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-10014-E0002", properties, true, "点击课堂互动选项");

        if (interRoom == null || mAskAnsWerBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId", interRoom.getCourseId());
        map.put("classId", interRoom.getClassId());
        map.put("chapterId", interRoom.getChapterId());
        map.put("chatroomId", roomId);
        map.put("questionId", String.valueOf(mAskAnsWerBean.getQuestionId()));
        map.put("content", mAskAnsWerBean.getContent());
        map.put("optionId", String.valueOf(optionId));
        map.put("optionContent", optionContent);
        map.put("status", "0");
        mIsMvpPresenter.questionnaireAdd(map);
    }

    @Override
    public void onGiveUpAnswer() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("userId", SPUtils.getString("uid"));
        properties.put("roomId", roomId);
        TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-10014-E0001", properties, true, "点击“关闭”按钮");
        if (interRoom == null || mAskAnsWerBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId", interRoom.getCourseId());
        map.put("classId", interRoom.getClassId());
        map.put("chapterId", interRoom.getChapterId());
        map.put("chatroomId", roomId);
        map.put("questionId", String.valueOf(mAskAnsWerBean.getQuestionId()));
        map.put("content", mAskAnsWerBean.getContent());
        map.put("status", "1");
        mIsMvpPresenter.questionnaireAdd(map);
    }

    public void sendAnswer(String result) {
        AnswerQuestionsAttachment answerQuestionsAttachment = new AnswerQuestionsAttachment(result);
        IMMessage roomCustomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(container.account, answerQuestionsAttachment);
        sendMessage(roomCustomMessage, false);
    }

    /**
     * Fire-and-forget request. Every result is ignored.
     */
    public void sendMessage(String teacherId, String studentId, String chatroomId) {
        Map<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        params.put("studentId", studentId);
        params.put("chatroomId", chatroomId);
        ApiHelper.makeTeacherMessage(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onOtherStatus(String status, BaseResponse response) {
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse response) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    /**
     * Can run before the view exists (from setRemainParams or init), so it returns while detached
     * or before the buttons are bound. While muted, the edit text holds a single space and both
     * buttons are dimmed. Unmuting clears the text.
     */
    private void setJinYanUi() {
        if (!isAdded()) {
            return;
        }
        if (mSendFlower == null) {
            return;
        }
        if (myMute || allMute) {
            jinYanLayout.setVisibility(View.VISIBLE);
            jinYanHintText.setVisibility(View.VISIBLE);
            editTextMessage.setText(" ");
            mSendFlower.setAlpha(0.5f);
            mSendOne.setAlpha(0.5f);
            // The hide is posted, so it runs after the current event is handled, including a send
            // that is in progress.
            if (inputPanel != null) {
                //  在发消息时也开启禁言时收起键盘
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        inputPanel.hideInputAndEmoji();
                    }
                });

            }
        } else {
            mSendFlower.setAlpha(1f);
            mSendOne.setAlpha(1f);
            jinYanLayout.setVisibility(View.GONE);
            jinYanHintText.setVisibility(View.GONE);
            editTextMessage.getText().clear();
        }
    }

    private boolean isVip;

    /**
     * May be called before or after the view exists. If the panels already exist, the room data is
     * pushed into them here. Otherwise onCreateView and findViews pick it up from the fields.
     * Marks IM init as successful.
     */
    public void init(String roomId, LiveRoomInfo studioInfoDetail, RecallInfo recallMessageInfo, boolean Vip) {
        LogUtil.d(TAG, "####  ChatRoomMessageNewFragment init3");
        this.interRoom = studioInfoDetail;
        this.roomId = roomId;
        this.info = recallMessageInfo;
        this.mIsVip = Vip;
        isImInitSuccess = true;
        if (messageListPanel != null && inputPanel != null) {
            messageListPanel.setVip(mIsVip);
            inputPanel.setVip(mIsVip);
            mManagers = studioInfoDetail.getManagers();

            messageListPanel.setInterRoom(interRoom);
            if (!TextUtils.isEmpty(pushTeacherId)) {
                messageListPanel.setPushTeacherId(pushTeacherId);
            }

            messageListPanel.setInfo(info, studioInfoDetail.getClassId());
            inputPanel.setInfo(info, studioInfoDetail.getClassId(), studioInfoDetail.getPermission());
            if (mSchoolActivityPresenter != null) {
                getFloatAdvertiseInfo();
            }
        }
        // initTeacherIds reads interRoom, so interRoom must be assigned first.
        initTeacherIds();
        mTeacherList = new ArrayList<>(16);
        if (studioInfoDetail.getTeachers() != null) {
            for (ManagersBean bean : studioInfoDetail.getTeachers()) {
                mTeacherList.add(bean.getAccid());
            }
        }
        registerObservers(true);

        if (isAdded() && mActivity != null) {
            mActivity.updateNotice(studioInfoDetail.getNotice(), studioInfoDetail.getUrl(), true);
            // The stored CANRAISE flag decides the initial hand-raise icon. Later changes arrive
            // as CANRAISE events.
            boolean raise = SPUtils.getBoolean(mActivity, "CANRAISE", false);
            mIsAllowRaise = raise;
            mMaiWaitConnect.setIvImg(raise);

        }

    }

    /**
     * Builds mTeacherIds from stored teacher info. If a stored extra teacher list is non-empty,
     * only managers with one of the two listed role values are kept, those accids are removed from
     * the extra list, and the remaining extra accids are added as bare entries. The room's own
     * teachers are merged inside the same branch. Any parse error is swallowed and the set keeps
     * what it had.
     */
    private void initTeacherIds() {
        Gson gson = new Gson();
        ArrayList<ManagersBean> result = null;
        ArrayList<String> yaoKeTeacherIds = null;
        try {
            String teachersIds = SPUtils.getYaoKeTeachersId();
            if (!TextUtils.isEmpty(teachersIds)) {
                yaoKeTeacherIds = gson.fromJson(teachersIds, new TypeToken<ArrayList<String>>() {
                }.getType());
            }
            String json = SPUtils.getString("teacherInfo", "");
            if (json != "") {
                result = gson.fromJson(json, new TypeToken<ArrayList<ManagersBean>>() {
                }.getType());
                if (yaoKeTeacherIds != null && yaoKeTeacherIds.size() > 0) {
                    ArrayList<ManagersBean> filterResult = new ArrayList<>();
                    for (ManagersBean bean : result) {
                        if ("5702".equals(bean.getRole()) || "5703".equals(bean.getRole())) {
                            filterResult.add(bean);
                            if (yaoKeTeacherIds.contains(bean.getAccid())) {
                                yaoKeTeacherIds.remove(bean.getAccid());
                            }
                        }
                    }
                    for (String s : yaoKeTeacherIds) {
                        ManagersBean b = new ManagersBean();
                        b.setAccid(s);
                        System.out.println("add yaoke teachers   teacherId =" + s);
                        filterResult.add(b);
                    }
                    result.clear();
                    result.addAll(filterResult);

                }

                if (result != null) {
                    for (ManagersBean t : result) {
                        mTeacherIds.add(t.getAccid());
                    }
                }

                List<ManagersBean> teachers = interRoom.getTeachers();
                for (ManagersBean bean : teachers) {
                    if (!mTeacherIds.contains(bean.getAccid())) {
                        mTeacherIds.add(bean.getAccid());
                    }
                }
                LogUtil.d("##### mTeacherIds =" + mTeacherIds.toString());

            }

        } catch (Exception e) {

        }

    }

    /**
     * Sets both mute flags at once and refreshes the mute UI.
     */
    public void setRemainParams(boolean allMute, boolean myMute) {
        this.allMute = allMute;
        this.myMute = myMute;
        AbsNimLog.d(TAG, "#####  isAdded 22=" + isAdded());
        setJinYanUi();
    }


    /**
     * 观察者们
     */

    private void registerObservers(boolean register) {
        // The same flag registers or unregisters both observers. onDestroy passes false.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, register);
    }

    /**
     * ###  观察者---观察是否有广播消息
     */
    private Observer mObserver;

    /**
     * ### 注册接收广播信息
     *
     * @param register 是否注册接收广播
     */
    private void registerNimBroadcastMessage(boolean register) {
        // Creates a new observer on every call. onDestroy unregisters only the one held in
        // mObserver. msgType "701" carries a marquee config; it is ignored when its scenes value
        // differs from the current course type, and an enableStatus of "0" hides the marquee right
        // away. mCourseBean must be set.
        mObserver = new Observer<BroadcastMessage>() {
            @Override
            public void onEvent(BroadcastMessage message) {
                String msg = message.getContent();
                AbsNimLog.d("registerNimBroadcastMessage", msg);

                JSONObject object = JSON.parseObject(msg);
                String msgType = object.getString("msgType");
                String broadMsg = object.getString("msg");

                if (!TextUtils.isEmpty(msgType) && !TextUtils.isEmpty(broadMsg)) {
                    switch (msgType) {
                        case "701":
                            Gson gson = new Gson();
                            final MarqueeViewItemBean.ListBean marqueeBean = gson.fromJson(broadMsg, MarqueeViewItemBean.ListBean.class);
                            if (!marqueeBean.getScenes().equals(ChatRoomMessageNewFragment.this.mCourseBean.getCourseType())) {
                                return;
                            }
                            if ("0".equals(marqueeBean.getEnableStatus())) {

                                mRlMarquee.setVisibility(View.GONE);
                                mIsPlayMarquee = false;
                                return;
                            }
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (marqueeBean != null) {
                                            showMarquee(marqueeBean);
                                        }
                                    }
                                });
                            }

                            break;

                        default:
                            break;
                    }
                }
            }
        };

        // ###  注册广播消息(参数true:注册广播 false:不注册广播)
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(mObserver, register);
    }

    /**
     * Only the first recent contact of each update is inspected, so the list must be non-empty.
     * Messages sent by the user are ignored. A teacher message adds one to the unread badge and
     * shows the teacher banner for 3 s; each new message restarts that timer.
     */
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(final List<RecentContact> recents) {
            if (mActivity == null || !isAdded() || mActivity.isFinishing()) {
                return;
            }

            System.out.println("#########   mTeacherIds =" + mTeacherIds + " recents.get(0).getContactId " + recents.get(0).getContactId() + "  recents.get(0).getFromAccount() =" + recents.get(0).getFromAccount());
            final RecentContact recentContact = recents.get(0);
            if (recentContact.getFromAccount().equals(SPUtils.getAccount())) {
                return;
            }

            if (mTeacherIds.contains(recentContact.getFromAccount())) {
                initUnread(mUnreadNum + 1);
                //不是自己收到的老师信息，直接显示老师的消息
                mTeacherMsgLayout.setVisibility(View.VISIBLE);
                mHandler.removeCallbacks(disMissTeacherLayout);
                mHandler.postDelayed(disMissTeacherLayout, 3000);
                String nick = recentContact.getFromNick();
                String teacherType = new String[]{"", "讲师", "助教", "监督", "班主任"}[UIUtils.getTeacherType(recentContact.getFromAccount(), mManagers)];
                UIUtils.setChatRoomTeacherMsg(teacherType, nick, recentContact.getContent(), priChatInfo, getContext());
            }
        }
    };

    /**
     * 远端消息
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        // Messages arriving while detached or finishing are dropped, not queued. After each
        // accepted batch the online count is refreshed at most once per personLimit seconds. Which
        // count is refreshed depends on whether the main course is live.
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (!isAdded() || mActivity == null || mActivity.isFinishing() || messages == null || messages.isEmpty()) {
                return;
            }
            messageListPanel.onIncomingMessage(messages);


            if (System.currentTimeMillis() - personLimit * 1000 > lastPersonTime) {
                lastPersonTime = System.currentTimeMillis();
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (mActivity.ifMainCourseLiving) {
                        mActivity.getClassRoomOnlineMemberCounts();
                    } else {
                        mActivity.initAnnoOnline();
                    }
                    mActivity.updateTime();
                }
            }

        }
    };

    private int mUnreadNum = 0;

    /**
     * The count is stored even when the view is gone, so mRunnable and startIm still see the
     * latest value. The badge shows at most 99; from 100 on, the extra marker is shown too. For
     * example, 150 shows "99" plus the marker.
     */
    private synchronized void initUnread(int unreadNum) {
        this.mUnreadNum = unreadNum;
        if (!isAdded() || rl_unread_red == null) {
            return;
        }
        try {
            if (unreadNum > 0) {

                if (rl_unread_red == null || mUnreadTip == null) {
                    return;
                }

                rl_unread_red.setVisibility(View.VISIBLE);
                mUnreadTip.setText(String.valueOf(Math.min(unreadNum, 99)));
                if (unreadNum > 99) {
                    tv_unread_more.setVisibility(View.VISIBLE);

                } else {
                    tv_unread_more.setVisibility(View.GONE);
                }
            } else {
                rl_unread_red.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }


    }

    /**
     * The member fetch is started from a new thread. Its results come back through the SDK
     * callbacks.
     */
    private void initUnreadMessage() {
        try {

            Thread thread = new Thread() {
                @Override
                public void run() {
                    requestMessages();
                }
            };
            thread.start();
        } catch (Exception e) {

        }
    }


    /**
     * Does nothing itself off the main thread. It only hops back to the UI thread to toggle the
     * input.
     */
    private void newThreadUi(final boolean isVisiable) {
        Thread mThread = new Thread() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (inputPanel != null) {
                            inputPanel.showOrHideInput(isVisiable);
                        }
                    }
                });
            }
        };
        mThread.start();
    }

    /**
     * Resets the pending count and restores the default label, so the next time the bar appears it
     * starts from one message.
     */
    public void intNoReadBottom() {
        mMessageCount = 0;
        noReadText.setText("1条未读消息");
        toMsgBottom.setVisibility(View.GONE);
    }

    public void messageClear() {
        MyToast.show(getContext(), "已清空互动内容");
        messageListPanel.clearMessages();
        intNoReadBottom();
        String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10070.getValue(), "清屏", null, getContext());
        DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo, true);
        Map<String, Object> properties = new HashMap<>();
        properties.put(EventParameter.COURSE_ID, interRoom != null ? interRoom.getCourseId() : "");
        if (mActivity != null) {
            TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0025", properties, true);
        }
    }

    private boolean mIsShowQuan;
    private boolean mIsShowZiLiao;
    private boolean mIsShowAta;

    /**
     * While the IM dialog activity is on top (mIsStartImDialog), the panels are not paused, so the
     * chat keeps running behind it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!mIsStartImDialog) {
            if (inputPanel != null) {
                inputPanel.onPause();

            }

            if (messageListPanel != null) {
                messageListPanel.onPause();

            }
        }

    }

    /**
     * Returning from the IM dialog restores the ad icon and the tool layouts that startIm hid, and
     * reports the ad exposure again. The flag is cleared on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mIsStartImDialog) {
            if (messageListPanel != null) {
                messageListPanel.onResume();

            }
        } else {
            mIvToH5.setVisibility(!StringUtil.isEmpty(mCourseLandingPageActionId) ? View.VISIBLE : View.GONE);
            floatAdvertiseInfoUpload();
            rightToolLayout.setVisibility(View.VISIBLE);
            bottomToolLayout.setVisibility(View.VISIBLE);

        }
        mIsStartImDialog = false;


    }

    /**
     * Removing all handler callbacks stops the pending delayed runnables (promise prompt, tip,
     * marquee, dialog timeouts) from touching views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        registerObservers(false);
        if (mObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(mObserver, false);

        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (messageListPanel != null) {
            messageListPanel.onDestroy();

        }
        if (aitManager != null) {
            aitManager.reset();
        }

    }

    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        // Sticky events are redelivered on register, so the last event of each type can run again
        // when the fragment is re-created.
        int type = event.type;
        if (type == EventConstant.SEND_ONE) {
            sendOne();
        } else if (type == EventConstant.CHANGEANNOUNCEMENT) {
            String changeAnnouncement = event.message;
            // The message has the form notice_url, and only the first two pieces are used. split
            // drops trailing empty pieces, so "text_" gives an empty url.
            String[] split = changeAnnouncement.split("_");
            if (split.length > 1) {
                setAnnouncement(split[0], split[1]);
            } else {
                setAnnouncement(split[0], "");
            }
        } else if (type == EventConstant.LIVING_REFRESH) {
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.exist();
            }

        } else if (type == EventConstant.TO_ATA_MSG) {
            if ("0".equals(event.message)) {
                messageListPanel.toDeleteMsg();
            } else if ("1".equals(event.message)) {
                messageListPanel.toAtaMsg();
            }

        } else if (type == EventConstant.ATA_OTHER) {
            inputPanel.getMessageEditText().setText(event.message);
            inputPanel.getMessageEditText().setSelection(event.message.length());
            showKeyboard(inputPanel.getMessageEditText());
        } else if (type == EventConstant.CANRAISE) {
            // "0" means hand raising is allowed.
            boolean raise = "0".equals(event.message);
            mIsAllowRaise = raise;
            mMaiWaitConnect.setIvImg(raise);

        } else if (type == EventConstant.ALLUNREAD) {
            // "0" clears the badge. Any other value triggers a full re-query at most once per 2 s;
            // updates inside that window use the number from the event directly.
            if ("0".equals(event.message)) {
                initUnread(0);
                return;
            }
            if ((lastUnreadTime + 2000) < System.currentTimeMillis()) {
                lastUnreadTime = System.currentTimeMillis();
                initUnreadMessage();
            } else {
                initUnread(Integer.parseInt(event.message));
            }

        } else if (type == EventConstant.MY_ATA) {
            sendAta(event.message);

        } else if (type == EventConstant.LIVE_ADD_WECHAT) {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            // Any dialog already showing is replaced. showTime is in seconds, for example "8"
            // closes it after 8000 ms.
            AddWeChatBean addWeChatBean = new Gson().fromJson(event.message, AddWeChatBean.class);

            if (mLivingAddWechatDialog != null && mLivingAddWechatDialog.isShowing()) {
                mLivingAddWechatDialog.dismiss();
            }
            uploadWechatData("A-10015-V0001");
            mLivingAddWechatDialog = new LivingAddWechatDialog(mActivity, addWeChatBean);
            mLivingAddWechatDialog.setOnDialogActionListener(this);

            mLivingAddWechatDialog.show();
            if (!TextUtils.isEmpty(addWeChatBean.getShowTime())) {
                mHandler.removeCallbacks(getWeChatRunnable);
                mHandler.postDelayed(getWeChatRunnable, Integer.parseInt(addWeChatBean.getShowTime()) * 1000);
            }

        } else if (type == EventConstant.CHATMUTE) {
            if ("1".equals(event.message)) {
                //单个禁言
                myMute = true;
                setJinYanUi();
            } else if ("2".equals(event.message)) {
                //单个解除禁言
                myMute = false;
                setJinYanUi();
            } else if ("3".equals(event.message)) {
                //解除全面禁言

                allMute = false;
                setJinYanUi();
            } else if ("4".equals(event.message)) {
                //全面禁言

                allMute = true;
                setJinYanUi();
            } else if ("5".equals(event.message)) {
                //开麦
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.changeOnlinePeople(true);
            } else if ("6".equals(event.message)) {
                //关麦
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.changeOnlinePeople(false);

            } else if ("9".equals(event.message)) {
                //下麦
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.changeOnlinePeople(false);

            }
        } else if (type == EventConstant.LIVING_ROOM_NOT_READ_MESSAGE_COUNT) {
            // Counts accumulate until the bar is tapped or the list is scrolled to the end. 60
            // followed by 50 gives 110, shown as "99+条未读消息". A value of 0 or less resets the bar.
            int mMessageCountMessage = UIUtils.getIntFromString(event.message);
            if (UIUtils.getIntFromString(event.message) > 0) {
                mMessageCount += mMessageCountMessage;
                String messageCount = mMessageCount + "条未读消息";
                if (mMessageCount > 99) {
                    messageCount = "99+" + "条未读消息";
                }
                noReadText.setText(messageCount);
                toMsgBottom.setVisibility(View.VISIBLE);
            } else {
                intNoReadBottom();
            }
        } else if (type == EventConstant.LIVING_TEACHER_SEND_TIMU) {
            if (!TextUtils.isEmpty(event.message)) {
                try {
                    String mesMain = event.message;
                    LogUtil.d(TAG, "### timuMain 1=" + mesMain);
                    if (!TextUtils.isEmpty(mesMain)) {
                        // The question JSON arrives with &lt; and &gt; escaped, and only those two
                        // entities are restored before parsing. Any parse error is swallowed.
                        mesMain = mesMain.replace("&lt;", "<").replace("&gt;", ">");
                    }
                    LogUtil.d(TAG, "### timuMain 2=" + mesMain);
                    LivingTiMiItemBean livingTiMiItemBean = new Gson().fromJson(mesMain, LivingTiMiItemBean.class);
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    mActivity.showTeacherTiMuDialog(livingTiMiItemBean, false);
                } catch (Exception e) {
                    //接口错误之类的
                }

            }

        } else if (type == EventConstant.LIVING_ASK_ANSWER) {
            String askAnsWerMsg = event.message;
            // mActivity must be non-null here, unlike the other branches.
            mAskAnsWerBean = new Gson().fromJson(askAnsWerMsg, AskAnsWerBean.class);
            if (mActivity.isFinishing()) {
                return;
            }
            initMvpDialog();
        } else if (type == EventConstant.LIVING_TEACHER_END_TIMU) {
            if (!TextUtils.isEmpty(event.message)) {
                try {
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    mActivity.dismissTiMuDialog(true);
                } catch (Exception e) {
                    //接口错误之类的
                }
            }

        } else if (type == EventConstant.LIVE_SEND_QUAN) {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            // A new coupon push replaces any showing coupon dialog and closes it after showTime
            // seconds. The goods list is refreshed so the coupon tag follows.
            LiveSendQuanItem itemBean = new Gson().fromJson(event.message, LiveSendQuanItem.class);

            if (mLivingQuanDialog != null && mLivingQuanDialog.isShowing()) {
                mLivingQuanDialog.dismiss();
            }
            mLivingQuanDialog = new LivingQuanDialog(getActivity(), itemBean, !mActivity.mIsCurPortrait, roomId, mCourseBean.getCourseId());
            mLivingQuanDialog.setOnItemQuanClickListener(new LivingQuanDialog.OnItemQuanClickListener() {
                @Override
                public void onItemCourseClick(String fromId, String reciveId) {
                    mLivingQuanPresenter.courseReceiveCoupon(fromId, reciveId, "", "item", mCourseBean.getCourseId());
                }
            });
            mLivingQuanDialog.show();
            if (!TextUtils.isEmpty(itemBean.getShowTime())) {
                mHandler.removeCallbacks(getGetRunnable);
                mHandler.postDelayed(getGetRunnable, Integer.parseInt(itemBean.getShowTime()) * 1000);
            }

            mLivingQuanPresenter.getCourseGoodsList(roomId);
        } else if (type == EventConstant.LIVE_SEND_COURSE) {
            final LiveSendCourseItem liveSendCourseItem = new Gson().fromJson(event.message, LiveSendCourseItem.class);
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLiveCourse(liveSendCourseItem);
                    }
                });
            }
            mLivingQuanPresenter.getCourseGoodsList(roomId);
        }
    }

    /**
     * Shows the pushed course card and hides it after showTime seconds. Three price modes exist.
     * showPriceType "2" shows the deposit with a red "预付款" label and no strike. A non-empty
     * bestPrice shows the coupon price with the struck grey original. Otherwise the full price is
     * shown with a red "全款" label.
     */
    private void setLiveCourse(final LiveSendCourseItem item) {
        mParcent_view.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getShowTime())) {
            mHandler.removeCallbacks(getRunnable);
            mHandler.postDelayed(getRunnable, Integer.parseInt(item.getShowTime()) * 1000);
        }
        // The view is hidden and shown again around the slide-in animation.
        mParcent_view.setVisibility(View.VISIBLE);
        Animation translate = AnimationUtils.loadAnimation(getContext(), R.anim.live_botton_in);
        mParcent_view.startAnimation(translate);
        mTv_price_old.setPaintFlags(mTv_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(item.getCourseTitle())) {
            mCourset_title.setText(item.getCourseTitle());
        }
        if (!TextUtils.isEmpty(item.getPrice())) {

            mTv_price_old.setText("¥:" + item.getPrice());
        }

        if ("2".equals(item.getShowPriceType())) {
            mTv_price.setText("¥:" + StringUtil.getStringPrice(item.getReservePrice()));
            mBuy_bt.setText("去购买");
            mTv_price_old.setText("预付款");
            mTv_price_old.setTextColor(Color.parseColor("#EB4B35"));
            mTv_price_old.setPaintFlags(mTv_price_old.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (!TextUtils.isEmpty(item.getBestPrice())) {
            mTv_price.setText("券后价:¥" + StringUtil.getStringPrice(item.getBestPrice()));
            mBuy_bt.setText("领劵购买");
            if (!TextUtils.isEmpty(item.getPrice())) {

                mTv_price_old.setText("¥:" + StringUtil.getStringPrice(item.getPrice()));
            }
            mTv_price_old.setPaintFlags(mTv_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTv_price_old.setTextColor(Color.parseColor("#A1A1A3"));
        } else if (!TextUtils.isEmpty(item.getPrice())) {

            mTv_price.setText("¥:" + StringUtil.getStringPrice(item.getPrice()));
            mBuy_bt.setText("去购买");
            mTv_price_old.setPaintFlags(mTv_price_old.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            mTv_price_old.setText("全款");
            mTv_price_old.setTextColor(Color.parseColor("#EB4B35"));
        }

        mParcent_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getCourseId())) {
                        CourseInfoActivity.startFormLiving(getActivity(), item.getCourseId(), "1", roomId, mCourseBean.getCourseId());
                    }

                }
            }
        });
        // The button label decides the action. "去购买" opens the course, and any other label claims
        // the coupon first. The labels set above must therefore stay in step with this check.
        mBuy_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item == null) {
                    return;
                }
                if ("去购买".equals(mBuy_bt.getText().toString())) {
                    CourseInfoActivity.startFormLiving(getActivity(), item.getCourseId(), "1", roomId, mCourseBean.getCourseId());
                } else {
                    mLivingQuanPresenter.courseReceiveCoupon(roomId, item.getCouponId(), item.getCourseId(), "chatroom", mCourseBean.getCourseId());
                }

            }
        });

        if (!TextUtils.isEmpty(item.getCover())) {
            String avatarModel = Utils.getImgUrl(item.getCover());
            // Corners are rounded by 15 px, with a placeholder shown while loading.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(15)).placeholder(R.mipmap.load_img_banner);
            try {
                Glide.with(getActivity()).load(avatarModel).apply(requestOptions).into(mIv_cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * playDuration is in seconds, and empty or 0 keeps the marquee until the user closes it. A
     * single runnable is reused, so a new marquee restarts the timer instead of adding a second
     * one.
     */
    private void setPlayDuration(MarqueeViewItemBean.ListBean bean) {
        if (TextUtils.isEmpty(bean.getPlayDuration())) {
            return;
        }
        int playDuration = Integer.parseInt(bean.getPlayDuration());
        if (playDuration == 0) {
            return;
        }
        if (mRunnableMarquee == null) {
            mRunnableMarquee = new Runnable() {
                @Override
                public void run() {
                    mRlMarquee.setVisibility(View.GONE);
                    mIsPlayMarquee = false;
                }
            };
        } else {
            mHandler.removeCallbacks(mRunnableMarquee);
        }
        mHandler.postDelayed(mRunnableMarquee, playDuration * 1000);


    }

    /**
     * 展示跑马灯的信息
     *
     * @param bean
     */
    private void showMarquee(MarqueeViewItemBean.ListBean bean) {
        // A speed of 0 shows static text in the TextView, whose setTextSize treats the value as
        // sp. Any other speed uses the scrolling view, which receives the size converted from dp
        // to px. fontColor must be a colour string Color.parseColor accepts.
        mIsPlayMarquee = true;
        String playSpeed = bean.getPlaySpeed();
        PicassoHelp.initDefaultImage(bean.getIcon(), iv_marquee);
        float marqueeSpeed = mMarqueeViewHelp.getMarqueeSpeed(playSpeed);
        if (marqueeSpeed == 0) {
            mTv_notification.setText(bean.getContent());
            String fontColor = bean.getFontColor();
            mTv_notification.setTextColor(Color.parseColor(fontColor));
            float textSize = Float.parseFloat(bean.getFontSize());
            mTv_notification.setTextSize(textSize);
            mTv_notification.setVisibility(View.VISIBLE);

            mMarqueeView.setVisibility(View.GONE);
        } else {
            mMarqueeView.setTextSpeed(marqueeSpeed);
            mMarqueeView.setText(bean.getContent());
            String fontColor = bean.getFontColor();
            mMarqueeView.setTextColor(Color.parseColor(fontColor));
            float textSize = Float.parseFloat(bean.getFontSize());
            int devicesSize = DensityUtil.dip2px(mActivity, textSize);
            mMarqueeView.setTextSize(devicesSize);
            mTv_notification.setVisibility(View.GONE);

            mMarqueeView.setVisibility(View.VISIBLE);
        }

        PicassoHelp.initDefaultImage(bean.getIcon(), iv_marquee);
        // Users may close the marquee only when userEnableStatus is "1".
        if ("1".equals(bean.getUserEnableStatus())) {
            mIvMarqueeClose.setVisibility(View.VISIBLE);

        } else {
            mIvMarqueeClose.setVisibility(View.GONE);

        }
        mRlMarquee.setVisibility(View.VISIBLE);
        setPlayDuration(bean);


    }

    /**
     * The choice is persisted under "only_teacher" before the list filter is applied.
     */
    public void onlyTc(boolean isOnly) {
        SPUtils.saveConfigBoolean("only_teacher", isOnly);
        isOnlyTeacher = isOnly;
        String eventKeyNew = "";
        if (!isOnlyTeacher) {
            //关
            eventKeyNew = AppThirdCountEnum.T10071.getValue();
            String name = "只看老师";
            String customInfo = null;
            String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(eventKeyNew, name, customInfo, getContext());
            DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo, true);
            MyToast.show(getContext(), "关闭只看老师信息的功能!");
            if (messageListPanel != null) {
                messageListPanel.setIsOnly(true);
            }
        } else {
            CountUtils.addAppCount(getContext(), AppCountEnum.C10050, "type", "开");

            MyToast.show(getContext(), "开启只看老师信息的功能!");
            if (messageListPanel != null) {
                messageListPanel.setIsOnly(false);
            }
            Map<String, Object> properties = new HashMap<>();
            properties.put(EventParameter.COURSE_ID, interRoom!=null? interRoom.getCourseId():"");
            if (mActivity!= null) {
                TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0026", properties, true);
            }
        }
    }

    /**
     * The message area gets the screen height minus the top, input and gap dimensions. If these
     * resolve to 606, 150 and 60 px on a 1920 px screen, the area is 1104 px high.
     */
    public void setMessageLayoutHeight() {
        int topHeight = (int) getResources().getDimension(R.dimen.dp202);
        int inputHeight = (int) getResources().getDimension(R.dimen.dp50);
        int gapHeight = (int) getResources().getDimension(R.dimen.dp20);
        int screenHeight = DensityUtil.getScreenHeight(mActivity);
        LogUtil.d(TAG, "###  topHight =" + topHeight + "  screenHight =" + screenHeight);
        if (bottomToolLayout != null && bottomToolLayout.getLayoutParams() != null) {
            bottomToolLayout.getLayoutParams().height = screenHeight - topHeight - inputHeight - gapHeight;
        }
    }

    /**
     * Returns until the views are bound. The marquee is shown only in portrait and only if one is
     * playing. In landscape the left gaps are left to the input panel, which received them in
     * findViews.
     */
    public void setPortraitUi(boolean isPortrait) {
        if (!isAdded() || gapView2 == null) {
            return;
        }
        if (isPortrait && mIsPlayMarquee) {
            mRlMarquee.setVisibility(View.VISIBLE);
        } else {
            mRlMarquee.setVisibility(View.GONE);
        }
        gapView2.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        gapView3.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        gapView4.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        if (isPortrait) {
            gapViewLeft1.setVisibility(View.GONE);
            gapViewLeft2.setVisibility(View.GONE);
            gapViewLeft3.setVisibility(View.GONE);
        }
        mQuikSendView.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        if (hasTiMu) {
            ivQuestion.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        } else {
            ivQuestion.setVisibility(View.GONE);
        }
        if (inPutOutLayout.getLayoutParams() != null && inPutOutLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // Both orientations anchor the input to the left of rl_iv_content. Only the right
            // margin differs, dp9 in portrait and dp180 in landscape.
            if (isPortrait) {
                ((LinearLayout.LayoutParams) inPutOutInnerLayout.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((RelativeLayout.LayoutParams) inPutOutLayout.getLayoutParams()).rightMargin = (int) getResources().getDimension(R.dimen.dp9);
                ((RelativeLayout.LayoutParams) inPutOutLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.rl_iv_content);
            } else {
                int rightMargin = (int) getResources().getDimension(R.dimen.dp180);
                ((RelativeLayout.LayoutParams) inPutOutLayout.getLayoutParams()).rightMargin = rightMargin;
                ((LinearLayout.LayoutParams) inPutOutInnerLayout.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((RelativeLayout.LayoutParams) inPutOutLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.rl_iv_content);
            }
        }
        if (inputPanel != null) {
            inputPanel.setPortraitUi(isPortrait);
        }
    }

    private int mMessageCount;

    private String mCourseLandingPageActionId = "";
    private String mCourseLandingPageActionUrl = "";
    private boolean mIsWen;//是否是提问

    /**
     * ###  获取活动广告信息 活动banner
     */
    private void getFloatAdvertiseInfo() {

        // Course type "5311" is requested as "3", and every other type as "4". mCourseBean must be
        // set.
        String courseType = "5311".equals(mCourseBean.getCourseType()) ? "3" : "4";
        mSchoolActivityPresenter.getFloatAdvertiseInfo("1", courseType, mCourseBean.getCategoryId());
    }

    private SchoolActivityPresenter mSchoolActivityPresenter;
    private SchoolActivityView schoolActivityView = new SchoolActivityView() {
        @Override
        public void getFloatAdvertiseInfoSuccess(final FloatingLayerResponse.DataBean dataBean) {
            // The icon is shown only for status 2 with a non-empty icon. Otherwise the action id
            // and url are cleared, so onResume does not report an exposure.
            if (dataBean == null || 2 != dataBean.getStatus() || TextUtils.isEmpty(dataBean.getActivityIcon())) {
                mIvToH5.setVisibility(View.GONE);
                mCourseLandingPageActionId = "";
                mCourseLandingPageActionUrl = "";
                return;
            }

            try {
                // Loading through the application context ties the request to the app instead of
                // this fragment. No disk cache is used, so the icon is fetched fresh each time.
                Glide.with(LiveApplication.getApplication()).asBitmap().load(dataBean.getActivityIcon()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new BitmapImageViewTarget(mIvToH5) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                if (resource == null || mIvToH5 == null) {
                                    return;
                                }
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                int showWidth = mIvToH5.getWidth();
                                ViewGroup.LayoutParams layoutParams = mIvToH5.getLayoutParams();
                                // The icon keeps its aspect ratio at the view's current width. A
                                // 300×150 bitmap in a 600 px wide view gets a height of 300.
                                // Multiplying before dividing keeps integer precision.
                                layoutParams.height = height * showWidth / width;
                                layoutParams.width = showWidth;
                                mIvToH5.setLayoutParams(layoutParams);
                                mIvToH5.setImageBitmap(resource);
                            }
                        });
            } catch (Exception e) {
            }

            mIvToH5.setVisibility(View.VISIBLE);
            mCourseLandingPageActionId = dataBean.getId();
            mCourseLandingPageActionUrl = dataBean.getUrl();
            floatAdvertiseInfoUpload();
            if (!TextUtils.isEmpty(dataBean.getUrl())) {
                mIvToH5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        mActivity.onlyToH5Activity();
                        SPUtils.saveConfigString(LocalDataParameter.APP_BANNERS_CHANNELID, Utils.getChannelid(dataBean.getUrl()));
                        Utils.jumpTypeToActivity(StringUtil.isEmpty(dataBean.getType()) ? "1" : dataBean.getType(),
                                dataBean.getUrl(), getActivity(), 1);
                        try {
                            Map<String, Object> properties = new HashMap<>();


                            // The action id must parse as an int. Otherwise the exception is
                            // caught and the tap is not tracked.
                            properties.put(EventParameter.ACTIONID, Integer.parseInt(dataBean.getId()));
                            properties.put(EventParameter.COURSE_ID, mCourseBean.getCourseId());
                            TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-14-E0028", properties, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }

        @Override
        public void checkMyCouponsSuccess(List<MyCouponInfosResponse.DataBean> list) {

        }

        @Override
        public void getFloatAdvertiseInfoFailed(String errorType, String errorMsg) {
            mIvToH5.setVisibility(View.GONE);

            mCourseLandingPageActionId = "";
            mCourseLandingPageActionUrl = "";
        }

        @Override
        public void checkMyCouponsFailed(String errorType, String errorMsg) {

        }
    };

    private GetZiLiaoPresenter mGetZiLiaoPresenter;

    /**
     * Reports an ad exposure only while an action id is set. A non-numeric id is caught and
     * nothing is sent.
     */
    private void floatAdvertiseInfoUpload() {
        try {
            if (StringUtil.isEmpty(mCourseLandingPageActionId)) {
                return;
            }
            Map<String, Object> mProperties = new HashMap<>();

            mProperties.put(EventParameter.ACTIONID, Integer.parseInt(mCourseLandingPageActionId));
            mProperties.put(EventParameter.COURSE_ID, interRoom==null?"":interRoom.getCourseId());
            TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(EventType.FLOATING, "ChatRoomNewFloatingView", "A-14-E0028", mProperties,
                    true, "", "", mCourseLandingPageActionUrl, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showZiliaoDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ziliao_dialog, null);
        Dialog mDialog = new Dialog(getActivity(), R.style.common_dialog);
        initContenView(view, mDialog);
        mDialog.setContentView(view);
        mDialog.show();
    }

    /**
     * Sets the IM-dialog flag on both the activity and this fragment, so their onPause and
     * onResume skip the panel pause. Missing teacher info is replaced by an empty list. The hidden
     * tool layouts come back in onResume.
     */
    private void startIm() {
        if (interRoom == null) {
            return;
        }
        mActivity.mIsStartImDialog = true;
        mIsStartImDialog = true;
        if (mNimUserInfos == null) {
            mNimUserInfos = new ImRoomTeacherInfo(new ArrayList<>());
        }
        IMDialogActivity.start(mActivity, interRoom.getRoomid(), interRoom.getCourseId(), interRoom.getClassId(), mUnreadNum > 0, mNimUserInfos);
        mIvToH5.setVisibility(View.GONE);
        rightToolLayout.setVisibility(View.GONE);
        bottomToolLayout.setVisibility(View.GONE);
    }

    public void setAnnouncement(String notice, String url) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.updateNotice(notice, url, false);

    }

    /**
     * Shows the teacher's WeChat if it is set, otherwise QQ. Copy puts the displayed text on the
     * clipboard, including its label prefix, then requests the material and closes the dialog.
     */
    private void initContenView(View contentView, final Dialog dialog) {
        final TextView textWx = contentView.findViewById(R.id.tv_dialog_wx);
        TextView copyToWx = contentView.findViewById(R.id.tv_copy_wx);
        ImageView import_from_wx_friend_link = contentView.findViewById(R.id.iv_link_style);
        LinearLayout llLinkStyle = contentView.findViewById(R.id.ll_link_style);

        if (!TextUtils.isEmpty(interRoom.getWeChat())) {
            textWx.setText("微信账号:" + interRoom.getWeChat());
        } else {
            llLinkStyle.setBackgroundResource(R.drawable.shape_dialog_qq);
            import_from_wx_friend_link.setImageResource(R.mipmap.icon_qq_tag);
            textWx.setText("QQ账号:" + interRoom.getQQ());
            textWx.setTextColor(Color.parseColor("#0098FF"));
        }

        copyToWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(textWx.getText())) {
                    UIUtils.showToast("老师没有设置信息哦!");
                    return;
                }
                ClipboardManager mClipboardManager = (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", textWx.getText());
                mClipboardManager.setPrimaryClip(mClipData);
                UIUtils.showToast("复制成功");
                mGetZiLiaoPresenter.getZiliao(roomId, interRoom.getCourseId(), interRoom.getClassId());
                dialog.dismiss();
            }
        });


    }

    Runnable getWeChatRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLivingAddWechatDialog != null && mLivingAddWechatDialog.isShowing()) {
                mLivingAddWechatDialog.dismiss();
            }

        }
    };

    Runnable getRunnable = new Runnable() {
        @Override
        public void run() {
            mParcent_view.setVisibility(View.GONE);
        }
    };

    /**
     * The list dialog is created empty. It is shown only with a non-empty roomId, and its data
     * arrives later through getLivingQuanSuccess.
     */
    public void showQuanListDialog() {
        if (mActivity.isFinishing()) {
            return;
        }
        mLivingQuanListDialog = new LivingQuanListDialog(getActivity(), new LivingTiMiItemBean(), isFullScreen(), roomId, mCourseBean.getCourseId());
        mLivingQuanListDialog.setOnItemQuanClickListener(new LivingQuanListDialog.OnItemQuanClickListener() {
            @Override
            public void onItemCourseClick(String couponId, String courseId) {
                mLivingQuanPresenter.courseReceiveCoupon(roomId, couponId, courseId, "list", mCourseBean.getCourseId());
            }
        });
        if (!TextUtils.isEmpty(roomId)) {
            mLivingQuanPresenter.getCourseGoodsList(roomId);
            mLivingQuanListDialog.show();
            if (isAdded() && inputPanel != null) {
                inputPanel.hideInput();
            }
        }
    }

    /**
     * The announcement is added to the local list only and is not sent to the room. It returns
     * when both notice and url are empty.
     */
    public void sendLocalNotice(String notice, String url) {
        if (TextUtils.isEmpty(notice) && TextUtils.isEmpty(url)) {
            return;
        }

        LogUtil.d(TAG, "### sendLocalNotice notice =" + notice);
        ChatRoomMessage chatRoomCustomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(container.account, new AnnouncementOnlyForLocalAttachment(notice, url, 0));

        messageListPanel.onMsgSend(chatRoomCustomMessage);
    }

    /**
     * Remembers that questions exist. The button is shown now only in portrait; setPortraitUi
     * handles later rotations.
     */
    public void showTiMuBt() {
        hasTiMu = true;
        if (isAdded() && mActivity.mIsCurPortrait) {
            ivQuestion.setVisibility(View.VISIBLE);
        }
        if (inputPanel != null) {
            inputPanel.setHasTiMu(hasTiMu);
        }

    }

    private List<ManagersBean> mManagers;
    private IsMvpPresenter mIsMvpPresenter;
    private AskAnsWerBean mAskAnsWerBean;
    private LivingMvpDialog mMLivingQuanDialog;
    private LivingAddWechatDialog mLivingAddWechatDialog;
    private LivingQuanDialog mLivingQuanDialog;
    private LivingQuanListDialog mLivingQuanListDialog;
    private MarqueeViewHelp mMarqueeViewHelp;
    private LivingQuanPresenter mLivingQuanPresenter;
    private Runnable mRunnableMarquee;

    /**
     * Either bean may be null. The coupon entry goes to the marquee, and the notice entry goes
     * into the chat list as a local message.
     */
    @Override
    public void getLivingMarqueeSuccess(MarqueeViewItemBean.ListBean quanBean, MarqueeViewItemBean.ListBean noticBean) {
        if (quanBean != null) {
            showMarquee(quanBean);
        }

        if (noticBean != null) {
            //传递文本展示
            showNotification(noticBean);
        }

    }

    /**
     * 将滚动的通知，展示聊天中
     *
     * @param listBean
     */
    private void showNotification(MarqueeViewItemBean.ListBean listBean) {
        // fontColor must be a string Color.parseColor accepts. The message stays local and is
        // never sent.
        String fontColor = listBean.getFontColor();
        int color = Color.parseColor(fontColor);
        ChatRoomMessage chatRoomCustomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(container.account, new AnnouncementOnlyForLocalAttachment(listBean.getContent(), "", color));

        messageListPanel.onMsgSend(chatRoomCustomMessage);
    }

    /**
     * Runs once, 10 minutes after view creation. The promise prompt appears only if the user has
     * sent nothing yet and is in portrait, and it hides after 3 s. The share icon changes unless
     * sharing was already opened.
     */
    private Runnable showPromiseLayout = new Runnable() {
        @Override
        public void run() {
            if (!isAdded() || mActivity == null || mActivity.isFinishing()) {
                return;
            }
            if (mNeedShowPromise && mActivity.mIsCurPortrait) {
                mPromiseSendLayout.setVisibility(View.VISIBLE);
                mHandler.postDelayed(dissPromiseLayout, 3000);

            }

            if (mNeedChangeShareIcon) {
                ivShare.setImageResource(R.mipmap.icon_wechat);
                ivShare.setPadding(0, 0, 0, 0);
            }

        }
    };
    private Runnable dissPromiseLayout = new Runnable() {
        @Override
        public void run() {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            mPromiseSendLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the teacher banner 3 s after the last teacher message.
     */
    private Runnable disMissTeacherLayout = new Runnable() {
        @Override
        public void run() {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            mTeacherMsgLayout.setVisibility(View.GONE);
        }
    };
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + getString(R.string.share_success), Toast.LENGTH_SHORT).show();
            String eventKey = AppThirdCountEnum.T10049.getValue();
            String name = "分享成功事件";
            String customInfo = null;
            String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(eventKey, name, customInfo, getContext());
            DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo, true);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), platform + getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * showTime is in seconds. 0 or less leaves the dialog until the user acts. The dismiss
     * runnable is not removed when another question arrives, so it closes whichever dialog is
     * current when it fires.
     */
    private void initMvpDialog() {
        mMLivingQuanDialog = new LivingMvpDialog(mActivity, mAskAnsWerBean, isFullScreen());
        mMLivingQuanDialog.setOnPositiveListener(this);
        mMLivingQuanDialog.show();
        Map<String, Object> properties = new HashMap<>();
        properties.put("userId", SPUtils.getString("uid"));
        properties.put("roomId", roomId);
        TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "ChatRoomNewActivity", "A-10014-V0001", properties, true, "课堂互动弹窗页面曝光");
        if (mAskAnsWerBean.getShowTime() <= 0) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMLivingQuanDialog.dismiss();
            }
        }, mAskAnsWerBean.getShowTime() * 1000);
    }

    public void onLeave() {
        // 离开直播间
        if (inputPanel != null) {
            inputPanel.collapse(false);
        }

    }

    LivingQuanInfoiView mLivingQuanInfoiView = new LivingQuanInfoiView() {
        @Override
        public void getLivingQuanSuccess(LivingQuanItemBean livingTiMiItemBean) {
            // The coupon tag and the input panel's coupon flag follow whether the list is
            // non-empty.
            mIsShowQuan = livingTiMiItemBean.getList().size() > 0;
            inputPanel.setShowQuan(mIsShowQuan);
            if (mIsShowQuan) {
                mTvQuanTag.setVisibility(View.VISIBLE);
            } else {
                mTvQuanTag.setVisibility(View.GONE);
            }
            if (mLivingQuanListDialog != null) {
                mLivingQuanListDialog.setData(livingTiMiItemBean.getList());
            }
        }

        @Override
        public void getLivingQuanFailed(String errType, String errMsg) {
            mIsShowQuan = false;
            mTvQuanTag.setVisibility(View.GONE);
            if (mLivingQuanListDialog != null) {
                try {
                    // The error type is passed to the dialog as its absolute value. A non-numeric
                    // type is caught and the dialog is left unchanged.
                    int type = Math.abs(Integer.parseInt(errType));
                    LogUtil.d(TAG, "#### errorType =" + type);
                    mLivingQuanListDialog.setError(type);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void getLivingIngQuanSuccess(LivingTiMiItemBean livingTiMiItemBean) {

        }

        @Override
        public void getLivingIngQuanFail(String errType, String errMsg) {

        }

        // type is the source tag given to courseReceiveCoupon ("chatroom", "item", "list") or
        // "L102". The first branch that matches wins. A "chatroom" claim always continues to the
        // course page.
        @Override
        public void submitQuanrSuccess(final String courseId, String type) {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            if ("chatroom".equals(type)) {
                if (!TextUtils.isEmpty(courseId)) {
                    CourseInfoActivity.startFormLiving(getActivity(), courseId, "1", roomId, mCourseBean.getCourseId());
                }
                return;
            }
            if ("item".equals(type) && mLivingQuanDialog != null && mLivingQuanDialog.isShowing()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLivingQuanDialog.getLiveQuan("");
                    }
                });
                return;
            }
            if ("L102".equals(type) && mLivingQuanDialog != null && mLivingQuanDialog.isShowing()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLivingQuanDialog.getLiveQuan("L102");
                    }
                });
                return;
            }
            if ("L102".equals(type) && mLivingQuanListDialog != null && mLivingQuanListDialog.isShowing()) {
                mLivingQuanPresenter.getCourseGoodsList(roomId);
                if (!TextUtils.isEmpty(courseId)) {
                    CourseInfoActivity.startFormLiving(getActivity(), courseId, "1", roomId, mCourseBean.getCourseId());
                }
                return;
            }
            if ("list".equals(type) && mLivingQuanListDialog != null && mLivingQuanListDialog.isShowing()) {
                mLivingQuanPresenter.getCourseGoodsList(roomId);
                if (!TextUtils.isEmpty(courseId)) {
                    CourseInfoActivity.startFormLiving(getActivity(), courseId, "1", roomId, mCourseBean.getCourseId());
                }
            }

        }
    };

    Runnable getGetRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLivingQuanDialog != null && mLivingQuanDialog.isShowing()) {
                mLivingQuanDialog.dismiss();
            }

        }
    };
}
