// Stand-in for NetEase NIM UIKit (not served by any registry): kit entry: context, account, providers and starting the session screens.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.api.model.chatroom.ChatRoomMemberProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.activity.ImGroupMembersActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public final class NimUIKit {
    private static Context context;
    private static String account;
    private static SessionEventListener sessionListener;
    private static UserInfoProvider userInfoProvider = account -> NimUserInfoCache.getInstance().getUserInfo(account);
    private static TeamProvider teamProvider = teamId -> TeamDataCache.getInstance().getTeamById(teamId);
    private static ChatRoomMemberProvider chatRoomProvider = (roomId, type, time, limit, callback) ->
            NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, type, time, limit)
                    .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                        @Override
                        public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                            if (callback != null) callback.onResult(code == 200, result, code);
                        }
                    });

    private NimUIKit() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        if (provider != null) userInfoProvider = provider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static ChatRoomMemberProvider getChatRoomProvider() {
        return chatRoomProvider;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        P2PMessageActivity.start(context, account, null, anchor);
    }

    public static void startTeamSession(Context context, String tid) {
        startTeamSession(context, tid, null);
    }

    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        TeamMessageActivity.start(context, tid, null, null, anchor);
    }

    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization,
                                     Class<? extends Activity> backToClass, IMMessage anchor) {
        if (sessionType == SessionTypeEnum.Team) {
            TeamMessageActivity.start(context, id, customization, backToClass, anchor);
        } else {
            P2PMessageActivity.start(context, id, customization, anchor);
        }
    }

    public static void startTeamInfo(Context context, String teamId) {
        ImGroupMembersActivity.start(context, teamId);
    }
}
