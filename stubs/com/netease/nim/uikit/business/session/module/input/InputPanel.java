// Stand-in for NetEase NIM UIKit (not served by any registry): the session input bar: text box, send and emoji buttons found in the given view by id name.
package com.netease.nim.uikit.business.session.module.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.ait.AitTextChangeListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class InputPanel implements AitTextChangeListener {
    protected Container container;
    protected View view;
    protected List<BaseAction> actions;
    protected EditText messageEditText;
    protected ImageView emojiButtonInInputBar;
    protected ImageView emojiOutButtonInInputBar1;
    protected View moreFuntionButtonInInputBar1;
    protected View sendMessageButtonInInputBar;
    protected View emoticonPickerView;
    protected View scrPluginViewPage;
    protected ImageView iv_stu_answer;
    protected boolean isChangeInput;
    protected boolean isPortrait = true;
    protected boolean mIsWen;
    protected boolean hasTiMu;
    protected boolean isShowQuan;
    protected View[] livingGapViews;
    private boolean textOnly;

    public InputPanel(Container container, View view, List<BaseAction> actions) {
        this.container = container;
        this.view = view;
        this.actions = actions;
        init();
    }

    private void init() {
        initViews();
        initTouchListener();
        if (actions != null) {
            for (int i = 0; i < actions.size(); i++) {
                actions.get(i).setIndex(i);
                actions.get(i).setContainer(container);
            }
        }
    }

    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
    }

    private int id(String name) {
        Context c = view.getContext();
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name, T fallback) {
        int id = id(name);
        View v = id == 0 ? null : view.findViewById(id);
        return v != null ? (T) v : fallback;
    }

    protected void initViews() {
        Context c = view.getContext();
        messageEditText = find("editTextMessage", new EditText(c));
        emojiButtonInInputBar = find("emoji_button", new ImageView(c));
        sendMessageButtonInInputBar = find("buttonSendMessage", new View(c));
        emoticonPickerView = find("emoticon_picker_view", new View(c));
        scrPluginViewPage = find("scr_plugin_view_page", new LinearLayout(c));
        emoticonPickerView.setVisibility(View.GONE);
        sendMessageButtonInInputBar.setOnClickListener(v -> onTextMessageSendButtonPressed());
        emojiButtonInInputBar.setOnClickListener(v -> toggleEmojiLayout());
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setEditTextBg(messageEditText);
            }
        });
    }

    public void initTouchListener() {
        messageEditText.setOnTouchListener((v, event) -> {
            switchToTextLayout(true);
            return false;
        });
    }

    public void initChatInput(int inputType, int visibility) {
        textOnly = inputType == 0;
        if (moreFuntionButtonInInputBar1 != null) moreFuntionButtonInInputBar1.setVisibility(visibility);
    }

    public void roomOnClick(boolean inRoom) {
        isChangeInput = false;
    }

    public void setEditTextBg(EditText editText) {
    }

    public void setLivingGapView(View quanTag, View toH5, View gapLeft1, View gapLeft2, View gapLeft3, View rightTool,
                                 View landRight, RelativeLayout.LayoutParams outParams, int belowId, View question,
                                 boolean hasTiMu, boolean showQuan) {
        livingGapViews = new View[]{quanTag, toH5, gapLeft1, gapLeft2, gapLeft3, rightTool, landRight, question};
        this.hasTiMu = hasTiMu;
        this.isShowQuan = showQuan;
    }

    public void setHasTiMu(boolean hasTiMu) {
        this.hasTiMu = hasTiMu;
    }

    public void setShowQuan(boolean showQuan) {
        this.isShowQuan = showQuan;
    }

    public void addAitTextWatcher(TextWatcher watcher) {
        messageEditText.addTextChangedListener(watcher);
    }

    public int getEditSelectionStart() {
        return messageEditText.getSelectionStart();
    }

    public boolean isRecording() {
        return false;
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (actions != null) {
            for (BaseAction a : actions) a.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean collapse(boolean immediately) {
        boolean expanded = emoticonPickerView.getVisibility() == View.VISIBLE;
        hideEmojiLayout(immediately);
        hideInputMethod(immediately);
        return expanded;
    }

    public void showOrHideInput(boolean show) {
        if (show) {
            switchToTextLayout(true);
        } else {
            collapse(true);
        }
    }

    public void isEmojiLayout() {
    }

    public void showItemView() {
    }

    private void toggleEmojiLayout() {
        if (emoticonPickerView.getVisibility() == View.VISIBLE) {
            hideEmojiLayout(true);
            switchToTextLayout(true);
        } else {
            hideInputMethod(true);
            emoticonPickerView.setVisibility(View.VISIBLE);
            isEmojiLayout();
            if (container.proxy != null) container.proxy.onInputPanelExpand();
        }
    }

    public void hideEmojiLayout(boolean immediately) {
        emoticonPickerView.setVisibility(View.GONE);
    }

    public void hideInputMethod(boolean immediately) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        messageEditText.clearFocus();
    }

    public void switchToTextLayout(boolean needShowInput) {
        hideEmojiLayout(true);
        messageEditText.setVisibility(View.VISIBLE);
        if (needShowInput) {
            messageEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(messageEditText, 0);
            if (container.proxy != null) container.proxy.onInputPanelExpand();
        }
    }

    public void restoreText(boolean clearText) {
        if (clearText) messageEditText.setText("");
        setEditTextBg(messageEditText);
    }

    public void onEmojiSelected(String key) {
        Editable text = messageEditText.getText();
        int start = Math.max(messageEditText.getSelectionStart(), 0);
        text.insert(start, key);
    }

    public void onStickerSelected(String categoryName, String stickerName, String stickerTitle) {
    }

    public void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage msg = createTextMessage(text);
        if (container.proxy.sendMessage(msg, mIsWen)) {
            restoreText(true);
        }
    }

    protected IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(container.account, container.sessionType, text);
    }

    @Override
    public void onTextAdd(String content, int start, int length) {
        Editable text = messageEditText.getText();
        text.insert(Math.min(Math.max(start, 0), text.length()), content);
    }

    @Override
    public void onTextDelete(int start, int length) {
        Editable text = messageEditText.getText();
        int end = Math.min(start + length, text.length());
        if (start >= 0 && start < end) text.delete(start, end);
    }

    protected Activity getActivity() {
        return container.activity;
    }
}
