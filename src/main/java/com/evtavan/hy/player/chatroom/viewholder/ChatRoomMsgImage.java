/*
 * Renders an image message in a chat room list: binding reads the image URL from the custom
 * attachment, falls back to a default URL, stores it with an empty thumbnail path and loads it
 * into the rounded thumbnail view, then updates the failure alert and the progress overlay.
 * Clicking opens a full-screen viewer with the stored path. inflateContentView must run before
 * bindContentView, since binding uses the views it looks up.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.ui.activity.ShowImageActivity;
import com.evtavan.hy.util.UIUtils;
import com.netease.nim.uikit.business.session.viewholder.GetTzaiAttachment;
import com.netease.nim.uikit.common.ui.imageview.HundredMsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

public class ChatRoomMsgImage extends ChatRoomMsgViewNewHolderBase {
    /**
     * Both fields are reassigned on every bind, so a recycled holder does not keep the previous
     * message's image; onItemClick reads them later.
     */
    private String path;
    private String thumbPath;

    // 缩略图区域
    protected HundredMsgThumbImageView thumbnail;
    protected View progressCover;
    protected TextView progressLabel;

    /**
     * Longest allowed side is 0.515625 of the screen width, truncated; a 1080-pixel screen gives
     * 556.
     */
    public static int getImageMaxEdge() {
        return (int) (ScreenUtil.screenWidth * 0.515625);
    }

    /**
     * Shortest side is 0.2375 of the screen width; 1080 gives 256 after truncation.
     */
    public static int getImageMinEdge() {
        return (int) (ScreenUtil.screenWidth * 0.2375);
    }

    public ChatRoomMsgImage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // Also assigns the inherited progressBar, which refreshStatus toggles together with the
        // cover and label.
        thumbnail = (HundredMsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.message_item_thumb_progress_text);
    }

    @Override
    protected void bindContentView() {
        String name = getNameText();//姓名
        initPeopleData();
        UIUtils.setChatRoomNormalMsg(mPersonType,null,name,null
                ,nameTextView,context,"");
        // The cast assumes the adapter routes only messages carrying this attachment type here;
        // any other type throws ClassCastException.
        GetTzaiAttachment attachment = (GetTzaiAttachment) message.getAttachment();
        LogUtil.d("CustomAttachParserNew", attachment.toString());
        String path = "";
        // An exception from these reads is printed and path keeps whatever it already holds; if
        // still empty, the fallback below replaces it.
        try {
            path = attachment.getUrl();
            attachment.getMsg().getString("title");
            attachment.getMsg().getString("faceId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(path)) {
            path = "https://res.cdn.example/res/images/default.png";
        }
        setPath(path);

        String thumbPath = "";
        setThumbPath(thumbPath);
        // Preference order: a thumbnail path, then an image derived from the full path, then the
        // default drawable plus a download when the attachment is transferred or untouched. The
        // format is "gif" when the path ends in gif in any case, e.g. a.GIF, otherwise "png".
        if (!TextUtils.isEmpty(getThumbPath())) {
            // show thumb
            loadThumbnailImage(getThumbPath(), false,path.toLowerCase().endsWith("gif")?"gif":"png");
        } else {
            if (!TextUtils.isEmpty(getPath())) {
                // show bmp generated from source file
                loadThumbnailImage(thumbFromSourceFile(getPath()), true,path.toLowerCase().endsWith("gif")?"gif":"png");
            } else {
                loadThumbnailImage(null, false,path.toLowerCase().endsWith("gif")?"gif":"png");

                // download
                if (message.getAttachStatus() == AttachStatusEnum.transferred
                        || message.getAttachStatus() == AttachStatusEnum.def) {
                    downloadAttachment();
                }
            }
        }
        refreshStatus(getPath(), getThumbPath());
        // The left margin is reset to 5dp on each bind, only when the parent supplies
        // margin-capable params.
        if (thumbnail!=null){
            ViewGroup.LayoutParams layoutParams = thumbnail.getLayoutParams();
            if (layoutParams!=null && layoutParams instanceof ViewGroup.MarginLayoutParams){
                ((ViewGroup.MarginLayoutParams)layoutParams).leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp5);
                thumbnail.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * A null path shows the default image resource; otherwise the path loads bounded by the max
     * edge in both dimensions, with the rounded mask.
     */
    private void loadThumbnailImage(String thumbPath, boolean toCache, String gif) {
        if (thumbPath != null) {
            thumbnail.loadAsPath(thumbPath, getImageMaxEdge(), getImageMaxEdge(), maskBg(),gif);
        } else {
            thumbnail.loadAsResource(R.drawable.icon_image_default,maskBg());
        }
    }

    private int maskBg() {
        return R.drawable.nim_tzai_item_round_bg;
    }

    /**
     * The alert button is changed only when both paths are empty; otherwise its visibility stays
     * as set elsewhere. The overlay shows while sending, or while a received attachment is
     * transferring, labelled with the adapter's progress as a percentage.
     */
    private void refreshStatus(String path, String thumbPath) {
        // status view
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(thumbPath)) {
            if (message.getAttachStatus() == AttachStatusEnum.fail
                    || message.getStatus() == MsgStatusEnum.fail) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }
        // progress bar
        if (message.getStatus() == MsgStatusEnum.sending
                || (isReceivedMessage() && message.getAttachStatus() == AttachStatusEnum.transferring)) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressLabel.setVisibility(View.VISIBLE);
            progressLabel.setText(StringUtil.getPercentString(getMsgAdapter().getProgress(message)));
        } else {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);
        }
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    // 从path生成thumb
    protected String thumbFromSourceFile(String path) {
        return path;
    }

    @Override
    protected void onItemClick() {
        // preview
        String uri = TextUtils.isEmpty(getThumbPath()) ? getPath() : getThumbPath();
        ShowImageActivity.start(context, uri);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_hundred_picture;
    }

    @Override
    protected boolean isShowBubble() {
        // No bubble background; the thumbnail draws its own rounded mask.
        return false;
    }

    @Override
    public void setNameTextView() {

    }

}
