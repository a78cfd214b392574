// Stand-in for the NetEase IM SDK (not served by any registry): team fields that can change.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    undefined, Name, ICON, Introduce, Announcement, Extension, BeInviteMode, VerifyType, InviteMode, TeamUpdateMode, AllMute
}
