// Stand-in for NetEase NIM UIKit (not served by any registry): a plain session screen: message list, text box and send button, built in code;
// a long press offers the kit's collect menu, a teacher-evaluation message takes a rating through the evaluation events.
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.viewholder.EvaluateAttachment;
import com.netease.nim.uikit.business.session.viewholder.GetTzaiAttachment;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.util.MessagePopuWindow;
import com.netease.nim.uikit.util.MessageTextPopuWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.renlerio.common.eventBus.MessageEvaluateEvent;
import com.renlerio.common.eventBus.MessageEvaluateResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMessageActivity extends UI {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_CUSTOMIZATION = "customization";
    public static final String EXTRA_ANCHOR = "anchor";
    public static final String EXTRA_TITLE = "title";

    protected String sessionId;
    protected SessionCustomization customization;
    protected TextView titleView;
    protected final List<IMMessage> messages = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private final Map<String, Integer> scores = new HashMap<>();
    private ArrayAdapter<String> adapter;
    private EditText input;

    protected abstract SessionTypeEnum getSessionType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleView.setText(TextUtils.isEmpty(title) ? sessionId : title);
        root.addView(titleView);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            IMMessage m = messages.get(position);
            if (m.getAttachment() instanceof EvaluateAttachment) {
                new AlertDialog.Builder(this).setItems(new String[]{"1", "2", "3", "4", "5"}, (d, which) -> evaluate(m, which + 1, 0)).show();
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            IMMessage m = messages.get(position);
            PopupWindow menu = m.getMsgType() == MsgTypeEnum.text ? new MessageTextPopuWindow(this, m) : new MessagePopuWindow(this, m);
            menu.showAsDropDown(view);
            return true;
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        EventBus.getDefault().register(this);
        loadHistory();
    }

    private void loadHistory() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, getSessionType(), 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            for (IMMessage m : result) add(m);
                        }
                    }
                });
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        IMMessage msg = MessageBuilder.createTextMessage(sessionId, getSessionType(), text);
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        input.setText("");
        add(msg);
    }

    private void add(IMMessage m) {
        messages.add(m);
        lines.add(line(m));
        adapter.notifyDataSetChanged();
        if (m.getAttachment() instanceof EvaluateAttachment && getSessionType() == SessionTypeEnum.Team) {
            evaluate(m, 0, 1);
        }
    }

    private String line(IMMessage m) {
        String text = m.getContent() != null ? m.getContent() : m.getMsgType().getSendMessageTip();
        if (m.getAttachment() instanceof GetTzaiAttachment) {
            text = ((GetTzaiAttachment) m.getAttachment()).getTitle();
        } else if (m.getAttachment() instanceof EvaluateAttachment) {
            Integer score = scores.get(m.getUuid());
            text = "评价老师" + (score != null && score > 0 ? " " + score + "分" : "");
        }
        return (m.getFromAccount() == null ? "" : m.getFromAccount() + ": ") + text;
    }

    /** A rating (request 0) or the question for the stored one (request 1, teams), handed to the screen that sends it to the server. */
    private void evaluate(IMMessage m, int score, int requestType) {
        Integer last = scores.get(m.getUuid());
        EventBus.getDefault().post(new MessageEvaluateEvent(((EvaluateAttachment) m.getAttachment()).getAddId(), m.getTime(), score,
                last == null ? 0 : last, m.getUuid(), false, getSessionType().getValue(), sessionId, requestType));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluated(MessageEvaluateResultEvent event) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(event.uuid)) {
                scores.put(event.uuid, event.score);
                lines.set(i, line(messages.get(i)));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> list) {
            for (IMMessage m : list) {
                if (sessionId != null && sessionId.equals(m.getSessionId()) && m.getSessionType() == getSessionType()) {
                    add(m);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, getSessionType());
    }

    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    protected static String displayName(String account) {
        com.netease.nimlib.sdk.uinfo.model.UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }
}
