/*
 * Long-press popup for text-like messages with copy and favourite options. Copy works out the
 * clipboard text: the html field of a link attachment's JSON, the content field of a
 * team-announcement update's JSON, or otherwise the message's own content, and shows a toast only
 * when something was copied. Favourite sends collection type 1 through
 * MsgCollectionUtil.updateCollection. Both actions dismiss the popup.
 */
package com.netease.nim.uikit.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.LinkAttachment;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

public class MessageTextPopuWindow extends PopupWindow {
    private View conentView;

    private Context mContext;
    private IMMessage mMessage;
    private TextView tv_colection;
    private TextView tv_copy;

    public MessageTextPopuWindow(final Context context, final IMMessage message) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//加载收藏的布局。
        conentView = inflater.inflate(R.layout.msg_text_long_press_puou, null);

        mContext = context;
        mMessage = message;
        tv_colection = (TextView) conentView.findViewById(R.id.tv_colection);
        tv_copy = (TextView) conentView.findViewById(R.id.tv_copy);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // A tap outside or the back key closes the popup; the transparent background lets outside
        // touches reach that dismissal on older platform versions and keeps only the layout
        // visible.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // content stays null unless an attachment supplies text, so the fallback below
                // covers plain messages too.
                String content = null;
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null) {

                    if (message.getAttachment() instanceof LinkAttachment) {
                        LinkAttachment linkAttachment = (LinkAttachment) message.getAttachment();
                        String attachContent = linkAttachment.getContent();
                        if (!TextUtils.isEmpty(attachContent)) {
                            // An empty attachment content skips parsing and falls through to the
                            // message content.
                            JSONObject jsonObject = JSON.parseObject(attachContent);
                            content = jsonObject.getString("html");
                        }

                    } else if (message.getAttachment() instanceof UpdateTeamAttachment) {
                        //群公告消息处理
                        try {
                            // The announcement field holds a JSON string whose content field is
                            // the text; a missing field, a non-string value or bad JSON throws and
                            // is swallowed, leaving content null so the message content is used.
                            UpdateTeamAttachment updateTeamAttachment = (UpdateTeamAttachment) message.getAttachment();
                            String announcement = (String) updateTeamAttachment.getUpdatedFields().get(TeamFieldEnum.Announcement);
                            JSONObject jsonObject = JSON.parseObject(announcement);
                            content = jsonObject.getString("content");

                        } catch (Exception e) {

                        }
                    }
                }
                if (TextUtils.isEmpty(content)) {
                    content = message.getContent();
                }

                // When both sources are empty nothing is copied and no toast is shown, but the
                // popup still closes.
                if (!TextUtils.isEmpty(content)) {
                    ClipboardUtil.clipboardCopyText(context, content);
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        tv_colection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessage != null) {

                    // Passes a null course id, which type 1 never reads; updateCollection
                    // serialises the message and skips the request if that gives an empty string.
                    MsgCollectionUtil.updateCollection(context, 1, mMessage, null);
                }
                dismiss();
            }
        });
    }
}
