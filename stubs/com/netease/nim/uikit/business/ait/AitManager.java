// Stand-in for NetEase NIM UIKit (not served by any registry): tracks @-robot mentions typed into the input.
package com.netease.nim.uikit.business.ait;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

public class AitManager implements TextWatcher {
    private final Context context;
    private final String tid;
    private final boolean robot;
    private String aitRobot;
    private String aitRobotName;
    private AitTextChangeListener listener;

    public AitManager(Context context, String tid, boolean robot) {
        this.context = context;
        this.tid = tid;
        this.robot = robot;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    public void reset() {
        aitRobot = null;
        aitRobotName = null;
    }

    public String getAitRobot() {
        return aitRobot;
    }

    public void insertAitRobot(String account, String name, int start) {
        if (!robot || account == null) {
            return;
        }
        aitRobot = account;
        aitRobotName = name;
        if (listener != null) {
            String text = "@" + name + " ";
            listener.onTextAdd(text, start, text.length());
        }
    }

    public String removeRobotAitString(String text, String account) {
        if (text == null || aitRobotName == null || !account.equals(aitRobot)) {
            return text;
        }
        return text.replace("@" + aitRobotName + " ", "");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (aitRobotName != null && !s.toString().contains("@" + aitRobotName)) {
            reset();
        }
    }
}
