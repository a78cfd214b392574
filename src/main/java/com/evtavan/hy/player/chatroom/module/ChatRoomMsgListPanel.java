/*
 * Builds the message list of a live classroom's chat room. Incoming chat-room messages are
 * filtered by session, classroom flag, @-mentions and attachment type. Each one is then either
 * turned into a sticky EventBus event for the rest of the screen or placed in the pending queue
 * allChatRoomMessages. A Timer fires every 200 ms, switches to the UI thread and moves batches
 * from that queue into items, a list capped at 120 that backs the RecyclerView adapter; messages
 * from the push teacher, managers and teachers are also copied into teacherItems, which setIsOnly
 * can swap in as the adapter's data. While the reader is scrolled away from the bottom of a full
 * list, the timer leaves the queue alone and posts unread counts instead, and MessageLoader pulls
 * older history on demand.
 */
package com.evtavan.hy.player.chatroom.module;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.im.element.AllowAttachment;
import com.evtavan.hy.im.element.AnnouncementAttachment;
import com.evtavan.hy.im.element.ChatSendOneAttachment;
import com.evtavan.hy.im.element.ChatTextAttachment;
import com.evtavan.hy.im.element.DeleteAttachment;
import com.evtavan.hy.im.element.FlowerAttachment;
import com.evtavan.hy.im.element.KickOutAttachment;
import com.evtavan.hy.im.element.MyCustomAttachment;
import com.evtavan.hy.im.element.QueryAttachment;
import com.evtavan.hy.im.element.RaiseHandAttachment;
import com.evtavan.hy.im.element.RecallAttachment;
import com.evtavan.hy.im.element.RefreshLivingRoomAttachment;
import com.evtavan.hy.im.element.SendPictureAttachment;
import com.evtavan.hy.im.element.StartClassAttachment;
import com.evtavan.hy.im.element.SuccessAttachment;
import com.evtavan.hy.im.element.TeaToStuAttachment;
import com.evtavan.hy.im.element.ZiLiaoAttachment;
import com.evtavan.hy.im.element.attachbean.AnswerQuestionsAttachment;
import com.evtavan.hy.im.element.attachbean.AskQuestionsAttachment;
import com.evtavan.hy.im.element.attachbean.ChangeRoleAttachment;
import com.evtavan.hy.im.element.attachbean.ChangeSizeAttachment;
import com.evtavan.hy.im.element.attachbean.EndQuestionsAttachment;
import com.evtavan.hy.im.element.attachbean.InviteAttachBean;
import com.evtavan.hy.im.element.attachbean.QuanCourseAttachment;
import com.evtavan.hy.player.chatroom.adapter.ChatRoomMsgAdapter;
import com.evtavan.hy.player.chatroom.helper.ChatRoomNotificationHelper;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.AskAnswerAttachment;
import com.netease.nim.uikit.business.session.viewholder.CouponAttachment;
import com.netease.nim.uikit.business.session.viewholder.CourseAttachment;
import com.netease.nim.uikit.business.session.viewholder.GetTzaiAttachment;
import com.netease.nim.uikit.business.session.viewholder.NewCustomAttachment;
import com.netease.nim.uikit.business.session.viewholder.StuAnswerAttachment;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.loadmore.MsgListFetchLoadMoreView;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTempMuteAddAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTempMuteRemoveAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.renlerio.common.domain.ManagersBean;
import com.renlerio.common.domain.RecallInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息收发模块
 */
public class ChatRoomMsgListPanel {
    /**
     * Upper bound on items: saveMessage drops the oldest entry once this many are held, and the
     * timer task treats a list of this size as full when deciding whether to drain the queue.
     */
    private static final int MESSAGE_CAPACITY = 120;
    /**
     * Supplies the host activity, the input proxy, the session type and the chat-room account;
     * reload can replace it.
     */
    private Container container;
    private View rootView;
    private RecyclerView messageListView;
    /**
     * Displayed messages, oldest first; the adapter's default data, trimmed to MESSAGE_CAPACITY by
     * saveMessage.
     */
    private LinkedList<ChatRoomMessage> items;
    /**
     * Messages from the push teacher, managers and teachers, shown instead of items after
     * setIsOnly(false); saveMessage does not trim this list.
     */
    private LinkedList<ChatRoomMessage> teacherItems;
    private ChatRoomMsgAdapter adapter;
    /**
     * Pending queue filled by the incoming-message filters and drained in batches by the timer
     * task; onIncomingMessage drops its 20 oldest entries whenever it holds more than 1000.
     */
    private ArrayList<ChatRoomMessage> allChatRoomMessages;
    /**
     * Timer that drives task; onDestroy cancels it and clears the field.
     */
    private Timer paramTimer;
    /**
     * Filter settings from setInfo; filterMessage and isWhiteSend read it without a null check, so
     * setInfo must come before any text message arrives.
     */
    private RecallInfo info;
    /**
     * Main-looper handler for delayed scrolls; onBackPressed removes all of its pending callbacks.
     */
    private Handler uiHandler;
    /**
     * Set by setVip; picks which text-filter rule filterMessage applies.
     */
    private boolean isVip;
    /**
     * Account whose messages saveMessage copies into teacherItems; null or empty disables this
     * match.
     */
    private String pushTeacherId;
    /**
     * Managers from setInterRoom; addMessages and isWhiteSend iterate this list without a null
     * check, while saveMessage skips it when null.
     */
    private List<ManagersBean> managersBeans;
    /**
     * Compared with the notification text in filterMessage: an exact match posts CHATMUTE "7", and
     * any other text containing the blacklist phrase posts "9".
     */
    private static final String GOBLACK = "你被老师拉入黑名单";
    private static final String ALLGOBLACK = "被老师拉入黑名单";
    private static final String BANNED = "你被老师禁言";
    private static final String ALLBANNED = "解除全体禁言";
    private static final String REMOVE = "你被老师解除禁言";
    private static final String ALLREMOVE = "全体禁言，老师可发言";
    /**
     * Exact notification text that makes filterMessage post CHATMUTE "8".
     */
    private static final String MEMBERKICKED = "你被踢出教室";
    private static final String MYINTERROOM = "欢迎你";
    private static final String INTERROOM = "欢迎";
    private static final String OUTROOM = "离开了教室";
    /**
     * Latest message that mentioned the current account; toAtaMsg scrolls to it and, like
     * toDeleteMsg, clears it.
     */
    private ChatRoomMessage ataMessage;
    /**
     * Number of entries naming the current account in the mention list that searchAta examined
     * last.
     */
    private int ataCount = 0;
    /**
     * True shows items, false shows teacherItems; saveMessage reapplies false after each insert so
     * that the adapter picks up the new message.
     */
    private boolean mIsOlnyShow = true;
    /**
     * Room info from setInterRoom; addMessages and isWhiteSend read its teacher list without a
     * null check.
     */
    private LiveRoomInfo mLiveRoomInfo;
    /**
     * Kept as a field so that doScrollToBottom can call scrollToPositionWithOffset on it directly.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Stores both collaborators and calls init, which starts the timer, builds the list, creates
     * the handler and registers the SDK observers; rootView must contain R.id.messageListView.
     */
    public ChatRoomMsgListPanel(Container container, View rootView) {
        this.container = container;
        this.rootView = rootView;
        init();
    }

    /***************************** app life cycle *******************************/

    public void reload(Container container) {
        // Swaps in the new container and clears the adapter's data; the timer, the observers,
        // teacherItems and allChatRoomMessages are left as they are.
        this.container = container;
        if (this.adapter != null) {
            adapter.clearData();
        }
    }

    public void onPause() {

    }

    /**
     * Reapplies the stored earpiece preference to the audio player on each resume.
     */
    public void onResume() {
        // 恢复语音模式

        setEarPhoneMode(UserPreferences.isEarPhoneModeEnable());

    }

    public boolean onBackPressed() {
        // Drops delayed scrolls still pending on the handler before voice playback is stopped.
        uiHandler.removeCallbacksAndMessages(null);
        MessageAudioControl.getInstance(container.activity).stopAudio(); // 停止语音播放

        // Returning false leaves the back press unconsumed, so the caller goes on with its own
        // handling.
        return false;
    }

    /**
     * Stops the batching timer and unregisters both SDK observers; Timer.cancel lets a run already
     * in progress finish, so a runnable it has already posted to the UI thread can still execute.
     */
    public void onDestroy() {
        if (paramTimer != null) {
            paramTimer.cancel();
            paramTimer = null;
        }
        registerObservers(false);
    }

