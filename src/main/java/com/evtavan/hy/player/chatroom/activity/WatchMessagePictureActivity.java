package com.evtavan.hy.player.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

import java.io.File;

/**
 * Full-screen view of the picture of a chat-room image message. The local file is shown when it
 * is there; otherwise the remote one, while the attachment is downloaded. A tap closes it.
 */
public class WatchMessagePictureActivity extends UI {
    private static final String INTENT_EXTRA_IMAGE = "INTENT_EXTRA_IMAGE";
    private ChatRoomMessage message;
    private ImageView imageView;

    private final Observer<ChatRoomMessage> statusObserver = new Observer<ChatRoomMessage>() {
        @Override
        public void onEvent(ChatRoomMessage msg) {
            if (message != null && TextUtils.equals(msg.getUuid(), message.getUuid())
                    && msg.getAttachStatus() == AttachStatusEnum.transferred) {
                message = msg;
                show();
            }
        }
    };

    public static void start(Context context, ChatRoomMessage message) {
        Intent intent = new Intent(context, WatchMessagePictureActivity.class);
        intent.putExtra(INTENT_EXTRA_IMAGE, message);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        message = (ChatRoomMessage) getIntent().getSerializableExtra(INTENT_EXTRA_IMAGE);
        if (message == null || !(message.getAttachment() instanceof FileAttachment)) {
            finish();
            return;
        }
        NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(statusObserver, true);
        if (!show()) {
            NIMClient.getService(ChatRoomService.class).downloadAttachment(message, false);
        }
    }

    /** Shows the best picture there is; true when it was the local file. */
    private boolean show() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Glide.with(this).load(new File(path)).into(imageView);
            return true;
        }
        if (!TextUtils.isEmpty(attachment.getUrl())) {
            Glide.with(this).load(attachment.getUrl()).into(imageView);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(statusObserver, false);
        super.onDestroy();
    }
}
