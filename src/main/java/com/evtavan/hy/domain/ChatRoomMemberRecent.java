/*
 * Holds a user's account, nick and avatar, plus an optional role and RecentContact, built from
 * either a chat-room member or a NIM user profile. Parcelable writes and reads only the three
 * strings, in a fixed order that the Parcel constructor must match. After a parcel round trip,
 * role and the recent contact are null.
 */
package com.evtavan.hy.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;

public class ChatRoomMemberRecent implements Parcelable, Serializable {
    private String account;

    private String nick;

    private String avatar;
    private RecentContact mRecentContact;

    private String role;


    public ChatRoomMemberRecent() {
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public RecentContact getRecentContact() {
        return mRecentContact;
    }

    public String getRole() {
        return role;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRecentContact(RecentContact mRecentContact) {
        this.mRecentContact = mRecentContact;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes account, nick, avatar in this order; the Parcel constructor reads them back in
        // the same order, so both must change together.
        dest.writeString(this.account);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
    }

    /**
     * Copies only the three identity strings; role and recent contact stay null.
     */
    public ChatRoomMemberRecent(ChatRoomMember chatRoomMember) {
        this.account = chatRoomMember.getAccount();
        this.nick = chatRoomMember.getNick();
        this.avatar = chatRoomMember.getAvatar();
    }

    public ChatRoomMemberRecent(NimUserInfo nimUserInfo) {
        this.account = nimUserInfo.getAccount();
        // The user's display name is stored as nick.
        this.nick = nimUserInfo.getName();
        this.avatar = nimUserInfo.getAvatar();
    }

    /**
     * Rebuilds only the three written fields from the parcel, so role and recent contact are left
     * null.
     */
    protected ChatRoomMemberRecent(Parcel in) {
        this.account = in.readString();
        this.nick = in.readString();
        this.avatar = in.readString();
    }

    /**
     * Lets Android recreate instances from a Parcel via the protected constructor.
     */
    public static final Creator<ChatRoomMemberRecent> CREATOR = new Creator<ChatRoomMemberRecent>() {
        @Override
        public ChatRoomMemberRecent createFromParcel(Parcel source) {
            return new ChatRoomMemberRecent(source);
        }

        @Override
        public ChatRoomMemberRecent[] newArray(int size) {
            return new ChatRoomMemberRecent[size];
        }
    };
}
