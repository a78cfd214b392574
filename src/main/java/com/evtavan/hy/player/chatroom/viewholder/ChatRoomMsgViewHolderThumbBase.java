package com.evtavan.hy.player.chatroom.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

/**
 * Item of a message with a picture: shows the thumbnail (or the source file when no thumbnail is
 * there yet), downloads the attachment when neither is local, and shows the transfer progress.
 */
public abstract class ChatRoomMsgViewHolderThumbBase extends ChatRoomMsgViewNewHolderBase {
    protected MsgThumbImageView thumbnail;
    protected View progressCover;
    protected TextView progressLabel;

    public ChatRoomMsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    public static int getImageMaxEdge() {
        return ChatRoomMsgImage.getImageMaxEdge();
    }

    public static int getImageMinEdge() {
        return ChatRoomMsgImage.getImageMinEdge();
    }

    @Override
    protected void inflateContentView() {
        thumbnail = findViewById(R.id.message_item_thumb_thumbnail);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = findViewById(R.id.message_item_thumb_progress_text);
    }

    @Override
    protected void bindContentView() {
        FileAttachment msgAttachment = (FileAttachment) message.getAttachment();
        String path = msgAttachment.getPath();
        String thumbPath = msgAttachment.getThumbPath();
        if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnailImage(thumbPath);
        } else if (!TextUtils.isEmpty(path)) {
            loadThumbnailImage(thumbFromSourceFile(path));
        } else {
            loadThumbnailImage(null);
            if (message.getAttachStatus() == AttachStatusEnum.transferred
                    || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }
        refreshStatus(path, thumbPath);
    }

    private void refreshStatus(String path, String thumbPath) {
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(thumbPath)) {
            boolean failed = message.getAttachStatus() == AttachStatusEnum.fail || message.getStatus() == MsgStatusEnum.fail;
            alertButton.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
        boolean busy = message.getStatus() == MsgStatusEnum.sending
                || (isReceivedMessage() && message.getAttachStatus() == AttachStatusEnum.transferring);
        int visibility = busy ? View.VISIBLE : View.GONE;
        if (progressCover != null) {
            progressCover.setVisibility(visibility);
        }
        if (progressLabel != null) {
            progressLabel.setVisibility(visibility);
            if (busy) {
                progressLabel.setText(StringUtil.getPercentString(getMsgAdapter().getProgress(message)));
            }
        }
        progressBar.setVisibility(visibility);
    }

    private void loadThumbnailImage(String path) {
        if (thumbnail == null) {
            return;
        }
        if (path != null) {
            thumbnail.loadAsPath(path, getImageMaxEdge(), getImageMaxEdge(), R.drawable.nim_message_item_round_bg,
                    path.toLowerCase().endsWith("gif") ? "gif" : "png");
        } else {
            thumbnail.loadAsResource(R.drawable.icon_image_default, R.drawable.nim_message_item_round_bg);
        }
    }

    protected abstract String thumbFromSourceFile(String path);
}
