/*
 * Shows, as a bottom sheet, the teacher's WeChat account or, when that is empty, the QQ account
 * from the LiveRoomInfo. Each show copies that account to the clipboard. Tapping the text asks the
 * chat room activity to run getZiLiaoRequest and closes the dialog; an empty account gives a toast
 * instead.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.player.chatroom.new_ui.ChatRoomNewActivity;
import com.evtavan.hy.util.UIUtils;

public class ZiLiaoDialog extends Dialog {

    private LiveRoomInfo interRoom;
    private ChatRoomNewActivity activity;
    /**
     * The account text that show copies to the clipboard; it is "" until onCreate fills it.
     */
    private String usrInfo = "";

    public ZiLiaoDialog(ChatRoomNewActivity activity, LiveRoomInfo interRoom) {
        super(activity);
        this.interRoom = interRoom;
        this.activity = activity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ziliao_potrait_dialog);
        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Makes the window as wide as the default display.
        attr.width = mDisplay.getWidth();
        getWindow().setBackgroundDrawableResource(R.drawable.white_15dp_bg_border_top);
        getWindow().setAttributes(attr);
        getWindow().setGravity(Gravity.BOTTOM);
        // A dim amount of zero leaves the chat room behind the sheet undimmed.
        getWindow().setDimAmount(0.0f);
        TextView textWx = findViewById(R.id.tv_dialog_wx);

        ImageView ivLinkStyle = findViewById(R.id.iv_link_style);
        LinearLayout llLinkStyle = findViewById(R.id.ll_link_style);

        // WeChat is used when present; otherwise the layout is restyled for QQ and the QQ value is
        // used, even if it is empty too.
        if (!TextUtils.isEmpty(interRoom.getWeChat())){
            textWx.setText("微信账号:" + interRoom.getWeChat());
            usrInfo = interRoom.getWeChat();
        } else {
            llLinkStyle.setBackgroundResource(R.drawable.shape_dialog_qq);
            ivLinkStyle.setImageResource(R.mipmap.icon_qq_tag);
            textWx.setText("QQ账号:" + interRoom.getQQ());
            textWx.setTextColor(Color.parseColor("#0098FF"));
            usrInfo = interRoom.getQQ();
        }
        textWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no account, the dialog only shows a toast and stays open.
                if (TextUtils.isEmpty(usrInfo)) {
                    UIUtils.showToast("老师没有设置信息哦!");
                    return;
                }
                if (activity != null && !activity.isFinishing()) {
                    activity.getZiLiaoRequest();
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // super.show runs onCreate on the first show, so usrInfo is already filled here; the copy
        // repeats on every later show.
        ClipboardManager cmb = (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", usrInfo);
        cmb.setPrimaryClip(mClipData);
    }
}
