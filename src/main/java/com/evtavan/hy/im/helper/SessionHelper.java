/*
 * Sets up the NIM UI kit's chat screens. init registers a session event listener.
 * getTeamCustomization builds one team-session customization on first use and returns it on every
 * later call. The four-argument startTeamSession opens a team chat with that customization; the
 * other overloads use the kit's default team session. In the customization, the "more" button
 * opens a popup whose items carry action tags, and the shared static listener acts on the tag of
 * the clicked item. The info button opens team details only for a team that is cached and that the
 * user belongs to.
 */
package com.evtavan.hy.im.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.im.element.StickerAttachment;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.UIUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class SessionHelper {

    /**
     * --------------------- 会话窗口 -----------------------
     */
    private final static int ACTION_HISTORY_QUERY = 0;
    /**
     * These are the tags stored in each PopupMenuItem and matched in the listener's switch, so
     * their values must stay distinct.
     */
    private final static int ACTION_SEARCH_MESSAGE = 1;
    private final static int ACTION_CLEAR_MESSAGE = 2;


    /**
     * Shared by every popup menu. The tag set in getMoreMenuItems selects the action, and
     * only clearing does anything.
     */
    private static NIMPopupMenu.MenuItemClickListener listener = new NIMPopupMenu.MenuItemClickListener() {
        @Override
        public void onItemClick(PopupMenuItem item) {
            switch (item.getTag()) {
                case ACTION_HISTORY_QUERY:
                    break;
                case ACTION_SEARCH_MESSAGE:
                    break;
                case ACTION_CLEAR_MESSAGE:
                    // The dialog has no title and can be cancelled; cancelling does nothing, so
                    // history is cleared only after OK.
                    EasyAlertDialogHelper.createOkCancelDiolag(item.getContext(), null, "确定要清空吗？", true,
                            new EasyAlertDialogHelper.OnDialogActionListener() {
                                @Override
                                public void doCancelAction() {
                                }

                                @Override
                                public void doOkAction() {
                                    // Clears the stored history of the item's own session, then
                                    // tells the message list helper so that lists showing that
                                    // session can drop their messages.
                                    NIMClient.getService(MsgService.class).clearChattingHistory(item.getSessionId(), item.getSessionTypeEnum());
                                    MessageListPanelHelper.getInstance().notifyClearMessages(item.getSessionId());
                                }
                            }).show();
                    break;
            }
        }
    };

    /**
     * Builds three items in a fixed order: history, search, then clear. Each item carries the
     * session id and type, which lets the one shared listener act on the right session. Labels are
     * read through UIUtils' context, while the given context is what the listener later uses for
     * the confirm dialog.
     */
    private static List<PopupMenuItem> getMoreMenuItems(Context context, String sessionId,
                                                        SessionTypeEnum sessionTypeEnum) {
        List<PopupMenuItem> list = new ArrayList<>();
        list.add(new PopupMenuItem(context, ACTION_HISTORY_QUERY, sessionId, sessionTypeEnum,
                UIUtils.getContext().getString(R.string.message_history_query)));
        list.add(new PopupMenuItem(context, ACTION_SEARCH_MESSAGE, sessionId, sessionTypeEnum,
                UIUtils.getContext().getString(R.string.message_search_title)));
        list.add(new PopupMenuItem(context, ACTION_CLEAR_MESSAGE, sessionId, sessionTypeEnum,
                UIUtils.getContext().getString(R.string.message_clear)));

        return list;
    }

    /**
     * Stays null until the first getTeamCustomization call and is reused after that.
     */
    static SessionCustomization teamCustomization;

    static public SessionCustomization getTeamCustomization() {

        // Built only once, so changes made here reach only chats opened after the first call.
        if (teamCustomization == null) {
            teamCustomization = new SessionCustomization() {
                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return new StickerAttachment(category, item);
                }

                @Override
                public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
                    // Only an OK result for request code 4 is handled. A reason of dismiss or quit
                    // finishes the chat activity; a missing or other reason leaves it open.
                    if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
                        String reason = data.getStringExtra("RESULT_EXTRA_REASON");
                        boolean isSwitchToNormal = reason != null &&
                                (reason.equals("RESULT_EXTRA_REASON_DISMISS") || reason.equals("RESULT_EXTRA_REASON_QUIT"));
                        if (isSwitchToNormal) {
                            activity.finish();
                        }
                    }
                }
            };

            // Starts with an empty actions list rather than leaving the field null.
            teamCustomization.actions = new ArrayList<>();


            // 定制更多菜单
            List<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            SessionCustomization.OptionsButton moreFuncButton = new SessionCustomization.OptionsButton() {

                @Override
                public void onClick(Context context, View view, String sessionId) {
                    // The popup is always opened for a Team session, with the session id the kit
                    // passes in.
                    initPopuptWindow(context, view, sessionId, SessionTypeEnum.Team);
                }
            };
            moreFuncButton.iconId = R.mipmap.nim_ic_messge_history;

            SessionCustomization.OptionsButton infoButton = new SessionCustomization.OptionsButton() {

                @Override
                public void onClick(Context context, View view, String sessionId) {
                    Team team = TeamDataCache.getInstance().getTeamById(sessionId);
                    // If the team is not in the cache or the user is not a member, the click shows
                    // a tip and does not navigate.
                    if (team == null || !team.isMyTeam()) {
                        Toast.makeText(context, R.string.team_invalid_tip, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    NimUIKit.startTeamInfo(context, sessionId);
                }
            };
            infoButton.iconId = R.drawable.nim_ic_message_actionbar_team;

            buttons.add(moreFuncButton);
            buttons.add(infoButton);
            teamCustomization.buttons = buttons;
            // Stickers are turned on here, and the createStickerAttachment override above builds
            // their attachments.
            teamCustomization.withSticker = true;
        }

        return teamCustomization;
    }

    public static void init() {
        // 设置会话窗口相关接口
        setSessionListener();
    }

    /**
     * 显示底部聊天窗口的更多功能
     */
    private static void initPopuptWindow(Context context, View anchor, String sessionId,
                                         SessionTypeEnum sessionTypeEnum) {
        // The menu and its backing list are created on each call with the current context, so no
        // finished screen is kept.
        List<PopupMenuItem> menuItems = new ArrayList<>();
        NIMPopupMenu menu = new NIMPopupMenu(context, menuItems, listener);
        // Fills the list in place because the menu holds that same list. notifyData must
        // run before show so the new items appear.
        menuItems.addAll(getMoreMenuItems(context, sessionId, sessionTypeEnum));
        menu.notifyData();
        menu.show(anchor);
    }

    /**
     * 设置会话窗口相关接口
     */
    private static void setSessionListener() {
        // Of the four callbacks, only the avatar long-press does anything: it shows a toast
        // through the application context. The others are empty.
        SessionEventListener listener = new SessionEventListener() {

            @Override
            public void onAvatarClicked(Context context, IMMessage message) {

            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                MyToast.show(LiveApplication.getApplication(), "被点击了");
            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {

            }

            @Override
            public void onMessageClicked(Context context, String message) {

            }

        };
        // Registered with NimUIKit once, through init.
        NimUIKit.setSessionListener(listener);
    }

    /**
     * --------------------- 会话窗口 -----------------------
     */

    public static void startTeamSession(Context context, String tid) {
        // Opens the team chat with no anchor message.
        startTeamSession(context, tid, null);
    }

    /**
     * Uses the kit's own team session, not getTeamCustomization, so the custom buttons and
     * stickers do not appear here.
     */
    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        NimUIKit.startTeamSession(context, tid, anchor);
    }

    public static void startTeamSession(Context context, String tid, final Class<? extends Activity> backToClass, IMMessage anchor) {
        // Builds the customization if needed, and passes backToClass and anchor through unchanged.
        NimUIKit.startChatting(context, tid, SessionTypeEnum.Team, getTeamCustomization(), backToClass, anchor);
    }

}
