/*
 * Abstract base for chat room message rows. On each bind, convert stores the holder's view,
 * context and message, then finds the shared row views. It inflates the subclass's content layout
 * into the content container, updates the send status indicators, attaches click and long-click
 * handlers, and lets the subclass bind its content. Subclasses supply the layout id and fill the
 * content, and they can override hooks for clicks, bubble, icon and middle-row behaviour.
 * initPeopleData works out the sender's role code in mPersonType, from the message's remote
 * extension first and from locally cached staff lists otherwise.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.player.chatroom.adapter.ChatRoomMsgAdapter;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomViewHolderHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.renlerio.common.domain.Course;
import com.renlerio.common.domain.ManagersBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ChatRoomMsgViewNewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, ChatRoomMessage> {
    /**
     * Evaluated once when the class loads, so NimUIKit must already hold a context by then.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    /**
     * Filled only by initPeopleData from the cached teacherInfo JSON.
     */
    private List<ManagersBean> list;
    private Course chatCourse;
    /**
     * Overwritten on every convert, because one holder instance is reused for different messages.
     */
    protected ChatRoomMessage message;
    protected View view;
    protected Context context;

    // 内容区域控件
    protected FrameLayout contentContainer;
    protected LinearLayout nameContainer;
    protected TextView nameTextView;
    protected ProgressBar progressBar;
    protected View alertButton;
    protected View.OnLongClickListener longClickListener;
    private List<String> teachQualityInfoList;

    //头像控制等
    protected int mPersonType = -1; //0,普通成员，1班主任 2，助教 3，讲师申请 4，讲师
    /**
     * initPeopleData only ever sets this to "1".
     */
    protected String mQuestions = "-1";//"1"问答用户，"-1"非问答用户

    protected BaseMultiItemFetchLoadAdapter adapter;

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    public ChatRoomMsgViewNewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void convert(BaseViewHolder holder, ChatRoomMessage paramT, int position, boolean isScrolling) {
        this.view = holder.getConvertView();
        this.context = holder.getContext();
        this.message = paramT;

        inflate();
        refresh();
        bindHolder(holder);
    }

    protected boolean isShowBubble() {
        return false;
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    private void setContent() {
        LinearLayout message_item_body = view.findViewById(R.id.message_item_body);
        ViewGroup.LayoutParams layoutParams = message_item_body.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        message_item_body.setLayoutParams(layoutParams);
    }

    /**
     * Maps 5701 and 5703 to 1, 5704 to 4 and 5702 to 2. Any other code leaves mPersonType
     * unchanged.
     */
    private void setIconFromRole(String role) {
        if ("5701".equals(role) || "5703".equals(role)) {//班主任&&管理员
            setIconView(1);
        } else if ("5704".equals(role)) {//讲师
            setIconView(4);
        } else if ("5702".equals(role)) {//助教
            setIconView(2);
        }
    }

    /**
     * The first source that decides wins. A text message with roleType 1 becomes 3. Otherwise
     * classRoomRole decides, with 3000 giving 3 and unknown codes giving 0. Only when the
     * extension has neither key does the cached lookup run.
     */
    protected void initPeopleData() {
        Map<String, Object> map = message.getRemoteExtension();
        if (map != null) {
            if (map.get("questions") != null) {
                String questions = (String) map.get("questions");
                if (!TextUtils.isEmpty(questions)) {
                    if ("1".equals(questions)) {
                        mQuestions = questions;
                    }
                }
            }
            if (map.get("roleType") != null) {
                if (MsgTypeEnum.text.equals(message.getMsgType())) {
                    // roleType must be stored as an Integer for this unboxing cast to work.
                    if ((int) map.get("roleType") == 1) {
                        setIconView(3);
                        return;
                    }
                }
            }
            if (map.get("classRoomRole") != null) {
                // String.valueOf makes a numeric 5702 and the string "5702" compare alike, both
                // giving type 2.
                String classRoomRole = String.valueOf(map.get("classRoomRole"));
                LogUtil.d("#### initPeopleData classRoomRole =" + classRoomRole);
                if ("5701".equals(classRoomRole) || "5703".equals(classRoomRole)) {//班主任&&管理员
                    setIconView(1);
                } else if ("5704".equals(classRoomRole)) {//讲师
                    setIconView(4);
                } else if ("5702".equals(classRoomRole)) {//助教
                    setIconView(2);
                } else if ("3000".equals(classRoomRole)) {//讲师申请
                    setIconView(3);
                } else {
                    setIconView(0);
                }
                return;
            }
        }

        // When teacherInfo is empty, nothing below runs and mPersonType keeps its earlier value.
        String teacherInfo = SPUtils.getString("teacherInfo", "");
        String jsonString = (String) SPUtils.get(UIUtils.getContext(), "SUPERVISEPEOPLE", "");
        //通过本地缓存判断身份关系
        if (!"".equals(teacherInfo)) {
            Gson gson = new Gson();
            teachQualityInfoList = gson.fromJson(jsonString, new TypeToken<ArrayList<String>>() {
            }.getType());
            list = gson.fromJson(teacherInfo, new TypeToken<ArrayList<ManagersBean>>() {
            }.getType());
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // The first entry whose accid matches and whose role is one of the four known
                    // codes decides. Other roles let the loop go on.
                    if (list.get(i).getAccid().equals(message.getFromAccount())) {
                        String role = list.get(i).getRole();
                        if ("5701".equals(role) || "5704".equals(role) || "5703".equals(role)) {
                            setIconFromRole(role);
                            return;
                        } else if ("5702".equals(role)) {//助教
                            setIconFromRole(role);
                            return;
                        }
                    }
                }
            }
            //教学质量标识
            if (teachQualityInfoList != null) {
                for (String s : teachQualityInfoList) {
                    if (s.equals(message.getFromAccount())) {
                        setIconView(3);
                        return;
                    }
                }
            }
            // The cache exists but the sender matched neither list, so the sender is marked as a
            // regular member.
            setIconView(0);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }


    /**
     * Runs on every refresh and replaces the earlier listeners. The resend button only gets a
     * handler when the adapter has an event listener.
     */
    private void setOnClickListener() {
        if (getMsgAdapter().getEventListener() != null) {
            alertButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMsgAdapter().getEventListener().onFailedBtnClick(message);
                }
            });
        }

        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
    }

    /**
     * The adapter's long-press callback fires only when onItemLongClick returns false and a
     * listener exists, and only then is the press consumed. Otherwise the listener returns false.
     */
    private void setLongClickListener() {
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!onItemLongClick()) {
                    if (getMsgAdapter().getEventListener() != null) {
                        ChatRoomMsgAdapter.ViewHolderEventListener listener = getMsgAdapter().getEventListener();
                        listener.onViewHolderLongClick(contentContainer, view, message);

                        return true;
                    }
                }
                return false;
            }
        };
        contentContainer.setOnLongClickListener(longClickListener);

        if (NimUIKitImpl.getSessionListener() != null) {
            View.OnLongClickListener listener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            };
            // With a session listener set, a long press on the nickname is consumed and does
            // nothing.
            nameTextView.setOnLongClickListener(listener);
        }
    }

    private void setStatus() {
        MsgStatusEnum status = message.getStatus();

        // fail shows the resend button, sending shows the spinner, and every other status hides
        // both.
        switch (status) {
            case fail:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.VISIBLE);
                break;
            case sending:
                progressBar.setVisibility(View.VISIBLE);
                alertButton.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * inflate布局&设置参数
     */
    protected final void inflate() {
        alertButton = findViewById(R.id.message_item_alert); // 重发按钮
        progressBar = findViewById(R.id.message_item_progress); // 重发的progressBar
        nameTextView = findViewById(R.id.message_item_nickname); // 消息发送方昵称
        contentContainer = findViewById(R.id.message_item_content); // 内容区域
        nameContainer = findViewById(R.id.message_item_name_layout);

        // A recycled container already holds the content layout, so it is inflated only on the
        // first bind.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }

        inflateContentView();
    }

    protected final void setGravity(View view, int gravity) {
        // The view must sit in a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
    }


    /**
     * 检查消息收发状态， 重新设置layout内容
     */
    protected final void refresh() {
        setStatus();
        setOnClickListener();
        setLongClickListener();
        // Content binding runs last, so a subclass can adjust views after the status and listener
        // setup.
        bindContentView();
    }

    /**
     * 刷新消息条目
     */
    public void refreshCurrentItem() {
        // message is null until the first convert, so calls made earlier do nothing.
        if (message != null) {
            refresh();
        }
    }

    protected String getNameText() {
        return ChatRoomViewHolderHelper.getNameText(message);
    }

    protected final ChatRoomMsgAdapter getMsgAdapter() {
        // The adapter passed to the constructor must be a ChatRoomMsgAdapter, or every listener
        // lookup throws.
        return (ChatRoomMsgAdapter) adapter;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected int leftBackground() {
        return R.mipmap.left_bg;
    }

    protected int rightBackground() {
        return R.mipmap.right_bg;
    }

    protected void bindHolder(BaseViewHolder holder) {

    }

    protected void onItemClick() {
    }

    protected boolean onItemLongClick() {
        return false;
    }

    protected void downloadAttachment() {
        MsgAttachment attachment = message.getAttachment();
        // Only file-type attachments are handed to the SDK download service, and other messages
        // are ignored.
        if (message.getAttachment() != null && attachment instanceof FileAttachment) {
            NIMClient.getService(MsgService.class).downloadAttachment(message, true);
        }
    }

    //图标设置(0，普通人，1，班主任，2，助教，3，讲师申请通过的，4,为讲师)

    public void setIconView(int type) {
        mPersonType = type;
    }

    public void setNameTextView() {

    }

    /**
     * Applies the same width and height to every given view, and each view must already have
     * layout params.
     */
    protected void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
