// Stand-in for the NetEase IM SDK (not served by any registry): the in-process IM behind NIMClient (accounts, sessions, teams, chat rooms, observers) and its server side.
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.ChatRoomMsgImpl;
import com.netease.nimlib.session.MsgImpl;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimCore {
    public static final int RES_NOT_LOGGED_IN = 1000;
    public static final int RES_ROOM_NOT_ENTERED = 13002;

    private static Handler main;
    private static Context context;
    private static SDKOptions options;
    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static final Map<String, User> USERS = new HashMap<>();
    private static final Map<String, Team> TEAMS = new HashMap<>();
    private static final Map<String, List<TeamMember>> TEAM_MEMBERS = new HashMap<>();
    private static long teamSeq = 100000;
    private static final List<MsgAttachmentParser> PARSERS = new ArrayList<>();
    private static boolean mixPushEnabled = true;
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private static final Obs<StatusCode> ONLINE_STATUS = new Obs<>();
    private static final Obs<List<IMMessage>> RECEIVE = new Obs<>();
    private static final Obs<IMMessage> MSG_STATUS = new Obs<>();
    private static final Obs<AttachmentProgress> PROGRESS = new Obs<>();
    private static final Obs<List<RecentContact>> RECENT = new Obs<>();
    private static final Obs<RecentContact> RECENT_DELETED = new Obs<>();
    private static final Obs<BroadcastMessage> BROADCAST = new Obs<>();
    private static final Obs<List<ChatRoomMessage>> ROOM_RECEIVE = new Obs<>();
    private static final Obs<ChatRoomStatusChangeData> ROOM_STATUS = new Obs<>();
    private static final Obs<ChatRoomKickOutEvent> ROOM_KICK = new Obs<>();
    private static final Obs<ChatRoomMessage> ROOM_MSG_STATUS = new Obs<>();
    private static final Obs<AttachmentProgress> ROOM_PROGRESS = new Obs<>();

    static {
        SERVICES.put(AuthService.class, new Auth());
        SERVICES.put(AuthServiceObserver.class, new AuthObserver());
        SERVICES.put(MsgService.class, new Msg());
        SERVICES.put(MsgServiceObserve.class, new MsgObserver());
        SERVICES.put(SystemMessageService.class, new SysMsg());
        SERVICES.put(ChatRoomService.class, new ChatRoom());
        SERVICES.put(ChatRoomServiceObserver.class, new ChatRoomObserver());
        SERVICES.put(FriendService.class, new Friend());
        SERVICES.put(TeamService.class, new Teams());
        SERVICES.put(UserService.class, new Users());
        SERVICES.put(MixPushService.class, new MixPush());
    }

    private NimCore() {
    }

    public static synchronized void init(Context c, LoginInfo info, SDKOptions o) {
        context = c == null ? null : c.getApplicationContext();
        options = o == null ? new SDKOptions() : o;
        if (options.sdkStorageRootPath == null && context != null) {
            options.sdkStorageRootPath = new File(context.getFilesDir(), "nim").getAbsolutePath();
        }
        if (info != null && info.valid()) {
            doLogin(info);
        }
    }

    public static StatusCode status() {
        return status;
    }

    public static String account() {
        return account;
    }

    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> clazz) {
        T s = (T) SERVICES.get(clazz);
        if (s == null) {
            throw new IllegalArgumentException("no IM service " + clazz.getName());
        }
        return s;
    }

    /** Sender details put on chat-room messages built by this account. */
    public static synchronized ChatRoomMessageExtension roomExtension(String roomId) {
        ChatRoomMessageExtension e = new ChatRoomMessageExtension();
        Room room = ROOMS.get(roomId);
        ChatRoomMember me = room == null || account == null ? null : room.members.get(account);
        if (me != null) {
            e.setSenderNick(me.getNick());
            e.setSenderAvatar(me.getAvatar());
            e.setSenderExtension(me.getExtension());
        }
        return e;
    }

    /** Delivers a message from another account to this process, as the server would. */
    public static synchronized void receive(IMMessage message) {
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        if (message instanceof ChatRoomMessage) {
            Room room = room(message.getSessionId());
            room.messages.add((ChatRoomMessage) message);
            ROOM_RECEIVE.post(Collections.singletonList((ChatRoomMessage) message));
            return;
        }
        if (account != null) {
            arrive(account, message);
        }
    }

    /**
     * Puts a message into the sessions of an account (logged in here or not) as the server does:
     * its recent contact and unread count; that account's observers hear of it when it is the one
     * logged in. Team notifications are not counted as unread.
     */
    private static void arrive(String to, IMMessage message) {
        Store s = STORES.get(to);
        if (s == null) {
            s = new Store();
            STORES.put(to, s);
        }
        List<IMMessage> h = s.history(message);
        if (contains(h, message)) {
            return;
        }
        h.add(message);
        boolean here = to.equals(account);
        boolean chatting = here && (MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(s.chattingAccount)
                || (message.getSessionId() != null && message.getSessionId().equals(s.chattingAccount) && message.getSessionType() == s.chattingType));
        Recent r = s.touch(message);
        if (!chatting && message.getMsgType() != MsgTypeEnum.notification) {
            r.unread++;
        }
        if (here) {
            RECEIVE.post(Collections.singletonList(message));
            RECENT.post(Collections.<RecentContact>singletonList(r));
        }
    }

    /** The server's part of a send: the peer of a P2P message, or every other member of the team, gets its own copy. */
    private static void deliver(IMMessage message) {
        if (!(message instanceof MsgImpl)) {
            return;
        }
        MsgImpl sent = (MsgImpl) message;
        String from = message.getFromAccount();
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            arrive(message.getSessionId(), sent.received(from));
        } else if (message.getSessionType() == SessionTypeEnum.Team && TEAM_MEMBERS.containsKey(message.getSessionId())) {
            for (TeamMember m : TEAM_MEMBERS.get(message.getSessionId())) {
                if (!m.getAccount().equals(from)) {
                    arrive(m.getAccount(), sent.received(message.getSessionId()));
                }
            }
        }
    }

    /** Kicks this account out of a chat room, as the server would. */
    public static synchronized void kickOut(String roomId, ChatRoomKickOutEvent.ChatRoomKickOutReason reason) {
        Room room = ROOMS.get(roomId);
        if (room != null && account != null) {
            room.members.remove(account);
            room.info.setOnlineUserCount(room.members.size());
        }
        ROOM_KICK.post(new ChatRoomKickOutEvent(roomId, reason, null));
    }

    /** Adds a system message (friend request, ...) for this account, as the server would. */
    public static synchronized void addSystemMessage(SystemMessage message) {
        Store s = store();
        if (s != null) {
            message.setMessageId(++s.sysSeq);
            s.sysMessages.add(0, message);
        }
    }

    private static void putTeam(Team team, List<TeamMember> members) {
        TEAMS.put(team.getId(), team);
        TEAM_MEMBERS.put(team.getId(), new ArrayList<>(members));
        team.setMemberCount(members.size());
    }

    private static TeamMember member(String teamId, String account) {
        List<TeamMember> members = TEAM_MEMBERS.get(teamId);
        if (members != null) {
            for (TeamMember m : members) {
                if (m.getAccount().equals(account)) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * The IM's server side: creates the team, or updates its name, announcement and members. Each
     * member new to the team gets its creator's invitation in the team session.
     */
    public static synchronized void serverTeam(Team team, List<TeamMember> members) {
        Team t = TEAMS.get(team.getId());
        if (t == null) {
            t = team;
        } else {
            t.setName(team.getName());
            t.setAnnouncement(team.getAnnouncement());
            t.setCreator(team.getCreator());
        }
        List<String> newcomers = new ArrayList<>();
        for (TeamMember m : members) {
            if (member(t.getId(), m.getAccount()) == null) {
                newcomers.add(m.getAccount());
            }
        }
        putTeam(t, members);
        MsgImpl invite = new MsgImpl(t.getId(), SessionTypeEnum.Team, MsgTypeEnum.notification);
        invite.setFromAccount(t.getCreator());
        NotificationAttachment a = new NotificationAttachment();
        a.setType(NotificationType.InviteMember);
        invite.setAttachment(a);
        for (String acc : newcomers) {
            arrive(acc, invite.received(t.getId()));
        }
    }

    /** The IM's server side: takes an account out of a team. */
    public static synchronized void serverRemoveMember(String teamId, String account) {
        TeamMember m = member(teamId, account);
        if (m != null) {
            TEAM_MEMBERS.get(teamId).remove(m);
            TEAMS.get(teamId).setMemberCount(TEAM_MEMBERS.get(teamId).size());
        }
    }

    /** The IM's server side: sets a user's profile. */
    public static synchronized void putUser(String account, String name, String avatar) {
        User u = user(account);
        u.name = name;
        u.avatar = avatar;
    }

    public static synchronized MsgAttachment parseAttachment(String json) {
        for (MsgAttachmentParser p : PARSERS) {
            MsgAttachment a = p.parse(json);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    private static Store store() {
        return account == null ? null : STORES.get(account);
    }

    private static Room room(String roomId) {
        Room room = ROOMS.get(roomId);
        if (room == null) {
            room = new Room(roomId);
            ROOMS.put(roomId, room);
        }
        return room;
    }

    private static User user(String account) {
        User u = USERS.get(account);
        if (u == null) {
            u = new User(account);
            USERS.put(account, u);
        }
        return u;
    }

    private static void doLogin(LoginInfo info) {
        account = info.getAccount();
        if (!STORES.containsKey(account)) {
            STORES.put(account, new Store());
        }
        user(account);
        status = StatusCode.LOGINED;
        ONLINE_STATUS.post(StatusCode.LOGINED);
    }

    private static void runOnMain(Runnable r) {
        synchronized (NimCore.class) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
        }
        main.post(r);
    }

    private static <T> Fut<T> ok(T value) {
        return new Fut<>(ResponseCode.RES_SUCCESS, value);
    }

    private static <T> Fut<T> fail(int code) {
        return new Fut<>(code, null);
    }

    private static <T> List<T> page(List<T> all, int limit) {
        return new ArrayList<>(all.subList(0, Math.min(Math.max(limit, 0), all.size())));
    }

    /** A finished request; the callback runs on the main thread. */
    static final class Fut<T> implements AbortableFuture<T> {
        private final int code;
        private final T value;
        private boolean aborted;

        Fut(int code, T value) {
            this.code = code;
            this.value = value;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (aborted) {
                        return;
                    }
                    if (code == ResponseCode.RES_SUCCESS) {
                        callback.onSuccess(value);
                    } else {
                        callback.onFailed(code);
                    }
                }
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }

    /** Registered observers of one event kind; events are delivered on the main thread. */
    static final class Obs<T> {
        private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

        void register(Observer<T> o, boolean register) {
            if (o == null) {
                return;
            }
            if (register) {
                if (!list.contains(o)) {
                    list.add(o);
                }
            } else {
                list.remove(o);
            }
        }

        void post(final T event) {
            if (list.isEmpty()) {
                return;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    for (Observer<T> o : list) {
                        o.onEvent(event);
                    }
                }
            });
        }
    }

    /** Per-account local data: sessions, recent list, friends, system messages. */
    static final class Store {
        final Map<String, List<IMMessage>> histories = new HashMap<>();
        final LinkedHashMap<String, Recent> recents = new LinkedHashMap<>();
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> pendingFriends = new LinkedHashSet<>();
        final List<SystemMessage> sysMessages = new ArrayList<>();
        long sysSeq;
        String chattingAccount;
        SessionTypeEnum chattingType = SessionTypeEnum.None;

        static String key(String id, SessionTypeEnum type) {
            return type + "/" + id;
        }

        List<IMMessage> history(IMMessage m) {
            String k = key(m.getSessionId(), m.getSessionType());
            List<IMMessage> l = histories.get(k);
            if (l == null) {
                l = new ArrayList<>();
                histories.put(k, l);
            }
            return l;
        }

        Recent touch(IMMessage m) {
            String k = key(m.getSessionId(), m.getSessionType());
            Recent r = recents.remove(k);
            if (r == null) {
                r = new Recent(m.getSessionId(), m.getSessionType());
            }
            r.last = m;
            recents.put(k, r);
            return r;
        }
    }

    static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        IMMessage last;
        int unread;
        long tag;
        Map<String, Object> extension;

        Recent(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return last.getFromAccount();
        }

        @Override
        public String getFromNick() {
            return last.getFromNick();
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public String getRecentMessageId() {
            return last.getUuid();
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last.getMsgType();
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return last.getStatus();
        }

        @Override
        public void setMsgStatus(MsgStatusEnum status) {
            last.setStatus(status);
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public String getContent() {
            String c = last.getContent();
            return c != null ? c : last.getMsgType().getSendMessageTip();
        }

        @Override
        public long getTime() {
            return last.getTime();
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.getAttachment();
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public void setTag(long tag) {
            this.tag = tag;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public void setExtension(Map<String, Object> extension) {
            this.extension = extension;
        }
    }

    static final class Room {
        final ChatRoomInfo info = new ChatRoomInfo();
        final LinkedHashMap<String, ChatRoomMember> members = new LinkedHashMap<>();
        final List<ChatRoomMessage> messages = new ArrayList<>();
        int enterErrorCode;

        Room(String roomId) {
            info.setRoomId(roomId);
            info.setName(roomId);
        }
    }

    static final class User implements NimUserInfo {
        final String account;
        String name;
        String avatar;

        User(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getSignature() {
            return null;
        }

        @Override
        public String getEmail() {
            return null;
        }

        @Override
        public String getBirthday() {
            return null;
        }

        @Override
        public String getMobile() {
            return null;
        }

        @Override
        public String getExtension() {
            return null;
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            return null;
        }
    }

    static final class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            synchronized (NimCore.class) {
                if (info == null || !info.valid()) {
                    return fail(ResponseCode.RES_EUIDPASS);
                }
                doLogin(info);
                return ok(info);
            }
        }

        @Override
        public void logout() {
            synchronized (NimCore.class) {
                if (account != null) {
                    for (Room room : ROOMS.values()) {
                        room.members.remove(account);
                        room.info.setOnlineUserCount(room.members.size());
                    }
                }
                account = null;
                status = StatusCode.UNLOGIN;
                ONLINE_STATUS.post(StatusCode.UNLOGIN);
            }
        }
    }

    static final class AuthObserver implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            ONLINE_STATUS.register(observer, register);
        }
    }

    static final class Msg implements MsgService {
        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            synchronized (NimCore.class) {
                Store s = store();
                if (s == null) {
                    message.setStatus(MsgStatusEnum.fail);
                    MSG_STATUS.post(message);
                    return fail(RES_NOT_LOGGED_IN);
                }
                if (message.getFromAccount() == null) {
                    message.setFromAccount(account);
                }
                if (message instanceof MsgImpl && !resend) {
                    ((MsgImpl) message).setTime(System.currentTimeMillis());
                }
                message.setDirect(MsgDirectionEnum.Out);
                message.setStatus(MsgStatusEnum.success);
                if (message.getAttachment() instanceof FileAttachment) {
                    message.setAttachStatus(AttachStatusEnum.transferred);
                }
                List<IMMessage> h = s.history(message);
                if (!contains(h, message)) {
                    h.add(message);
                }
                Recent r = s.touch(message);
                deliver(message);
                MSG_STATUS.post(message);
                RECENT.post(Collections.<RecentContact>singletonList(r));
                return ok(null);
            }
        }

        @Override
        public void saveMessageToLocal(IMMessage message, boolean notify) {
            synchronized (NimCore.class) {
                Store s = store();
                if (s == null) {
                    return;
                }
                List<IMMessage> h = s.history(message);
                if (!contains(h, message)) {
                    h.add(message);
                }
                Recent r = s.touch(message);
                if (notify) {
                    RECEIVE.post(Collections.singletonList(message));
                    RECENT.post(Collections.<RecentContact>singletonList(r));
                }
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            synchronized (NimCore.class) {
                Store s = store();
                if (s == null || anchor == null) {
                    return ok((List<IMMessage>) new ArrayList<IMMessage>());
                }
                List<IMMessage> picked = new ArrayList<>();
                boolean old = direction == QueryDirectionEnum.QUERY_OLD;
                long t = anchor.getTime();
                for (IMMessage m : s.history(anchor)) {
                    if (m.isTheSame(anchor)) {
                        continue;
                    }
                    if (old ? (t == 0 || m.getTime() <= t) : m.getTime() >= t) {
                        picked.add(m);
                    }
                }
                sortByTime(picked, !old);
                picked = page(picked, limit);
                sortByTime(picked, asc);
                return ok(picked);
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<RecentContact>> queryRecentContacts() {
            return ok(queryRecentContactsBlock());
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            synchronized (NimCore.class) {
                Store s = store();
                List<RecentContact> list = new ArrayList<>();
                if (s != null) {
                    list.addAll(s.recents.values());
                    Collections.reverse(list);
                }
                return list;
            }
        }

        @Override
        public void deleteRecentContact2(String id, SessionTypeEnum type) {
            synchronized (NimCore.class) {
                Store s = store();
                Recent r = s == null ? null : s.recents.remove(Store.key(id, type));
                if (r != null) {
                    RECENT_DELETED.post(r);
                }
            }
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            synchronized (NimCore.class) {
                Store s = store();
                if (s == null || message == null) {
                    return;
                }
                for (Iterator<IMMessage> it = s.history(message).iterator(); it.hasNext(); ) {
                    if (it.next().isTheSame(message)) {
                        it.remove();
                    }
                }
            }
        }

        @Override
        public void clearChattingHistory(String id, SessionTypeEnum type) {
            synchronized (NimCore.class) {
                Store s = store();
                if (s != null) {
                    s.histories.remove(Store.key(id, type));
                }
            }
        }

        @Override
        public void clearServerHistory(String id, SessionTypeEnum type) {
            clearChattingHistory(id, type);
        }

        @Override
        public void clearUnreadCount(String id, SessionTypeEnum type) {
            synchronized (NimCore.class) {
                Store s = store();
                Recent r = s == null ? null : s.recents.get(Store.key(id, type));
                if (r != null && r.unread > 0) {
                    r.unread = 0;
                    RECENT.post(Collections.<RecentContact>singletonList(r));
                }
            }
        }

        @Override
        public int getTotalUnreadCount() {
            synchronized (NimCore.class) {
                Store s = store();
                int n = 0;
                if (s != null) {
                    for (Recent r : s.recents.values()) {
                        n += r.unread;
                    }
                }
                return n;
            }
        }

        @Override
        public void setChattingAccount(String id, SessionTypeEnum type) {
            synchronized (NimCore.class) {
                Store s = store();
                if (s == null) {
                    return;
                }
                s.chattingAccount = id;
                s.chattingType = type;
            }
            if (id != null && !MSG_CHATTING_ACCOUNT_ALL.equals(id)) {
                clearUnreadCount(id, type);
            }
        }

        @Override
        public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
            return download(message, MSG_STATUS, PROGRESS);
        }

        @Override
        public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
            return new LocalAntiSpamResult(LocalAntiSpamResult.NONE, content);
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            synchronized (NimCore.class) {
                if (parser != null && !PARSERS.contains(parser)) {
                    PARSERS.add(parser);
                }
            }
        }
    }

    private static boolean contains(List<? extends IMMessage> list, IMMessage m) {
        for (IMMessage x : list) {
            if (x.isTheSame(m)) {
                return true;
            }
        }
        return false;
    }

    private static <T extends IMMessage> void sortByTime(List<T> list, final boolean asc) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                int c = Long.compare(a.getTime(), b.getTime());
                return asc ? c : -c;
            }
        });
    }

    /** Attachments live in local files here: one with a readable file counts as downloaded. */
    @SuppressWarnings("unchecked")
    private static <M extends IMMessage> AbortableFuture<Void> download(M message, Obs<M> status, Obs<AttachmentProgress> progress) {
        MsgAttachment a = message == null ? null : message.getAttachment();
        if (!(a instanceof FileAttachment)) {
            return fail(ResponseCode.RES_EPARAM);
        }
        String path = ((FileAttachment) a).getPath();
        if (path == null) {
            message.setAttachStatus(AttachStatusEnum.fail);
            status.post(message);
            return fail(ResponseCode.RES_ENONEXIST);
        }
        long size = new File(path).length();
        message.setAttachStatus(AttachStatusEnum.transferred);
        progress.post(new AttachmentProgress(message.getUuid(), size, size));
        status.post(message);
        return ok(null);
    }

    static final class MsgObserver implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            RECEIVE.register(observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            MSG_STATUS.register(observer, register);
        }

        @Override
        public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
            PROGRESS.register(observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            RECENT.register(observer, register);
        }

        @Override
        public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
            RECENT_DELETED.register(observer, register);
        }

        @Override
        public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
            BROADCAST.register(observer, register);
        }
    }

    static final class SysMsg implements SystemMessageService {
        private SystemMessage find(long id) {
            Store s = store();
            if (s != null) {
                for (SystemMessage m : s.sysMessages) {
                    if (m.getMessageId() == id) {
                        return m;
                    }
                }
            }
            return null;
        }

        @Override
        public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
            synchronized (NimCore.class) {
                Store s = store();
                List<SystemMessage> all = s == null ? new ArrayList<SystemMessage>() : s.sysMessages;
                int from = Math.min(Math.max(offset, 0), all.size());
                return page(all.subList(from, all.size()), limit);
            }
        }

        @Override
        public int querySystemMessageUnreadCountBlock() {
            synchronized (NimCore.class) {
                Store s = store();
                int n = 0;
                if (s != null) {
                    for (SystemMessage m : s.sysMessages) {
                        n += m.isUnread() ? 1 : 0;
                    }
                }
                return n;
            }
        }

        @Override
        public void setSystemMessageRead(long messageId) {
            synchronized (NimCore.class) {
                SystemMessage m = find(messageId);
                if (m != null) {
                    m.setUnread(false);
                }
            }
        }

        @Override
        public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
            synchronized (NimCore.class) {
                SystemMessage m = find(messageId);
                if (m != null) {
                    m.setStatus(status);
                }
            }
        }

        @Override
        public void deleteSystemMessage(long messageId) {
            synchronized (NimCore.class) {
                Store s = store();
                SystemMessage m = find(messageId);
                if (m != null) {
                    s.sysMessages.remove(m);
                }
            }
        }

        @Override
        public void clearSystemMessages() {
            synchronized (NimCore.class) {
                Store s = store();
                if (s != null) {
                    s.sysMessages.clear();
                }
            }
        }
    }

    static final class ChatRoom implements ChatRoomService {
        @Override
        public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
            return enterChatRoomEx(data, 0);
        }

        @Override
        public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            synchronized (NimCore.class) {
                Room room = room(data.getRoomId());
                if (account == null) {
                    room.enterErrorCode = RES_NOT_LOGGED_IN;
                    return fail(RES_NOT_LOGGED_IN);
                }
                User u = user(account);
                ChatRoomMember me = new ChatRoomMember();
                me.setRoomId(data.getRoomId());
                me.setAccount(account);
                me.setNick(data.getNick() != null ? data.getNick() : u.name != null ? u.name : account);
                me.setAvatar(data.getAvatar() != null ? data.getAvatar() : u.avatar);
                me.setExtension(data.getExtension());
                room.members.remove(account);
                room.members.put(account, me);
                room.info.setOnlineUserCount(room.members.size());
                room.enterErrorCode = 0;
                ROOM_STATUS.post(new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.LOGINED));
                return ok(new EnterChatRoomResultData(data.getRoomId(), room.info, me, ResponseCode.RES_SUCCESS));
            }
        }

        @Override
        public void exitChatRoom(String roomId) {
            synchronized (NimCore.class) {
                Room room = ROOMS.get(roomId);
                if (room != null && account != null) {
                    room.members.remove(account);
                    room.info.setOnlineUserCount(room.members.size());
                }
            }
        }

        @Override
        public int getEnterErrorCode(String roomId) {
            synchronized (NimCore.class) {
                Room room = ROOMS.get(roomId);
                return room == null ? 0 : room.enterErrorCode;
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            synchronized (NimCore.class) {
                Room room = ROOMS.get(message.getSessionId());
                if (account == null || room == null || !room.members.containsKey(account)) {
                    message.setStatus(MsgStatusEnum.fail);
                    ROOM_MSG_STATUS.post(message);
                    return fail(account == null ? RES_NOT_LOGGED_IN : RES_ROOM_NOT_ENTERED);
                }
                if (message.getFromAccount() == null) {
                    message.setFromAccount(account);
                }
                if (message instanceof ChatRoomMsgImpl) {
                    ChatRoomMsgImpl m = (ChatRoomMsgImpl) message;
                    if (!resend) {
                        m.setTime(System.currentTimeMillis());
                    }
                    if (m.getChatRoomMessageExtension() == null || m.getChatRoomMessageExtension().getSenderNick() == null) {
                        m.setChatRoomMessageExtension(roomExtension(message.getSessionId()));
                    }
                }
                message.setDirect(MsgDirectionEnum.Out);
                message.setStatus(MsgStatusEnum.success);
                if (message.getAttachment() instanceof FileAttachment) {
                    message.setAttachStatus(AttachStatusEnum.transferred);
                }
                if (!contains(room.messages, message)) {
                    room.messages.add(message);
                }
                ROOM_MSG_STATUS.post(message);
                return ok(null);
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
            return pullMessageHistoryEx(roomId, startTime, limit, QueryDirectionEnum.QUERY_OLD);
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime, int limit, QueryDirectionEnum direction) {
            synchronized (NimCore.class) {
                Room room = ROOMS.get(roomId);
                List<ChatRoomMessage> picked = new ArrayList<>();
                boolean old = direction != QueryDirectionEnum.QUERY_NEW;
                if (room != null) {
                    for (ChatRoomMessage m : room.messages) {
                        if (old ? (startTime == 0 || m.getTime() < startTime) : m.getTime() > startTime) {
                            picked.add(m);
                        }
                    }
                }
                sortByTime(picked, !old);
                return ok(page(picked, limit));
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
            synchronized (NimCore.class) {
                Room room = ROOMS.get(roomId);
                return room == null ? NimCore.<ChatRoomInfo>fail(ResponseCode.RES_ENONEXIST) : ok(room.info);
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
            synchronized (NimCore.class) {
                Room room = ROOMS.get(roomId);
                List<ChatRoomMember> picked = new ArrayList<>();
                // Everyone who enters here is a guest (nobody is a fixed member of a room).
                if (room != null && (type == MemberQueryType.GUEST || type == MemberQueryType.GUEST_DESC)) {
                    for (ChatRoomMember m : room.members.values()) {
                        if (time == 0 || m.getEnterTime() < time) {
                            picked.add(m);
                        }
                    }
                    Collections.reverse(picked);
                }
                return ok(page(picked, limit));
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
            synchronized (NimCore.class) {
                Room room = ROOMS.get(roomId);
                List<ChatRoomMember> picked = new ArrayList<>();
                if (room != null && accounts != null) {
                    for (String a : accounts) {
                        if (room.members.containsKey(a)) {
                            picked.add(room.members.get(a));
                        }
                    }
                }
                return ok(picked);
            }
        }

        @Override
        public AbortableFuture<Void> downloadAttachment(ChatRoomMessage message, boolean thumb) {
            return download(message, ROOM_MSG_STATUS, ROOM_PROGRESS);
        }
    }

    static final class ChatRoomObserver implements ChatRoomServiceObserver {
        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            ROOM_RECEIVE.register(observer, register);
        }

        @Override
        public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
            ROOM_STATUS.register(observer, register);
        }

        @Override
        public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
            ROOM_KICK.register(observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
            ROOM_MSG_STATUS.register(observer, register);
        }

        @Override
        public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
            ROOM_PROGRESS.register(observer, register);
        }
    }

    static final class Friend implements FriendService {
        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Void> addFriend(AddFriendData data) {
            synchronized (NimCore.class) {
                Store s = store();
                if (s == null) {
                    return fail(RES_NOT_LOGGED_IN);
                }
                if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
                    s.friends.add(data.getAccount());
                } else {
                    s.pendingFriends.add(data.getAccount());
                }
                return ok(null);
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
            synchronized (NimCore.class) {
                Store s = store();
                if (s == null) {
                    return fail(RES_NOT_LOGGED_IN);
                }
                if (agree) {
                    s.friends.add(account);
                }
                return ok(null);
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Void> deleteFriend(String account) {
            synchronized (NimCore.class) {
                Store s = store();
                if (s == null) {
                    return fail(RES_NOT_LOGGED_IN);
                }
                s.friends.remove(account);
                return ok(null);
            }
        }

        @Override
        public boolean isMyFriend(String account) {
            synchronized (NimCore.class) {
                Store s = store();
                return s != null && s.friends.contains(account);
            }
        }

        @Override
        public List<String> getFriendAccounts() {
            synchronized (NimCore.class) {
                Store s = store();
                return s == null ? new ArrayList<String>() : new ArrayList<>(s.friends);
            }
        }
    }

    static final class Teams implements TeamService {
        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Team> queryTeam(String teamId) {
            Team t = queryTeamBlock(teamId);
            return t == null ? NimCore.<Team>fail(ResponseCode.RES_ENONEXIST) : ok(t);
        }

        @Override
        public Team queryTeamBlock(String teamId) {
            synchronized (NimCore.class) {
                Team t = TEAMS.get(teamId);
                if (t != null) {
                    t.setMyTeam(account != null && member(teamId, account) != null);
                }
                return t;
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<Team>> queryTeamList() {
            synchronized (NimCore.class) {
                List<Team> mine = new ArrayList<>();
                for (Team t : TEAMS.values()) {
                    if (account != null && member(t.getId(), account) != null) {
                        t.setMyTeam(true);
                        mine.add(t);
                    }
                }
                return ok(mine);
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
            synchronized (NimCore.class) {
                List<TeamMember> members = TEAM_MEMBERS.get(teamId);
                return members == null ? NimCore.<List<TeamMember>>fail(ResponseCode.RES_ENONEXIST) : ok((List<TeamMember>) new ArrayList<>(members));
            }
        }

        @Override
        public TeamMember queryTeamMemberBlock(String teamId, String account) {
            synchronized (NimCore.class) {
                return member(teamId, account);
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
            synchronized (NimCore.class) {
                Team t = TEAMS.get(teamId);
                if (t == null) {
                    return fail(ResponseCode.RES_ENONEXIST);
                }
                t.setMessageNotifyType(notifyType);
                return ok(null);
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, String postscript, List<String> members) {
            synchronized (NimCore.class) {
                if (account == null) {
                    return fail(RES_NOT_LOGGED_IN);
                }
                String id;
                do {
                    id = String.valueOf(++teamSeq);
                } while (TEAMS.containsKey(id));
                Team team = new Team(id);
                if (fields != null) {
                    team.setName(fields.get(TeamFieldEnum.Name) == null ? null : String.valueOf(fields.get(TeamFieldEnum.Name)));
                    team.setIcon(fields.get(TeamFieldEnum.ICON) == null ? null : String.valueOf(fields.get(TeamFieldEnum.ICON)));
                    team.setAnnouncement(fields.get(TeamFieldEnum.Announcement) == null ? null : String.valueOf(fields.get(TeamFieldEnum.Announcement)));
                    team.setExtension(fields.get(TeamFieldEnum.Extension) == null ? null : String.valueOf(fields.get(TeamFieldEnum.Extension)));
                }
                team.setCreator(account);
                List<TeamMember> list = new ArrayList<>();
                list.add(new TeamMember(id, account, TeamMemberType.Owner));
                List<String> failed = new ArrayList<>();
                if (members != null) {
                    for (String m : new LinkedHashSet<>(members)) {
                        if (m == null || m.equals(account)) {
                            continue;
                        }
                        if (USERS.containsKey(m)) {
                            list.add(new TeamMember(id, m, TeamMemberType.Normal));
                        } else {
                            failed.add(m);
                        }
                    }
                }
                putTeam(team, list);
                return ok(new CreateTeamResult(team, failed));
            }
        }
    }

    static final class Users implements UserService {
        @Override
        public NimUserInfo getUserInfo(String account) {
            synchronized (NimCore.class) {
                return USERS.get(account);
            }
        }

        @Override
        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            synchronized (NimCore.class) {
                List<NimUserInfo> list = new ArrayList<>();
                if (accounts != null) {
                    for (String a : accounts) {
                        if (USERS.containsKey(a)) {
                            list.add(USERS.get(a));
                        }
                    }
                }
                return list;
            }
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            return ok(getUserInfoList(accounts));
        }
    }

    static final class MixPush implements MixPushService {
        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Void> enable(boolean enable) {
            synchronized (NimCore.class) {
                mixPushEnabled = enable;
                return ok(null);
            }
        }

        @Override
        public boolean isEnable() {
            return mixPushEnabled;
        }
    }
}
