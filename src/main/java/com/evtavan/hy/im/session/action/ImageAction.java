package com.evtavan.hy.im.session.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.evtavan.hy.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * "More" action of the input panel: picks pictures from the device and sends each one as an
 * image message of the current session (a chat-room image message inside a chat room).
 */
public class ImageAction extends BaseAction {
    private static final int REQUEST_PICK_IMAGE = 0x1A01;

    public ImageAction() {
        super(R.drawable.icon_image_default, R.string.choose);
    }

    @Override
    public void onClick() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String outPath = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
        PickImageActivity.start(activity, REQUEST_PICK_IMAGE, PickImageActivity.FROM_LOCAL, outPath, true, 9,
                true, false, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                send(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            send(data.getData());
        }
    }

    private void send(Uri uri) {
        File file = copy(uri);
        if (file == null || getContainer() == null) {
            return;
        }
        IMMessage message;
        if (getContainer().sessionType == SessionTypeEnum.ChatRoom) {
            message = ChatRoomMessageBuilder.createChatRoomImageMessage(getAccount(), file, file.getName());
        } else {
            message = MessageBuilder.createImageMessage(getAccount(), getContainer().sessionType, file, file.getName());
        }
        getContainer().proxy.sendMessage(message, false);
    }

    /** Copies the picked content into a temp file, since the message needs a local file. */
    private File copy(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
        if (path == null) {
            return null;
        }
        File out = new File(path);
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            out.delete();
            Toast.makeText(getActivity(), "消息发送失败", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
