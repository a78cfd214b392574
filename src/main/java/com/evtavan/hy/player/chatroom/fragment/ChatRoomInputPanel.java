/*
 * Chat-room message input panel built on the shared InputPanel: it turns typed text, quick answers
 * and sticker picks into chat-room messages and sends them through container.proxy together with
 * the question flag mIsWen. Sending depends on the RecallInfo passed to setInfo, which supplies
 * the send interval, filter switches, whitelist flag and minimum length; until it is set, text and
 * sticker sends return without doing anything. Text passes a routing chain (onTextMessageSendQuik,
 * isWhite, textHeight) that ends in either a custom attachment message or a plain text message. It
 * also resizes the plugin pager and the send button on orientation changes and shows a one-time
 * tip popup.
 */
package com.evtavan.hy.player.chatroom.fragment;

import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.im.element.ChatTextAttachment;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.service.BackStayService;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.TzaiData;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.viewholder.GetTzaiAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.renlerio.common.domain.RecallInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomInputPanel extends InputPanel {
    /**
     * Time of the last text send that passed the interval check in isWhite; stickers use
     * lastImgTime, so the two intervals run independently.
     */
    private long lastOneTime = 0;

    /**
     * Time of the last sent sticker, compared in onStickerSelected.
     */
    private long lastImgTime = 0;
    private String classRoomRole;
    private RecallInfo info;
    private String classId;

    private boolean isVip;

    public ChatRoomInputPanel(Container container, View view, List<BaseAction> actions, boolean isTextAudioAlwaysShow) {
        super(container, view, actions);
        roomOnClick(true);
    }


    private void buildOption(IMMessage imMessage) {
        NIMAntiSpamOption option = new NIMAntiSpamOption();
        option.enable = false;
        option.content = "";
        imMessage.setNIMAntiSpamOption(option);
    }

    /**
     * 本地敏感词检测
     */
    private boolean checkAntiSpam(String message) {
        // Returns true only when the local check's operator is 0; operators 1, 2 and any other
        // value give false, and isWhite then refuses to send.
        boolean isSpam = false;
        int operator = NIMClient.getService(MsgService.class).checkLocalAntiSpam(message, "").getOperator();
        if (operator == 0) {//原文发送
            isSpam = true;
        } else if (operator == 1) {//替换后发送
            isSpam = false;
        } else if (operator == 2) {
            isSpam = false;
        }
        return isSpam;
    }

    @Override
    protected IMMessage createTextMessage(String text) {
        return ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text);
    }


    public void hideInput() {
        // If isChangeInput is set, the call only clears that flag and leaves keyboard and emoji
        // layout as they are; otherwise it hides both.
        if (isChangeInput) {
            isChangeInput = false;
        } else {
            hideInputMethod(false);
            // The emoji layout is hidden when the picker is visible or not yet created.
            if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.VISIBLE) {
                hideEmojiLayout(false);
            }
        }
    }

    /**
     * Same hiding as hideInput but ignores isChangeInput; the send paths call it before sending.
     */
    public void hideInputAndEmoji() {
        hideInputMethod(false);
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.VISIBLE) {
            hideEmojiLayout(false);
        }
    }

    @Override
    public void initTouchListener() {
        super.initTouchListener();
        CountUtils.addAppCount(container.activity, AppCountEnum.C10051);
    }


    @Override
    public void isEmojiLayout() {
        switchToTextLayout(true);
    }

    /**
     * Pager height measured on the first setPortraitUi call that finds it laid out; 0 means not
     * yet measured.
     */
    private int scrPluginViewPageInitHeight = 0;

    /**
     * 竖屏横屏切换时调用
     */
    public void setPortraitUi(boolean isP) {
        this.isPortrait = isP;
        if (null != scrPluginViewPage && null != container.activity) {
            int dp180 = DensityUtil.dip2px(container.activity, 180.0F);
            // Measured height stays 0 before layout, so caching is retried on later calls and
            // 180dp is used in the meantime.
            if (0 == scrPluginViewPageInitHeight) {
                scrPluginViewPageInitHeight = scrPluginViewPage.getMeasuredHeight();
                LogUtil.d("###  setPortraitUi scrPluginViewPageInitHeight =" + scrPluginViewPageInitHeight + "   dp180 =" + dp180);
            }
            int h;
            if (isP) {
                h = 0 != scrPluginViewPageInitHeight ? scrPluginViewPageInitHeight : dp180;
            } else {
                // Landscape always uses the fixed dp130 dimension, whatever was measured.
                h = (int) container.activity.getResources().getDimension(R.dimen.dp130);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrPluginViewPage.getLayoutParams();
            params.height = h;
        }

        // With empty text the button is GONE in portrait, giving up its space, but only INVISIBLE
        // in landscape, keeping its space; setEditTextBg applies the same rule.
        if (TextUtils.isEmpty(messageEditText.getText().toString())) {
            if (isP) {
                sendMessageButtonInInputBar.setVisibility(View.GONE);
            } else {
                sendMessageButtonInInputBar.setVisibility(View.INVISIBLE);
            }
        } else {
            sendMessageButtonInInputBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        super.onEmojiSelected(key);
        CountUtils.addAppCount(container.activity, AppCountEnum.C10053);
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerTitle) {
        Log.i("InputPanel", "onStickerSelected, category =" + categoryName + ", sticker =" + stickerName);
        if (null == info) {
            return;
        }
        // Interval in ms from the frequency in seconds, e.g. 3 gives 3000, so a sticker 2500 ms
        // after the previous one is refused with a toast.
        Long currentSendTime = info.getMsgFrequency() * 1000L;
        if (System.currentTimeMillis() - lastImgTime > currentSendTime) {
            lastImgTime = System.currentTimeMillis();
            hideInputAndEmoji();
            TzaiData data = new TzaiData();
            data.setFaceId(categoryName);
            data.setMsgType("401");
            data.setTitle(stickerTitle);
            data.setUrl(stickerName);
            data.setClassRoomFlag(classId);
            data.setClassRoomRole(classRoomRole);
            // Sticker data is sent as JSON inside a custom attachment, tagged with the class id
            // and role from setInfo.
            String json = JSON.toJSONString(data);
            final GetTzaiAttachment attachment = new GetTzaiAttachment(json);
            ChatRoomMessage tzaiMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(container.account, attachment);

            container.proxy.sendMessage(tzaiMessage, mIsWen);
            // Non-VIP users report action "1" on each sticker that is actually sent.
            if (!isVip) {
                BackStayService.publishAction("1");
            }
        } else {
            ToastUtils.showShort("两次发消息时间间隔不得少于" + info.getMsgFrequency() + "秒哦");
        }
    }

    @Override
    public void onTextMessageSendButtonPressed() {
        // A null answer makes the quick-send path read the editor text; afterwards question mode
        // is turned off, so the ternaries below always pick the normal icon and hint.
        onTextMessageSendQuik(null);
        mIsWen = false;
        iv_stu_answer.setImageResource(mIsWen ? R.mipmap.icon_wen_start : R.mipmap.icon_wen_normal);
        messageEditText.setHint(mIsWen ? "请输入你的问题吧~" : "开始互动吧~");
        emojiButtonInInputBar.setImageResource(mIsWen ? R.mipmap.icon_wen_start : R.mipmap.icon_wen_normal);
    }

    public void onTextMessageSendQuik(String answer) {
        if (null == info) {
            return;
        }
        String content = "";
        // A non-empty answer is sent as is and skips the editor; only the editor path rejects
        // empty input.
        if (TextUtils.isEmpty(answer)) {
            content = messageEditText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请先输入内容");
                return;
            }
        } else {
            content = answer;
        }
        hideInputAndEmoji();
        String ata = SPUtils.getAta();
        // Reported before filtering, so non-VIP users report even when the interval or
        // sensitive-word check later refuses the message.
        if (!isVip) {
            BackStayService.publishAction("1");
        }
        // Text that begins with the stored ata prefix is not sent here; it is posted as a sticky
        // MY_ATA event instead.
        if (!TextUtils.isEmpty(ata) && content.startsWith(ata)) {
            EventBus.getDefault().postSticky(new MessageEvent(content, EventConstant.MY_ATA));
        } else {
            // Global filter off sends plain text at once; with it on, VIP users skip all checks
            // and send a custom message unless the VIP filter is also on, and everyone else goes
            // through isWhite.
            if (info.isOpenGlobalFilter()) {
                if (isVip) {
                    if (info.isOpenVipFilter()) {
                        isWhite(content);
                    } else {
                        customText(content);
                    }
                } else {
                    isWhite(content);
                }
            } else {
                normalText(content);
            }
        }
    }

    private void isWhite(String content) {
        // Whitelisted users bypass the interval and local filter and always send a custom message.
        if (info.isWhitelist()) {
            customText(content);
        } else {
            Long currentSendTime = info.getMsgFrequency() * 1000L;
            // Same as now - lastOneTime > interval; e.g. a 5 s frequency with the last send 6000
            // ms ago passes.
            if (System.currentTimeMillis() - currentSendTime > lastOneTime) {
                // The timestamp is stored before the sensitive-word check, so a refused message
                // still starts a new interval.
                lastOneTime = System.currentTimeMillis();
                if (info.isOpenLocalFilter()) {
                    if (checkAntiSpam(content)) {//非敏感字发送
                        textHeight(content);
                    } else {
                        ToastUtils.showShort("发送内容有敏感字哦!");
                    }
                } else {
                    textHeight(content);
                }
            } else {
                ToastUtils.showShort("两次发消息时间间隔不得少于" + info.getMsgFrequency() + "秒哦");
            }
        }
    }

    private void textHeight(String content) {
        // Messages up to the minimum length go as custom messages, longer ones as plain text; e.g.
        // with a minimum of 10, a 5-character message is custom and an 11-character one plain.
        if (info.getMinMsgLength() >= content.length()) {
            customText(content);
        } else {
            normalText(content);
        }
    }

    private void customText(String content) {
        ChatTextAttachment attachment = new ChatTextAttachment();
        attachment.setContent(content);
        IMMessage textMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(container.account, attachment);
        textMessage.setContent(content);
        // restoreText runs only when the proxy reports success; on failure it is skipped.
        if (container.proxy.sendMessage(textMessage, mIsWen)) {
            restoreText(true);
        }
    }

    private void normalText(String content) {
        IMMessage textMessage = createTextMessage(content);
        if (container.proxy.sendMessage(textMessage, mIsWen)) {
            restoreText(true);
        }
    }

    /**
     * Must be called before any send: the RecallInfo drives the interval and filter rules, and
     * classId and classRoomRole go into sticker payloads.
     */
    public void setInfo(RecallInfo info, String classId, String classRoomRole) {
        this.info = info;
        this.classRoomRole = classRoomRole;
        this.classId = classId;
    }

    @Override
    public void setEditTextBg(EditText editText) {
        super.setEditTextBg(editText);
        if (TextUtils.isEmpty(editText.getText().toString())) {
            if (isPortrait) {
                sendMessageButtonInInputBar.setVisibility(View.GONE);
            } else {
                sendMessageButtonInInputBar.setVisibility(View.INVISIBLE);
            }
        } else {
            sendMessageButtonInInputBar.setVisibility(View.VISIBLE);
        }
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public EditText getMessageEditText() {
        return messageEditText;
    }

    public View getEmoticonPickerView() {
        return emoticonPickerView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Extra views of the chat-room layout are bound after the base class has bound its own.
        iv_stu_answer = (ImageView) view.findViewById(R.id.iv_stu_answer);
        moreFuntionButtonInInputBar1 = view.findViewById(R.id.buttonMoreFuntionInText1);
        emojiOutButtonInInputBar1 = (ImageView) view.findViewById(R.id.t_emoji_button1);
        initChatInput(0, View.GONE);

        emojiButtonInInputBar.setImageResource(mIsWen ? R.mipmap.icon_wen_start : R.mipmap.icon_wen_normal);
    }

    @Override
    public void showItemView() {

        // Shown only while the FIRSTTIP preference is false; the flag is set before the popup
        // appears, so a display that never happens is not retried.
        if (com.netease.nim.uikit.api.SPUtils.getBoolean(container.activity, "FIRSTTIP", false)) {
            return;
        }
        com.netease.nim.uikit.api.SPUtils.setBoolean(container.activity, "FIRSTTIP", true);

        // Delayed 500 ms on the looper of the calling thread before inflating and placing the
        // popup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final View contentView = LayoutInflater.from(container.activity).inflate(R.layout.pop_wen_tip, null);
                final TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);

                final CustomPopWindow catePopWindow = new CustomPopWindow.PopupWindowBuilder(container.activity)
                        .setView(contentView)
                        .size((int) container.activity.getResources().getDimension(R.dimen.dp270), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setOutsideTouchable(true)
                        .create();
                tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != catePopWindow) {
                            catePopWindow.dissmiss();
                        }
                    }
                });
                int or = container.activity.getResources().getConfiguration().orientation;
                //横屏
                if (or == Configuration.ORIENTATION_LANDSCAPE) {
                    int[] location = new int[2];
                    iv_stu_answer.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    System.out.println("x:" + x + "y:" + y);
                    // Landscape: the popup sits dp78 above the answer icon's screen y, clamped to
                    // 0 at the top edge, with a fixed left offset of dp113.
                    y = y - (int) container.activity.getResources().getDimension(R.dimen.dp78);
                    if (y < 0) {
                        y = 0;
                    }
                    catePopWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, (int) container.activity.getResources().getDimension(R.dimen.dp113), y);
                } else {
                    //竖屏
                    int yoff = (int) container.activity.getResources().getDimension(R.dimen.dp118);
                    // Portrait: anchored below the answer icon and shifted up by dp118.
                    catePopWindow.showAsDropDown(iv_stu_answer, 0, -yoff);
                }
                // Five-second countdown with 1 s ticks; the label shows whole seconds left by
                // integer division, e.g. 4300 ms shows 4s, and the popup closes at the end unless
                // tapped sooner.
                new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvTime.setText("我知道了 (" + millisUntilFinished / 1000 + "s)");
                    }

                    @Override
                    public void onFinish() {
                        if (null != catePopWindow) {
                            catePopWindow.dissmiss();
                        }
                    }
                }.start();
            }
        }, 500);
    }

}