    /******************************
     * View初始化
     **********************************/

    private void init() {
        // Order matters here: the queue must exist before the timer starts. The timer's first run,
        // 200 ms later, reads items and adapter, which initListView creates next. uiHandler only
        // exists after initListView returns, so nothing during list setup may call scrollToBottom.
        allChatRoomMessages = new ArrayList<>(16);
        initSend();
        initListView();
        uiHandler = new Handler(UIUtils.getContext().getMainLooper());
        registerObservers(true);
    }

    private void initListView() {
        messageListView = (RecyclerView) rootView.findViewById(R.id.messageListView);

        linearLayoutManager = new LinearLayoutManager(container.activity);

        messageListView.setLayoutManager(linearLayoutManager);

        // Asks parent views not to intercept touch events, so that drags stay with the list.
        messageListView.requestDisallowInterceptTouchEvent(true);

        // While the list moves, the input panel is collapsed; when it comes to rest at the bottom,
        // an unread count of "0" is posted so that listeners can reset their count.
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    container.proxy.shouldCollapseInputPanel();
                } else {
                    boolean needScrollToBottom = isLastMessageVisible();
                    LogUtil.d("#### onScrollStateChanged needScrollToBottom =" + needScrollToBottom);
                    if (needScrollToBottom) {
                        EventBus.getDefault().postSticky(new MessageEvent("0", EventConstant.LIVING_ROOM_NOT_READ_MESSAGE_COUNT));
                    }
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Turns off the over-scroll effect at the list edges.
            messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        items = new LinkedList<>();
        teacherItems = new LinkedList<>();

        // The adapter is given items itself, so saveMessage's changes to it appear after the next
        // notifyDataSetChanged; setIsOnly can later swap in teacherItems.
        adapter = new ChatRoomMsgAdapter(messageListView, items);
        adapter.closeLoadAnimation();
        adapter.setFetchMoreView(new MsgListFetchLoadMoreView());
        adapter.setLoadMoreView(new MsgListFetchLoadMoreView());
        adapter.setEventListener(new MsgItemEventListener());
        // One loader serves both callbacks, but only fetch-more (older history) does any work; its
        // constructor already sends the first history pull.
        MessageLoader loader = new MessageLoader();
        adapter.setOnFetchMoreListener(loader);
        adapter.setOnLoadMoreListener(loader);
        messageListView.setAdapter(adapter);
    }

