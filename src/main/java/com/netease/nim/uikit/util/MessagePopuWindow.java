/*
 * Shows a long-press popup for a chat message whose single option saves the message as a
 * favourite. A click picks a collection type from the attachment, takes a course id for course
 * cards, hands the request to MsgCollectionUtil.updateCollection and dismisses the popup.
 */
package com.netease.nim.uikit.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.CourseAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Content view, context and message are captured at construction; the window is sized to its
 * inflated layout.
 */
public class MessagePopuWindow extends PopupWindow {
    private View conentView;

    private Context mContext;
    private IMMessage mMessage;
    private TextView tv_colection;

    public MessagePopuWindow(final Context context, IMMessage message) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//加载收藏的布局。
        conentView = inflater.inflate(R.layout.msg_long_press_puou, null);

        mContext = context;
        mMessage = message;
        tv_colection = (TextView) conentView.findViewById(R.id.tv_colection);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup; the
        // transparent background drawable is needed for outside touches to dismiss it on older
        // platform versions and keeps only the layout visible.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        tv_colection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mMessage != null) {
                    MsgAttachment attachment = mMessage.getAttachment();
                    String courseId = "";
                    // Type 0 marks a course card and sends its courseId, read from the
                    // attachment's map and made a string by concatenation onto ""; any other
                    // attachment, or none, is type 1, for which updateCollection serialises the
                    // message itself.
                    int collectionType = 0;
                    if (attachment != null) {

                        if (attachment instanceof CourseAttachment) {
                            collectionType = 0;
                            CourseAttachment courseAttachment = (CourseAttachment) attachment;
                            courseId += courseAttachment.getMsg().get("courseId");

                        } else {
                            collectionType = 1;
                        }
                    } else {
                        collectionType = 1;
                    }
                    MsgCollectionUtil.updateCollection(context, collectionType, mMessage, courseId);
                }
                // The popup closes even when no message was given.
                dismiss();
            }
        });

    }
}
