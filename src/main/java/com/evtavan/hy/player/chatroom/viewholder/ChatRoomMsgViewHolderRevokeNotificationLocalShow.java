/*
 * Shows a locally generated announcement as a centred item: its text goes in nameTextView, and
 * when the attachment gives no colour but does give a picture URL, a thumbnail appears below and
 * opens full size on tap. bindContentView chooses between the coloured-text form and the
 * text-plus-picture form. It records the picture URL in a field that onItemClick reads later.
 * inflateContentView must have run first so that thumbnail is set.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.evtavan.hy.R;
import com.evtavan.hy.im.element.AnnouncementOnlyForLocalAttachment;
import com.evtavan.hy.ui.activity.ShowImageActivity;
import com.evtavan.hy.util.UIUtils;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

/**
 * 本地公告显示
 *
 */
public class ChatRoomMsgViewHolderRevokeNotificationLocalShow extends ChatRoomMsgViewNewHolderBase {

    /**
     * Edges scale with screen width: on a 1080-pixel screen the maximum is 759 (1080 × 0.703125 =
     * 759.375, truncated) and the minimum is 256 (1080 × 0.2375 = 256.5, truncated).
     */
    public static int getImageMaxEdge() {
        return (int) (ScreenUtil.screenWidth * 0.703125);
    }

    public static int getImageMinEdge() {
        return (int) (ScreenUtil.screenWidth * 0.2375);
    }
    protected MsgThumbImageView thumbnail;
    /**
     * Set on every bind and null in the coloured form, so a recycled holder never opens the
     * previous message's picture.
     */
    private String url;


    @Override
    protected int getContentResId() {
        return R.layout.chat_nim_message_item_notice;
    }


    public ChatRoomMsgViewHolderRevokeNotificationLocalShow(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        thumbnail = (MsgThumbImageView) findViewById(R.id.message_item_thumb_notice);
    }
    /**
     * The image is requested within a square of the maximum edge; a null path shows the default
     * image instead, both with the rounded mask.
     */
    private void loadThumbnailImage(String thumb, boolean fromLocal, String extension) {
        if (thumb != null) {
            thumbnail.loadAsPathNoPlace(thumb, getImageMaxEdge(), getImageMaxEdge(), maskBg(), extension);
        } else {
            thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg());
        }
    }


    private void setImageSize(String path) {
        int[] bounds = null;
        if (path != null) {
            // path
            bounds = BitmapDecoder.decodeBound(new File(path));
        }
        if (bounds == null) {
            // thumb size from msg
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment attachment = (VideoAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            }
        }

        if (bounds != null) {
            ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], getImageMaxEdge(), getImageMinEdge());
            setLayoutParams(imageSize.width, imageSize.height, thumbnail);
        }
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }


    @Override
    protected void bindContentView() {
        AnnouncementOnlyForLocalAttachment localAttachment = (AnnouncementOnlyForLocalAttachment) message.getAttachment();
        String str = localAttachment.getContent();
        // The sending indicator is hidden for every local notice.
        findViewById(R.id.sending_layout).setVisibility(View.GONE);
        UIUtils.setLocalNoticeMsg(str, nameTextView, context);
        // A non-zero colour selects the text-only form: the raw content is set as plain text in
        // that colour and the picture area is hidden.
        if (localAttachment.getColor() != 0) {
            nameTextView.setText(str);
            nameTextView.setTextColor(localAttachment.getColor());
            url = null;
            // The notice's words are on the name line; the content area holds only a picture.
            contentContainer.setVisibility(View.GONE);
        } else {
            UIUtils.setLocalNoticeMsg(str, nameTextView, context);
            url = localAttachment.getUrl();
            if (TextUtils.isEmpty(url)) {
                thumbnail.setVisibility(View.GONE);
            } else {
                thumbnail.setVisibility(View.VISIBLE);
                // 相对路径补全为资源服务器地址
                if(!url.startsWith("http")){
                    // A URL not starting with "http", which also covers https, is treated as a
                    // path on the resource server and prefixed with its base address; for example
                    // img/a.png becomes that base followed by img/a.png.
                    url="https://res.sample-cdn.example/"+url;
                }
                loadThumbnailImage(url, false, "png");
            }
            // The content container shows only when a picture URL exists, so a text-only notice
            // takes no extra space.
            contentContainer.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        }

    }

    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }

    @Override
    protected void onItemClick() {
        // Taps do nothing in the coloured form or when no URL was given.
        if (!TextUtils.isEmpty(url)) {
            ShowImageActivity.start(context, url);
        }
    }
}