    public void scrollToBottom() {
        // Scrolls after a 200 ms delay on the main looper; onBackPressed cancels a scroll that is
        // still pending.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doScrollToBottom();
            }
        }, 200);
    }

    private void setEarPhoneMode(boolean earPhoneMode) {
        // Persists the preference and then applies it to the shared audio player.
        UserPreferences.setEarPhoneModeEnable(earPhoneMode);

        MessageAudioControl.getInstance(container.activity).setEarPhoneModeEnable(earPhoneMode);
    }

    /***************************
     * 发送消息
     **********************************/

    public void onMsgSend(ChatRoomMessage message) {
        // Used for locally sent messages: they are stored directly, skipping the pending queue and
        // every filter, then the view scrolls and refreshes.
        saveMessage(message);
        doScrollToBottom();
        adapter.notifyDataSetChanged();
    }

    // 本地消息发送成功或接收时，更新已读回执显示
    private boolean receiveReceiptCheck(IMMessage message) {
        // True only for an outgoing P2P message, other than a tip or notification, that the peer
        // has read.
        return message != null && message.getSessionType() == SessionTypeEnum.P2P &&
                message.getDirect() == MsgDirectionEnum.Out &&
                message.getMsgType() != MsgTypeEnum.tip &&
                message.getMsgType() != MsgTypeEnum.notification &&
                message.isRemoteRead();
    }

    public void updateReceipt(List<IMMessage> messages) {
        // 从最后一条消息查起，找到第一个有已读标识的消息，更新adapter，结束
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage message = messages.get(i);
            if (receiveReceiptCheck(message)) {
                adapter.setUuid(messages.get(i).getUuid());
                break;
            }
        }
    }

    /*************************** 接收消息 **********************************/

    private void addMessages(ChatRoomMessage message) {
        // Fast path: a manager's or teacher's message is stored and shown at once if the reader is
        // at the bottom; otherwise, and for everyone else, it joins the pending queue. Requires
        // setInterRoom to have run, because both lists are iterated without checks.
        for (ManagersBean managersBean : managersBeans) {
            if (managersBean.getAccid().equals(message.getFromAccount())) {
                if (isLastMessageVisible()) {
                    saveMessage(message);
                    adapter.notifyDataSetChanged();
                    doScrollToBottom();
                    return;
                }
            }
        }
        // A manager's message that arrives while the reader is scrolled up falls through this loop
        // too and ends in the queue.
        for (ManagersBean teacher : mLiveRoomInfo.getTeachers()) {
            if (teacher.getAccid().equals(message.getFromAccount())) {
                if (isLastMessageVisible()) {
                    saveMessage(message);
                    adapter.notifyDataSetChanged();
                    doScrollToBottom();
                    return;
                }
            }
        }
        allChatRoomMessages.add(message);
    }

    private void doScrollToBottom() {
        // Jumps without animation to the adapter's bottom data position with zero offset.
        linearLayoutManager.scrollToPositionWithOffset(adapter.getBottomDataPosition(), 0);
    }

    /**
     * Deletes the message from local history, recomputes the read receipt from items minus this
     * message, then lets the adapter remove the row; isRelocateTime is passed through unchanged.
     */
    private void deleteItem(IMMessage message, boolean isRelocateTime) {
        // 1. 删除消息记录
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);

        // 2. 删除内存
        List<IMMessage> messages = new ArrayList<>();
        // The filtered copy is only used for the receipt scan; items itself is not modified here.
        for (IMMessage m : items) {
            if (m.getUuid().equals(message.getUuid())) {
                continue;
            }
            messages.add(m);
        }

        updateReceipt(messages);

        // 3. 刷新界面
        adapter.deleteItem(message, isRelocateTime);
    }

    /******************************
     * 其他
     **********************************/

    public synchronized void clearMessages() {
        // Synchronized like saveMessage, so a clear cannot interleave with a save on the same
        // panel; empties the queue and both display lists.
        allChatRoomMessages.clear();
        items.clear();
        teacherItems.clear();

        adapter.notifyDataSetChanged();
    }

    public boolean isMyMessage(ChatRoomMessage message) {
        // Accepts a message only when its session type and session id match the container;
        // everything that calls this ignores messages of other sessions.
        return message.getSessionType() == container.sessionType
                && message.getSessionId() != null
                && message.getSessionId().equals(container.account);
    }

    public void onIncomingMessage(List<ChatRoomMessage> messages) {
        // Each message goes through the filters in order, and the first one that claims it ends
        // its processing: wrong session, another classroom, an @-mention, a type known to
        // filterMessage, and finally searchAttachment. Nothing is drawn here; display happens in
        // addMessages or in the timer task.
        if (messageListView.getVisibility() != View.VISIBLE) {
            messageListView.setVisibility(View.VISIBLE);
        }
        // Bounds the queue while it is not being drained: above 1000 entries the oldest 20 are
        // removed, for example 1001 becomes 981 before this batch is added.
        if (allChatRoomMessages.size() > 1000) {
            allChatRoomMessages.subList(0, 20).clear();
        }
        ArrayList<ChatRoomMessage> needSave = new ArrayList<>(messages.size());
        for (ChatRoomMessage message : messages) {
            if (!isMyMessage(message)) {
                continue;
            }

            // 通知消息不做教室过滤
            if (!(message.getAttachment() != null && message.getAttachment() instanceof NotificationAttachment)) {
                //是否有本群教室
                if (deleteOtherRoomMsg(message)) {
                    continue;
                }

                //附件是否有本群教室
                if (deleteOtherRoomFromAttach(message)) {
                    continue;
                }
            }

            //是否@我的消息
            if (searchAta(message)) {
                continue;
            }

            //是否需要增加到list
            if (filterMessage(needSave, message)) {
                continue;
            }

            //会话窗口的定制消息，如果附件是该类型的消息，在这个自定义逻辑
            searchAttachment(needSave, message);
        }
    }

    /**
     * 消息扩展字段中的教室标识与当前教室不同时返回true
     *
     * @param message
     */
    private boolean deleteOtherRoomMsg(ChatRoomMessage message) {
        // Returns false when no classroom is set or the message carries no flag. A flag of any
        // type is compared by its String.valueOf form, so an Integer 42 matches a classId of "42".
        if (TextUtils.isEmpty(classId)) {
            return false;
        }
        if (message != null && message.getRemoteExtension() != null) {
            if (message.getRemoteExtension().get("classRoomFlag") != null) {
                String fromRoomId = String.valueOf(message.getRemoteExtension().get("classRoomFlag"));
                if (!classId.equals(fromRoomId)) {
                    LogUtil.d("##### deleteOtherRoomMsg  classId =" + classId + "  fromRoomId = " + fromRoomId);
                    return true;
                }
            }
        }

        return false;
    }

    private boolean deleteOtherRoomFromAttach(ChatRoomMessage message) {
        // Reads the flag from the two custom attachment types that carry one, and drops the
        // message only when both the flag and classId are non-empty and differ.
        if (message.getAttachment() != null) {

            MsgAttachment attachment = message.getAttachment();
            String classIdFrom = null;
            if (attachment instanceof MyCustomAttachment) {
                classIdFrom = ((MyCustomAttachment) attachment).classRoomFlag;
            } else if (attachment instanceof GetTzaiAttachment) {
                classIdFrom = ((GetTzaiAttachment) attachment).getClassRoomFlag();
            }
            if (!TextUtils.isEmpty(classIdFrom) && !TextUtils.isEmpty(classId) && !classIdFrom.equals(classId)) {
                LogUtil.d("##### deleteOtherRoomFromAttach  classId =" + classId + "  classIdFrom = " + classIdFrom + "   attachment =" + attachment);

                return true;
            }
        }
        return false;
    }

    /**
     * 过滤掉普通消息，保留可以展示到界面的type
     *
     * @param needSave
     * @param message
     * @return
     */
    private boolean filterMessage(List<ChatRoomMessage> needSave, ChatRoomMessage message) {
        // Returns true for each chat-room message whose attachment or type it recognises, even
        // when it then drops the message; false hands the message on to searchAttachment. Text
        // attachments are shown only while the global filter is on. VIP users with the VIP filter
        // off skip the length check through addMessages; everyone else goes through isWhiteSend.
        if (SessionTypeEnum.ChatRoom.equals(message.getSessionType())) {
            //如果是文字消息，按照这个规则展示。暂定
            if (message.getAttachment() instanceof ChatTextAttachment) {

                // 只有开启了过滤才展示文字消息
                if (info.isOpenGlobalFilter()) {

                    //判定vip过滤
                    if (isVip) {

                        //如果开启了vip，按照vip的规则，否则全局一刀切
                        if (info.isOpenVipFilter()) {
                            isWhiteSend(needSave, message);
                        } else {
                            addMessages(message);
                        }
                    } else {
                        isWhiteSend(needSave, message);
                    }
                }

                return true;
            } else if (
                    (message.getAttachment() instanceof FlowerAttachment)
                            || (message.getAttachment() instanceof ChatSendOneAttachment) ||
                            (message.getAttachment() instanceof GetTzaiAttachment)
                            || message.getAttachment() instanceof ImageAttachment
                            || MsgTypeEnum.text.equals(message.getMsgType())) {

                // These attachment types, and plain text messages, skip the text filter and go
                // straight to addMessages.
                addMessages(message);
                return true;
            } else if (message.getAttachment() instanceof ZiLiaoAttachment) {
                // ZiLiaoAttachment messages from other accounts are queued; those sent by the
                // current account are dropped.
                String fromAccount = ((ZiLiaoAttachment) message.getAttachment()).getAccid();
                //过滤自己的资料
                if (!SPUtils.getAccount().equals(fromAccount)) {
                    allChatRoomMessages.add(message);
                }

                return true;
            } else if (
                    (message.getAttachment() instanceof ChatRoomNotificationAttachment)
            ) {
                // The notification text only matters to the last two branches; the earlier ones
                // test the attachment class or the NotificationType. Each branch posts a CHATMUTE
                // code: "1" for a temp mute of this account, "2" for its removal, "4" room muted,
                // "3" room unmuted, "5" member in, "6" member out, "7" or "9" blacklist, "8"
                // kicked.
                String content = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) message.getAttachment());
                NotificationType notificationType = ((ChatRoomNotificationAttachment) message.getAttachment()).getType();

                if (notificationType != null) {
                    // Temp-mute changes are kept only when the current account is among the
                    // targets; any others are dropped without an event.
                    if (message.getAttachment() instanceof ChatRoomTempMuteAddAttachment) {

                        List<String> ll = ((ChatRoomTempMuteAddAttachment) message.getAttachment()).getTargets();
                        if (ll != null && ll.contains(SPUtils.getAccount())) {
                            allChatRoomMessages.add(message);
                            EventBus.getDefault().postSticky(new MessageEvent("1", EventConstant.CHATMUTE));
                        }
                    } else if (message.getAttachment() instanceof ChatRoomTempMuteRemoveAttachment) {
                        List<String> ll = ((ChatRoomTempMuteRemoveAttachment) message.getAttachment()).getTargets();
                        if (ll != null && ll.contains(SPUtils.getAccount())) {
                            allChatRoomMessages.add(message);
                            EventBus.getDefault().postSticky(new MessageEvent("2", EventConstant.CHATMUTE));
                        }
                    } else if (notificationType == NotificationType.ChatRoomRoomMuted) {
                        allChatRoomMessages.add(message);
                        EventBus.getDefault().postSticky(new MessageEvent("4", EventConstant.CHATMUTE));
                    } else if (notificationType == NotificationType.ChatRoomRoomDeMuted) {

                        // Before the unmute notice is queued, a queue longer than 60 entries is
                        // cut to its newest 50; for example, 70 entries lose 20 and become 51 once
                        // this message is added.
                        if (allChatRoomMessages.size() > 60) {
                            allChatRoomMessages.subList(0, allChatRoomMessages.size() - 50).clear();
                        }
                        allChatRoomMessages.add(message);
                        EventBus.getDefault().postSticky(new MessageEvent("3", EventConstant.CHATMUTE));
                    } else if (notificationType == NotificationType.ChatRoomMemberIn) {

                        // CHATMUTE "5" is posted when the extension is absent, or when its
                        // classRoomFlag equals classId; an extension without a flag posts nothing.
                        // Only entries with roleType 1 are queued for display. A roleType not
                        // stored as an Integer throws ClassCastException, which the empty catch
                        // absorbs.
                        try {
                            ChatRoomNotificationAttachment notificationAttachment = (ChatRoomNotificationAttachment) message.getAttachment();
                            Map<String, Object> senderExtension = notificationAttachment.getExtension();
                            if (senderExtension != null) {
                                if (senderExtension.get("classRoomFlag") != null) {
                                    String fromRoomId = String.valueOf(senderExtension.get("classRoomFlag"));
                                    if (fromRoomId.equals(classId)) {
                                        EventBus.getDefault().postSticky(new MessageEvent("5", EventConstant.CHATMUTE));
                                        LogUtil.d("#### ChatRoomMemberIn fromRoomId =" + fromRoomId);
                                    }
                                }
                            } else {
                                EventBus.getDefault().postSticky(new MessageEvent("5", EventConstant.CHATMUTE));
                            }
                            if (senderExtension != null && senderExtension.get("roleType") != null) {
                                int roleType = (int) senderExtension.get("roleType");
                                if (roleType == 1) {
                                    allChatRoomMessages.add(message);
                                }
                            }
                        } catch (Exception e) {

                        }
                    } else if (notificationType == NotificationType.ChatRoomMemberExit) {
                        // An exit counts as this room unless the sender extension holds a
                        // non-empty classRoomFlag that differs from classId; exits are never
                        // queued for display.
                        boolean isCurrentRoom = true;

                        if (message.getChatRoomMessageExtension() != null && message.getChatRoomMessageExtension().getSenderExtension() != null) {
                            Map<String, Object> map = message.getChatRoomMessageExtension().getSenderExtension();
                            if (map != null) {
                                if (map.get("classRoomFlag") != null) {
                                    String fromRoomId = String.valueOf(map.get("classRoomFlag"));
                                    if (!TextUtils.isEmpty(fromRoomId)) {
                                        if (!fromRoomId.equals(classId)) {
                                            isCurrentRoom = false;
                                            LogUtil.d("##### ChatRoomMemberExit  not the same room");
                                        }
                                    }
                                }
                            }
                        }

                        if (isCurrentRoom) {
                            EventBus.getDefault().postSticky(new MessageEvent("6", EventConstant.CHATMUTE));
                        }
                    } else if (content.contains("被老师拉入黑名单")) {
                        if (content.equals(GOBLACK)) {
                            EventBus.getDefault().postSticky(new MessageEvent("7", EventConstant.CHATMUTE));
                        } else {
                            EventBus.getDefault().postSticky(new MessageEvent("9", EventConstant.CHATMUTE));
                        }
                    } else if (content.equals(MEMBERKICKED)) {
                        EventBus.getDefault().postSticky(new MessageEvent("8", EventConstant.CHATMUTE));
                    }
                }
                // Every notification attachment is claimed here, including types with no branch,
                // so none of them reaches searchAttachment.
                return true;
            }
        }


        return false;
    }

    /**
     * 文字消息过滤
     * <p>
     * 管理员和老师的消息直接放行，其他人的消息长度不超过限制时才放行。
     *
     * @param message
     */
    private void isWhiteSend(List<ChatRoomMessage> needSave, ChatRoomMessage message) {

        // Messages from managers and teachers are queued whatever their length, and the contains
        // check stops a manager who is also a teacher from being queued twice. Anyone else is
        // queued only when the content length is at most info.getMinMsgLength(); with a limit of
        // 20, a 25-character message is dropped. Any exception, such as from null content, is
        // printed and the message is dropped.
        try {

            boolean isWhite = false;

            ChatTextAttachment attachment = (ChatTextAttachment) message.getAttachment();

            int len = attachment.getContent().length();

            for (ManagersBean managersBean : managersBeans) {
                if (managersBean.getAccid().equals(message.getFromAccount())) {
                    //如果是老师的白名单

                    allChatRoomMessages.add(message);
                    isWhite = true;
                    break;
                }
            }

            for (ManagersBean teacher : mLiveRoomInfo.getTeachers()) {
                if (teacher.getAccid().equals(message.getFromAccount())) {
                    //如果是老师的白名单

                    if (!allChatRoomMessages.contains(message)) {
                        allChatRoomMessages.add(message);
                    }

                    isWhite = true;
                    break;
                }
            }


            if (!isWhite) {
                if (len <= info.getMinMsgLength()) {
                    allChatRoomMessages.add(message);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void searchAttachment(List<ChatRoomMessage> needSave, ChatRoomMessage message) {
        // Handles what filterMessage left: it mostly turns custom attachments into sticky EventBus
        // events, queues a few types for display and ignores the rest. Comparisons with
        // SPUtils.getAccount() restrict most events to the account they target.
        if (message.getAttachment() instanceof NewCustomAttachment) {
            NewCustomAttachment<InviteAttachBean> attachment = (NewCustomAttachment<InviteAttachBean>) message.getAttachment();
            // NewCustomAttachment dispatches on its string msgType; an empty type is ignored, and
            // types with no case do nothing.
            if (attachment == null || TextUtils.isEmpty(attachment.getMsgType())) {
                return;
            }

            String fromAccount = ((NewCustomAttachment) message.getAttachment()).getAccid();
            switch (attachment.getMsgType()) {
                // Cases "200", "202" and "204" fire only when the attachment's accid is the
                // current account.
                case "200":   //开启举手
                    if (SPUtils.getAccount().equals(fromAccount)) {
                        EventBus.getDefault().postSticky(new MessageEvent(fromAccount, EventConstant.QUERY_HAND));
                    }
                    break;
                case "202":   //开启/关闭合流
                    if (SPUtils.getAccount().equals(fromAccount)) {
                        EventBus.getDefault().postSticky(new MessageEvent(fromAccount, EventConstant.MIX_STREAM));
                    }
                    break;
                case "204":
                    if (SPUtils.getAccount().equals(fromAccount)) {
                        EventBus.getDefault().postSticky(new MessageEvent(fromAccount, EventConstant.END_HAND));
                    }
                    break;
                // The pushTeacher field, or "" when there is no body, travels with START_CLASS.
                case "210":     //老师开始上课
                    String pushTeacher = "";
                    if (attachment.getMsg() != null) {
                        pushTeacher = attachment.getMsg().getString("pushTeacher");
                        LogUtil.d("### pushTeahcerId =" + pushTeacher);
                    } else {
                        pushTeacher = "";
                    }
                    EventBus.getDefault().postSticky(new MessageEvent(pushTeacher, EventConstant.START_CLASS));
                    break;
                case "211":     //当前老师离开教室教室
                    // END_CLASS is posted only when outRoom is true; this case reads the body
                    // without a null check.
                    Boolean cl = attachment.getMsg().getBoolean("outRoom");
                    if (cl) {
                        EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.END_CLASS));
                    }

                    break;
                // A recall aimed at someone else replaces the matching row in items with this
                // incoming message, now carrying a RecallAttachment whose text names the sender.
                // The nickname falls back to the original message's nick, then to "". teacherItems
                // is not changed, and a recall aimed at the current account changes nothing here.
                case "108":
                    JSONObject recallInfo = attachment.getMsg();

                    String targetUserId = recallInfo.getString("targetUserId");

                    //如果不是自己消除的listview
                    if (!SPUtils.getAccount().equals(targetUserId)) {
                        String revokeMsgId = recallInfo.getString("revokeMsgId");

                        int count = items.size();

                        for (int i = 0; i < count; i++) {
                            IMMessage imMessage = items.get(i);
                            if (imMessage.getUuid().equals(revokeMsgId)) {
                                String fromNick = attachment.getNickname();

                                if (TextUtils.isEmpty(fromNick)) {
                                    fromNick = imMessage.getFromNick();
                                    if (fromNick == null) {
                                        fromNick = "";
                                    }
                                }

                                String content = String.format("\"%s\" 撤回了一条消息", fromNick);
                                RecallAttachment recallAttachment = new RecallAttachment(content);
                                message.setAttachment(recallAttachment);
                                items.set(i, message);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    break;
                case "103":
                    // "103" and "104" persist the permission in SPUtils and post "0" when it is
                    // allowed, "1" when it is not.
                    Boolean allowRaise = attachment.getMsg().getBoolean("isAllow");
                    SPUtils.setBoolean(LiveApplication.getApplication(), "CANRAISE", allowRaise);

                    String raiseState = allowRaise ? "0" : "1";
                    EventBus.getDefault().postSticky(new MessageEvent(raiseState, EventConstant.CANRAISE));
                    break;
                case "104":
                    Boolean pic = attachment.getMsg().getBoolean("isAllow");
                    SPUtils.setBoolean(LiveApplication.getApplication(), "CANSENDIMAGE", pic);

                    String sendPicState = pic ? "0" : "1";
                    EventBus.getDefault().postSticky(new MessageEvent(sendPicState, EventConstant.CANSENDPIC));
                    break;
                case "206":

                    // "206", "205" and "207" take the student from the inner InviteAttachBean and
                    // act only when that student is the current account.
                    InviteAttachBean inviteAttachBean = attachment.getInnerBean(InviteAttachBean.class);
                    if (inviteAttachBean != null && inviteAttachBean.getStudent() != null) {
                        fromAccount = inviteAttachBean.getStudent().getAccid();

                        if (SPUtils.getAccount().equals(fromAccount)) {
                            EventBus.getDefault().postSticky(new MessageEvent(fromAccount, EventConstant.KICK_OUT));
                        }
                    }


                    break;

                case "205":

                    InviteAttachBean allowHandInvite = attachment.getInnerBean(InviteAttachBean.class);

                    if (allowHandInvite != null && allowHandInvite.getStudent() != null) {
                        String studentAccount = allowHandInvite.getStudent().getAccid();

                        if (SPUtils.getAccount().equals(studentAccount)) {
                            EventBus.getDefault().postSticky(new MessageEvent(studentAccount, EventConstant.ALLOW_HAND));
                        }
                    }
                    break;

                case "207":
                    InviteAttachBean teaToStuInvite = attachment.getInnerBean(InviteAttachBean.class);

                    if (teaToStuInvite != null && teaToStuInvite.getStudent() != null) {
                        fromAccount = teaToStuInvite.getStudent().getAccid();
                        LogUtil.d("", "### getFromNick" + (message.getFromNick()) + "   attachment.getNickname() " + attachment.getNickname()
                                + "   getStudent().getNickname()" + teaToStuInvite.getStudent().getNickname());
                        if (SPUtils.getAccount().equals(fromAccount)) {
                            String nick = TextUtils.isEmpty(attachment.getNickname()) ? message.getFromNick() : attachment.getNickname();
                            // The payload is the sender's account and a nickname joined by "&",
                            // for example "acc1&nick"; the attachment's nickname is preferred over
                            // the sender's nick.
                            EventBus.getDefault().postSticky(new MessageEvent(message.getFromAccount() + "&" + nick, EventConstant.TEATOSTU));
                        }
                    }
                    break;

                case "612":  //加侧边栏微信号
                    // "612", "601" and "603" forward the body as JSON text to their events when it
                    // is present.
                    JSON wechat = attachment.getMsg();
                    if (wechat != null) {
                        EventBus.getDefault().postSticky(new MessageEvent(wechat.toJSONString(),EventConstant.LIVE_ADD_WECHAT));
                    }
                    break;


                case "601":  //优惠券
                    JSON json =  attachment.getMsg();
                    if (json != null) {
                        EventBus.getDefault().postSticky(new MessageEvent(json.toJSONString(), EventConstant.LIVE_SEND_QUAN));
                    }
                    break;
                case "603":
                    JSON course = attachment.getMsg();
                    if (course != null) {
                        EventBus.getDefault().postSticky(new MessageEvent(course.toJSONString(), EventConstant.LIVE_SEND_COURSE));
                    }
                    break;
            }
        } else if (message.getAttachment() instanceof AskAnswerAttachment) {  //批注
            // The annotation body is forwarded as JSON text when present.
            AskAnswerAttachment askAnswerAttachment = (AskAnswerAttachment) message.getAttachment();
            JSON json = askAnswerAttachment.getMsg();
            if (json != null) {
                EventBus.getDefault().postSticky(new MessageEvent(json.toJSONString(), EventConstant.LIVING_ASK_ANSWER));
            }
        } else if (message.getAttachment() instanceof StuAnswerAttachment) {

            StuAnswerAttachment stuAnswerAttachment = (StuAnswerAttachment) message.getAttachment();

            JSON json = stuAnswerAttachment.getMsg();
            // Student answers are queued for display as they are.
            allChatRoomMessages.add(message);
        } else if (message.getAttachment() instanceof CourseAttachment) {
            CourseAttachment courseAttachment = (CourseAttachment) message.getAttachment();
            JSON json = courseAttachment.getMsg();
            if (json != null) {
                EventBus.getDefault().postSticky(new MessageEvent(json.toJSONString(), EventConstant.LIVE_SEND_COURSE));
            }
        } else if (message.getAttachment() instanceof CouponAttachment) {
            CouponAttachment couponAttachment = (CouponAttachment) message.getAttachment();
            JSON json = couponAttachment.getMsg();
            if (json != null) {
                EventBus.getDefault().postSticky(new MessageEvent(json.toJSONString(), EventConstant.LIVE_SEND_QUAN));
            }
        } else if (message.getAttachment() instanceof QueryAttachment) {
            String fromAccount = ((QueryAttachment) message.getAttachment()).getAccid();
            if (SPUtils.getAccount().equals(fromAccount)) {
                EventBus.getDefault().postSticky(new MessageEvent(fromAccount, EventConstant.QUERY_HAND));
            }
        } else if (message.getAttachment() instanceof ChangeRoleAttachment) {
            //判定当前角色改变人，　然后判定是不是我改变了角色，要吧他移除

            String content = ((ChangeRoleAttachment) message.getAttachment()).getMsg();

            LogUtil.d("### ChangeRoleAttachment content =" + ((ChangeRoleAttachment) message.getAttachment()).getContent());
            // Any content containing the current account string, even as part of a longer id,
            // posts CHANGE_ROLE.
            if (!TextUtils.isEmpty(content)) {
                if (content.contains(SPUtils.getAccount())) {
                    EventBus.getDefault().postSticky(new MessageEvent(SPUtils.getAccount(), EventConstant.CHANGE_ROLE));
                }
            }

        } else if (message.getAttachment() instanceof ChangeSizeAttachment) {
            JSON json = ((ChangeSizeAttachment) message.getAttachment()).getMsg();

            // The size-change body is forwarded in its toString form.
            EventBus.getDefault().postSticky(new MessageEvent(json.toString(), EventConstant.LIVE_SIZE_CHANGE));
        } else if (message.getAttachment() instanceof RefreshLivingRoomAttachment) {
            //刷新课程信息
            EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.LIVING_REFRESH));

        } else if (message.getAttachment() instanceof AskQuestionsAttachment) {
            try {
                AskQuestionsAttachment questionsAttachment = (AskQuestionsAttachment) message.getAttachment();
                JSON json = questionsAttachment.getMsg();
                if (json != null) {
                    LogUtil.d("#### AskQuestionsAttachment =" + json.toString());
                    EventBus.getDefault().postSticky(new MessageEvent(json.toJSONString(), EventConstant.LIVING_TEACHER_SEND_TIMU));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.getAttachment() instanceof AnswerQuestionsAttachment) {
            AnswerQuestionsAttachment answerAttachment = (AnswerQuestionsAttachment) message.getAttachment();

            // Answers are queued only when getStudentAnswer() is positive.
            if (answerAttachment != null && answerAttachment.getStudentAnswer() > 0) {
                allChatRoomMessages.add(message);
            }
        } else if (message.getAttachment() instanceof QuanCourseAttachment) {
            allChatRoomMessages.add(message);
        } else if (message.getAttachment() instanceof EndQuestionsAttachment) {

            EndQuestionsAttachment questionsAttachment = (EndQuestionsAttachment) message.getAttachment();

            JSONObject jsonObject = questionsAttachment.getMsg();

            if (jsonObject != null) {
                String questionsId = jsonObject.getString("questionId");

                LogUtil.d("#### EndQuestionsAttachment =" + jsonObject.toString());
                // The whole end-of-question body is forwarded; questionId is only read, not passed
                // separately.
                EventBus.getDefault().postSticky(new MessageEvent(jsonObject.toString(),
                        EventConstant.LIVING_TEACHER_END_TIMU));
            }
        } else if (message.getAttachment() instanceof TeaToStuAttachment) {
            TeaToStuAttachment teaToStuAttachment = (TeaToStuAttachment) message.getAttachment();
            String fromAccount = ((TeaToStuAttachment) message.getAttachment()).getAccid();
            if (SPUtils.getAccount().equals(fromAccount)) {
                // Same "account&nick" payload as case "207", again preferring the attachment's
                // nickname.
                String fromNick = TextUtils.isEmpty(teaToStuAttachment.getNickname()) ? message.getFromNick() : teaToStuAttachment.getNickname();
                EventBus.getDefault().postSticky(new MessageEvent(message.getFromAccount() + "&" + fromNick, EventConstant.TEATOSTU));
            }
        } else if (message.getAttachment() instanceof RecallAttachment) {
            //撤回的消息
        } else if (message.getAttachment() instanceof AllowAttachment) {
            String fromAccount = ((AllowAttachment) message.getAttachment()).getAccid();
            if (SPUtils.getAccount().equals(fromAccount)) {
                EventBus.getDefault().postSticky(new MessageEvent(fromAccount, EventConstant.ALLOW_HAND));
            }
        } else if (message.getAttachment() instanceof SuccessAttachment) {
            String fromAccount = ((SuccessAttachment) message.getAttachment()).getAccid();
            if (SPUtils.getAccount().equals(fromAccount)) {
                EventBus.getDefault().postSticky(new MessageEvent(fromAccount, EventConstant.STARTLIAN_HAND));
            }
        } else if (message.getAttachment() instanceof DeleteAttachment) {
            String fromAccount = ((DeleteAttachment) message.getAttachment()).getAccid();
            if (SPUtils.getAccount().equals(fromAccount)) {
                EventBus.getDefault().postSticky(new MessageEvent(fromAccount, EventConstant.END_HAND));
            }
        } else if (message.getAttachment() instanceof AnnouncementAttachment) {

            //如果是群公告
            String announcementText = ((AnnouncementAttachment) message.getAttachment()).getText();
            String announcementUrl = ((AnnouncementAttachment) message.getAttachment()).getUrl();
            // Text and URL are joined by "_"; a null part shows up as "null" in the string.
            EventBus.getDefault().postSticky(new MessageEvent(announcementText + "_" + announcementUrl, EventConstant.CHANGEANNOUNCEMENT));
        } else if (message.getAttachment() instanceof KickOutAttachment) {
            String fromAccount = ((KickOutAttachment) message.getAttachment()).getAccid();
            if (SPUtils.getAccount().equals(fromAccount)) {
                EventBus.getDefault().postSticky(new MessageEvent(fromAccount, EventConstant.KICK_OUT));
            }
        } else if (message.getAttachment() instanceof RaiseHandAttachment) {

            Boolean isopen = ((RaiseHandAttachment) message.getAttachment()).getAllow();
            // Mirrors case "103": stores the flag and posts "0" when allowed, "1" when not.
            SPUtils.setBoolean(LiveApplication.getApplication(), "CANRAISE", isopen);

            String raiseState = isopen ? "0" : "1";
            EventBus.getDefault().postSticky(new MessageEvent(raiseState, EventConstant.CANRAISE));
        } else if (message.getAttachment() instanceof SendPictureAttachment) {
            Boolean isopen = ((SendPictureAttachment) message.getAttachment()).getAllow();
            // Stores the picture permission but, unlike case "104", posts no event.
            SPUtils.setBoolean(LiveApplication.getApplication(), "CANSENDIMAGE", isopen);
        } else if (message.getAttachment() instanceof StartClassAttachment) {
            //学生上课
            EventBus.getDefault().postSticky(new MessageEvent("", EventConstant.START_CLASS));
        }
    }

    /**
     * 是否@我的消息，是则返回true
     */
    private boolean searchAta(ChatRoomMessage message) {
        //文字消息才需要检查
        if (!MsgTypeEnum.text.equals(message.getMsgType())) {
            // Only text messages are examined; anything else goes on to filterMessage.
            return false;
        }
        // The "AtaMsg" remote-extension entry must be a List of maps holding "id" and "nick".
        // Every entry naming the current account increments ataCount, records the message and
        // passes it to addMessages. Any match posts ATA_MSG as "count nick" and claims the
        // message.
        Map map = message.getRemoteExtension();
        if (map == null) {
            return false;
        }
        if (map.get(ChatRoomMsgListPanel.ATA_EXTENSION_KEY) == null) {
            return false;
        }
        if (!(map.get(ChatRoomMsgListPanel.ATA_EXTENSION_KEY) instanceof List)) {
            return false;
        }
        List ata = (List) map.get(ChatRoomMsgListPanel.ATA_EXTENSION_KEY);
        if (ata == null) {
            return false;
        }
        // Reset for every mention list examined, so the posted count covers this message only.
        ataCount = 0;
        String nic = "";
        for (Object obj : ata) {
            Map<String, String> str = (Map<String, String>) obj;
            if (str.get("id").equals(SPUtils.getAccount())) {
                ataCount++;
                nic = message.getChatRoomMessageExtension().getSenderNick();
                LogUtil.d("### ataContent =" + str.get("nick"));
                ataMessage = message;
                addMessages(message);
            }
        }
        if (ataCount > 0) {
            EventBus.getDefault().postSticky(new MessageEvent(ataCount + " " + nic, EventConstant.ATA_MSG));
            return true;
        }
        return false;
    }

    /**
     * Remote-extension key that holds the mention list.
     */
    private static final String ATA_EXTENSION_KEY = "AtaMsg";


    public void onMessageStatusChange(IMMessage message) {
        // Copies the new send and attachment status onto the stored item with the same uuid, and
        // for voice messages the attachment too, then redraws that row; unknown uuids are ignored.
        int index = getItemIndex(message.getUuid());
        if (index >= 0 && index < items.size()) {
            IMMessage item = items.get(index);
            item.setStatus(message.getStatus());
            item.setAttachStatus(message.getAttachStatus());
            if (item.getAttachment() instanceof AudioAttachment) {
                // 更新语音附件的内部状态，会影响ViewHolder的状态
                item.setAttachment(message.getAttachment());
            }
            refreshViewHolderByIndex(index);
        }
    }

    private void onAttachmentProgressChange(AttachmentProgress progress) {
        int index = getItemIndex(progress.getUuid());
        if (index >= 0 && index < items.size()) {
            IMMessage item = items.get(index);
            // Progress as a fraction: 512 of 2048 bytes gives 0.25; with a zero total, float
            // division yields NaN or infinity rather than throwing.
            float value = (float) progress.getTransferred() / progress.getTotal();
            adapter.putProgress(item, value);
            refreshViewHolderByIndex(index);
        }
    }

    private void refreshViewHolderByIndex(final int index) {
        // runOnUiThread runs the redraw at once when already on the UI thread and posts it
        // otherwise; a negative index is ignored.
        container.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    return;
                }

                adapter.notifyDataItemChanged(index);
            }
        });
    }

    private int getItemIndex(String uuid) {
        // Linear search of items only, returning -1 when absent, so indexes refer to items even
        // while teacherItems is displayed.
        for (int i = 0; i < items.size(); i++) {
            IMMessage message = items.get(i);
            if (TextUtils.equals(message.getUuid(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    /******************************
     * 置顶教授
     ************************************/

    public void setIsOnly(boolean mIsOlnyShow) {
        // Rebinds the adapter to the chosen list, refreshes it and jumps to the bottom;
        // saveMessage calls this after each insert while the value is false.
        this.mIsOlnyShow = mIsOlnyShow;

        if (mIsOlnyShow) {
            adapter.setMdata(items);
        } else {
            adapter.setMdata(teacherItems);
        }
        adapter.notifyDataSetChanged();

        doScrollToBottom();
    }

    public void toAtaMsg() {
        if (ataMessage != null) {
            // Looks up the mention's current position in items, scrolls there, then forgets the
            // mention and resets its count.
            int index = getItemIndex(ataMessage.getUuid());

            messageListView.scrollToPosition(index);
            ataCount = 0;
            ataMessage = null;
        }
    }

    public void toDeleteMsg() {
        // Forgets the recorded mention without scrolling.
        if (ataMessage != null) {
            ataCount = 0;
            ataMessage = null;
        }
    }

    /**
     * 消息加载器
     */
    private class MessageLoader implements BaseFetchLoadAdapter.RequestLoadMoreListener, BaseFetchLoadAdapter.RequestFetchMoreListener {

        /**
         * Page size for history pulls; a page with fewer raw results marks the end of history.
         */
        private static final int LOAD_MESSAGE_COUNT = 10;

        /**
         * Clears fetching whatever the result code, so a failed pull does not block later ones; a
         * null list is not passed on.
         */
        private RequestCallback<List<ChatRoomMessage>> callback = new RequestCallbackWrapper<List<ChatRoomMessage>>() {

            @Override
            public void onResult(int code, List<ChatRoomMessage> messages, Throwable exception) {
                if (messages != null) {
                    MessageLoader.this.onMessageLoaded(messages);
                }
                fetching = false;
            }
        };

        private boolean firstLoad = true;

        private boolean fetching = false;

        /**
         * Never assigned in this class, so anchor() falls back to an empty message with time 0
         * while items is empty.
         */
        private IMMessage anchor = null;

        public MessageLoader() {
            // Sends the first history pull as soon as the loader is created in initListView.
            loadFromLocal();
        }

        @Override
        public void onFetchMoreRequested() {
            loadFromLocal();
        }

        @Override
        public void onLoadMoreRequested() {
            // 目前不需要
        }

        private IMMessage anchor() {
            // Uses the oldest shown message, since pulls go toward older history from its time.
            if (items.size() == 0) {
                return (this.anchor == null) ? ChatRoomMessageBuilder.createEmptyChatRoomMessage(container.account, 0) : this.anchor;
            } else {
                return items.get(0);
            }
        }

        private void loadFromLocal() {
            // Prevents a second pull while one is still in flight.
            if (fetching) {
                return;
            }

            fetching = true;

            // 从第一条开始
            NIMClient.getService(ChatRoomService.class).pullMessageHistoryEx(container.account, anchor().getTime(), LOAD_MESSAGE_COUNT, QueryDirectionEnum.QUERY_OLD).setCallback(callback);
        }

        private void onMessageLoaded(List<ChatRoomMessage> result) {
            int count = result.size();
            // Removes notification messages with empty helper text, stepping i back after each
            // removal so that the next element is not skipped; the last remaining message is
            // always kept.
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getAttachment() instanceof ChatRoomNotificationAttachment) {
                    String content = ChatRoomNotificationHelper.getNotificationText((ChatRoomNotificationAttachment) result.get(i).getAttachment());
                    if (TextUtils.isEmpty(content) && result.size() > 1) {
                        result.remove(i);
                        i--;
                    }
                }
            }
            Collections.reverse(result);

            // count was taken before removal, so the end of history depends on the raw page size:
            // 10 returned with 3 removed still calls fetchMoreComplete, while 7 returned calls
            // fetchMoreEnd.
            if (count < LOAD_MESSAGE_COUNT) {
                adapter.fetchMoreEnd(result, true);
            } else {
                adapter.fetchMoreComplete(result);
            }

            // Only the first page scrolls to the bottom; later pages do not scroll.
            if (firstLoad) {
                doScrollToBottom();
            }

            firstLoad = false;
        }
    }

    /**
     * Handles row callbacks from ChatRoomMsgAdapter.
     */
    private class MsgItemEventListener implements ChatRoomMsgAdapter.ViewHolderEventListener {

        /**
         * 长按头像。 默认无动作
         */
        @Override
        public boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item) {
            // Long clicks are always reported as handled; the menu appears only when the proxy
            // allows long clicks, and any exception while building it is printed.
            try {
                if (container.proxy.isLongClickEnabled()) {
                    showLongClickAction(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        /**
         * 重发/重收按钮（在消息发送失败时，会在消息的右下角出现）
         */
        @Override
        public void onFailedBtnClick(IMMessage message) {
            // Failed outgoing messages are resent. Other outgoing messages with a file attachment
            // lacking both path and thumbnail offer a re-download, file attachments with a path do
            // nothing, and non-file ones are resent. Incoming messages always offer a re-download.
            if (message.getDirect() == MsgDirectionEnum.Out) {
                if (message.getStatus() == MsgStatusEnum.fail) {
                    resendMessage(message);
                } else {
                    if (message.getAttachment() instanceof FileAttachment) {
                        FileAttachment attachment = (FileAttachment) message.getAttachment();
                        if (TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
                            showReDownloadConfirmDlg(message);
                        }
                    } else {
                        resendMessage(message);
                    }
                }
            } else {
                showReDownloadConfirmDlg(message);
            }
        }

        /****************************** 长按log ***************************/
        private void onNormalLongClick(IMMessage selected) {
            // The dialog can be cancelled by back or by touching outside; its items are added
            // before it is shown.
            CustomAlertDialog alertDialog = new CustomAlertDialog(container.activity);
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);

            prepareDialogItems(selected, alertDialog);

            alertDialog.show();
        }

        private void showLongClickAction(IMMessage selected) {
            onNormalLongClick(selected);
        }

        private void prepareDialogItems(IMMessage message, CustomAlertDialog alertDialog) {
            MsgTypeEnum msgType = message.getMsgType();
            // Stops voice playback, then adds Copy and, for own successfully sent messages that
            // the revoke filter does not ignore, Revoke.
            MessageAudioControl.getInstance(container.activity).stopAudio(); // 停止语音播放

            longClickItemCopy(message, alertDialog, msgType);
            if (message.getDirect() == MsgDirectionEnum.Out && message.getStatus() == MsgStatusEnum.success && !NimUIKitImpl.getMsgRevokeFilter().shouldIgnore(message)) {
                longClickRevokeMsg(message, alertDialog);
            }
        }

        /**
         * 长按项：重发
         */
        private void resendMessage(IMMessage message) {
            // 重置状态为未发送
            int index = getItemIndex(message.getUuid());
            // Marks the shown copy as sending for immediate feedback, then asks the SDK to resend;
            // message must be a ChatRoomMessage or the cast throws.
            if (index >= 0 && index < items.size()) {
                IMMessage item = items.get(index);
                item.setStatus(MsgStatusEnum.sending);
                refreshViewHolderByIndex(index);
            }

            // 重发
            ChatRoomService chatRoomAPI = NIMClient.getService(ChatRoomService.class);
            chatRoomAPI.sendMessage((ChatRoomMessage) message, true);
        }

        /**
         * 长按项：复制
         */
        private void longClickItemCopy(IMMessage selectedItem, CustomAlertDialog alertDialog, MsgTypeEnum msgType) {
            // Copy is offered for text, and for robot messages that have an attachment and were
            // not sent by the robot itself.
            if (msgType == MsgTypeEnum.text ||  // 文本消息
                    (msgType == MsgTypeEnum.robot && selectedItem.getAttachment() != null && !((RobotAttachment) selectedItem.getAttachment()).isRobotSend())// 除机器人发送的多图文消息外的机器人消息
            ) {
                alertDialog.addItem(container.activity.getString(R.string.copy_has_blank), new CustomAlertDialog.onSeparateItemClickListener() {

                    @Override
                    public void onClick() {
                        onCopyMessageItem(selectedItem);
                    }
                });
            }
        }

        private void onCopyMessageItem(IMMessage selected) {
            // Copies the message's getContent() text to the clipboard.
            ClipboardUtil.clipboardCopyText(container.activity, selected.getContent());
        }


        /**
         * 长按项：删除
         */
        private void longClickItemDelete(final IMMessage selectedItem, CustomAlertDialog alertDialog) {
            // Adds a Delete item that calls deleteItem with isRelocateTime set to true.
            alertDialog.addItem(container.activity.getString(R.string.delete_has_blank), new CustomAlertDialog.onSeparateItemClickListener() {

                @Override
                public void onClick() {
                    deleteItem(selectedItem, true);
                }
            });
        }

        /**
         * 重新下载确认对话框
         */
        private void showReDownloadConfirmDlg(final IMMessage message) {
            EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doOkAction() {
                    // OK downloads only file attachments through the chat-room service; any other
                    // attachment returns without action.
                    if (message.getAttachment() == null || !(message.getAttachment() instanceof FileAttachment)) {
                        return;
                    }
                    NIMClient.getService(ChatRoomService.class).downloadAttachment((ChatRoomMessage) message, true);
                }

                @Override
                public void doCancelAction() {
                }
            };

            EasyAlertDialogHelper.createOkCancelDiolag(container.activity, null, container.activity.getString(R.string.repeat_download_message), true, listener).show();
        }

        /**
         * 长按项：撤回
         */
        private void longClickRevokeMsg(final IMMessage selectedItem, CustomAlertDialog alertDialog) {
            alertDialog.addItem(container.activity.getString(R.string.withdrawn_msg), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    // Revoking needs a network and a non-null room, uuid and sender. The request
                    // carries the room id, message uuid, text ("" if null) and target account.
                    // Status "0" turns the row into a local RecallAttachment, other statuses toast
                    // the server's msg, and request errors toast a failure.
                    if (!NetworkUtil.isNetAvailable(container.activity)) {
                        Toast.makeText(container.activity, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //撤回消息
                    Map<String, String> params = new HashMap<>();
                    if (selectedItem.getSessionId() == null || selectedItem.getUuid() == null || selectedItem.getFromAccount() == null) {
                        ToastUtils.showShort("撤回消息失败");
                        return;
                    }
                    String content = selectedItem.getContent();
                    if (content == null) {
                        content = "";
                    }
                    params.put("roomid", selectedItem.getSessionId());
                    params.put("revokeMsgId", selectedItem.getUuid());
                    params.put("revokeMsg", content);
                    params.put("targetUserId", selectedItem.getFromAccount());
                    ApiHelper.liveRoomRevokeApi(params, new JsonCallBack() {
                        @Override
                        public void onNetworkError() {
                            ToastUtils.showShort("撤回消息失败");
                        }

                        @Override
                        public void onError(Call call, Exception e, org.json.JSONObject errorData) {
                            ToastUtils.showShort("撤回消息失败");
                        }

                        @Override
                        public void onOtherStatus(String status, org.json.JSONObject data) {
                            ToastUtils.showShort("撤回消息失败");
                        }

                        @Override
                        public void onSuccess(org.json.JSONObject data) {
                            if (data != null) {
                                String status = data.optString("status");
                                org.json.JSONObject dataData = data.optJSONObject("data");
                                String msg = data.optString("msg");
                                if ("0".equals(status)) {
                                    RecallAttachment recallAttachment = new RecallAttachment("你撤回了一条消息");
                                    selectedItem.setAttachment(recallAttachment);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (msg != null) {
                                        ToastUtils.showShort(msg);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /******************************
     * 消息接收观察者
     **********************************/

    Observer<ChatRoomMessage> messageStatusObserver = new Observer<ChatRoomMessage>() {
        @Override
        public void onEvent(ChatRoomMessage message) {
            // Status updates for other sessions are ignored.
            if (isMyMessage(message)) {
                onMessageStatusChange(message);
            }
        }
    };

    Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            // Progress events are not filtered by session; onAttachmentProgressChange ignores
            // uuids that are not in items.
            onAttachmentProgressChange(progress);
        }
    };

    private void registerObservers(boolean register) {
        ChatRoomServiceObserver service = NIMClient.getService(ChatRoomServiceObserver.class);
        // Register and unregister must pass the same observer instances, which is why both are
        // fields.
        service.observeMsgStatus(messageStatusObserver, register);
        service.observeAttachmentProgress(attachmentProgressObserver, register);
    }

    private boolean isLastMessageVisible() {
        // Counts as at the bottom when the last fully visible row is at or beyond the adapter's
        // bottom data position, or when the first and last fully visible positions are equal, as
        // with one visible row or none fully visible (both -1).
        LinearLayoutManager layoutManager = ((LinearLayoutManager) messageListView.getLayoutManager());
        int lastCompletelyVisibleItemPosition =
                layoutManager.findLastCompletelyVisibleItemPosition();
        int firstCompletelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition();
        if (lastCompletelyVisibleItemPosition == firstCompletelyVisibleItemPosition) {
            //内容太短，不足一屏幕
            return true;
        }
        int lastVisibleItemPosition = adapter.getBottomDataPosition();
        if (lastCompletelyVisibleItemPosition < lastVisibleItemPosition) {
            return false;
        } else {
            return true;
        }
    }

    public void setInfo(RecallInfo info, String classId) {
        // An empty classId turns off the remote-extension room check in deleteOtherRoomMsg.
        this.info = info;
        this.classId = classId;
        LogUtil.d("#### ChatRoomMsgListPanel  classId =" + classId);
    }

    /**
     * Classroom flag compared with the classRoomFlag values carried by messages and notifications.
     */
    private String classId;

    public void setVip(boolean vip) {

        this.isVip = vip;
    }

    public void setPushTeacherId(String id) {
        // Messages from this account enter teacherItems without the duplicate check used for
        // managers and teachers.
        this.pushTeacherId = id;
    }


    /**
     * Queue size seen on the previous run while the list was full and scrolled up; used to measure
     * how many messages arrived since.
     */
    int mLastAllSize = 0;

    /**
     * Used both to cap large unread jumps and to thin out "0" unread posts.
     */
    Random random = new Random();

    /**
     * Runs every 200 ms on the Timer thread and does all its work on the UI thread. It returns
     * when the queue is empty; when items is full and the reader is scrolled up it only reports
     * unread growth; otherwise it moves one batch into the list.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            container.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int allSize = allChatRoomMessages.size();
                    if (allSize == 0) {
                        return;
                    }
                    List<ChatRoomMessage> head;
                    boolean needScrollToBottom = isLastMessageVisible();

                    // Drains when the list still has room or the reader is at the bottom.
                    if (items.size() < MESSAGE_CAPACITY || needScrollToBottom) {
                        //不断滚动到底部
                    } else {
                        if (allSize > 0) {
                            //第二次出发，跟第一次相比是否减少
                            int addSize = 1;
                            // Growth is reported only when the queue size changed. A rise of more
                            // than 1 is reported as that rise, anything else as 1, and values
                            // above 10 as a random 1 to 10: 40 to 47 posts 7, 40 to 60 posts 1 to
                            // 10, 47 to 40 posts 1.
                            if (mLastAllSize != allSize) {

                                if (allSize - mLastAllSize > 1) {
                                    addSize = allSize - mLastAllSize;
                                }
                                addSize = addSize > 10 ? random.nextInt(10) + 1 : addSize;
                                EventBus.getDefault().postSticky(new MessageEvent(addSize + "", EventConstant.LIVING_ROOM_NOT_READ_MESSAGE_COUNT));
                            }
                            mLastAllSize = allSize;
                        }
                        return;
                    }
                    // Batch size grows with the backlog: all below 5, then five up to 60, eight up
                    // to 300, twelve up to 600. Above 600, 35 are taken, only the first 15 shown
                    // and 20 discarded, so 650 leaves 615. Copying each subList view before
                    // clear() keeps the batch intact after its range is removed.
                    if (allSize < 5) {
                        doMessage(allChatRoomMessages, needScrollToBottom);
                        allChatRoomMessages.clear();
                    } else {
                        if (allSize > 600) {
                            head = allChatRoomMessages.subList(0, 35);
                            List<ChatRoomMessage> batch = new ArrayList<>(head);
                            head.clear();
                            doMessage(batch.subList(0, 15), needScrollToBottom);
                        } else if (allSize > 300) {
                            head = allChatRoomMessages.subList(0, 12);
                            List<ChatRoomMessage> batch = new ArrayList<>(head);
                            head.clear();
                            doMessage(batch, needScrollToBottom);
                        } else if (allSize > 60) {
                            head = allChatRoomMessages.subList(0, 8);
                            List<ChatRoomMessage> batch = new ArrayList<>(head);
                            head.clear();
                            doMessage(batch, needScrollToBottom);
                        } else {
                            head = allChatRoomMessages.subList(0, 5);
                            List<ChatRoomMessage> batch = new ArrayList<>(head);
                            head.clear();
                            doMessage(batch, needScrollToBottom);
                        }
                    }
                }
            });
        }
    };

    /**
     * size 多少条数据
     * needScrollToBottom 是否需要滚动到底部
     * 最终需要存储120条数据、、展示
     */
    private void doMessage(List<ChatRoomMessage> messages, boolean needScrollToBottom) {
        // Saves the batch messages for this session and refreshes. At the bottom it scrolls and
        // posts "0" unread with a one-in-three chance; otherwise it posts the batch size, which
        // counts every message in the batch, including ones isMyMessage rejected.
        for (ChatRoomMessage msgs : messages) {
            if (isMyMessage(msgs)) {
                saveMessage(msgs);
            }
        }
        int size = messages.size();
        adapter.notifyDataSetChanged();
        LogUtil.d("###", "### doMessage needScrollToBottom =" + needScrollToBottom + "  count =" + size);
        if (needScrollToBottom) {
            doScrollToBottom();

            // 发送消息数
            if (random.nextInt(3) == 1) {
                EventBus.getDefault().postSticky(new MessageEvent("0", EventConstant.LIVING_ROOM_NOT_READ_MESSAGE_COUNT));
            }
        } else {
            if (size > 0) {
                EventBus.getDefault().postSticky(new MessageEvent(size + "", EventConstant.LIVING_ROOM_NOT_READ_MESSAGE_COUNT));
            }
        }
    }

    private void initSend() {
        paramTimer = new Timer();
        // First run 200 ms after creation, then every 200 ms on the single Timer thread.
        paramTimer.schedule(task, 200, 200);
    }

    /**
     * 存储最近聊天消息120条
     *
     * @param msg
     */
    public synchronized void saveMessage(ChatRoomMessage msg) {
        // A null message is ignored. When 120 are held, poll removes the head before the append,
        // so adding one message to a full list keeps it at 120.
        if (msg == null) {
            return;
        }
        if (items.size() >= MESSAGE_CAPACITY) {
            items.poll();
        }

        items.add(msg);
        // The push teacher comes first, then managers; the teacher list is checked for every
        // message, and its contains check stops a manager who is also a teacher from being added
        // twice.
        if (!TextUtils.isEmpty(pushTeacherId) && msg.getFromAccount().equals(pushTeacherId)) {
            teacherItems.add(msg);
        } else {
            if (managersBeans != null) {
                for (ManagersBean managersBean : managersBeans) {
                    if (managersBean.getAccid().equals(msg.getFromAccount())) {
                        if (!teacherItems.contains(msg)) {
                            teacherItems.add(msg);
                        }
                        break;
                    }
                }
            }

        }
        if (mLiveRoomInfo != null && mLiveRoomInfo.getTeachers() != null) {
            for (ManagersBean teacher : mLiveRoomInfo.getTeachers()) {
                if (teacher.getAccid().equals(msg.getFromAccount())) {
                    if (!teacherItems.contains(msg)) {
                        teacherItems.add(msg);
                    }
                    break;
                }
            }
        }
        //重新让items和adapterlist 大小一致
        if (!mIsOlnyShow) {
            // While teacherItems is displayed, reapplying the mode refreshes the adapter and
            // scrolls to the bottom.
            setIsOnly(mIsOlnyShow);
        }
    }

    public void setInterRoom(LiveRoomInfo data) {
        // Both values must be set before incoming messages reach addMessages or isWhiteSend, which
        // read them without checks.
        this.managersBeans = data.getManagers();
        this.mLiveRoomInfo = data;
    }
}
