/*
 * Wraps a list of NIM SDK user profiles in one Serializable holder. The constructor and setter
 * keep the caller's list by reference without copying it.
 */
package com.evtavan.hy.api.module;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.List;

public class ImRoomTeacherInfo implements Serializable {
    List<NimUserInfo> mNimUserInfos;

    public ImRoomTeacherInfo(List<NimUserInfo> nimUserInfos) {
        mNimUserInfos = nimUserInfos;
    }

    public List<NimUserInfo> getNimUserInfos() {
        return mNimUserInfos;
    }

    public void setNimUserInfos(List<NimUserInfo> nimUserInfos) {
        mNimUserInfos = nimUserInfos;
    }
}
