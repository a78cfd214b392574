// Stand-in for NetEase NIM UIKit (not served by any registry): per-session options of the session screen.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SessionCustomization implements Serializable {

    public static abstract class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }

    public String backgroundUri;
    public int backgroundColor;
    public boolean withSticker;
    public List<BaseAction> actions;
    public List<OptionsButton> buttons = new ArrayList<>();

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }
}
