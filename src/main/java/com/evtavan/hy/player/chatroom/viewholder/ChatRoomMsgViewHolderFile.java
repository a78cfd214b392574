package com.evtavan.hy.player.chatroom.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evtavan.hy.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.util.FileIcons;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.io.File;

/**
 * File message item: icon, name and size; while transferring, a progress bar. A tap opens the
 * downloaded file, or starts the download when it is not local yet.
 */
public class ChatRoomMsgViewHolderFile extends ChatRoomMsgViewNewHolderBase {
    private ImageView fileIcon;
    private TextView fileNameLabel;
    private TextView fileStatusLabel;
    private ProgressBar transferBar;
    private FileAttachment msgAttachment;

    public ChatRoomMsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_room_message_item_file;
    }

    @Override
    protected void inflateContentView() {
        fileIcon = findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = findViewById(R.id.message_item_file_status_label);
        transferBar = findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    protected void bindContentView() {
        msgAttachment = (FileAttachment) message.getAttachment();
        String path = msgAttachment.getPath();
        String name = msgAttachment.getDisplayName();
        fileIcon.setImageResource(FileIcons.smallIcon(name));
        fileNameLabel.setText(name);
        String size = FileUtil.formatFileSize(msgAttachment.getSize());
        AttachStatusEnum status = message.getAttachStatus();
        transferBar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            fileStatusLabel.setText(size + "  已下载");
        } else if (status == AttachStatusEnum.transferring || message.getStatus() == MsgStatusEnum.sending) {
            transferBar.setVisibility(View.VISIBLE);
            transferBar.setProgress((int) (getMsgAdapter().getProgress(message) * 100));
            fileStatusLabel.setText(size);
        } else if (status == AttachStatusEnum.fail) {
            fileStatusLabel.setText(size + "  下载失败");
        } else {
            fileStatusLabel.setText(size + "  未下载");
        }
        setNameTextView();
    }

    @Override
    public void setNameTextView() {
        initPeopleData();
        nameTextView.setVisibility(View.VISIBLE);
        nameTextView.setText(getNameText());
    }

    @Override
    protected void onItemClick() {
        String path = msgAttachment == null ? null : msgAttachment.getPath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            downloadAttachment();
            return;
        }
        String ext = msgAttachment.getExtension();
        if (TextUtils.isEmpty(ext)) {
            ext = MimeTypeMap.getFileExtensionFromUrl(path);
        }
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
